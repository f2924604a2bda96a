/*
 * Builds Assets objects for Dagger from ten providers, one per constructor argument. On each get
 * it asks every provider for a value and passes the values to the Assets constructor in a fixed
 * order. create wraps a set of providers in a new factory. newInstance builds an Assets directly
 * from values already in hand, with no providers involved.
 */
package com.briridor.virtuososdk.interfaces.toolkit;

import android.content.Context;

import com.briridor.virtuososdk.internal.interfaces.IEngVAdManager;
import com.briridor.virtuososdk.internal.interfaces.IEventInstance;
import com.briridor.virtuososdk.internal.interfaces.IInternalBackplaneSettings;
import com.briridor.virtuososdk.internal.interfaces.IInternalSettings;
import com.briridor.virtuososdk.internal.interfaces.IParsingServiceManager;
import com.briridor.virtuososdk.internal.interfaces.IRegistryInstance;
import com.briridor.virtuososdk.internal.interfaces.IVirtuosoClock;
import com.briridor.virtuososdk.internal.interfaces.autodownload.IInternalPlaylistManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Whether Assets instances or their dependencies are shared is decided by the providers passed in,
 * since get itself keeps nothing between calls.
 */
public final class Assets_Factory implements Factory<Assets> {
  /**
   * Context and String carry no qualifier in this class, so the caller must pass the intended
   * context and authority providers in these first two positions.
   */
  private final Provider<Context> aContextProvider;

  private final Provider<String> aAuthorityProvider;

  private final Provider<IInternalSettings> settingsProvider;

  private final Provider<IInternalBackplaneSettings> backplaneSettingsProvider;

  private final Provider<IRegistryInstance> registryInstanceProvider;

  private final Provider<IEventInstance> eventInstanceProvider;

  private final Provider<IParsingServiceManager> parsingServiceManagerProvider;

  private final Provider<IEngVAdManager> adManagerProvider;

  private final Provider<IInternalPlaylistManager> playlistManagerProvider;

  private final Provider<IVirtuosoClock> clockProvider;

  /**
   * Only stores the providers and calls none of them, so dependencies are resolved at get time,
   * not when the factory is built.
   */
  public Assets_Factory(Provider<Context> aContextProvider, Provider<String> aAuthorityProvider,
      Provider<IInternalSettings> settingsProvider,
      Provider<IInternalBackplaneSettings> backplaneSettingsProvider,
      Provider<IRegistryInstance> registryInstanceProvider,
      Provider<IEventInstance> eventInstanceProvider,
      Provider<IParsingServiceManager> parsingServiceManagerProvider,
      Provider<IEngVAdManager> adManagerProvider,
      Provider<IInternalPlaylistManager> playlistManagerProvider,
      Provider<IVirtuosoClock> clockProvider) {
    this.aContextProvider = aContextProvider;
    this.aAuthorityProvider = aAuthorityProvider;
    this.settingsProvider = settingsProvider;
    this.backplaneSettingsProvider = backplaneSettingsProvider;
    this.registryInstanceProvider = registryInstanceProvider;
    this.eventInstanceProvider = eventInstanceProvider;
    this.parsingServiceManagerProvider = parsingServiceManagerProvider;
    this.adManagerProvider = adManagerProvider;
    this.playlistManagerProvider = playlistManagerProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public Assets get() {
    // Every provider is called anew on each get, in argument order. An exception from any provider
    // propagates and no Assets is built.
    return new Assets(
        aContextProvider.get(),
        aAuthorityProvider.get(),
        settingsProvider.get(),
        backplaneSettingsProvider.get(),
        registryInstanceProvider.get(),
        eventInstanceProvider.get(),
        parsingServiceManagerProvider.get(),
        adManagerProvider.get(),
        playlistManagerProvider.get(),
        clockProvider.get());
  }

  /**
   * Equivalent to calling the constructor; it exists as a static entry point with the same
   * argument order.
   */
  public static Assets_Factory create(
      Provider<Context> aContextProvider,
      Provider<String> aAuthorityProvider,
      Provider<IInternalSettings> settingsProvider,
      Provider<IInternalBackplaneSettings> backplaneSettingsProvider,
      Provider<IRegistryInstance> registryInstanceProvider,
      Provider<IEventInstance> eventInstanceProvider,
      Provider<IParsingServiceManager> parsingServiceManagerProvider,
      Provider<IEngVAdManager> adManagerProvider,
      Provider<IInternalPlaylistManager> playlistManagerProvider,
      Provider<IVirtuosoClock> clockProvider) {
    return new Assets_Factory(aContextProvider, aAuthorityProvider, settingsProvider, backplaneSettingsProvider, registryInstanceProvider, eventInstanceProvider, parsingServiceManagerProvider, adManagerProvider, playlistManagerProvider, clockProvider);
  }

  public static Assets newInstance(Context aContext, String aAuthority,
      IInternalSettings settings, IInternalBackplaneSettings backplaneSettings,
      IRegistryInstance registryInstance, IEventInstance eventInstance,
      IParsingServiceManager parsingServiceManager, IEngVAdManager adManager,
      IInternalPlaylistManager playlistManager, IVirtuosoClock clock) {
    // Skips the providers entirely, so the caller is responsible for supplying every argument in
    // the constructor's order.
    return new Assets(aContext, aAuthority, settings, backplaneSettings, registryInstance, eventInstance, parsingServiceManager, adManager, playlistManager, clock);
  }
}
