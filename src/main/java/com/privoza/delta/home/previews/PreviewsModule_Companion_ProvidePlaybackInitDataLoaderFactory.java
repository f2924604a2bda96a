/*
 * Supplies a PlaybackInitDataLoader to a Dagger graph: get() takes an Application from the
 * injected provider and passes it to PreviewsModule.Companion.providePlaybackInitDataLoader. The
 * factory caches nothing, so every get() queries the provider and calls the module method again.
 */
package com.privoza.delta.home.previews;

import android.app.Application;

import com.privoza.delta.videoplayer.playback.repository.PlaybackInitDataLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PreviewsModule_Companion_ProvidePlaybackInitDataLoaderFactory implements Factory<PlaybackInitDataLoader> {
  private final Provider<Application> contextProvider;

  public PreviewsModule_Companion_ProvidePlaybackInitDataLoaderFactory(
      Provider<Application> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PlaybackInitDataLoader get() {
    return providePlaybackInitDataLoader(contextProvider.get());
  }

  public static PreviewsModule_Companion_ProvidePlaybackInitDataLoaderFactory create(
      Provider<Application> contextProvider) {
    return new PreviewsModule_Companion_ProvidePlaybackInitDataLoaderFactory(contextProvider);
  }

  public static PlaybackInitDataLoader providePlaybackInitDataLoader(Application context) {
    // If the module returns null, checkNotNull throws a NullPointerException carrying this message
    // instead of handing null to the caller.
    return Preconditions.checkNotNull(PreviewsModule.Companion.providePlaybackInitDataLoader(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
