/*
 * Acts as the SDK's start-up hook and event fan-out in the client process. onCreate initializes
 * the SDK, injects the dependency graph into the fields and publishes the instance in a static
 * field. Client code adds and removes observers in a static copy-on-write list that lives for the
 * whole process, apart from any instance. ClientMessageReceiver matches each broadcast action by
 * its suffix and reads the extras. It then calls every registered observer that implements the
 * interface for that event, in registration order. Only the asset-expired branch needs the
 * published instance, to turn a row id into an asset.
 */
package com.briridor.virtuososdk.interfaces.toolkit;

import android.content.BroadcastReceiver;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.briridor.common.utility.Logger2;
import com.briridor.virtuososdk.client.IIdentifier;
import com.briridor.virtuososdk.client.Observers;
import com.briridor.virtuososdk.dagger.VirtuosoContextComponent;
import com.briridor.virtuososdk.internal.interfaces.IEventInstance;
import com.briridor.virtuososdk.internal.interfaces.IInternalAssetManager;
import com.briridor.virtuososdk.internal.interfaces.IInternalSettings;
import com.briridor.virtuososdk.internal.interfaces.IRegistryInstance;
import com.briridor.virtuososdk.internal.interfaces.IVirtuosoClock;
import com.briridor.virtuososdk.internal.interfaces.push.IPushTokenManager;
import com.briridor.virtuososdk.monitor.IBatteryMonitor;
import com.briridor.virtuososdk.monitor.IConnectivityMonitor;
import com.briridor.virtuososdk.utility.ClientStorageInfo;
import com.briridor.virtuososdk.utility.CommonUtil;

import java.util.concurrent.CopyOnWriteArrayList;

import app.backplane.store.DownloadEventStore;
import app.network7.ConnectivityMonitor;
import app.session.SessionController;
import app.virtuoso.bridge.ExtendedAssetManager;
import app.virtuoso.bridge.RegistryStore;
import app.virtuoso.bridge.SettingsExt;

/**
 * The SDK's box on the client (content provider) side. The system creates it in the client process
 * before the application runs; it starts the SDK there and has the SDK's graph injected into its
 * fields (VirtuosoContentBox_MembersInjector, ContentBoxFieldSetters). It serves no table of its
 * own. Its ClientMessageReceiver is the receiver that the service, engine and backplane name in
 * their broadcasts; it hands each broadcast to the observers the client registered.
 */
public class VirtuosoContentBox extends ContentProvider {

    // Filled by VirtuosoContextComponent (VirtuosoContentBox_MembersInjector).
    String iCurrentAuthority;
    /**
     * These fields stay null before onCreate runs and also when no component was available at
     * onCreate. Code that reads them, as the asset-expired branch does, must allow for that.
     */
    IRegistryInstance iRegistry;
    Backplane iBackplane;
    IVirtuosoClock iClock;
    IEventInstance iEventInstance;
    IInternalSettings iSettings;
    ClientStorageInfo iClientStorageInfo;
    IInternalAssetManager mAssetManager;
    IPushTokenManager mPushManager;
    IConnectivityMonitor mConnectivityMonitor;
    IBatteryMonitor iBatteryMonitor;

    // Filled by the app's providers graph (ContentBoxFieldSetters).
    VirtuosoServer nodeRef;
    app.network7.Logger2 transform;
    SessionController owner;
    String label;
    DownloadEventStore source;
    RegistryStore metadata;
    SettingsExt sink;
    ExtendedAssetManager observer;
    ConnectivityMonitor target;

    /**
     * The box the system created in this process; null until onCreate has run.
     */
    private static volatile VirtuosoContentBox sInstance;

    /**
     * Observers registered by the client; ClientMessageReceiver calls those of the matching kind.
     */
    private static final CopyOnWriteArrayList<Observers.IObserver> sObservers = new CopyOnWriteArrayList<>();

    @Override
    public boolean onCreate() {
        // Before the provider is attached there is no context; returning false leaves sInstance
        // null.
        Context context = getContext();
        if (context == null) {
            return false;
        }
        // SDK start-up happens before the component lookup. If the lookup still yields null, the
        // box is published anyway with only a warning.
        CommonUtil.initializeSDK(context);
        VirtuosoContextComponent component = CommonUtil.getDIContextComponent();
        if (component != null) {
            component.inject(this);
        } else {
            Logger2.warn("content box created without the SDK graph");
        }
        // The instance is published last: this volatile write comes after injection, so a thread
        // that reads a non-null sInstance also sees the injected fields.
        sInstance = this;
        return true;
    }

    /**
     * Base url of the client HTTP service that serves downloaded content for playback, or null
     * while the service address is not known.
     */
    public static String getHttpServiceBase() {
        return CommonUtil.getProxy();
    }

    /**
     * Registers an engine, queue or backplane observer; adding the same observer twice keeps one.
     */
    public static void addObserver(Observers.IObserver observer) {
        // addIfAbsent compares with equals, so a second add of an equal observer is ignored, and
        // null is never stored.
        if (observer != null) {
            sObservers.addIfAbsent(observer);
        }
    }

    public static void removeObserver(Observers.IObserver observer) {
        // Removing an observer that was never added, or null, changes nothing.
        sObservers.remove(observer);
    }

    /**
     * Every table call is a no-op: query and insert return null, delete and update report 0 rows,
     * and getType gives no type.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    /**
     * Receives the SDK's broadcasts in the client process (actions are prefixed with the client
     * authority or asset id) and calls the registered observers.
     */
    public static class ClientMessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts without an intent or without an action are ignored.
            String action = intent != null ? intent.getAction() : null;
            if (action == null) {
                return;
            }
            // An empty bundle is used when extras are missing, so the reads below fall back to
            // null, 0 or false instead of failing.
            Bundle extras = intent.getExtras() != null ? intent.getExtras() : new Bundle();
            if (Logger2.isLoggable(3)) {
                Logger2.debug("client message: " + action);
            }

            // Actions are matched by suffix, so the prefix does not matter. The first matching
            // branch handles the broadcast and the rest are skipped.
            if (action.endsWith(".NOTIFICATION_DOWNLOAD_START")) {
                // With no notification_file extra, the observers receive null.
                IIdentifier file = extras.getParcelable("notification_file");
                for (Observers.IQueueObserver o : observers(Observers.IQueueObserver.class)) {
                    o.engineStartedDownloadingAsset(file);
                }
            } else if (action.endsWith(".NOTIFICATION_DOWNLOAD_UPDATE")) {
                IIdentifier file = extras.getParcelable("notification_file");
                for (Observers.IQueueObserver o : observers(Observers.IQueueObserver.class)) {
                    o.enginePerformedProgressUpdateDuringDownload(file);
                }
            } else if (action.endsWith(".NOTIFICATION_DOWNLOAD_COMPLETE")) {
                IIdentifier file = extras.getParcelable("notification_file");
                for (Observers.IQueueObserver o : observers(Observers.IQueueObserver.class)) {
                    o.engineCompletedDownloadingAsset(file);
                }
            } else if (action.endsWith(".NOTIFICATION_DOWNLOAD_STOPPED")) {
                // A stop names a file only when that asset's download failed.
                IIdentifier file = extras.getParcelable("notification_file");
                // A stop without a file reaches no queue observer.
                if (file != null) {
                    for (Observers.IQueueObserver o : observers(Observers.IQueueObserver.class)) {
                        o.engineEncounteredErrorDownloadingAsset(file);
                    }
                }
            } else if (action.endsWith(".virtuoso.intent.action.ENGINE_STATUS_UPDATE")) {
                // A missing engineStatus or flags extra arrives as 0.
                int status = extras.getInt("engineStatus");
                for (Observers.IEngineObserver o : observers(Observers.IEngineObserver.class)) {
                    o.engineStatusChanged(status);
                }
            } else if (action.endsWith(".virtuoso.intent.action.SETTING_CHANGED")) {
                int flags = extras.getInt("flags");
                for (Observers.IEngineObserver o : observers(Observers.IEngineObserver.class)) {
                    o.settingChanged(flags);
                }
            } else if (action.endsWith(".virtuoso.intent.action.BACKPLANE_UPDATED")) {
                int flags = extras.getInt("flags");
                for (Observers.IEngineObserver o : observers(Observers.IEngineObserver.class)) {
                    o.backplaneSettingChanged(flags);
                }
            } else if (action.endsWith(".virtuoso.intent.action.SEVICE_STARTUP_FAILED")) {
                // failure_reason is null when the extra is absent; uuid and assetId below behave
                // the same way.
                String reason = extras.getString("failure_reason");
                for (Observers.IEngineObserver o : observers(Observers.IEngineObserver.class)) {
                    o.engineDidNotStart(reason);
                }
            } else if (action.endsWith(".virtuoso.intent.action.ASSET_DELETED")) {
                String uuid = extras.getString("uuid");
                String assetId = extras.getString("assetId");
                for (Observers.IEngineObserver o : observers(Observers.IEngineObserver.class)) {
                    o.assetDeleted(uuid, assetId);
                }
            } else if (action.endsWith(".virtuoso.intent.action.ASSET_EXPIRED")) {
                // The expiry names the asset by its row id only.
                VirtuosoContentBox box = sInstance;
                // If the box is not created yet, or its asset manager was not injected, observers
                // get a null asset; a missing _id is looked up as 0.
                IIdentifier asset = box != null && box.mAssetManager != null
                        ? box.mAssetManager.get(extras.getInt("_id")) : null;
                for (Observers.IEngineObserver o : observers(Observers.IEngineObserver.class)) {
                    o.assetExpired(asset);
                }
            } else if (action.endsWith(".virtuoso.intent.action.ASSET_LICENSE_UPDATE")) {
                IIdentifier file = extras.getParcelable("notification_file");
                // An absent did_fail reads as false, so the license counts as retrieved.
                boolean retrieved = !extras.getBoolean("did_fail");
                for (Observers.IEngineObserver o : observers(Observers.IEngineObserver.class)) {
                    o.assetLicenseRetrieved(file, retrieved);
                }
            } else if (action.endsWith(".PROXY_PORT_UPDATE")) {
                for (Observers.IEngineObserver o : observers(Observers.IEngineObserver.class)) {
                    o.proxyPortUpdated();
                }
            } else if (extras.containsKey("backplane_callback_type")) {
                // Backplane request completions: 0 is success, otherwise the request's failure code.
                int callbackType = extras.getInt("backplane_callback_type");
                // A failure never reports 0. With did_fail set, code 7 gives 7, and code 0, a
                // negative code or no code gives 1; without did_fail the result is 0 whatever the
                // code.
                int result = extras.getBoolean("did_fail") ? Math.max(1, extras.getInt("failure_reason_code")) : 0;
                // An absent failure_reason becomes an empty message rather than null.
                String message = extras.getString("failure_reason", "");
                for (Observers.IBackplaneObserver o : observers(Observers.IBackplaneObserver.class)) {
                    o.requestComplete(callbackType, result, message);
                }
            }
        }

        /**
         * Builds a new list per broadcast by filtering a snapshot of the copy-on-write list by
         * interface, so observers added or removed during delivery do not disturb it. One observer
         * that implements several interfaces appears in each matching list.
         */
        private static <T extends Observers.IObserver> Iterable<T> observers(Class<T> kind) {
            java.util.List<T> list = new java.util.ArrayList<>();
            for (Observers.IObserver o : sObservers) {
                if (kind.isInstance(o)) {
                    list.add(kind.cast(o));
                }
            }
            return list;
        }
    }
}
