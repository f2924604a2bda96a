/*
 * Dagger factory that assembles an AssetContentStore from ten injected dependencies. The
 * constructor and the static create() only store the providers, and nothing is fetched until
 * get(). get() asks each provider for its value in field order, casts it, and hands all ten values
 * to createClient(). Because createClient() always calls the constructor, each get() returns a
 * fresh AssetContentStore rather than a shared one.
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
     * The providers are raw types, so the compiler does not check what each one yields; a mismatch
     * only surfaces as a ClassCastException inside get().
     */
    private final Provider contextProvider;
    /**
     * Supplies the String that createClient() receives as its authority argument.
     */
    private final Provider nameProvider;
    private final Provider settingsProvider;
    private final Provider serverProvider;
    private final Provider registryStoreProvider;
    private final Provider downloadEventStoreProvider;
    private final Provider segmentedFileCallbackProvider;
    private final Provider adManagerProvider;
    private final Provider playlistManagerProvider;
    private final Provider sessionControllerProvider;

    /**
     * Arguments map to fields by position. registryStoreProvider feeds the RegistryStore,
     * downloadEventStoreProvider the DownloadEventStore, and so on, so the order must match the
     * casts in get().
     */
    public VirtuosoClientProvider(Provider contextProvider, Provider nameProvider, Provider settingsProvider, Provider serverProvider, Provider registryStoreProvider, Provider downloadEventStoreProvider, Provider segmentedFileCallbackProvider, Provider adManagerProvider, Provider playlistManagerProvider, Provider sessionControllerProvider) {
        this.contextProvider = contextProvider;
        this.nameProvider = nameProvider;
        this.settingsProvider = settingsProvider;
        this.serverProvider = serverProvider;
        this.registryStoreProvider = registryStoreProvider;
        this.downloadEventStoreProvider = downloadEventStoreProvider;
        this.segmentedFileCallbackProvider = segmentedFileCallbackProvider;
        this.adManagerProvider = adManagerProvider;
        this.playlistManagerProvider = playlistManagerProvider;
        this.sessionControllerProvider = sessionControllerProvider;
    }

    /**
     * Static entry point equivalent to the constructor, taking the providers in the same
     * positional order.
     */
    public static VirtuosoClientProvider create(Provider contextProvider, Provider nameProvider, Provider settingsProvider, Provider serverProvider, Provider registryStoreProvider, Provider downloadEventStoreProvider, Provider segmentedFileCallbackProvider, Provider adManagerProvider, Provider playlistManagerProvider, Provider sessionControllerProvider) {
        return new VirtuosoClientProvider(contextProvider, nameProvider, settingsProvider, serverProvider, registryStoreProvider, downloadEventStoreProvider, segmentedFileCallbackProvider, adManagerProvider, playlistManagerProvider, sessionControllerProvider);
    }

    /**
     * Lets callers that already hold the dependencies build a client without providers; the
     * arguments pass to AssetContentStore in the same order.
     */
    public static AssetContentStore createClient(Context context, String authority, SettingsExt settingsExt, ServerSettingsExt serverSettingsExt, RegistryStore registryStore, DownloadEventStore downloadEventStore, SegmentedFileCallback segmentedFileCallback, ExtendedAdManager extendedAdManager, PlaylistQueueManager playlistManager, SessionController sessionController) {
        return new AssetContentStore(context, authority, settingsExt, serverSettingsExt, registryStore, downloadEventStore, segmentedFileCallback, extendedAdManager, playlistManager, sessionController);
    }

    @Override
    public AssetContentStore get() {
        // Each call invokes every provider once, in declaration order, before constructing. A
        // provider that makes a new value per call therefore gives each client its own dependency.
        // An exception from any provider aborts construction before the later providers run.
        return createClient((Context) this.contextProvider.get(), (String) this.nameProvider.get(), (SettingsExt) this.settingsProvider.get(), (ServerSettingsExt) this.serverProvider.get(), (RegistryStore) this.registryStoreProvider.get(), (DownloadEventStore) this.downloadEventStoreProvider.get(), (SegmentedFileCallback) this.segmentedFileCallbackProvider.get(), (ExtendedAdManager) this.adManagerProvider.get(), (PlaylistQueueManager) this.playlistManagerProvider.get(), (SessionController) this.sessionControllerProvider.get());
    }
}
