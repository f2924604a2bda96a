package com.briridor.virtuososdk.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Messenger;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;
import com.briridor.virtuososdk.backplane.RegisterRequest;
import com.briridor.virtuososdk.backplane.ScheduledRequestWorker;
import com.briridor.virtuososdk.client.IAsset;
import com.briridor.virtuososdk.client.builders.AssetParams;
import com.briridor.virtuososdk.dagger.VirtuosoContextComponent;
import com.briridor.virtuososdk.download.DownloadAssetProvider;
import com.briridor.virtuososdk.download.DownloadProgressManager;
import com.briridor.virtuososdk.download.DownloaderImpl;
import com.briridor.common.utility.SdkSettings;
import com.briridor.virtuososdk.internal.impl.AssetManagerBridge;
import com.briridor.virtuososdk.internal.impl.service.DownloaderServiceClient;
import com.briridor.virtuososdk.internal.impl.service.ServiceCallback;
import com.briridor.virtuososdk.internal.interfaces.IEventInstance;
import com.briridor.virtuososdk.internal.interfaces.IInternalAssetManager;
import com.briridor.virtuososdk.internal.interfaces.IInternalBackplaneSettings;
import com.briridor.virtuososdk.internal.interfaces.IInternalSettings;
import com.briridor.virtuososdk.internal.interfaces.IParsingManager;
import com.briridor.virtuososdk.internal.interfaces.IRegistryInstance;
import com.briridor.virtuososdk.internal.interfaces.IVirtuosoClock;
import com.briridor.virtuososdk.internal.interfaces.autodownload.IInternalPlaylistManager;
import com.briridor.virtuososdk.internal.interfaces.downloader.IDownloader;
import com.briridor.virtuososdk.internal.interfaces.downloader.INotificationUpdateObserver;
import com.briridor.virtuososdk.monitor.IBatteryMonitor;
import com.briridor.virtuososdk.monitor.IConnectivityMonitor;
import com.briridor.virtuososdk.utility.ClientStorageInfo;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import app.backplane.store.DownloadEventStore;
import app.inject.ProvidersInjector;
import app.network7.ConnectivityMonitor;
import app.network7.Logger2;
import app.playlist.PlaylistQueueManager;
import app.session.SessionController;
import app.virtuoso.bridge.AssetParamsHandler;
import app.virtuoso.bridge.ExtendedAssetManager;
import app.virtuoso.bridge.RegistryStore;
import app.virtuoso.bridge.ServerSettingsExt;
import app.virtuoso.bridge.SettingsExt;

/**
 * The SDK's download service. It runs the downloader (DownloaderImpl) over the SDK graph that
 * VirtuosoContextComponent injects, serves clients through VirtuosoServiceStub (IVirtuosoService),
 * runs in the foreground while the app's VirtuosoServiceStarter gives it a notification, and runs
 * time-limited background downloads for DownloadWorker. It also runs the client's manifest parsing
 * requests on its ParsingManager. Broadcasts for the service arrive at ServiceMessageReceiver,
 * which hands them to the running service.
 */
public class VirtuosoService extends Service implements INotificationUpdateObserver {

    /** True while the service runs in the foreground with a notification. */
    public static final AtomicBoolean foregroundServiceActive = new AtomicBoolean(false);

    /** True once the service has been started in the foreground in this process. */
    public static final AtomicBoolean foregroundStarted = new AtomicBoolean(false);

    private static final int FOREGROUND_NOTIFICATION_ID = 3419;

    /** The running service, if any; ServiceMessageReceiver hands broadcasts to it. */
    private static volatile VirtuosoService sInstance;

    // Filled by VirtuosoContextComponent (VirtuosoService_MembersInjector).
    IConnectivityMonitor mConnectivityMonitor;
    IBatteryMonitor mBatteryMonitor;
    DownloadProgressManager mDownloadProgressManager;
    IVirtuosoClock mClock;
    IInternalSettings mSettings;
    ClientStorageInfo mStorageInfo;
    IRegistryInstance mRegistry;
    IInternalAssetManager mAssetManager;
    IEventInstance mEventInstance;
    IInternalBackplaneSettings mBackplaneSettings;
    IParsingManager mParsingManager;
    IInternalPlaylistManager mPlaylistManager;

    // Filled by the app's providers graph (VirtuosoServiceInjector).
    ExtendedAssetManager requestHandler;
    ServerSettingsExt backplaneClient;
    Logger2 serviceCallbacks;
    SessionController eventSink;
    ConnectivityMonitor serviceHelper;
    DownloadEventStore settings;
    AssetParamsHandler taskRunner;
    PlaylistQueueManager notifier;
    RegistryStore registry;
    SettingsExt scheduler;

    private final VirtuosoServiceStub stub = new VirtuosoServiceStub();
    private volatile IDownloader downloader;
    private String authority;
    private Notification foregroundNotice;
    private HandlerThread workThread;
    private Handler workHandler;
    private ContentObserver flushObserver;
    private ContentObserver queueObserver;
    private BroadcastReceiver batteryReceiver;
    private SettableFuture<DownloaderServiceClient.ServiceResult> backgroundDownload;
    private final Object backgroundLock = new Object();
    private IRegistryInstance.RegistryLoadedObserver registryObserver;
    private boolean destroyed;

    @Override
    public void onCreate() {
        super.onCreate();
        CnCLogger.Log.initialise(getApplicationContext());
        CommonUtil.initializeSDK(this);
        authority = CommonUtil.getAuthority(this);
        VirtuosoContextComponent component = CommonUtil.getDIContextComponent();
        if (component != null) {
            component.inject(this);
        } else {
            CnCLogger.Log.e("download service created without the SDK graph; downloads will not run");
        }
        // The app's providers graph fills the bridge fields (requestHandler, serviceCallbacks ...).
        ProvidersInjector appGraph = CommonUtil.getDiComponent();
        if (appGraph != null) {
            appGraph.injectService(this);
        }
        if (requestHandler != null) {
            SdkSettings.applyClientSettings(new AssetManagerBridge(requestHandler));
        }
        if (mParsingManager != null) {
            // Parses that did not complete before the service last stopped are picked up again.
            mParsingManager.checkOutstandingTasks(false);
        }
        workThread = new HandlerThread("VirtuosoServiceWork");
        workThread.start();
        workHandler = new Handler(workThread.getLooper());
        stub.setService(this);
        sInstance = this;

        if (mRegistry != null) {
            // The downloader reads its start state and paths from the registry, so it is built
            // once the registry has loaded.
            if (mRegistry.isLoaded()) {
                workHandler.post(this::startDownloader);
            } else {
                registryObserver = new IRegistryInstance.RegistryLoadedObserver() {
                    @Override
                    public void registryLoaded() {
                        mRegistry.removeObserver(this);
                        workHandler.post(VirtuosoService.this::startDownloader);
                    }
                };
                mRegistry.addObserver(registryObserver);
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            Notification notice = VirtuosoForegroundServiceHandler.extractNotification(intent);
            if (notice != null) {
                enterForeground(notice);
            }
            // Manifest parsing requests of the client (ParsingServiceManager, ParserServiceBridge).
            if (intent.getBooleanExtra("manifest_parsing", false) && mParsingManager != null) {
                AssetParams params = intent.getParcelableExtra("asset_params");
                if (params != null) {
                    mParsingManager.startParsingTask(params);
                }
            }
        }
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Clients observing a parse bind with OBSERVE_PARSER and talk to the parsing manager's
        // client handler through a Messenger; every other bind gets the service interface.
        if (intent != null && "com.briridor.virtuososdk.intent.action.OBSERVE_PARSER".equals(intent.getAction())
                && mParsingManager != null) {
            return new Messenger(mParsingManager.getClientObserverHandler()).getBinder();
        }
        return stub;
    }

    @Override
    public void onDestroy() {
        sInstance = null;
        stub.setService(null);
        completeBackgroundDownload(new DownloaderServiceClient.ServiceResult(ServiceCallback.REMOTE_SERVICE_NOT_RUNNING, "Service stopped"));
        if (registryObserver != null) {
            mRegistry.removeObserver(registryObserver);
        }
        synchronized (this) {
            destroyed = true;
            if (flushObserver != null) {
                getContentResolver().unregisterContentObserver(flushObserver);
            }
            if (queueObserver != null) {
                getContentResolver().unregisterContentObserver(queueObserver);
            }
            if (batteryReceiver != null) {
                try {
                    unregisterReceiver(batteryReceiver);
                } catch (IllegalArgumentException ignored) {
                }
            }
            IDownloader dm = downloader;
            downloader = null;
            if (dm != null) {
                if (mConnectivityMonitor != null) {
                    mConnectivityMonitor.removeObserver(dm);
                }
                dm.cleanup(null);
            }
        }
        if (mParsingManager != null) {
            mParsingManager.releaseObservers();
            mParsingManager.cleanup();
        }
        foregroundServiceActive.set(false);
        if (workThread != null) {
            workThread.quitSafely();
        }
        super.onDestroy();
    }

    /**
     * Builds the downloader over the injected graph and joins it to the monitors and the queue.
     */
    private synchronized void startDownloader() {
        if (destroyed || downloader != null || mSettings == null) {
            return;
        }
        DownloadAssetProvider provider = new DownloadAssetProvider(this, mAssetManager, mSettings, mRegistry, mStorageInfo);
        DownloaderImpl dm = new DownloaderImpl(this, authority, mDownloadProgressManager, provider, mBatteryMonitor,
                mSettings, mBackplaneSettings, mRegistry, mEventInstance, mAssetManager);
        mDownloadProgressManager.setNotificationUpdateObserver(this);
        if (mConnectivityMonitor != null) {
            mConnectivityMonitor.addObserver(dm);
        }

        batteryReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                IDownloader current = downloader;
                if (current == null) {
                    return;
                }
                if (Intent.ACTION_POWER_CONNECTED.equals(intent.getAction())) {
                    current.onPowerConnected();
                } else if (Intent.ACTION_POWER_DISCONNECTED.equals(intent.getAction())) {
                    current.onPowerDisconnected();
                } else if (mBatteryMonitor != null) {
                    current.onBatteryLevelChanged(mBatteryMonitor.getLevel());
                }
            }
        };
        IntentFilter batteryFilter = new IntentFilter(Intent.ACTION_BATTERY_LOW);
        batteryFilter.addAction(Intent.ACTION_BATTERY_OKAY);
        batteryFilter.addAction(Intent.ACTION_POWER_CONNECTED);
        batteryFilter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        registerReceiver(batteryReceiver, batteryFilter);

        // The client's queue flush (Assets.flush) is bracketed by these two notifications.
        flushObserver = new ContentObserver(workHandler) {
            @Override
            public void onChange(boolean selfChange, Uri uri) {
                IDownloader current = downloader;
                if (current == null || uri == null) {
                    return;
                }
                if (uri.getPath() != null && uri.getPath().endsWith("/flush_complete")) {
                    current.FlushEnd();
                } else {
                    current.FlushBegin();
                }
            }
        };
        getContentResolver().registerContentObserver(Uri.parse("content://" + authority + "/downloads/flush"), false, flushObserver);
        getContentResolver().registerContentObserver(Uri.parse("content://" + authority + "/downloads/flush_complete"), false, flushObserver);

        // Changes to the download queue may bring a new item for an idle downloader.
        queueObserver = new ContentObserver(workHandler) {
            @Override
            public void onChange(boolean selfChange) {
                IDownloader current = downloader;
                if (current != null) {
                    current.NewItem();
                }
            }
        };
        getContentResolver().registerContentObserver(Uri.parse("content://" + authority + "/queue"), true, queueObserver);

        downloader = dm;
        dm.InitializationComplete();
    }

    /**
     * @return the downloader, or null until the registry has loaded
     */
    public IDownloader getDownloader() {
        return downloader;
    }

    /**
     * Downloads were paused by the client: a foreground service that is no longer downloading
     * leaves the foreground.
     */
    public void handlePauseRequest() {
        if (foregroundServiceActive.get()) {
            stopForegroundService();
        }
    }

    /**
     * Downloads are allowed again (authenticated and enabled): a service started in the foreground
     * before goes back into the foreground with its last notification.
     */
    public void enableDownloads() {
        if (foregroundStarted.get() && !foregroundServiceActive.get() && foregroundNotice != null) {
            enterForeground(foregroundNotice);
        }
        IDownloader dm = downloader;
        if (dm != null) {
            dm.Resume();
        }
    }

    /**
     * The device is authenticated with the backplane: sends the outstanding backplane requests and,
     * if asked, syncs.
     *
     * @param sync  run a backplane sync
     * @param force force the sync even if one ran recently
     */
    public void onBackplaneAuthenticated(boolean sync, boolean force) {
        ScheduledRequestWorker.scheduleRequests(this);
        if (sync) {
            ScheduledRequestWorker.scheduleSync(this, force, false, false);
        }
    }

    /**
     * Runs the downloader in the background for at most the given time (DownloadWorker's window).
     * The future completes with SUCCESS when the time is up, CANCELLED when cancelled,
     * SWITCH_FOREGROUND when the service enters the foreground meanwhile.
     *
     * @param durationSeconds the length of the background window
     */
    public ListenableFuture<DownloaderServiceClient.ServiceResult> startBackgroundDownload(int durationSeconds) {
        final SettableFuture<DownloaderServiceClient.ServiceResult> future = SettableFuture.create();
        final SettableFuture<DownloaderServiceClient.ServiceResult> previous;
        synchronized (backgroundLock) {
            previous = backgroundDownload;
            backgroundDownload = future;
        }
        if (previous != null) {
            previous.set(new DownloaderServiceClient.ServiceResult(ServiceCallback.SUCCESS, "OK"));
        }
        IDownloader dm = downloader;
        if (dm != null) {
            dm.Resume();
        } else if (mRegistry == null || mRegistry.isLoaded()) {
            workHandler.post(this::startDownloader);
        }
        final Runnable windowEnd = new Runnable() {
            @Override
            public void run() {
                future.set(new DownloaderServiceClient.ServiceResult(ServiceCallback.SUCCESS, "OK"));
            }
        };
        workHandler.postDelayed(windowEnd, TimeUnit.SECONDS.toMillis(durationSeconds));
        future.addListener(new Runnable() {
            @Override
            public void run() {
                workHandler.removeCallbacks(windowEnd);
                boolean windowOpen;
                synchronized (backgroundLock) {
                    if (backgroundDownload == future) {
                        backgroundDownload = null;
                    }
                    windowOpen = backgroundDownload != null;
                }
                // Outside the foreground the downloader stops with the background window.
                IDownloader current = downloader;
                if (current != null && !windowOpen && !foregroundServiceActive.get()) {
                    current.Pause();
                }
            }
        }, workHandler::post);
        return future;
    }

    private void completeBackgroundDownload(DownloaderServiceClient.ServiceResult result) {
        SettableFuture<DownloaderServiceClient.ServiceResult> future;
        synchronized (backgroundLock) {
            future = backgroundDownload;
            backgroundDownload = null;
        }
        if (future != null) {
            future.set(result);
        }
    }

    /**
     * @param ignoreDownloading true to allow stopping while a download is running
     * @return true if the service is in the foreground and may leave it
     */
    public boolean canStopForeground(boolean ignoreDownloading) {
        if (!foregroundServiceActive.get()) {
            return false;
        }
        IDownloader dm = downloader;
        // Engine status 0 is an active download.
        return ignoreDownloading || dm == null || dm.state() != 0;
    }

    /**
     * Leaves the foreground and removes the notification; the service keeps running.
     */
    public void stopForegroundService() {
        if (foregroundServiceActive.getAndSet(false)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                stopForeground(STOP_FOREGROUND_REMOVE);
            } else {
                stopForeground(true);
            }
        }
    }

    private void enterForeground(Notification notice) {
        foregroundNotice = notice;
        if (foregroundServiceActive.get()) {
            NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (nm != null) {
                nm.notify(FOREGROUND_NOTIFICATION_ID, notice);
            }
            return;
        }
        try {
            startForeground(FOREGROUND_NOTIFICATION_ID, notice);
            foregroundServiceActive.set(true);
            foregroundStarted.set(true);
            completeBackgroundDownload(new DownloaderServiceClient.ServiceResult(ServiceCallback.SWITCH_FOREGROUND, "Switched to foreground"));
        } catch (RuntimeException e) {
            CnCLogger.Log.e("Could not enter the foreground", e);
        }
    }

    /**
     * The progress manager reports a change the foreground notification may show: the app's
     * service starter is asked to build a new notification for it (it answers with
     * SERVICE_NOTIFICATION_UPDATE to ServiceMessageReceiver).
     */
    @Override
    public void updateForegroundNotification(String action, Bundle extras, IAsset file) {
        Class starter = CommonUtil.getServiceStarterClass(this);
        if (starter == null) {
            return;
        }
        Intent reason = new Intent(action);
        if (extras != null) {
            reason.putExtras(extras);
        }
        if (file != null) {
            reason.putExtra("virtuoso_file", file);
        }
        Intent update = new Intent("virtuoso.intent.action.SERVICE_NOTIFICATION_UPDATE");
        update.setComponent(new ComponentName(this, starter));
        update.putExtra("com.briridor.virtuoso.ForegroundNotificationReason", reason);
        sendBroadcast(update);
    }

    /**
     * Handles a broadcast for the service (see ServiceMessageReceiver).
     */
    void handleMessage(Intent intent) {
        final String action = intent.getAction();
        if (action == null) {
            return;
        }
        final Bundle extras = intent.getExtras();
        final IDownloader dm = downloader;
        if (action.equals("virtuoso.intent.action.SERVICE_NOTIFICATION_UPDATE")) {
            Notification notice = VirtuosoForegroundServiceHandler.extractNotification(intent);
            if (notice != null && foregroundServiceActive.get()) {
                enterForeground(notice);
            }
        } else if (action.endsWith(".virtuoso.intent.action.SETTING_CHANGED")) {
            if (dm != null && extras != null) {
                dm.SettingChange(extras.getInt("flags"));
            }
        } else if (action.endsWith(".virtuoso.intent.action.DESTINATION_PATH_CHANGED")) {
            if (dm != null) {
                dm.RetryOnStorageChange();
            }
        } else if (action.endsWith(".virtuoso.intent.action.ASSET_DELETED")
                || action.endsWith(".virtuoso.intent.action.ASSET_EXPIRED")) {
            if (dm != null) {
                dm.ItemRemoved(action.endsWith("ASSET_DELETED"));
            }
        } else if (action.endsWith("virtuoso.intent.action.ENABLE_DOWNLOAD_REQUEST")) {
            enableDownloads();
        } else if (action.endsWith("virtuoso.intent.action.DISABLE_DOWNLOAD_REQUEST")) {
            handlePauseRequest();
            if (dm != null) {
                dm.Pause();
            }
        } else if (action.endsWith(".virtuoso.intent.action.BACKPLANE_STARTUP_REQUEST")
                || action.endsWith(".virtuoso.intent.action.BACKPLANE_UPDATED")) {
            // startup registers a device that is not registered yet; the sync then runs for a registered one
            if (action.endsWith("BACKPLANE_STARTUP_REQUEST")
                    && CommonUtil.getDIAssetHelper().getBackplaneSettings().getBackplaneAuthenticationStatus() <= 0) {
                new RegisterRequest(true, false).executeToJson(this, extras != null ? extras : new Bundle());
            }
            onBackplaneAuthenticated(true, action.endsWith("BACKPLANE_STARTUP_REQUEST"));
        } else if (action.endsWith("virtuoso.intent.action.BACKPLANE_REQUEST_FAILURE")) {
            ScheduledRequestWorker.scheduleRequests(this);
        } else if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
            CnCLogger.Log.d("service message not handled by the download service: " + action);
        }
    }

    /**
     * Receiver named in the SDK's broadcasts to the service (settings, backplane, deletion,
     * notification updates). It hands each broadcast to the running service.
     */
    public static class ServiceMessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, final Intent intent) {
            final VirtuosoService service = sInstance;
            if (service == null) {
                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                    CnCLogger.Log.d("service message without a running download service: " + intent.getAction());
                }
                return;
            }
            service.workHandler.post(new Runnable() {
                @Override
                public void run() {
                    service.handleMessage(intent);
                }
            });
        }
    }
}
