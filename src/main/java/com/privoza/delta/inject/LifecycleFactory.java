package com.privoza.delta.inject;

import androidx.lifecycle.LifecycleObserver;

import buildinfo.BuildConfigProvider;

import difactory.Factory;
import difactory.ProvisionChecks;

import diprovider.Provider2;

/**
 * Passes the raw provider and the build config to the module, and fails if the module returns
 * null.
 */
public abstract class LifecycleFactory implements Factory<LifecycleObserver> {
  public static LifecycleObserver provideLifecycle(Provider2 powerManagerProvider,
      BuildConfigProvider buildConfigProvider) {
    return ProvisionChecks.checkNotNull(ApplicationLifecycleModule.Companion.provideLifecycle(powerManagerProvider, buildConfigProvider));
  }
}
