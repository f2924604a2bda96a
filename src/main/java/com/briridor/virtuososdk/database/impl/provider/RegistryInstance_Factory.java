/*
 * Dagger factory for RegistryInstance: get reads the context and authority providers and passes
 * both to the constructor, so each get call builds a new instance.
 */
package com.briridor.virtuososdk.database.impl.provider;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegistryInstance_Factory implements Factory<RegistryInstance> {
  private final Provider<Context> contextProvider;

  private final Provider<String> authorityProvider;

  public RegistryInstance_Factory(
      Provider<Context> contextProvider, Provider<String> authorityProvider) {
    this.contextProvider = contextProvider;
    this.authorityProvider = authorityProvider;
  }

  @Override
  public RegistryInstance get() {
    return newInstance(contextProvider.get(), authorityProvider.get());
  }

  public static RegistryInstance_Factory create(
      Provider<Context> contextProvider, Provider<String> authorityProvider) {
    return new RegistryInstance_Factory(contextProvider, authorityProvider);
  }

  /**
   * Builds an instance from ready values, without going through providers.
   */
  public static RegistryInstance newInstance(Context context, String authority) {
    return new RegistryInstance(context, authority);
  }
}
