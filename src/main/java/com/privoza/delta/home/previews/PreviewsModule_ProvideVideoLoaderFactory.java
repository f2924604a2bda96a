/*
 * Supplies a VideoLoader by passing a provider of FirstEpisodeOfSeriesLoader to
 * PreviewsModule.provideVideoLoader. The provider is passed on without being resolved, so the
 * module can decide whether and when a FirstEpisodeOfSeriesLoader gets built. The resulting
 * VideoLoader is one of the inputs PreviewsViewDelegate_Factory takes.
 */
package com.privoza.delta.home.previews;

import com.privoza.delta.watch.ui.app.loading.loaders.FirstEpisodeOfSeriesLoader;
import com.privoza.delta.watch.ui.app.loading.loaders.VideoLoader;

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
public final class PreviewsModule_ProvideVideoLoaderFactory implements Factory<VideoLoader> {
  private final PreviewsModule module;

  // Kept as a Provider and never resolved anywhere in this class.
  private final Provider<FirstEpisodeOfSeriesLoader> firstEpisodeOfSeriesLoaderProvider;

  public PreviewsModule_ProvideVideoLoaderFactory(PreviewsModule module,
      Provider<FirstEpisodeOfSeriesLoader> firstEpisodeOfSeriesLoaderProvider) {
    this.module = module;
    this.firstEpisodeOfSeriesLoaderProvider = firstEpisodeOfSeriesLoaderProvider;
  }

  @Override
  public VideoLoader get() {
    // Unlike the other previews factories, get() forwards the Provider itself instead of calling
    // its get(). Building the VideoLoader therefore creates no FirstEpisodeOfSeriesLoader, and the
    // module controls how often one is requested.
    return provideVideoLoader(module, firstEpisodeOfSeriesLoaderProvider);
  }

  public static PreviewsModule_ProvideVideoLoaderFactory create(PreviewsModule module,
      Provider<FirstEpisodeOfSeriesLoader> firstEpisodeOfSeriesLoaderProvider) {
    return new PreviewsModule_ProvideVideoLoaderFactory(module, firstEpisodeOfSeriesLoaderProvider);
  }

  public static VideoLoader provideVideoLoader(PreviewsModule instance,
      Provider<FirstEpisodeOfSeriesLoader> firstEpisodeOfSeriesLoaderProvider) {
    // If the module returns null, checkNotNullFromProvides throws a NullPointerException instead
    // of handing null to the delegate.
    return Preconditions.checkNotNullFromProvides(instance.provideVideoLoader(firstEpisodeOfSeriesLoaderProvider));
  }
}
