/*
 * Builds EventInstance objects for Dagger from four providers: application context, authority,
 * backplane settings and registry instance. get() asks every provider for a value on each call and
 * passes them through newInstance to the constructor, so any reuse of a single instance is left to
 * the component that holds this factory. create wraps a set of providers in a factory, and
 * newInstance constructs directly from ready values.
 */
package com.briridor.virtuososdk.database.impl.provider;

import android.content.Context;

import com.briridor.virtuososdk.internal.interfaces.IInternalBackplaneSettings;
import com.briridor.virtuososdk.internal.interfaces.IRegistryInstance;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventInstance_Factory implements Factory<EventInstance> {
  private final Provider<Context> contextProvider;
  private final Provider<String> authorityProvider;
  private final Provider<IInternalBackplaneSettings> settingsProvider;
  private final Provider<IRegistryInstance> registryInstanceProvider;

  public EventInstance_Factory(
      Provider<Context> contextProvider,
      Provider<String> authorityProvider,
      Provider<IInternalBackplaneSettings> settingsProvider,
      Provider<IRegistryInstance> registryInstanceProvider) {
    this.contextProvider = contextProvider;
    this.authorityProvider = authorityProvider;
    this.settingsProvider = settingsProvider;
    this.registryInstanceProvider = registryInstanceProvider;
  }

  @Override
  public EventInstance get() {
    // Provider order must match the constructor parameters: context, authority, settings, then
    // registry.
    return newInstance(contextProvider.get(), authorityProvider.get(), settingsProvider.get(), registryInstanceProvider.get());
  }

  public static EventInstance_Factory create(
      Provider<Context> contextProvider,
      Provider<String> authorityProvider,
      Provider<IInternalBackplaneSettings> settingsProvider,
      Provider<IRegistryInstance> registryInstanceProvider) {
    return new EventInstance_Factory(contextProvider, authorityProvider, settingsProvider, registryInstanceProvider);
  }

  public static EventInstance newInstance(Context context, String authority, IInternalBackplaneSettings backplaneSettings, IRegistryInstance registryInstance) {
    return new EventInstance(context, authority, backplaneSettings, registryInstance);
  }
}
