/*
 * Dagger factory that builds a BatteryMonitor from the Context its Provider supplies. Each get()
 * call asks the provider for a Context and constructs a new monitor, and the static create and
 * newInstance build the factory or a monitor directly.
 */
package com.briridor.virtuososdk.monitor;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BatteryMonitor_Factory implements Factory<BatteryMonitor> {
  private final Provider<Context> contextProvider;

  public BatteryMonitor_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BatteryMonitor get() {
    return newInstance(contextProvider.get());
  }

  public static BatteryMonitor_Factory create(Provider<Context> contextProvider) {
    return new BatteryMonitor_Factory(contextProvider);
  }

  public static BatteryMonitor newInstance(Context context) {
    return new BatteryMonitor(context);
  }
}
