/*
 * Supplies a StorageListener by storing seven raw providers and resolving them only when get is
 * called. Each get call constructs a new BackplaneSyncManager, so this factory itself caches no
 * instance. The constructor and create only store the providers, and no value is fetched before
 * get.
 */
package com.briridor.virtuososdk.internal.impl;

import android.content.Context;

import app.backplane.store.DownloadEventStore;
import app.session.SessionController;
import app.virtuoso.bridge.ExtendedAssetManager;
import app.virtuoso.bridge.RegistryStore;
import app.virtuoso.bridge.ServerSettingsExt;
import app.virtuoso.bridge.StorageListener;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory of the providers graph's StorageListener: the backplane sync manager, built
 * from the same seven providers in the order of its constructor.
 */
public final class StorageListenerFactory implements Factory<StorageListener> {
    /**
     * The providers are untyped, so a provider that yields the wrong type fails with a
     * ClassCastException in get, not when the factory is built.
     */
    private final Provider contextProvider;
    private final Provider clientIdProvider;
    private final Provider serverSettingsProvider;
    private final Provider registryProvider;
    private final Provider eventStoreProvider;
    private final Provider assetManagerProvider;
    private final Provider sessionControllerProvider;

    /**
     * Every parameter is a raw Provider, so the compiler cannot catch two swapped arguments. The
     * order here, in create and in get must stay the same.
     */
    public StorageListenerFactory(Provider contextProvider, Provider clientIdProvider, Provider serverSettingsProvider,
                                  Provider registryProvider, Provider eventStoreProvider, Provider assetManagerProvider,
                                  Provider sessionControllerProvider) {
        this.contextProvider = contextProvider;
        this.clientIdProvider = clientIdProvider;
        this.serverSettingsProvider = serverSettingsProvider;
        this.registryProvider = registryProvider;
        this.eventStoreProvider = eventStoreProvider;
        this.assetManagerProvider = assetManagerProvider;
        this.sessionControllerProvider = sessionControllerProvider;
    }

    @Override
    public StorageListener get() {
        // Each provider is asked once per call, in the order the manager's constructor takes its
        // arguments.
        return new BackplaneSyncManager(
                (Context) contextProvider.get(),
                (String) clientIdProvider.get(),
                (ServerSettingsExt) serverSettingsProvider.get(),
                (RegistryStore) registryProvider.get(),
                (DownloadEventStore) eventStoreProvider.get(),
                (ExtendedAssetManager) assetManagerProvider.get(),
                (SessionController) sessionControllerProvider.get());
    }

    /**
     * Builds the factory exactly as the constructor does, taking the same arguments in the same
     * order.
     */
    public static StorageListenerFactory create(Provider contextProvider, Provider clientIdProvider, Provider serverSettingsProvider,
                                                Provider registryProvider, Provider eventStoreProvider, Provider assetManagerProvider,
                                                Provider sessionControllerProvider) {
        return new StorageListenerFactory(contextProvider, clientIdProvider, serverSettingsProvider, registryProvider,
                eventStoreProvider, assetManagerProvider, sessionControllerProvider);
    }
}
