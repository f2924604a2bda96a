/*
 * Builds CastInitializer objects for Dagger's dependency graph. The factory keeps four Providers,
 * and each get() call takes one value from every provider and hands them to newInstance, which
 * calls the CastInitializer constructor directly. create() only wraps the providers in a new
 * factory, so no dependency is resolved until get() runs.
 */
package com.privoza.delta.videoplayer.mpf.cast;

import com.valroto.android.video.player.args.ParcelableFilmStripLoader;
import com.valroto.android.video.player.ext.cast.args.ParcelableCastPlaybackLoader;
import com.valroto.android.video.player.ext.cast.args.ParcelableCastResumeLoader;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The empty scope metadata marks CastInitializer as unscoped, and get() caches nothing, so every
 * call yields a new instance.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CastInitializer_Factory implements Factory<CastInitializer> {
  private final Provider<ParcelableCastPlaybackLoader> castPlaybackLoaderProvider;

  private final Provider<ParcelableCastResumeLoader> castResumeLoaderProvider;

  private final Provider<ParcelableFilmStripLoader> filmstripLoaderProvider;

  private final Provider<RelayingCastEventSource> castEventSourceProvider;

  public CastInitializer_Factory(
      Provider<ParcelableCastPlaybackLoader> castPlaybackLoaderProvider,
      Provider<ParcelableCastResumeLoader> castResumeLoaderProvider,
      Provider<ParcelableFilmStripLoader> filmstripLoaderProvider,
      Provider<RelayingCastEventSource> castEventSourceProvider) {
    this.castPlaybackLoaderProvider = castPlaybackLoaderProvider;
    this.castResumeLoaderProvider = castResumeLoaderProvider;
    this.filmstripLoaderProvider = filmstripLoaderProvider;
    this.castEventSourceProvider = castEventSourceProvider;
  }

  @Override
  public CastInitializer get() {
    // Java evaluates arguments left to right, so the providers are queried in constructor order:
    // playback loader, resume loader, filmstrip loader, then event source.
    return newInstance(castPlaybackLoaderProvider.get(), castResumeLoaderProvider.get(), filmstripLoaderProvider.get(), castEventSourceProvider.get());
  }

  public static CastInitializer_Factory create(
      Provider<ParcelableCastPlaybackLoader> castPlaybackLoaderProvider,
      Provider<ParcelableCastResumeLoader> castResumeLoaderProvider,
      Provider<ParcelableFilmStripLoader> filmstripLoaderProvider,
      Provider<RelayingCastEventSource> castEventSourceProvider) {
    return new CastInitializer_Factory(castPlaybackLoaderProvider, castResumeLoaderProvider, filmstripLoaderProvider, castEventSourceProvider);
  }

  /**
   * Takes dependencies that are already resolved, so it can build a CastInitializer without any
   * Provider.
   */
  public static CastInitializer newInstance(
      ParcelableCastPlaybackLoader castPlaybackLoader,
      ParcelableCastResumeLoader castResumeLoader, ParcelableFilmStripLoader filmstripLoader,
      RelayingCastEventSource castEventSource) {
    return new CastInitializer(castPlaybackLoader, castResumeLoader, filmstripLoader, castEventSource);
  }
}
