package com.privoza.delta.inject;

import androidx.lifecycle.LifecycleObserver;

import app.auth.policy.AccessTokenRefreshPolicy;

import difactory.Factory;
import difactory.ProvisionChecks;

/**
 * Only a static helper is shown, and it rejects a null observer from the module.
 */
public abstract class ProcessLifecycleOwnerFactory implements Factory<LifecycleObserver> {
  public static LifecycleObserver provideProcessLifecycle(AccessTokenRefreshPolicy accessTokenRefreshPolicy) {
    return ProvisionChecks.checkNotNull(ApplicationLifecycleModule.Companion.provideProcessLifecycle(accessTokenRefreshPolicy));
  }
}
