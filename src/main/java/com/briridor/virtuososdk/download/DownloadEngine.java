/*
 * Runs queued asset downloads. Public calls such as stop, pause and cancel become Messages stored
 * by addMessage, and the do* handlers read the engine state in status to kill, resume or switch
 * the DownloadThread held in activeMessage. A DownloadThread checks permissions through
 * checkPermissions, then either fetches a single file over HttpURLConnection with Range resume or
 * hands segments to SegmentScheduler workers on executor. Every read first reserves bytes against
 * the shared cell and storage quota counters in DownloadSession and returns whatever it did not
 * use. Segment progress travels as QueuedTask messages to dataStore, ordered by TaskKey
 * dependencies in pendingItems under queueLock.
 */
package com.briridor.virtuososdk.download;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import app.virtuoso.bridge.ExtendedAssetManager;
import app.virtuoso.bridge.RegistryStore;
import app.virtuoso.bridge.ServerSettingsExt;
import app.virtuoso.bridge.SettingsExt;
import com.briridor.common.utility.Logger2;
import com.briridor.virtuososdk.backplane.ScheduledRequestWorker;
import com.briridor.virtuososdk.internal.interfaces.IEngVSegmentedFile;
import com.briridor.virtuososdk.internal.interfaces.concurrent.CnCReentrantLock;
import com.briridor.virtuososdk.internal.interfaces.concurrent.OrderedBlockingDeque;
import com.briridor.virtuososdk.utility.CommonUtil;
import app.executor.CnCThreadPoolExecutor;
import app.executor.DependantThreadPoolExecutor;
import app.executor.Labeled;
import app.executor.NamedThreadFactory;
import engine.AbortSignal;
import engine.Download;
import engine.DownloadListener;
import app.backplane.store.DownloadEventStore;
import app.session.DownloadItem;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;
import app.network7.ConnectivityMonitor;
import network.NetworkLogger;
import app.status.ComponentInitializer;
import net.ralmero.SocketFactoryProvider;
import android.os.Parcelable;
import android.text.TextUtils;
import app.session.Asset2;
import com.briridor.common.utility.Logger;
import com.briridor.virtuososdk.client.IAssetPermission;
import com.briridor.virtuososdk.client.IIdentifier;
import com.briridor.virtuososdk.interfaces.toolkit.VirtuosoContentBox;
import app.executor.PrioritizedTask;
import app.executor.Transformer;
import downloader.DownloadEngineStatus;
import app.pelvara.DownloadStatus;
import network.BatteryMonitor;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;
import android.database.Cursor;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import com.briridor.virtuososdk.client.IAsset;
import com.briridor.virtuososdk.client.ISegmentedAsset;
import com.briridor.virtuososdk.internal.interfaces.IEngVFile;
import downloaders.AbstractDownloader;
import engine.CleanupListener;
import engine.DownloadEventSink;
import engine.RateMeter;
import files.DownloadableFile;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ThreadPoolExecutor;
import com.briridor.common.utility.ErrorCodeMapper;
import app.neterror.DownloadError;
import app.neterror.NetworkError;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Date;
import java.util.concurrent.atomic.AtomicInteger;
import network.BatteryInfo;
import app.network7.MemoryProbe;
import network.NetworkHelper;
import storage.StorageMonitor;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.net.ssl.SSLProtocolException;
import javax.net.ssl.SSLSocketFactory;
import java.io.FileOutputStream;
import bandwidth.BandwidthMonitor;
import java.io.BufferedInputStream;
import java.net.SocketException;
import android.net.Uri;
import com.briridor.common.utility.SdkSettings;
import downloads.DownloadOptions;
import java.net.URLConnection;
import java.util.HashSet;
import java.util.Set;
import javax.net.ssl.HttpsURLConnection;
import probe.NetworkProbe;
import android.content.ContentValues;
import android.net.TrafficStats;
import com.briridor.virtuososdk.backplane.data.AssetPermissionResponse;
import app.executor.AbstractDependantTask;
import app.backplane2.ServerResponse;
import ad.provider.DendContract;
import download.sync.DownloadSync;
import engine.EngineCallback;
import app.executor.IdentifiedRunnable;
import java.util.Collections;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import android.os.Process;

/**
 * Serves as the engine facade, the listener for engine events and the rejection handler of its
 * pools. A rejected task is handed to secondaryExecutor, wrapped in LockedResubmitTask, unless the
 * message handler is shutting down. Engine states are small ints kept in status; the log messages
 * treat 0 as downloading, 1 as idle, 2 as paused, 4 as blocked, 5 as errored and 6 as unlicensed.
 */
public final class DownloadEngine implements Download, EngineEventListener, RejectedExecutionHandler {

    /**
     * Last network state the engine has seen. checkPermissions compares it with the live network
     * to decide whether to call onConnectivityChange, which replaces it. A type of 0 is treated as
     * a cellular connection, which is charged against the cell quota.
     */
    private ConnectivityMonitor.NetworkState listener;


    /*============================================*/
    // DownloadState class
    /*============================================*/
    public static class DownloadState {
        /**
         * Set when a stop is requested for the download that uses this state. isActive returns it;
         * when it is set, downloadItem2 and the read loop turn stopReason and errorCount into a
         * result through mapStopCode.
         */
        private volatile boolean aborted = false;
		//if the download gets stopped before it finishes, this is the reason
		int stopReason = 0;

        /**
         * Passed as the second argument of mapStopCode. With stopReason 0, the values 2, 3 and 4
         * select results 15, 16 and 17.
         */
        int errorCount = 0;


        /**
         * Clears all three fields together so that a stop handled for one download does not carry
         * into the next. downloadItem2, the read loop and run call it after a result has been
         * produced.
         */
        synchronized void reset() {
            aborted = false;
            stopReason = 0;
            errorCount = 0;
        }

        /**
         * Returns the aborted flag; callers treat true as a pending stop request.
         */
        public synchronized boolean isActive() {
            return aborted;
        }

		/**
		 * Writes only the flag; stopReason and errorCount keep their values until reset runs.
		 */
		public synchronized  void setAborted(boolean isAborted) {
			this.aborted = isAborted;
			
		}


    }

    /**
     * Counters shared between the engine and its download threads. finished is set for the length
     * of a transfer attempt. totalBytes holds what the last attempt gained: bytes from download,
     * or the change in asset time in some retry branches. count holds consecutive failed attempts,
     * which drive the pause and the give-up limit in downloadWithRetries.
     */
    private static class ByteCounter {
        boolean finished = false;
		long totalBytes = 0;   // long is needed since it could be > 2gb
        int count = 0;

		/**
		 * addBytes and add perform the same synchronized increment; downloadFragment uses addBytes
		 * for the bytes a fragment gained beyond its resumed length.
		 */
		public synchronized void addBytes(long bytesRead) {
			totalBytes += bytesRead;
		}

        public synchronized void add(long bytes) {
            this.totalBytes += bytes;
        }
    }


    /**
     * Predicate behind lockHandle. It is built with the engine's live pendingItems list, so each
     * key that segment workers add or remove under queueLock is visible on the next test without
     * any copying.
     */
    static class DependencyChecker implements CnCReentrantLock.Predicate {

        private List dependencies;
		
		public DependencyChecker(List /*<TaskKey>*/ dependencies) {
			this.dependencies = dependencies;
		}
		
		/**
		 * A cancelable key is held back while any pending key it canSupersede is still listed, and
		 * the first such key ends the scan with false. Keys that are not cancelable pass at once.
		 * Example: if canSupersede holds for a pending TaskKey(42, 15), the test fails until the
		 * worker for segment 42 removes that key in its finally block.
		 */
		public boolean areDependenciesComplete(TaskKey key) {
			if (key.isCancelable()) {
			   for(Iterator dit = dependencies.iterator(); dit.hasNext();) {
			       TaskKey d = (TaskKey)dit.next();
			       if (key.canSupersede(d)) {
			           Logger2.debug("Dependancy : " + d + " not yet complete for " + key);
			           return false;
			       }
			   }
			   Logger2.debug("Dependancies for " + key + "completed ");
			}
			return true;
		}
		
		
		
		/**
		 * Adapter for CnCReentrantLock. The argument must be a TaskKey; any other object makes the
		 * cast throw ClassCastException.
		 */
		@Override
		public boolean test(Object arg) {
			return areDependenciesComplete((TaskKey) arg);
		}
    }

    /**
     * Per-download state shared by the engine and its threads. In the code the numeric fields act
     * as quota counters: averageSpeed is the allowed storage, lastSpeed the storage counted as
     * used, lastSpeed2 the storage reserved, peakSpeed the allowed cell data, totalSpeed the cell
     * data used and bytesDownloaded the cell data reserved. errorCount and lastUpdate batch cell
     * usage reports in updateCellQuota. retryCount is the maximum segment error count, and
     * startTime is the nanoTime of the last storage quota reload.
     */
    protected static final class DownloadSession {
		/**
		 * the Context the download is running in
		 */
		Context context;

		/**
		 * name The name of this instance used in Logging
		 */
		String name;

		/**
		 * store The Virtuoso Data Store
		 */
		ExtendedAssetManager store;

		/**
		 * listener Download Listener for this download session
		 */
		DownloadListener listener;
		
		/**
		 * Cell Config used for network conditions
		 */
		CellConfig cellConfig;
		
		/**
		 * Download Start Time
		 */
		long startTime;

		
		/**cancelled This flag will be set to true when a download is Cancelled*/
		boolean cancelled = false;
		
		/**
		 * The current retry Count
		 */
		int retryCount = 0;
		
			/**
		 * The average speed for a download
		 */
		double averageSpeed = 0;
		
		/**
		 * The peak speed for a download
		 */
		double peakSpeed = 0;
		
		/**
		 * The last reported speed for a download
		 */
		double lastSpeed = 0;
		/**
		 * The last reported speed for a download
		 */
		double lastSpeed2 = 0;
		
		/**
		 * the sum total of the speed of the download
		 */
		double totalSpeed = 0;
		
		/**
		 * The amount of bytes downloaded
		 */
		double bytesDownloaded = 0;
		
		/**
		 * The total number of errors for the session
		 */
		int errorCount = 0;
		
		/**
		 * timestamp of the time of the last updated (rate based)
		 */
		long lastUpdate = 0;


        /**
         * Flipped by the first awaitInitialSpeed call, so only that caller waits for a first
         * reservation.
         */
        AtomicBoolean cancelled2 = new AtomicBoolean(false);
		/**
		 * Guards the storage counters (averageSpeed, lastSpeed, lastSpeed2 and startTime), which
		 * hasStorageFor, getAvailableStorage, releaseReservedStorage and awaitInitialSpeed read
		 * under it. The cell counters are guarded by the engine's synchronized methods instead.
		 */
		final ReentrantLock lock = new ReentrantLock ();
        /**
         * Signalled by releaseReservedStorage each time reserved storage is handed back.
         */
        final Condition condition = lock.newCondition();

        /**
         * connectTimer measures throughput for the drop check in the read loop and is exposed
         * through getStorageGate. readTimer is exposed through getEngineStatus. Both are built
         * without a window limit.
         */
        ResourceGate connectTimer = new ResourceGate();
        ResourceGate readTimer = new ResourceGate();
		/**
		 * A 15 second window: once 15,000 ms of active time has built up, the next addBytes zeroes
		 * the counters, so getRate reflects roughly the last 15 s. It is exposed through
		 * getAuthGate.
		 */
		ResourceGate rateWindow = new ResourceGate(15 * 1000);

		/**
		 * awaitInitialSpeed waits on this condition in 100 ms slices, so it keeps polling the
		 * counter even when no signal arrives.
		 */
		final Condition wakeSpeed = lock.newCondition();
				
		/**
		 * Recreates the three gates with the same settings as the field initializers.
		 */
		DownloadSession() {
			
			connectTimer = new ResourceGate();
			readTimer = new ResourceGate();		
			rateWindow = new ResourceGate( 15000L );
		}

    }


    /**
     * Session of the primary download. Secondary downloads get their own DownloadSession, which
     * shares this session's context, store and CellConfig.
     */
    private DownloadSession session;

	/**
	 * The executor used for general download processing.
	 */
	ExecutorService executor;
	/**
	 * Runs the LockedResubmitTask instances created by rejectedExecution, so a rejected task is
	 * resubmitted from this pool's thread. cleanup shuts it down together with executor.
	 */
	ExecutorService secondaryExecutor;		// for resubmitting runnables
	/**
	 * Pool for the SegmentTask messages submitted by dispatchMessage. checkRecoverDownloader
	 * rebuilds it as a DependantThreadPoolExecutor over a fresh queue, and cleanup shuts it down
	 * gracefully.
	 */
	CnCThreadPoolExecutor dataStore;		// update thread pool

    /**
     * Work queue that dataStore uses after recovery; purgeItems walks it under queueLock to drop
     * or mark queued tasks.
     */
    OrderedBlockingDeque queue;

    /**
     * Guards pendingItems and purges of queue; segment workers, purgeItems and LockedResubmitTask
     * all take it.
     */
    CnCReentrantLock queueLock;
    /**
     * Condition whose waiters go on once DependencyChecker passes for their key; purgeItems
     * signals it after removing keys.
     */
    CnCReentrantLock.PredicateCondition lockHandle;

    /**
     * Current engine state and extras. changeStatus updates it and reports a separate copy to the
     * listener.
     */
    VirtuosoEngineStatus status = null;
    /**
     * Holds the battery_threshold setting that checkPermissions reads; restoreState and
     * onBatteryLow refresh it from assetStore.
     */
    private Bundle extras = new Bundle();
	/**
	 * The primary DownloadThread, or null. Kill requests, header updates and the routing in
	 * onSegmentUpdate all read it.
	 */
	private final AtomicReference<DownloadThread> activeMessage = new AtomicReference<DownloadThread>(null);
	/**
	 * The running secondary DownloadThread, or null. onSecondaryDownload waits on stateCondition
	 * while it is set and clears it when that download finishes.
	 */
	private final AtomicReference<DownloadThread> errorRef = new AtomicReference<DownloadThread>(null);

    /**
     * User pause flag. While it is set checkPermissions returns 5; isDownloading returns it, and
     * doResume clears it on an internal resume.
     */
    private boolean paused = false;

    /**
     * Upper bound for every retry counter in DownloadThread. It is a static field, so a change
     * applies to all engines in the process.
     */
    static public Integer maxRetries = 3;
    /**
     * Supplies quotas, the item bundle, the progress configuration and the check for queued items.
     */
    private AbortSignal listener3;
	
	/**
	 * Keeps count of how many active threads this class currently handling
	 */
	int activeCount = 0;
    /**
     * Execution listener for the pools; cleanup marks it shut down and then clears it.
     */
    PoolListener listener2;
    private RegistryStore featureFlagStore;
    private SettingsExt assetStore;
    private ServerSettingsExt licenseChecker;
    private DownloadEventStore permissionStore;
	/**
	 * Wall-clock time of the last connectivity change, written by onConnectivityChange.
	 */
	private long bytesAccounted = 0L;
	
	/**
	 * Keeps the time of the last dispatch Update event
	 */
	long lastUpdateTime = 0;

    /**
     * SocketFactoryProvider shared by all DownloadThreads of this engine. The first thread
     * constructed creates it and later threads reuse it.
     */
    private SocketFactoryProvider assetDescriptor = null;
	
	// listeners for this class
	private final List listeners = new ArrayList<>();
    /**
     * Monitor for addMessage, onStop and onPause, so the check for a pending delay and the adding
     * of a message happen as one step.
     */
    private final Object lock = new Object();
    /**
     * TaskKeys of segment work that was submitted but has not finished. Segment workers add and
     * remove keys, purgeItems removes the keys of purged tasks, and DependencyChecker reads the
     * same list.
     */
    List pendingItems = new ArrayList<>();
    List activeRequests = new ArrayList<>();

    /**
     * Latest headers from setHeaders. Each DownloadThread copies it when constructed, and
     * setHeaders also pushes it to the active thread.
     */
    private Bundle pendingBundle = null;
    DownloadState state = new DownloadState();
    private NetworkLogger logger;

    ByteCounter byteCounter = new ByteCounter();

    /**
     * Looper thread for messageHandler; it is started in the constructor and quit at the end of
     * cleanup.
     */
    private HandlerThread messageThread = new HandlerThread("DownloaderMessages");
    private Handler messageHandler;
	private CnCReentrantLock stateLock;			// to make sure we do one secondary download at a time
    /**
     * Signalled when errorRef is cleared, so a waiting secondary download can start.
     */
    private Condition stateCondition;

    private final AtomicReference pendingThread = new AtomicReference<>(null);

    DownloadState downloadState = new DownloadState();

    /**
     * Battery source for checkPermissions; a negative level is treated as a full battery.
     */
    private BatteryMonitor batteryInfo;

	/**
	 * The what value of the status update posted by postStatusUpdate and removed in cleanup.
	 */
	private static final int UPDATE_MSG = 1;

	/**
	 * The what value of delayed messages. onPause also adds a message with this value and a 1000
	 * argument through addMessage, and the value equals the stop message type created by
	 * newMessage(2).
	 */
	private static final int DELAYED_MSG = 2;

	private AbortSignal abortSignal;

    CnCThreadPoolExecutor downloadPool;

    private SettingsExt settings;

    private DownloadSession downloadSession;

    private Condition condition;

	private DownloadOptions options;

	private RegistryStore registry;

	private DownloadEventStore eventStore;

	private NetworkProbe networkProbe;

    /**
     * The order matters. The message thread must be started before getLooper so the handler has a
     * looper. The DependencyChecker is built over pendingItems, which the field initializers have
     * already created. The current network is read once so that the first checkPermissions call
     * can detect a change. A failed thread start is only logged.
     */
    public DownloadEngine(Context context, String name, DownloadListener listener, AbortSignal result, NetworkLogger logger, SettingsExt assetStore, ServerSettingsExt licenseChecker, RegistryStore featureFlagStore, DownloadEventStore permissionStore, ExtendedAssetManager store) {
        try {
            messageThread.start();
        } catch (IllegalStateException e) {
            Logger2.critical("Failed to start message handler thread on downloader. Nothing will download");
        }
        messageHandler = new EngineHandler(messageThread.getLooper());
        session = new DownloadSession();
        session.store = store;
        session.listener = listener;
        listener3 = result;
        session.name = name;
        session.context = context;
        status = new VirtuosoEngineStatus();
        this.featureFlagStore = featureFlagStore;
        this.assetStore = assetStore;
        this.licenseChecker = licenseChecker;
        this.permissionStore = permissionStore;
        this.listener = CommonUtil.getSettings().getConnectivityMonitor().getActiveNetwork(session.context);
        this.logger = logger;
        this.queue = new OrderedBlockingDeque();
        this.queueLock = new CnCReentrantLock();
        this.lockHandle = queueLock.newPredicateCondition(new DependencyChecker(this.pendingItems));
        this.stateLock = new CnCReentrantLock();
        this.stateCondition = stateLock.newCondition();

        //register for updates from the component initializer
        CommonUtil.initBackgroundProcessing(context);
        // Runs initSecurityStore again each time the component initializer notifies its observers.
        ComponentInitializer.registerObserver(context, () -> DownloadEngine.this.initSecurityStore());
    }

    /**
     * Builds a Message with only what set; obj, arg1 and arg2 stay null and zero.
     */
    private Message newMessage(int type) {
        return createMessage(type, null, 0, 0);
    }

    /**
     * In states 0, 4 and 5 the engine calls onResume and then onComplete; in any other state
     * nothing happens. The method returns true in every case.
     */
    private boolean doFlushEnd() {

        if (Logger2.isLoggable(3)) {
            Logger2.debug("com.briridor.virtuososdk.DefaultMessageHandler c[ " + session.name + "] doFlushEnd+");
        }
        final int status = this.status.getState();
        if ((status == 0)
                || (status == 4)
                || (status == 5)) {

            onResume();
            onComplete();
        }


        if (Logger2.isLoggable(3)) {
            Logger2.debug("com.briridor.virtuososdk.DefaultMessageHandler c[ " + session.name + "] doFlushEnd-");
        }
        return true;
    }

    /**
     * Cell bytes still free: allowed minus used minus reserved. Example: allowed 1000, used 600
     * and reserved 300 give 100. The read loop tries to reserve this remainder when a full buffer
     * does not fit.
     */
    private synchronized double availableQuota() {
        return session.peakSpeed - session.totalSpeed - session.bytesDownloaded;
    }


    /**
     * In state 0 the pending stop message is removed and the active thread gets kill code 517, a
     * code that handleKillCodes ignores. If that throws, or in any other state, the method ends
     * with onComplete instead.
     */
    private boolean doFlushStart() {
        if (Logger2.isLoggable(3)) {
            Logger2.debug("com.briridor.virtuososdk.DefaultMessageHandler c[ " + session.name + "] doFlushStart+");
        }
        final int status = this.status.getState();
        boolean sendCompletedMessage = false;
        stateCheck:
        {
            // The break in case 0 leaves only the switch, so the info log below still runs for
            // state 0 and for states 1 to 6. Only unknown states skip the log, through break
            // stateCheck.
            switch (status) {
                case 0:

                    try {

                        onStart();
                        DownloadThread currentDownload = (DownloadThread) activeMessage.get();
                        if (currentDownload != null) {
                            currentDownload.killDownload(517, this);
                        }
                        sendCompletedMessage = false;
                    } catch (Exception e) {
                        if (Logger2.isLoggable(3))
                            Logger2.debug("com.briridor.virtuososdk.DefaultMessageHandler Exception on sending kill", e);
                        sendCompletedMessage = true;
                    }

                    break;
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                    sendCompletedMessage = true;
                    break;
                default:
                    sendCompletedMessage = true;
                    break stateCheck;
            }
            if (Logger2.isLoggable(4))
                Logger2.info("Not a valid state for requesting sending kill:" + this.status.getState());
        }

        if (Logger2.isLoggable(3)) {
            Logger2.debug("com.briridor.virtuososdk.DefaultMessageHandler c[ " + session.name + "] doFlushStart-");
        }

        if (sendCompletedMessage) {
            onComplete();
        }
        return true;
    }

    private Message createMessageWithArgs(int type, int iarg1) {

        return buildMessage(type, iarg1);
    }

    /**
     * Reacts to an asset deletion according to the engine state; every path returns true.
     */
    private boolean doDeletionComplete(int id) {
        if (Logger2.isLoggable(3))
            Logger2.debug("com.briridor.virtuososdk.DefaultMessageHandler doDeletionComplete+ status: " + status.getState() + " received deletion for id: " + id);
        switch (status.getState()) {
            case 0:
                //if the deleted item is the one being downloaded, send a kill command
                if (Logger2.isLoggable(3))
                    Logger2.debug("com.briridor.virtuososdk.DefaultMessageHandler currently downloading");

                // In state 0 an active download thread may be missing; the deletion then counts as
                // not for the current download.
                DownloadThread currentDownload = (DownloadThread) activeMessage.get();
                final int currentId = currentDownload != null ? currentDownload.asset.getId() : id;
                // A kill is considered only when the deleted id belongs to the asset of the active
                // thread. The queue state for that id then decides whether and how to stop it.
                if (currentDownload != null && id == currentId) {
                    Logger2.warn("com.briridor.virtuososdk.DefaultMessageHandler Downloader is still downloading asset " + currentId + " performing state check");
                    //query for our current status.
                    final int state = session.store.getDownloadQueue().getStateFor(currentId);
                    if (Logger2.isLoggable(4))
                        Logger2.info("com.briridor.virtuososdk.DefaultMessageHandler checking current download id: " + currentId + " state: " + state);
                    // Queue state 0 leaves the download running. Otherwise the kill code defaults
                    // to 16, with 17 for queue state 3 and 515 for queue state 2. Example: queue
                    // state 2 gives 515, which handleKillCodes reports as failure reason 16 with
                    // INTERNAL_FILE_REMOVED_REMOTE set.
                    if (state != 0) {
                        onStart();

                        int kill = 16;
                        if (state == 3) {
                            kill = 17;
                        }

                        if (state == 2) {
                            kill = 515;
                        }

                        if (Logger2.isLoggable(4))
                            Logger2.info("com.briridor.virtuososdk.DefaultMessageHandler sending kill: " + kill);

                        // Read again after onStart, because the active thread may have changed
                        // while the queue state was being queried.
                        currentDownload = (DownloadThread) activeMessage.get();
                        if (currentDownload != null) {
                            currentDownload.killDownload(kill, this);
                        }
                    } else {
                        if (Logger2.isLoggable(4))
                            Logger2.info("com.briridor.virtuososdk.DefaultMessageHandler Not sending kill");
                    }
                } else {
                    if (Logger2.isLoggable(4))
                        Logger2.info("com.briridor.virtuososdk.DefaultMessageHandler Delete not for current download, not sending kill");
                }
                break;
            case 4:
                // Blocked state: if the item bundle flags only max-errored items, onStop
                // re-evaluates the queue. Otherwise the engine moves to state 1 with a forced
                // notification.
                BaseBundle ble = listener3.getItemBundle();
                if ((ble != null) && (ble.containsKey("JUST_MAX_ERRED_ITEMS"))) {
                    onStop();
                } else {
                    Logger2.log("do deletionComplete in blocked state does not have valid items in queue.");
                    changeStatus(1, new Bundle(), true);
                }
                onComplete();
                break;
            case 1:
            case 2:
            case 3:
            case 6:
                if (Logger2.isLoggable(4))
                    Logger2.info("com.briridor.virtuososdk.DefaultMessageHandler state does not need handling doStateVerification:" + this.status.getState());
                onComplete();
                break;
            case 5:

                // Errored state: only when the bundle is missing or lacks JUST_MAX_ERRED_ITEMS
                // does the engine resume and complete. Otherwise it stays errored and onComplete
                // is not called.
                ble = listener3.getItemBundle();
                if ((ble == null) || (!ble.containsKey("JUST_MAX_ERRED_ITEMS"))) {
                    Logger2.log("do deletionComplete in error state does not have valid items to download");
                    onResume();
                    onComplete();
                }
                break;
            default:
                break;
        }
        if (Logger2.isLoggable(3))
            Logger2.debug("com.briridor.virtuososdk.DefaultMessageHandler doDeletionComplete-");
        return true;
    }

    private Message createMessageWithObject(int type, Object object) {
        return createMessage(type, object, 0, 0);
    }

    /**
     * Builds a new Message from every given field and leaves its target handler unset.
     */
    private Message createMessage(int type, Object obj, int iarg1, int iarg2) {
        Message result = new Message();
        result.what = type;
        result.obj = obj;
        result.arg1 = iarg1;
        result.arg2 = iarg2;
        return result;
    }

    /**
     * Handles an empty request. If the session is not cancelled and licenseChecker reports timeout
     * 1, a startup is scheduled; after that, only state 1 asks requestDownload for the next file.
     */
    private void doNone() {
        if (Logger2.isLoggable(3))
            Logger2.debug("doNone+ status:" + status.getState());
        if ((!session.cancelled) && (licenseChecker.getTimeout() == 1)) {
            //license was shut down: schedule a startup
            ScheduledRequestWorker.schedule(session.context);
        }

        switch (status.getState()) {
            case 1:
                if (!requestDownload()) {
                    if (Logger2.isLoggable(4))
                        Logger2.info("No file provided for download or still blocked");
                }
                break;
            case 0:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                if (Logger2.isLoggable(4))
                    Logger2.info("Not a valid state for requesting download. state:" + this.status.getState());
                break;
            default:
                break;
        }
        if (Logger2.isLoggable(3))
            Logger2.debug("doNone-");
    }


    /**
     * Affects only the asset downloading in state 0. That asset is marked paused with 9 and its
     * thread gets kill code 519; a failure is logged, and the method still returns true.
     */
    private boolean doItemPause(int id) {
        if (Logger2.isLoggable(3))
            Logger2.debug("doItemPause on asset id " + id);
        if (status.getState() == 0) {
            //if the paused item is the one being downloaded, send a kill command
            DownloadThread currentDownload = (DownloadThread) activeMessage.get();
            if (currentDownload != null && currentDownload.asset.getId() == id) {
                if (Logger2.isLoggable(3))
                    Logger2.debug("doItemPause: asset is currently downloading: " + id);
                try {
                    currentDownload.asset.markPaused(9);
                    currentDownload.killDownload(519, this);
                } catch (Exception e) {
                    Logger2.warn("Exception on killDownload: " + e.getMessage());
                }
            }
        }
        return true;
    }

    /**
     * Names message types for the logs. Any other value, 11 for example, throws
     * IllegalArgumentException, so callers must pass one of the eight mapped types.
     */
    final static String messageTypeName(int type) {
        switch (type) {
            case 0:
                return "NO_MESSAGE";
            case -1:
                return "NOT_SET";
            case 7:
                return "ASSET_UPDATE";
            case 30:
                return "ASSET_SANITY_CHECK";
            case 20:
                return "ASSET_COMPLETE";
            case 8:
                return "SEGMENT_UPDATE";
            case 10:
                return "SEGMENTED_ASSET_UPDATE";
            case 9:
                return "SEGMENT_COMPLETE";
        }
        throw new IllegalArgumentException("Not  A DownloadMessage Type");
    }


    /**
     * Publishes a state change to the session listener as update type 0, carrying a new
     * VirtuosoEngineStatus. An unchanged state is published again only when flush is set, so
     * dispatch and onEngineEvent calls that repeat the current state send nothing.
     */
    private void changeStatus(int status, Bundle extras, boolean flush) {
        if (Logger2.isLoggable(3))
            Logger2.debug("c[ " + session.name + "] Engine changing status: from " + this.status.getState() + " to " + status);

        if ((status != this.status.getState()) || flush) {
            logStateChange(status);
            if (extras == null) {
                extras = new Bundle();
            }

            //special extra to prevent a stop notification
            if ((this.status.getState() == 1) && (status == 5)) {
                extras.putBoolean("DO_NOT_ISSUE_STOP_NOTIFICATON", true);
            }


            this.status.setState(status);
            this.status.setExtras(extras);
            // A separate status object goes into the bundle, so later changes to this.status do
            // not alter the instance already handed out. The extras Bundle itself is shared
            // between the two objects.
            VirtuosoEngineStatus update = new VirtuosoEngineStatus();
            update.setExtras(extras);
            update.setState(status);
            Bundle b = new Bundle();
            b.putInt("download_update_type", 0);
            b.putParcelable("download_update_data", update);

            session.listener.onUpdate(this, 0, b);
        } else {
            if (Logger2.isLoggable(4))
                Logger2.info("Status is the same not sending status change");
        }
    }


    /**
     * Appends the message to listeners under lock and calls onComplete before releasing the lock.
     */
    private void addMessage(Message m) {
        synchronized (lock) {
            if (Logger2.isLoggable(3))
                Logger2.debug("ADDING  MESSAGE " + m);
            listeners.add(m);
            onComplete();
        }
    }

    /**
     * Records the pause. In states other than 0 and 2 the state is set to 2 directly. In state 0
     * the active thread gets kill code 2, which handleKillCodes turns into dispatch(2). In state 2
     * nothing else happens.
     */
    private boolean doPause() {
        if (Logger2.isLoggable(3))
            Logger2.debug("doPause+");

        paused = true;
        if ((status.getState() != 0) && (status.getState() != 2)) {
            dispatch(2);
        } else if (status.getState() == 0) {
            //downloading: send a kill command to the active download
            try {
                DownloadThread currentDownload = (DownloadThread) activeMessage.get();
                if (currentDownload != null) {
                    currentDownload.killDownload(2, this);
                }
            } catch (Exception e) {
                //in case we incur an issue send the status change
                Logger2.log("Exception on pause download", e);
                // If the kill throws, the state is changed directly instead.
                dispatch(2);
            }
        }

        if (Logger2.isLoggable(3))
            Logger2.debug("doPause-");
        return true;
    }

    /**
     * Submits a message task to dataStore, keyed by a pair of sibling id and file id. Example:
     * segment 42 of file 7 gives (42, 7), and a message for file 7 without a segment gives (7, 7).
     * A null message or a null obj is ignored.
     */
    private void dispatchMessage(Message m, DependantThreadPoolExecutor.Callback2 callback) {
        if ((m != null) && (m.obj != null)) {
            QueuedTask task = (QueuedTask) m.obj;
            int siblingId = task.segment != null ? task.segment.getId() : task.segmentFile != null ? task.segmentFile.getId() : task.file.getId();

            dataStore.submit(new SegmentTask(m, new Labeled.IntPair(siblingId, task.file.getId()), callback));
        }
    }


    /**
     * Applies a bit mask of changed settings: 0x1 or 0x2 reload the storage quota and restart its
     * timer, 0x8000 reloads the maximum segment errors, 0x4 or 0x8 the cell quota, 0x100 or 0x200
     * the progress intervals and 0x1000 the throttle factor. After that, an engine that is not
     * downloading is re-evaluated through onStop, and a downloading one may be killed.
     */
    private boolean applyConfigChange(int type) {
        //Get the base value for allowable storage if the flag is set
        if (((type & 2) > 0) ||
                (type & 1) > 0) {

            session.averageSpeed = listener3.getAllowedStorageQuota();
            session.startTime = System.nanoTime();
        }

        //Check for a change in the retry count
        if ((type & 0x8000) > 0) {
            // SegmentWorker compares retryCount with the file's error limit to decide whether an
            // optional segment may fail quietly.
            session.retryCount = listener3.getMaxSegmentErrors();
        }

        //check for a change in the cell quota settings
        if ((( type & 8) > 0) ||
                (( type & 4) > 0)) {
            if (Logger2.isLoggable(3))
                Logger2.debug(String.format(Locale.US,"Setting quota changed. Updating allowed usage from %.0f",session.peakSpeed));
            session.peakSpeed = listener3.getAllowedCellQuota();
            if (Logger2.isLoggable(3))
                Logger2.debug(String.format(Locale.US,"Setting quota changed. Updating allowed usage to %.0f",session.peakSpeed));
        }

        if (((type & 0x200) > 0) ||
                (( type & 0x100) > 0)) {
            BaseBundle progressCfg = listener3.getProgressUpdateConfiguration();
            // Skipped until a CellConfig exists; onSecondaryDownload creates one when it is first
            // needed.
            if (session.cellConfig != null) {
                session.cellConfig.setUpdateInterval(progressCfg.getLong("virtuososdk.progressupdate.onMillisecond"), progressCfg.getInt("virtuososdk.progressupdate.onPercent"));
            }
        }

        if ((type & 0x1000) > 0 && (session.cellConfig != null)) {
            int usage = getUsageLevel(session.context, session.name);
            session.cellConfig.setThrottleFactor(usage);
        }

        if (status.getState() != 0) {
            onStop();
        } else {
            // A kill is sent only for 0x20, or for 0x800000 when the license is now disabled.
            // Example: 0x800000 while disabled gives kill code 18, which handleKillCodes turns
            // into dispatch(6); 0x20 with the license enabled gives 15, which it ignores.
            // Exceptions in this block are swallowed.
            if (((type & 0x20) > 0) ||
                    ((type & 0x800000) > 0)) {

                //send a kill signal to the downloader
                boolean licenseStatus = true;
                try {
                    if ((type & 0x800000) > 0) {
                        licenseStatus = (licenseChecker.isEnabled());
                        if (!licenseStatus) {
                            if (Logger2.isLoggable(4))
                                Logger2.info("Sending kill because of license failure or shutdown");
                        }
                    }

                    if (((type & 0x20) > 0) || (!licenseStatus)) {
                        if (Logger2.isLoggable(4))
                            Logger2.info("Sending kill so enablement is rechecked");
                        onStart();

                        int statusOnExit = licenseStatus ? 15 : 18;

                        DownloadThread currentDownload = (DownloadThread) activeMessage.get();
                        if (currentDownload != null) {
                            currentDownload.killDownload(statusOnExit, this);
                        }
                    }
                } catch (Exception e) {
                }
            }
        }
        // Runs for every mask, after any kill.
        onComplete();
        return true;
    }


    private void enqueue(QueuedTask task) {
        enqueueWithCallback(task, null);
    }

    /**
     * A null task is ignored. restart clears cancelled, so every message type passes again after
     * it.
     */
    private void enqueueWithCallback(QueuedTask task, DependantThreadPoolExecutor.Callback2 callback) {
        if (task != null) {
            //while cancelled only asset complete and sanity check messages are dispatched
            if (!session.cancelled || task.id == 20 || task.id == 30) {
                Message message = createMessageWithObject(task.id, task);
                dispatchMessage(message, callback);
            }
        }
    }

    /**
     * Repairs the pools when a thread has ended in state 1 while still registered as the active
     * thread. The old pools are shut down at once and rebuilt over a fresh queue, with thread
     * counts from DownloadProfile. pendingItems is kept, and a failure while rebuilding is only
     * logged.
     */
    private void checkRecoverDownloader(DownloadThread finishedThread) {
        if (Logger2.isLoggable(3))
            Logger2.debug("+checkRecoverDownloader");
        if (status.getState() == 1) {

            DownloadThread thread = (DownloadThread) activeMessage.get();
            //if the thread that died is still the assigned  active message thread we lost the executor.
            if ((thread != null) && thread.getId() == finishedThread.getId()) {
                Logger2.warn("Trying to clean up hanging download thread");
                //we have to get rid of the threadpools and completely reset them.
                try {
                    // Clears activeMessage first, so nothing else targets the thread while its
                    // pools are torn down.
                    activeMessage.compareAndSet(activeMessage.get(), null);
                    executor.shutdownNow();
                    dataStore.shutdownNow();
                    thread.interrupt();
                } catch (Exception e) {
                    Logger2.error("checkRecoverDownload: Issue closing down old threadpools", e);
                }
                try {
                    DownloadProfile dlp = DownloadProfile.getDefault();
                    int numDownThreads = dlp.resolveDownloadThreads(assetStore);
                    executor = new CnCThreadPoolExecutor(numDownThreads, numDownThreads,
                            new NamedThreadFactory("downld"));
                    queue = new OrderedBlockingDeque();
                    dataStore = new DependantThreadPoolExecutor(dlp.getUpdateThreads(), dlp.getUpdateThreads(),
                            new NamedThreadFactory("upd", 6), queue);
                } catch (Exception e) {
                    Logger2.error("checkRecoverDownload: Issue restarting threadpools. Downloader will not operate.", e);
                }
                onComplete();
            }
        }
        if (Logger2.isLoggable(3))
            Logger2.debug("-checkRecoverDownloader");
    }

    /**
     * Moves bytes from reserved to used cell data: used grows by the amount and the reservation
     * shrinks by the same amount, floored at zero.
     */
    private synchronized void accumulateBytes(int bytes) {
        session.totalSpeed += bytes;
        releaseCellQuota(bytes);
    }

    /**
     * Releases reserved bytes and signals threads waiting on the session condition.
     */
    private void releaseReservedStorage(int bytes) {
        // Reserved storage is one of the storage counters, so it is changed under session.lock.
        session.lock.lock();

        session.lastSpeed2 -= bytes;
        // Floors the count at zero when more is released than was reserved.
        if (session.lastSpeed2 < 0) {
            if (Logger2.isLoggable(3))
                Logger2.debug("clear reserved storage reset reserved");
            session.lastSpeed2 = 0.0;
        }
        // Wakes threads waiting on session.condition for storage to be freed.
        session.condition.signalAll();
        session.lock.unlock();
    }

    /**
     * Called to add a segment message for processing
     */
    private void addSegmentMessage(IEngVSegmentedFile asset, DownloadItem item, DownloadThread thread)
    {
        //if the thread has been killed dont add the task as we cannot process it.
        if ((thread != null) && (thread.aborted.get())){
            // A thread killed with 16, 17 or 515 gets no new segment message; threads aborted with
            // any other code still queue theirs.
            if ((thread.abortStatus.intValue() == 17) ||
                    (thread.abortStatus.intValue() == 16) ||
                    (thread.abortStatus.intValue() == 515)) {
                Logger2.log("Skipping message add as thread killed");
                return;
            }

        }
        // Type 9 is SEGMENT_COMPLETE. Its dependencies in QueuedTask make it wait for the
        // SEGMENT_UPDATE task of the same segment.
        enqueue(new QueuedTask(9, asset, item, thread, this));

    }

    /**
     * Payload of the what 3 message posted by scheduleDelayedCheck.
     */
    private static class DelayedCheck {
        public DownloadEngine engine;
        public DownloadThread thread;
    }

    /**
     * Resumes downloading when the permission checks allow it.
     * @return always true
     */
    private boolean doResume(boolean permissionsChanged) {
        // Resumes only when the engine is not downloading. The local status starts from
        // checkPermissions and later checks may clear it. A result of 0 leads to setIdle, anything
        // else to a report of the block, and requestNext runs in both cases.
        if (Logger.isLoggable(3))
            Logger.debug("doResume+ " + permissionsChanged);
        int status = 0;
        if (this.status.getState() != 0) {
            status = checkPermissions();
            if (this.status.getState() == 4) {
                // Both quotas are read fresh from listener3 for the check and for the log.
                double cellQuota = listener3.getAllowedCellQuota();
                double storageQuota = listener3.getAllowedStorageQuota();
                if (Logger.isLoggable(3))
                    Logger.debug("c[ " + session.name + "] New Storage Settings received store_usage[ " + String.format(Locale.US, "%1$,.2f", storageQuota) + " ] cell_usage[ " + String.format(Locale.US, "%1$,.2f", cellQuota) + " ]");
                // a raised quota clears a cell or storage block

                if (status != 0) {
                    // Example: status 1 with a cell quota of 500 becomes 0. Status 4 with a
                    // storage quota of 0 stays 4, and any other status is left as it is.
                    if (status != 1 || !(cellQuota > 0)) {
                        if (status == 4 && (storageQuota > 0)) {
                            status = 0;
                        }
                    } else {
                        status = 0;
                    }

                }
            }
            // From the unlicensed state, a license that is now enabled clears the block. Otherwise
            // reportAuthFailure records the failure, at most once per asset.
            if (this.status.getState() == 6) {
                if (licenseChecker.isEnabled()) {
                    status = 0;
                } else {
                    if (Logger.isLoggable(3)) {
                        Logger.debug("AUTH FAILURE ");
                    }
                    reportAuthFailure();
                }
            }
            // From the errored state the block is lifted while some queued items have not failed.
            // Example: 2 failed out of 5 queued resumes, while 5 out of 5 does not.
            if (this.status.getState() == 5 && (session.store.getDownloadQueue().getFailedCount() < session.store.getDownloadQueue().size()))
                status = 0;
            // An internal resume (permissionsChanged false) drops a pause block and clears paused.
            if (!permissionsChanged && status == 5) {
                paused = false;
                status = 0;
            }
            if (status == 0) {
                if (Logger.isLoggable(3))
                    Logger.debug("on resume changing to idle");
                setIdle();
            } else {
                // An authentication block is retried through dispatch(6) when licenseChecker
                // reports a positive port; an internal resume clears paused first.
                if (status == 6 && licenseChecker.getPort() > 0) {
                    if (!permissionsChanged) {
                        if (paused)
                            paused = false;
                    }
                    retryAfterAuth();
                }
                if (Logger.isLoggable(3)) {
                    Logger.debug("Cannot resume permissions do not allow " + status);
                }
                // Only a cell permission failure on an external resume reports the blocked state.
                if (permissionsChanged
                        && (status == 1) &&
                        listener3.itemsQueued()){

                    Bundle bundle = new Bundle();
                    bundle.putInt("failure_reason", 1);
                    changeStatus(4, bundle, true);
                }
            }
            // Asks for the next item whether or not the engine was set idle.
            requestNext();
        } else {
            // Kill the active download thread only when a pause was requested.
            if(paused) {
                try {
                    // Kill code 0 reaches case 0 of handleKillCodes, which cancels when
                    // isDownloading reports the paused flag as set.
                    DownloadThread currentThread = (DownloadThread) activeMessage.get();
                    if (currentThread != null)
                        currentThread.killDownload(0, this);
                } catch (Exception e) {
                    // fall back to cancelling through the message queue
                    Logger.log("Exception on pause download", e);
                    cancel();
                }
            }

            Logger.warn("Currently downloading resume is pointless!");
        }
        if (Logger.isLoggable(3))
            Logger.debug("doResume-");
        return true;
    }

    /**
     * Hands back reserved cell bytes and floors the reservation at zero.
     */
    private synchronized void releaseCellQuota(int byteAmount) {
        session.bytesDownloaded -= byteAmount;

        if(session.bytesDownloaded < 0)
            session.bytesDownloaded = 0;
    }

    /**
     * Switches to the next file in the queue, or requests a resume when the engine is not downloading.
     *
     * @return always true
     */
    private boolean doSwitch(boolean isFromExpiry) {
        // In state 0 the active download is killed with code 15 when the queue head is missing,
        // when it is a different asset from the one downloading (uuids compared ignoring case), or
        // when the switch comes from expiry. Blocked, errored and unlicensed engines are
        // re-evaluated through onStop, a paused engine refreshes its notification, and any other
        // state requests the next item.
        if (Logger.isLoggable(3))
            Logger.debug("doSwitch+ " + isFromExpiry);
        if (status.getState() == 0) {

            try {
                String symbolCurrent = ((DownloadThread) activeMessage.get()).asset.getUuid();
                IIdentifier next = session.store.getDownloadQueue().getFirst();
                if (next == null || !(next.getUuid().equalsIgnoreCase(symbolCurrent)) || isFromExpiry) {
                    if (Logger.isLoggable(4))
                        Logger.info("Sending kill");
                    onStart();
                    DownloadThread currentThread = (DownloadThread) activeMessage.get();
                    if (currentThread != null)
                        currentThread.killDownload(15, this);
                }
            } catch (Exception e) {
                Logger.log("Exception on switch", e);
            }
        } else {
            if (status.getState() == 4) {
                if (Logger.isLoggable(3))
                    Logger.debug("Currently blocked requesting resume");
                onStop();

            } else if (status.getState() == 5) {
                if (Logger.isLoggable(3))
                    Logger.debug("Currently errored requesting resume");
                onStop();
            } else if (status.getState() == 6){
                if (Logger.isLoggable(3))
                    Logger.debug("Currently no license requesting resume");
                onStop();
            }
            else if (status.getState() == 2) {

                if (Logger.isLoggable(3))
                    Logger.debug("Currently paused updating notification");
                Bundle m = listener3.getItemBundle();
                // The paused notification is sent again with failure reason 2 only when an item
                // bundle exists; the file is attached when the bundle carries one.
                if (m != null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("failure_reason", 2);
                    Parcelable data = m.getParcelable("download_file_data");
                    if (null != data)
                        bundle.putParcelable("virtuoso_file", ((Asset2) data));
                    changeStatus(2, bundle, true);
                }
                requestNext();
            } else {
                if (Logger.isLoggable(4))
                    Logger.info("requesting next");
                requestNext();
            }
        }
        if (Logger.isLoggable(3))
            Logger.debug("doSwitch-");

        return true;
    }

    /**
     * Records an authentication failure for the queue head, but only when the event store counts
     * zero events of type 102 for its uuid. A missing permission becomes Integer.MAX_VALUE before
     * conversion, and a null count skips the update.
     */
    private void reportAuthFailure(){
        Asset2 currentAsset = (Asset2)session.store.getDownloadQueue().getFirst();
        if(null != currentAsset){
            Integer i = permissionStore.countEvents(102,currentAsset.getUuid());
            if(i != null && i == 0) {
                DownloadEventStore.EngineStatus eng = DownloadEventStore.EngineStatus.fromEngineStatusInt(6);
                int permissionCode = Integer.MAX_VALUE;
                IAssetPermission per = currentAsset.getPermission();
                if(per != null)
                    permissionCode = per.getPermissionCode();
                DownloadEventStore.PermissionCode permission = DownloadEventStore.PermissionCode.fromPermissionCodeInt(permissionCode);
                DownloadEventStore.AssetStatus assetStatus = DownloadEventStore.AssetStatus.fromAssetStatusIntAndPermissionInt(currentAsset.getDownloadStatus(), permissionCode);
                DownloadStatus status = new DownloadStatus(null,null,null,true,null,null,null,null,
                        permission,assetStatus,currentAsset.getStatusInfo(),eng);
                permissionStore.updateStatus(currentAsset.getAssetId(),currentAsset.getUuid(),status);
            }
        }
    }

    /**
     * Walk the queue: tasks of queued files are either removed together with their dependency keys
     * or, for segment tasks, marked with a cancel code.
     *
     * @param force mark segment tasks to be killed
     */
    private void purgeItems(final boolean force) {
        // Runs under queueLock and signals lockHandle in finally, so waiters test their
        // dependencies again after keys are removed. The Transformer returns true for tasks to
        // purge. Only SegmentTasks, whether direct or inside a DependantFutureTask, whose file is
        // no longer in queue state 0 are considered.
        try {
            queueLock.lock();
            final ArrayList currentQueued = new ArrayList(queue.size());

            queue.purge(currentQueued, new Transformer() {
                public Boolean isPurgeable(PrioritizedTask sourceEntry) {
                    SegmentTask task = null;
                    if (sourceEntry instanceof SegmentTask) {
                        task = (SegmentTask) sourceEntry;
                    } else  if (sourceEntry instanceof DependantThreadPoolExecutor.DependantFutureTask) {
                        Runnable r = ((DependantThreadPoolExecutor.DependantFutureTask)sourceEntry).getRunnable();
                        if (r instanceof SegmentTask) {
                            task = (SegmentTask)r;
                        }
                    }

                    if (null == task)
                        return false;

                    QueuedTask data = task.messageData;
                    // A queue status of 0 leaves the task untouched.
                    int queueStatus = session.store.getDownloadQueue().getQueueStatus(data.file.getId());
                    if (queueStatus != 0) {
                        // The codes for these tasks are 17 for queue status 3, otherwise 16, and
                        // 515 whenever force is set. Example: status 2 without force gives 16.
                        // Statuses outside -1, 1, 2 and 3 are logged and left unmarked.
                        if (data.id == 30 || data.id == 20) {
                            // these tasks stay queued and are marked with a cancel code instead
                            int newCode = (queueStatus == 3) ? 17 : 16;
                            if (force)
                                newCode = 515;
                            if (queueStatus != -1 && queueStatus != 1 && queueStatus != 2 && queueStatus != 3) {
                                Logger.error("invalid purge");
                            } else {
                                data.kind = newCode;
                            }
                            return false;
                        } else {
                            // Any other task first loses its first matching pending key, so
                            // DependencyChecker stops waiting on it, and is then purged.
                            Iterator iter = pendingItems.iterator();
                            while (iter.hasNext()) {
                                TaskKey key = (TaskKey)iter.next();
                                if (key.equals(task.getIdentifier())) {
                                    iter.remove();
                                    break;
                                }
                            }
                        }
                        // other tasks are purged
                        return true;
                    }
                    return false;
                }

                @Override
                public Object apply(Object obj) {
                    return isPurgeable((PrioritizedTask) obj);
                }
            });
        } finally {

            Logger.log("remaining dependency identifiers before signalling: " + pendingItems.size());
            lockHandle.signalAll();
            queueLock.unlock();
        }
    }



    /**
     * Reserves requestSize cell bytes only if allowed is at least used plus reserved plus the
     * request. Example: with allowed 1000, used 600 and reserved 300, a request of 100 passes and
     * raises the reservation to 400, while a request of 101 fails and reserves nothing.
     */
    private synchronized boolean tryReserveCell(int requestSize) {
        boolean canCell = false;
        if (session.peakSpeed >= (session.totalSpeed + session.bytesDownloaded + requestSize)) {
            canCell = true;
        }

        if (canCell)
            session.bytesDownloaded += requestSize;

        return canCell;
    }


    /**
     * Queues message type 2. The pause, reset, cancel and restart calls below work the same way,
     * each with its own type.
     */
    @Override
    public void stop() {
        addMessage(newMessage(2));
    }

    /**
     * Broadcasts the engine state to the client receiver. State 6 is reported as 1 while
     * licenseChecker reports timeout 4.
     */
    @Override
    public void broadcastStatus() {
        Bundle status = new Bundle();
        int state = this.status.getState();
        if(state == 6 && licenseChecker.getTimeout() == 4)
            state = 1;
        status.putInt("engineStatus",state);
        SdkSettings.BroadcastHelper.sendBroadcast(this.session.name + ".virtuoso.intent.action.ENGINE_STATUS_UPDATE", status, VirtuosoContentBox.ClientMessageReceiver.class);
    }

    /**
     * Removes any handler message with what 2 whose obj is this engine; the kill paths call it
     * before sending a kill.
     */
    @Override
    public void onStart() {
        messageHandler.removeMessages(2,this);
    }

    /**
     * Get the maximum number of concurrent downloads from the settings
     *
     * @param c not used
     * @param s not used
     * @return the maximum number of concurrent downloads
     */
    public int getUsageLevel(Context c, String s) {
        // The maximum download count from the settings also serves as the throttle factor, which
        // CellConfig clamps to the range 1 to 100.
        return assetStore.getMaxDownloads();
    }
    /**
     * Read the SDK feature flags setting
     *
     * @return the feature flags, 0 when not set
     */
    int getFeatureFlags() {
        // Parses the sdkfeatureflags registry value. An empty or missing value gives 0, and a
        // non-numeric one throws NumberFormatException. onStatusUpdate tests the flag with value
        // 1.
        int flags = 0;
        String setting = featureFlagStore.get("sdkfeatureflags");
        if(!TextUtils.isEmpty(setting)) {
            flags = Integer.parseInt(setting);
        }
        return flags;
    }

    /**
     * Returns the paused flag.
     */
    public boolean isDownloading() {
        return paused;
    }

    /**
     * Returns the first reason that blocks downloading, using the codes named in
     * DownloadBlockReason: 6 license, 5 paused, 1 cell quota, 4 storage quota, 7 no usable
     * network, 8 asset limit, 2 battery, and otherwise 0. It also has side effects: it refreshes
     * the listener once lastUpdateTime has passed, and it updates the stored network state.
     */
    int checkPermissions() {

        if (Logger.isLoggable(2))
            Logger.verbose("CHECKING PERMISSIONS");
        if (status.getState() == 6) {
            return 6;
        }
        if (!licenseChecker.isEnabled()) {
            if (Logger.isLoggable(3)) {
                Logger.debug("Blocked authentication on licence check");
            }
            return 6;
        }
        if (status.getState() == 2 || paused) {
            return 5;
        }

        // A lastUpdateTime of 0 disables the refresh.
        if ((lastUpdateTime != 0) && (lastUpdateTime <= CommonUtil.getSettings().getTimeSource().getClock().currentTime())) {
            session.listener.refresh();
        }

        ConnectivityMonitor.NetworkState ni = CommonUtil.getSettings().getConnectivityMonitor().getActiveNetwork(session.context);

        if (ni != null) {
            // A change in network type or connection state since the last check is passed to
            // onConnectivityChange, which also replaces the stored state.
            if (listener == null || listener.getType() != ni.getType() || listener.isConnected() != ni.isConnected()) {
                if (Logger.isLoggable(3)) {
                    Logger.debug("Resetting network info from permissions check");
                }
                onConnectivityChange(ni, !ni.isAvailable());
            }
        }
        // Losing the network entirely is recorded as a null state.
        if (ni == null && listener != null) {
            if (Logger.isLoggable(3)) {
                Logger.debug("Resetting network info to NULL from permissions check");
            }
            onConnectivityChange(null, true);
        }

        boolean cell = listener != null && listener.getType() == 0;
        if (cell) {
            if (Logger.isLoggable(3))
                Logger.debug("CHECKING PERMISSIONS WITH A CELL CONNECTION.");
        }

        // A one-byte probe. When it succeeds that byte is released again after the check.
        if (cell) {
            //check if cell data usage is enough
            if (!tryReserveCell(1)) {
                releaseCellQuota(1);
                if (Logger.isLoggable(4)) {
                    Logger.info("c[ " + session.name + "] Blocking download because of cellular considerations");
                    Logger.info("c[ " + session.name + String.format(Locale.US, "] Allowed Cell: %1$,.2f Current Usage: %2$,.2f", session.peakSpeed, session.totalSpeed));
                }
                return 1;
            }
            // A successful probe reserved one byte, and that byte is handed back here so the check
            // leaves the counters unchanged.
            releaseCellQuota(1);
        }
        if (listener != null && listener.isAvailable()) {
            //check if storage available
            if (!hasStorageFor(1)) {
                // hasStorageFor adds its one-byte reservation even when it fails, so both outcomes
                // release that byte.
                releaseReservedStorage(1);
                if (Logger.isLoggable(4)) {
                    Logger.info("c[ " + session.name + "] Blocking download because storage not available");
                }
                return 4;
            }
            releaseReservedStorage(1);
        } else {
            if (Logger.isLoggable(4)) {
                Logger.info("c[ " + session.name + "] Blocking download because of no network");
            }
            // A missing network state, or one that is not available, blocks with 7.
            return 7;
        }

        // check if downloading a limit has been reached
        if (!hasDownloadCapacity()) {
            if (Logger.isLoggable(4)) {
                Logger.info("c[ " + session.name + "] Blocking download because download limit reached");
            }
            return 8;
        }

        // grab settings to check
        int warn = extras.getInt("battery_threshold", -1);

        // check whether the battery level is okay
        if (warn < 0) {
            // A threshold of -1 means the setting was never stored in extras, and that blocks as a
            // battery problem. A threshold of 0 switches the battery check off.
            if (Logger.isLoggable(4)) {
                Logger.info("c[ " + session.name + "] Blocking download for battery because we could not get the setting from the bundle!!");
            }
            return 2;
        } else if (warn > 0) {
            // Example with threshold 30: level 25 on battery blocks with 2, level 25 while
            // charging passes, and level 8 while charging blocks.
            int level = batteryInfo.getLevel();
            if (level < 0) {
                if (Logger.isLoggable(4)) {
                    Logger.info("c[ " + session.name + "] battery level not known, Setting as if full");
                }
                // A level that is not known counts as a full battery.
                level = 100;
            }

            // A threshold above 100 is treated as 100, so a full battery passes.
            warn = Math.min(100, warn);
            boolean isCharging = batteryInfo.isCharging();
            // While charging, the threshold is only enforced below 10%.
            if (!isCharging || level < 10) {
                if (Logger.isLoggable(4)) {
                    Logger.info("c[ " + session.name + "] battery level (" + level + ") setting (" + warn + ") charging = " + isCharging);
                }
                if (warn > level) {
                    if (Logger.isLoggable(4)) {
                        Logger.info("c[ " + session.name + "] Blocking download because battery level (" + level + ") < setting (" + warn + ")");
                    }
                    return 2;
                }
            }
        }

         return 0;


    }

    @Override
    public void pause() {
        addMessage(newMessage(3));
    }

    /**
     * Changes the state without a forced flush, so repeating the current state sends nothing.
     */
    @Override
    public void onEngineEvent(int id, Bundle data) {
        changeStatus(id, data,false);
    }

    @Override
    public void restart() {
        // Cleared before the message is queued, so enqueueWithCallback accepts every message type
        // again.
        session.cancelled = false;
        addMessage(newMessage(10));
    }


    /**
     * Queues a SEGMENT_UPDATE (8) message for a segment, unless the thread was killed with 16, 17
     * or 515.
     */
    protected void enqueueMessage(IEngVSegmentedFile parent, DownloadItem file, DownloadThread thread) {
        if (thread != null && (thread.aborted.get())) {
            int value = thread.abortStatus.intValue();
            if (value == 17 || value == 16 || value == 515) {
                Logger.log("Skipping message add as thread killed");
                return;
            }
        }
        enqueue(new QueuedTask(8, parent, file, thread, this));
    }

    @Override
    public void postUpdate(int delay) {
        // The delay travels in arg1 of message 11.
        addMessage(createMessageWithArgs(11, delay));
    }


    /**
     * Storage still free: allowed minus used minus reserved. Example: allowed 10,000, used 6,000
     * and reserved 1,000 give 3,000. The read loop reserves up to this amount when a full buffer
     * does not fit.
     */
    double getAvailableStorage() {
        session.lock.lock();
        try {
            return (session.averageSpeed - session.lastSpeed) - session.lastSpeed2;
        } finally {
            session.lock.unlock();
        }
    }

    @Override
    public DownloadEngineStatus getAuthGate() {
        // The 15 second rate window of the primary session.
        return session.rateWindow;
    }

    @Override
    public void cancel() {
        addMessage(newMessage(5));
    }

    @Override
    public void postRetry(int code) {
        addMessage(createMessageWithArgs(6, code));
    }

    @Override
    public VirtuosoEngineStatus getStatus() {
        return status;
    }

    @Override
    public void onStatusUpdate(Bundle input) {
        // With the feature flag of value 1 set the engine stays blocked (4); without it the engine
        // goes to errored (5) and then setIdle runs.
        if(1 == (getFeatureFlags() & 1))
            onEngineEvent(4, input);
        else {
            onEngineEvent(5, input);
            setIdle();
        }
    }

    public void retryAfterAuth() {
        dispatch(6);
    }

    @Override
    public void postError(int code) {
        addMessage(createMessageWithArgs(8, code));
    }

    /**
     * Posts a delayed check message carrying the engine and the thread
     * @param pool engine passed with the message
     * @param segment thread passed with the message
     */
    void scheduleDelayedCheck(DownloadEngine pool, DownloadThread segment) {
        // Posted with a 10 s delay as what 3, with a DelayedCheck payload.
        Message msg = new Message();
        msg.what = 3;
        DelayedCheck data = new DelayedCheck();
        data.engine = pool;
        data.thread = segment;
        msg.obj = data;
        messageHandler.sendMessageDelayed(msg, 10000L);
    }

    public void dispatch(int id) {
        // changeStatus turns the null extras into an empty Bundle.
        onEngineEvent(id, null);
    }

    @Override
    public void reset() { addMessage(newMessage(4)); }

    /**
     * Check if there enough storage available to perform the operation and reserve it
     *
     * @param requestSize size of the segment to download and check
     */
    public boolean hasStorageFor(int requestSize) {
        // Checks and reserves requestSize bytes of storage under session.lock. The quota is
        // reloaded when the last reload is more than 30 s old or the check fails, and the check
        // then runs again with the new values. The reservation is added whether or not the check
        // passes, so callers must release it on failure. An exception returns false before
        // anything is reserved.
        session.lock.lock();
        try {
            long elapsedTimeNanos = System.nanoTime() - session.startTime;
            long elapsedTimeSeconds = TimeUnit.NANOSECONDS.toSeconds(elapsedTimeNanos);
            boolean result = (session.averageSpeed >= ((session.lastSpeed + requestSize) + session.lastSpeed2));
            if (elapsedTimeSeconds > 30L || !result) {
                Logger.log("Previous allowed storage: " + Double.toString(session.averageSpeed));
                Logger.log("Previous current storage: " + Double.toString(session.lastSpeed));
                Logger.log("Previous available storage: " + Double.toString(session.averageSpeed - session.lastSpeed));
                double oldAllowed = session.averageSpeed;
                session.startTime = System.nanoTime();
                session.averageSpeed = listener3.getAllowedStorageQuota();
                // A larger quota restarts usage at 0, and a smaller one lowers usage by the
                // decrease. Example: with allowed 1,000 and 500 used, a reload to 800 leaves used
                // at 300, while a reload to 1,200 sets it to 0.
                if (session.averageSpeed > oldAllowed) {
                    session.lastSpeed = 0;//we have increased storage quota
                } else {

                    session.lastSpeed -= (oldAllowed - session.averageSpeed);
                    if (session.lastSpeed < 0)
                        session.lastSpeed = 0;
                }
                Logger.log("New allowed storage: " + Double.toString(session.averageSpeed));
                Logger.log("New current storage: " + Double.toString(session.lastSpeed));
                Logger.log("New available storage: " + Double.toString(session.averageSpeed - session.lastSpeed));

                result = (session.averageSpeed >= ((session.lastSpeed + requestSize) + session.lastSpeed2));
            }
            // Added on both outcomes; checkPermissions and the read loop release it when the
            // result is false.
            session.lastSpeed2 += requestSize;
            return result;
        } catch (Exception e) {
            if (Logger.isLoggable(3)) {
                Logger.debug("Issue in storageokay: " + e.getMessage());
            }
            return false;
        } finally {
            session.lock.unlock();
        }
    }

    @Override
    public DownloadEngineStatus getStorageGate() {
        // The connect timer that the read loop uses for its throughput-drop check.
        return session.connectTimer;
    }

    @Override
    public int getStatusCode() {
        return status.getState();
    }

    /**
     * Under lock: when no delayed message is pending, a stop message (2) is queued; otherwise
     * requestNext is called instead of adding another message.
     */
    @Override
    public void onStop() {
        synchronized (lock) {
            if(!hasPendingDelay())
                addMessage(newMessage(2));
            else
                requestNext();
        }
    }

	// Resubmits a rejected update task to the pool while holding the queue lock
	static class
		LockedResubmitTask implements Runnable {

		/**
		 * Resubmits a rejected update task. Only DependantFutureTask wrappers are handled: the
		 * inner UpdateRun is marked deferred and submitted again while queueLock is held, so
		 * purgeItems cannot walk the queue during the resubmission. Any other runnable is dropped.
		 */
		private final Runnable task;
		private final ThreadPoolExecutor pool;
		private final CnCReentrantLock queueLock2;
		
		LockedResubmitTask( Runnable task, ThreadPoolExecutor pool, CnCReentrantLock lock ) {
		
			this.task = task;
			this.pool = pool;
			queueLock2 = lock;		
		}
		
		@Override
		public void
			run() {
			
				if( task instanceof DependantThreadPoolExecutor.DependantFutureTask ) {
					try {
						queueLock2.lock();
						UpdateRun realTask = (UpdateRun)((DependantThreadPoolExecutor.DependantFutureTask)task).getRunnable();
						// The deferred mark lets DependencyTracker.acceptSubmission admit the task
						// even when its key waits in retryQueue.
						realTask.setDeferred( true );
						pool.submit( realTask );
					}
					finally { queueLock2.unlock(); }
				}
			}		
	}
		
	
	@Override
	public void
		onPause() {
		
			// Adds a delayed resume (what 2, arg1 1000 ms) only when none is pending, so repeated
			// network or power events queue a single message.
			synchronized( lock ) {
				if( !hasPendingDelay() ) {
					if( Logger.isLoggable( 3 ) )
						Logger.debug( "ADDING DELAYED RESUME MESSAGE " );						
					addMessage( createMessageWithArgs( DELAYED_MSG, 1000 * 1 ) );
				}
			}
	}
	
	@Override
	public void
		onPurge( boolean keepFiles ) {

			// keepFiles is passed as force, so with keepFiles set the completion tasks are marked
			// 515. Afterwards message 1 is queued, or message 7 when keepFiles is set.
			purgeItems( keepFiles );
			
			if( !keepFiles )
				addMessage( newMessage( 1 ) );
			else
				addMessage( newMessage( 7 ) );			
	}
	
	@Override
	public void 
		onBatteryLevelChanged(int currentBatteryLevel) {
		
			// When the engine is not downloading and downloads are now permitted, onStop
			// re-evaluates the queue; while downloading, the active thread is asked to recheck
			// through markResumeRequested.
			if( status.getState() != 0 && checkPermissions() == 0 )
				onStop();
			else if( status.getState() == 0 && activeMessage.get() != null )
				( activeMessage.get() ).markResumeRequested();
	}
	
	@Override
	public void 
		onConnectivityChange( ConnectivityMonitor.NetworkState nwState, boolean fromInstall ) {
		
			// Logs the new network state and the Wi-Fi state before acting on them.
			CommonUtil.NetworkLogger.logNetworkInfo( nwState );	
			CommonUtil.NetworkLogger.logWifiState( (WifiManager)CommonUtil.getContext().getSystemService(Context.WIFI_SERVICE)  );
	
			
			// Only a gained connection triggers action, and only when not paused. A stopped engine
			// gets a delayed resume through onPause; a downloading one kills its thread with 519
			// when the network type differs from the stored one. Losing the network only updates
			// the stored state.
			if( nwState != null && nwState.getState() == NetworkInfo.State.CONNECTED ) {
				
				if( Logger.isLoggable( 4 ) )
					Logger.info( "c[ " + session.name + "] onConnectivityChange(): Network gained - current status " + status.getState() );
				
				if( !paused ) {
				
					if( status.getState() != 0 ) {
						
						// we got a new network kick off a resume
						onPause();
					
					} else {
						
						DownloadThread dt = activeMessage.get();
				        if( dt != null ) {
							try {
					        	// kill current connection as network might change
					        	if( listener != null && nwState.getType() != listener.getType() ) {
			
							        if( Logger.isLoggable( 4 ) )
							        	Logger.info( "c[ " + session.name + "] onConnectivityChange(): Network type change causing download restart" );
					        		dt.killDownload( 519, this );
					        	}
						    }
						    catch ( Exception e ) {
						    	Logger.error( "Unhandled exception in downloader connectivity change" );
						    }
				        } else
				        	Logger.error( "DOWNLOAD status but no download thread" );
					}
				}
			}
			
			if( Logger.isLoggable( 3 ) )
				Logger.debug( "c[ " + session.name + "] onConnectivityChange(): current connection type is: " + ( listener != null ? (Integer)listener.getType() : "unknown" ) );
			// Replaced only after the comparison above, because that comparison needs the previous
			// type.
			listener = nwState;
			bytesAccounted = System.currentTimeMillis();
			if( Logger.isLoggable( 3 ) )
				Logger.debug( "c[ " + session.name + "] onConnectivityChange(): new connection type is: " + ( listener != null ? (Integer)listener.getType() : "unknown" ) );
	}
	
	@Override
	public void
		onPowerConnected() {
		
			if( status.getState() != 0 && checkPermissions() == 0 )
				onStop();
			else if( status.getState() == 0 && activeMessage.get() != null )
				( activeMessage.get() ).markResumeRequested();
	}
		
	
	@Override
	public void
		onPowerDisconnected() {
	}
	
	/**
	 * Downloads one extra file on a separate thread and blocks the caller until it ends. Holding
	 * stateLock for the whole call serializes secondary downloads: later callers wait at lock(),
	 * and on stateCondition while errorRef is still set. It returns true when the finished status
	 * has no failure reason; a null bundle, a missing file or an interrupt returns false.
	 */
	@Override
	public boolean 
		onSecondaryDownload( Bundle b, DownloadEventSink eventSink ) {

			boolean foundFile = false;
			boolean result = false;
			
			if (b != null) {
	
				Parcelable parcel = b.getParcelable( "download_file_data" );
	
				if( parcel != null ) {
					
					DownloadableFile newItem = (DownloadableFile)parcel;
					foundFile = true;
						
					// Segmented files are rejected unless their type is 10.
					if( newItem instanceof IEngVSegmentedFile && newItem.getType() != 10 ) {
						throw new IllegalArgumentException( "Secondary downloads cannot be used for segmented files" );
					}
										
					try {
						
						stateLock.lock();

						DownloadListener sl = session.listener;
						SecondaryDownloadListener listener2 = new SecondaryDownloadListener( eventSink, sl );
						
						// we need something we can block on until this download completes.
						
						CountDownLatch latch = new CountDownLatch( 1 );
						BlockingStatusListener listener = new BlockingStatusListener( latch, eventSink, this );
											
						
						// The secondary session copies the context, name and store, starts with
						// zeroed quota counters and new timers, and shares the primary CellConfig.
						DownloadSession newSession = new DownloadSession();
						newSession.context = session.context;
						newSession.name = session.name;
						newSession.store = session.store;
						newSession.listener = listener2;
						
						if( session.cellConfig == null ) {
							int phase = getUsageLevel( session.context, session.name );
							session.cellConfig = new CellConfig( phase );
						}
						newSession.cellConfig = session.cellConfig;
						
						while( errorRef.get() != null ) {
						
							stateCondition.await();
						}
						
						if( Logger.isLoggable( 4 ) )
				        	Logger.info( "c[ " + session.name + "] Creating secondary download thread for " + newItem.getUuid() );
						
						// The loop above waited under stateLock until errorRef was empty, and the
						// new thread is stored here.
						errorRef.compareAndSet( null, new DownloadThread( newItem,
																		 this,
																		 newSession,
																		 listener,
																		 listener2, 
																			listener2.getProgressCounter(),
																			listener2.getPermissionState() ) );
						errorRef.get().setPriority( newSession.cellConfig.getThreadPriority() );
						errorRef.get().start(); 
						
						// Blocks until the latch handed to BlockingStatusListener reaches zero.
						latch.await();
						result = listener.status.getFailureReason() > 0 ? false : true;
													
					} catch (InterruptedException e) {
				
						 if( Logger.isLoggable( 4 ) )
							 Logger.info( "Secondary download queued item failed to start. Interrupted." );
						 
						 result = false;
					} finally {
						
						try {
							// Runs on success, failure and interrupt alike: it clears the slot,
							// wakes waiting callers and releases stateLock.
							errorRef.set( null );
							stateCondition.signalAll();
							stateLock.unlock();
						} catch( Exception e ) {
						
							if( Logger.isLoggable( 3 ) )								 	
						 		Logger.debug( "Exception caught and handled in SecondaryDownloadThread cleanup" );							
						}
					}
				} 
			} 
			 
			if( !foundFile ) {
					if( Logger.isLoggable( 3 ) )
		            Logger.debug( "Secondary download request missing details" );
			}		

			return result;
	}

	@Override
	public synchronized void 
		cleanup( final CleanupListener cleanupListener ) {
				
			if( Logger.isLoggable( 3 ) )
				Logger.debug( "Called cleanup on downloader" );
		
			// A null listener means cleanup has already run, so the cleanup listener is told at
			// once.
			if( session.listener == null ) {
				if( Logger.isLoggable( 3 ) ) Logger.debug( "Downloader already shutting down" );
				if( cleanupListener != null ) {
					cleanupListener.cleanupComplete();
				}
				return;
			}
			
			// Shutdown order: remove the pending stop message, stop the handler, mark the tracker
			// shut down so that interrupted waits are not treated as errors, kill the active
			// thread while keeping its file, then interrupt the download pools.
			onStart();
			
			EngineHandler handler = (EngineHandler) messageHandler;
			handler.stop();
				
			DependencyTracker dt2 = listener2;		
			
			if( dt2 != null )
				dt2.markShutdown();
					
			final DownloadThread dt = activeMessage.get();
			
			if( dt != null ) {
				try {
					dt.setRetainFile( true );
		        	dt.killDownload( 519, this );
				} catch( Exception e ) {		
				}
			}
			
			if( executor != null ) {
				// secondaryExecutor is shut down only when executor exists.
				secondaryExecutor.shutdownNow();
				executor.shutdownNow();
			}

			final DownloadEngine that = this;
			// The remaining waits run on a separate thread that synchronizes on the engine.
			// Because cleanup is itself synchronized, that thread starts its work only after this
			// method returns.
			Thread threadCleanup = new Thread( new Runnable() { 
			
				@Override
				public void run() {
					
					synchronized( that ) {
					
						if( executor != null ) {
							try {
								// Waits up to 60 s for the download pool, then up to 10 s for the
								// latch of the active thread. After that the update pool is shut
								// down and given up to 60 s to drain.
								executor.awaitTermination( 60, TimeUnit.SECONDS );
							} catch( InterruptedException e ) {
								Logger.notice( "Exception while awaiting thread pool termination" );
							} catch( NullPointerException e ) {
								if( Logger.isLoggable( 2 ) ) Logger.verbose( "NPException while trying to wait on download thread pool termination" );
							}
						}
						
						executor = null;
						
						if( dt != null ) {
							try {
								dt.getLatch().await( 10, TimeUnit.SECONDS );
							} catch( InterruptedException e ) {
								Logger.notice( "Exception while awaiting download thread termination" );						
							}
						}
						activeMessage.set( null );
						
						if( dataStore != null ) { 
							dataStore.setListener( null );
							dataStore.shutdown();
							try {
								dataStore.awaitTermination( 60, TimeUnit.SECONDS );
							} catch( InterruptedException e ) {
								Logger.notice( "Exception while awaiting thread pool termination" );
							} catch( NullPointerException e ) {
								if( Logger.isLoggable( 2 ) ) Logger.verbose( "NPException while trying to wait on update thread pool termination" );
							}							
						}
								
						dataStore = null;
						
						if( listener2 != null )
							listener2.clear();
						listener2 = null;
						
						// clear any messages
						session.listener = null;
						// Nulling the listener just before this marks the engine as shut down for
						// later cleanup calls. Queued update and delayed messages are removed
						// before the looper quits.
						messageHandler.removeMessages( UPDATE_MSG );
						messageHandler.removeMessages( DELAYED_MSG );
						
						messageThread.quit();
	
						if( dt != null )
							dt.clearReferences();
						
						// Notified only after every wait has finished.
						if( cleanupListener != null ) {
							cleanupListener.cleanupComplete();
						}
						
						if( Logger.isLoggable( 3 ) )
							Logger.debug( "Downloader shutdown complete" );
					}
				}
			 } );
			 threadCleanup.start();
	}
	
	@Override
	public void
		restoreState() {
		
			// Reloads the battery threshold and the headers, then restores the stored engine
			// state. A missing or non-numeric downloader_init_state falls back to 1. State 2
			// restores the paused flag, other states are dispatched directly, and a status update
			// is posted in every case.
			extras.putInt( "battery_threshold", assetStore.getBatteryThreshold() );
	
			setHeaders( assetStore.getHeaders(),assetStore.getConnectTimeout(), assetStore.getRetryCount() );
            
			String temp = featureFlagStore.get( "downloader_init_state" );
			int state;
			try {
				state = Integer.parseInt( temp );
			} catch( Exception e ) {				
				Logger.notice( "error parsing state defaulting to IDLE" );
				state = 1;
			}
			
			// determine state
			if( state != 1 ) {
				paused =  state == 2 ? true : false;		
				dispatch( state );
			}
			else setStateIdle();
			postStatusUpdate();
	}

	// waits up to 10 seconds for a first speed sample; only the first caller waits
	boolean
		awaitInitialSpeed() {

			// The value watched is lastSpeed2, the reserved storage that hasStorageFor raises, so
			// the wait ends at the first reservation. Every later call returns false at once, even
			// if a reservation exists by then.
			if( !session.cancelled2.getAndSet( true ) ) {
				session.lock.lock();
				boolean noSpeed;
				try {
					long deadline = System.currentTimeMillis() + 10000L;
					// Interrupts are swallowed, and the loop keeps polling until the 10 s
					// deadline.
					while( CommonUtil.DoubleCompare.isEqual( session.lastSpeed2, 0.0 ) && System.currentTimeMillis() < deadline ) {
						try {
							session.wakeSpeed.await( 100L, TimeUnit.MILLISECONDS );
						} catch( InterruptedException e ) {
						}
					}
					noSpeed = CommonUtil.DoubleCompare.isEqual( session.lastSpeed2, 0.0 );
				} finally {
					session.lock.unlock();
				}
				return !noSpeed;
			}
			return false;
	}

	@Override
	public void
		rejectedExecution( Runnable runnable, ThreadPoolExecutor executor ) {

			// While the handler is shutting down the rejected task is dropped; otherwise it is
			// resubmitted through LockedResubmitTask on secondaryExecutor.
			Logger.warn( "Rejected Execution for " + runnable.toString() );
			if( ( (EngineHandler)messageHandler ).isShuttingDown() )
				Logger.warn( "Shutting down so not rescheduling" );
			else
				secondaryExecutor.submit( new LockedResubmitTask( runnable, executor, queueLock ) );
	}
    
	public boolean
		hasDownloadCapacity() {
    	
    	// An allowed count of 0 or less means unlimited. Otherwise the row count of the download
    	// table must stay below the limit. Example: allowed 5 with 4 rows passes, and 5 rows
    	// blocks. The cursor is closed even when counting throws.
    	boolean limitReached = true;
    	
    	long allowed = licenseChecker.getAllowedDownloads();
    	if( allowed > 0 ) {
    		long current = 0;
    		Cursor c = null;
    		try {
    			c = session.store.getDownloadTable().query();
    			current = c.getCount();
    		} finally {
    			if( c != null ) c.close();    			
    		}
    		
    		limitReached = !( current < allowed );
    		if( Logger.isLoggable( 3 ) )
    			Logger.debug( "c[ " + session.name + " ] Current Downloads[" + Long.toString(current) + "] Allowed Downloads[" + Long.toString( allowed ) + "]" );
    	} else {
    		if( Logger.isLoggable( 3 ) )
    			Logger.debug( "c[ " + session.name + " ] Current Downloads[" + Long.toString(0L) + "] Allowed Downloads[unlimited]" );
    	}
    	
    	return !limitReached;
	}
     
    @Override
    public void
		onAbort() {
		
			// Set before message 9 is queued, so enqueueWithCallback already filters messages.
			session.cancelled = true;
			addMessage( newMessage( 9 ) );
	}	
    
    @Override
    public void 
    	setHeaders( Bundle headers, int timeoutInSeconds, int retryCount ) {
    	
    		// Only the headers are stored; the timeout and retry count arguments are not read
    		// here. The active thread receives the headers now, and new threads copy pendingBundle
    		// when constructed.
    		pendingBundle = headers;
    		
    		if( activeMessage.get() != null ) {
    			try {
    				activeMessage.get().setBundle( pendingBundle );
    			} catch (Exception e) {
		    		Logger.warn( "Could not set headers on current download thread" );				
    			}    			
    		}
    }
    
	@Override
	public void
		onBatteryLow()
	{		
			// Re-reads the threshold and then runs the battery decision again;
			// onBatteryLevelChanged does not read its level argument.
			extras.putInt( "battery_threshold", assetStore.getBatteryThreshold() );
			onBatteryLevelChanged( -1 );
	}
	
	@Override
	public RateMeter
		getEngineStatus() { return session.readTimer; }
	
	
	@Override
	public void
		stopSilently() {
		
		// Moves to state 1 with the flag that suppresses the stop notification.
		Bundle b = new Bundle();
		b.putBoolean( "DO_NOT_ISSUE_STOP_NOTIFICATON", true );
		onEngineEvent( 1, b );
	}
	
	// Delayed messages
	@Override
	public void
		postDelayedCheck() {
		
			Message m = new Message();
			m.what = DELAYED_MSG;
			m.obj = this;
			// Posts DELAYED_MSG after 3 s, with this engine as obj.
			messageHandler.sendMessageDelayed( m, 3000L );
	}

    @Override
    public void
    	postStatusUpdate() {
    	
    		// Removes any pending update first, so at most one UPDATE_MSG for this engine is
    		// queued.
    		messageHandler.removeMessages( UPDATE_MSG, this );
    		Message m = new Message();
    		m.what = UPDATE_MSG;
    		m.obj = this;
    		messageHandler.sendMessage( m );
    }
  
	/**
	 * Applies a progress update for an asset. When the asset is not the one the active thread
	 * downloads, the stored copy is updated instead. A segment is marked complete if flagged and
	 * then saved; a single file has its size saved and is removed from the queue once it reaches
	 * its expected size. For the active asset only the segmented totals change.
	 */
	@Override
	public synchronized void
		onSegmentUpdate( IAsset asset, final Bundle bundle ) {
			
			// Missing keys default to 0 bytes and not complete.
			long bytesDownloaded = bundle.getLong( "virtuoso_file_segment_size", 0L );
			boolean complete = bundle.getBoolean( "virtuoso_file_complete", false );
			
			
			if( ( activeMessage.get() == null || activeMessage.get().asset == null || !( activeMessage.get().asset.getUuid().equals( asset.getUuid() ) ) ) ) {

				IIdentifier file = session.store.get( asset.getId() ); 
				
				if( asset instanceof ISegmentedAsset ) {
				
					IEngVSegmentedFile f = (IEngVSegmentedFile)file;
					int segment = bundle.getInt( "virtuoso_file_segment", -1 );
					
					DownloadItem di = (DownloadItem)f.getSegment( session.context, segment );
					
					if( di != null ) {
						if( complete )
							di.markComplete();
						f.updateSegment( session.context,di );
						session.store.getDownloadQueue().update( f, false );
					}
				} else {
			
					IEngVFile f = (IEngVFile)file;
					f.setCurrentSize( bytesDownloaded );
					session.store.getDownloadQueue().update( f, false );
					
					// A single file that has reached its expected size leaves the download queue.
					if( CommonUtil.DoubleCompare.approxEquals( f.getCurrentSize(), f.getExpectedSize() ) ) {
						session.store.getDownloadQueue().remove( f );
					}
				}
				return;
			}
			
			// active download: add the bytes and advance the completed segment count
			
			if( asset instanceof ISegmentedAsset ) {
				
				IEngVSegmentedFile f = (IEngVSegmentedFile)((DownloadThread)activeMessage.get()).asset;
				
				// Example: 9 of 10 completed becomes 10, while 10 of 10 stays at 10 because of the
				// cap. An active asset that is not segmented is left unchanged here.
				f.setCurrentSize( f.getCurrentSize() + bytesDownloaded );
				int segments = f.getTotalSegmentCount();
				int segment = f.getCompletedSegmentCount();
				segment = Math.min( segment + 1, segments );
				f.setCompletedSegmentCount( segment );
			} 
		}

    /**
     * Runs one asset download. run checks the download permission, then downloadWithRetries()
     * repeats downloadItem2. downloadItem2 either fetches a single file through
     * downloadWithRetries(int, AtomicBoolean) and download, or starts SegmentScheduler workers for
     * a segmented asset and waits for them. The read loops check aborted and abortStatus between
     * reads.
     */
    static class DownloadThread extends Thread {
		private DownloadEngine downloader;
		/**
		 * False for threads built by this constructor. Several paths, including the timer resets,
		 * clearAssetRecord and some size handling, act only when it is true.
		 */
		private boolean active;
		private boolean initialized;
		/**
		 * Result of a segmented download: SegmentWorkers store the first non-zero status here, and
		 * downloadItem2 reads it after the latch.
		 */
		private AtomicInteger activeWorkers = new AtomicInteger();
		/**
		 * Holds a wall-clock timestamp in ms of the last progress event; isQuotaCheckDue and the
		 * update senders use it.
		 */
		private long bytesRead =0;
		private Bundle bundle;
		private final DownloadSession state;
		private final EngineEventListener callbacks;
		private final DownloadListener eventDispatcher;
		private final ByteCounter byteCounter;
		private final DownloadState state2;
		/**
		 * Created with a count of 2; run counts it down once at its end.
		 */
		private CountDownLatch doneLatch;
		private String contentName;
		private final ServerSettingsExt fragmentStore;
		private RegistryStore connectionMonitor;
		private DownloadEventStore reporter;
		private Asset2 asset;
		private final Object lock = new Object();
		/**
		 * First error of an attempt. errorReported guards it so the first failure wins, and it is
		 * cleared through compareAndSet(true, false) before each new attempt.
		 */
		private DownloadError error = null;
		private MemoryProbe fragmentOptions;
		private AtomicBoolean errorReported = new AtomicBoolean(false);
		private AtomicBoolean abortBoolean;

        private SSLSocketFactory socketFactory = null;

        private SettingsExt fileManager;

		private boolean cancelled = false;

        // Flag to indicate that we've been aborted
        private AtomicBoolean aborted = new AtomicBoolean(false);
        
        //stop code stored
        private Integer abortStatus = null;
        
        /**
         * Set by SegmentScheduler when a file has fewer segments than the worker limit; the read
         * loop then skips its 1 ms pause after each read.
         */
        private boolean directDownload = false;

		private boolean cancelled2 = false;

		/**
		 * Kill codes that handleKillCodes processes and then clears.
		 */
		private List killCodes = new ArrayList();

        private AtomicInteger attempts = new AtomicInteger();

        /**
         * The engine sets it on battery or power events so the running download can recheck; run
         * clears it before starting.
         */
        volatile boolean resumeRequested = false;

        private SocketFactoryProvider assetRef;

		/**
		 * Batches cell data usage in state.errorCount and reports it at most every 30 s, or at
		 * once when forced. Example: after a report, three calls of 1,000 bytes within 30 s only
		 * accumulate; the first call more than 30 s after that report sends 3,000 plus its own
		 * bytes on a new thread and resets the counter. run forces a final report with 0 bytes.
		 */
		private synchronized void updateCellQuota(final int length, boolean force)
		{
			state.errorCount += length;	

			if(TimeUnit.NANOSECONDS.toSeconds(System.nanoTime()-state.lastUpdate) > 30 || force)
			{
				state.lastUpdate = System.nanoTime();
				final int quota = state.errorCount;
				//reset the data counter
				state.errorCount =0;
				//update the service with our new data usage
				final DownloadListener listener = state.listener;
				// The counter has already been reset at this point, so the batch is dropped when
				// no listener is set.
				if(listener==null)
				{
					Logger2.warn("Cannot send a quota update, observer removed!");
					return;
				}
				//now send to events
				Thread thread = new Thread(new Runnable() {
					
					@Override
					public void run() {
						Bundle nb = new Bundle();
						nb.putInt("bearer", 2);
						nb.putInt("bearer_action", 1);
						nb.putInt("bearer_data_usage", quota);
						if (Logger2.isLoggable(3)) Logger2.debug("Sending cell quota update: "+ quota);
						listener.onEvent(downloader, nb);							
					}
				});
				thread.start();
			}
		
		}
		
		/**
		 * Returns true when the configured minimum interval has passed since the last stamp, and
		 * records the new time. Example: with 3,000 ms, a call 2,000 ms after the last stamp
		 * returns false and keeps the old stamp.
		 */
		private synchronized boolean isQuotaCheckDue()
		{
			if(System.currentTimeMillis()-this.bytesRead>=state.cellConfig.minimumUpdateInterval)
			{
				//save new read start time;
				this.bytesRead = System.currentTimeMillis();
				return true;
			}
			else
			{
				return false;
			}
		}

		/**
		 * Stores the error code and then sends a started update.
		 */
		private void reportResult(int result)	{
			asset.setErrorCode(result);
			sendStartUpdate();
		}

		/**
		 * One download attempt. It returns early when a stop is pending or permissions block,
		 * prepares the timers, then picks a path by asset type: 1 and 9 are single files, 4 and 10
		 * are segmented, and any other type throws. callbacks.onStart runs in finally on the
		 * download paths.
		 */
		private int downloadItem2() throws IOException	{

			if (Logger2.isLoggable(3)) Logger2.debug("c[ "+ state.name + "] DownloadItem");

			byteCounter.finished=true;
			callbacks.onCancel();
			// isWifi is 0 on a cellular connection and is passed down as the file type argument of
			// the transfer.
			boolean isCell = CommonUtil.NetworkLogger.isOnCellular(state.context);

			CommonUtil.NetworkLogger.logNetworkState(state.context);
			int isWifi = isCell ? 0 : 1;
			if (Logger2.isLoggable(3)) {
				if (isWifi != 0)
					Logger2.debug("USING WIFI NETWORK");
				else
					Logger2.debug("USING CELL NETWORK");
			}

			//check if we are shutting down
			if (state2.isActive()) {
				int updateError = state2.stopReason;
				int updateState = state2.errorCount;
				if (Logger2.isLoggable(3))
					Logger2.debug("downloadItem(): Download being stopped: " + updateError);
				callbacks.onStart();
				// A pending stop maps its reason and code to a result. Example: reason 0 with code
				// 3 gives 16.
				return mapStopCode(updateError, updateState);
			}
			// The value mapped below comes from a second call, so it reflects the permission state
			// at that moment.
			if ((downloader.checkPermissions() != 0)) {
				int permission = downloader.checkPermissions();
				if (Logger2.isLoggable(4))
					Logger2.info("Downloads not permitted: " + permission);
				callbacks.onStart();
				return notPermittedStatus(permission);
			}

			// resetSequence and the timer resets run only for active threads.
			if (active) ((DependantThreadPoolExecutor) downloader.dataStore).resetSequence();

			//now begin the download
			int result;
			try {
				//update state
				if(active) {
					state.readTimer.markStart();
					//reset our rate window
					state.rateWindow.markStart();
					//reset connect timer
					state.connectTimer.reset();
					state.connectTimer.markStart();
				}

				// Clears the stored download record at most once per thread while licenseChecker
				// reports no connection; clearAssetRecord does nothing for inactive threads.
				if(!fragmentStore.isConnected() && !initialized) {
					this.initialized = true;
					clearAssetRecord();
				}
				//now do the download depending on the type of data
				if(asset.getType() == 1 || asset.getType() == 9) {
					if(Logger2.isLoggable(3)) Logger2.debug("com.briridor.virtuososdk.TIMED_DOWNLOAD Start SINGLE "
							+ new Date().getTime() /1000);
					// keep downloading while the file download reports a throughput drop
					while (true) {
						// Each pass gets a new cancel flag. Result 516, a throughput drop, starts
						// the next pass at once; any other result is returned after a pending stop
						// has been cleared.
						result = downloadWithRetries(isWifi, new AtomicBoolean(false));
						if (result != 516) {
							//Make sure to clear the abort on stop flag
							if(state2.isActive()) {
								state2.reset();
							}
							if(Logger2.isLoggable(3)) Logger2.debug("com.briridor.virtuososdk.TIMED_DOWNLOAD Stop SINGLE "
									+ new Date().getTime() /1000);
							return result;
						}
						if(Logger2.isLoggable(3)) Logger2.debug("file download returned THROUGHPUT_DROP");
					}
				}
				if(asset.getType() != 4 && asset.getType() != 10) {
					Logger2.error("c[ "+ state.name + "] downloadItem invalid contentType["+asset.getType()+"]");

					throw new RuntimeException("Invalid item for download");
				}
				if(Logger2.isLoggable(3)) Logger2.debug("com.briridor.virtuososdk.TIMED_DOWNLOAD Start HLS "
						+ new Date().getTime() /1000);      		
				if(Logger2.isLoggable(3)) Logger2.debug("DWLDMonitor Start HLS " + new Date());      		
				// The latch is handed to downloadFile3. The thread waits on it and then reads the
				// segmented result from activeWorkers. An interrupt ends the wait early and is
				// only logged.
				CountDownLatch local = new CountDownLatch(1);
				downloadFile3((IEngVSegmentedFile) asset, isWifi, local);
				try {
					local.await();
				} catch (InterruptedException e) {
					if(Logger2.isLoggable(3)) Logger2.debug("Handled exception "+e.getClass().getSimpleName());
				}
				//Make sure to clear the abort on stop flag
				if(state2.isActive()) {
					state2.reset();
				}
				//Here we need to check the result
				result = activeWorkers.get();
				byteCounter.finished = false;
				if(Logger2.isLoggable(3)) Logger2.debug("com.briridor.virtuososdk.TIMED_DOWNLOAD Stop HLS "
						+ new Date().getTime() /1000);
				if(Logger2.isLoggable(3)) Logger2.debug("DWLDMonitor END HLS " + new Date());
				if(Logger2.isLoggable(3)) Logger2.debug("END DOWNLOAD total reserved storage unaccounted "
						+ state.lastSpeed2);
				if(Logger2.isLoggable(3)) Logger2.debug("END DOWNLOAD total reserved cell unaccounted"
						+ state.bytesDownloaded);
			} finally {
				callbacks.onStart();
			}
			return result;
    	
    	}

		/**
		 * Maps a permission block through mapStopCode with code 1. Example: 4 gives 5, 7 gives 7
		 * and 8 gives 19, while 6 and 0 fall through to 18.
		 */
		private int notPermittedStatus(int permission) {
			return mapStopCode(permission, 1);
		}

		/**
		 * Translates a stop reason and code into a download result. Reason 0 uses the code: 2
		 * gives 15, 3 gives 16, 4 gives 17 and anything else 18. Reasons 1 to 5, 7 and 8 map to
		 * fixed results, reason 6 to 18, and other values to 14.
		 */
		private int mapStopCode(int reason, int state)
		{
			switch (reason)
			{
			case 0:
				if (state == 2)
					return 15;
				else if (state == 3)
					return 16;
				else if (state == 4)
					return 17;
				break;
			case 1:
				return 1;
			case 2:
				return 3;
			case 3:
				return 4;
			case 4:
				return 5;
			case 5:
				return 2;
			case 6:
				break;
			case 7:
				return 7;
			case 8:
				return 19;
			default:
				return 14;

			}
			return 18;

		}

    	/**
    	 * Downloads a single file with retries. fileRetry allows one extra try after 513. The
    	 * inner loop repeats results 10, 9, 513 and 6 until attempt reaches maxRetries. count
    	 * tallies general failures and connectIssues tallies timeouts. The loop returns on
    	 * success, on a failure that is not retried, or when vseg is set, and gives up once either
    	 * counter reaches maxRetries.
    	 */
    	private int downloadWithRetries(int b, AtomicBoolean vseg) {
    		int fileRetry = 0;
    		int count = 0;
    		int connectIssues = 0;
    		int result;
    		while(true) {
    			boolean retry = false;
    			boolean failed = true;
    			double lastTime = asset.getCurrentTime();
    			try {
    				int attempt = 1;
    				// Clears a stale error before each attempt so the next failure can record its
    				// own.
    				if(errorReported.compareAndSet(true, false)) {
    					error = null;
    				}
    				result = download((IEngVFile)asset, b, vseg);
    				//Try again if there is a file error but only once
    				if(result == 513 && fileRetry == 0) {
    					// 513 follows a 416 reply after which the sizes were reset, so one fresh
    					// attempt runs at once.
    					fileRetry = 1;
    					if(errorReported.compareAndSet(true, false)) {
        					error = null;
        				}
    					result = download((IEngVFile)asset, b, vseg);
    				}
    				// Example with maxRetries 3: a first result of 6 allows two more attempts,
    				// while attempt moves from 1 to 3, before the loop stops with the last result.
    				if (10 == result
        					|| 9 == result
        					|| 6 == result) {

        				// Retry
        				while ((result == 10
        						|| result == 9
        						|| result == 513
        						|| result == 6)
        						&& attempt < maxRetries) {
        					if (Logger2.isLoggable(3))
        						Logger2.debug("received a http error or file size error retry attempt"
        								+ " " + attempt);
        					if(errorReported.compareAndSet(true, false)) {
                				error = null;
                			}
        					result = download((IEngVFile)asset, b, vseg);
        					attempt++;
        				}
        			}
    				// Reaching this line counts as not failed, even when the result is an error
    				// code, and it resets the consecutive failure count.
    				byteCounter.count = 0;
    				failed = false;
    			} catch (UnknownHostException e) {
    				Logger2.warn("Received unknown host exception: " + e.getMessage());

                	// Connections are reset after a DNS failure, before the next attempt.
                	NetworkHelper.resetConnections();

                	if(errorReported.compareAndSet(false, true)) {
    	        		error = new DownloadError.ReachabilityError("DownloaderImpl", 5033, 
    	    					asset.getAssetId(), NetworkError.DNS_UNKNOWN_HOST, e.getMessage(), asset.getSourceUrl());
                	}
					count++;
                	double seconds = asset.getCurrentTime()-lastTime;
                	// totalBytes receives the change in asset.getCurrentTime() here, not a byte
                	// count; downloadWithRetries() treats a positive value as progress.
                	byteCounter.totalBytes = (long) seconds;
                	retry = count < maxRetries || CommonUtil.DoubleCompare.isGreaterThan(seconds, 0.0);
                	result = 7;
    			} catch (SocketTimeoutException ste) {

    				if(errorReported.compareAndSet(false, true)) {
    	        		error = new DownloadError.ReachabilityError("DownloaderImpl", 5046, 
    	    					asset.getAssetId(), NetworkError.CONNECTION_TIMEOUT, ste.getMessage(), asset.getSourceUrl());
                	}
    				// Timeouts are counted separately, so up to maxRetries timeouts are tolerated
    				// no matter how many other failures occurred.
    				connectIssues++;
    				retry = connectIssues < maxRetries;
    				result = 7;
    			} catch (FileNotFoundException e) {
    				final StorageMonitor monitor = StorageMonitor.INSTANCE;
    				monitor.refresh();
					// Less than 8,192 bytes of free space gives 5. A target file that is readable
					// and writable gives 8 and is retried, and an unusable target gives 25 without
					// a retry.
					if(monitor.isReady() && monitor.getAvailableSpace()<8192.0)
					{
						retry = CommonUtil.DoubleCompare.isGreaterThan(0.0, 0.0);
						result = 5;
					}
					else
					{
						boolean usable;
						try{
			                File outputFile = new File(((IEngVFile)asset).getFilePath());
			                usable = outputFile.exists() && outputFile.canRead() && outputFile.canWrite();
		                } catch (Exception e2) {
		                	usable = false;
		                }
						if(usable) {
		                	if(errorReported.compareAndSet(false, true)) {
            	        		error = new DownloadError.IoError("DownloaderImpl", 5071, 
            	    					3, e.getMessage(), asset.getSourceUrl());
		                	}
							count++;
		                	retry = count < maxRetries || CommonUtil.DoubleCompare.isGreaterThan(0.0, 0.0);
							result = 8;
						} else {
							if(errorReported.compareAndSet(false, true)) {
        	        			error = new DownloadError.IoError("DownloaderImpl", 5082, 
        	    						4, e.getMessage(), asset.getSourceUrl());
							}
							result = 25;
						}
			    	}            	
    			} catch (IOException e) {
    				// When vseg is set, an I/O error is treated as a cancellation: the result is
    				// 519 and the attempt does not count as a failure.
    				if(vseg.get()) {
    					result = 519;
    					failed = false;
    				}
    				else {
    					Logger2.warn("IOException: " + e.getMessage());
    	            	String errorMessage = e.getMessage();
    	            	if(errorReported.compareAndSet(false, true)) {
        	        		error = new DownloadError.ReachabilityError("DownloaderImpl", 5101, 
        	    					asset.getAssetId(), ErrorCodeMapper.toReachabilityError(errorMessage), errorMessage, asset.getSourceUrl());
    	            	}
    	            	// The message text selects the result: ENOENT gives 8 and ENOSPC gives 5.
    	            	// Otherwise free space under 8,192 bytes gives 5 and anything else 7, and
    	            	// a space check that throws also gives 5. The space results clear the
    	            	// recorded error.
    	            	if(errorMessage!=null && errorMessage.contains("ENOENT")) {
       	    				error = new DownloadError.IoError(
       	    						"DownloaderImpl", 5107, 6, errorMessage, asset.getSourceUrl());
       	    				Logger2.warn("Blocked on file access: ", e);
       	    				result = 8;
    	            	} else if(errorMessage!=null && errorMessage.contains("ENOSPC")) {
       	    				if(errorReported.compareAndSet(true, false)) {
       	    					error = null;
       	    				}
       	    				Logger2.warn("IOException: NO SPACE CHECK 1");
       	    				result = 5;
    	            	} else {
                			//a full filesystem is reported as low space
                			try {
                				final StorageMonitor m = StorageMonitor.INSTANCE;
                				m.refresh();
                				if(m.getAvailableSpace()<8192.0) {
        	        				if(errorReported.compareAndSet(true, false)) {
            	    					error = null;
            	    				}
            	    				Logger2.warn("IOException: NO SPACE CHECK 2");
        	        				result = 5;
                				} else {
                					result = 7;
                				}
                				

                			} catch(Throwable ex) {
                				if(errorReported.compareAndSet(true, false)) {
            	    				error = null;
            	    			}
        	        			result = 5;
                			}
    	            	}
    	            	count++;
    	            	double seconds = asset.getCurrentTime()-lastTime;
                		byteCounter.totalBytes = (long) seconds;
    	            	retry = count<maxRetries || CommonUtil.DoubleCompare.isGreaterThan(seconds, 0.0);
    				}
    			} catch(Throwable z) {
    				Logger2.warn("Network problem -- unknown error: "+z.getMessage());
    				byteCounter.count++;
    				if(errorReported.compareAndSet(false, true)) {
        	    		String message = z.getMessage();
	        			error = new DownloadError.ReachabilityError("DownloaderImpl", 5153, 
	    					asset.getAssetId(), ErrorCodeMapper.toReachabilityError(message), message, asset.getSourceUrl());
    	    		}
    				count++;
                	double seconds = asset.getCurrentTime()-lastTime;
                	byteCounter.totalBytes = (long) seconds;
                	retry = count<maxRetries || CommonUtil.DoubleCompare.isGreaterThan(seconds, 0.0);
                	result = 7;
    			}
    			// The limit check runs before the retry decision, so once either counter reaches
    			// maxRetries the loop ends whatever retry says.
    			if(count>=maxRetries || connectIssues>=maxRetries) {
    				break;
    			}
    			if(!failed || !retry || vseg.get()) {
    				return result;
    			}
			}
			// Give-up path: the asset gets a mapped error code, and a plain network result of 7
			// becomes 518. Example with maxRetries 3: three UnknownHostExceptions leave result 7,
			// so the asset gets code 1 and the call returns 518.
			Logger2.error("c[ "+ state.name + "] No internet connection: connection not usable");
			asset.setErrorCode(mapErrorCode(result, true));
			int finalResult = result == 7 ? 518 : result;
			byteCounter.count++;
    		return finalResult;
		}

		/**
		 * Maps a download result to an asset error code; isRetriable is not read. Example: 518
		 * gives 4, 515 gives 5, and an unlisted 7 gives 1.
		 */
		private int mapErrorCode(int result, boolean isRetriable)
		{
			switch(result)
			{
				case 0:
					return 10;
				case 6:
					return 4;
				case 8:
					return 5;
				case 9:
					return 6;
				case 10:
					return 7;
				case 12:
					return 3;
				case 13:
				case 17:
					return 11;
				case 16:
					return 5;
				case 19:
					return 12;
				case 20:
					return 13;
				case 21:
					return 14;
				case 23:
					return 16;
				case 24:
					return 17;
				case 27:
					return 18;
				case 515:
					return 5;
				case 518:
					return 4;
				default:
					return 1;
			}
		}

        /**
         * Fetches a single file over one connection. An existing partial file is resumed with a
         * Range header, and a complete one returns 0 at once. The reply is checked in this order:
         * server errors give 6, 416 resets the sizes and gives 513, other non-2xx codes give 6, a
         * MIME mismatch gives 9, and size disagreements reset the file. Only then does
         * transferFragment stream the body.
         */
        private int download(IEngVFile file, int idx, AtomicBoolean cancelled) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {

            if (Logger2.isLoggable(4))
                Logger2.info("c[ " + this.state.name + "] DownloadItem: url -> " + file.getRemoteUrl() + " uuid -> " + file.getUuid());

            long position = 0L;
            InputStream stream = null;
            HttpURLConnection connection = null;
            File targetFile = null;
            try {
                targetFile = new File(file.getFilePath());

                // Establish connection parameters, set the header fields according to what is in the file attributes
                connection = this.openConnection(new URL(this.fixUrl(file.getRemoteUrl())));

                // Set the headers as defined in the bundle
                this.applyHeaders(connection, this.bundle);

                // Set the headers as defined by the file
                this.applyHeaders(connection, file.getHeaders());

                // See if the file exists and has a non 0 length
                position = CommonUtil.FileUtils.getFileLength(targetFile);
                if (position > 0) {
                    // position is the byte count on disk; when it equals the expected size there
                    // is nothing left to fetch.
                    if ((double) position != asset.getExpectedSize()) {
                        asset.setCurrentSize((double) position);
                        setHeader(connection, "Range", "bytes=" + targetFile.length() + "-");
                    } else {
                        if (Logger2.isLoggable(4)) {
                            Logger2.info("c[ " + this.state.name + "] File already full downloaded: " + targetFile.getName());
                        }
                        return 0;
                    }
                }

                if (Logger2.isLevelEnabled(3)) {
                    logHeaders("Request Properties", connection.getRequestProperties().entrySet());
                }

                // Starts at 403, so an SSLProtocolException during connect is handled like a
                // refused request and leads to 6.
                int responseCode = HttpURLConnection.HTTP_FORBIDDEN;

                try {
                    connection.connect();

                    logHeaders("[file: " + file.getId() + "] Response Properties", connection.getHeaderFields().entrySet());

                    responseCode = connection.getResponseCode();
                } catch (SSLProtocolException sslE) {
                    // the response code stays at 403
                }

                if (Logger2.isLoggable(3)) {
                    Logger2.debug("Http response for download: " + responseCode);
                }

                file.setHttpStatusCode(responseCode);

                // Note: If we have sent a range request we can accept 200 or 206 as valid
                if (responseCode >= HttpURLConnection.HTTP_INTERNAL_ERROR) {
                    Logger2.warn("c[ " + this.state.name + "] HTTP Server error: " + Integer.toString(responseCode));

                    if (errorReported.compareAndSet(false, true)) {
                        this.error = new DownloadError.HttpError("DownloaderImpl", 6592, file.getRemoteUrl(), responseCode, asset.getAssetId());
                    }
                    return 6;
                } else {
                    if (responseCode < HttpURLConnection.HTTP_OK || responseCode >= 300) {
                        Logger2.warn("c[ " + this.state.name + "] HTTP other error: " + responseCode);

                        // If no range content, i.e server returns 416 response to a range that is larger than the actual file
                        if (responseCode == 416) {
                            // 416 means the requested range lies past the end of the file. The
                            // partial file is deleted and the sizes are set to unknown, so the
                            // next attempt starts over.
                            if (targetFile.exists()) {
                                if (targetFile.delete()) {
                                    file.setCurrentSize(0.0D);
                                    file.setExpectedSize(-1.0);
                                    file.setContentLength(-1.0);
                                } else {
                                    Logger2.warn("Could not delete file on 416");
                                }
                            } else {
                                file.setCurrentSize(0.0D);
                                file.setExpectedSize(-1.0);
                                file.setContentLength(-1.0);
                            }
                            return 513;
                        } else {
                            if (errorReported.compareAndSet(false, true)) {
                                this.error = new DownloadError.HttpError("DownloaderImpl", 6620, file.getRemoteUrl(), responseCode, asset.getAssetId());
                            }
                        }
                        return 6;
                    } else {
                        // Check output file type
                        this.contentName = connection.getContentType();
                        String match = file.getExpectedMimeType();
                        // An empty expected MIME type accepts any content type, and the comparison
                        // ignores case.
                        if (!TextUtils.isEmpty(match) && !match.equalsIgnoreCase(this.contentName)) {
                            return 9;
                        } else {
                            // A dot more than five or fewer than two characters from the end means
                            // the path has no usable extension. Example: /d/video has no dot, so
                            // lastIndexOf gives -1 and the distance of 9 exceeds 5; the extension
                            // of a Content-Disposition name such as clip.mp4 is then appended,
                            // giving /d/video.mp4.
                            int dotIndex = file.getFilePath().lastIndexOf(".");
                            String extension;
                            if (((file.getFilePath().length() - dotIndex) > 5) || ((file.getFilePath().length() - dotIndex) < 2)) {
                                String contentDisposition = getFileNameFromHeader(connection);
                                if (!TextUtils.isEmpty(contentDisposition)) {
                                    int contentDispositionIndexOfLastPeriod = contentDisposition.lastIndexOf(".");
                                    if (contentDispositionIndexOfLastPeriod >= 0) {
                                        extension = contentDisposition.substring(contentDispositionIndexOfLastPeriod);
                                    } else {
                                        extension = null;
                                    }
                                    if (!TextUtils.isEmpty(extension)) {
                                        file.setFilePath(file.getFilePath() + extension);
                                        File updatedName = new File(file.getFilePath());
                                        // Data already on disk is carried to the new name; in
                                        // both cases the target is re-pointed to the new name.
                                        if (targetFile.length() > 0) {
                                            targetFile.renameTo(updatedName);
                                        }
                                        targetFile = updatedName;
                                    }
                                }
                            }
                        }
                    }

                    // we need to validate any existing file here
                    // if the file attributes have a content length, use that as baseline
                    boolean reset = false, deletePartialFile = false;
                    // Uses the Content-Range total when present, otherwise Content-Length. A file
                    // with no stored content length adopts this value, and a stored length that
                    // differs forces a reset that deletes the partial file.
                    double serverExpectedSize = getContentLength(connection, false);
                    if (CommonUtil.DoubleCompare.lessThanOrEqual(file.getContentLength(), 0.0)) {
                        file.setContentLength(serverExpectedSize);
                        if (file.getType() != 9) {
                            state.store.getDownloadQueue().updateFile(file, true);
                        }
                    } else if (!CommonUtil.DoubleCompare.approxEquals(file.getContentLength(), serverExpectedSize)) {
                        reset = true;
                        deletePartialFile = true;
                        if (Logger2.isLoggable(3))
                            Logger2.debug("downloadItem: Resetting download and deleting file on reported size change");
                    }

                    // if the stored expected size is known, reset when the range or the size does not match
                    if (!reset && asset.getExpectedSize() > -1.0) {
                        // checking that the length reported from our request (or any existing file) match the expected size
                        if (position > 0) {
                            // A resumed request must receive 206, and the bytes on disk plus the
                            // remaining length must equal the total. Example: 1,000 bytes on disk,
                            // Content-Length 4,000 and Content-Range bytes 1000-4999/5000 add up
                            // to 5,000, so there is no reset.
                            if (responseCode == HttpURLConnection.HTTP_PARTIAL) // if we needed range, we must receive partial content
                            {
                                // get the remaining length expected here
                                double remainingLength = getContentLength(connection, true);
                                if (!(CommonUtil.DoubleCompare.approxEquals((double) position + remainingLength, serverExpectedSize))) {
                                    reset = true;
                                    if (Logger2.isLoggable(3))
                                        Logger2.debug("downloadItem: Resetting download and deleting file on remaining length not matching expected size in range headers");
                                }
                            } else {
                                reset = true;
                                if (Logger2.isLoggable(3))
                                    Logger2.debug("downloadItem: Resetting download and deleting file on range request not returning range response");
                            }
                        }
                        // if the reported length doesn't match the stored expected size, reset
                        if (!(CommonUtil.DoubleCompare.approxEquals(asset.getExpectedSize(), (double) serverExpectedSize))) {
                            reset = true;
                            if (Logger2.isLoggable(3))
                                Logger2.debug("downloadItem: Resetting download and deleting file on stored expected size not matching reported size");
                        }
                    } else {
                        // If the reset is false and we have an unknown file size we can set that now
                        if (!reset) {
                            asset.setExpectedSize(serverExpectedSize);
                        }
                    }

                    // A reset deletes any file and zeroes its size. Only a size change reported by
                    // the server may restart with the new size, and only when
                    // allowsSizeChangeRestart permits it; every other reset records a
                    // FileSizeMismatchError and returns 10, which the calling loop retries.
                    if (reset) {
                        if (targetFile.exists()) {
                            if (Logger2.isLoggable(4)) {
                                Logger2.info("deleted file: " + targetFile.getName());
                            }
                            targetFile.delete();
                        }
                        file.setCurrentSize(0.0D);
                        // When allowed, restart the download against the size the server now reports
                        if (deletePartialFile && fileManager.allowsSizeChangeRestart()) {
                            file.setExpectedSize(serverExpectedSize);
                            file.setContentLength(serverExpectedSize);
                            state.store.getDownloadQueue().updateFile(file, true);
                        } else {
                            if (errorReported.compareAndSet(false, true)) {
                                this.error = new DownloadError.FileSizeMismatchError("DownloaderImpl", 6724, file.getRemoteUrl(), (long) serverExpectedSize, (long) asset.getExpectedSize(), asset.getAssetId());
                            }
                            return 10;
                        }
                    }

                    stream = connection.getInputStream();

                    int retval = transferFragment(stream, file, targetFile, asset.getExpectedSize(), idx, cancelled);

                    if (Logger2.isLoggable(4)) {
                        Logger2.info("c[ " + this.state.name + "] DownloadItem: finished url -> " + asset.getRemoteUrl() + ", Expected size -> " + asset.getExpectedSize() + ", Size -> " + targetFile.length() + ", Status -> " + retval);
                    }

                    return retval;
                }
            } finally {
                // Records how many bytes this call added to the file, for the retry logic; the
                // stream and connection are closed on every exit.
                this.byteCounter.totalBytes = targetFile.length() - position;
                byteCounter.finished = false;
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException closeError) {
                        if (Logger2.isLoggable(3))
                            Logger2.debug("Ignored ioexception on close.");
                    }
                }
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }

		/**
		 * Downloads a fragment from its URL to its local file.
		 *
		 * @return 0 on success, otherwise a download error code
		 */
		private int downloadFragment(DownloadItem item, IEngVSegmentedFile segmentedFile, int objectId, AtomicBoolean abortRef) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
			// Fetches one segment into its local file and returns 0 on success or a result code.
			// The handling mirrors download, except that encrypted segments restart instead of
			// resuming, a 416 reply probes the size with a HEAD request, and a SEGMENT_UPDATE
			// message is queued when the segment's size is first learned or changes.
			String path = getFilePath(item, segmentedFile);
			if(Logger2.isLoggable(4))
				Logger2.info( "c[ " + state.name + "] downloadFragment(HLS): [parent: " + item.getParentId() + ", id: " + item.getId() + "] url -> " + path);

			FileOutputStream stream = null;
			String localFilePath = item.getLocalPath();
			File storeFile = new File(localFilePath);
			HttpURLConnection connection = null;
			InputStream instream = null;

			try {
				// create empty file for updating partially
				stream = new FileOutputStream(storeFile,true);
				// Opening in append mode creates an empty file when none exists and keeps any
				// partial data; the channel lock is taken and released at once before closing.
				try {
					stream.getChannel().lock().release();
				} finally {
					stream.close();
				}

				if(Logger2.isLoggable(4))
					Logger2.info( "c[ " + state.name + "] downloadFragment(HLS): [parent: " + item.getParentId() + ", id: " + item.getId() + "] path -> "+ storeFile.getAbsolutePath());

				connection = openConnection(new URL(path));

				applyHeaders(connection, bundle);
				applyHeaders(connection, asset.getHeaders());
				applyHeaders(connection, item.getHeaders());
				long currentLength = CommonUtil.FileSizes.getFileLength(storeFile);
				if(Logger2.isLoggable(2))
					Logger2.verbose("c[ " + state.name + "] [parent: " + item.getParentId() + ", id: " + item.getId()+ "] current length of file: " + currentLength);
				// bytes already on disk that this request continues from
				long resumedLength = 0L;
				// Three outcomes for an existing file: a size mismatch resumes or restarts, a
				// complete file is resumed only after pelvara, and otherwise the fragment is
				// treated as done.
				if (currentLength > 0)
				{
					// On a size mismatch plain segments resume with a Range header, while
					// encrypted ones are deleted and start again from zero.
					if (currentLength != item.getExpectedSize())
					{
						if (item.isEncrypted())
						{
							boolean deleted = storeFile.delete();
							Logger2.warn("[parent: " + item.getParentId() + ", id: " + item.getId() + "] partial encrypted file was deleted: " + deleted);
							item.setCurrentLength(0);
							item.setReportedSize(-1);
							item.setExpectedSize(-1);
							currentLength = 0;
						} else {
							item.setCurrentLength(currentLength);
							// Need to resume the download
							String range = "bytes=" + storeFile.length() + "-";
							if (Logger2.isLoggable(3))
								Logger2.debug( "c[ " + state.name + "] [parent: " + item.getParentId() + ", id: " + item.getId()+ "] requesting range: " + range);
							setHeader(connection, "Range", range);
						}
					}
					else if (active && item.wasFastPlayed()) {
						// On an active thread, a full-size file whose segment was fast-played is
						// requested again starting from its end.
						item.setCurrentLength(currentLength);
						// Need to resume the download
						String range = "bytes=" + storeFile.length() + "-";
						if (Logger2.isLoggable(3))
							Logger2.debug("c[ " + state.name + "] previous pelvara [parent: " + item.getParentId() + ", id: " + item.getId() + "] requesting range: " + range);
						setHeader(connection, "Range", range);
					} else {
						Logger2.warn("c[ " + state.name + "] File [parent: " + item.getParentId() + ", id: " + item.getId() + "] already full downloaded: " + storeFile.getName());
						item.setCurrentLength(currentLength);
						return 0;
					}
				}
				else if (!active && item.isPelvaRa()) {
					// Need to pelvara the download
					String range = "bytes=0-" + (long)item.getExpectedSize();
					// On an inactive thread, an empty file with isPelvaRa set asks for the range
					// from 0 to its expected size.
					if (Logger2.isLoggable(3))
						Logger2.debug("c[ " + state.name + "] Pelvara [parent: " + item.getParentId() + ", id: " + item.getId() + "] requesting range: " + range);
					setHeader(connection, "Range", range);
				}
				else
					Logger2.trace("c[ " + state.name + "] [parent: " + item.getParentId() + ", id: " + item.getId()+ "] no range request");
				logHeaders("Request Properties", connection.getRequestProperties().entrySet());

				// A kill that arrived while the request was being prepared returns 519 before
				// connecting.
				if (abortRef.get()) {
					return 519;
				}

				int responseCode = HttpURLConnection.HTTP_FORBIDDEN;
				try {
					connection.connect();
					logHeaders("[parent: " + item.getParentId() + ", id: " + item.getId() + "] Response Properties", connection.getHeaderFields().entrySet());
					responseCode = connection.getResponseCode();
				}
				catch(SSLProtocolException e)
				{
					// keeps the default response code
				}

				if(Logger2.isLoggable(4))
					Logger2.info("[parent: " + item.getParentId() + ", id: " + item.getId() + "] Http response for download: " + responseCode);

				item.setHttpStatus(responseCode);
				if(responseCode >= HttpURLConnection.HTTP_INTERNAL_ERROR)
				{
					Logger2.warn("c[ " + state.name + "] [parent: " + item.getParentId() + ", id: " + item.getId()+ "] HTTP Server error: " + Integer.toString(responseCode));
					//Check and see if error is already reported.
					if(errorReported.compareAndSet(false, true)) {
						error = new DownloadError.HttpError("DownloaderImpl", 6153, path, responseCode, asset.isSecure());
					}
					return 6;
				}

				else if(responseCode < HttpURLConnection.HTTP_OK || responseCode >= HttpURLConnection.HTTP_MULT_CHOICE)
				{
					Logger2.warn("c[ " + state.name + "] [parent: " + item.getParentId() + ", id: " + item.getId()+ "] HTTP other error: " + responseCode);
					if (responseCode == 416) {
						if (storeFile.exists()) {
							// A 416 with the file present is decided by the server's reported
							// length, or by a HEAD request's length when none is reported. If the
							// file has exactly that length and no expected size was known, the
							// sizes are adopted and the segment counts as done; otherwise the file
							// is deleted and 513 is returned.
							long expected = (long) item.getExpectedSize();
							long content = (long) item.getContentLength();
							long reported = getContentLength(connection, false);
							if(Logger2.isLoggable(3))
								Logger2.debug( "c[ " + state.name + "] [parent: " + item.getParentId() + ", id: " + item.getId()+ "] On error 416  current length of file: " + CommonUtil.FileSizes.getFileLength(storeFile) + " file report: " + storeFile.length());
							Logger2.warn("[parent: " + item.getParentId() + ", id: " + item.getId()+ "] On error 416 reported[" + reported + "] expected[" + expected + "] content[" + content + "]");
							// if we have nothing reported use head
							if(reported == 0) {
								Logger2.warn("[parent: " + item.getParentId() + ", id: " + item.getId() + "] On error 416 no length reported from server trying head");
								HttpURLConnection headConnection = null;
								try {
									headConnection = openConnection(new URL(path));
									headConnection.setRequestMethod("HEAD");
									applyHeaders(headConnection, bundle);
									applyHeaders(headConnection, asset.getHeaders());
									applyHeaders(headConnection, item.getHeaders());
									logHeaders("HEAD Request Properties", headConnection.getRequestProperties().entrySet());
									headConnection.connect();
									logHeaders("[parent: " + item.getParentId() + ", id: " + item.getId() + "] HEAD Response Properties", headConnection.getHeaderFields().entrySet());
									reported = getContentLength(headConnection, true);
									Logger2.warn("[parent: " + item.getParentId() + ", id: " + item.getId()+ "] On error 416 head reported[" + reported + "]");
								} catch (Exception e) {
									// the HEAD request is best effort
								} finally {
									if (headConnection != null) {
										closeStream(headConnection);
										headConnection.disconnect();
									}
								}
							}
							boolean used = false;
							if (reported > 0) {
								if(currentLength == reported) {
									if(expected < 0) {
										Logger2.warn("[parent: " + item.getParentId() + ", id: " + item.getId()+ "] 416 expected not set updating to " + reported);
										item.setExpectedSize(reported);
										item.setCurrentLength(reported);
										item.setReportedSize(reported);
										used = true;
									} else {
										Logger2.warn("[parent: " + item.getParentId() + ", id: " + item.getId()+ "] 416 expected already set " + expected);
									}
								}
							} else {
								Logger2.warn("[parent: " + item.getParentId() + ", id: " + item.getId()+ "] On error 416 no length reported from server");
							}
							if(!used) {
								boolean result = storeFile.delete();
								Logger2.warn("[parent: " + item.getParentId() + ", id: " + item.getId()+ "] On error 416 file deletion was " + result);
								item.setCurrentLength(0);
								if(active) {
									item.setExpectedSize(-1);
								}
								item.setReportedSize(-1);
							}
							return used?0:513;
						}
						else
							return 513;
					}
					// Other non-2xx codes may map to a specific result through CommonUtil;
					// otherwise an HttpError is recorded once and 6 is returned.
					int mappedStatus = CommonUtil.mapHttpStatus(connection);
					if (mappedStatus > 0) {
						return CommonUtil.mapErrorCode(mappedStatus);
					}
					if(errorReported.compareAndSet(false, true)) {
						error = new DownloadError.HttpError("DownloaderImpl", 6245, path, responseCode, asset.isSecure());
					}
					return 6;
				}
				else
				{
					String contentType = connection.getContentType();
					if (!checkMimeType(item, asset, contentType)) return 9;
					item.setContentType(contentType);
					if(Logger2.isLoggable(2))
						Logger2.verbose("c[ " + state.name + "] [parent: " + item.getParentId() + ", id: " + item.getId()+ "] Getting size for testing or setting  current length of file: " + CommonUtil.FileSizes.getFileLength(storeFile) + " file report: " + storeFile.length());
					// Encrypted segments skip the length validation because their expected size is
					// cleared.
					if(item.isEncrypted())			// no length check in this case
						item.setExpectedSize(-1);
					// If this is a range request and the server accepted the range then we will just append
					// otherwise we will start from the beginning
					double reported = getContentLength(connection, false);
					double expected = item.getExpectedSize();
					boolean expectedChange = false;
					// With a known expected size, a 206 resume must add up to the reported total,
					// or reported becomes -1; a non-206 reply to a resume deletes the partial file
					// and starts from zero. Example: 1,000 bytes on disk, Content-Length 3,000 and
					// a total of 4,000 pass, and resumedLength becomes 1,000.
					if(expected > -1) {
						if (currentLength > 0) {
							if(responseCode == HttpURLConnection.HTTP_PARTIAL) {
								if(!CommonUtil.DoubleCompare.approxEquals((double) getContentLength(connection, true) + currentLength, reported)) {
									reported = -1;
								}
								resumedLength = currentLength;
							}

							else {
								if (Logger2.isLoggable(3))
									Logger2.debug("Range request not supported, deleting partial file");
								if (!storeFile.exists()) {
									item.setCurrentLength(0);
								} else if (storeFile.delete()) {
									item.setCurrentLength(0);
								} else {
									Logger2.warn("Could not delete file when range request returned " + responseCode);
									resumedLength = currentLength;
								}
							}
						} else {
							item.setCurrentLength(0);
							item.setReportedSize(-1);
							resumedLength = currentLength;
						}

						// A total of zero makes the sizes unknown. On an active thread a changed
						// total deletes the segment, then either adopts the new size when
						// isSizeChangeAllowed permits, or records a size mismatch and returns 10.
						if (CommonUtil.DoubleCompare.approxEquals(reported,0)) {
							item.setReportedSize(-1);
							item.setExpectedSize(-1);
						} else if (active && reported != expected) {
							if (storeFile.exists()) {
								if (Logger2.isLoggable(3))
									Logger2.debug("downloadFragment: Resetting download and deleting fragment on reported size mismatch with expected");
								if (!storeFile.delete()) {
									Logger2.warn("Could not delete file when reported size fails to match previously expected");
								}
							}
							item.setCurrentLength(0);

							if (!fileManager.isSizeChangeAllowed()) {
								Logger2.warn("[parent: " + item.getParentId() + ", id: " + item.getId()+ "] On error BLOCKED_ERROR_SIZE reported: " + (long) reported + " , expected: " + (long) expected);
								//Check and see if error is already reported.
								if(errorReported.compareAndSet(false, true)) {
									error = new DownloadError.FileSizeMismatchError("DownloaderImpl", 6153, path, (long) reported, (long) expected, asset.isSecure());
								}
								return 10;
							} else {
								Logger2.warn("[parent: " + item.getParentId() + ", id: " + item.getId()+ "] Resetting expected size on change. Reported: " + (long) reported + " , previous expected: " + (long) expected);
								item.setExpectedSize(reported);
								item.setReportedSize(-1);
							}
						}
					} else {
						// With an unknown expected size, a positive reported total becomes the
						// expected size and triggers a SEGMENT_UPDATE.
						resumedLength = currentLength;
						if (CommonUtil.DoubleCompare.isGreaterThan(reported, 0.0)) {
							item.setExpectedSize(reported);
							expectedChange = true;
						}
					}

					// A segment with no content length, or whose expected size just changed,
					// reports its size. For isPelvaRa on an inactive thread the reported size is
					// capped at the expected size; example: reported 5,000 with expected 4,000
					// reports 4,000.
					boolean contentLengthUnset = CommonUtil.DoubleCompare.isLessThan(item.getContentLength(), 0.0) || CommonUtil.DoubleCompare.approxEquals(item.getContentLength(),0.0);
					if (contentLengthUnset || expectedChange) {
						if (contentLengthUnset) {
							// pelvara limits the reported size to the expected size
							if (!active && item.isPelvaRa()) {
								if (CommonUtil.DoubleCompare.isLessThan(reported, item.getExpectedSize())) {
									item.setReportedSize(reported);
								} else {
									item.setReportedSize(item.getExpectedSize());
								}
							} else {
								item.setReportedSize(reported);
							}
							if(Logger2.isLoggable(4))
								Logger2.info("[parent: " + item.getParentId() + ", id: " + item.getId()+ "] Setting content length: contentLength = " + item.getContentLength());
						}
						downloader.enqueueMessage((IEngVSegmentedFile) asset, item, this);
					}

					instream = connection.getInputStream();

					double expectedSize = item.getExpectedSize();
					int result = downloadFile2(instream, item, storeFile, expectedSize, objectId, true, abortRef);
					if (Logger2.isLoggable(4))
						Logger2.info("c[ " + state.name + "] [parent: " + item.getParentId() + ", id: " + item.getId()+ "] DownloadFragment: finished url -> " + path + ", Expected size -> " + item.getExpectedSize() + ", Size -> " + storeFile.length());
					// Counts only the bytes this request added. Example: a resume at 1,000 that
					// ends at 4,000 adds 3,000.
					byteCounter.addBytes(storeFile.length() - resumedLength);

					return result;
				}
			}
			finally
			{
				// When no body stream was opened, the connection's stream is still closed; the
				// connection is then disconnected.
				if(instream != null)
				{
					try {
						instream.close();
					}
					catch (IOException e) {
						if(Logger2.isLoggable(3))
							Logger2.debug( "Ignored ioexception on close.");
					}
				}
				else
				{
					if(connection != null)
						closeStream(connection);
				}
				if(connection != null)
					connection.disconnect();
			}
		}

		private int transferFragment(InputStream in, Object item, File outputFile, double expectedSize, int id, AtomicBoolean abortRef) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException
		{
			// Single-file transfer: the same loop, run with segmented set to false.
			return downloadFile2(in, item, outputFile, expectedSize, id, false, abortRef);
		}

		/**
		 * Sleeps 2.5 s before another attempt. An interrupt ends the sleep early and does not
		 * restore the interrupt flag.
		 */
		private void pauseBeforeRetry()
		{
			try {
				if(Logger2.isLoggable(4))
					Logger2.info( "pauseDownload: Delaying before next download attempt: " + System.currentTimeMillis());
				Thread.sleep(2500L);
				if(Logger2.isLoggable(4))
					Logger2.info( "pauseDownload: Resuming download: " + System.currentTimeMillis());
			} catch (InterruptedException e) {
				return;
			}
		}

        // this method will block on writing and reading from the streams, which
        // while bad practice in a service/activity is fine on a non-ui thread.
        private int downloadFile(InputStream istream, Object key, File toDownload, double expectedSize,
                                 int fType, boolean segmented, AtomicBoolean abortedInSleep)
                throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException
        {
        	try {
	            boolean aggreate_file = !segmented;
	            IEngVFile engFile = null;
	            DownloadItem segment;
	            if (segmented)
	                segment = (DownloadItem) key;
	            else
	                segment = null;
	            if (aggreate_file)
	                engFile = (IEngVFile) asset;

	            FileOutputStream fos;
	            // A missing file is tried once more after 100 ms. A kill during that sleep returns
	            // 519, and an interrupt records an IoError and returns 8.
	            try {
	                fos = new FileOutputStream(toDownload, true);
	            } catch (FileNotFoundException fnf) {
                	Logger2.warn("wait and retry - file not found: " + toDownload.getName());
                	try {
						Thread.sleep(100);
                		if(aborted.get() || abortedInSleep.get())
                			return 519;
						
						fos = new FileOutputStream(toDownload, true);
                	}catch (InterruptedException nf){
                		Logger2.error("file not found: " + toDownload.getName() + " " + nf.getMessage());
                		if(errorReported.compareAndSet(false, true))
                		error = new DownloadError.IoError("DownloaderImpl", 6786, 1, nf.getMessage(), asset.getAssetId());
                		return 8;
                	}
	            }
	            InputStream fin = new BufferedInputStream(istream, DownloadProfile.getDefault().getInputBufferSize());

	            // An encrypted segment whose path ends in .key is collected in memory and written
	            // encrypted in one piece, so any bytes already on disk are ignored and counting
	            // starts from 0.
	            boolean key_file = segmented && segment.isEncrypted() && toDownload.getPath().endsWith(".key");
	            byte[] indata = new byte[0];
	            int offset;
	            if (key_file)
	            {
	                indata = new byte[(int)(expectedSize)];
	                offset = 0;
	            }
	            else
	                offset = -1;
	            long total = toDownload.length();
	            if (key_file && total > 0)
	            {
	                Logger2.warn("encryption key file starting with non-zero bytes file");
	                total = 0;
	            }
	            
	            // number of bytes after which progress is reported
		        long updateSizeCell;
		    	// Progress threshold in bytes. For a single file it is 1% of the expected size
		    	// times the percent setting; example: 50,000,000 bytes at 1% gives 500,000. For a
		    	// segment, early segments of segment type 8 use the same formula. Other segments
		    	// use 20% of the whole asset times the percent when both sizes exceed 20,000 and
		    	// the segment's share exceeds the percent, and get no size-based updates
		    	// otherwise.
		    	if (segmented) {
		          ISegmentedAsset segmentedAsset = (IEngVSegmentedFile) asset;
		          if (segmentedAsset.getSegmentType() == 8 && segmentedAsset.getDownloadedSegmentCount() < state.cellConfig.workerThreadLimit)
			        updateSizeCell = (long)(expectedSize * 0.01d) * state.cellConfig.minimumUpdateIntervalPercent;
		          else {
		          	double oSize = segmentedAsset.getExpectedSize();
		          	if (oSize > 20000 && expectedSize > 20000 && ((expectedSize * 100) / oSize) > state.cellConfig.minimumUpdateIntervalPercent)
		          		updateSizeCell = (long)(oSize * 0.2d) * state.cellConfig.minimumUpdateIntervalPercent;
		          	else
		          		updateSizeCell = Long.MAX_VALUE;
		          }
		        }
		        else
		        {
			    	updateSizeCell = (long)(expectedSize * 0.01d) * state.cellConfig.minimumUpdateIntervalPercent;
		        }

	            // CHUNK_SIZE batches cell accounting: 1% of the expected size, 131,072 for
	            // segments, and at most 131,072 when fType is 0. BUFFER_SIZE sets how often stop
	            // requests are checked: half the expected size when that is under 196,608 bytes,
	            // otherwise 196,608. Example: an expected size of 100,000 gives a BUFFER_SIZE of
	            // 50,000.
	            double percentSize = 0.01d * expectedSize;
	            int CHUNK_SIZE = (int) percentSize;
                if (segmented)
                    CHUNK_SIZE = 131072;

	            int BUFFER_SIZE = expectedSize < 196608 ? (int)(expectedSize * 0.5d) : 196608;

	            if (fType == 0 && CHUNK_SIZE > 131072)
	                CHUNK_SIZE = 131072;
                if (aggreate_file)
                    asset.setCurrentSize(total);
                else
                    segment.setCurrentSize(total);

				long last_network_rate = -1;
				int bytes_since_update = 0;
	            int bytes_read_this_loop = 0;
	            boolean done = false;
				boolean wazSleep = false;
	            int batched_bytes_read = 0;
	            try {
	            while (!done) {
	            	// After an abort raised while sleeping the loop ends, unless this thread
	            	// itself slept in waitUntilIdle.
	            	if(abortedInSleep.get() && !wazSleep){ 
	            		break;
	            	}
	            	// A kill ends the loop with its code and clears the pending stop state.
	            	if(aborted.get()){
	            		state2.reset();
	            		return abortStatus;
	            	}
                    int toMake;
                    if (key_file)
                        toMake = 4096;
                    else
                        toMake = DownloadProfile.getDefault().getInputBufferSize();
                    // Reads at most one buffer or the remaining expected bytes. Example: a 65,536
                    // buffer with 1,000 bytes left asks for 1,000; with an unknown or exceeded
                    // size the full buffer is asked for.
                    int bytes_expected = (int)Math.min(toMake, Math.max(0, (expectedSize - total)));
            		if (bytes_expected <= 0)
            			bytes_expected = toMake;

					// fType 0 is charged against the cell quota. If a full buffer does not fit,
					// the free remainder is reserved and the read shrinks to it. Key files cannot
					// shrink, and when nothing is free the download stops with 1.
					if ((fType == 0) && (!downloader.tryReserveCell(bytes_expected))) {
						int reserve_bytes = (int) downloader.availableQuota();
						if (reserve_bytes > 0 && !key_file) {
							if (downloader.tryReserveCell(reserve_bytes)) {
								if (reserve_bytes < bytes_expected) {
									bytes_expected = reserve_bytes;
								}
							}
							else
								reserve_bytes = 0;
						}else
							reserve_bytes = 0;
						if(reserve_bytes <= 0){
							if (Logger2.isLoggable(4))
								Logger2.debug("c[ " + state.name + "] "
										+ String.format(Locale.US, "Aborting blocked cell  Allowed Cell: %1$,.2f Current Usage: %2$,.2f", state.peakSpeed, state.totalSpeed)
										+ " next expected:" + bytes_expected);
							return 1;
						}
					}

					// hasStorageFor reserves even when it fails, so the failed amount is released
					// first. A segment may wait once in waitUntilIdle; then the free remainder, up
					// to the request, is reserved. When nothing is free the cell reservation is
					// returned, the size is saved and 5 is returned. Key files carry on
					// regardless.
					if (!downloader.hasStorageFor(bytes_expected))
            		{
						if (!key_file)
						{
							downloader.releaseReservedStorage(bytes_expected);
							if (segmented && !wazSleep)
                            {
	            				if (downloader.waitUntilIdle())
                                {
	                            	if (Logger2.isLoggable(3))
	                            		Logger2.info("segment download thread await on reserve complete");
	                            	wazSleep = true;
                                }
                            }

                            int reserve_bytes = (int) downloader.getAvailableStorage();
                            if (reserve_bytes > 0)
                            {
                                if(reserve_bytes > bytes_expected){
                                    reserve_bytes = bytes_expected;
                                }
                                if (!downloader.hasStorageFor(reserve_bytes)){
                                    downloader.releaseReservedStorage(reserve_bytes);
                                }
                            }

							if (Logger2.isLoggable(3))
                            {
                                Logger2.info("Storage reported not okay - {\"storage_data\":{\"allowed_storage\" : " + String.format(Locale.US, "%1$,.2f", state.lastSpeed2) +
                                        ", \"allowed_cell\" : " + String.format(Locale.US, "%1$,.2f", state.peakSpeed) +
                                        ", \"current_storage\" : " + String.format(Locale.US, "%1$,.2f", state.lastSpeed) +
                                        ", \"current_cell\" : " + String.format(Locale.US, "%1$,.2f", state.totalSpeed) +
                                        "}, \"storage_increase_calc_data\" : { \"buffer_size\" : " + toMake +
                                        ", \"expected_size\" : " + String.format(Locale.US, "%1$,.2f", expectedSize) +
                                        ", \"total_bytes\" : " + total +
                                        ", \"next_expected_storage\" : " + bytes_expected + " } }");
                            }

							if(reserve_bytes > 0){
								if (reserve_bytes < bytes_expected)
									downloader.releaseCellQuota(bytes_expected - reserve_bytes);
								bytes_expected = reserve_bytes;
							} else {
								downloader.releaseCellQuota(bytes_expected);
								if(!aggreate_file){
									segment.setCurrentSize((double) total);
								}else {
									asset.setCurrentSize((double) total);
								}
								return 5;
							}
						}
		            	else
		            	{
		            		if (Logger2.isLoggable(3))
                                Logger2.info("Storage reported not okay on encryption key segment - continuing");
		            	}
            		}

            		if (key_file)
            			bytes_expected = toMake;
            		// A request of zero falls back to a full buffer, reserving storage and cell
            		// data without checking either result.
            		if (bytes_expected == 0)
            		{
                        bytes_expected = DownloadProfile.getDefault().getInputBufferSize();
                        downloader.hasStorageFor(bytes_expected);
                        downloader.tryReserveCell(bytes_expected);
            		}

					// Throughput drop: a rate below 66% of the best rate seen ends the read with
					// 516, after this read's reservations are returned. Example: with a best of 10
					// the check value truncates to 6, so a current rate of 6 passes and 5 stops.
					long current_network_rate = (long) state.connectTimer.getRate();
					long check_network_rate = (long)(last_network_rate * 0.66);
					if (last_network_rate > 0 && check_network_rate > current_network_rate) {
						if (Logger2.isLoggable(2))
							Logger2.verbose("throughput dropped max = " + last_network_rate + " check = " + check_network_rate + " current = " + current_network_rate);
						downloader.releaseReservedStorage(bytes_expected);
						if (fType == 0)
							downloader.releaseCellQuota(bytes_expected);
						return 516;
					}

                    byte[] b = new byte[bytes_expected];
	            	// A zero-length read is treated as a corrupt stream (8), while -1 marks the
	            	// end of the body. Both return their reservations first.
	            	int bytes_read = fin.read(b);
	            	if (bytes_read <= 0) {
	            		downloader.releaseReservedStorage(bytes_expected);
	            		downloader.releaseCellQuota(bytes_expected);
	            		if (bytes_read < 0) {
                            if (Logger2.isLoggable(4))
                                Logger2.debug("c[ " + state.name + "] reached EOF");
                            done = true;
                            continue;
	            		}
                        Logger2.error("File corrupt: End of stream not found");
                        if(errorReported.compareAndSet(false, true))
                            error = new DownloadError.IoError("DownloaderImpl", 7116, 2, "File corrupt: End of stream not found", asset.getAssetId());
                        return 8;
	            	}

	            	bytes_read_this_loop += bytes_read;
	            	batched_bytes_read += bytes_read;
	            	bytes_since_update += bytes_read;
	            	total += bytes_read;

					// Key bytes are appended to indata, which grows if the server sends more than
					// expected, and are encrypted with the stored key parameters once the expected
					// size is reached. Setting offset to -1 then stops any further key writes.
					if (key_file) {
						if (offset >= 0) {
							int newOffset = offset + bytes_read;
							int keySize = (int) (expectedSize);
							if (newOffset > keySize) {
								Logger2.warn("encryption key bytes > expected size");
								byte[] bt = new byte[newOffset];
                                System.arraycopy(indata, 0, bt, 0, offset);
		                		indata = bt;
	                		}
							System.arraycopy(b, 0, indata, offset, bytes_read);
							offset = newOffset;
							if (offset >= keySize)
							{
                        		fos.write(CipherHelper.encrypt(CipherHelper.loadKeyParams(connectionMonitor), indata));
                        		offset = -1;
							}
						}
					}
					else
	            	{
	            		fos.write(b, 0, bytes_read);
	            	}

					// give back what was reserved but not read
					int unused_bytes = bytes_expected - bytes_read;
					// Actual reads are recorded as usage and the unread part of each reservation
					// is returned. Example: with 65,536 reserved and 40,000 read, 40,000 is
					// recorded and 25,536 released.
					if (fType == 0) {
						downloader.recordCellUsage(bytes_read);
						downloader.releaseCellQuota(unused_bytes);
					}
					downloader.recordStorageUsage(bytes_read);
					if (bytes_read != bytes_expected)
						downloader.releaseReservedStorage(unused_bytes);

            		state.rateWindow.addBytes(bytes_read);
            		state.connectTimer.addBytes(bytes_read);
            		state.readTimer.addBytes(bytes_read);

        			// The best rate only ever rises; it is the baseline for the drop check.
        			current_network_rate = (long) state.connectTimer.getRate();
        			if (current_network_rate < Long.MAX_VALUE && last_network_rate < current_network_rate)
        				last_network_rate = current_network_rate;

					// Cell usage is reported in batches of CHUNK_SIZE bytes, and finally reports
					// any remainder.
					if (batched_bytes_read >= CHUNK_SIZE) {
						if (fType == 0)
							accumulateBytes(batched_bytes_read, false);
						batched_bytes_read = 0;
					}

					// A single file sets its size once it is complete and reports progress
					// otherwise. A segment recomputes the threshold, since the asset's downloaded
					// segment count may have changed, and hands the segment off only if the
					// threshold is still met and no kill is set.
					if (bytes_since_update >= updateSizeCell) {
						if (aggreate_file) {
							if (total >= (long) expectedSize)
								asset.setCurrentSize(total);
							else
								updateProgress(total);
							bytes_since_update = 0;
						} else {
							ISegmentedAsset segmentedAsset = (IEngVSegmentedFile) asset;
							if (segmentedAsset.getSegmentType() != 8 || segmentedAsset.getDownloadedSegmentCount() >= state.cellConfig.workerThreadLimit) {
								double oSize = segmentedAsset.getExpectedSize();
								if (oSize > 20000 && expectedSize > 20000 && ((expectedSize * 100) / oSize) > state.cellConfig.minimumUpdateIntervalPercent)
									updateSizeCell = (long)(oSize * 0.2d) * state.cellConfig.minimumUpdateIntervalPercent;
								else
									updateSizeCell = Long.MAX_VALUE;
							} else
								updateSizeCell = (long) percentSize * state.cellConfig.minimumUpdateIntervalPercent;
							if (bytes_since_update >= updateSizeCell) {
								segment.setCurrentSize(total);
								if (!aborted.get())
									handOffFragment((IEngVSegmentedFile) asset, segment);
								bytes_since_update = 0;
							}
						}
					} else if (state.cellConfig.minimumUpdateInterval < Long.MAX_VALUE && shouldUpdateProgress()) {
                        // Reached when the size threshold is not met: the time interval from
                        // shouldUpdateProgress can still trigger an update unless that interval is
                        // Long.MAX_VALUE.
                        if(aggreate_file){
                            updateProgress(total);
                        }else {
                            segment.setCurrentSize(total);
                            if (!aborted.get())
                                handOffFragment((IEngVSegmentedFile) asset, segment);
                        }
					}

				    // A pending stop is honored every BUFFER_SIZE bytes. A single file clears the
				    // stop state here, while a segment leaves it set, since the other workers of
				    // the same thread check it too.
				    if (bytes_read_this_loop >= BUFFER_SIZE)
				    {
					    if (state2.isActive())
            			{
				    		int stopReason = state2.stopReason;
				    		int errorCount = state2.errorCount;
				    		if (Logger2.isLoggable(4))
                                Logger2.debug("downloadItem(): Download being stopped: " + stopReason + " reason: " + errorCount);
						    if (!segmented)
							    state2.reset();
                        	return mapStopCode(stopReason, errorCount);
    					}
		            	bytes_read_this_loop = 0;
		            }

            		// Segmented reads pause 1 ms each unless directDownload is set.
            		if (segmented && !directDownload) {
            			try {
            				Thread.sleep(1);
            			} catch (InterruptedException ignored) {
            			}
            		}

            		// a segment is finished once its current size reaches the expected size
            		if (!active && segmented) {
            			// On inactive threads a segment stops at its expected size without waiting
            			// for the end of the stream.
            			double fileLen = segment.getCurrentSize();
            			double expect = segment.getExpectedSize();
            			if (fileLen >= expect)
            				done = true;
            		}
                } //end of while block
	            } catch (IOException e) {
	                // on a slow connection the read failure is reported as code 5
	                try {
	                    BandwidthMonitor monitor = BandwidthMonitor.INSTANCE;
	                    monitor.refresh();
	                    if (monitor.isAvailable() && monitor.getRate() < 8192)
	                        return 5;
	                } catch (Exception ignored) {
	                }
	                // Otherwise the exception is rethrown, for the caller's retry loop to
	                // classify.
	                throw e;
	            } finally {
	                if (batched_bytes_read > 0 && fType == 0)
	                    accumulateBytes(batched_bytes_read, false);
	                try {
	                    if (Logger2.isLoggable(2))
	                        Logger2.verbose("c[ " + state.name + "] DownloadThread: closing istream");
	                    fin.close(); //close read stream
	                } catch (SocketException se) {	}
	                catch (IOException ioe) {
	                    Logger2.error("c[ " + state.name + "] Caught IOException while closing istream: ", ioe);
	                }

	                try {
	                    if (Logger2.isLoggable(2))
	                        Logger2.verbose("c[ " + state.name + "] downloadFile(): closing ostream");
	                    fos.close(); //close output stream
	                } catch (IOException e1) {
	                    Logger2.error("c[ " + state.name + "] Caught IOException while closing ostream: ", e1);
	                }
	            }

                // Sizes are taken from the file on disk after the streams close. Unknown content
                // and expected sizes are set from it unless abortedInSleep is set; a key file, or
                // a segment on an inactive thread, also takes the disk size.
                final long finalTotal = toDownload.length();
                if ( aggreate_file )
                {
                    double size = finalTotal;
                    engFile.setCurrentSize(size);
                    if (!abortedInSleep.get() && engFile.getContentLength() <= 0.0)
                    {
                        engFile.setContentLength(size);
                        engFile.setExpectedSize(size);
                    }
                    // A complete single file clears its download-pending flag.
                    if (!abortedInSleep.get() && CommonUtil.Sizes.isComplete(engFile.getExpectedSize(), engFile.getCurrentSize()))
                        engFile.setDownloadPending(false);
                } else {
                    double size = finalTotal;
                    segment.setCurrentSize(size);
                    if(key_file || (!abortedInSleep.get() && segment.getContentLength() <= 0.0) || !active)
                    {
                        segment.setContentLength(size);
                        segment.setExpectedSize(size);
                    }
                }

                return abortedInSleep.get() ? 519 : 0;

        	} catch (Throwable undeclared) {
                // Passes any Throwable on unchanged, checked ones included, through rethrow.
                throw rethrow(undeclared);
        	}
        
        }


		/**
		 * Handles Kill code from the listener
		 */
		private void handleKillCodes(int code, DownloadEngine download) {
			// Acts on the queued kill codes unless the session is cancelled or the code is 517. A
			// leading entry equal to the incoming code is dropped first, except when it is a lone
			// 0. Each remaining code then runs: 0 cancels when paused; 16, 17 and 515 report
			// removal of a stored asset; 2 pauses; 18 moves to state 6; 15 and 519 do nothing;
			// anything else throws. The list is cleared afterwards.
			if (Logger2.isLoggable(3)) {
				Logger2.debug("c[ "+state.name+"] ++ handleKillCodes");
			}
			// only handle the codes when the download was not cancelled
			if (!state.cancelled && code != 517) {
				
				if (Logger2.isLoggable(4)) {
					Logger2.info("c[ "+state.name+"] handleKillCodes:  size -> "+killCodes.size());
				}
				// test if multipe codes are being used for this connection are redundant,
				// e.g. STOP and then a request for complete (client could create many of these during a download)
				if (!(killCodes.isEmpty()) &&
						((Integer)killCodes.get(0)) == code ) {
					// check special case where single code will be mark complete 
					if (killCodes.size() == 1 && code == 0 && (((Integer)killCodes.get(0)) == 0)){
						
					} else {
						killCodes.remove(0);
					}
				}
				for (Iterator iterator = killCodes.iterator(); iterator.hasNext();) {
					int i = ((Integer) iterator.next()).intValue();
					if (Logger2.isLoggable(4)) {
						Logger2.info("c[ "+state.name+"] handlecode:  " + i);
					}

					switch (i) {

			        	case 0: {
			        		if (download.isDownloading ()) {
			        			download.cancel();
			        			if (Logger2.isLoggable(4)) {
			        				Logger2.info("c[ "+state.name+"] requesting resume");
			        			}
			        		} else {
			        			if (Logger2.isLoggable(4)) {
			        				Logger2.info("c[ "+state.name+"] kill code on complete, do nothing");
			        			}
			        		}
			        		
			        		break;
			        	}
						case 16:
						case 17:
						case 515: {
	    					if(state.store.get(asset.getId()) != null){
	    						if (Logger2.isLoggable(4)) {
	    							Logger2.info("c[ "+state.name+"] download thread completed remove requested");
	    						}
	    						
	    						Bundle b = new Bundle();
	    						// 17 also marks the asset inactive with status 11 and publishes a
	    						// file update before the removal event.
	    						if(i == 17){
	    							asset.setActive(false);
	    							asset.setDownloadStatus(11);
	    							
	    							
	    							Bundle extras = new Bundle();
	    							extras.putParcelable("virtuoso_file", asset);
	    							eventDispatcher.dispatchFileUpdate(download, extras, true);
	    						}
	    						b.putParcelable("virtuoso_file", asset);
	    						// 515 is reported as reason 16 with INTERNAL_FILE_REMOVED_REMOTE
	    						// set.
	    						b.putInt("failure_reason", i == 515 ? 16 : i);
	    						if(i == 515){
	    							b.putBoolean("INTERNAL_FILE_REMOVED_REMOTE", true);
	    						}
	    						eventDispatcher.dispatchEvent(download, 16, b);
	    					} else {
	    						if (Logger2.isLoggable(4)) {
	    							Logger2.info("c[ "+state.name+"] download thread completed remove requested - file not found");
	    						}
	    					}
	    					break;
						}
			        	case 2: {
							if (Logger2.isLoggable(4)) {
								Logger2.info("c[ "+state.name+"] setting paused state");
							}
							download.dispatch(2);
			        		break;
			        	}
			        	case 18: {
							if (Logger2.isLoggable(4)) {
								Logger2.info("c[ "+state.name+"] setting paused state");
							}
							download.dispatch(6);
			        		break;
			        	}
						case 15:
						case 519: {
							if (Logger2.isLoggable(4)) {
								Logger2.info("c[ "+state.name+"] do nothing");
							}
							break;
						}
			            default: {
			            	throw new IllegalArgumentException("Invalid kill code " + i);
			            }
					}
				}
				if (Logger2.isLoggable(3)) {
					Logger2.debug("c[ "+state.name+"] handleKillCodes clear");
				}
				killCodes.clear();
			}
		}
		
		/**
		 * Returns the total length from the Content-Range header when one is present and
		 * forceContentHeader is not set, else the Content-Length header.
		 */
		private long getContentLength(URLConnection connection, boolean forceContentHeader){
			
			// Example: Content-Length 100 with Content-Range bytes 0-99/5000 returns 5,000, or 100
			// when forceContentHeader is set. A null connection gives 0. An unparsable
			// Content-Range total falls back to Content-Length, while a non-numeric Content-Length
			// throws NumberFormatException.
			if(connection == null){
				return 0;
			}
			
			String contentLength;
			String range;
			long cl = 0;
			long rLength = 0;
					
			contentLength = connection.getHeaderField("Content-Length");
			if (!TextUtils.isEmpty(contentLength)) {
				cl = Long.parseLong(contentLength.trim()); 
			}
		
			range = connection.getHeaderField("Content-Range");
			if (!TextUtils.isEmpty(range)) {
				String[] parts = range.split("/");
				if (parts.length == 2) {
					try {
						rLength = Long.parseLong(parts[1].trim());
					} catch (NumberFormatException e) {
						rLength = 0;
					}
				}
			}
			
			return ((rLength > 0 && !forceContentHeader) ? rLength : cl);
		}	
		
		/**
		 * @param item
		 * @return The file path to use for the item.
		 */
		private String getFilePath(DownloadItem item, IEngVSegmentedFile fragment){
			// Uses the item's own path; the second argument is not read.
			return item.getFilePath();
		}
		
			
		/**
		 * reset any file download record for a given asset id
		 */
		private void clearAssetRecord(){
			// Resets the reporter's record only for active threads.
			if(!active){
				return;
			}
			reporter.resetEntry(asset.getAssetId(), asset.getUuid());		
		}
		
		/**
		 * Returns the URL unchanged when it converts to a URI. Otherwise it is rebuilt from its
		 * scheme, authority, path and query, with each query value decoded and then re-encoded by
		 * appendQueryParameter; example: a value containing a space comes back as %20. Any failure
		 * during the rebuild returns the input as given.
		 */
		private String fixUrl(String url) { 
		    try { 
		        new URL(url).toURI(); 
		        return url; 
		    } catch (Exception e) { 
	            Logger2.warn("Illegal URL attempting to fix: "+url);
		    	
		    	// rebuild the url from its parts, decoding each query value
		    	Uri.Builder u = new Uri.Builder();
		    	try{
			    	Uri uri = Uri.parse(url);
			    	final String scheme = uri.getScheme();
			    	final String authority = uri.getAuthority();
			        final String path = uri.getPath();
			            
			        u.scheme(scheme).authority(authority).path(path);
			        Iterator paramsi = getQueryParamNames(uri).iterator();
			        while(paramsi.hasNext()){
			            String name = (String) paramsi.next();
			            final String value = uri.getQueryParameter(name);
			            u.appendQueryParameter(name, Uri.decode(value));
			        }
		            
		        
		            url = u.toString();	            
		            Logger2.warn("Fixed URL: "+url);
		    	} catch(Exception e2){
		    	}	        	
		    	
		        return url; 
		    } 
		} 
		
		/**
		 * Collects the parameter names, taken as the text before the first '=' of each '&' part.
		 * Example: a=1&a=2&b gives {a, b}, so repeated names collapse and the URL rebuild keeps
		 * one value per name. A null uri or query gives an empty set.
		 */
		private Set getQueryParamNames(Uri uri) {
		    Set names = new HashSet();
		    
		    if(uri == null){
		    	return names;
		    }
		    
		    String query = uri.getQuery();
		    if(query == null){
		    	return names;
		    }
		    String[] split = query.split("&");
		    if(split == null){
		    	return names;
		    }
		    
		    for (String param : split) {
		        String[] p = param.split("=");
		        if(p != null){
		        	names.add(p[0]);		        	
		        }
		    }

		    return names;
		}
		
		/**
		 * Outer retry loop around downloadItem2. After two consecutive failures it pauses 2.5 s
		 * before the next try. An attempt that throws is tried again only if it gained progress
		 * (totalBytes > 0); otherwise its result is returned. With maxRetries 3, the third failure
		 * returns 12. File-access errors give 8, and low space returns 5 at once.
		 */
		private int downloadWithRetries() {
			initialized = false;
			
            while (true) {
                if (byteCounter.count == 2) {
                	// repeated failure. Wait a bit before trying again.
                	pauseBeforeRetry();
            		
                }
            	int result;
            	byteCounter.totalBytes = 0;

                // Try to download.
            	result = 7;
            	boolean retry = true;
            	
                try {
					result = downloadItem2();

                    retry = false;
                } catch (IOException e) {
					Logger2.warn("tryDownloadItem(): IOException: "+e.getMessage());
					e.printStackTrace();

					String root = CommonUtil.Directory.getRoot(state.context, fileManager.getStorageLocation(), fileManager.isAutoSync());
					// Errors that name ENOENT or the storage root count as file-access problems
					// (8); any other error is checked for low space.
					if(e.getMessage() != null && (e.getMessage().contains("ENOENT") || e.getMessage().contains(root)))
					{
						Logger2.warn("Blocked on file access: ", e);

						result = 8;
					} else {
						//check for a no space problem
						try
						{
							BandwidthMonitor dm = BandwidthMonitor.INSTANCE;
							dm.refresh();
							double size = dm.getAvailableSpace();
							
							if(size < 8192.0){
								Logger2.warn("tryDownloadItem(): IOException: NO SPACE CHECK");
								return 5;
							}		
						}
						catch(Throwable t)
						{
							Logger2.error("tryDownloadFile():  IOException: got exception ",t);
							return 5;
						}
					}
					
					byteCounter.count++;
                } catch (Throwable t) {
					Logger2.warn("tryDownloadItem(): Network problem -- unknown error: "+t.getMessage());
                    byteCounter.count++;
                }

                // The failure count is not reset here: run sets it to 0 before the first call, and
                // the single-file loop resets it on success.
                if (byteCounter.count >= maxRetries) {
					Logger2.error("c[ "+state.name+"] No internet connection: connection not usable");
                    // No internet connection - can't download.
                    return 12;
                }

                if (retry && (byteCounter.totalBytes > 0)) {
    				if(retry){
    					Logger2.warn("Network failure -- trying again for item: "+asset.getDisplayName()+" bytes read on the previous attempt: "+byteCounter.totalBytes);
    				}

                    continue;
                }

                return result;
            }
        }
		
		/**
		 * Returns the quoted file name from Content-Disposition. Example: attachment;
		 * filename="clip.mp4" gives clip.mp4, where the 10 skipped characters are filename= plus
		 * the opening quote. A header that starts with filename= (index 0), or that has nothing
		 * after it, returns null.
		 */
		private String getFileNameFromHeader(URLConnection connection) {
			// Get filename from header
			String contentDisposition = connection
					.getHeaderField("Content-Disposition");
			if (TextUtils.isEmpty(contentDisposition)) {
				return null;
			}
			int lastIndex = contentDisposition.indexOf("filename=");
			if (lastIndex > 0 && (lastIndex + 10) < contentDisposition.length()) {
				String substring = contentDisposition.substring(lastIndex + 10)
						.trim();
				return substring
						.substring(0, substring.indexOf('\"'));
			}
			return null;
		}

		/**
		 * HTTPS connections get the engine's socket factory. The connect and read timeouts come
		 * from DownloadProfile, and the default headers are applied before the connection is
		 * returned.
		 */
		private HttpURLConnection openConnection(URL url) throws IOException { 
			HttpURLConnection connection = SdkSettings.openConnection(url);
			if(connection instanceof HttpsURLConnection){
				SSLSocketFactory factory;
				HttpsURLConnection ss = (HttpsURLConnection)connection;
			
				factory = getSslSocketFactory();
				ss.setSSLSocketFactory(factory);				
			}

			connection.setConnectTimeout(DownloadProfile.getDefault().getSocketTimeout());
			connection.setReadTimeout(DownloadProfile.getDefault().getConnectionReadTimeout());

			setDefaultHeaders(connection);
			return connection;
		}

		/**
		 * Sends a started event
		 */	
		private void sendStartUpdate(){		
			// Stamps the progress timer so that isQuotaCheckDue measures from the start event.
			bytesRead = System.currentTimeMillis(); 	
			sendUpdate(2,asset);
		}
		
		/**
		 * Marks the asset interrupted (status 1) and sends update type 37.
		 */
		private void markInterrupted(){
			//set the file as interrupted
			asset.setDownloadStatus(1);
			bytesRead = System.currentTimeMillis(); 
			sendUpdate(37,asset); 
		}
		
		/**
		 * Updates progress
		 * @param progress
		 */      
		private void updateProgress(double progress){
			// Only single files (types 1 and 9) report progress this way; segments report through
			// handOffFragment.
			if(asset.getType() == 1 || asset.getType() == 9){
				asset.setProgress(progress);
				downloader.enqueueAdd(asset, this);
			}
		}
		
		/**
		 * Sends an update event passing the file
		 * @param status
		 * @param fileParcel
		 */
		private void sendUpdate(int status,Parcelable fileParcel)
		{
			// The update type also serves as the event id passed to dispatchEvent.
			Bundle b = new Bundle();
			b.putInt("download_update_type", status);
			b.putParcelable("download_update_data", fileParcel);	
			eventDispatcher.dispatchEvent(downloader, status, b);
		}

        /**
         * Generic method that lets a checked Throwable pass as unchecked. T is inferred as
         * RuntimeException at the call site, so the cast is unchecked and the original object is
         * thrown as it is. The return type exists only so callers can write throw rethrow(e).
         */
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        public void setBundle(Bundle bundle) {
            this.bundle = bundle;
        }

        /**
         * Each thread borrows the engine's stores and current headers and starts inactive. The
         * first thread creates the shared SocketFactoryProvider; if that fails the error is logged
         * and assetRef stays null. The latch count is 2, and run counts it down once.
         */
        DownloadThread(Asset2 asset, DownloadEngine downloader, DownloadSession state, EngineEventListener listener,
                       DownloadListener dispatcher, ByteCounter byteCounter, DownloadState state2) {
            super("VirtuosoSecondaryDownloadThread-" + asset.getId());
            downloader.initExecutors();
            active = false;
            doneLatch = new CountDownLatch(2);
            this.downloader = downloader;
            this.state = state;
            this.callbacks = listener;
            this.eventDispatcher = dispatcher;
            this.byteCounter = byteCounter;
            this.state2 = state2;
            this.bundle = downloader.pendingBundle;
            this.fragmentStore = downloader.licenseChecker;
            this.fileManager = downloader.assetStore;
            this.connectionMonitor = downloader.featureFlagStore;
            this.reporter = downloader.permissionStore;
            bytesRead = 0;
            attempts.set(0);
            this.asset = asset;
            cancelled2 = false;
            fragmentOptions = new MemoryProbe(state.context);
            abortBoolean = new AtomicBoolean(false);

            if (downloader.assetDescriptor == null) {
                try {
                    assetRef = new SocketFactoryProvider(downloader.featureFlagStore.get("root_keystore_dir_path"), state.name);
                    downloader.assetDescriptor = assetRef;
                } catch (Exception e1) {
                    Logger2.error("problem loading security for downloader", e1);
                }
            } else
                assetRef = downloader.assetDescriptor;

        }

        /**
         * Feeds the segments of one asset to executor. loadSegments walks nextSegment, skips ids
         * already loaded and submits one SegmentWorker per segment, blocking in submitSegment
         * while getMaxPreparedThreads workers are queued. activeWorkerCount starts at 1 for the
         * loader itself, so the done latch is counted down only when the loader and all workers
         * have finished and nothing is queued.
         */
        private class SegmentScheduler {
            /**
             * Ids of segments already submitted; the initial capacity is twice the prepared-thread
             * limit.
             */
            private final HashSet loadedSegments = new HashSet<>(DownloadProfile.getDefault().getMaxPreparedThreads() * 2);
            private IEngVSegmentedFile segmentFile;
            private int fileIndex;
            private AtomicBoolean exhausted = new AtomicBoolean(false);
            private final AtomicInteger activeWorkerCount = new AtomicInteger(0);
            private final AtomicInteger startedWorkerCount = new AtomicInteger(0);
            private final AtomicInteger queuedWorkerCount = new AtomicInteger(0);
            private final ReentrantLock schedulerLock = new ReentrantLock();
            private final Condition schedulerCondition = schedulerLock.newCondition();
            private CountDownLatch doneLatch;

            public SegmentScheduler(IEngVSegmentedFile segmentFile, int fileIndex, CountDownLatch doneLatch) {
                this.segmentFile = segmentFile;
                segmentFile.prepareForDownload();
                this.fileIndex = fileIndex;
                segmentFile.loadSegmentCounts();
                // A file with fewer segments than maxWorkerThreads runs without the per-read
                // pause.
                directDownload = segmentFile.getSegmentCount() < state.cellConfig.maxWorkerThreads;
                this.doneLatch = doneLatch;

            }

            /**
             * Statuses 6, 8, 9 and 10 use the file's retry error limit instead of its plain error
             * limit.
             */
            private boolean isRetryableStatus(int statusModified) {
                boolean retryable;
                switch (statusModified) {
                    case 6:
                    case 8:
                    case 9:
                    case 10:
                        retryable = true;
                        break;
                    default:
                        retryable = false;
                }
                return retryable;
            }

            /**
             * Resets the shared result before loading, so a status from a previous download does
             * not carry over.
             */
            public void start2() {

                fragmentOptions.update(state.context);
                if (Logger2.isLoggable(4))
                    Logger2.info("Download begin memory: "+ fragmentOptions.toString());
                activeWorkers.set(0);

                loadSegments();

            }

            /**
             * Blocks under schedulerLock while the queued count is at the limit; each finishing
             * worker signals schedulerCondition. The queued count and the pending TaskKey(id, 15)
             * are added before submission, so DependencyChecker already sees the worker's key.
             */
            public void submitSegment(final DownloadItem item, final String label) {
                boolean counted = false;
                schedulerLock.lock();
                try {
                    while (queuedWorkerCount.get() >= DownloadProfile.getDefault().getMaxPreparedThreads()) {
                        Logger2.trace(label + " waiting max created = " + queuedWorkerCount.get());
                        schedulerCondition.await();
                    }
                    Logger2.trace(label + " creating = " + startedWorkerCount.get());

                    queuedWorkerCount.incrementAndGet(); //this is the number of items currently in the queue
                    counted = true;
                    DownloadThread.SegmentScheduler.SegmentWorker thread = new DownloadThread.SegmentScheduler.SegmentWorker(doneLatch, item, segmentFile, startedWorkerCount.get(), new Labeled.IntPair(item.getId(), segmentFile.getId()),
                            exhausted, aborted, activeWorkers, schedulerCondition, queuedWorkerCount);

                    // pendingItems is changed only under queueLock, the lock that
                    // DependencyChecker's condition belongs to.
                    downloader.queueLock.lock();
                    downloader.pendingItems.add(new TaskKey(item.getId(), 15));
                    downloader.queueLock.unlock();

                    downloader.executor.submit(thread);
                } catch (Exception e) {
                    // Any failure while waiting or submitting ends this submission without
                    // logging, after taking back the queued count and pending key if they were
                    // added. The finally block still releases schedulerLock.
                    if (counted) {
                        downloader.queueLock.lock();
                        downloader.pendingItems.remove(new TaskKey(item.getId(), 15));
                        downloader.queueLock.unlock();
                        queuedWorkerCount.decrementAndGet();
                    }
                    return;
                } finally {
                    schedulerLock.unlock();
                }
            }

            /**
             * Synchronized, so only one caller at a time asks the segment file for its next
             * segment.
             */
            synchronized DownloadItem nextSegment() {
                return segmentFile.getNextSegment(CommonUtil.getContext(), loadedSegments);
            }

            /**
             * Example: with three segments the loader raises activeWorkerCount to 1, the workers
             * raise and lower it as they run, and whichever party brings it to 0 with an empty
             * queue counts the latch down. The loop stops early once a worker sets exhausted or
             * the thread is aborted.
             */
            public void loadSegments() {
                DownloadItem item;
                Logger2.trace(" STARTING DOWNLOAD for total segs "+segmentFile.getSegmentCount());
                activeWorkerCount.incrementAndGet();//start at 1

                while ( (item = nextSegment()) != null && !exhausted.get() && !aborted.get()) {
                    if (!loadedSegments.contains(item.getId())) {
                        Logger2.trace(" Fragment not loaded adding "+item.getId()+ " to loaded set");
                        loadedSegments.add(item.getId());
                        startedWorkerCount.incrementAndGet();
                        String label = "Segment-dwld_" + segmentFile.getId() + "_" + item.getId() + "_" + startedWorkerCount.get();
                        Logger2.trace(label + " loading Download runnable " + startedWorkerCount.get());
                        submitSegment(item, label);
                        Logger2.trace(label + " loaded Download runnable " + startedWorkerCount.get());
                    } else {
                        Logger2.trace(" Fragment already in loaded set :"+item.getId());
                    }
                }

                if (activeWorkerCount.decrementAndGet() <= 0) //one less
                {
                    int size = queuedWorkerCount.get();
                    Logger2.trace("ACTIVE WORKERS COMPLETE, queue size: " + size);
                    //check if we're done, send signal
                    if (size <= 0) {
                        Logger2.debug("Signalling complete from main thread");
                        doneLatch.countDown();
                    }
                }

                // No segment was submitted at all, so the latch is counted down again to release
                // waiters; extra countDowns on a latch already at zero have no effect.
                if (startedWorkerCount.get() == 0) {
                    doneLatch.countDown();
                }

            }

            /**
             * One segment download. The constructor stores its arguments under other names:
             * abortRef is the scheduler's exhausted flag, abortFlagRef the thread's aborted flag,
             * statusRef the shared activeWorkers result, and activeCounter the queued worker
             * count.
             */
            class SegmentWorker extends AbstractDependantTask {

                final CountDownLatch workerLatch;
                final DownloadItem segment;
                final IEngVSegmentedFile fileRef;
                final int index;
                final AtomicBoolean abortRef;
                final String workerName;
                final AtomicInteger statusRef;
                final AtomicBoolean abortFlagRef;
                final Object monitor;
                final AtomicInteger activeCounter;


                protected SegmentWorker(CountDownLatch doneLatch, DownloadItem fragment, IEngVSegmentedFile file, int index,
                                        Labeled.IntPair representation, AtomicBoolean statusRef, AtomicBoolean flagRef,
                                        AtomicInteger activeCounter, Object monitor, AtomicInteger pendingCount) {
                    super("Segment-dwld_" + representation.second + "_" + representation.first + "_" + index + "_", 2, representation,null);
                    workerLatch = doneLatch;
                    segment = fragment;
                    fileRef = file;
                    this.index = index;
                    abortRef = statusRef;
                    this.workerName = getLabel();
                    this.statusRef = activeCounter;
                    abortFlagRef = flagRef;
                    this.monitor = monitor;
                    this.activeCounter = pendingCount;
                }

                /**
                 * Runs on executor. It waits while dataStore holds more than 300 tasks, downloads
                 * the segment, retries at once after a throughput drop, and records a failure. The
                 * finally block removes the pending key, lowers the queued count and wakes
                 * submitSegment; as the last active party with an empty queue, it also counts the
                 * done latch down.
                 */
                @Override
                public void run() {
                    int status = 0;
                    int workerStart = activeWorkerCount.incrementAndGet(); //one more
                    if (Logger2.isLoggable(2)) {
                        Logger2.verbose(  workerName + " starting runnable actives = " + workerStart + " current: " + index );
                        Logger2.trace(workerName+" download start free runtime mem kb "+ fragmentOptions.getFreeMemoryKb());
                    }

                    // Back-pressure: polls every 100 ms until the update pool's queue falls to 300
                    // or the download is stopped.
                    int queue = downloader.dataStore.getQueue().size();
                    while (queue > 300 && !abortRef.get() && !abortFlagRef.get()) {
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException interruptedException) {
                        }
                        queue = downloader.dataStore.getQueue().size();
                    }
                    TrafficStats.setThreadStatsTag(-301989888);
                    try {
                        if (!abortRef.get()) {

                            while (true) {
                                status = outerThread().downloadFragment3(segmentFile, segment, fileIndex, abortRef);
                                if (Logger2.isLoggable(2))
                                    Logger2.verbose("fragment download returned abort= "+abortRef.get()+ " mstatus: "+statusRef.get() + " fstatus: "+status);
                                // retry the fragment after a throughput drop unless aborted
                                if (status == 516 && !abortRef.get() && !aborted.get()) {
                                    if (Logger2.isLoggable(3))
                                        Logger2.debug("fragment download returned THROUGHPUT_DROP");
                                    continue;
                                }
                                break;
                            }

                            if (Logger2.isLoggable(2)) {
                                Logger2.trace(workerName + " download end free runtime mem kb " + fragmentOptions.getFreeMemoryKb());
                                Logger2.verbose("fragment download returned abort= "+abortRef.get()+ " mstatus: "+statusRef.get() + " fstatus: "+status);
                            }
                            /**
                             * We will replace the status if aborted
                             */
                            if (abortFlagRef.get())
                                status = abortStatus;


                            // A failure counts only while the scheduler is not exhausted. An
                            // optional segment with a retryable error is ignored once the session
                            // retryCount reaches the limit. Otherwise the first failing worker
                            // stores its status, sets exhausted so no new segments load, and marks
                            // its segment failed; later failures leave that first status in place.
                            if (!abortRef.get()) {
                                Logger2.trace(workerName + " Updating Download runnable status : " + status);
                                if (status != 0) {

                                    int statusTemp = fileRef.getMaxErrorCount();

                                    boolean isRetryableError = isRetryableStatus(status);
                                    if (isRetryableError) {
                                        statusTemp = fileRef.getMaxRetryErrorCount();
                                    }

                                    if (!segment.isRequired()) {
                                        if (isRetryableError) {
                                            if (state.retryCount >= statusTemp) {
                                                return;
                                            }

                                        }
                                    }
                                    if (statusRef.compareAndSet(0, status)) {
                                        if (Logger2.isLoggable(2))
                                            Logger2.verbose("Aborting Updating Download runnable "+workerName+" status : "+statusRef.get());
                                        if (abortRef.compareAndSet(false, true)) {
                                            if (Logger2.isLoggable(3))
                                                Logger2.debug("Aborting Updating Download runnable status : " + workerName);
                                        }

                                        fileRef.markSegmentFailed(segment.getSequenceNumber());
                                    }
                                }

                            }
                        } else
                            if (Logger2.isLoggable(2)) Logger2.verbose("Skipping download on abort");
                    } catch (Exception e) {
                        Logger2.error("exception on fragment ", e);
                    } finally {
                        downloader.queueLock.lock();
                        downloader.pendingItems.remove(new TaskKey(segment.getId(), 15));
                        downloader.queueLock.unlock();
                        activeCounter.decrementAndGet(); //One less


                        if (Logger2.shouldLog(2))
                        {
                            int activeCount = activeWorkerCount.get();

                            Logger2.verbose("finally for "+workerName +" active workers @ "+(activeCount-1));

                            Logger2.trace("worker finished with abort "+abortRef.get()+ " mstatus: ("+statusRef.get() +") "+CommonUtil.CompletionReasons.getCompletionReasonName(statusRef.get()));
                        }

                        //signal for reentrancy
                        schedulerLock.lock();
                        try {
                            schedulerCondition.signalAll();
                        } finally {
                            schedulerLock.unlock();
                        }
                        //one less at the end in finally
                        if (activeWorkerCount.decrementAndGet() <= 0) {
                            int size = activeCounter.get();
                            Logger2.trace("ACTIVE WORKERS COMPLETE, queue size: " + size);
                            if (size <= 0) {
                                Logger2.debug("Signalling complete from " + workerName);
                                workerLatch.countDown();
                            }
                        }
                    }

                }

            }

            /**
             * Lets the inner worker refer to the enclosing DownloadThread.
             */
            final DownloadThread outerThread() {
                return DownloadThread.this;
            }
        }

        /**
         * Entry point of the thread. Assets in download status 11 are reported with 13 without
         * downloading. Otherwise the callback state is set to 0, the download permission is
         * decided, and the asset is updated and an update sent. A denial is mapped to a reason for
         * postAddResult; a grant runs downloadWithRetries and hands the adjusted result to
         * addAsset. On an inactive thread an exception is reported as failure 14, and the latch is
         * counted down in either case.
         */
        @Override
        public void run() {
            try {
                if (Logger2.isLoggable(4)) {
                    Logger2.info("c[ " + state.name + "] Download thread started");
                }

                fragmentOptions.update(state.context);
                if (Logger2.isLoggable(4))
                    Logger2.info("Start run download Memory on " + asset.getUuid() + "  " + fragmentOptions.toString());


                DownloadProfile downloadProfile = DownloadProfile.getDefault();
                // The pool size comes from the profile and the file manager settings.
                configureMaxConnections(downloadProfile.resolveDownloadThreads(fileManager));

                if (asset.getDownloadStatus() != 11) {
                    int desiredStatus = callbacks.getStatus().getState();
                    IAssetPermission resp = null;
                    if (desiredStatus != 0) {
                        callbacks.updateState(0, null);
                    }
                    int lastPermissionStatus = asset.getPermissionStatus();
                    boolean permitted;
                    int permissionStatus;
                    // When downloads cannot start, a download-end record is inserted and the
                    // request worker enqueued, but only for assets whose permission status is
                    // above -1. The asset is then denied with -301.
                    if (!downloader.canStartDownload()) {
                        if (lastPermissionStatus > -1) {
                            try {
                                ContentValues values = new ContentValues();
                                values.put("assetId", asset.getAssetId());
                                values.put("uuid", asset.getUuid());
                                values.put("reason", "DOWNLOAD ERROR:MPD");
                                state.context.getContentResolver().insert(DendContract.getContentUri(state.name), values);
                                ScheduledRequestWorker.enqueue(state.context);
                            } catch (Exception e1) {
                                Logger2.error("could not add a Download End Permission request for " + asset.getAssetId());
                            }
                        }
                        permitted = false;
                        permissionStatus = -301;
                    } else if (CommonUtil.isAutoDownloadEligible(asset, fragmentStore, fileManager)) {
                        // An eligible asset with no stored status but a last response asks the
                        // server for permission now; the request worker is held under the
                        // DOWNLOADER tag and released in finally. Otherwise the last response
                        // decides, or, when there is none, a status of -1 or 0 counts as
                        // permitted.
                        if (lastPermissionStatus <= -1 && asset.getLastPermissionResponse() != null) {
                            try
                            {
                                ScheduledRequestWorker.enqueue(state.context);
                                ScheduledRequestWorker.runPending(state.context);
                                ScheduledRequestWorker.hold(state.context, "DOWNLOADER");

                                final ServerResponse response = DownloadSync.startDownloadPermission(state.context, asset.getAssetId(), asset.getUuid(), asset.getDownloadPermissionData());
                                resp = new AssetPermissionResponse(response);
                                permitted = resp.isPermitted();
                                permissionStatus = resp.getResponseCode();
                            }
                            finally {
                                ScheduledRequestWorker.release(state.context, "DOWNLOADER");
                            }
                        }
                        else {
                            IAssetPermission pr = asset.getLastPermissionResponse();
                            if (pr != null) {
                                permitted = pr.isPermitted();
                                permissionStatus = pr.getResponseCode();
                            }
                            else {
                                Logger2.warn("Downloader encountered asset requiring permission with empty last permission response");
                                permitted = lastPermissionStatus == -1 || lastPermissionStatus == 0;
                                permissionStatus = lastPermissionStatus;
                            }
                        }
                    }
                    else {
                        permitted = true;
                        permissionStatus = lastPermissionStatus;
                    }

                    asset.setPermissionStatus(permissionStatus);


                    int newStatus = asset.getDownloadStatus();
                    if (resp != null) {
                        asset.setLastPermissionResponse(resp);
                    }
                    sendUpdate(1, asset);

                    // Denial reasons: -301 gives 19, -300 gives 23, -64 gives 24, -63 gives 520
                    // and resets the status to -1, -62 gives 21, -61 gives 20, any other positive
                    // code 23, and any other value 22.
                    if (!permitted) {
                        int reason;
                        if (permissionStatus != -301) {
                            if (permissionStatus != -300) {
                                switch (permissionStatus) {
                                    case -64: {
                                        reason = 24;
                                        break;
                                    }
                                    case -63 : {
                                        asset.setPermissionStatus(-1);
                                        reason = 520;
                                        break;
                                    }
                                    case -62: {
                                        reason = 21;
                                        break;
                                    }
                                    case -61: {
                                        reason = 20;
                                        break;
                                    }
                                    default : {
                                        if (permissionStatus > 0)
                                            reason = 23;
                                        else
                                            reason = 22;
                                        break;
                                    }
                                }
                            }
                            else {
                                reason = 23;
                            }
                        }
                        else {
                            // For -301 the status is restored: to -1 when there was no fresh
                            // response, otherwise to the previous status.
                            if (resp == null) {
                                asset.setPermissionStatus(-1);
                            }
                            else {
                                asset.setPermissionStatus(lastPermissionStatus);
                            }
                            reason = 19;
                        }
                        downloader.postAddResult(asset, reason, this);
                    }
                    else {
                        byteCounter.count = 0;
                        resumeRequested = false;

                        state.cellConfig.setThrottleFactor(downloader.getUsageLevel(CommonUtil.getContext(),state.name));
                        TrafficStats.setThreadStatsTag(-301989888);
                        // Usage counted since the last quota report is flushed right after the
                        // download.
                        int status = downloadWithRetries();
                        updateCellQuota(0, true);
                        // A kill overrides the result with its own code.
                        if (aborted.get()) {
                            status = abortStatus;
                        }
                        // Network results are adjusted. 518 falls back to 7 when no stop is
                        // pending and the engine is now blocked by cell (1) or by no network (7).
                        // 7 becomes 518 when nothing blocks, the asset's status was 4 before, and
                        // byteCounter.count is below maxRetries. Example: a 518 while the network
                        // is gone becomes 7.
                        if (status == 7 || status == 518) {
                            int permStatus = downloader.checkPermissions();
                            if (status == 518 && !state2.isActive() && (permStatus == 7 || permStatus == 1)) {
                                status = 7;
                            }
                            if (status == 7 && !state2.isActive() && permStatus == 0 && newStatus == 4 &&
                                    byteCounter.count < maxRetries) {
                                if (Logger2.isLoggable(3))
                                    Logger2.debug("Downloader overriding completion state due to previous repetitive network errors on asset: " + asset.getAssetId());
                                status = 518;
                            }
                        }
                        // Clears any stop request so the next asset starts from a clean state.
                        state2.reset();
                        downloader.addAsset(asset,status,this);
                    }


                }
                else {
                    downloader.postAddResult(asset, 13,this);
                }

            }
            catch (Exception e) {
                if (!this.active) {
                    Bundle b = new Bundle();
                    b.putInt("failure_reason", 14);
                    b.putParcelable("virtuoso_file", asset);
                    callbacks.onFailure(b);

                }
                Logger2.error("c[ " + state.name + "] Uncaught exception in Download Thread: ", e);
            }
            doneLatch.countDown();
            if (Logger2.isLoggable(3)) Logger2.debug("VirtuosoDownloadThread run finished");


        }
    	
	}
	

	/**
	 * Contains all of the information required to queue a task for processing by the executor
	 *
	 */
	static final class QueuedTask {
		/**
		 * Set for types 4 and 10, the types that downloadItem2 treats as segmented, and null
		 * otherwise.
		 */
		final IEngVSegmentedFile segmentFile;
		final Asset2 file;
		final DownloadItem segment;
		final DownloadThread task;
		/**
		 * Cancel code set by purgeItems (16, 17 or 515), or -1 when the task was created without
		 * one.
		 */
		int kind;
		final DownloadEngine engine;
		/**
		 * Message type, for example 8 for SEGMENT_UPDATE or 9 for SEGMENT_COMPLETE; it is also the
		 * priority of the task's TaskKey.
		 */
		final int id;
		
		
		
		
		QueuedTask(int id, IEngVSegmentedFile aFile, DownloadItem aSegment, DownloadThread aTask, DownloadEngine engine) {
			this(id, aFile, aSegment, -1, aTask, engine);
		}
		
		/**
		 * The task's own key uses the segment id when there is a segment and the file id
		 * otherwise, with the message type as priority.
		 */
		TaskKey[] getDependencies() {
				return dependenciesFor(new TaskKey(segment==null?file.getId():segment.getId(), id));
		}
		
		/**
		 * Lists the keys this message must wait for, all with the same id. Example:
		 * SEGMENT_COMPLETE (9) for segment 42 waits for TaskKey(42, 8). ASSET_COMPLETE (20) waits
		 * for types 8, 9, 10, 7, 15 and 30 of its id, and the sanity check (30) for the same list
		 * without 30. Types 0, -1, 7 and 10 wait for nothing, and any other type throws.
		 */
		TaskKey[] dependenciesFor(TaskKey thisKey) {
		    switch(thisKey.priority) {
		    case -1:
		    case 0:
		        return new TaskKey[] { };
		    case 7:
		        return new TaskKey[0];
	        case 8:
	            return new TaskKey[] { new TaskKey(thisKey.id, 10)	};
			case 9:
				return new TaskKey[] { new TaskKey(thisKey.id, 8) };
			case 10:
			    return new TaskKey[0];
			case 20:
				TaskKey[] all = {
				        new TaskKey(thisKey.id, 8), 
				        new TaskKey(thisKey.id, 9), 
				        new TaskKey(thisKey.id, 10),
				        new TaskKey(thisKey.id, 7),
				        new TaskKey(thisKey.id, 15),
				        new TaskKey(thisKey.id, 30)
				        };
				return all;
			case 30:
				TaskKey[] rv = {
				        new TaskKey(thisKey.id, 8), 
				        new TaskKey(thisKey.id, 9), 
				        new TaskKey(thisKey.id, 10),
				        new TaskKey(thisKey.id, 7),
				        new TaskKey(thisKey.id, 15)
				        };
				return rv;
			default:
				throw new IllegalArgumentException("Not  A DownloadMessage Type");
			}
		}
		
		QueuedTask(int id, Asset2 aFile, int kind, DownloadThread aTask, DownloadEngine engine) {
			this(id, aFile, null, kind, aTask, engine);
		}
		
		
		/**
		 * Every constructor ends here; the segmented view is a cast of the same file object.
		 */
		QueuedTask(int id, Asset2 aFile, DownloadItem aSegment, int kind, DownloadThread aTask, DownloadEngine engine) {
				if (aFile.getType() == 4 || aFile.getType() == 10)
					this.segmentFile = (IEngVSegmentedFile) aFile;
				else
					this.segmentFile= null;
				this.file = aFile;
				this.segment = aSegment;
				this.kind = kind;
				this.task=aTask;
				this.engine=engine;
				this.id = id;
		}

		

	}
	
	/**
	 * Execution listener that prevents duplicate work for one TaskKey and holds tasks back until
	 * their dependencies finish. All bookkeeping runs under queueLock: acceptSubmission adds keys
	 * to dependencies or replaces a queued task, acceptExecution waits on dependencyCondition for
	 * a task's key, and onAfterExecute removes the key and signals waiters.
	 */
	private static class DependencyTracker implements CnCThreadPoolExecutor.ExecutionListener {
		private boolean shutdown = false;
		private CnCReentrantLock queueLock;
		private java.util.List dependencies;
		private java.util.List retryQueue;
		private CnCReentrantLock.WaitCondition dependencyCondition;
		private CnCThreadPoolExecutor delegate;
		private OrderedBlockingDeque taskQueue;
		
		public DependencyTracker(CnCReentrantLock queueLock, List /*<TaskKey>*/ dependencies, List /*<TaskKey?*/ retryQueue, CnCReentrantLock.WaitCondition dependancyCondition, CnCThreadPoolExecutor delegate, OrderedBlockingDeque taskQueue) {
			super();
			this.queueLock = queueLock;
			this.dependencies = dependencies;
			this.retryQueue = retryQueue;
			this.dependencyCondition = dependancyCondition;
			this.delegate = delegate;
			this.taskQueue = taskQueue;
		}
		
		private String threadTag() {
			return " ThreadId: (" + Thread.currentThread().getId() + ") ";
		}

		/**
		 * True when the segment's current size matches its content length; the caller only logs a
		 * mismatch.
		 */
		private boolean verifySize(DownloadItem item)
		{
			double contentLength = item.getContentLength();
			double currentSize = item.getCurrentSize();
			boolean rv = true;
						
			if (!CommonUtil.DoubleCompare.approxEquals(currentSize, contentLength))
			{
				rv = false;
				Logger2.warn("Current size does not match content length: current size: " + currentSize + ", content length: " + contentLength);
			}
			return rv;
		}


		
		
		/**
		 * Swaps the queued task that has the same key for a new task built around the old future.
		 * When the new task has a different priority, the new key is used and the dependencies of
		 * both tasks are merged; otherwise the old dependencies are kept. Returns whether a match
		 * was replaced.
		 */
		private boolean replaceMatchingTask(final SegmentTask task, final TaskKey key) {
			try {
				this.queueLock.lock();
				return taskQueue.replaceMatching(task, new Transformer() {
					public Runnable transform(Runnable v) {
						IdentifiedRunnable cr = (IdentifiedRunnable) v;
						List dependencies = null;
						if (cr.getIdentifier().equals(key)) {
							FutureTask fut = (FutureTask)v;
							TaskKey uKey = key;
							if (((TaskKey)task.getIdentifier()).priority != key.priority) {
								uKey = (TaskKey) task.getIdentifier();
								if (fut instanceof DependantThreadPoolExecutor.DependantFutureTask) {
									DependantThreadPoolExecutor.DependantFutureTask dep = (DependantThreadPoolExecutor.DependantFutureTask) fut;
									dependencies = new ArrayList(cr.getDependencies());
									dependencies.addAll(task.getDependencies());
								} else {
									dependencies = Collections.emptyList();
								}
							} else {
								dependencies = cr.getDependencies();
							}
							return delegate.createTask(fut, task, uKey, dependencies);
						} else {
							return null;
						}
					}

					@Override
					public Object apply(Object v) {
						return transform((Runnable) v);
					}
				});
			} finally {
				this.queueLock.unlock();
			}
		}
		
		@Override
		public void onRun(Runnable r, Thread t) {
			if (r instanceof Labeled) {
				Logger2.debug(threadTag() + "Starting Run for " + ((Labeled)r).getLabel() + " thread : " + t.getName());
			}
		}

		@Override
		public void onAfterExecute(Runnable r, Throwable th) {
			
			if (r instanceof DependantThreadPoolExecutor.DependantFutureTask) {
				try {
					this.queueLock.lock();
					DependantThreadPoolExecutor.DependantFutureTask df = (DependantThreadPoolExecutor.DependantFutureTask) r;
					Runnable inner = df.getRunnable();
					if (inner instanceof SegmentTask) {
						SegmentTask st = (SegmentTask) inner;
						if (st.messageData.segmentFile != null) {
							Logger2.debug(threadTag() +"Ending Execution  for " + st.getIdentifier() + " named: " + st.getLabel() + " of type " + DownloadEngine.messageTypeName(st.messageType));
							int index = dependencies.indexOf(st.getIdentifier());
							if (index >= 0) {
								dependencies.remove(index);
								Logger2.debug(threadTag() +  " Removed " + st.getIdentifier() + " from dependency list.");
							} else {
								Logger2.warn(threadTag() +  " could NOT remove " + st.getIdentifier() + " from dependency list index less than 0.");
							}
							if (st.messageType == 9)
							{
								QueuedTask data = st.messageData;
								if ((data.segment != null) && (data.task != null))
								{
									Logger2.debug(threadTag() +"onEndRun Unregistering  " + st.messageData.segment.getId() + " from loaded set");
									if(!verifySize(st.messageData.segment)) Logger2.error(threadTag() +"onEndRun of  SEGMENT_COMPLETE " + st.messageData.segment.getId() + " is not  correct size");
								}
							}
							Logger2.debug(threadTag() +" onAfterExecute Removing tracker of  " + st.getLabel());
							Logger2.debug(threadTag() +"onAfterExecute Tracking Progress Runnables  " + dependencies.size());
						}
						Logger2.debug(threadTag() +"onAfterExecute Signalling conditions for continue");
						dependencyCondition.signalAll();
					}
				} 
				finally {
					this.queueLock.unlock();
				}
			}
			
		}

		@Override
		public void onBeforeExecute(Thread t, Runnable r) {
			if (r instanceof DependantThreadPoolExecutor.DependantFutureTask) {
				DependantThreadPoolExecutor.DependantFutureTask df = (DependantThreadPoolExecutor.DependantFutureTask) r;
				Logger2.debug(threadTag() +"Starting Execution for " + df.getIdentifier() + " named: " + ((Labeled)df.getRunnable()).getLabel() + " in thread : " + t.getName());
			}
			
		}

		@Override
		public boolean handleError(Runnable r, Throwable th) {
			if (r instanceof Labeled) {
				Logger2.debug(threadTag() + "Ending Run for " + ((Labeled)r).getLabel());
			}
			return false;
		}

		@Override
		public boolean acceptSubmission(Runnable r) {
			String logPrefix = threadTag();
			try {

				queueLock.lock();
				if (r instanceof SegmentTask) {
					
					SegmentTask st = (SegmentTask) r;
					if (st.messageData.segmentFile != null) {
						boolean result = true;
					
						if (dependencies.contains(st.getIdentifier())) {
							result = replaceMatchingTask(st, (TaskKey) st.getIdentifier());
							Logger2.debug(logPrefix +"NOT Storing submission of " + st.getLabel() + " one already submitted for processing. Tried replace with result " + result);
							result = !result;
						} else if (retryQueue.contains(st.getIdentifier())) {
							if (!st.isDeferred()) {
								Logger2.debug(logPrefix + "NOT Storing submission of " + st.getLabel() + " one already awaiting retry.");
								return false;
							} else {
								Logger2.debug(logPrefix + " Storing submission of Retry : " + st.getLabel());
								retryQueue.remove(st.getIdentifier());
							}
						} else if (((TaskKey)st.getIdentifier()).isReplaceable() && dependencies.contains(((TaskKey)st.getIdentifier()).toReplacement())) {
							TaskKey replaceKey = ((TaskKey)st.getIdentifier()).toReplacement();
							result = replaceMatchingTask(st, replaceKey);
							// a successful replacement swaps the old key for the new one in the dependency list
							if (result) {
								int index = dependencies.indexOf(replaceKey);
								if (index >= 0) {
									dependencies.remove(index);
								}
								dependencies.add(new TaskKey((TaskKey)st.getIdentifier()));
							}
							Logger2.debug(logPrefix +"NOT Storing submission of " + st.getLabel() + " upgrading already submitted task for processing. Tried replace with result " + result);
							result = !result;
						}
						else {
							Logger2.debug(logPrefix + " Storing submission of : " + st.getLabel());
						}
						if (result) dependencies.add(new TaskKey((TaskKey)st.getIdentifier()));
						return result;
					}
				}
			} 
			finally {
				queueLock.unlock();
			}
			return true;
		}

		@Override
		public void onSubmitted(Runnable s,Future f) {
			if (s instanceof Labeled) {
				Logger2.debug(threadTag() + "Submitted " + ((Labeled)s).getLabel() + " for Execution");
			}
			
		}

		@Override
		public boolean acceptExecution(Runnable r) {
			boolean result = true;
			if (r instanceof DependantThreadPoolExecutor.DependantFutureTask) {
				String lp = threadTag();
				try {
					this.queueLock.lock();
					
					DependantThreadPoolExecutor.DependantFutureTask df = (DependantThreadPoolExecutor.DependantFutureTask) r;
					SegmentTask st = (SegmentTask) df.getRunnable();
					Logger2.debug(lp +" - Permit Execution request for " + st);
					Logger2.debug(lp +" - Permit Execution dependencies list :  " + dependencies);
					Logger2.debug(lp +"awaiting dependancyCondition");
					DownloadThread task = st.messageData.task;
					if ((task != null) && task.aborted.get() && ((st.messageData.id == 30) ||
							(st.messageData.id == 20))) {
						if ((task.abortStatus == 17)||
							(task.abortStatus == 16)||
							(task.abortStatus == 515)){
							return true;
						}
					}
					this.dependencyCondition.await(st.getIdentifier());
					Logger2.debug(lp +"dependancyCondition okay");
				} catch (InterruptedException e) {
					if (!shutdown) {
						Logger2.error(lp +" Permit Execution request interrupted .");
						e.printStackTrace();
						result = false;
					}
					else if (Logger2.isLoggable(2)){
						Logger2.verbose(lp +" Permit execution request interrupted for shutdown");
					}
				} finally {
					queueLock.unlock();
					
				}
				Logger2.debug(lp +" Permit Execution request okay = " + result);
			}
			return result;
		}

		public void clear() {
			this.delegate = null;
			this.taskQueue = null;
			
		}

		public void markShutdown() {
			shutdown  = true;
		}
		
		
		
		
	}

    static class ResourceGate implements DownloadEngineStatus {
        private double bytesTransferred = 0;
        private long activeTime = 0;
        private long lastTime = 0;
        private long maxActiveTime;
        
        ResourceGate() {
            maxActiveTime = Long.MAX_VALUE;
        }
        
        ResourceGate(long gr) {
            maxActiveTime = gr;
        }

        @Override
        public double getRate() {
            
            long active = activeTime;
            long seconds = active / 1000;
            double r = 0;
            
            if (seconds > 0) {
                r = (bytesTransferred / (1024 * 128 )) / seconds;
            }
            
            return r;
            
            
        }
        
        public void reset() {
            activeTime = 0;
            bytesTransferred = 0;
        }
        
        public synchronized void addBytes(long bytes) {
            long now = new Date().getTime();
            if (activeTime >= maxActiveTime) {
            	bytesTransferred = 0;
            	activeTime = 0;
            } else {
	            activeTime += now - lastTime;
	            
	            bytesTransferred += bytes;
            }
            lastTime = now;
        }
        
        public void markStart() {
            lastTime = new Date().getTime();
        }
    }
	
	public static abstract class DownloadBlockReason {
		
		static String blockReasonName(int value) {
			switch (value) {
			case 0:
				return "DOWNLOAD_ALLOWED";
			case 1:
				return "DOWNLOAD_BLOCKED_CELL";
			case 2:
				return "DOWNLOAD_BLOCKED_BATTERY";
			case 3:
				return "DOWNLOAD_BLOCKED_HEADROOM";
			case 4:
				return "DOWNLOAD_BLOCKED_STORAGE";
			case 5:
				return "DOWNLOAD_BLOCKED_PAUSED";
			case 6:
				return "DOWNLOAD_BLOCKED_AUTHENTICATION";
			case 7:
				return "DOWNLOAD_BLOCKED_WIFI";
			case 8:
				return "DOWNLOAD_BLOCKED_MAX_ASSETS_REACHED";
			case 9:
				return "DOWNLOAD_BLOCKED_ASSET_EXPIRED";
			default:
				return "INVALID_BLOCK";
			   }
		}
	}
	
	/**
	 * The base data structure which defines how the engine will work. Values are
	 * derived from the throttle factor.
	 */
	private static class CellConfig {
		
		// factor by which to slow the download
		private int mThrottleDownloadFactor = 1;
		
		// The thread priority used for download threads
		private int mThreadPriority = Process.THREAD_PRIORITY_BACKGROUND;
		// How long to sleep between loops 
		private int mThreadSleep = 1;
		// The download buffer size
		private int mDownloadBufferSize = 100*1024;
		// The max buffer size
		private int mMaxBufferSize = 64*1024;
		// The minimum timer interval in milliseconds before updating engine progress
		private long mMinimumUpdateInterval = 3000;
		// The minimum update percentage before notifying listeners of progress. Given as a value between 0 and 100
		private int mMinimumUpdateIntervalPercent = 1;
		// Maximum number of threads which may run concurrently
		private int mWorkerThreadLimit = 10;
		// Maximum number of threads which may run concurrently to download streams
		private int mMaxWorkerThreads = 5;
		// Minimum number of worker threads
		private int mMinWorkerThreads = 2;
		
		/**
		 * Constructs a new config with a given throttle factor.
		 */
		CellConfig(int throttle)
		{
		    setThrottleFactor(throttle);
		}
		
		/**
		 * Gets the current thread Priority
		 */
		int getThreadPriority()
		{
			return mThreadPriority;
		}
		
		/**
		 * Sets the percentage update interval
		 */
		void setUpdateIntervalPercent(int interval)
		{
			setUpdateInterval(mMinimumUpdateInterval, interval);
		}
		
		/**
		 * Sets the minimum update interval for calling listeners
		 */
		void setMinimumUpdateInterval(long interval)
		{
			setUpdateInterval(interval, mMinimumUpdateIntervalPercent);
		}
		
		/**
		 * Sets the update interval for calling the listeners
		 */
		void setUpdateInterval(long interval, int percent)
		{
			mMinimumUpdateInterval = interval;
			mMinimumUpdateIntervalPercent = percent;
		}
		
		/**
		 * Sets the throttle factor.
		 * @param throttle clamped to the range 1 to 100 inclusive
		 */
		synchronized void setThrottleFactor(int throttle)
		{
		    if(throttle <= 0)
		        throttle = 1;
		    if(throttle > 100)
		        throttle = 100;
			mThrottleDownloadFactor = throttle;
			int divisor = Math.max(1, (throttle / 10));
			mMaxWorkerThreads = Math.max(1, 5 - ((int)(-mThrottleDownloadFactor * .05f)));
			mMinWorkerThreads = Math.max(1, 2 - ((int)(-mThrottleDownloadFactor * .02f)));
			mThreadPriority = 1;
			mDownloadBufferSize = Math.min((100*1024/mThrottleDownloadFactor) + 1*1024, 100*1024);
			mMaxBufferSize = Math.min((100*1024/mThrottleDownloadFactor) + 1*1024, 64*1024);
			mThreadSleep = divisor * mThrottleDownloadFactor;
			if (Logger2.isLoggable(2))
				Logger2.verbose(CellConfig.class.getName(),"Setting Throttle Factor: " + toString());
		}
		
		@Override
		public String toString()
		{
			return "mThrottleDownloadFactor: " + mThrottleDownloadFactor
					+ " mThreadPriority: " + mThreadPriority
					+ " mThreadSleep: " +  mThreadSleep
					+ " mDownloadBufferSize: " + mDownloadBufferSize
					+ " mMinimumUpdateInterval: " + mMinimumUpdateInterval
					+ " mMinimumUpdateIntervalPercent: " + mMinimumUpdateIntervalPercent
					+ " mMaxWorkerThreads: " + mMaxWorkerThreads
					+ " mMinWorkerThreads: " + mMinWorkerThreads;
		}
	}
	
	/**
	 * Basic speed tracker. Averages the transferred bytes over the active time and
	 * resets once the active time reaches the configured maximum.
	 */
	static class SpeedTracker implements DownloadEngineStatus {

        private double bytesTransferred = 0.0;
        private long activeTime = 0;
        private long lastTime = 0L;
        private long maxActiveTime = Long.MAX_VALUE;

        SpeedTracker() {
        }

        SpeedTracker(long time) {
            maxActiveTime = time;
        }

        // Return the rate in megabits per second
        @Override
        public double getRate() {
            double retVal = 0.0;
            long secActive = activeTime / 1000;

            if (secActive > 0) {
                retVal = (bytesTransferred / 131072.0) / secActive;
            }
            return retVal;
        }

        public void reset() {
            activeTime = 0;
            bytesTransferred = 0.0;
        }

        // call when data arrives. pass 0 to update activity time
        public synchronized void addBytes(long nBytes) {
            long now = new Date().getTime();

            if (activeTime >= maxActiveTime) {
                // reset
                bytesTransferred = 0.0;
                activeTime = 0;
            } else {
                activeTime += (now - lastTime);
                bytesTransferred += nBytes;
            }
            lastTime = now;
        }

        public void markStart() {
            lastTime = new Date().getTime();
        }
    }

}
