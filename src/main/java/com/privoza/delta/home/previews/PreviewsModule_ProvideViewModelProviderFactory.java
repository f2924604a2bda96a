/*
 * Creates the ViewModelProvider for the previews screen by passing a Fragment and a
 * ViewModelProvider.Factory to PreviewsModule.provideViewModelProvider. It takes the factory type
 * that PreviewsModule_ProvideViewModelFactoryFactory returns. Its own result is what
 * PreviewsModule_ProvidePreviewsViewModelFactory consumes, which places it between those two
 * steps.
 */
package com.privoza.delta.home.previews;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PreviewsModule_ProvideViewModelProviderFactory implements Factory<ViewModelProvider> {
  private final PreviewsModule module;

  private final Provider<Fragment> fragmentProvider;

  private final Provider<ViewModelProvider.Factory> factoryProvider;

  public PreviewsModule_ProvideViewModelProviderFactory(PreviewsModule module,
      Provider<Fragment> fragmentProvider, Provider<ViewModelProvider.Factory> factoryProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public ViewModelProvider get() {
    // Arguments are evaluated left to right, so the fragment is resolved first and the factory
    // second, on every call. Resolving the factory can run the whole ten-dependency construction
    // again unless that binding is cached elsewhere.
    return provideViewModelProvider(module, fragmentProvider.get(), factoryProvider.get());
  }

  public static PreviewsModule_ProvideViewModelProviderFactory create(PreviewsModule module,
      Provider<Fragment> fragmentProvider, Provider<ViewModelProvider.Factory> factoryProvider) {
    return new PreviewsModule_ProvideViewModelProviderFactory(module, fragmentProvider, factoryProvider);
  }

  public static ViewModelProvider provideViewModelProvider(PreviewsModule instance,
      Fragment fragment, ViewModelProvider.Factory factory) {
    // A null ViewModelProvider from the module is rejected here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideViewModelProvider(fragment, factory));
  }
}
