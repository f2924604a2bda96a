/*
 * Dagger factory for VideoLoader. On each get it resolves a VideoLoadingStrategy at once but
 * forwards the FirstEpisodeOfSeriesLoader provider itself, and the companion's provideVideoLoader
 * combines the two.
 */
package com.privoza.delta.watch.ui.app.loading;

import com.privoza.delta.watch.ui.app.loading.loaders.FirstEpisodeOfSeriesLoader;
import com.privoza.delta.watch.ui.app.loading.loaders.VideoLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WatchLoadingModule_Companion_ProvideVideoLoaderFactory implements Factory<VideoLoader> {
  private final Provider<VideoLoadingStrategy> loadingStrategyProvider;

  /**
   * Kept as a Provider rather than a value, so creating the first-episode loader is left to the
   * companion method, which may call get on it later or never.
   */
  private final Provider<FirstEpisodeOfSeriesLoader> firstEpisodeOfSeriesLoaderProvider;

  public WatchLoadingModule_Companion_ProvideVideoLoaderFactory(
      Provider<VideoLoadingStrategy> loadingStrategyProvider,
      Provider<FirstEpisodeOfSeriesLoader> firstEpisodeOfSeriesLoaderProvider) {
    this.loadingStrategyProvider = loadingStrategyProvider;
    this.firstEpisodeOfSeriesLoaderProvider = firstEpisodeOfSeriesLoaderProvider;
  }

  @Override
  public VideoLoader get() {
    // Only the strategy provider is dereferenced here; passing the other provider unchanged keeps
    // its construction out of this call.
    return provideVideoLoader(loadingStrategyProvider.get(), firstEpisodeOfSeriesLoaderProvider);
  }

  public static WatchLoadingModule_Companion_ProvideVideoLoaderFactory create(
      Provider<VideoLoadingStrategy> loadingStrategyProvider,
      Provider<FirstEpisodeOfSeriesLoader> firstEpisodeOfSeriesLoaderProvider) {
    return new WatchLoadingModule_Companion_ProvideVideoLoaderFactory(loadingStrategyProvider, firstEpisodeOfSeriesLoaderProvider);
  }

  public static VideoLoader provideVideoLoader(VideoLoadingStrategy loadingStrategy,
      Provider<FirstEpisodeOfSeriesLoader> firstEpisodeOfSeriesLoader) {
    // A null result is rejected with a NullPointerException before it can reach an injection site.
    return Preconditions.checkNotNull(WatchLoadingModule.Companion.provideVideoLoader(loadingStrategy, firstEpisodeOfSeriesLoader), "Cannot return null from a non-@Nullable @Provides method");
  }
}
