/*
 * Builds ClientHTTPServiceRequestHandlerImpl instances for dependency injection with Dagger. It
 * holds one javax.inject.Provider for each of the eight constructor dependencies. get() asks each
 * provider for a value and passes all of them to newInstance, which calls the constructor. create
 * is a static way to build the factory itself.
 */
package com.briridor.virtuososdk.service;

import android.content.Context;

import com.briridor.virtuososdk.internal.interfaces.IEngVAdManager;
import com.briridor.virtuososdk.internal.interfaces.IEventInstance;
import com.briridor.virtuososdk.internal.interfaces.IInternalAssetManager;
import com.briridor.virtuososdk.internal.interfaces.IInternalSettings;
import com.briridor.virtuososdk.internal.interfaces.IRegistryInstance;
import com.briridor.virtuososdk.internal.interfaces.IVirtuosoClock;
import com.briridor.virtuososdk.internal.interfaces.autodownload.IInternalPlaylistManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClientHTTPServiceRequestHandlerImpl_Factory implements Factory<ClientHTTPServiceRequestHandlerImpl> {
  /**
   * Each field is read only in get(), so the providers decide whether each call gets shared or
   * fresh dependencies.
   */
  private final Provider<IInternalAssetManager> assetManagerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<IVirtuosoClock> clockProvider;

  private final Provider<IInternalSettings> settingsProvider;

  private final Provider<IRegistryInstance> registryProvider;

  private final Provider<IEventInstance> eventProvider;

  private final Provider<IEngVAdManager> adManagerProvider;

  private final Provider<IInternalPlaylistManager> playlistManagerProvider;

  public ClientHTTPServiceRequestHandlerImpl_Factory(
      Provider<IInternalAssetManager> assetManagerProvider,
      Provider<Context> contextProvider,
      Provider<IVirtuosoClock> clockProvider,
      Provider<IInternalSettings> settingsProvider,
      Provider<IRegistryInstance> registryProvider,
      Provider<IEventInstance> eventProvider,
      Provider<IEngVAdManager> adManagerProvider,
      Provider<IInternalPlaylistManager> playlistManagerProvider) {
    this.assetManagerProvider = assetManagerProvider;
    this.contextProvider = contextProvider;
    this.clockProvider = clockProvider;
    this.settingsProvider = settingsProvider;
    this.registryProvider = registryProvider;
    this.eventProvider = eventProvider;
    this.adManagerProvider = adManagerProvider;
    this.playlistManagerProvider = playlistManagerProvider;
  }

  @Override
  public ClientHTTPServiceRequestHandlerImpl get() {
    // Calls every provider on each get(), in the order the constructor expects: asset manager,
    // context, clock, settings, registry, events, ad manager, playlist manager.
    return newInstance(assetManagerProvider.get(), contextProvider.get(), clockProvider.get(), settingsProvider.get(), registryProvider.get(), eventProvider.get(), adManagerProvider.get(), playlistManagerProvider.get());
  }

  /**
   * Does the same as the constructor; the providers are stored and not called until get().
   */
  public static ClientHTTPServiceRequestHandlerImpl_Factory create(
      Provider<IInternalAssetManager> assetManagerProvider,
      Provider<Context> contextProvider,
      Provider<IVirtuosoClock> clockProvider,
      Provider<IInternalSettings> settingsProvider,
      Provider<IRegistryInstance> registryProvider,
      Provider<IEventInstance> eventProvider,
      Provider<IEngVAdManager> adManagerProvider,
      Provider<IInternalPlaylistManager> playlistManagerProvider) {
    return new ClientHTTPServiceRequestHandlerImpl_Factory(assetManagerProvider, contextProvider, clockProvider, settingsProvider, registryProvider, eventProvider, adManagerProvider, playlistManagerProvider);
  }

  /**
   * Builds an instance straight from already-resolved dependencies without any providers. Argument
   * order must match the ClientHTTPServiceRequestHandlerImpl constructor.
   */
  public static ClientHTTPServiceRequestHandlerImpl newInstance(
      IInternalAssetManager assetManager, Context context, IVirtuosoClock clock,
      IInternalSettings settings, IRegistryInstance registry, IEventInstance eventTracker,
      IEngVAdManager adManager, IInternalPlaylistManager playlistManager) {
    return new ClientHTTPServiceRequestHandlerImpl(assetManager, context, clock, settings, registry, eventTracker, adManager, playlistManager);
  }
}
