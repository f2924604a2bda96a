/*
 * Builds DownloadProgressManager instances for dependency injection through Dagger's Factory
 * interface, holding one javax.inject Provider per constructor argument. get() asks every provider
 * for a value at call time and passes the values in constructor order, so each call creates a new
 * manager. create wraps a set of providers in a factory, and newInstance builds a manager directly
 * from ready values.
 */
package com.briridor.virtuososdk.download;

import android.content.Context;

import com.briridor.virtuososdk.internal.interfaces.IEventInstance;
import com.briridor.virtuososdk.internal.interfaces.IInternalAssetManager;
import com.briridor.virtuososdk.internal.interfaces.IInternalBackplaneSettings;
import com.briridor.virtuososdk.internal.interfaces.IRegistryInstance;
import com.briridor.virtuososdk.internal.interfaces.IVirtuosoClock;
import com.briridor.virtuososdk.internal.interfaces.autodownload.IInternalPlaylistManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DownloadProgressManager_Factory implements Factory<DownloadProgressManager> {
  private final Provider<Context> contextProvider;

  /**
   * Supplies the String constructor argument, which newInstance names authority.
   */
  private final Provider<String> stringProvider;

  private final Provider<IInternalBackplaneSettings> backplaneSettingsProvider;

  private final Provider<IRegistryInstance> registryProvider;

  private final Provider<IEventInstance> eventProvider;

  private final Provider<IVirtuosoClock> clockProvider;

  private final Provider<IInternalAssetManager> assetManagerProvider;

  private final Provider<IInternalPlaylistManager> playlistManagerProvider;

  /**
   * Stores the providers without calling them; no values are fetched until get() runs.
   */
  public DownloadProgressManager_Factory(Provider<Context> contextProvider,
      Provider<String> stringProvider, Provider<IInternalBackplaneSettings> backplaneSettingsProvider,
      Provider<IRegistryInstance> registryProvider, Provider<IEventInstance> eventProvider,
      Provider<IVirtuosoClock> clockProvider, Provider<IInternalAssetManager> assetManagerProvider,
      Provider<IInternalPlaylistManager> playlistManagerProvider) {
    this.contextProvider = contextProvider;
    this.stringProvider = stringProvider;
    this.backplaneSettingsProvider = backplaneSettingsProvider;
    this.registryProvider = registryProvider;
    this.eventProvider = eventProvider;
    this.clockProvider = clockProvider;
    this.assetManagerProvider = assetManagerProvider;
    this.playlistManagerProvider = playlistManagerProvider;
  }

  @Override
  public DownloadProgressManager get() {
    // Every provider is queried again on each call. A provider that returns fresh objects
    // therefore gives each manager its own dependencies, while a provider that returns one shared
    // object lets managers share it.
    return new DownloadProgressManager(contextProvider.get(), stringProvider.get(), backplaneSettingsProvider.get(), registryProvider.get(), eventProvider.get(), clockProvider.get(), assetManagerProvider.get(), playlistManagerProvider.get());
  }

  /**
   * Static entry point that does the same as the constructor.
   */
  public static DownloadProgressManager_Factory create(Provider<Context> contextProvider,
      Provider<String> stringProvider, Provider<IInternalBackplaneSettings> backplaneSettingsProvider,
      Provider<IRegistryInstance> registryProvider, Provider<IEventInstance> eventProvider,
      Provider<IVirtuosoClock> clockProvider, Provider<IInternalAssetManager> assetManagerProvider,
      Provider<IInternalPlaylistManager> playlistManagerProvider) {
    return new DownloadProgressManager_Factory(contextProvider, stringProvider, backplaneSettingsProvider, registryProvider, eventProvider, clockProvider, assetManagerProvider, playlistManagerProvider);
  }

  /**
   * Bypasses the providers, for callers that already hold the dependencies.
   */
  public static DownloadProgressManager newInstance(Context context, String authority,
      IInternalBackplaneSettings settings, IRegistryInstance reg, IEventInstance event,
      IVirtuosoClock clock, IInternalAssetManager assetManager,
      IInternalPlaylistManager playlistManager) {
    return new DownloadProgressManager(context, authority, settings, reg, event, clock, assetManager, playlistManager);
  }
}
