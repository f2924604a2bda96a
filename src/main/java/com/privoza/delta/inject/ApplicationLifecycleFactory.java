package com.privoza.delta.inject;

import androidx.lifecycle.LifecycleObserver;

import torlerio.TorleRioAuthCoordinator;

import difactory.Factory;
import difactory.ProvisionChecks;

/**
 * Wraps the module's application lifecycle observer and rejects a null result.
 */
public abstract class ApplicationLifecycleFactory implements Factory<LifecycleObserver> {
  public static LifecycleObserver provideApplicationLifecycle(TorleRioAuthCoordinator torleRioAuthCoordinator) {
    return ProvisionChecks.checkNotNull(ApplicationLifecycleModule.Companion.provideApplicationLifecycle(torleRioAuthCoordinator));
  }
}
