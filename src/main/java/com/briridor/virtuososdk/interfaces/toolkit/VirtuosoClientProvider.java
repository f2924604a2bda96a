/*
 * Dagger factory that builds a new AssetContentStore on each get() call from ten injected
 * providers. get() takes one value from each provider, casts it to the parameter type at the same
 * position and passes all of them to createClient, which only calls the constructor. The static
 * create() and createClient() let callers make the factory or the store directly.
 */
package com.briridor.virtuososdk.interfaces.toolkit;

import android.content.Context;

import app.backplane.store.DownloadEventStore;
import app.virtuoso.bridge.ExtendedAdManager;
import app.virtuoso.bridge.RegistryStore;
import app.virtuoso.bridge.SegmentedFileCallback;
import app.virtuoso.bridge.ServerSettingsExt;
import app.virtuoso.bridge.SettingsExt;
import app.playlist.PlaylistQueueManager;
import dagger.internal.Factory;
import javax.inject.Provider;
import app.session.SessionController;

public final class VirtuosoClientProvider implements Factory {
    /**
     * Go by get() for what each field yields: backplaneProvider gives the RegistryStore,
     * databaseProvider the DownloadEventStore, keysProvider the SegmentedFileCallback,
     * downloadProvider the PlaylistQueueManager and providerProvider the SessionController.
     */
    private final Provider contextProvider;
    private final Provider nameProvider;
    private final Provider settingsProvider;
    private final Provider serverProvider;
    private final Provider backplaneProvider;
    private final Provider databaseProvider;
    private final Provider keysProvider;
    private final Provider adProvider;
    private final Provider downloadProvider;
    private final Provider providerProvider;

    /**
     * Argument position sets each provider's role: argument n feeds parameter n of the
     * AssetContentStore constructor, so callers must pass them in exactly this order.
     */
    public VirtuosoClientProvider(Provider provider_0, Provider provider_1, Provider provider_2, Provider provider_3, Provider provider_4, Provider provider_5, Provider provider_6, Provider provider_7, Provider provider_8, Provider provider_9) {
        this.contextProvider = provider_0;
        this.nameProvider = provider_1;
        this.settingsProvider = provider_2;
        this.serverProvider = provider_3;
        this.backplaneProvider = provider_4;
        this.databaseProvider = provider_5;
        this.keysProvider = provider_6;
        this.adProvider = provider_7;
        this.downloadProvider = provider_8;
        this.providerProvider = provider_9;
    }

    public static VirtuosoClientProvider create(Provider provider, Provider provider_0, Provider provider_1, Provider provider_2, Provider provider_3, Provider provider_4, Provider provider_5, Provider provider_6, Provider provider_7, Provider provider_8) {
        return new VirtuosoClientProvider(provider, provider_0, provider_1, provider_2, provider_3, provider_4, provider_5, provider_6, provider_7, provider_8);
    }

    public static AssetContentStore createClient(Context context, String str, SettingsExt settingsExt, ServerSettingsExt serverSettingsExt, RegistryStore registryStore, DownloadEventStore downloadEventStore, SegmentedFileCallback segmentedFileCallback, ExtendedAdManager extendedAdManager, PlaylistQueueManager clientConfig, SessionController sessionController) {
        return new AssetContentStore(context, str, settingsExt, serverSettingsExt, registryStore, downloadEventStore, segmentedFileCallback, extendedAdManager, clientConfig, sessionController);
    }

    @Override
    public AssetContentStore get() {
        // The casts are unchecked, so a provider yielding the wrong type fails here with
        // ClassCastException; no store is cached, so each call makes a new one.
        return createClient((Context) this.contextProvider.get(), (String) this.nameProvider.get(), (SettingsExt) this.settingsProvider.get(), (ServerSettingsExt) this.serverProvider.get(), (RegistryStore) this.backplaneProvider.get(), (DownloadEventStore) this.databaseProvider.get(), (SegmentedFileCallback) this.keysProvider.get(), (ExtendedAdManager) this.adProvider.get(), (PlaylistQueueManager) this.downloadProvider.get(), (SessionController) this.providerProvider.get());
    }
}
