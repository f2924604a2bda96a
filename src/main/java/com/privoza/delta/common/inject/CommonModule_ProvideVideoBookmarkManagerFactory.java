/*
 * Supplies the VideoBookmarkManager from CommonModule's static method as a Dagger Factory. Every
 * get call delegates to that method without caching, and a null return fails with a
 * NullPointerException.
 */
package com.privoza.delta.common.inject;

import com.privoza.delta.common.VideoBookmarkManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonModule_ProvideVideoBookmarkManagerFactory implements Factory<VideoBookmarkManager> {
  @Override
  public VideoBookmarkManager get() {
    return provideVideoBookmarkManager();
  }

  public static CommonModule_ProvideVideoBookmarkManagerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static VideoBookmarkManager provideVideoBookmarkManager() {
    return Preconditions.checkNotNull(CommonModule.provideVideoBookmarkManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Lazily loaded on the first create call; every caller gets this same stateless instance.
   */
  private static final class InstanceHolder {
    private static final CommonModule_ProvideVideoBookmarkManagerFactory INSTANCE = new CommonModule_ProvideVideoBookmarkManagerFactory();
  }
}
