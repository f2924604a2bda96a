/*
 * Supplies BackplaneSettings for dependency injection: the factory keeps three providers and, on
 * each get, pulls a context, a name string and a clock from them and passes them to the
 * constructor. create wraps given providers, and newInstance builds one directly from plain
 * values.
 */
package com.briridor.virtuososdk.database.impl.provider;

import android.content.Context;

import com.briridor.virtuososdk.internal.interfaces.IVirtuosoClock;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BackplaneSettings_Factory implements Factory<BackplaneSettings> {
  private final Provider<Context> contextProvider;

  private final Provider<String> stringProvider;

  private final Provider<IVirtuosoClock> clockProvider;

  public BackplaneSettings_Factory(
      Provider<Context> contextProvider,
      Provider<String> stringProvider,
      Provider<IVirtuosoClock> clockProvider) {
    this.contextProvider = contextProvider;
    this.stringProvider = stringProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public BackplaneSettings get() {
    // Asks every provider again on each call, so each get builds a new BackplaneSettings.
    return new BackplaneSettings(contextProvider.get(), stringProvider.get(), clockProvider.get());
  }

  public static BackplaneSettings_Factory create(
      Provider<Context> contextProvider,
      Provider<String> stringProvider,
      Provider<IVirtuosoClock> clockProvider) {
    return new BackplaneSettings_Factory(contextProvider, stringProvider, clockProvider);
  }

  public static BackplaneSettings newInstance(
      Context context,
      String name,
      IVirtuosoClock clock) {
    return new BackplaneSettings(context, name, clock);
  }
}
