/*
 * Obtains a LifecycleObserver from an XidLoadEventSender through CoroutineScopeModule.Companion. A
 * null result throws NullPointerException rather than being returned.
 */
package com.privoza.delta.inject;

import androidx.lifecycle.LifecycleObserver;

import app.startup3.XidLoadEventSender;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class PlayerLifecycleFactory implements Factory<LifecycleObserver> {
  public static LifecycleObserver providePlayerLifecycle(XidLoadEventSender xidLoadEventSender) {
    return Preconditions.checkNotNull(CoroutineScopeModule.Companion.providePlayerLifecycle(xidLoadEventSender));
  }
}
