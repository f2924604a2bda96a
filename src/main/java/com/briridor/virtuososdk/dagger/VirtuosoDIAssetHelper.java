/*
 * Gives code outside the injection graph access to the SDK's shared services. Constructing a
 * helper runs injection at once through the component returned by
 * CommonUtil.getDIContextComponent(), and after that the getters return the injected objects. Most
 * of them are component-wide cached instances, but the asset manager is a new Assets for each
 * helper.
 */
package com.briridor.virtuososdk.dagger;

import android.content.Context;

import com.briridor.virtuososdk.internal.interfaces.IEngVAdManager;
import com.briridor.virtuososdk.internal.interfaces.IEventInstance;
import com.briridor.virtuososdk.internal.interfaces.IInternalAssetManager;
import com.briridor.virtuososdk.internal.interfaces.IInternalBackplaneSettings;
import com.briridor.virtuososdk.internal.interfaces.IInternalSettings;
import com.briridor.virtuososdk.internal.interfaces.IParsingServiceManager;
import com.briridor.virtuososdk.internal.interfaces.IRegistryInstance;
import com.briridor.virtuososdk.internal.interfaces.ISyncManager;
import com.briridor.virtuososdk.internal.interfaces.IVirtuosoClock;
import com.briridor.virtuososdk.internal.interfaces.autodownload.IInternalPlaylistManager;
import com.briridor.virtuososdk.internal.interfaces.push.IPushTokenManager;
import com.briridor.virtuososdk.monitor.IConnectivityMonitor;
import com.briridor.virtuososdk.utility.CommonUtil;

import javax.inject.Inject;
import javax.inject.Named;

public class VirtuosoDIAssetHelper {
    @Inject
    @Named("AppAuthority")
    String authority;
    @Inject
    @Named("ApplicationContext")
    Context appContext;
    @Inject
    IVirtuosoClock clock;
    @Inject
    IInternalSettings settings;
    @Inject
    IInternalBackplaneSettings backplaneSettings;
    @Inject
    IRegistryInstance registryInstance;
    @Inject
    IEventInstance eventInstance;
    /**
     * A new Assets per helper instance, unlike most of its neighbours, which are shared across the
     * component.
     */
    @Inject
    IInternalAssetManager assetManager;
    @Inject
    IPushTokenManager pushTokenManager;
    @Inject
    IEngVAdManager adManager;
    @Inject
    IConnectivityMonitor connectivityMonitor;
    @Inject
    ISyncManager syncManager;
    @Inject
    IInternalPlaylistManager playlistManager;
    @Inject
    IParsingServiceManager parsingServiceManager;

    /**
     * All fields are filled before the constructor returns; a subclass instance is still injected
     * only with this class's fields, because inject takes this static type.
     */
    public VirtuosoDIAssetHelper() {
        CommonUtil.getDIContextComponent().inject(this);
    }

    public IVirtuosoClock getClock() {
        return clock;
    }

    public IInternalSettings getSettings() {
        return settings;
    }

    public IInternalBackplaneSettings getBackplaneSettings() {
        return backplaneSettings;
    }

    public IRegistryInstance getRegistryInstance() {
        return registryInstance;
    }

    public IEventInstance getEventInstance() {
        return eventInstance;
    }

    public IInternalAssetManager getAssetManager() {
        return assetManager;
    }

    public IPushTokenManager getPushTokenManager() {
        return pushTokenManager;
    }

    public IEngVAdManager getAdManager() {
        return adManager;
    }

    public IConnectivityMonitor getConnectivityMonitor() {
        return connectivityMonitor;
    }

    public ISyncManager getSyncManager() {
        return syncManager;
    }

    /**
     * Sets this helper's asset manager on the shared playlist manager on every call before
     * returning it. Since the playlist manager is one cached instance, the most recent call
     * through any helper replaces the asset manager set by earlier calls.
     */
    public IInternalPlaylistManager getPlaylistManager() {
        playlistManager.setAssetManager(assetManager);
        return playlistManager;
    }

    public IParsingServiceManager getParsingServiceManager() {
        return parsingServiceManager;
    }

    public String getAuthority() { return authority; }

    public Context getAppContext() { return appContext; }
}
