/*
 * Builds VirtuosoClock objects for Dagger injection from three providers. create stores the
 * providers in a factory, get() pulls a context, a string and a registry from them, and
 * newInstance passes those to the constructor in that same order.
 */
package com.briridor.virtuososdk.utility;

import android.content.Context;

import com.briridor.virtuososdk.internal.interfaces.IRegistryInstance;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VirtuosoClock_Factory implements Factory<VirtuosoClock> {
  private final Provider<Context> contextProvider;

  private final Provider<String> stringProvider;

  private final Provider<IRegistryInstance> registryProvider;

  public VirtuosoClock_Factory(
      Provider<Context> contextProvider,
      Provider<String> stringProvider,
      Provider<IRegistryInstance> registryProvider) {
    this.contextProvider = contextProvider;
    this.stringProvider = stringProvider;
    this.registryProvider = registryProvider;
  }

  @Override
  public VirtuosoClock get() {
    // Each call asks all three providers again and returns a new VirtuosoClock, so calls never
    // share one instance.
    return newInstance(contextProvider.get(), stringProvider.get(), registryProvider.get());
  }

  public static VirtuosoClock_Factory create(Provider<Context> contextProvider,
      Provider<String> stringProvider, Provider<IRegistryInstance> registryProvider) {
    return new VirtuosoClock_Factory(contextProvider, stringProvider, registryProvider);
  }

  /**
   * Arguments go to the constructor in the order context, string value, registry.
   */
  public static VirtuosoClock newInstance(Context context, String value, IRegistryInstance registryInstance) {
    return new VirtuosoClock(context, value, registryInstance);
  }
}
