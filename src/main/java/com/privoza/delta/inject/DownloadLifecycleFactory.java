package com.privoza.delta.inject;

import androidx.lifecycle.LifecycleObserver;

import app.startup3.EpgCacheInitializer;

import difactory.Factory;
import difactory.ProvisionChecks;

/**
 * Fails immediately if the module returns null for the download lifecycle observer.
 */
public abstract class DownloadLifecycleFactory implements Factory<LifecycleObserver> {
  public static LifecycleObserver provideDownloadLifecycle(EpgCacheInitializer epgCacheInitializer) {
    return ProvisionChecks.checkNotNull(CoroutineScopeModule.Companion.provideDownloadLifecycle(epgCacheInitializer));
  }
}
