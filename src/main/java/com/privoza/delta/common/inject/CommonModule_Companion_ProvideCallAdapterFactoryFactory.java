/*
 * Supplies the Retrofit CallAdapter.Factory from CommonModule.Companion.provideCallAdapterFactory,
 * which takes no inputs. With no dependencies the factory has no fields, so create() hands out one
 * shared instance, while get() still calls the module method on each use.
 */
package com.privoza.delta.common.inject;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import retrofit2.CallAdapter;

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
public final class CommonModule_Companion_ProvideCallAdapterFactoryFactory implements Factory<CallAdapter.Factory> {
    @Override
    public CallAdapter.Factory get() {
        return provideCallAdapterFactory();
    }

    public static CommonModule_Companion_ProvideCallAdapterFactoryFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static CallAdapter.Factory provideCallAdapterFactory() {
        return Preconditions.checkNotNullFromProvides(CommonModule.Companion.provideCallAdapterFactory());
    }

    /**
     * The holder class creates the shared instance lazily and exactly once, on first access from
     * create().
     */
    private static final class InstanceHolder {
        private static final CommonModule_Companion_ProvideCallAdapterFactoryFactory INSTANCE = new CommonModule_Companion_ProvideCallAdapterFactoryFactory();
    }
}
