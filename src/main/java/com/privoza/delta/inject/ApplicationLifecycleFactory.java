/*
 * Supplies a LifecycleObserver from ApplicationLifecycleModule.Companion given a
 * TorleRioAuthCoordinator. Preconditions.checkNotNull throws NullPointerException on a null
 * result, so callers never receive null.
 */
package com.privoza.delta.inject;

import androidx.lifecycle.LifecycleObserver;

import torlerio.TorleRioAuthCoordinator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ApplicationLifecycleFactory implements Factory<LifecycleObserver> {
  public static LifecycleObserver provideApplicationLifecycle(TorleRioAuthCoordinator torleRioAuthCoordinator) {
    return Preconditions.checkNotNull(ApplicationLifecycleModule.Companion.provideApplicationLifecycle(torleRioAuthCoordinator));
  }
}
