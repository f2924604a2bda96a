/*
 * Dagger factory for VideoSessionRepository, which has no dependencies. create() returns one
 * shared factory, and each get() still builds a new repository.
 */
package com.privoza.delta.videoplayer.videosession;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The scope is recorded here only as metadata; this factory itself does no caching.
 */
@ScopeMetadata("com.privoza.delta.inject.ApplicationScope")
@QualifierMetadata
@DaggerGenerated
public final class VideoSessionRepository_Factory implements Factory<VideoSessionRepository> {
  @Override
  public VideoSessionRepository get() {
    return newInstance();
  }

  public static VideoSessionRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static VideoSessionRepository newInstance() {
    return new VideoSessionRepository();
  }

  /**
   * Class initialisation creates the single factory lazily, on the first create() call.
   */
  private static final class InstanceHolder {
    private static final VideoSessionRepository_Factory INSTANCE = new VideoSessionRepository_Factory();
  }
}
