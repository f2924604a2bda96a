/*
 * Obtains the PreviewsViewModel by handing a ViewModelProvider to
 * PreviewsModule.providePreviewsViewModel. Its input is the type
 * PreviewsModule_ProvideViewModelProviderFactory returns, and its output is the view model that
 * PreviewsViewDelegate_Factory takes.
 */
package com.privoza.delta.home.previews;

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
public final class PreviewsModule_ProvidePreviewsViewModelFactory implements Factory<PreviewsViewModel> {
  private final PreviewsModule module;

  private final Provider<ViewModelProvider> providerProvider;

  public PreviewsModule_ProvidePreviewsViewModelFactory(PreviewsModule module,
      Provider<ViewModelProvider> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public PreviewsViewModel get() {
    // This class keeps no view model and calls the module on every get(), so whether the same
    // instance comes back depends on the module and the ViewModelProvider.
    return providePreviewsViewModel(module, providerProvider.get());
  }

  public static PreviewsModule_ProvidePreviewsViewModelFactory create(PreviewsModule module,
      Provider<ViewModelProvider> providerProvider) {
    return new PreviewsModule_ProvidePreviewsViewModelFactory(module, providerProvider);
  }

  public static PreviewsViewModel providePreviewsViewModel(PreviewsModule instance,
      ViewModelProvider provider) {
    // A null result from the module is turned into a NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(instance.providePreviewsViewModel(provider));
  }
}
