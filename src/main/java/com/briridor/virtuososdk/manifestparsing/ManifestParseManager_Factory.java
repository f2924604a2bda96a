package com.briridor.virtuososdk.manifestparsing;

import android.content.Context;

import com.briridor.virtuososdk.internal.interfaces.IEngVAdParserManager;
import com.briridor.virtuososdk.internal.interfaces.IEventInstance;
import com.briridor.virtuososdk.internal.interfaces.IInternalAssetManager;
import com.briridor.virtuososdk.internal.interfaces.IInternalSettings;

import app.backplane.store.DownloadEventStore;
import app.virtuoso.bridge.ExtendedAssetManager;
import app.virtuoso.bridge.SettingsExt;
import app.virtuoso.bridge.VastAdHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory: each get() call builds a new ManifestParseManager from the current provider
 * values.
 */
public final class ManifestParseManager_Factory implements Factory<ManifestParseManager> {
  private final Provider<Context> contextProvider;

  /**
   * The String dependency is passed unchanged as the second constructor argument.
   */
  private final Provider<String> stringProvider;

  private final Provider<IInternalSettings> settingsProvider;

  private final Provider<IInternalAssetManager> assetManagerProvider;

  private final Provider<IEngVAdParserManager> adParserManagerProvider;

  private final Provider<IEventInstance> eventInstanceProvider;

  public ManifestParseManager_Factory(
      Provider<Context> contextProvider,
      Provider<String> stringProvider,
      Provider<IInternalSettings> settingsProvider,
      Provider<IInternalAssetManager> assetManagerProvider,
      Provider<IEngVAdParserManager> adParserManagerProvider,
      Provider<IEventInstance> eventInstanceProvider) {
    this.contextProvider = contextProvider;
    this.stringProvider = stringProvider;
    this.settingsProvider = settingsProvider;
    this.assetManagerProvider = assetManagerProvider;
    this.adParserManagerProvider = adParserManagerProvider;
    this.eventInstanceProvider = eventInstanceProvider;
  }

  @Override
  public ManifestParseManager get() {
    // Provider.get() is called on every request, so each instance receives whatever the providers
    // return at that moment.
    // Both graphs hand in objects of the manager's bridge types (SettingsExt, ExtendedAssetManager,
    // VastAdHandler, DownloadEventStore: ProvidersModule through HlsAdsFactory, the SDK component
    // with the app graph's asset store, ad handler and event store), so the providers are read raw.
    Provider settings = settingsProvider, assets = assetManagerProvider, ads = adParserManagerProvider, events = eventInstanceProvider;
    return new ManifestParseManager(contextProvider.get(), stringProvider.get(), (SettingsExt) settings.get(), (ExtendedAssetManager) assets.get(), (VastAdHandler) ads.get(), (DownloadEventStore) events.get());
  }

  /**
   * Static entry point used by the generated component to wire the providers.
   */
  public static ManifestParseManager_Factory create(
      Provider<Context> contextProvider,
      Provider<String> stringProvider,
      Provider<IInternalSettings> settingsProvider,
      Provider<IInternalAssetManager> assetManagerProvider,
      Provider<IEngVAdParserManager> adParserManagerProvider,
      Provider<IEventInstance> eventInstanceProvider) {
    return new ManifestParseManager_Factory(contextProvider, stringProvider, settingsProvider, assetManagerProvider, adParserManagerProvider, eventInstanceProvider);
  }

  /**
   * Builds an instance directly from values already resolved, bypassing the providers.
   */
  public static ManifestParseManager newInstance(Context context, String contentId,
      IInternalSettings iInternalSettings, IInternalAssetManager iInternalAssetManager,
      IEngVAdParserManager iEngVAdParserManager, IEventInstance iEventInstance) {
    // The manager is written against the bridge types, so the graph must hand in objects that are
    // also SettingsExt, ExtendedAssetManager, VastAdHandler and DownloadEventStore.
    return new ManifestParseManager(context, contentId, (SettingsExt) iInternalSettings, (ExtendedAssetManager) iInternalAssetManager, (VastAdHandler) iEngVAdParserManager, (DownloadEventStore) iEventInstance);
  }
}
