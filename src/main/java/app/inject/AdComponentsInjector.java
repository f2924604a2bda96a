package app.inject;

import android.content.Context;

import app.ads.AdStore;
import app.virtuoso.bridge.ExtendedAdManager;
import app.virtuoso.bridge.ExtendedAssetManager;
import app.virtuoso.bridge.RegistryStore;
import app.virtuoso.bridge.SegmentedFileCallback;
import app.virtuoso.bridge.ServerSettingsExt;
import app.virtuoso.bridge.SettingsExt;
import app.virtuoso.bridge.StorageListener;
import app.di.FieldInjector;
import app.network7.ConnectivityMonitor;
import app.session.SessionController;
import app.backplane.store.DownloadEventStore;

/**
 * Static setters used by the DI component to write AdComponents fields directly. Each one
 * overwrites whatever value was there, with no null check.
 */
public abstract class AdComponentsInjector implements FieldInjector {
    public static void setPlaybackSession(AdComponents target, ExtendedAdManager value) {
        target.playbackSession = value;
    }

    public static void setAnalyticsSettings(AdComponents target, ExtendedAssetManager value) {
        target.analyticsSettings = value;
    }

    public static void setSessionToken(AdComponents target, String value) {
        target.sessionToken = value;
    }

    public static void setCacheManager(AdComponents target, ServerSettingsExt value) {
        target.cacheManager = value;
    }

    public static void setNetworkManager(AdComponents target, SessionController value) {
        target.networkManager = value;
    }

    public static void setVerificationSet(AdComponents target, ConnectivityMonitor value) {
        target.verificationSet = value;
    }

    public static void setContext(AdComponents target, Context value) {
        target.context = value;
    }

    public static void setClock(AdComponents target, DownloadEventStore value) {
        target.clock = value;
    }

    /**
     * reportingFactory gets written here but has no getter on AdComponents.
     */
    public static void setReportingFactory(AdComponents target, SegmentedFileCallback value) {
        target.reportingFactory = value;
    }

    public static void setAdStore(AdComponents target, AdStore value) {
        target.adStore = value;
    }

    public static void setEventManager(AdComponents target, RegistryStore val) {
        target.eventManager = val;
    }

    public static void setDownloadManager(AdComponents target, SettingsExt val) {
        target.downloadManager = val;
    }

    public static void setLogger(AdComponents target, StorageListener val) {
        target.logger = val;
    }

}
