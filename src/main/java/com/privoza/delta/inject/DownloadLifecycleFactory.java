/*
 * Obtains a LifecycleObserver from an EpgCacheInitializer through CoroutineScopeModule.Companion.
 * A null result throws NullPointerException instead of being returned.
 */
package com.privoza.delta.inject;

import androidx.lifecycle.LifecycleObserver;

import app.startup3.EpgCacheInitializer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class DownloadLifecycleFactory implements Factory<LifecycleObserver> {
  public static LifecycleObserver provideDownloadLifecycle(EpgCacheInitializer epgCacheInitializer) {
    return Preconditions.checkNotNull(CoroutineScopeModule.Companion.provideDownloadLifecycle(epgCacheInitializer));
  }
}
