/*
 * Assigns the package-private fields of an AdComponents instance through static methods that take
 * the target and one value. The set* methods write a field directly. The inject* methods only
 * forward to them, so that the module providing the values can use names that differ from the
 * field names, for example injectPackageName fills sessionToken and injectDownloadEventStore fills
 * clock. The class is abstract and holds only static methods.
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
import dagger.MembersInjector;
import app.network7.ConnectivityMonitor;
import app.session.SessionController;
import app.backplane.store.DownloadEventStore;

public abstract class AdComponentsInjector implements MembersInjector {
    /**
     * Each setter overwrites its field unconditionally and without a null check, so passing null
     * clears a value that was set earlier.
     */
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

    public static void setReportingFactory(AdComponents target, SegmentedFileCallback value) {
        target.reportingFactory = value;
    }

    public static void setAdStore(AdComponents target, PlaylistQueueManager value) {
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


    // ProvidersModule calls the setters under these names.
    public static void injectPackageName(AdComponents target, String value) {
        setSessionToken(target, value);
    }
    public static void injectContext(AdComponents target, Context value) {
        setContext(target, value);
    }
    /**
     * The controller lands in networkManager and is read back through getNetworkManager.
     */
    public static void injectSessionController(AdComponents target, SessionController value) {
        setNetworkManager(target, value);
    }
    public static void injectSettingsExt(AdComponents target, SettingsExt value) {
        setDownloadManager(target, value);
    }
    public static void injectServerSettings(AdComponents target, ServerSettingsExt value) {
        setCacheManager(target, value);
    }
    public static void injectRegistry(AdComponents target, RegistryStore value) {
        setEventManager(target, value);
    }
    /**
     * The event store lands in clock, which AdComponents returns from both getClock and
     * getEventStore.
     */
    public static void injectDownloadEventStore(AdComponents target, DownloadEventStore value) {
        setClock(target, value);
    }
    /**
     * The asset store becomes analyticsSettings, which AdComponents.getAdStore also hands to the
     * playlist manager on each call.
     */
    public static void injectAssetContentStore(AdComponents target, ExtendedAssetManager value) {
        setAnalyticsSettings(target, value);
    }
    public static void injectExtendedAdManager(AdComponents target, ExtendedAdManager value) {
        setPlaybackSession(target, value);
    }
    public static void injectConnectivityMonitor(AdComponents target, ConnectivityMonitor value) {
        setVerificationSet(target, value);
    }
    public static void injectStorageListener(AdComponents target, StorageListener value) {
        setLogger(target, value);
    }
    public static void injectPlaylistManager(AdComponents target, PlaylistQueueManager value) {
        setAdStore(target, value);
    }
    /**
     * The callback is kept in reportingFactory, which AdComponents exposes through no getter.
     */
    public static void injectSegmentedFileCallback(AdComponents target, SegmentedFileCallback value) {
        setReportingFactory(target, value);
    }
}
