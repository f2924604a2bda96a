/*
 * Holds the collaborators that the SDK's shared dependency component injects into this object when
 * it is constructed, and hands them out through getters. Several getters return the same field
 * under a second name, so both names always yield the same instance. getAdStore also pushes the
 * asset manager into the playlist manager before returning it. The last three getters ignore the
 * fields and return the SDK's own asset helper from CommonUtil.
 */
package app.inject;

import android.content.Context;

import app.playlist.PlaylistQueueManager;
import app.virtuoso.bridge.ExtendedAdManager;
import app.virtuoso.bridge.ExtendedAssetManager;
import app.virtuoso.bridge.RegistryStore;
import app.virtuoso.bridge.SegmentedFileCallback;
import app.virtuoso.bridge.ServerSettingsExt;
import app.virtuoso.bridge.SettingsExt;
import app.virtuoso.bridge.StorageListener;
import app.network7.ConnectivityMonitor;
import app.session.SessionController;
import app.backplane.store.DownloadEventStore;

import com.briridor.virtuososdk.dagger.VirtuosoDIAssetHelper;
import com.briridor.virtuososdk.utility.CommonUtil;

public class AdComponents {
    /**
     * The fields are package-private so that the static setters of AdComponentsInjector, in the
     * same package, can assign them; nothing in this class writes them.
     */
    StorageListener logger;
    RegistryStore eventManager;
    Context context;
    SettingsExt downloadManager;
    ServerSettingsExt cacheManager;
    SessionController networkManager;
    ConnectivityMonitor verificationSet;
    DownloadEventStore clock;
    SegmentedFileCallback reportingFactory;
    PlaylistQueueManager adStore;
    ExtendedAssetManager analyticsSettings;
    ExtendedAdManager playbackSession;
    String sessionToken;

    /**
     * Passes this instance to the component from CommonUtil for injection, so the getters return
     * whatever that step left in each field, and a field it does not set stays null.
     */
    public AdComponents() {
        CommonUtil.getDiComponent().injectAdComponents(this);
    }

    public ExtendedAdManager getPlaybackSession() {
        return playbackSession;
    }

    public Context getContext() {
        return context;
    }

    public ExtendedAssetManager getAnalyticsSettings() {
        return analyticsSettings;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public ServerSettingsExt getCacheManager() {
        return cacheManager;
    }

    public SessionController getNetworkManager() {
        return networkManager;
    }

    public ConnectivityMonitor getVerificationSet() {
        return verificationSet;
    }

    public DownloadEventStore getClock() {
        return clock;
    }

    public PlaylistQueueManager getAdStore() {
        // Re-applies analyticsSettings on every call, so the playlist manager holds the same asset
        // manager that getAnalyticsSettings and getAssetManager return, even if that field was
        // replaced after injection.
        adStore.setAssetManager(analyticsSettings);
        return adStore;
    }

    public RegistryStore getEventManager() {
        return eventManager;
    }

    public SettingsExt getDownloadManager() {
        return downloadManager;
    }

    public StorageListener getLogger() {
        return logger;
    }

    // The SDK's callers read the same fields under these names.
    public DownloadEventStore getEventStore() {
        return clock;
    }

    public SettingsExt getSettingsExt() {
        return downloadManager;
    }

    public SettingsExt getLocalSettings() {
        return downloadManager;
    }

    public ServerSettingsExt getServerSettings() {
        return cacheManager;
    }

    public ConnectivityMonitor getConnectivityMonitor() {
        return verificationSet;
    }

    public ExtendedAssetManager getAssetManager() {
        return analyticsSettings;
    }

    public String getAuthority() {
        return sessionToken;
    }

    public ExtendedAdManager getAdManager() {
        return playbackSession;
    }

    // The SDK's own graph (clock, settings, monitors) for the callers that read it through here.
    public VirtuosoDIAssetHelper getServices() {
        return CommonUtil.getDIAssetHelper();
    }

    /**
     * Returns the same helper as getServices and getComponents; none of these three reads a field
     * of this object.
     */
    public VirtuosoDIAssetHelper getTimeSource() {
        return CommonUtil.getDIAssetHelper();
    }

    public VirtuosoDIAssetHelper getComponents() {
        return CommonUtil.getDIAssetHelper();
    }

}
