/*
 * Supplies the ExoPlayer Cache binding by calling provideExoPlayerCache on a held PlaybackModule
 * instance, using the Application from its provider. Unlike the companion-based factories, this
 * one needs the module object itself, which is passed to create().
 */
package com.privoza.delta.videoplayer.inject;

import android.app.Application;

import com.google.android.exoplayer2.upstream.cache.Cache;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The application scope is recorded here only as metadata. This factory does not cache: each get()
 * calls the module again, and keeping one Cache per application is left to whatever wraps the
 * factory.
 */
@ScopeMetadata("com.privoza.delta.inject.ApplicationScope")
@QualifierMetadata
@DaggerGenerated
public final class PlaybackModule_ProvideExoPlayerCacheFactory implements Factory<Cache> {
  private final PlaybackModule module;

  private final Provider<Application> contextProvider;

  public PlaybackModule_ProvideExoPlayerCacheFactory(PlaybackModule module,
      Provider<Application> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Cache get() {
    return provideExoPlayerCache(module, contextProvider.get());
  }

  public static PlaybackModule_ProvideExoPlayerCacheFactory create(PlaybackModule module,
      Provider<Application> contextProvider) {
    return new PlaybackModule_ProvideExoPlayerCacheFactory(module, contextProvider);
  }

  public static Cache provideExoPlayerCache(PlaybackModule instance, Application context) {
    return Preconditions.checkNotNullFromProvides(instance.provideExoPlayerCache(context));
  }
}
