package com.briridor.virtuososdk.service;

import android.content.Context;

import com.briridor.virtuososdk.internal.interfaces.IEngVAdManager;
import com.briridor.virtuososdk.internal.interfaces.IEventInstance;
import com.briridor.virtuososdk.internal.interfaces.IInternalAssetManager;
import com.briridor.virtuososdk.internal.interfaces.IInternalSettings;
import com.briridor.virtuososdk.internal.interfaces.IRegistryInstance;
import com.briridor.virtuososdk.internal.interfaces.IVirtuosoClock;
import com.briridor.virtuososdk.internal.interfaces.autodownload.IInternalPlaylistManager;

/**
 * The client HTTP service's request handler as the SDK graph builds it
 * (ClientHTTPServiceRequestHandlerImpl_Factory): it serves the files under the SDK's media root
 * (the registry's base destination path).
 */
public class ClientHTTPServiceRequestHandlerImpl extends LocalProxyHandler {

    public ClientHTTPServiceRequestHandlerImpl(IInternalAssetManager assetManager, Context context, IVirtuosoClock clock,
                                               IInternalSettings settings, IRegistryInstance registry,
                                               IEventInstance eventTracker, IEngVAdManager adManager,
                                               IInternalPlaylistManager playlistManager) {
        super(context, registry.GetRegistryBaseDestinationPath(context, settings));
    }
}
