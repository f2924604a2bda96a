/*
 * Dagger factory for Settings: get reads the context, authority and RegistryInstance providers and
 * passes them to the Settings constructor, so each get call builds a new Settings.
 */
package com.briridor.virtuososdk.database.impl.provider;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Settings_Factory implements Factory<Settings> {
  private final Provider<Context> contextProvider;

  private final Provider<String> authorityProvider;

  private final Provider<RegistryInstance> registryProvider;

  public Settings_Factory(
      Provider<Context> contextProvider,
      Provider<String> authorityProvider,
      Provider<RegistryInstance> registryProvider) {
    this.contextProvider = contextProvider;
    this.authorityProvider = authorityProvider;
    this.registryProvider = registryProvider;
  }

  @Override
  public Settings get() {
    // Each call pulls fresh values from all three providers, so the registry passed in is whatever
    // registryProvider returns at that moment.
    return newInstance(contextProvider.get(), authorityProvider.get(), registryProvider.get());
  }

  public static Settings_Factory create(
      Provider<Context> contextProvider,
      Provider<String> authorityProvider,
      Provider<RegistryInstance> registryProvider) {
    return new Settings_Factory(contextProvider, authorityProvider, registryProvider);
  }

  /**
   * Builds a Settings from ready values, without providers.
   */
  public static Settings newInstance(
      Context context, String authority, RegistryInstance registry) {
    return new Settings(context, authority, registry);
  }
}
