/*
 * Supplies FoxViewModelFactory instances to the Dagger graph: the component passes in a provider
 * of the class-to-provider ViewModel map, and each get() pulls that map and hands it to the
 * FoxViewModelFactory constructor through newInstance. The scope marker records ApplicationScope,
 * but the factory itself keeps no instance between calls.
 */
package com.privoza.delta.inject.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Map;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
@ScopeMetadata("com.privoza.delta.inject.ApplicationScope")
@QualifierMetadata
@DaggerGenerated
public final class FoxViewModelFactory_Factory implements Factory<FoxViewModelFactory> {
    private final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelsProvider;

    public FoxViewModelFactory_Factory(
            Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelsProvider) {
        this.viewModelsProvider = viewModelsProvider;
    }

    @Override
    public FoxViewModelFactory get() {
        // The map is fetched again on every call, and its values stay as Providers, so this line
        // builds no ViewModel itself.
        return newInstance(viewModelsProvider.get());
    }

    public static FoxViewModelFactory_Factory create(
            Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelsProvider) {
        return new FoxViewModelFactory_Factory(viewModelsProvider);
    }

    public static FoxViewModelFactory newInstance(
            Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModels) {
        return new FoxViewModelFactory(viewModels);
    }
}
