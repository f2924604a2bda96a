/*
 * Exposes the companion-object provideVideoCache binding as a stateless factory; create hands out
 * one lazily built shared instance through the InstanceHolder idiom, and get delegates to
 * provideVideoCache.
 */
package com.privoza.delta.datamanager.inject;

import com.privoza.delta.datamanager.repository.VideoCache;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class DataManagerModule_Companion_ProvideVideoCacheFactory implements Factory<VideoCache> {
  @Override
  public VideoCache get() {
    return provideVideoCache();
  }

  public static DataManagerModule_Companion_ProvideVideoCacheFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static VideoCache provideVideoCache() {
    // A null return from the module method makes checkNotNullFromProvides throw a
    // NullPointerException instead of injecting null.
    return Preconditions.checkNotNullFromProvides(DataManagerModule.Companion.provideVideoCache());
  }

  private static final class InstanceHolder {
    private static final DataManagerModule_Companion_ProvideVideoCacheFactory INSTANCE = new DataManagerModule_Companion_ProvideVideoCacheFactory();
  }
}
