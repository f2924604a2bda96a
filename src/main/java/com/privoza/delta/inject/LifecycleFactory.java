/*
 * Obtains a LifecycleObserver from ApplicationLifecycleModule.Companion. The raw Provider is
 * passed through unresolved, so the module decides when to call it. A null result throws
 * NullPointerException.
 */
package com.privoza.delta.inject;

import androidx.lifecycle.LifecycleObserver;

import buildinfo.BuildConfigProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public abstract class LifecycleFactory implements Factory<LifecycleObserver> {
  public static LifecycleObserver provideLifecycle(Provider powerManagerProvider,
      BuildConfigProvider buildConfigProvider) {
    return Preconditions.checkNotNull(ApplicationLifecycleModule.Companion.provideLifecycle(powerManagerProvider, buildConfigProvider));
  }
}
