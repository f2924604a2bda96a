/*
 * Obtains the PreviewsViewModel for a Dagger graph: get() resolves a ViewModelProvider from
 * providerProvider, passes it to PreviewsModule.Companion.providePreviewsViewModel and returns the
 * module's result after a null check.
 */
package com.privoza.delta.home.previews;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PreviewsModule_Companion_ProvidePreviewsViewModelFactory implements Factory<PreviewsViewModel> {
  private final Provider<ViewModelProvider> providerProvider;

  public PreviewsModule_Companion_ProvidePreviewsViewModelFactory(
      Provider<ViewModelProvider> providerProvider) {
    this.providerProvider = providerProvider;
  }

  @Override
  public PreviewsViewModel get() {
    return providePreviewsViewModel(providerProvider.get());
  }

  public static PreviewsModule_Companion_ProvidePreviewsViewModelFactory create(
      Provider<ViewModelProvider> providerProvider) {
    return new PreviewsModule_Companion_ProvidePreviewsViewModelFactory(providerProvider);
  }

  /**
   * Static path for callers that already hold a ViewModelProvider; nothing is cached here, so each
   * call delegates to the module again.
   */
  public static PreviewsViewModel providePreviewsViewModel(ViewModelProvider provider) {
    return Preconditions.checkNotNull(PreviewsModule.Companion.providePreviewsViewModel(provider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
