/*
 * Builds Backplane objects for Dagger from three providers: application context, authority string
 * and backplane settings. create wraps providers in a factory, while newInstance constructs a
 * Backplane straight from values.
 */
package com.briridor.virtuososdk.interfaces.toolkit;

import android.content.Context;

import com.briridor.virtuososdk.internal.interfaces.IInternalBackplaneSettings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Backplane_Factory implements Factory<Backplane> {
  private final Provider<Context> aContextProvider;

  private final Provider<String> aAuthorityProvider;

  private final Provider<IInternalBackplaneSettings> backplaneSettingsProvider;

  public Backplane_Factory(Provider<Context> aContextProvider,
      Provider<String> aAuthorityProvider,
      Provider<IInternalBackplaneSettings> backplaneSettingsProvider) {
    this.aContextProvider = aContextProvider;
    this.aAuthorityProvider = aAuthorityProvider;
    this.backplaneSettingsProvider = backplaneSettingsProvider;
  }

  @Override
  public Backplane get() {
    // Each get asks all three providers again, in constructor order, and returns a new Backplane.
    return new Backplane(aContextProvider.get(), aAuthorityProvider.get(), backplaneSettingsProvider.get());
  }

  public static Backplane_Factory create(
      Provider<Context> aContextProvider,
      Provider<String> aAuthorityProvider,
      Provider<IInternalBackplaneSettings> backplaneSettingsProvider) {
    return new Backplane_Factory(aContextProvider, aAuthorityProvider, backplaneSettingsProvider);
  }

  public static Backplane newInstance(Context aContext, String aAuthority,
      IInternalBackplaneSettings backplaneSettings) {
    return new Backplane(aContext, aAuthority, backplaneSettings);
  }
}
