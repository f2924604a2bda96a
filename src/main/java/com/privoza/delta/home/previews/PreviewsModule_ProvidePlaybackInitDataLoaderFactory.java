/*
 * Supplies a PlaybackInitDataLoader by taking the Application from its provider and passing it to
 * PreviewsModule.providePlaybackInitDataLoader. The loader type it returns is one of the inputs
 * that PreviewsModule_ProvideViewModelFactoryFactory takes.
 */
package com.privoza.delta.home.previews;

import android.app.Application;

import com.privoza.delta.videoplayer.playback.repository.PlaybackInitDataLoader;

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
public final class PreviewsModule_ProvidePlaybackInitDataLoaderFactory implements Factory<PlaybackInitDataLoader> {
  private final PreviewsModule module;

  private final Provider<Application> contextProvider;

  public PreviewsModule_ProvidePlaybackInitDataLoaderFactory(PreviewsModule module,
      Provider<Application> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PlaybackInitDataLoader get() {
    // This class caches nothing, so every get() resolves the Application again and calls the
    // module method again.
    return providePlaybackInitDataLoader(module, contextProvider.get());
  }

  public static PreviewsModule_ProvidePlaybackInitDataLoaderFactory create(PreviewsModule module,
      Provider<Application> contextProvider) {
    return new PreviewsModule_ProvidePlaybackInitDataLoaderFactory(module, contextProvider);
  }

  public static PlaybackInitDataLoader providePlaybackInitDataLoader(PreviewsModule instance,
      Application context) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so a
    // null loader fails at injection time.
    return Preconditions.checkNotNullFromProvides(instance.providePlaybackInitDataLoader(context));
  }
}
