/*
 * Obtains a LifecycleObserver from a StartConfigInitializer through CoroutineScopeModule.Companion
 * rather than ApplicationLifecycleModule. A null result fails with NullPointerException instead of
 * being returned.
 */
package com.privoza.delta.inject;

import androidx.lifecycle.LifecycleObserver;

import app.startup3.StartConfigInitializer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class AuthLifecycleFactory implements Factory<LifecycleObserver> {
  public static LifecycleObserver provideAuthLifecycle(StartConfigInitializer startConfigInitializer) {
    return Preconditions.checkNotNull(CoroutineScopeModule.Companion.provideAuthLifecycle(startConfigInitializer));
  }
}
