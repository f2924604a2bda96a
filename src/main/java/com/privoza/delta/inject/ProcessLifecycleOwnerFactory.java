/*
 * Obtains a LifecycleObserver built from an AccessTokenRefreshPolicy by
 * ApplicationLifecycleModule.Companion. A null result throws NullPointerException rather than
 * reaching the caller.
 */
package com.privoza.delta.inject;

import androidx.lifecycle.LifecycleObserver;

import app.auth.policy.AccessTokenRefreshPolicy;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ProcessLifecycleOwnerFactory implements Factory<LifecycleObserver> {
  public static LifecycleObserver provideProcessLifecycle(AccessTokenRefreshPolicy accessTokenRefreshPolicy) {
    return Preconditions.checkNotNull(ApplicationLifecycleModule.Companion.provideProcessLifecycle(accessTokenRefreshPolicy));
  }
}
