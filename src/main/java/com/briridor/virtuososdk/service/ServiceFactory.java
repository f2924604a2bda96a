/*
 * Static factory that builds a LocalProxyHandler, passing its eight arguments through unchanged
 * and in the same order to the handler's constructor.
 */
package com.briridor.virtuososdk.service;

import android.content.Context;

import app.backplane.store.DownloadEventStore;
import app.session.SessionController;
import app.virtuoso.bridge.ExtendedAdManager;
import app.virtuoso.bridge.ExtendedAssetManager;
import app.virtuoso.bridge.RegistryStore;
import app.virtuoso.bridge.SettingsExt;
import javax.inject.Provider;
import app.playlist.PlaylistQueueManager;

public abstract class ServiceFactory
    implements Provider
{
    /**
     * Needs no factory instance. Each call builds a new handler, so a caller that needs one shared
     * handler must keep the returned object.
     */
    public static LocalProxyHandler create(ExtendedAssetManager assetManager,
                                              Context context,
                                              SessionController sessionController,
                                              SettingsExt settings,
                                              RegistryStore registry,
                                              DownloadEventStore eventStore,
                                              ExtendedAdManager adManager,
                                              PlaylistQueueManager clockSource)
    {
        return new LocalProxyHandler(assetManager,
                                    context,
                                    sessionController,
                                    settings,
                                    registry,
                                    eventStore,
                                    adManager,
                                    clockSource);
    }
}
