/*
 * Supplies the VideoBookmarkManager from CommonModule.Companion as a Dagger Factory. Each get call
 * runs the static provider anew, so this factory caches nothing itself, and a null result fails
 * with a NullPointerException from Preconditions.checkNotNull.
 */
package com.privoza.delta.common.inject;

import com.privoza.delta.common.VideoBookmarkManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonModule_Companion_ProvideVideoBookmarkManagerFactory implements Factory<VideoBookmarkManager> {
  @Override
  public VideoBookmarkManager get() {
    return provideVideoBookmarkManager();
  }

  public static CommonModule_Companion_ProvideVideoBookmarkManagerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static VideoBookmarkManager provideVideoBookmarkManager() {
    return Preconditions.checkNotNull(CommonModule.Companion.provideVideoBookmarkManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Holder idiom: the JVM builds INSTANCE only when create first touches this class, so every
   * caller shares one stateless factory.
   */
  private static final class InstanceHolder {
    private static final CommonModule_Companion_ProvideVideoBookmarkManagerFactory INSTANCE = new CommonModule_Companion_ProvideVideoBookmarkManagerFactory();
  }
}
