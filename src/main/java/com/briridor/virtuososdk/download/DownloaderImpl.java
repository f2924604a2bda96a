package com.briridor.virtuososdk.download;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Parcelable;

import androidx.annotation.Nullable;
import com.briridor.virtuoso.net.security.VSInternalExtension;
import com.briridor.virtuososdk.client.IBackgroundProcessingManager;
import com.briridor.virtuososdk.client.IPrepareURLObserver;
import com.briridor.virtuososdk.interfaces.toolkit.VirtuosoContentBox;
import com.briridor.virtuososdk.internal.interfaces.IEngVAsset;
import com.briridor.virtuososdk.internal.interfaces.IEngVSegmentedFile;
import com.briridor.virtuososdk.internal.interfaces.IEngVirtuosoFileSegment;
import com.briridor.virtuososdk.internal.interfaces.IEventInstance;
import com.briridor.virtuososdk.internal.interfaces.IInternalAssetManager;
import com.briridor.virtuososdk.internal.interfaces.IInternalBackplaneSettings;
import com.briridor.virtuososdk.internal.interfaces.IInternalSettings;
import com.briridor.virtuososdk.internal.interfaces.IRegistryInstance;
import com.briridor.virtuososdk.internal.interfaces.concurrent.CnCDependancyExecutor;
import com.briridor.virtuososdk.internal.interfaces.concurrent.CnCReentrantLock;
import com.briridor.virtuososdk.internal.interfaces.concurrent.CnCThreadPoolExecutor;
import com.briridor.virtuososdk.internal.interfaces.concurrent.IPrioritizedRunnable;
import com.briridor.virtuososdk.internal.interfaces.concurrent.OrderedBlockingDeque;
import com.briridor.virtuososdk.internal.interfaces.downloader.IDownloadProvider;
import com.briridor.virtuososdk.internal.interfaces.downloader.IDownloaderControl;
import com.briridor.virtuososdk.internal.interfaces.downloader.IDownloader;
import com.briridor.virtuososdk.internal.interfaces.downloader.IDownloaderCleanupObserver;
import com.briridor.virtuososdk.internal.interfaces.downloader.IDownloaderObserver;
import com.briridor.virtuososdk.internal.interfaces.downloader.ISecondaryDownloaderObserver;
import com.briridor.virtuososdk.internal.interfaces.downloader.IThroughput;
import com.briridor.virtuososdk.monitor.IBatteryMonitor;
import com.briridor.virtuososdk.monitor.IConnectivityMonitor;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.common.utility.SdkSettings;
import com.briridor.virtuososdk.utility.logger.CnCLogger;
import java.security.KeyStoreException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import com.briridor.virtuososdk.backplane.ScheduledRequestWorker;
import com.briridor.virtuososdk.client.IAsset;
import com.briridor.virtuososdk.client.IIdentifier;
import com.briridor.virtuososdk.client.ISegmentedAsset;
import com.briridor.virtuososdk.internal.interfaces.IEngVFile;
import java.util.Locale;
import android.net.ConnectivityManager;
import android.text.TextUtils;
import com.briridor.virtuososdk.Common;
import com.briridor.virtuososdk.exceptions.UnhandledDownloadException;
import com.briridor.virtuososdk.internal.interfaces.concurrent.CnCThreadFactory;
import com.briridor.virtuososdk.manager.PermissionManager;
import com.briridor.virtuososdk.utility.CommonUtil.CnCLogLevel;
import java.util.concurrent.Executors;
import com.briridor.virtuososdk.internal.interfaces.concurrent.Filter;
import java.util.Iterator;
import android.util.Base64;
import com.briridor.virtuososdk.internal.interfaces.concurrent.INamedRunnable;
import com.briridor.virtuososdk.monitor.MemoryMonitor;
import java.nio.ByteBuffer;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.util.concurrent.atomic.AtomicInteger;
import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.SSLSocketFactory;
import static com.briridor.virtuososdk.utility.logger.CnCLogger.Log;
import android.annotation.SuppressLint;
import android.content.ContentValues;
import com.briridor.virtuososdk.backplane.DownloadStartPermissionRequest;
import com.briridor.virtuososdk.client.IAssetPermission;
import com.briridor.virtuososdk.database.impl.provider.OutstandingDownloadEnds;
import com.briridor.virtuososdk.interfaces.toolkit.InterfaceFactory;
import com.briridor.virtuososdk.internal.interfaces.IEngVEvent;
import com.briridor.virtuososdk.monitor.ExternalStorageInfo;
import java.io.IOException;
import com.briridor.virtuososdk.monitor.LocalWifiMonitor;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Set;
import com.briridor.virtuososdk.interfaces.toolkit.VirtuosoEvent;
import java.io.File;
import java.io.FileNotFoundException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import javax.net.ssl.HttpsURLConnection;
import com.briridor.virtuososdk.client.ISegment;
import com.briridor.virtuososdk.internal.interfaces.ISegmentQueryResult;
import java.net.URLConnection;
import java.util.Map;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.channels.FileLock;
import javax.net.ssl.SSLProtocolException;
import com.briridor.exoplayer.MimeTypesWrapper;
import com.briridor.virtuososdk.database.impl.provider.FileSegment;
import java.io.BufferedInputStream;
import java.net.SocketException;
import android.net.Uri;
import java.util.HashSet;
import android.net.TrafficStats;
import com.briridor.virtuososdk.internal.interfaces.concurrent.NamedRunnable;
import com.briridor.virtuososdk.internal.interfaces.concurrent.IDependancyRunnable;
import java.util.Collections;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import com.briridor.virtuososdk.drm.DrmRefreshWorker;
import com.briridor.virtuososdk.internal.interfaces.concurrent.RunnableHook;
import android.os.Looper;

public final class DownloaderImpl implements IDownloader, IDownloaderControl, RejectedExecutionHandler
{
    static final String BROADCAST_ENGINE_STATUS = ".virtuoso.intent.action.ENGINE_STATUS_UPDATE";
    static final String  BATTERY_THRESH = "battery_threshold";

    /**
     * Mechanism for tracking the number of bytes during a period of time and calculating an average
     * speed for the period.
     */
    static class ThroughputMeter implements IThroughput
    {
        private double totalBytes = 0;
        private long activeTime = 0;
        private long lastTime = 0;
        private long resetThreshold = Long.MAX_VALUE;

        ThroughputMeter()
        {
        }

        public synchronized void recordBytes(long bytesRead)
        {
            // The time since the previous call (or since restartTimer) counts as active time.
            // Before the first call, lastTime is 0, so restartTimer must run first or the first
            // delta is the whole epoch time.
            long now = new Date().getTime();
            // Once the accumulated active time reaches the threshold, both totals go back to zero.
            // The bytes passed in this call are dropped, so each window starts empty. With the
            // default Long.MAX_VALUE threshold this never happens.
            if(this.activeTime >= resetThreshold)
            {

                this.totalBytes = 0;
                this.activeTime = 0;

            }
            else
            {
                long delta = now - this.lastTime;
                this.activeTime += delta;
                this.totalBytes += bytesRead;

            }
            // This is updated on both branches, so the next delta never includes time from before
            // a reset.
            this.lastTime = now;

        }

        public void restartTimer()
        {
            lastTime = new Date().getTime();
        }

        @Override
        public double mbs()
        {
            double speed = 0; 
            // Integer division drops any part second: 1999 ms counts as 1 s, and anything under
            // 1000 ms reports 0 rather than dividing by zero.
            long seconds = this.activeTime / 1000;
            if(seconds > 0)
            {
                // Dividing by 1024 * 128 (131072 = 1048576 / 8) turns bytes into megabits. For
                // example, 2,621,440 bytes over 2 s is 20 Mb / 2 = 10.
                speed = (this.totalBytes / (1024.0 * 128)) / seconds;

            }
            return speed;
        }

        ThroughputMeter(long resetThreshold)
        {
            this.resetThreshold = resetThreshold;
        }

        /**
         * This clears the totals but not lastTime, so the next recordBytes still measures from the
         * last recorded or restarted time.
         */
        public void reset()
        {
            activeTime = 0;
            totalBytes = 0;
        }
    }

	/**
	 * Pairs a downloader with one of its download threads
	 *
	 */
	private static class DownloadHolder {
		public DownloaderImpl downloader;
		public DownloadThread thread;
	}

    /** Object used to stop a running download loop */
    public static class DownloadStop {
        /**
         * The flag is volatile and is also read and written under the monitor. The reason and done
         * count are plain fields written from the handler thread.
         */
        private volatile boolean stopped = false;
        int reason = 0;
        int doneCount = 0;
        /**
         * This clears all three fields together under the monitor, so a reused flag starts in the
         * not-stopped state with no reason.
         */
        synchronized void reset() {
            stopped = false;
            reason = 0;
            doneCount = 0;
        }
        /** True if the downloads should stop */
        public synchronized boolean isSet() {
            return stopped;
        }
        /** Set the value whether the downloads should stop */
        public synchronized void stop(boolean shouldStop) {
            stopped = shouldStop;
        }
    }

    /** Class to hold the amount of bytes downloaded
     * regardless of what asset was updated */
    private static class ByteCounter {
        boolean active = false;
        long totalBytes = 0;
        int count = 0;
        /**
         * This is synchronized so that byte totals from concurrent workers add up without lost
         * updates.
         */
        public synchronized void addBytes(long bytes) {
            totalBytes += bytes;
        }
    }

	/**
	 * Resubmits the download runnable of a dependant task to the executor as suppressed
	 */
	static class DependantTaskRunner implements Runnable {

		private final Runnable task;
		private final ThreadPoolExecutor executor;
		private final CnCReentrantLock lock;

		DependantTaskRunner(Runnable task, ThreadPoolExecutor executor, CnCReentrantLock lock) {
			this.task = task;
			this.executor = executor;
			this.lock = lock;
		}

		@Override
		public void run() {
			if (task instanceof CnCDependancyExecutor.DependantTask) {
				CnCDependancyExecutor.DependantTask dependantTask = ((CnCDependancyExecutor.DependantTask) task);
				try {
					// Resubmitting under the dependency lock keeps the resubmit from interleaving
					// with removeQueuedDownloads, which drains the queue under the same lock.
					lock.lock();
					// The wrapped runnable is assumed to be a DownloadProgressRunnable; any other
					// type fails this cast.
					final DownloadProgressRunnable dlTask = ((DownloadProgressRunnable) dependantTask.Runnable());
					// Resubmitted tasks are marked suppressed before they reach the executor, so
					// the flag is set before the task can run.
					dlTask.setSuppressed(true);
					executor.submit(dlTask);
				} finally {
					lock.unlock();
				}

			}
		}

	}

	/**
	 * Predicate that will match dependent downloads that share the same underlying id
	 *
	 */
	static class DependencyPredicate implements CnCReentrantLock.Predicate<DownloadDependency> {

		private List<DownloadDependency> dependencies;

		public DependencyPredicate(List<DownloadDependency> dependencies) {
			this.dependencies = dependencies;
		}

		/**
		 * @return false if a cancellable dependency still has an outstanding dependent
		 */
		@Override
		public boolean complete(DownloadDependency predicateObject) {
			// Only cancellable dependencies can be held back. A non-cancellable one always reports
			// complete.
			if (predicateObject.isCancellable()) {
				for (DownloadDependency dependent : dependencies) {
					// Any outstanding dependency that this one supersedes keeps it incomplete.
					if (predicateObject.supersedes(dependent)) {

						CnCLogger.Log.dev("Dependancy : " + dependent + " not yet complete for " + predicateObject);
						return false;
					}
				}
				CnCLogger.Log.dev("Dependancies for " + predicateObject + "completed ");
			}
			return true;
		}

	}
    
    /**
     * Wrapper for all the thread and downloader details and objects
     * so easier to pass around along with lock to snapshot them
     */
    protected static final class DownloadState
    {
        /** The application context */
        Context context;
        String assetId;
        /** The asset manager */
        IInternalAssetManager assetManager;
        IPrepareURLObserver prepareObserver;
        /** The download observer */
        IDownloaderObserver observer;

		// download parameters required for throttling
		DownloadSegmentLock throttle;
		long startTime = 0;
        boolean flushing = false;
        int retryCount = 0;
        double allowedStorage = 0;
        double allowedCell = 0;
        double currentStorage = 0;
        double minSpeed = 0;
        double cellUsage = 0;
        double elapsedSeconds = 0;
        int errorCount = 0;
        long lastUpdate = 0;
        AtomicBoolean cancelled = new AtomicBoolean(false);
		// lock and condition guarding the reserved storage
		final ReentrantLock stateLock = new ReentrantLock();
        final Condition condition = stateLock.newCondition();
        ThroughputMeter speedTracker = new ThroughputMeter();
        ThroughputMeter averageThroughput = new ThroughputMeter();
		/**
		 * Unlike the two meters above, this one discards its totals once 15000 ms of active time
		 * has accumulated, so it only reflects recent transfer.
		 */
		ThroughputMeter stallTracker = new ThroughputMeter(15000);
        /** Identifier used as prefix in log messages */
        String downloaderId;
        /** The prepare url observer */
        IPrepareURLObserver urlObserver;

        DownloadSegmentLock segmentLock;

        int waitTime = 0;

        double timeout = 0;

        double expiryTime = 0;

        double delayInterval = 0;

        double delayDuration = 0;

        double currentTotal = 0;

        double oldTotal = 0;
        /** Cellular data usage not yet reported to the observer */
        int pendingCellUsage = 0;
        /** Time (nanoseconds) of the last quota update */
        long lastQuotaUpdate = 0;

        AtomicBoolean stopRequested = new AtomicBoolean(false);

        final ReentrantLock lock = new ReentrantLock();

        final Condition lockCondition = lock.newCondition();

        ThroughputMeter overallThroughput = new ThroughputMeter();

        ThroughputMeter currentThroughput = new ThroughputMeter();
        /**
         * The window meter uses a 15000 ms span. The other two meters use the default.
         */
        ThroughputMeter windowThroughput = new ThroughputMeter(15000L);

		protected DownloadState() {
			speedTracker = new ThroughputMeter();
			averageThroughput = new ThroughputMeter();
			// The stall tracker uses a 15000 ms window. The other meters use the default
			// constructor.
			stallTracker = new ThroughputMeter(15000L);
		}
    }

    /**
     * Retry limit for counted errors and for socket timeouts in downloadWithRetries. The value is
     * read as an int at each check.
     */
    public static Integer MAX_DOWNLOAD_ERRORS = 3;


	/****************************************************************************************
	 * PRIVATE DATA
	 ****************************************************************************************/

    ExecutorService downloadExecutor;


    /**
     *  Thread pool for download tasks
     */
    CnCThreadPoolExecutor threadPool;

    /**
     * Executor for work other than the download threads themselves; it is never assigned in this
     * class.
     */
    ExecutorService messageExecutor;
	
	/**
	 * a reference to the thread pool hook
	 */
	ExecutorHook threadPoolHook;

	/**
	 * Tracks the current engine status from interaction with the asset manager
	 */
	VirtuosoEngineStatus engineStatus = null;

	/*
	 * reusable bundle for providing extras related to download changes 
	 */
	private Bundle bundle = new Bundle();

    /**
     * This is the thread for the primary download. currentWorker is the secondary worker, and at
     * most one is set at a time.
     */
    private final AtomicReference<DownloadThread> activeThread = new AtomicReference<>(null);

	/** Our thread which carries out the download */
    private final AtomicReference<DownloadThread> currentWorker = new AtomicReference<DownloadThread>(null);
	// if this is true we have paused or needed to stop temporarily.
	private boolean paused = false;

    long lastCheckTime = 0L;

    /**
     * Shared by the download threads through this instance, so it outlives any single download thread.
     */
    private VSInternalExtension extension = null;

	/*
	 *  queue of messages used internally to update the fsm based on download states,
	 *  such as asset updates or segment completion
	 */
	private final List<Message> messageQueue = new ArrayList<Message>();

    private final Object messageLock = new Object();

	/**
	 * dependencies of the queued download runnables
	 */
	List<DownloadDependency> dependencies = new ArrayList<DownloadDependency>();

	/**
	 * List of tasks that are blocked on dependant criteria not having been satisfied.
	 */
	List<DownloadDependency> blockedTasks = new ArrayList<DownloadDependency>();
	
	/**
	 * An optional Bundle passed to a downloader
	 */
	private Bundle clientBundle = null;

    DownloadStop downloadStop = new DownloadStop();
    ByteCounter byteCounter = new ByteCounter();

    private long lastTimestamp = 0L;
	
	/**
	 * thread for handling messages.
	 */
	private HandlerThread messageThread = new HandlerThread("DownloaderMessages");

	/**
	 * the message handler
	 */
	private Handler messageHandler;

	/**
	 * Holds the state of the downloader
	 * @see DownloadState
	 */
	private DownloadState state;

	/** Provides the next item to download and the quota settings */
	private IDownloadProvider downloadProvider;
	/** Interface to the registry and settings */
	private IRegistryInstance registry;
	
	/**
	 * toolkit settings reference
	 */
	private IInternalSettings settings;
	
	/**
	 * toolkit backplane settings
	 */
	private IInternalBackplaneSettings backplaneSettings;
    private IEventInstance eventInstance;
    private IConnectivityMonitor.INetworkInfo networkInfo;
    private IBatteryMonitor batteryMonitor;

	/**
	 *  The queue used by the CnCThreadPoolExecutor to add dependent tasks
	 */
	OrderedBlockingDeque<IPrioritizedRunnable> prioritizedQueue;

	/**
	 * Lock used to synchronize changes to the dependencies
	 */
	CnCReentrantLock dependencyLock;
	/**
	 * condition signalled when the dependencies change
	 */
	CnCReentrantLock.AwaitableCondition dependencyCondition;
	
	/**
	 * the downloader lock
	 */
	private CnCReentrantLock downloadLock;
	
	/**
	 * the condition representing the downloader being paused
	 */
	private Condition pauseCondition;

    private long connectivityChangeTime = 0;

	private final AtomicReference<DownloadThread> pendingThread = new AtomicReference<DownloadThread>(null);

	private Condition condition;
	
	/**
	 * a download stop object for managing requests to stop
	 */
	DownloadStop stopFlag = new DownloadStop();
	
	/**
	 * progress count object
	 */
	ByteCounter progress = new ByteCounter();

	CnCThreadPoolExecutor threadPoolExecutor;

    ExecutorService segmentExecutor;

    ExecutorService secondaryExecutor;

    ExecutorHook executorHook;

    private boolean running = false;

    long timestamp = 0L;

    private DownloadState downloadState;

    private IEventInstance events;

    OrderedBlockingDeque<IPrioritizedRunnable> taskQueue;

    private CnCReentrantLock stateLock;

    private Condition stateCondition;
	
	/** Default download buffer size in bytes */
	private static final int DEFAULT_DOWNLOAD_BUFFER_SIZE = 102400;

    public DownloaderImpl(Context ctx, String assetId, IDownloaderObserver observer, IDownloadProvider downloadProvider, IBatteryMonitor batteryMonitor, IInternalSettings settings, IInternalBackplaneSettings backplaneSettings,
                          IRegistryInstance registry, IEventInstance eventInstance, IInternalAssetManager assetManager) {

        try {
            messageThread.start();
        }
        catch (IllegalStateException e){
            CnCLogger.Log.severe("Failed to start message handler thread on downloader. Nothing will download");
        }
        // Messages are handled on the dedicated HandlerThread's looper, not the caller's thread.
        messageHandler = new DownloadHandler(messageThread.getLooper());

        state = new DownloadState();
        state.assetManager = assetManager;
        state.observer = observer;
        this.downloadProvider = downloadProvider;
        state.assetId = assetId;
        state.context = ctx;
        engineStatus = new VirtuosoEngineStatus();
        this.registry = registry;
        this.settings = settings;
        this.backplaneSettings = backplaneSettings;
        this.eventInstance = eventInstance;
        networkInfo= CommonUtil.getDIAssetHelper().getConnectivityMonitor().getUpdatedNetworkInfo(state.context);
        this.batteryMonitor = batteryMonitor;
        prioritizedQueue = new OrderedBlockingDeque<>();

        dependencyLock = new CnCReentrantLock();
        // The condition is evaluated with the predicate over the shared dependencies list declared
        // above.
        dependencyCondition = dependencyLock.newCondition(new DependencyPredicate(dependencies));

        downloadLock = new CnCReentrantLock();
        pauseCondition = downloadLock.newCondition();

        state.urlObserver = null;
        IBackgroundProcessingManager manager = CommonUtil.initBackgroundProcessing(ctx);
        if (manager != null)
            state.urlObserver = manager.getSegmentPrepareObserver();


        // The security extension can only be built once the registry has loaded the keystore path.
        // Until then extension stays null, and a KeyStoreException leaves it null.
        this.registry.addObserver(new IRegistryInstance.RegistryLoadedObserver() {
            @Override
            public void registryLoaded() {
                try {
                    extension = new VSInternalExtension(DownloaderImpl.this.registry.get("root_keystore_dir_path"), state.assetId);
                }
                catch (KeyStoreException e) {
                    CnCLogger.Log.e("problem loading security", e);
                }
            }
        });

    }

    @Override
    public void BatterySettingChanged()
    {
        bundle.putInt(BATTERY_THRESH, settings.getBatteryThresholdAsInt());
        // The -1 level is not read by the shown handler. The call only re-evaluates permissions
        // with the new threshold.
        onBatteryLevelChanged(-1);
    }

    @Override
    public void DeletionComplete(int deletionType) {
        enqueueMessage(createMessageWithType(8, deletionType));
    }

    @Override
    public void FlushBegin() {
        state.flushing=true;
        enqueueMessage(createMessage(9));
    }

    @Override
    public void FlushEnd() {
        state.flushing=false;
        enqueueMessage(createMessage(10));
    }

    @Override
    public void InitializationComplete() {
        bundle.putInt(BATTERY_THRESH, settings.getBatteryThresholdAsInt());
        //by default we use the settings headers
        setClientConfiguration(settings.getGlobalRequestHeaders(), settings.getHTTPConnectionTimeout(), settings.getHTTPSocketTimeout());

        // A missing or unparsable stored state falls back to 1. Only 2 sets the paused flag, and 1
        // goes through setStatusIdle instead of setStatus.
        String stateString = registry.get("downloader_init_state");
        int startState;
        try
        {
            startState = Integer.parseInt(stateString);
        }
        catch (Exception e)
        {
            CnCLogger.Log.w("error parsing state defaulting to IDLE");
            startState = 1;
        }
        if(startState != 1)
        {
            paused = startState == 2;
            setStatus(startState);
        }
        else
        {
            setStatusIdle();
        }
        // Starts processing the queue once the initial status has been applied.
        requestNextMessage();
    }

    @Override
    public void InternalResume() {
        // The check for a pending delayed message and the enqueue are under the same lock as
        // delayedInternalResume, so the two cannot both add a resume. If one is already pending,
        // processing is only kicked instead.
        synchronized (messageLock)
        {
            if(!hasDelayedMessage())
                enqueueMessage(createMessage(2));
            else
                requestNextMessage();
        }
    }

    @Override
    public void ItemRemoved(boolean itemDeleted) {

        // Queued downloads are removed before the follow-up message is queued, so the handler
        // never sees the removed items.
        removeQueuedDownloads(itemDeleted);
        if(!itemDeleted)
        {
            enqueueMessage(createMessage(1));
        }
        else
        {
            enqueueMessage(createMessage(7));
        }
        
    }

    @Override
    public void NewItem() {
        enqueueMessage(createMessage(3));
    }

	@Override
	public boolean NewSecondaryItem(Bundle params, ISecondaryDownloaderObserver ctrlObserver) {

		boolean started = false;

		// A null bundle or a missing "download_file_data" entry skips the download and returns
		// false.
		Parcelable parcelable = params != null ? params.getParcelable("download_file_data") : null;
		if(parcelable != null)
		{
			IEngVAsset asset = (IEngVAsset) parcelable;
			// Segmented files are rejected unless their type is 10.
			if(asset instanceof IEngVSegmentedFile && asset.getType() != 10)
				throw new IllegalArgumentException("Secondary downloads cannot be used for segmented files");

			try
			{
				downloadLock.lock();
				CompositeDownloaderObserver compositeObserver = new CompositeDownloaderObserver(ctrlObserver, state.observer);
				CountDownLatch latch = new CountDownLatch(1);
				ControlAdapter control = new ControlAdapter(latch, ctrlObserver, this);
				DownloadState secondaryState = new DownloadState();
				secondaryState.context = state.context;
				secondaryState.assetId = state.assetId;
				secondaryState.assetManager = state.assetManager;
				secondaryState.observer = compositeObserver;

				// The primary and secondary downloads share one throttle lock. It is created on
				// first use here if the primary has not made it yet.
				if(state.throttle == null)
				{
					state.throttle = new DownloadSegmentLock(getThrottleDownload(state.context, state.assetId));
				}
				secondaryState.throttle = state.throttle;

				// Only one secondary worker may run at a time. await releases downloadLock while
				// waiting, and the finally block below signals waiters.
				while(currentWorker.get() != null)
				{
					pauseCondition.await();
				}

				if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO))
				{
					CnCLogger.Log.i("c[ " + state.assetId + "] Creating secondary download thread for " + asset.getUuid());
				}

				DownloadThread worker = new DownloadThread(asset, DownloaderImpl.this, secondaryState, control, compositeObserver, compositeObserver.getProgress(), compositeObserver.getStopFlag());

				currentWorker.compareAndSet(null, worker);
				currentWorker.get().setPriority(secondaryState.throttle.getThreadPriority());

				currentWorker.get().start();
				// Blocks until the ControlAdapter counts the latch down. The result is success
				// when the failure reason is zero or negative.
				latch.await();
				started = control.status.failureReason() <= 0;
			}
			catch(InterruptedException iex)
			{
				if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO))
				{
					CnCLogger.Log.i("Secondary download queued item failed to start. Interrupted.");
				}
				return false;
			}
			finally
			{
				// Clearing the worker and signalling always happen, even on interrupt, so the next
				// waiting caller can proceed. unlock runs last so waiters wake with the slot free.
				try
				{
					currentWorker.set(null);
					pauseCondition.signalAll();
					downloadLock.unlock();
				}
				catch(Exception ex)
				{
					if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
					{
						CnCLogger.Log.d("Exception caught and handled in SecondaryDownloadThread cleanup");
					}
				}
			}
		}

		if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
		{
			CnCLogger.Log.d("Secondary download request missing details");
		}
		return started;
	}

	@Override
	public void Pause() {
		enqueueMessage(createMessage(4));
		
	}

	@Override
	public void PauseItem(int item) {
		enqueueMessage(createMessageWithType(11, item));
	}

	@Override
	public void Resume() {
		enqueueMessage(createMessage(5));
		
	}

	@Override
	public void RetryOnStorageChange() {
		enqueueMessage(createMessage(2));
	}

	@Override
	public void SettingChange(int action) {
		enqueueMessage(createMessageWithType(6, action));
	}

    protected void addSegmentUpdateMessage(IEngVSegmentedFile parentAsset, IEngVirtuosoFileSegment updateSegment, DownloadThread thread)
    {
        // a killed thread no longer reports segment updates
    	if(thread != null && thread.abortFlag.get()
    	        && (thread.cellQuotaBoundary.intValue() == 17 || thread.cellQuotaBoundary.intValue() == 16 || thread.cellQuotaBoundary.intValue() == 515))
    	{
    	    CnCLogger.Log.dev("Skipping message add as thread killed");
    	    return;
    	}
        submitTaskNoHandler(new DownloadMessageData(8, parentAsset, updateSegment, thread, this));
    }

    @Override
    public void broadcastStatus()
    {
        Bundle data = new Bundle();
        int status = engineStatus.status();
        // An engine status of 6 is broadcast as 1 when the backplane authentication status is 4.
        if(status == 6 && backplaneSettings.getAuthenticationStatus() == 4)
        {
            status = 1;
        }
        data.putInt("engineStatus", status);
        // The action is prefixed with the asset id, so only receivers registered for this asset id
        // and action get it.
        SdkSettings.BroadcastHelper.sendBroadcast(this.state.assetId + BROADCAST_ENGINE_STATUS, data, VirtuosoContentBox.ClientMessageReceiver.class);
    }

    /**
     * A null state.observer means cleanup already ran. The observer is then told at once.
     * Otherwise it is told from the background thread after shutdown finishes.
     */
    @Override
    public synchronized void cleanup(@Nullable IDownloaderCleanupObserver observer)
    {
        if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
        {
            CnCLogger.Log.d("Called cleanup on downloader");
        }

        if(state.observer == null)
        {
            if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
            {
                CnCLogger.Log.d("Downloader already shutting down");
            }
            if(observer != null)
                observer.cleanupComplete();
            return;
        }

        // Message handling stops and the hook is marked shut down before the thread is aborted, so
        // no new work is started during teardown.
        removeHandlerPermissionCheck();
        ((DownloadHandler)messageHandler).quit();
        if(threadPoolHook != null)
        {
            threadPoolHook.markShutdown();
        }

        final DownloadThread thread = activeThread.get();
        if(thread != null)
        {
            try
            {
                thread.abort(true);
                thread.handleKillCodes(519, DownloaderImpl.this);
            }
            catch(Exception e){}
        }

        if(downloadExecutor != null)
        {
            // Both executors are shut down only when downloadExecutor exists.
            messageExecutor.shutdownNow();
            downloadExecutor.shutdownNow();
        }

        // The blocking waits run on a separate thread so the caller is not held. That thread holds
        // this object's monitor, so other synchronized methods wait until shutdown ends. The wait
        // can take up to 60 s for the executor, 10 s for the thread and 60 s for the pool.
        new Thread( new Runnable()
        {
            @Override
            public void run()
            {
                synchronized (DownloaderImpl.this) {

                    if(downloadExecutor != null)
                    {
                        try {
                            downloadExecutor.awaitTermination(60, TimeUnit.SECONDS);
                        } catch (InterruptedException e) {
                            CnCLogger.Log.w("Exception while awaiting thread pool termination");
                        }
                        catch(NullPointerException e1) {
                            if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.VERBOSE))
                            {
                                CnCLogger.Log.v("NPException while trying to wait on download thread pool termination");
                            }
                        }
                     }
                    downloadExecutor = null;
                    
                    if(thread != null)		
                    {
                        try
                        {
                            thread.getCompletionLatch().await(10, TimeUnit.SECONDS);
                        }
                        catch(InterruptedException e)
                        {
                            CnCLogger.Log.w("Exception while awaiting download thread termination");
                        }

                    }
                    activeThread.set(null);
                    
                    if(threadPool != null)
                    {
                        threadPool.setHook(null);
                        threadPool.shutdown();
                        try {
                            threadPool.awaitTermination(60, TimeUnit.SECONDS);
                        } catch (InterruptedException e) {
                            CnCLogger.Log.w("Exception while awaiting thread pool termination");
                        }
                        catch(NullPointerException e1) {
                            if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.VERBOSE))
                            {
                                CnCLogger.Log.v("NPException while trying to wait on update thread pool termination");
                            }
                        }
                    }
                    threadPool = null;
                    if(threadPoolHook != null)
                    {
                        threadPoolHook.clearReferences();
                    }
                    threadPoolHook = null;
                    // This is cleared last, which is what later cleanup calls check for.
                    state.observer = null;

                    messageHandler.removeMessages(1);
                    messageHandler.removeMessages(2);
                    // Queued messages of types 1 and 2 are dropped before the looper quits.
                    messageThread.quit();
                    if(thread != null) thread.clearReferences();

                    if(observer != null)
                    {
                        observer.cleanupComplete();
                    }
                    if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                    {
                        CnCLogger.Log.d("Downloader shutdown complete");
                    }
                }
            }
        }).start();
    }

    /**
     * Clears an authentication failure
     */
    public void clearAuthFailure() {
        if (engineStatus.status() == 6)
        {
            engineStatus.setStatus(1);
        }
    }

    @Override
    public IThroughput currentThroughput() {
        return state.speedTracker;
    }

    @Override
    public void delayedInternalResume() {
        synchronized (messageLock)
        {
            if(!hasDelayedMessage())
            {
                if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                {
                    CnCLogger.Log.d("ADDING DELAYED RESUME MESSAGE ");
                }
                Message msg = createMessageWithType(2, 1000);
                enqueueMessage(msg);
            }
        }
    }

    /**
     * Check setting and count of downloaded items to determine if further
     * downloads are permitted.
     * 
     * @return true  if the maximum number of permitted downloads has not been reached, otherwise false
     */
    public boolean downloadsOkay()
    {
        long allowedDownloads = backplaneSettings.getMaxPermittedDownloads();
        boolean returnValue = true;
        if (allowedDownloads > 0)
        {
            long downloadCount = 0;
            Cursor cursor = null;
            try
            {
                cursor = state.assetManager.getDownloaded().getCursor();
                downloadCount = cursor.getCount();
            }

            finally
            {
                // The cursor is closed even when counting throws.
                if (cursor != null)
                    cursor.close();
            }

            // The limit is inclusive: with 5 allowed and 5 downloaded, no further download is
            // permitted.
            if (downloadCount >= allowedDownloads) {
                returnValue = false;
            }
            if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
            {
                CnCLogger.Log.d("c[ " + state.assetId + " ] Current Downloads[" + Long.toString(downloadCount) + "] Allowed Downloads[" + Long.toString(allowedDownloads) + "]");
            }
        }
        else
        {

            if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
            {
                CnCLogger.Log.d("c[ " + state.assetId + " ] Current Downloads[" + Long.toString(0) + "] Allowed Downloads[unlimited]");
            }
        }

        return returnValue;
    }

    @Override
    public VirtuosoEngineStatus getStatus()
    {
        return engineStatus;
    }

    /**
     * Both arguments are unused; the value always comes from the current settings.
     */
    public int getThrottleDownload(Context context, String assetId)
    {
        return settings.getDownloadThrottle();
    }

    public boolean isPaused()
    {
        return paused; 
    }

    @Override
    public void onBatteryLevelChanged(int battery)
    {
        if((engineStatus.status() != 0) && checkPermissions() == 0)
        {
            InternalResume();
        }
        else if((engineStatus.status() == 0) && activeThread.get() != null)
        {

            activeThread.get().interruptWorkers();
        }
    }

    @Override
    public void onPowerConnected() {
        if (engineStatus.status() != 0
                && checkPermissions() == 0) {
            InternalResume();
        } else if (engineStatus.status() == 0
                && activeThread.get() != null) {
            activeThread.get().onPowerConnected();
        }
    }

    public void setAuthFailure() {
        setStatus(6);
    }


    @Override
    public void onConnectivityChange(IConnectivityMonitor.INetworkInfo newInfo, boolean isFailover) {
        CommonUtil.NetworkHelpers.dump(newInfo);
        CommonUtil.NetworkHelpers.dump((WifiManager) CommonUtil.getContext().getSystemService(Context.WIFI_SERVICE));
        // Only a transition to CONNECTED triggers a resume or restart. Other notifications only
        // record the new network info and the time of the change.
        if (((newInfo != null) && (newInfo.getState() == NetworkInfo.State.CONNECTED))) {
            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO))
                CnCLogger.Log.i("c[ " + state.assetId + "] onConnectivityChange(): Network gained - current status " +
                        Integer.toString(engineStatus.status()));
            if (!paused) {
                if (engineStatus.status() != 0) {
                    delayedInternalResume();
                } else {
                    DownloadThread w = activeThread.get();
                    if (w != null) {
                        try {
                            if (networkInfo != null) {
                                // A change of network type while downloading kills the worker with
                                // reason 519 so it restarts on the new network. The comparison
                                // uses networkInfo, the previous value, which is replaced only
                                // further down.
                                if (newInfo.getType() != networkInfo.getType()) {
                                    if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO))
                                        CnCLogger.Log.i("c[ " + state.assetId + "] onConnectivityChange(): Network type change causing download restart");
                                    w.kill(519, this);
                                }
                            }
                        } catch (Exception e) {
                            CnCLogger.Log.e("Unhandled exception in downloader connectivity change");
                        }
                    } else {
                        CnCLogger.Log.e("DOWNLOAD status but no download thread");
                    }
                }
            }
        }
        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
            CnCLogger.Log.d("c[ " + state.assetId + "] onConnectivityChange(): current connection type is: " + (networkInfo != null ? Integer.toString(networkInfo.getType()) : "unknown"));
        networkInfo = newInfo;
        connectivityChangeTime = System.currentTimeMillis();
        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
            CnCLogger.Log.d("c[ " + state.assetId + "] onConnectivityChange(): new connection type is: " + (networkInfo != null ? Integer.toString(networkInfo.getType()) : "unknown"));
    }

    @Override
    public void registerExternalSegmentDownload(final IAsset asset, final Bundle bundle) {
        synchronized (this) {
            long size = bundle.getLong("virtuoso_file_segment_size", 0);
            boolean completed = bundle.getBoolean("virtuoso_file_complete", false);
            // Progress for the asset being downloaded right now goes straight onto the active
            // thread's in-memory asset. Any other asset is updated through the asset manager and
            // the download queue instead.
            if (activeThread.get() != null &&
                    activeThread.get().asset != null &&
                    activeThread.get().asset.getUuid().equals(asset.getUuid())) {
                if (asset instanceof ISegmentedAsset) {
                    IEngVSegmentedFile segmented = (IEngVSegmentedFile) activeThread.get().asset;
                    segmented.setCurrentSize(segmented.getCurrentSize() + size);
                    int count = segmented.getTotalSegments();
                    // The completed count is capped at the total number of segments, so repeated
                    // reports of the same segment cannot push it past the total.
                    segmented.setCompletedCount(Math.min(segmented.getTotalSegmentsComplete() + 1, count));
                }
            } else {
                IIdentifier identifier = state.assetManager.get(asset.getId());
                if (asset instanceof ISegmentedAsset) {
                    IEngVSegmentedFile segmented = (IEngVSegmentedFile) identifier;
                    // A missing segment key gives -1. If no segment item is found, nothing is
                    // updated.
                    int segment = bundle.getInt("virtuoso_file_segment", -1);
                    IEngVirtuosoFileSegment segmentItem = (IEngVirtuosoFileSegment) segmented.getSegmentById(state.context, segment);
                    if (segmentItem != null) {
                        if (completed)
                            segmentItem.markComplete();
                        segmented.downloaderUpdateSegment(state.context, segmentItem);
                        state.assetManager.getDownloadQueue().updateFromDownloader(segmented, false);
                    }
                } else {
                    IEngVFile file = (IEngVFile) identifier;
                    file.setCurrentSize(size);
                    state.assetManager.getDownloadQueue().updateFromDownloader(file,
                            false);
                    // A non-segmented file is marked complete once its reported size matches the
                    // expected size.
                    if (CommonUtil.DoubleCompare.equals(file.getCurrentSize(), file.getExpectedSize())) {
                        state.assetManager.getDownloadQueue().markComplete(file);
                    }
                }
            }
        }
    }

    @Override
    public IThroughput overallThroughput() {
        return state.averageThroughput;
    }

    @Override
    public IThroughput windowedThroughput() {
        return state.stallTracker;
    }

    static class DependancyPredicate implements CnCReentrantLock.Predicate<DownloadDependency> {

        private List<DownloadDependency> dependencies;

        public DependancyPredicate(List<DownloadDependency> dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public boolean complete(DownloadDependency dependency) {
            // A cancellable dependency stays incomplete while it supersedes any entry in the list.
            // Non-cancellable dependencies always count as complete.
            if (dependency.isCancellable()) {
                for (DownloadDependency other : dependencies) {
                    if (dependency.supersedes(other)) {
                        CnCLogger.Log.dev("Dependancy : " + other + " not yet complete for " + dependency);
                        return false;
                    }
                }
                CnCLogger.Log.dev("Dependancies for " + dependency + "completed ");
            }
            return true;
        }
    }

    @Override
    public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
        CnCLogger.Log.dev("Rejected Execution for " + r.toString());
        // While the message handler is quitting, rejected tasks are dropped. Otherwise they are
        // resubmitted from the message executor rather than on the rejecting thread.
        if (((DownloadHandler) messageHandler).isQuitting()) {
            CnCLogger.Log.dev("Shutting down so not rescheduling");
        } else {
            messageExecutor.submit(new DependantTaskRunner(r, executor, dependencyLock));
        }
    }

    @Override
    public int state() {
        return engineStatus.status();
    }

    @Override
    public void requestPermissionChecks() {
        Message msg = new Message();
        msg.what = 2;
        msg.obj = this;
        // Runs a permission check on the message thread after 3 seconds.
        // removeHandlerPermissionCheck cancels it using the same what and obj.
        messageHandler.sendMessageDelayed(msg, 3000L);
    }

    @Override
    public void reportErrorStatus(Bundle b) {
        // Feature flag bit 1 decides between status 4 and status 5. Status 5 then drops to idle
        // without issuing a stop notification.
        if ((1 == (getFeatureFlags() & 1)))
            setStatus(4, b);
        else {
            setStatus(5, b);
            setIdleNoStopNotification();
        }
    }

    @Override
    public void removeHandlerPermissionCheck() {
        messageHandler.removeMessages(2, this);
    }

    /**
     * Checks whether value more bytes fit within the allowed storage quota while holding
     * stateLock. The quota is refreshed from the provider as needed.
     */
    public boolean storageOkay(int value) {
        try {
            state.stateLock.lock();
            long elapsedNanos = System.nanoTime() - state.startTime;
            elapsedNanos = TimeUnit.NANOSECONDS.toSeconds(elapsedNanos);
            // The cached quota is trusted for at most 30 seconds after startTime. After that, or
            // when the request would not fit, the quota is re-read from the provider. Storage
            // already reserved by earlier calls (minSpeed) counts against the quota alongside
            // currentStorage.
            boolean value1 = (elapsedNanos <= 30) && (state.allowedStorage >= state.currentStorage + value + state.minSpeed);
            if (!value1) {
                double lastAllowed = state.allowedStorage;
                double lastStorage = state.currentStorage;
                CnCLogger.Log.dev("Previous allowed storage: " + Double.toString(lastAllowed));
                CnCLogger.Log.dev("Previous current storage: " + Double.toString(lastStorage));
                CnCLogger.Log.dev("Previous available storage: " + Double.toString(lastAllowed - lastStorage));
                state.startTime = System.nanoTime();
                state.allowedStorage = downloadProvider.getAllowedStorageQuota();
                double newAllowed = state.allowedStorage;
                // If the quota grew, the usage baseline starts again from zero. If it shrank, the
                // lost amount is taken off current usage and clamped at zero. Example: allowed 100
                // to 80 with current 30 gives 30 - 20 = 10.
                if (newAllowed > lastAllowed) {
                    state.currentStorage = 0;
                } else {
                    state.currentStorage = state.currentStorage - (lastAllowed - newAllowed);

                    if (state.currentStorage < 0)
                        state.currentStorage = 0;
                }
                CnCLogger.Log.dev("New allowed storage: " + Double.toString(state.allowedStorage));
                CnCLogger.Log.dev("New current storage: " + Double.toString(state.currentStorage));
                CnCLogger.Log.dev("New available storage: " + Double.toString(state.allowedStorage - state.currentStorage));
                value1 = ((state.allowedStorage >= (state.currentStorage + value + state.minSpeed)));
            }
            // The requested amount is reserved even when the check fails, so a refused request
            // still reduces what later calls may use. Any exception makes the method return false.
            state.minSpeed += value;
            return value1;
        } catch (Exception e) {
            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                CnCLogger.Log.d("Issue in storageokay: " + e.getMessage());
        } finally {
            state.stateLock.unlock();
        }
        return false;
    }

    @Override
    public void requestNextMessage() {
        // Any pending message 1 for this downloader is removed first, so several requests in a row
        // collapse into a single queued message.
        messageHandler.removeMessages(1, this);
        Message msg = new Message();
        msg.what = 1;
        msg.obj = this;
        messageHandler.sendMessage(msg);
    }

    @Override
    public void setClientConfiguration(Bundle clientConfiguration, int flags, int status) {
        clientBundle = clientConfiguration;
        if (activeThread.get() != null) {
            try {
                activeThread.get().setHeaders(clientBundle);
            } catch (Exception e) {
                CnCLogger.Log.dev("Could not set headers on current download thread");
            }
        }
    }

    @Override
    public void setIdleNoStopNotification() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("DO_NOT_ISSUE_STOP_NOTIFICATON", true);
        setStatus(1, bundle);
    }

    public void setStatus(int status) {
        setStatus(status, null);
    }

    private boolean handleDeletionComplete(int id) {
        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
            CnCLogger.Log.d("com.briridor.virtuososdk.DefaultMessageHandler doDeletionComplete+ status: " + engineStatus.status() + " received deletion for id: " + id);
        switch (engineStatus.status()) {
            case 0: {
                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                    CnCLogger.Log.d("com.briridor.virtuososdk.DefaultMessageHandler currently downloading");
                // This assumes that status 0 always has an active thread; if it has none, this
                // dereference throws.
                int aid = activeThread.get().asset.getId();
                if (id == aid) {
                    CnCLogger.Log.w("com.briridor.virtuososdk.DefaultMessageHandler Downloader is still downloading asset " + aid + " performing state check");
                    // double check download state to see if it needs
                    // killing.
                    int status = state.assetManager.getDownloadQueue().contentstate(aid);
                    if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO))
                        CnCLogger.Log.i("com.briridor.virtuososdk.DefaultMessageHandler checking current download id: " + aid + " state: " + status);
                    if (status != 0) {
                        removeHandlerPermissionCheck();
                        // The content state is mapped to a kill reason: state 2 gives 515, state 3
                        // gives 17, and any other non-zero state gives 16.
                        int reason = status == 3 ? 17 : 16;
                        reason = status == 2 ? 515
                                : reason;
                        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO))
                            CnCLogger.Log.i("com.briridor.virtuososdk.DefaultMessageHandler sending kill: " + reason);
                        DownloadThread w = activeThread.get();
                        if (w != null)
                            w.kill(reason, this);
                    } else {
                        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO))
                            CnCLogger.Log.i("com.briridor.virtuososdk.DefaultMessageHandler Not sending kill");
                    }
                } else {
                    if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO))
                        CnCLogger.Log.i("com.briridor.virtuososdk.DefaultMessageHandler Delete not for current download, not sending kill");
                }
            }
            break;

            case 1:
            case 2:
            case 3:
            case 6:
                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO))
                    CnCLogger.Log.i("com.briridor.virtuososdk.DefaultMessageHandler state does not need handling doStateVerification:" + engineStatus.status());
                requestNextMessage();
                break;
            case 4: {
                // verify that there are items in the queue.
                Bundle b = downloadProvider.getItemBundle();
                // Resuming happens only when the provider reports the JUST_MAX_ERRED_ITEMS key.
                // Otherwise the downloader drops to idle.
                if (b != null && b.containsKey("JUST_MAX_ERRED_ITEMS")) {
                    InternalResume();
                } else {
                    CnCLogger.Log.dev("do deletionComplete in blocked state does not have valid items in queue.");
                    changeStatus(1, new Bundle(), true);
                }
                requestNextMessage();
            }
            break;
            case 5: {
                // verify that there are items in the queue.
                Bundle b = downloadProvider.getItemBundle();
                if (b != null && b.containsKey("JUST_MAX_ERRED_ITEMS")) {
                    // do nothing
                } else {
                    CnCLogger.Log.dev("do deletionComplete in error state does not have valid items to download");
                    setIdleNoStopNotification();
                    requestNextMessage();
                }
            }
            break;
        }
        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
            CnCLogger.Log.d("com.briridor.virtuososdk.DefaultMessageHandler doDeletionComplete-");
        return true;
    }

    private void handleNoneState() {
        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
            CnCLogger.Log.d("doNone+ status:" + engineStatus.status());

        // End-of-removal and viewed requests are scheduled only when not flushing and the
        // authentication status is 1.
        if (!state.flushing && backplaneSettings.getAuthenticationStatus() == 1)
            ScheduledRequestWorker.scheduleEndRemovalAndViewedRequests(state.context);

        switch (engineStatus.status()) {
            case 0:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO))
                    CnCLogger.Log.i("Not a valid state for requesting download. state:" + engineStatus.status());
                break;
            // A download is requested only from idle status 1. Every other status just logs.
            case 1:
                if (!requestDownload())
                    if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO))
                        CnCLogger.Log.i("No file provided for download or still blocked");
        }

        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
            CnCLogger.Log.d("doNone-");
    }

    private boolean applyStatusFlags(int flags) {
        // Either storage bit forces a quota re-read and restarts the 30 second cache window used
        // by storageOkay.
        if ((flags & 2) > 0 || (flags & 1) > 0) {
            state.allowedStorage = downloadProvider.getAllowedStorageQuota();
            state.startTime = System.nanoTime();
        }

        if ((flags & 0x8000) > 0) {
            state.retryCount = downloadProvider.getMaxSegmentErrors();
        }

        if ((flags & 8) > 0 || (flags & 4) > 0) {
            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                CnCLogger.Log.d(
                        String.format(Locale.US, "Setting quota changed. Updating allowed usage from %.0f",
                                state.allowedCell));
            state.allowedCell = downloadProvider.getAllowedCellQuota();
            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                CnCLogger.Log.d(
                        String.format(Locale.US, "Setting quota changed. Updating allowed usage to %.0f",
                                state.allowedCell));
        }

        if ((flags & 0x200) > 0 ||
                (flags & 0x100) > 0) {
            Bundle bundle = downloadProvider.getProgressUpdateConfiguration();
            // The new progress thresholds and the throttle factor are applied only when a throttle
            // already exists.
            if (state.throttle != null)
                state.throttle.setUpdateThresholds(bundle.getLong(
                        "virtuososdk.progressupdate.onMillisecond"),
                        bundle.getInt("virtuososdk.progressupdate.onPercent"));
        }

        if ((flags & 0x1000) > 0) {
            if (state.throttle != null) {
                int throttle = getThrottleDownload(state.context, state.assetId);
                state.throttle.setThrottleFactor(throttle);
            }
        }

        // When not downloading, any flag change attempts a resume. While downloading, bit 0x20 or
        // a failed session check under bit 0x800000 kills the worker: reason 15 when still
        // enabled, 18 when not. Any exception here is swallowed.
        if (engineStatus.status() != 0) {
            InternalResume();
        } else {
            if ((flags & 0x20) > 0 || (flags & 0x800000) > 0) {
                boolean kill = (flags & 0x20) > 0;
                try {
                    boolean isEnabled = true;
                    if ((flags & 0x800000) > 0) {
                        isEnabled = backplaneSettings.hasValidDownloadSession();
                        if (!isEnabled && CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO))
                            CnCLogger.Log.i("Sending kill because of license failure or shutdown");
                    }
                    if (kill || !isEnabled) {
                        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO))
                            CnCLogger.Log.i("Sending kill so enablement is rechecked");
                        removeHandlerPermissionCheck();
                        DownloadThread w = activeThread.get();
                        if (w != null)
                            w.kill(isEnabled ? 15 : 18, this);
                    }
                } catch (Exception e) {
                    // ignore
                }
            }
        }
        // A next message is always queued, so the handler loop continues whichever branch ran.
        requestNextMessage();
        return true;
    }

	/**
	 * Handles the first queued message and removes it from the queue once it has been handled.
	 */
	private synchronized void handleNextMessage()
	{
		int msgType = 0;

		Message msg = null;

		// pull our new messages into the handler
		synchronized (messageLock)
		{
			if (!messageQueue.isEmpty())
			{
				msg = messageQueue.get(0);
				msgType = msg.what;
			}
		}
		CnCLogger logger = CnCLogger.Log;
		if (logger.shouldLog(CnCLogLevel.DEBUG))
		{
			logger.d("Handling  MESSAGE " + msg);
		}

		boolean removeLast = true;
		// apply any incoming message
		switch (msgType)
		{
			// An empty queue leaves msgType at 0, so this case also covers "no message". msg is
			// null here, which is why no field of msg is read in this case.
			case 0:
			{
				handleNoneState();
				removeLast = false;
				break;
			}
			case 1:
			{
				removeLast = doRemove(false);
				break;
			}
			case 2:
			{
				// For a type 2 message, arg1 is a delay in milliseconds that is slept on this
				// thread before resuming. An interrupt only cuts the delay short; the resume still
				// happens.
				if (msg.arg1 > 0)
				{
					try
					{
						Thread.sleep(msg.arg1);
					}
					catch (InterruptedException e)
					{

					}
				}
				removeLast = doResume(true);
				break;
			}
			case 3:
			{
				removeLast = doSwitch(false);
				break;
			}
			case 4:
			{
				removeLast = doPause();
				break;
			}
			case 5:
			{
				removeLast = doResume(false);
				break;
			}
			case 6:
			{
				removeLast = applyStatusFlags(msg.arg1);
				break;
			}
			case 7:
			{
				removeLast = doRemove(true);
				break;
			}
			case 8:
			{
				removeLast = handleDeletionComplete(msg.arg1);
				break;
			}
			case 9:
			{
				removeLast = sendKill();
				break;
			}
			case 10:
			{
				removeLast = doFlushEnd();
				break;
			}
			case 11:
			{
				removeLast = doItemPause(msg.arg1);
				break;
			}
			// Unknown types are left in place, so such a message stays at the head of the queue.
			default:
				logger.e("UNHANDLED MESSAGE " + msg);
				removeLast = false;
				break;
		}

		if (removeLast)
		{
			synchronized (messageLock)
			{
				messageQueue.remove(0);
			}
		}
	}

	/**
	 * This walks messageQueue without holding messageLock, unlike handleNextMessage.
	 */
	private boolean hasDelayedMessage()
	{
		for (Message msg : messageQueue)
		{
			if (msg.what == 2)
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Handles the request for download. If there is already a download in progress it will be stopped
	 * before a new download is started.
	 *
	 * @return true if a new download thread was started
	 */
	private  boolean requestDownload()
	{
		CnCLogger logger = CnCLogger.Log;
		if (logger.shouldLog(CnCLogLevel.DEBUG))
		{
			logger.d("requestDownload+");
		}
		// A flush in progress defers every new download. The caller sees false, just as when
		// nothing was started.
		if (state.flushing)
		{
			// we need to wait while flush is in progress
			if (logger.shouldLog(CnCLogLevel.DEBUG))
			{
				logger.d("requestDownload- flush in progress: will wait..");
			}
			return false;
		}
		if (!backplaneSettings.getBackplaneFeatureDisabled() && !backplaneSettings.getDownloadEnabled())
		{
			// we only start downloads if allowed state and not disabled
			if (logger.shouldLog(CnCLogLevel.DEBUG))
			{
				logger.d("requestDownload- device is not download enabled.");
			}
			return false;
		}
		// Only one download thread may be active. An existing one, alive or dead, makes this call
		// return false rather than start another.
		DownloadThread th = activeThread.get();
		if (th != null)
		{
			logger.e("requestDownload- Download Request while current download in progress. Forcing restart!!");
			if (th.isAlive())
			{
				if (logger.shouldLog(CnCLogLevel.DEBUG))
				{
					logger.d("requestDownload- thread still appears to be alive");
				}
				removeHandlerPermissionCheck();
				// the thread is still running, so force a kill again
				th.kill(15, this);
				// schedule a recovery check to restart in case the kill does not respond in a timely fashion
				scheduleRecoveryCheck(this, th);
			}
			else
			{
				// our download thread is dead.. just clear references
				// and request the next message to see if we can restart
				if (logger.shouldLog(CnCLogLevel.DEBUG))
				{
					logger.d("requestDownload- thread dead, resetting state");
				}
				removeHandlerPermissionCheck();
				// compareAndSet only clears the reference if it still holds the thread just read,
				// so a thread published in the meantime is kept.
				th = activeThread.get();
				activeThread.compareAndSet(th, null);
				requestNextMessage();
			}
			return false;
		}
		double cellUsage = downloadProvider.getAllowedCellQuota();
		double maxStorage = downloadProvider.getAllowedStorageQuota();
		if (logger.shouldLog(CnCLogLevel.DEBUG))
		{
			Locale locale = Locale.US;
			logger.d("c[ " + state.assetId + "] New Storage Settings received store_usage[ " + String.format(locale, "%1$,.2f", maxStorage) + " ] cell_usage[ " + String.format(locale, "%1$,.2f", cellUsage) + " ]");
		}
		// In engine status 4, blocking codes 1 and 4 can still pass when the matching quota is
		// positive, because a fresh quota may lift the block. Code 0 always passes; any other code
		// keeps the download blocked.
		if (engineStatus.status() == 4)
		{
			boolean pass = false;
			int check = checkPermissions();
			switch (check)
			{
			case 0: {
				pass = true;
				break;
			}
			case 1: {
				pass = cellUsage > 0;
				break;
			}
			case 4: {
				pass = maxStorage > 0;
				break;
			}
			default:
				break;
			}
			if (!pass)
			{
				if (logger.shouldLog(CnCLogLevel.DEBUG))
				{
					logger.d("requestDownload- still blocked " + check);
				}
				return false;
			}
		}

		// In status 6, authentication status 4 keeps the download blocked without a license check.
		// Otherwise a license error other than 0 also keeps it blocked.
		if (engineStatus.status() == 6)
		{
			if (backplaneSettings.getAuthenticationStatus() == 4)
			{
				if (logger.shouldLog(CnCLogLevel.DEBUG))
				{
					logger.d("requestDownload- still blocked shutdown");
				}
				return false;
			}
			else
			{
				// we retain current status here because
				// want to use as a condition for resuming download
				Common.LicenseError e = new CommonUtil.LicenseVerifier().verify().getLicenseState();
				if (e.getCode() != 0)
				{
					if (logger.shouldLog(CnCLogLevel.DEBUG))
					{
						logger.d("requestDownload- still blocked " + e);
					}
					return false;
				}
			}
		}

		/**
		 * Find the next download
		 */
		Bundle bundle = downloadProvider.getItemBundle();
		if (bundle != null)
		{
			// save the necessary parameters
			if (state.throttle == null)
			{
				state.throttle = new DownloadSegmentLock(getThrottleDownload(state.context, state.assetId));
			}
			//set update intervals
			if(bundle.containsKey("virtuososdk.progressupdate.onMillisecond")) {
				state.throttle.setMinimumUpdateInterval(bundle.getLong("virtuososdk.progressupdate.onMillisecond"));
			}
			if(bundle.containsKey("virtuososdk.progressupdate.onPercent")) {
				state.throttle.setMinimumUpdateIntervalPercent(bundle.getInt("virtuososdk.progressupdate.onPercent"));
			}

			Parcelable parcelable = bundle.getParcelable("download_file_data");
			if (parcelable != null)
			{
				// These per-download counters are reset before the thread is created, because the
				// thread is handed this same state object.
				state.allowedStorage = maxStorage;
				state.startTime = System.nanoTime();
				state.allowedCell = cellUsage;
				state.currentStorage = 0;
				state.cellUsage = 0;
				state.minSpeed = 0;
				state.elapsedSeconds = 0;
				state.retryCount = downloadProvider.getMaxSegmentErrors();
				state.cancelled.set(false);

				IEngVAsset file = (IEngVAsset) parcelable;
				if (logger.shouldLog(CnCLogLevel.DEBUG))
				{
					logger.d("c[ " + state.assetId + "] Creating download thread for " + file.getUuid());
				}
				// The compareAndSet assumes activeThread is still null after the check above. If
				// another thread was published in between, the exception is thrown and no second
				// thread starts.
				if(activeThread.compareAndSet(null, new DownloadThread(file, this, state))) {
					setStatus(0);
					// reset the expiry time
					lastCheckTime = Long.MAX_VALUE;
					// This replaces the Long.MAX_VALUE set just above with the effective expiry of
					// the asset. checkPermissions compares it in seconds against the clock.
					lastCheckTime = PermissionManager.effectiveExpiry(file.getEad(), file.getEap(), file.getEndWindow(), file.getCompletionTime(), file.getFirstPlayTime());
					Thread t = activeThread.get();
					t.setPriority(state.throttle.getThreadPriority());
					activeThread.get().start();
					if (logger.shouldLog(CnCLogLevel.DEBUG))
					{
						logger.d("requestDownload-");
					}
					return true;
				} else {
					// we have a problem, thread is still running
					throw new UnhandledDownloadException("Download thread is still active");
				}
			}
			else
			{
				// no file: the bundle tells why the queue has nothing to download
				if (bundle.containsKey("JUST_MAX_ERRED_ITEMS_WITH_MDA"))
				{
					if (logger.shouldLog(CnCLogLevel.DEBUG))
					{
						logger.d("c[" + state.assetId + "] no file provided as queue only has erred and mda items.");
					}
					setStatus(4);
				}
				else if (bundle.containsKey("JUST_MAX_ERRED_ITEMS_WITH_MAD"))
				{
					if (logger.shouldLog(CnCLogLevel.DEBUG))
					{
						logger.d("c[" + state.assetId + "] no file provided as queue only has erred and mad items.");
					}
					setStatus(4);
				}
				else if (bundle.containsKey("JUST_MAX_ERRED_ITEMS_WITH_MAC"))
				{
					if (logger.shouldLog(CnCLogLevel.DEBUG))
					{
						logger.d("c[" + state.assetId + "] no file provided as queue only has erred and mac items.");
					}
					setStatus(4);
				}
				else if (bundle.containsKey("JUST_BLOCKED_FP_ITEMS"))
				{
					if (logger.shouldLog(CnCLogLevel.DEBUG))
					{
						logger.d("c[" + state.assetId + "] no file provided as queue only has blocked FP items.");
					}
					int block = checkPermissions();
					if (block != 0)
					{
						if (logger.shouldLog(CnCLogLevel.DEBUG))
						{
							logger.d("c[" + state.assetId + "] FP items blocked due to environmental conditions. Marking download blocked.");
						}
						setStatus(4);
					}
				}
				else if (bundle.containsKey("JUST_MAX_ERRED_ITEMS"))
				{
					if (logger.shouldLog(CnCLogLevel.DEBUG))
					{
						logger.d("c[" + state.assetId + "] no file provided as queue only has erred items.");
					}
					setStatus(5);
				}
				else
				{
					if (logger.shouldLog(CnCLogLevel.DEBUG))
					{
						logger.d("c[" + state.assetId + "] no file provided.");
					}
				}

			}
		}
		/*
		if we got to this point then no download was started, so
		just return false
		 */
		if (logger.shouldLog(CnCLogLevel.DEBUG))
		{
			logger.d("requestDownload-");
		}
		return false;
	}

	/**
	 * Sets the download status to idle
	 */
	private void setStatusIdle()
	{
		setStatus(1);
	}

	/**
	 * Method to create the executor services
	 */
	private void initExecutors()
	{
		// The executors are created only once. Later calls keep the existing pools even if the
		// thread-count setting has changed.
		if (downloadExecutor == null)
		{
			/*
			number of threads used is controlled by existing setting.
			 */
			DownloadSpec config = DownloadSpec.Instance();
			int corePoolSize = config.getMaxDownloadThreads(settings);
			CnCLogger logger = CnCLogger.Log;
			if (logger.shouldLog(CnCLogLevel.DEBUG))
			{
				logger.d("Starting up downloader with params: %s, and max download threads: %d", config.toString(), corePoolSize);
			}
			downloadExecutor = new CnCThreadPoolExecutor(corePoolSize, corePoolSize, new CnCThreadFactory("downld"));

			// The update pool shares prioritizedQueue with DownloadScheduler, and rejections from
			// it come back to this class as the RejectedExecutionHandler.
			threadPool = new CnCDependancyExecutor(config.getMinimumUpdateThreads(), config.getMinimumUpdateThreads(), new CnCThreadFactory("upd", 6), prioritizedQueue);
			threadPoolHook = new ExecutorHook(dependencyLock, dependencies, blockedTasks, dependencyCondition, (CnCDependancyExecutor)threadPool, prioritizedQueue);
			threadPool.setHook(threadPoolHook);
			messageExecutor = Executors.newSingleThreadExecutor(new CnCThreadFactory("rej", 5));
			threadPool.setRejectedExecutionHandler(this);
		}
	}

	int getFeatureFlags()
	{
		// An empty or missing value means no flags. A non-numeric value makes parseInt throw
		// NumberFormatException.
		String flags = registry.get("sdkfeatureflags");
		if (TextUtils.isEmpty(flags))
		{
			return 0;
		}
		else
		{
			return Integer.parseInt(flags);
		}
	}

	/**
	 * Check current permissions for downloading in the current state
	 * @return value to define the blocking state, 0 if not blocked
	 */
	int checkPermissions()
	{
		CnCLogger logger = CnCLogger.Log;
		if (logger.shouldLog(CnCLogLevel.VERBOSE))
		{
			logger.v("CHECKING PERMISSIONS");
		}
		if (engineStatus.status() == 6)
		{
			return 6;
		}

		if (backplaneSettings.hasValidDownloadSession()
				||backplaneSettings.getBackplaneFeatureDisabled())
		{
			// fall through to allow rest of checks
		}
		else
		{
			Common.LicenseError e = new CommonUtil.LicenseVerifier().verify().getLicenseState();
			if (logger.shouldLog(CnCLogLevel.DEBUG))
			{
				logger.d("Blocked authentication. Licence check " + e);
			}
			return 6;
		}

		// check if paused
		if (engineStatus.status() == 2 || paused)
		{
			return 5;
		}

		// A lastCheckTime of 0 skips the expiry check. Reaching the expiry only notifies the
		// observer; the checks below still run.
		long shutdown = lastCheckTime;
		if (shutdown != 0)
		{
			long next = CommonUtil.getDIAssetHelper().getClock().reloadIfNeeded().timeInSeconds();
			if (shutdown <= next)
			{
				state.observer.setExpired();
			}
		}
		// refresh our network state if it differs from the current connectivity
		IConnectivityMonitor.INetworkInfo net = CommonUtil.getDIAssetHelper().getConnectivityMonitor().getUpdatedNetworkInfo(state.context);
		// The connectivity change is triggered only when the type or connected state differs from
		// the cached networkInfo, so networkInfo used below may be refreshed by this call.
		if(net != null && (networkInfo == null || networkInfo.getType() != net.getType() || networkInfo.isConnected() != net.isConnected()))
		{
			if (logger.shouldLog(CnCLogLevel.DEBUG))
			{
				logger.d("Resetting network info from permissions check");
			}
			onConnectivityChange(net, !net.isAvailable());
		}
		else if(net == null && networkInfo != null)
		{
			if (logger.shouldLog(CnCLogLevel.DEBUG))
			{
				logger.d("Resetting network info to NULL from permissions check");
			}
			onConnectivityChange(null, true);
		}
		// check whether we are on a cellular connection
		boolean onCell = networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_MOBILE;
		if (onCell && logger.shouldLog(CnCLogLevel.DEBUG))
		{
			logger.d("CHECKING PERMISSIONS WITH A CELL CONNECTION.");
		}

		// if on cellular then we must reserve space before continuing
		if (onCell && !reserveStorage(1))
		{
			releaseDownloadedStorage(1);
			if(logger.shouldLog(CnCLogLevel.INFO))
			{
				logger.i("c[ " + state.assetId + "] Blocking download because of cellular considerations");
				logger.i(
						"c[ " + state.assetId + String
								.format(Locale.US, "] Allowed Cell: %1$,.2f Current Usage: %2$,.2f",
										state.allowedCell, state.cellUsage));
			}

			return 1;
		}

		if (networkInfo != null && networkInfo.isAvailable())
		{
			// The storage reservation made by storageOkay is cleared on both outcomes; this is
			// only a check, not a hold on space.
			if (!storageOkay(1))
			{
				clearReservedStorage(1);
				if(logger.shouldLog(CnCLogLevel.INFO))
				{
					logger.i("c[ " + state.assetId + "] Blocking download because storage not available");
				}
				return 4;
			}
			else
			{
				clearReservedStorage(1);
			}

			if (!downloadsOkay())
			{
				if(logger.shouldLog(CnCLogLevel.INFO))
				{
					logger.i("c[ " + state.assetId + "] Blocking download because download limit reached");
				}
				return 8;
			}

			//Now check battery picking up setting out of bundle.
			int batteryLevel = bundle.getInt("battery_threshold", -1);
			if (batteryLevel < 0)
			{
				if(logger.shouldLog(CnCLogLevel.INFO))
				{
					logger.i("c[ " + state.assetId + "] Blocking download for battery because we could not get the setting from the bundle!!");
				}
				return 2;
			}
			else if (batteryLevel > 0)  // 0 means no battery threshold
			{
				int batteryPercent = batteryMonitor.getLevel();

				// An unknown battery level of -1 is treated as 100%, so it never blocks on its
				// own.
				if(batteryPercent < 0)
				{
					if(logger.shouldLog(CnCLogLevel.INFO))
					{
						logger.i("c[ " + state.assetId + "] battery level not known, Setting as if full");
					}
					batteryPercent = 100;
				}

				batteryLevel = Math.min(100, batteryLevel);

				boolean charging = batteryMonitor.isCharging();

				// when charging with at least this level the threshold is ignored
				int SHARPLY_INCREASE_BATTERY = 10;

				// While charging at 10% or more, the threshold is ignored. For example, at 8% and
				// charging with a threshold of 20, the download is still blocked.
				if(!charging || batteryPercent<SHARPLY_INCREASE_BATTERY)
				{
					if(logger.shouldLog(CnCLogLevel.INFO))
					{
						logger.i("c[ " + state.assetId + "] battery level ("+batteryPercent+") setting ("+batteryLevel+") charging = " + charging );
					}

					if(batteryLevel > batteryPercent)
					{
						if(logger.shouldLog(CnCLogLevel.INFO))
						{
							logger.i("c[ " + state.assetId + "] Blocking download because battery level ("+batteryPercent+") < setting (" + batteryLevel + ")");
						}
						return 2;
					}
				}
			}

			// if we get to here, we are okay
			return 0;
		}
		else
		{
			if(logger.shouldLog(CnCLogLevel.INFO))
			{
				logger.i("c[ " + state.assetId + "] Blocking download because of no network");
			}
			return 7;
		}
	}

	@Override
	public void setStatus(int status, Bundle data)
	{
		updateStatus(status, data, false);
	}

	/**
	 * Called when handling the switch message, which is used to switch downloads
	 *
	 * @param force force the switch
	 * @return always true
	 */
	private boolean doSwitch(boolean force){

		CnCLogger logger = CnCLogger.Log;
		if (logger.shouldLog(CnCLogLevel.DEBUG))
		{
			logger.d("doSwitch+ " + force);
		}
		// While downloading, a kill is sent only when the active asset is no longer next in the
		// queue, or when force is set. A null active thread or any query failure is caught and
		// only logged.
		if (engineStatus.status() == 0)
		{
			try
			{
				String uuid = activeThread.get().asset.getUuid();
				/**
				 * query download queue to see if we are still the next download. If not we should
				 * switch.
				 */
				IIdentifier id = state.assetManager.getDownloadQueue().getNextDownload();
				boolean downloadOkay = (id != null && id.getUuid().equalsIgnoreCase(uuid));

				if (!downloadOkay || force)
				{
					// we need to switch
					if(logger.shouldLog(CnCLogLevel.INFO)) {
						logger.i("Sending kill");
					}
					removeHandlerPermissionCheck();
					DownloadThread th = activeThread.get();
					if (th != null)
					{
						th.kill(15, this);
					}
				}
			}
			catch (Exception e)
			{
				CnCLogger.Log.dev("Exception on switch", e);
			}
		}
		else if (engineStatus.status() == 4)
		{
			if (logger.shouldLog(CnCLogLevel.DEBUG))
			{
				logger.d("Currently blocked requesting resume");
			}
			InternalResume();
		}
		else if (engineStatus.status() == 5)
		{
			if (logger.shouldLog(CnCLogLevel.DEBUG))
			{
				logger.d("Currently errored requesting resume");
			}
			InternalResume();

		}
		else if (engineStatus.status() == 6)
		{
			notifyDownloadBlocked();
			if (logger.shouldLog(CnCLogLevel.DEBUG))
			{
				logger.d("Currently no license requesting resume");
			}
			InternalResume();
		}
		else if (engineStatus.status() == 2)
		{

			if (logger.shouldLog(CnCLogLevel.DEBUG))
			{
				logger.d("Currently paused updating notification");
			}
			Bundle bundle = downloadProvider.getItemBundle();
			if (bundle != null)
			{
				Bundle data = new Bundle();
				data.putInt("failure_reason", 2);
				Parcelable parcelable = bundle.getParcelable("download_file_data");
				if (parcelable != null)
				{
					data.putParcelable("virtuoso_file", (IEngVAsset) parcelable);
				}

				updateStatus(2, data, true);
			}
			requestNextMessage();

		}
		else
		{
			if(logger.shouldLog(CnCLogLevel.INFO)) {
				logger.i("requesting next");
			}
			requestNextMessage();
		}
		if (logger.shouldLog(CnCLogLevel.DEBUG))
		{
			logger.d("doSwitch-");
		}
		// The handler always returns true, so a switch message is always removed from the queue,
		// whatever branch was taken.
		return true;
	}

	/**
	 * generate notification if the next download is blocked
	 */
	private void notifyDownloadBlocked() {
		IIdentifier file = (IEngVAsset) state.assetManager.getDownloadQueue().getNextDownload();
		// Only one download_blocked notice is raised per asset uuid. Assets that already have such
		// events get none.
		if (file != null && eventInstance.getEventsForAssetUuid("download_blocked", file.getUuid()).isEmpty()) {
			Bundle bundle = new Bundle();
			bundle.putParcelable("virtuoso_file", file);
			bundle.putInt("failure_reason", 18);
			VirtuosoEngineStatus status = new VirtuosoEngineStatus();
			status.setExtras(bundle);
			status.setStatus(6);
			bundle = new Bundle();
			bundle.putInt("download_update_type", 0);
			bundle.putParcelable("download_update_data", status);
			state.observer.downloadUpdate(this, 0, bundle);
		}
	}

	/**
	 * Helper to create a message of a type
	 * @param type of message being created
	 * @return built message
	 */
	private Message createMessage(int type) {
		return createMessageWithObject(type, null);
	}

	/**
	 * Once the engine fsm is set to flushing downloading, this method will complete flushing
	 * @return true
	 */
	private boolean doFlushEnd() {

		final String className = "com.briridor.virtuososdk.DefaultMessageHandler c[ " + this.state.assetId + "] ";
		if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
			CnCLogger.Log.d(className + "doFlushEnd+");

		int status = engineStatus.status();
		// Flushing ends only from status 0, 4 or 5. In any other state this method does nothing
		// but log.
		if (status == 0
				|| status == 4
				|| status == 5) {

			this.setIdleNoStopNotification();

			this.requestNextMessage();
		}

		if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
			CnCLogger.Log.d(className + "doFlushEnd-");

		return true;
	}

	/**
	 * Helper to create a message with an argument 
	 * @param type of message being created
	 * @param argument
	 * @return built message
	 */
	private Message createMessageWithArg(int type, int argument) {
		return buildMessage(type, null, argument, 0);
	}

	/**
	 * allow attempted resume from paused state
	 */
	private boolean doResume(boolean userInitiated) {

		CnCLogger logger = CnCLogger.Log;
		if (logger.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
			logger.d("doResume+ " + userInitiated);

		if (engineStatus.status() != 0) {
			int permission = this.checkPermissions();

			// check whether the current quotas allow download again
			if (engineStatus.status() == 4) {

				double minStore = this.downloadProvider.getAllowedCellQuota();
				double quota = this.downloadProvider.getAllowedStorageQuota();

				if (logger.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
					logger.d("c[ " + this.state.assetId 
							+ "] New Storage Settings received store_usage[ " 
							+ String.format(Locale.US, "%1$,.2f", quota) + " ] cell_usage[ " 
							+ String.format(Locale.US, "%1$,.2f", minStore) + " ]");
				}

				// recheck permissions based on these settings
				if (permission == 0
						|| (permission == 1 ? minStore > 0 : permission == 4 && quota > 0)) {
					permission = 0;
				}
			}

			// check whether the auth failure state still persists
			if (engineStatus.status() == 6) {
				if (this.backplaneSettings.hasValidDownloadSession()) {
					permission = 0;
				} else {
					if (logger.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
						logger.d("AUTH FAILURE ");
					this.notifyDownloadBlocked();
				}
			}

			// we have explicitly retried on an errored state.
			if (engineStatus.status() == 5 &&  state.assetManager.getDownloadQueue().maxErroredCount() < state.assetManager.getDownloadQueue().size()) {
				permission = 0;
			}

			// A non-user resume clears a permission of 5 and the paused flag, so only a user
			// resume can be held back by code 5.
			if (!userInitiated && permission == 5) {
				paused = false;
				permission = 0;
			}

			if (permission == 0) {
				if (logger.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
					logger.d("on resume changing to idle");
				this.setIdleNoStopNotification();
			} else {
				// A permission of 6 moves the engine to auth failure only when the backplane
				// reports an authentication status above zero.
				if (permission == 6 && backplaneSettings.getBackplaneAuthenticationStatus() > 0) {
					if (!userInitiated && paused) {
						paused = false;
					}
					this.setAuthFailure();
				}
				if (logger.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
					logger.d("Cannot resume permissions do not allow " + permission);
				// A user resume blocked by permission 1 with items queued reports status 4 with
				// failure reason 1, so the caller learns why nothing started.
				if (userInitiated && permission == 1 && downloadProvider.itemsQueued()) {
					Bundle b = new Bundle();
					b.putInt("failure_reason", 1);
					setStatus(4, b, true);
				}
			}

			// The message loop is always advanced after a resume attempt, whatever the outcome.
			this.requestNextMessage();

		} else {
			// While downloading and paused, the active thread gets kill code 0. If that throws,
			// Resume is called instead.
			if (paused) {
				try {

					DownloadThread dw = activeThread.get();
					if (null != dw) {
						dw.handleKillCodes(0, this);
					}

				} catch (Exception e) {
					CnCLogger.Log.dev("Exception on pause download", e);
					this.Resume();
				}
			}
			CnCLogger.Log.w("Currently downloading resume is pointless!");
		}
		if (logger.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
			logger.d("doResume-");

		return true;
	}

	/**
	 * record downloaded bytes and release them from the reservation
	 * @param downloadSize
	 */
	private synchronized void recordBytes(int downloadSize) {
		// Moves the bytes from reserved to used, so the total compared in reserveStorage stays the
		// same for bytes that were reserved beforehand.
		this.state.cellUsage += downloadSize;
		releaseDownloadedStorage(downloadSize);
	}

	/**
	 * put messages on the queue and call request next
	 * @param msg
	 */
	private void enqueueMessage(Message msg) {
		synchronized (messageLock) {
			if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
				CnCLogger.Log.d("ADDING  MESSAGE " + msg);
			messageQueue.add(msg);
			// The next message is requested while messageLock is still held, so adding and
			// requesting happen as one step for other enqueuers.
			this.requestNextMessage();
		}
	}

	/**
	 * Update data (types 7, 9, 10) goes to the update pool as a DownloadProgressRunnable, like
	 * the other DownloadMessageData (submitTask); the message queue holds control messages only.
	 */
	private void enqueueMessage(DownloadMessageData dmd) {
		submitTaskNoHandler(dmd);
	}

	/**
	 * Helper to create a message of a type with an argument
	 * @param type to be created
	 * @param argument to be added to message
	 * @return message made
	 */
	private Message createMessageWithType(int type, int argument) {
		return createMessageWithArg(type, argument);
	}

	/**
	 * Helper to create a message with an object 
	 * @param type of message being created
	 * @param obj
	 * @return built message
	 */
	private Message createMessageWithObject(int type, Object obj) {
		return buildMessage(type, obj, 0, 0);
	}

	/**
	 * Helper to build a message
	 * @param cmd type of message being created
	 * @param contents in field obj
	 * @param argument  in field arg1
	 * @param state in field arg2
	 * @return built message
	 */
	private Message buildMessage(int cmd, Object contents, int argument, int state) {
		Message msg = new Message();
		msg.what = cmd;
		msg.obj = contents;
		msg.arg1 = argument;
		msg.arg2 = state;
		return msg;
	}

	/**
	 * remove items from queue 
	 * @param removeQuotaBoundary whether the removal is remote
	 */
	private void removeQueuedDownloads(final boolean removeQuotaBoundary) {

		try {
			dependencyLock.lock();
			ArrayList<IPrioritizedRunnable> executables = new ArrayList<>(prioritizedQueue.size());
			// Returning true from the filter drains the runnable out of the queue. Returning false
			// leaves it queued, possibly with a changed argument.
			prioritizedQueue.drainToConditonally(executables, new Filter<Boolean, IPrioritizedRunnable>() {
				@Override
				public Boolean apply(IPrioritizedRunnable aRunnable) {
					DownloadProgressRunnable runnable = null;
					if (aRunnable instanceof DownloadProgressRunnable) {
						runnable = (DownloadProgressRunnable) aRunnable;
					} else if (aRunnable instanceof CnCDependancyExecutor.DependantTask) {
						Runnable trueRunnable = ((CnCDependancyExecutor.DependantTask) aRunnable).Runnable();
						if (trueRunnable instanceof DownloadProgressRunnable) {
							runnable = (DownloadProgressRunnable) trueRunnable;
						}
					}
					if (runnable == null) {
						return false;
					}
					DownloadMessageData data = runnable.state;
					int type = state.assetManager.getDownloadQueue().contentstate(data.asset.getId());
					// Assets whose queue content state is 0 are left untouched.
					if (type != 0) {

						// anything but asset complete and sanity check messages is drained along with its dependency
						if (data.type != 30 && data.type != 20) {
							for (Iterator<DownloadDependency> it = dependencies.iterator(); it.hasNext(); ) {
								DownloadDependency item = it.next();
								// Only the first matching dependency is removed, so the dependency
								// list stays in step with the drained runnable.
								if (item.equals(runnable.TaskIdentifier())) {
									it.remove();
									break;
								}
							}
							return true;
						}

						// These are the same kill codes doRemove sends (16, or 17 for state 3, and
						// 515 when the removal is remote). The enqueue helpers skip new messages
						// from threads killed with these codes.
						int argument = 16;
						if (type == 3) {
							argument = 17;
						}
						if (removeQuotaBoundary) {
							argument = 515;
						}
						if (type == -1 ||
								type == 1 ||
								type == 2 ||
								type == 3) {
							data.argument = argument;
						} else {
							CnCLogger.Log.e("invalid purge");
						}
					}
					return false;

				}

			});
		} finally {

			// The finally block signals even if the drain throws, so threads waiting on
			// dependencies always recheck after a purge.
			CnCLogger.Log.dev("remaining dependency identifiers before signalling: " + dependencies.size());
			dependencyCondition.signalAwaitableConditon();
			dependencyLock.unlock();
		}
	}

	/**
	 * Remove the current item from the download subsystem and signal removal of the file
	 * @param removeExpired whether the removal is remote
	 * @return true
	 */
	private boolean doRemove(boolean removeExpired) {
		final String className = "com.briridor.virtuososdk.DefaultMessageHandler";

		if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
			CnCLogger.Log.d(className + " doRemove+ " + removeExpired);

		boolean needsRemove;
		boolean needsRequest;

		if (engineStatus.status() == 0) {
			if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
				CnCLogger.Log.d(className + " c[ " + this.state.assetId + "] checking current download");

			needsRemove = true;
			try {
				DownloadThread dw = activeThread.get();
				// A null active thread throws here. The catch below then keeps needsRemove true,
				// so the observer is still told the file was removed and the next message is still
				// requested.
				int type = dw.asset.getId();

				int state = this.state.assetManager.getDownloadQueue().contentstate(type);
				if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
					CnCLogger.Log.d(className + " checking current download id: " + type + " state: " + state);

				if (state != 0) {
					this.removeHandlerPermissionCheck();
					int argument = 16;
					if (state == 3) {
						argument = 17;
					}
					if (removeExpired) {
						argument = 515;
					}
					if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO))
						CnCLogger.Log.i(className + " sending kill: " + argument);

					dw = activeThread.get();
					if (null != dw) {
						// While a kill is sent, the thread owns the removal, so no removal update
						// or next-message request is issued here.
						dw.handleKillCodes(argument, this);
					}
					needsRemove = false;
					// also purge queued downloads
					removeQueuedDownloads(removeExpired);
				} else {
					if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO))
						CnCLogger.Log.i(className + " Not sending kill");
					needsRemove = true;
				}
				needsRequest = needsRemove;
			} catch (Exception e) {
				needsRequest = needsRemove;
				if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
					CnCLogger.Log.d(className + " Exception on remove download " + "rem " + needsRemove + " req " + needsRequest, e);
			}
		}
		else if (engineStatus.status() == 2) {
			// While paused, the observer is told again that the engine is paused, with failure
			// reason 2. No next message is requested.
			Bundle bundle = this.downloadProvider.getItemBundle();
			if (bundle != null) {
				Bundle tempBundle = new Bundle();
				tempBundle.putInt("failure_reason", 2);
				Parcelable file = bundle.getParcelable("download_file_data");
				if (file != null) {
					tempBundle.putParcelable("virtuoso_file", (IEngVAsset) file);
				}
				this.setStatus(2, tempBundle, true);
			}
			needsRequest = false;
			needsRemove = true;
		}
		else {
			if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO))
				CnCLogger.Log.i(className + " c[ " + this.state.assetId + "] no current download or state not downloading");
			needsRemove = true;
			needsRequest = needsRemove;
		}
		if (needsRemove) {
			if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO))
				CnCLogger.Log.i(className + " signal removal of file no longer needed?");
			Bundle bundle = new Bundle();
			if (removeExpired) {
				bundle.putBoolean("INTERNAL_FILE_REMOVED_REMOTE", true);
			}
			this.state.observer.downloadUpdate(this, 16, bundle);
		}
		if (needsRequest) {
			this.requestNextMessage();
		}

		if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
			CnCLogger.Log.d(className + " doRemove-");

		return true;
	}

	/**
	 * Pause the given asset if it is the one currently downloading
	 * 
	 * @param assetId identifier for asset
	 * @return true
	 */
	private boolean doItemPause(int assetId) {

		if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
			CnCLogger.Log.d("doItemPause on asset id " + assetId);

		if (engineStatus.status() == 0) {
			DownloadThread dw = activeThread.get();
			// Only the asset currently downloading is affected. A pause for any other id is
			// ignored here.
			if (dw != null && dw.asset.getId() == assetId) {
				if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
					CnCLogger.Log.d("doItemPause: asset is currently downloading: " + assetId);
				try {
					// Status 9 is set on the asset before kill 519 is sent, so the thread sees the
					// paused status when it handles the kill.
					dw.asset.setDownloadStatus(9);
					dw.handleKillCodes(519, this);

				} catch (Exception e) {
					CnCLogger.Log.w("Exception on killDownload: " + e.getMessage());
				}
			}
		}

		return true;
	}

	/**
	 * Pauses the download engine, stopping the current download if there is one.
	 * @return  true
	 */
	private boolean doPause() {

		if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
			CnCLogger.Log.d("doPause+");
		this.paused = true;

		// Outside status 0 and 2, only the status changes. In status 0, the thread is stopped with
		// kill code 2. If that throws, status 2 is set directly.
		if (engineStatus.status() != 0 && engineStatus.status() != 2) {
			setStatus(2);
		}
		else if (engineStatus.status() == 0) {
			try {
				DownloadThread dw = activeThread.get();
				if (null != dw) {
					dw.handleKillCodes(2, this);
				}

			} catch (Exception e) {
				CnCLogger.Log.dev("Exception on pause download", e);
				setStatus(2);
			}
		}

		if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
			CnCLogger.Log.d("doPause-");

		return true;
	}

	/**
	 * remove bytes downloaded from the reservation
	 * @param downloadSize
	 * 
	 */
	private synchronized void releaseDownloadedStorage(int downloadSize) {
		this.state.elapsedSeconds -= downloadSize;

		// Releasing more than was reserved clamps to zero instead of going negative.
		if (this.state.elapsedSeconds < 0) {
			this.state.elapsedSeconds = 0;
		}
	}

	/**
	 * Wait up to ten seconds for the reserved storage to be released.
	 * Blocking, not for the UI thread.
	 * @return true if the reserved storage was released, false if already waited on
	 */
	boolean waitForReservedStorage() {
		if (this.state.cancelled.getAndSet(true) == false) {
			final int timeout = 10000;
			// Only the first caller gets to wait, because the cancelled flag is set here and never
			// cleared by this method; any later call returns false at once.
			boolean stillReserved;
			this.state.stateLock.lock();
			try {
				final long deadline = System.currentTimeMillis() + timeout;
				// The reservation is held in minSpeed and released by doReleaseStorage, which
				// signals the condition. The 100 ms timed await lets the ten second deadline be
				// checked even if no signal arrives.
				while (CommonUtil.DoubleCompare.greaterThan(this.state.minSpeed, 0.0) && System.currentTimeMillis() < deadline) {
					try {
						this.state.condition.await(100, TimeUnit.MILLISECONDS);
					} catch (InterruptedException e) {
					}
				}
				stillReserved = CommonUtil.DoubleCompare.greaterThan(this.state.minSpeed, 0.0);

			} finally {
				this.state.stateLock.unlock();
			}
			return !stillReserved;
		}
		return false;
	}

	/**
	 * reserve bytes to be downloaded if the allowance permits
	 * @param downloadSize
	 * @return true if reserved
	 */
	private synchronized boolean reserveStorage(int downloadSize) {
		boolean updated = false;
		// Grants the request only if used bytes, bytes already reserved (held in elapsedSeconds)
		// and the new request fit in allowedCell. With 100 allowed, 60 used and 30 reserved, a
		// request of 10 succeeds and one of 11 is refused.
		if (this.state.allowedCell >= this.state.cellUsage + this.state.elapsedSeconds + downloadSize) {
			this.state.elapsedSeconds += downloadSize;
			updated = true;
		}
		return updated;
	}

	static final String messageTypeName(int type) {
		switch (type) {
		case -1:
			return "NOT_SET";
		case 0:
			return "NO_MESSAGE";
		case 20:
			return "ASSET_COMPLETE";
		case 30:
			return "ASSET_SANITY_CHECK";
		case 7:
			return "ASSET_UPDATE";
		case 8:
			return "SEGMENT_UPDATE";
		case 9:
			return "SEGMENT_COMPLETE";
		case 10:
			return "SEGMENTED_ASSET_UPDATE";

		default:
			// Only the types listed above have names. Any other value throws, so callers must not
			// pass an unchecked type.
			throw new IllegalArgumentException("Not  A DownloadMessage Type");
		}
	}

	/**
	 * Releases storage reserved by storageOkay and wakes waiting threads (the name the
	 * permission check and the segment readers use for doReleaseStorage).
	 * @param size bytes to release
	 */
	void clearReservedStorage(int size) {
		doReleaseStorage(size);
	}

	/**
	 * Waits up to ten seconds for the reserved storage to be released (the name the segment
	 * readers use for waitForReservedStorage).
	 * @return true if the reserved storage was released, false if already waited on
	 */
	boolean waitingOnReservation() {
		return waitForReservedStorage();
	}

	/**
	 * clear the reserved storage and wake waiting threads
	 * @param size bytes to release
	 */
	private void doReleaseStorage(int size) {
		state.stateLock.lock();
		// Subtracting more than is reserved clamps to zero, so a double release cannot leave a
		// negative reservation that would satisfy the waiter early.
		state.minSpeed -= size;
		if (state.minSpeed < 0) {
			if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
				CnCLogger.Log.d("clear reserved storage reset reserved");
			state.minSpeed = 0;
		}
		// Waiters in waitForReservedStorage are woken on every release, even a partial one, and
		// recheck minSpeed themselves.
		state.condition.signalAll();
		this.state.stateLock.unlock();
	}

	/**
	 * queue a segment complete message unless the thread was killed
	 * @param file
	 * @param segment
	 * @param dw
	 */
	private void enqueueSegmentComplete(IEngVSegmentedFile file, IEngVirtuosoFileSegment segment, DownloadThread dw) {
		// Updates from a thread aborted with a removal code (16, 17 or 515) are dropped, so a
		// removed asset receives no further state changes. Other aborts still enqueue.
		if (dw != null && dw.abortFlag.get() == true) {
			if (dw.cellQuotaBoundary.intValue() == 17 ||
					dw.cellQuotaBoundary.intValue() == 16 ||
					dw.cellQuotaBoundary.intValue() == 515) {
				CnCLogger.Log.dev("Skipping message add as thread killed");
				return;
			}
		}
		enqueueMessage(new DownloadMessageData(9, file, segment, dw, this));
	}

	/**
	 * queue a segmented asset update message unless the thread was killed
	 * @param file
	 * @param segment
	 * @param dw
	 */
	private void enqueueSegmentedAssetUpdate(IEngVSegmentedFile file, IEngVirtuosoFileSegment segment, DownloadThread dw) {
		if (dw != null && dw.abortFlag.get() == true) {
			if (dw.cellQuotaBoundary.intValue() == 17 ||
					dw.cellQuotaBoundary.intValue() == 16 ||
					dw.cellQuotaBoundary.intValue() == 515) {
				CnCLogger.Log.dev("Skipping message add as thread killed");
				return;
			}
		}
		enqueueMessage(new DownloadMessageData(10, file, segment, dw, this));
	}

	/**
	 * queue an asset update message unless the thread was killed
	 * @param asset
	 * @param dw
	 */
	private void enqueueAssetUpdate(IEngVAsset asset, DownloadThread dw) {
		if (dw != null && dw.abortFlag.get() == true) {
			if (dw.cellQuotaBoundary.intValue() == 17 ||
					dw.cellQuotaBoundary.intValue() == 16 ||
					dw.cellQuotaBoundary.intValue() == 515) {
				CnCLogger.Log.dev("Skipping message add as thread killed");
				return;
			}
		}
		enqueueMessage(new DownloadMessageData(7, asset, -1, dw, this));
	}

    @Override
    public void onPowerDisconnected() {
    }

    /**
     * Thread that downloads one asset for its owner and reports progress back through
     * owner.enqueueAssetUpdate.
     */
    static class DownloadThread extends Thread {
        private final DownloadState state;

		private boolean completionHandled	= false;
        private final IDownloaderControl control;
        private final IDownloaderObserver observer;
        private final ByteCounter progress;
        private final DownloadStop stop;

        //For custom headers
        private Bundle bundle;

        /// shared with the owner so that it outlives this thread
        private VSInternalExtension keystoreExtension;
        private DownloaderImpl owner;
        private String path;


		private AtomicInteger counter = new AtomicInteger();
		
		private AtomicBoolean abortFlag	= new AtomicBoolean(false);
        private String contentType;

        private final IInternalBackplaneSettings backplaneSettings;
        private IInternalSettings settings;
        private IRegistryInstance registry;
        private IEventInstance eventInstance;

        private IEngVAsset asset;
        private MemoryMonitor memoryMonitor;
        private AtomicBoolean networkFlag;
		/**
		 * Holds the first kill code received; when abortFlag is set it replaces the download
		 * result.
		 */
		private Integer cellQuotaBoundary	= null;				// kill code to report instead of the download result
        private boolean pelvaRa;
		private List<Integer> killCodes = new ArrayList<Integer>();

		private long lastUpdate = 0;							// used in throttle check
		private AtomicInteger completedCount= new AtomicInteger();
		private final Object monitor 	= new Object();
        private boolean backplaneChecked;
        private boolean downloading=false;
        private SSLSocketFactory socketFactory;
        volatile boolean resumeRequested = false;
        private boolean closed;
        private CountDownLatch completionLatch;

		private SSLSocketFactory sslSocketFactory = null;

		final AtomicBoolean stopRequested = new AtomicBoolean(false);

		private boolean released = false;

        private AtomicBoolean stopFlag = new AtomicBoolean(false);

        private AtomicInteger downloadStatus = new AtomicInteger();

        private Integer stopStatus = null;

        private boolean smallFile = false;

        private String description;

        DownloadThread(IEngVAsset asset, DownloaderImpl owner, DownloadState state) {
            super("VirtuosoDownloadThread-" + asset.getId());
            counter = new AtomicInteger();
            abortFlag = new AtomicBoolean(false);
            completionHandled = false;
            cellQuotaBoundary = null;
            killCodes = new ArrayList<>();
            lastUpdate = 0;
            completedCount = new AtomicInteger();
            backplaneChecked = false;
            socketFactory = null;
            resumeRequested = false;
            closed = false;
            // The owner's executors are initialised before any other owner state is copied into
            // this thread.
            owner.initExecutors();
            pelvaRa = true;
            // The latch opens only after two countDown calls. Any waiter blocks until both happen.
            completionLatch = new CountDownLatch(2);
            this.owner = owner;
            this.state = state;
            this.control = owner;
            this.observer = state.observer;
            this.progress = owner.progress;
            this.stop = owner.stopFlag;
            // The client bundle and collaborators are copied when the thread is built, so changes
            // on the owner later are not seen by this thread.
            this.bundle = owner.clientBundle;
            this.backplaneSettings = owner.backplaneSettings;
            this.settings = owner.settings;
            this.registry = owner.registry;
            this.eventInstance = owner.eventInstance;
            this.lastUpdate = 0;
            this.completedCount.set(0);
            this.asset = asset;
            this.completionHandled = false;
            this.memoryMonitor = new MemoryMonitor(state.context);
            this.networkFlag = new AtomicBoolean(false);
            this.path = "";

            // One keystore extension is created lazily and shared by every later thread of this
            // downloader. If loading fails, the field stays null and the next thread tries again.
            if (owner.extension == null) {
                try {
                    keystoreExtension = new VSInternalExtension(owner.registry.get("root_keystore_dir_path"), state.assetId);
                    owner.extension = keystoreExtension;
                } catch (KeyStoreException e) {
                    Log.e("problem loading security for downloader", e);
                }
            } else {
                keystoreExtension = owner.extension;
            }
        }

        private void notifyDownloadStarted() {
            lastUpdate = System.currentTimeMillis();
            // The asset is sent as a Parcelable, so every asset passed here must implement
            // Parcelable or the cast fails.
            sendParcelable(2, (Parcelable) asset);
        }

        private void markDownloading() {
            asset.setDownloadStatus(1);
            lastUpdate = System.currentTimeMillis();
            sendParcelable(37, (Parcelable) asset);
        }
		
		
		@SuppressLint("NewApi")
		@Override
		public void run() {
			try {  

			    if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO))
                {
                    CnCLogger.Log.i("c[ "+state.assetId+"] Download thread started");
                }

				memoryMonitor.updateTotals(state.context);
				if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO)) CnCLogger.Log.i("Start run download "+"Memory on " + asset.getUuid() + "  " + memoryMonitor.toString());

				final int downloadThreadsDesired = DownloadSpec.Instance().getMaxDownloadThreads(settings);
				configureHttpConnections(downloadThreadsDesired);

				// Status 11 skips the permission check and download entirely and reports 13.
				if (asset.getDownloadStatus() != 11) {

					if (control.getStatus().status() != 0) {
						control.setStatus(0, null);
					}
					// set a local flag to capture whether checks that the download is allowed succeeded.
					IAssetPermission p = null;
					boolean ok = false;
					int code = -1;
					int previousPermissionCode = asset.getDownloadPermissionCode();
					
					// When downloads are not allowed the result is -301; if the asset held a
					// permission (code above -1) a download-end request is queued and run so the
					// earlier grant is released.
					if (!owner.downloadsOkay())
					{
						ok=false;
						code=-301;
						
						if (previousPermissionCode > -1)
						{
							try
							{
								ContentValues values = new ContentValues();
								values.put("assetId", asset.getAssetId());
								values.put("uuid", asset.getUuid());
								values.put("reason", "DOWNLOAD ERROR:MPD");
								state.context.getContentResolver().insert(OutstandingDownloadEnds.Columns.CONTENT_URI(state.assetId), values);
								
								ScheduledRequestWorker.runNowDownloadEndPermissionRequest(state.context);
							}
							catch(Exception e)
							{
								CnCLogger.Log.e("could not add a Download End Permission request for " + asset.getAssetId());
							}
						}
					}
					else
					{
						if (CommonUtil.assetRequiresPermission(asset, backplaneSettings, settings)) {
							// A new start permission is requested only when no permission is held
							// yet but a previous response exists; otherwise the stored response is
							// reused.
							if (previousPermissionCode <= -1 && asset.getLastPermissionResponse() != null) {
								try {
									// Pending end and removed requests are sent first so the
									// server sees them before this start; the sync lock is always
									// released in the finally block.
									ScheduledRequestWorker.runNowDownloadEndPermissionRequest(state.context); //force run download end request before start to ensure correct ordering
									ScheduledRequestWorker.runNowDownloadRemovedRequest(state.context); //force run download removed request before start to ensure correct ordering
									ScheduledRequestWorker.getSyncLock(state.context, "DOWNLOADER");
									DownloadStartPermissionRequest r = new DownloadStartPermissionRequest(asset.getAssetId(), asset.getUuid(),asset.getAssetDownloadLimit());
									r.executeToJson(state.context, new Bundle());
									ok = r.downloadPermitted();
									code = r.getPermissionResponseCode();
									p = r.getAssetPermission();
								} finally {
									ScheduledRequestWorker.releaseSyncLock(state.context, "DOWNLOADER");
								}
							}
							else //just use the last permission response.
							{
								IAssetPermission lastPermissionResponse = asset.getLastPermissionResponse();
								if (lastPermissionResponse != null) {
									ok = lastPermissionResponse.isPermitted();
									code = lastPermissionResponse.getPermissionCode();
								}
								else
								{
									CnCLogger.Log.w("Downloader encountered asset requiring permission with empty last permission response");
									// With no stored response, only a previous code of -1 or 0
									// counts as permitted.
									if (previousPermissionCode == -1 || previousPermissionCode == 0)
									{
										ok = true;
									}
									else
									{
										ok = false;
									}
									code = previousPermissionCode;
								}
							}
						} else {
							//do not check permission by default
							ok=true;
							code = previousPermissionCode;
						}
					}

					asset.setDownloadPermissionCode(code);
					int dLStatus = asset.getDownloadStatus();

					if (p != null) {
						asset.setPermissionResponse(p);
					}
					notifyUpdate(1, (Parcelable) asset);
					if (ok == false) {
						// map the permission response code to a download result code
						switch(code) {
							case -64:
								code = 24;
								break;
							case -62:
								code = 21;
								break;
							case -63:
								code = 520;
								asset.setDownloadPermissionCode(-1);
								break;
							case -61:
								code = 20;
								break;
							case -301:
								code = 19;
								if (p == null)
								{
									asset.setDownloadPermissionCode(-1);
								}
								else
								{
									asset.setDownloadPermissionCode(previousPermissionCode);
								}
								break;
							case -300:
								code = 23;
								break;
							default:	
								// Unknown positive codes map to 23, and zero or negative ones map
								// to 22.
								if (code > 0) {
									code = 23;
								} else {
									code = 22;
								}
						}
						this.owner.addAssetInternal(asset,  code, this);		
					} else {
						// The error counter and the stop request are cleared before a permitted
						// download starts.
						progress.count = 0;
						stopRequested.set(false);
						state.throttle.setThrottleFactor(owner.getThrottleDownload(CommonUtil.getContext(),state.assetId));
						int downCode = this.downloadItemWithRetries();
						// always update the completion state
						reportQuota(0,true);

						// a kill code takes the place of the download result
						if(abortFlag.get()) downCode = cellQuotaBoundary;

						// Only 7 and 518 are reconsidered: 518 is downgraded to 7 when not stopped
						// and the permission check returns 7 or 1; 7 is raised to 518 when the
						// check returns 0, the status read before the permission step was 4, and
						// fewer than MAX_DOWNLOAD_ERRORS errors were counted.
						if ((downCode == 7) || (downCode == 518))
						{
							int res = owner.checkPermissions();
							if ((downCode == 518) && !stop.isSet() && ((res == 7) || (res == 1)))
							{
								downCode = 7;
							}
							
							if ((downCode == 7) && !stop.isSet() && (res == 0) && (dLStatus == 4) &&
								(progress.count < MAX_DOWNLOAD_ERRORS))
							{
								if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
								{
									CnCLogger.Log.d("Downloader overriding completion state due to previous repetitive network errors on asset: " + asset.getAssetId());
								}
								downCode = 518;
							}
						}
							
						// The stop flag is cleared after it has been read for the result override,
						// so it does not affect the next download.
						stop.reset();
						owner.addAsset(asset, downCode, this);
					}
				} else {
                    owner.addAssetInternal(asset, 13, this);
                }
			} catch (Exception e1) {
				// Fast-play downloads do not report the uncaught-exception error status.
				if (!pelvaRa)
				{
					Bundle msgBundle = new Bundle();
					msgBundle.putInt("failure_reason", 14);
					msgBundle.putParcelable("virtuoso_file", asset);
					control.reportErrorStatus(msgBundle);
				}
				CnCLogger.Log.e("c[ " + state.assetId + "] Uncaught exception in Download Thread: ", e1);
			}
			
			// The latch is counted down on every path, including after an exception, so waiters on
			// completion are not left blocked.
			completionLatch.countDown();

			if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) CnCLogger.Log.d("VirtuosoDownloadThread run finished");

		}
		
		/**
		 * Is it time to report status?
		 * 
		 * @return true if it is time to send a progress message.
		 */
		private synchronized boolean throttleElapsed() {
			boolean elapsed = false;
			// lastUpdate is reset only when the interval has passed, so at most one progress
			// message is sent per minimumUpdateInterval.
			if ((System.currentTimeMillis() - lastUpdate) >= state.throttle.minimumUpdateInterval){
				elapsed = true;
				lastUpdate = System.currentTimeMillis();
			}
			
			return elapsed;
		}
		
		public void clearReferences() {
            owner = null;
            asset = null;
            memoryMonitor = null;
            settings = null;
        }
	
		
        private SSLSocketFactory getSslSocketFactory() {
		    // The factory is created once; if the extension fails, the platform default factory is
		    // used and cached instead.
		    if (sslSocketFactory == null) {
                try {
                    sslSocketFactory = (SSLSocketFactory) keystoreExtension.getSSLSocketFactory();
                } catch (Exception e1) {
                    CnCLogger.Log.e("problem loading socket factory for downloader",e1);
                    sslSocketFactory = (SSLSocketFactory) SSLSocketFactory.getDefault();
                }
	        }
	        return sslSocketFactory;
		}

		private void pauseBeforeRetry() {
			try {
			    if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO)) 
                {
                    StringBuilder sb = new StringBuilder();
                    sb.append((new StringBuilder("pauseDownload: Delaying before next download attempt: ")).append(System.currentTimeMillis()));
                    CnCLogger.Log.i(sb.toString());
                }
				// A 2.5 second delay; an interrupt ends the wait early with no error.
				Thread.sleep(2500);
				if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO)) 
                {
                    StringBuilder sb = new StringBuilder();
                    sb.append((new StringBuilder("pauseDownload: Resuming download: ")).append(System.currentTimeMillis()));
                    CnCLogger.Log.i(sb.toString());
                }
			} catch (InterruptedException e) {
			}
		}

		private void emitDownloadStartEvent() {
			// The start event is emitted only for fast-play downloads.
			if (!pelvaRa)
				return;
			
			IEngVEvent event = InterfaceFactory.virtuosoEvent("download_start", asset.getAssetId(), asset.getUuid());		
			event.setData((long)asset.getCurrentSize());
			eventInstance.addEvent(event);
					
		}
		
		private int downloadItemWithRetries() {
			backplaneChecked = false;
			int code;
			boolean doRetry = false;
			do {
				if(doRetry) CnCLogger.Log.w("Network failure -- trying again for item: " + asset.getAssetURL() + " bytes read on the previous attempt: " + progress.totalBytes);
				// pause before the second retry
				if(progress.count==2) pauseBeforeRetry();
				progress.totalBytes = 0;
				// 7 is the result reported when downloadItem2 throws and the loop exits without a
				// retry.
				code = 7;
				try {
					code = downloadItem2();
					doRetry = false;
				} catch(IOException e1) {
					CnCLogger.Log.w("tryDownloadItem(): IOException: " + e1.getMessage());
					e1.printStackTrace();
					String root = CommonUtil.Directory.getRoot(state.context, settings.getDestinationPath(), settings.destinationPathIsAbsolute());
					// A missing file or a message naming the destination root is treated as
					// blocked file access (8) and still counts as an error.
					if(null != e1.getMessage() && (e1.getMessage().contains("ENOENT") || e1.getMessage().contains(root))) {
						code = 8;
						CnCLogger.Log.w("Blocked on file access: ", e1);
					} else {
						// check whether the failure was caused by running out of storage
						try {
							ExternalStorageInfo external = ExternalStorageInfo.getInstance();
							external.update();
							// Less than 8192 free bytes after an IOException ends the download at
							// once with 5, without counting an error or retrying; a failure of the
							// check itself is treated the same way.
							if (external.getBytesFree() < 8192.0) {
								CnCLogger.Log.w("tryDownloadItem(): IOException: NO SPACE CHECK");
								return 5;
							}
						} catch (Throwable t) {
							CnCLogger.Log.e("tryDownloadFile():  IOException: got exception ", t);
							return 5;
						}
					}
					progress.count++;
					doRetry = true;				
				} catch (Throwable t) {
					CnCLogger.Log.w("tryDownloadItem(): Network problem -- unknown error: " + t.getMessage());
					progress.count++;
					doRetry = true;
				}
				
				// give up once the error limit is reached
				if(progress.count >= MAX_DOWNLOAD_ERRORS) {
					CnCLogger.Log.e("c[ "+state.assetId+"] No internet connection: connection not usable");
					return 12;
				}
			} while(doRetry && progress.totalBytes>0);

			return code;
		}

		/**
		 * Makes sure the http connection pool allows the wanted number of connections and that keep alive is on.
		 */
		void configureHttpConnections(int wanted) {
			String property = System.getProperty("http.maxConnections");
			int current;
			// An unset property counts as 0, so any wanted value greater than 0 is written.
			if (TextUtils.isEmpty(property)) {
				current = 0;
			} else {
				current = Integer.valueOf(property);
			}
			if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
				CnCLogger.Log.d("checking http.maxConnections current=" + current + " want=" + wanted);
			}
			if (current != wanted) {
				if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
					CnCLogger.Log.d("attempting to update http.maxConnections to " + wanted);
				}
				// This is a JVM-wide property, so it affects every HTTP connection in the process,
				// not just this download.
				System.setProperty("http.maxConnections", "" + wanted);
				if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
					CnCLogger.Log.d("after set the property http.maxConnections is: " + System.getProperty("http.maxConnections"));
				}
			} else {
				if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
					CnCLogger.Log.d("property http.maxConnections is already good at " + current);
				}
			}
			property = System.getProperty("http.keepAlive");
			if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
				CnCLogger.Log.d("property http.keepAlive is  " + property);
			}
			// Keep-alive is forced on only when it is unset or false; any other value is left
			// alone.
			if (TextUtils.isEmpty(property) || "false".equalsIgnoreCase(property)) {
				System.setProperty("http.keepAlive", "true");
				if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
					CnCLogger.Log.d("property http.keepAlive is  now set as: " + System.getProperty("http.keepAlive"));
				}
			}
		}
		
		public boolean isFlushing(){
			return state.flushing;
		}

		public CountDownLatch getCompletionLatch(){
			return completionLatch;
		}
		
		public void requestStop(){
			stopRequested.set(true);
		}

		/**
		 * Battery and power events while downloading flag the thread to resume; the flag is
		 * consumed when the current failure is handled (handleFileCompletion).
		 */
		void interruptWorkers() {
			resumeRequested = true;
		}

		void onPowerConnected() {
			resumeRequested = true;
		}

		/**
		 * True while this thread's segmented download runs: the shared counter is marked active
		 * when the item starts and cleared once its segments have finished.
		 */
		boolean hasActiveSegments() {
			return progress.active;
		}

		/** Sets or clears the abort flag, which makes a pending kill code replace the result. */
		void abort(boolean abort) {
			abortFlag.set(abort);
		}
			
		/**
		 * Kill an existing downloading thread.
		 * @param code the kill code
		 * @param owner the owning downloader
		 */
		void killDownload(int code, DownloaderImpl owner){
		
		    // Holding monitor keeps cellQuotaBoundary, killCodes and completionHandled consistent
		    // between concurrent kill requests.
		    synchronized(monitor) {
                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO)) 
                {
                    StringBuilder sb = new StringBuilder();
                    sb.append((new StringBuilder("c[ "+state.assetId+"] kill Download:  uuid -> ")).append(asset.getUuid()).append(" Reason -> ").append(code));
                    CnCLogger.Log.i(sb.toString());
                }

                // Only these kill codes are accepted; any other throws IllegalArgumentException
                // before any state is changed.
                switch (code) {
                    case 0:
                    case 2:
                    case 15:
                    case 18:
                    case 517:
                    case 519:
                        break;

                    // These codes copy the content state held by the download queue onto the asset
                    // before the kill is recorded.
                    case 16:
                    case 17:
                    case 515:
                        int id = asset.getId();
                        // take the content state currently held by the download queue
                        asset.setContentState(state.assetManager.getDownloadQueue().contentstate(id));
                        break;

                    default:
                    	throw new IllegalArgumentException("Invalid kill code " + code);
                }

                boolean killOverride = abortFlag.get();
                
                // Once the completion has run, the kill cannot change the result, so the code is
                // handled at once through handleKillCodes instead of waiting for run() to read it.
                if(completionHandled) {
                    if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO)) 
                    {
                        StringBuilder sb = new StringBuilder();
                        sb.append((new StringBuilder("c[ "+state.assetId+"] kill file completion already run received code ")).append(code));
                        CnCLogger.Log.i(sb.toString());
                    }
                    killCodes.add(code);
                    handleKillCodes(0, owner);
                    cellQuotaBoundary = code;
                } else {
                    // The first non-zero kill code wins; later codes are queued in killCodes but
                    // do not replace cellQuotaBoundary once abortFlag is set.
                    if(!killOverride && code != 0) cellQuotaBoundary = code;
                    killCodes.add(code);
                    abortFlag.set(true);
                }

                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO)) 
                {
                    StringBuilder sb = new StringBuilder();
                    sb.append((new StringBuilder("c[ "+state.assetId+"] kill Download: code -> ")).append(cellQuotaBoundary));
                    CnCLogger.Log.i(sb.toString());
                }
		    }
		}
		
	
		private void updateDownloadStatus(int state) {
			asset.setDownloadStatus(state);			
			notifyDownloadStarted();
		}

		/** Called when the asset's completion has been handled: same as finish(). */
		void notifyCompleted() {
			finish();
		}

		/**
		 * To be called as the last task before a downloader terminates.
		 */
		public void finish() {
            
            // A released thread neither requests the next message nor drops its owner; the latch
            // is counted down in both cases.
            if (!released) {
                control.requestNextMessage();
                owner = null;
            }
            completionLatch.countDown();
		}
		

		public void setBundle(Bundle bundle) {
			this.bundle = bundle;
		}

		/** Sets the client request headers (the name the downloader uses for setBundle). */
		public void setHeaders(Bundle bundle) {
			setBundle(bundle);
		}

		/** Kills the download with the given code (the name the downloader uses for killDownload). */
		void kill(int code, DownloaderImpl owner) {
			killDownload(code, owner);
		}

		public void setReleased(boolean released) {
			this.released = released;
		}
		
		
		private void notifyUpdate(int type, Parcelable object) {
			Bundle notifyBundle = new Bundle();
			notifyBundle.putInt("download_update_type", type);
			notifyBundle.putParcelable("download_update_data",object);
			observer.downloadUpdate(owner, type, notifyBundle);
		}

		/**
		 * The ASSET_UPDATE message's work on the message thread: saves the progress reportProgress
		 * set on the asset, unless the thread has already released it.
		 */
		void clearDelayedMessage() {
			if (asset == null) return;
			Bundle progressBundle = new Bundle();
			progressBundle.putParcelable("virtuoso_file", (Parcelable) asset);
			observer.saveFileState(owner, progressBundle, true);
		}

		/** Sends a download update carrying the object (the name the start notifications use). */
		private void sendParcelable(int type, Parcelable object) {
			notifyUpdate(type, object);
		}

		/** Sends a download update carrying the asset, e.g. 3 on completion. */
		private void postMessage(int type, IEngVAsset asset) {
			notifyUpdate(type, (Parcelable) asset);
		}

		/** Counts failed download attempts on the asset (its error count, checked against the retry limit). */
		private void countFailure(int failures) {
			asset.setErrorCount(asset.getErrorCount() + failures);
		}

        private void handleFileCompletion(int reason, IEngVAsset asset)
        {
            // Reasons 25, 8 and 7 are reinterpreted from the queue's content state: state 3
            // becomes 17 (handled as a completion below) and any other non-zero state becomes 16.
            // State 0 keeps the original reason.
            if(reason == 25 || reason == 8 || reason == 7)
            {
                int contentState = state.assetManager.getDownloadQueue().contentstate(asset.getId());
                if(contentState != 0)
                {
                    if(contentState == 3)
                        reason = 17;
                    else
                        reason = 16;
                }
            }

            CnCLogger logger = CnCLogger.Log;
            CommonUtil.CnCLogLevel level = CommonUtil.CnCLogLevel.INFO;
            if(logger.shouldLog(level)) {
                logger.i("c[ " + state.assetId + "] HandleFileCompletion (HLS): url -> " + asset.getAssetURL() + " uuid -> "
                        + asset.getUuid() + " Reason -> " + reason + " ["
                        + CommonUtil.FileDownloadCompletion.FriendlyReason(reason) + "]");
            }
            memoryMonitor.updateTotals(state.context);
            if(logger.shouldLog(level)) {
                logger.i("HandleFileCompletion Memory on " + asset.getUuid() + "  " + memoryMonitor.toString());
            }

            // Once terminating, or for reason 517, no status is published and completionHandled
            // stays false, so nothing after this point runs.
            if(state.flushing || 517 == reason)
                return;

            // Set before the switch, so the unhandled default case also counts as handled.
            completionHandled = true;
            // Types 1 and 9 are single files and everything else is treated as segmented; the
            // casts below throw if the asset does not implement the matching interface.
            boolean isFile = asset.getType() == 1 || asset.getType() == 9;
            IEngVFile file = null;
            IEngVSegmentedFile segmentedFile = null;
            if(isFile)
                file = (IEngVFile) asset;
            else
                segmentedFile = (IEngVSegmentedFile) asset;

            Bundle bundle;
            switch(reason)
            {
                case 0:
                case 13:
                case 17:
                    if(reason == 13)
                        logger.e("Expired File should not have appeared in the downloader - marking as complete");
                    if(isFile)
                    {
                        // The tail after the last dot is taken as the extension. When no dot is
                        // present, lastIndexOf returns -1 and the length becomes path length + 1,
                        // which is usually over 5, so the server content type is applied. For
                        // example "a.mp4" gives length 4 and keeps its own type.
                        int lastIndexOf = file.internalFilePath().lastIndexOf(".");
                        int extensionLength = file.internalFilePath().length() - lastIndexOf;
                        if((extensionLength > 5 || extensionLength < 2) && TextUtils.isEmpty(file.getExpectedMimeType())
                                && !TextUtils.isEmpty(contentType))
                        {
                            file.setMimeType(contentType);
                        }
                    }
                    asset.setPending(false);
                    // Only a clean completion (0) gets status 10; 13 and 17 are recorded as 11,
                    // and only 0 publishes the completion event.
                    asset.setDownloadStatus(reason == 0 ? 10 : 11);
                    if(!isFile)
                        segmentedFile.setCompletedCount(segmentedFile.getTotalSegments());
                    if(reason == 0)
                        publishDownloadComplete(reason);
                    postMessage(3, asset);
                    control.setIdleNoStopNotification();
                    return;

                case 1:
                case 4:
                case 5:
                case 14:
                case 25:
                case 26:
                    reportError(reason);
                    countFailure(1);
                    bundle = new Bundle();
                    bundle.putInt("failure_reason", reason);
                    bundle.putParcelable("virtuoso_file", asset);
                    control.setStatus(4, bundle);
                    return;

                case 2:
                    markDownloading();
                    bundle = new Bundle();
                    bundle.putInt("failure_reason", reason);
                    bundle.putParcelable("virtuoso_file", asset);
                    control.setStatus(2, bundle);
                    return;

                case 3:
                    reportError(reason);
                    countFailure(1);
                    bundle = new Bundle();
                    bundle.putInt("failure_reason", reason);
                    bundle.putParcelable("virtuoso_file", asset);
                    control.setStatus(4, bundle);
                    // A resume requested during this failure is consumed once here, and only taken
                    // if permissions currently allow downloads.
                    if(resumeRequested)
                    {
                        resumeRequested = false;
                        if(owner.checkPermissions() == 0)
                            control.InternalResume();
                    }
                    return;

                case 6:
                case 8:
                case 9:
                case 10:
                case 27:
                case 518:
                {
                    reportError(reason);
                    // 518 is reported outward as 7 while the stored status is still mapped from
                    // 518 itself.
                    int reportedReason = reason == 518 ? 7 : reason;
                    asset.setDownloadStatus(mapDownloadStatus(reason, false));
                    bundle = new Bundle();
                    bundle.putInt("failure_reason", reportedReason);
                    bundle.putParcelable("virtuoso_file", asset);
                    control.reportErrorStatus(bundle);
                    return;
                }

                case 7:
                case 12:
                {
                    asset.setDownloadStatus(mapDownloadStatus(reason, false));
                    bundle = new Bundle();
                    bundle.putInt("failure_reason", reason);
                    bundle.putParcelable("virtuoso_file", asset);
                    control.setStatus(4, bundle);
                    NetworkInfo activeNetworkInfo = ((ConnectivityManager) state.context.getSystemService("connectivity"))
                            .getActiveNetworkInfo();
                    if(activeNetworkInfo != null && activeNetworkInfo.isConnected())
                    {
                        // If the owner last saw a disconnected network and one is now connected,
                        // this takes the delayed resume path and returns, skipping the wifi reset
                        // logic below.
                        if(owner.networkInfo != null && !owner.networkInfo.isConnected())
                        {
                            if(activeNetworkInfo.isConnected() && owner.checkPermissions() == 0)
                            {
                                if(logger.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                                    logger.d("Completion with network block and available network - trying internal resume");
                                control.delayedInternalResume();
                            }
                            return;
                        }
                        // Within 30 s of a connectivity change the failure is treated as transient
                        // and retried; only after that window is a wifi reset requested.
                        if(!activeNetworkInfo.isConnected() && !activeNetworkInfo.isAvailable()
                                || System.currentTimeMillis() - owner.connectivityChangeTime <= 30000L)
                        {
                            if(logger.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                                logger.d("Completion with network block and working network - trying internal resume");
                            control.delayedInternalResume();
                            return;
                        }
                        if(logger.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                            logger.d("Long term network availability issue - requesting wifi reset on eng file");
                        LocalWifiMonitor.reset();
                        reportError(reason);
                        return;
                    }
                    if(logger.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                        logger.d("Completion with network block and unavailable network - no action taken");
                    reportError(reason);
                    return;
                }

                case 15:
                case 514:
                case 519:
                {
                    int downloadStatus = asset.getDownloadStatus();
                    // Only statuses -1 and 2 count as a failure for these reasons; the file state
                    // is saved before failure_reason is added to the bundle.
                    if(downloadStatus == -1 || downloadStatus == 2)
                        countFailure(1);
                    bundle = new Bundle();
                    bundle.putParcelable("virtuoso_file", asset);
                    observer.saveFileState(owner, bundle, true);
                    // 519 is reported as 15, and 515 below as 16, with an extra flag marking
                    // remote removal.
                    bundle.putInt("failure_reason", reason == 519 ? 15 : reason);
                    control.setStatus(1, bundle);
                    return;
                }

                case 16:
                case 515:
                    reportError(reason);
                    bundle = new Bundle();
                    bundle.putParcelable("virtuoso_file", asset);
                    bundle.putInt("failure_reason", reason == 515 ? 16 : reason);
                    if(reason == 515)
                        bundle.putBoolean("INTERNAL_FILE_REMOVED_REMOTE", true);
                    observer.downloadUpdate(owner, 16, bundle);
                    control.setStatus(1, bundle);
                    return;

                case 18:
                    reportError(reason);
                    countFailure(1);
                    bundle = new Bundle();
                    bundle.putParcelable("virtuoso_file", asset);
                    observer.saveFileState(owner, bundle, true);
                    bundle.putInt("failure_reason", reason);
                    control.setStatus(6, bundle);
                    return;

                case 19:
                case 20:
                    reportError(reason);
                    asset.setDownloadStatus(mapDownloadStatus(reason, false));
                    bundle = new Bundle();
                    bundle.putInt("failure_reason", reason);
                    bundle.putParcelable("virtuoso_file", asset);
                    control.setStatus(4, bundle);
                    return;

                case 21:
                case 23:
                case 24:
                    reportError(reason);
                    asset.setDownloadStatus(mapDownloadStatus(reason, false));
                    bundle = new Bundle();
                    bundle.putInt("failure_reason", reason);
                    bundle.putParcelable("virtuoso_file", asset);
                    control.reportErrorStatus(bundle);
                    return;

                case 22:
                    countFailure(1);
                    bundle = new Bundle();
                    bundle.putInt("failure_reason", reason);
                    bundle.putParcelable("virtuoso_file", asset);
                    control.setStatus(4, bundle);
                    control.InternalResume();
                    return;

                case 520:
                    reportError(reason);
                    countFailure(1);
                    // 520 is stored and reported as if it were 23.
                    asset.setDownloadStatus(mapDownloadStatus(23, false));
                    bundle = new Bundle();
                    bundle.putInt("failure_reason", 23);
                    bundle.putParcelable("virtuoso_file", asset);
                    control.reportErrorStatus(bundle);
                    return;

                default:
                    return;
            }
        }

        private int downloadItem2() throws Exception
        {
            CnCLogger logger = CnCLogger.Log;
            if(logger.shouldLog(CommonUtil.CnCLogLevel.DEBUG)){
                logger.d("c[ "+ state.assetId+"] DownloadItem");
            }

            // Marks the shared counter active for the whole call; for single files it is never
            // cleared here, only the segmented path resets it.
            progress.active = true;
            control.requestPermissionChecks();
            boolean usingCellNetwork = CommonUtil.NetworkHelpers.isCell(state.context);
            CommonUtil.NetworkHelpers.logNetwork(state.context);
            boolean usingWiFiNetwork = usingCellNetwork == false;

            if(logger.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                if (usingWiFiNetwork) {
                    logger.d("USING WIFI NETWORK");
                } else {
                    logger.d("USING CELL NETWORK");
                }
            }

            // A pending stop is converted to a status code before any network work, and the
            // handler permission check registered above is always removed on each exit path.
            if(this.stop.isSet())
            {
                int reason = this.stop.reason;
                int doneCount = this.stop.doneCount;
                if(logger.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                    logger.d("downloadItem(): Download being stopped: "+reason);
                control.removeHandlerPermissionCheck();
                return mapStatusCode(reason, doneCount);
            }

            // checkPermissions is called twice; if its answer changes between calls the logged
            // code may differ from the one that failed the test.
            if(owner.checkPermissions() != 0)
            {
                int errorCode = owner.checkPermissions();
                if(logger.shouldLog(CommonUtil.CnCLogLevel.INFO))
                    logger.i("Downloads not permitted: " + errorCode);
                control.removeHandlerPermissionCheck();
                return retryOnce(errorCode);
            }

            int result = 0;

            // pelvaRa is only set false in the constructor shown, so these resets only run if
            // something else enables it.
            if(pelvaRa)
              ((CnCDependancyExecutor)owner.threadPool).ResetPlacementTracker();


            try
            {
                // at this point reset the throughput for speed control
                if(pelvaRa) {
                    state.averageThroughput.restartTimer();
                    state.stallTracker.restartTimer();
                    (state.speedTracker).reset();
                    (state.speedTracker).restartTimer();
                }
                // pick up features as requested
                if(!backplaneSettings.getBackplaneFeatureDisabled() && !backplaneChecked) {
                    // the flag prevents repeated attempts to query the backplane
                    backplaneChecked = true;
                    emitDownloadStartEvent();
                }

                switch(asset.getType()) {
                    case 1:
                    case 9:
                        if(logger.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                            logger.d("com.briridor.virtuososdk.TIMED_DOWNLOAD Start SINGLE "+new java.util.Date().getTime()/1000);
                        // A throughput drop (516) restarts the single file download with a fresh
                        // kill flag; any other result ends the loop.
                        do
                        {
                            if (result == 516)
                            {
                                if(logger.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                                    logger.d("file download returned THROUGHPUT_DROP");
                            }
                            AtomicBoolean killFlag = new AtomicBoolean(false);

                            result = downloadWithRetries(usingWiFiNetwork ? 1 : 0, killFlag );

                        }while(result == 516);
                        // The stop state is cleared after the download so the next item starts
                        // unstopped; the stop's reason is not reflected in the returned result
                        // here.
                        if(this.stop.isSet())
                        {
                            this.stop.reset();
                        }
                        if(logger.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                            logger.d("com.briridor.virtuososdk.TIMED_DOWNLOAD Stop SINGLE "+new java.util.Date().getTime()/1000);

                        break;
                    case 4:
                    case 10:

                        if(logger.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                            logger.d("com.briridor.virtuososdk.TIMED_DOWNLOAD Start HLS "+new java.util.Date().getTime()/1000);

                        if(logger.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                            logger.d("DWLDMonitor Start HLS " + new java.util.Date());

                        CountDownLatch latch = new CountDownLatch(1);
                        downloadSegments((IEngVSegmentedFile) asset, usingWiFiNetwork ? 1 : 0, latch);
                        try {
                            // An interrupt ends the wait early and falls through, so the result
                            // read from counter may be taken before all segments finish.
                            latch.await();
                        } catch (InterruptedException ie) {
                            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                                CnCLogger.Log.d("Handled exception " + ie.getClass().getSimpleName());
                        }
                        if(this.stop.isSet())
                        {
                            this.stop.reset();
                        }

                        // For segmented downloads the result is whatever the shared counter holds,
                        // not a return value.
                        result = counter.get();

                        progress.active = false;

                        if( logger.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                        {
                            logger.d("com.briridor.virtuososdk.TIMED_DOWNLOAD Stop HLS "+new java.util.Date().getTime()/1000);
                            logger.d("DWLDMonitor END HLS " + new java.util.Date());
                            logger.d("END DOWNLOAD total reserved storage unaccounted " + state.minSpeed);
                            logger.d("END DOWNLOAD total reserved cell unaccounted" + state.elapsedSeconds);
                        }
                        break;
                    default:
                        logger.e("c[ "+ state.assetId+"] downloadItem invalid contentType["+asset.getType()+"]");
                        // Only types 1, 9, 4 and 10 can be downloaded; the finally block still
                        // removes the permission check.
                        throw new RuntimeException("Invalid item for download");
                }
            }
            finally
            {
                control.removeHandlerPermissionCheck();
            }
            return result;
        }

        private void publishDownloadComplete(int result)
        {
            // No event is sent unless pelvaRa is on.
            if(!pelvaRa)
                return;

            IEngVEvent e = InterfaceFactory.virtuosoEvent("download_complete", asset.getAssetId(), asset.getUuid());
            e.setData((long)asset.getCurrentSize());
            if(asset instanceof ISegmentedAsset)
            {
                HashMap<String,String> data = new HashMap<String,String>();
                data.put("asset_duration",""+((ISegmentedAsset)asset).getDuration());
                // The clock is in milliseconds and is converted to seconds here, so this assumes
                // getCreationTime is in seconds.
                double elapsed = ((double)CommonUtil.getDIAssetHelper().getClock().time())/1000 - asset.getCreationTime();
                data.put("download_elapse",Double.toString(elapsed));
                e.setData(data);
            }
            eventInstance.addEvent(e);
        }

        protected void applyRequestHeaders(HttpURLConnection request)
        {
            // Requests identity encoding so byte counts and ranges match the stored file rather
            // than a compressed stream.
            request.setRequestProperty("Accept-Encoding", "identity");

            request.setRequestProperty("Connection", "Keep-Alive");
        }

        protected void applyBundleHeaders(HttpURLConnection request, Bundle b)
        {
            if (b != null)
            {
                Set<String> keys = b.keySet();
                Iterator<String> iter = keys.iterator();

                String key = null;

                while (iter.hasNext())
                {
                    key = iter.next();
                    // Every key is read as a string; non-string values come back as null from
                    // getString.
                    setHeader(request, key, b.getString(key));
                }
            }
        }

        DownloadThread(IEngVAsset assetId, DownloaderImpl owner, DownloadState _state, IDownloaderControl control, IDownloaderObserver observer, ByteCounter progress, DownloadStop stop)
        {
            super("VirtuosoSecondaryDownloadThread-"+assetId.getId());
            // Executors are initialised by the owner before any thread state is set, so each new
            // thread ensures the pools exist.
            owner.initExecutors();
            pelvaRa = false;
            // The latch needs two countdowns before waiters are released.
            completionLatch = new CountDownLatch(2);
            this.owner = owner;
            state = _state;
            this.control = control;
            this.observer = observer;
            this.progress = progress;
            this.stop = stop;
            this.bundle = owner.clientBundle;
            this.backplaneSettings = owner.backplaneSettings;
            this.settings = owner.settings;
            this.registry = owner.registry;
            this.eventInstance = owner.eventInstance;


            lastUpdate = 0;
            completedCount.set(0);
            this.asset = assetId;
            this.completionHandled = false;
            memoryMonitor = new MemoryMonitor(state.context);
            networkFlag = new AtomicBoolean(false);
            path = "";

            // the extension is kept on the owner so that it outlives this download thread
            if(owner.extension == null) {
                // If loading the keystore fails, both this thread's field and the owner's stay
                // null, so the next thread retries the load.
                try

                {
                    keystoreExtension = new VSInternalExtension(owner.registry.get("root_keystore_dir_path"), state.assetId);
                    owner.extension = keystoreExtension;
                }
                catch (KeyStoreException e)
                {
                    CnCLogger.Log.e("problem loading security for downloader",e);
                }

            }
            else
            {
                keystoreExtension = owner.extension;
            }
        }

        /**
         * Sends a HEAD request for the segment and stores the size from the response as its
         * expected size. It returns -1 on any exception or on a status outside 200 to 299.
         * Exceptions are logged, not thrown.
         */
        private double prefetchSize2(IEngVirtuosoFileSegment segment)
        {
            double ret  = -1;
            HttpURLConnection urlConnection = null;
            try
            {
                URL url = new URL(segment.getRemotePath());

                urlConnection = openConnection(url);
                // set headers from the thread's bundle, the asset and the segment
                setBundleOnConnection(urlConnection, bundle);
                // Headers are applied in order: thread bundle, then asset, then segment. A key set
                // again later replaces the earlier value, so segment headers win.
                setBundleOnConnection(urlConnection, asset.getCustomHeaders());
                setBundleOnConnection(urlConnection,segment.getCustomHeaders());


                urlConnection.setRequestMethod("HEAD");
                urlConnection.connect();

                int statusCode = urlConnection.getResponseCode();
                if((statusCode >= HttpURLConnection.HTTP_OK) && (statusCode < HttpURLConnection.HTTP_MULT_CHOICE))
                {
                    double expected = parseContentRangeSize(urlConnection,true);
                    segment.setExpectedSize(expected);
                    ret = expected;

                }
            }
            catch (Exception e)
            {
                CnCLogger.Log.w("Encountered issue while trying to prefetch size on low segment count asset: " +
                        e.getMessage());
            }
            finally
            {
                // The connection is cleaned up on every path, including failures after it was
                // opened.
                if(urlConnection != null)
                {
                    closeUnusedStream(urlConnection);
                    urlConnection.disconnect();
                }
            }
            return ret;
        }

        /**
         * Cellular usage is added up and passed to the observer at most once every 30 seconds,
         * unless doNow forces it. The method is synchronized on this thread, so pendingCellUsage
         * is read and reset as one step.
         */
        private synchronized void reportQuota(int quota, boolean doNow)
        {
            state.pendingCellUsage += quota;

            // The time since the last update is measured with nanoTime and turned into whole
            // seconds. So 30.9 s counts as 30 and does not yet send.
            if(TimeUnit.NANOSECONDS.toSeconds(System.nanoTime() - state.lastQuotaUpdate) > 30L || doNow)
            {
                state.lastQuotaUpdate = System.nanoTime();
                // The total is taken and reset before the observer is checked. If the observer is
                // null, that usage is dropped, not kept for later.
                final int usage = state.pendingCellUsage;
                state.pendingCellUsage = 0;
                final IDownloaderObserver target = state.observer;
                if(target == null)
                {
                    CnCLogger.Log.w("Cannot send a quota update, observer removed!");
                    return;
                }
                // The observer is called on a new thread, so the download thread never waits on
                // it. Each update starts its own thread.
                Thread t = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Bundle cellbundle = new Bundle();
                        cellbundle.putInt("bearer", 2);
                        cellbundle.putInt("bearer_action", 1);
                        cellbundle.putInt("bearer_data_usage", usage);
                        CnCLogger logger = CnCLogger.Log;
                        if(logger.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                        {
                            logger.d("Sending cell quota update: "+usage);
                        }
                        target.quotaUpdate(owner, cellbundle);
                    }
                });
                t.start();
            }
        }

        /**
         * Acts on the stored kill codes once the download thread ends. Nothing is done when the
         * thread is flushing or the status is 517, and in that case killCodes is not cleared.
         */
        private void handleKillCodes(int statusCode,DownloaderImpl downloaderImpl)
        {
            CnCLogger logger = CnCLogger.Log;
            if(logger.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
            {
                logger.d("c[ "+state.downloaderId+"] ++ handleKillCodes");
            }
            if(state.flushing || statusCode == 517)
            {
                return;
            }

            if(logger.shouldLog(CommonUtil.CnCLogLevel.INFO))
            {
                logger.i("c[ "+state.downloaderId+"] handleKillCodes:  size -> "+killCodes.size());
            }
            // If the first entry equals the status being handled, it is removed before the loop.
            // The one exception is a lone 0 entry with status 0, which is kept so the resume check
            // still runs.
            if(!killCodes.isEmpty() && killCodes.get(0) == statusCode )
            {
                // skip the first entry when it is the code being handled,
                // unless it is the only entry and both it and the code are 0
                boolean dontremove = (killCodes.size() == 1) && (statusCode == 0) && (killCodes.get(0) == 0);
                if(!dontremove)
                {
                    killCodes.remove(0);
                }
            }


            for(int s : killCodes)
            {

                if (logger.shouldLog(CommonUtil.CnCLogLevel.INFO))
                {
                    logger.i("c[ " + state.downloaderId + "] handlecode:  " + s);
                }

                switch (s)
                {
                    // Code 0 resumes a paused downloader. If the downloader is not paused, this
                    // code does nothing.
                    case 0:
                        if(downloaderImpl.isPaused())
                        {
                            downloaderImpl.Resume();
                            if (logger.shouldLog(CommonUtil.CnCLogLevel.INFO))
                            {
                                logger.i("c[ " + state.downloaderId + "] requesting resume");
                            }

                        }else
                        {
                            if (logger.shouldLog(CommonUtil.CnCLogLevel.INFO))
                            {
                                logger.i("c[ "+state.downloaderId+"] kill code on complete, do nothing");
                            }

                        }
                        break;
                    case 2:
                    {
                        if(logger.shouldLog(CommonUtil.CnCLogLevel.INFO))
                        {
                            logger.i("c[ "+state.downloaderId+"] setting paused state");
                        }
                        downloaderImpl.setStatus(2);
                    }
                    break;
                    case 515:
                    case 16:
                    case 17:
                    {
                        // Codes 515, 16 and 17 report a removal (update 16) only when the asset
                        // manager still knows the asset. A 515 is reported as failure reason 16,
                        // with INTERNAL_FILE_REMOVED_REMOTE set.
                        if(state.assetManager.get(asset.getId()) !=null)
                        {
                            if(logger.shouldLog(CommonUtil.CnCLogLevel.INFO))
                            {
                                logger.i("c[ "+state.downloaderId+"] download thread completed remove requested");
                            }

                            Bundle b = new Bundle();
                            // For 17, the asset is marked not pending with status 11 and saved
                            // through the observer before the removal update is sent.
                            if(s == 17)
                            {
                                asset.setPending(false);
                                asset.setDownloadStatus(11);
                                // save the state
                                Bundle stateBundle = new Bundle();
                                stateBundle.putParcelable("virtuoso_file", asset);
                                observer.saveFileState(downloaderImpl, stateBundle, true);
                            }
                            b.putParcelable("virtuoso_file", asset);
                            b.putInt("failure_reason", (s == 515) ? 16 : s);
                            if(s == 515)
                            {
                                b.putBoolean("INTERNAL_FILE_REMOVED_REMOTE",true);
                            }
                            observer.downloadUpdate(downloaderImpl, 16, b);

                        }else
                        {
                            if(logger.shouldLog(CommonUtil.CnCLogLevel.INFO))
                            {
                                logger.i("c[ "+state.downloaderId+"] download thread completed remove requested - file not found");
                            }
                        }
                    }
                    break;
                    case 18:
                    {
                        if(logger.shouldLog(CommonUtil.CnCLogLevel.INFO))
                        {
                            logger.i("c[ "+state.downloaderId+"] setting paused state");
                        }
                        // Code 18 sets status 6, while code 2 above sets status 2.
                        downloaderImpl.setStatus(6);
                    }
                    break;
                    case 15:
                    case 519:
                    {
                        if(logger.shouldLog(CommonUtil.CnCLogLevel.INFO))
                        {
                            logger.i("c[ "+state.downloaderId+"] do nothing");
                        }
                    }
                    break;
                    default:
                    {
                        // An unknown code throws in the middle of the loop, so clear below is
                        // skipped and the remaining codes stay in the list.
                        throw new IllegalArgumentException("Invalid kill code " + s);
                    }
                }
            }

            if(logger.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
            {
                logger.d("c[ "+state.downloaderId+"] handleKillCodes clear");
            }
            killCodes.clear();

        }

        private int retryOnce(int statusCode)
        {
            return mapStatusCode(statusCode, 1);
        }

        /**
         * Events are only recorded for fast play threads. All other threads return here without
         * doing anything.
         */
        private void reportError(long error)
        {
            if(!pelvaRa)
            {
                return;
            }
            IEngVEvent event = InterfaceFactory.virtuosoEvent("download_error",asset.getAssetId(),asset.getUuid());
            // The current size is set as data first. Each case below then adds a text description
            // of the code, and finally the pelvara flag is added.
            event.setData((long)asset.getCurrentSize());

            switch((int)error)
            {
                case 0:
                {
                    event.setData("Download Complete: Downloader("+Long.toString(error)+")");
                    break;
                }
                case 1:
                {
                    event.setData("Blocked Cell: Downloader("+Long.toString(error)+")");
                    break;
                }
                case 2:
                {
                    event.setData("Blocked On Paused Engine: Downloader("+Long.toString(error)+")");
                    break;
                }
                case 3:
                {
                    event.setData("Blocked Battery: Downloader("+Long.toString(error)+")");
                    break;
                }
                case 4:
                {
                    event.setData("Blocked On Headroom: Downloader("+Long.toString(error)+")");
                    break;
                }
                case 5:
                {
                    event.setData("Blocked On Storage: Downloader("+Long.toString(error)+")");
                    break;
                }
                case 6:
                {
                    event.setData("HTTP Error: Downloader("+Long.toString(error)+")");
                    break;
                }
                case 7:
                {
                    event.setData("Network Error: Downloader("+Long.toString(error)+")");
                    break;
                }
                case 8:
                {
                    event.setData("Error On File: Downloader("+Long.toString(error)+")");
                    break;
                }
                case 9:
                {
                    // Code 9 records the path. When the path is empty, it records an "Unknown"
                    // mime description instead.
                    if(path.isEmpty())
                    {
                        event.setData(VirtuosoEvent.constructExtraDataStringForMime("Unknown", "Unknown", new ArrayList<String>()));
                    }
                    else
                    {
                        event.setData(path);
                    }
                    break;
                }
                case 10:
                {
                    event.setData("Invalid Size: Downloader("+Long.toString(error)+")");
                    break;
                }
                case 12:
                {
                    event.setData("Blocked Max Errors: Downloader("+Long.toString(error)+")");
                    break;
                }
                case 14:
                {
                    event.setData("Blocked Unknown: Downloader("+Long.toString(error)+")");
                    break;
                }
                case 23:
                {
                    event.setData("Blocked on External: Downloader("+Long.toString(error)+")");
                    break;
                }
                case 19:
                {
                    event.setData("Blocked On Max Downloads: Downloader("+Long.toString(error)+")");
                    break;
                }
                case 18:
                {
                    event.setData("Blocked Authentication: Downloader("+Long.toString(error)+")");
                    break;
                }
                case 15:
                {
                    event.setData("Asset Priority Change: Downloader("+Long.toString(error)+")");
                    break;
                }
                case 13:
                case 17:
                {
                    event.setData("Asset Expired: Downloader("+Long.toString(error)+")");
                    break;
                }
                case 16:
                {
                    event.setData("Asset Removed: Downloader("+Long.toString(error)+")");
                    break;
                }
                case 512:
                {
                    event.setData("Start Code: Downloader("+Long.toString(error)+")");
                    break;
                }
                case 513:
                {
                    event.setData("HTTP Retry: Downloader("+Long.toString(error)+")");
                    break;
                }
                case 514:
                {
                    event.setData("Asset Sanity Check Failure: Downloader("+Long.toString(error)+")");
                    break;
                }
                case 515:
                {
                    event.setData("Asset Removed Completely: Downloader("+Long.toString(error)+")");
                    break;
                }
                default:
                    break;
            }
            HashMap<String,String> data = new HashMap<>();
            data.put("pelvara",(asset.usesPelvaRa())?"1":"0");
            event.setData(data);
            eventInstance.addEvent(event);

        }

        /**
         * Builds a connection with the SSL factory from getSslSocketFactory for HTTPS, the timeouts
         * from DownloadSpec, and the request headers.
         */
        private HttpURLConnection openConnection(URL url) throws IOException
        {
            HttpURLConnection urlConnection = CommonUtil.getConnection(url);                    /* check if protocol is https if so set socket factory */
            if ( urlConnection instanceof HttpsURLConnection )
            {
                HttpsURLConnection httpsConnection = (HttpsURLConnection) urlConnection;
                SSLSocketFactory factory;
                factory = getSslSocketFactory();

                httpsConnection.setSSLSocketFactory(factory);
            }
            urlConnection.setConnectTimeout(DownloadSpec.Instance().getSocketTimeout());
            urlConnection.setReadTimeout(DownloadSpec.Instance().getConnectionReadTimeout());
            applyRequestHeaders(urlConnection);

            return urlConnection;
        }

        protected void setHeader(HttpURLConnection connection, String key, String value)
        {
            connection.setRequestProperty(key,value);
        }

        /**
         * Runs downloadFile3 repeatedly until it returns a status, a retry limit is hit, or abort
         * is set. Status codes from downloadFile3 come back unchanged, apart from the retries
         * described below. Exceptions are turned into status codes: 7 for network, 5 for storage,
         * 8 for file access, 25 for a missing or unreadable file, and 519 for an aborted I/O. With
         * MAX_DOWNLOAD_ERRORS at 3, the method stops looping after three counted errors or three
         * socket timeouts. It then returns 518 in place of 7.
         */
        private int downloadWithRetries(int ff, AtomicBoolean abort) throws Exception {
            CnCLogger logger = CnCLogger.Log;
            int statusCode;
            // errors counts failures charged against MAX_DOWNLOAD_ERRORS. disconnect counts only
            // socket timeouts, and has its own limit of the same size.
            int errors = 0;
            int disconnect = 0;
            boolean retry = false;
            while (true)
            {
                // Taken before every attempt so a failed attempt can measure how many bytes it
                // added, as currentRead.
                double initialSize = asset.getCurrentSize();
                // failed: an exception interrupted the attempt; canRetry: another attempt is allowed
                boolean failed;
                boolean canRetry;
                try
                {
                    statusCode = downloadFile3((IEngVFile) asset, ff, abort);
                    // A 513 result gets one immediate extra attempt. retry is never reset, so this
                    // happens at most once per call, not once per pass of the outer loop.
                    if ((513 == statusCode) && (!retry))
                    {
                        retry=true;
                        statusCode = downloadFile3((IEngVFile) asset, ff, abort);
                        retry=true;
                    }
                    // Statuses 6, 9 and 10 are retried in place. retries starts at 1, so with a
                    // limit of 3 there are at most two more calls. A 513 that appears during these
                    // calls keeps the loop going, but only while the limit allows.
                    if ((10 == statusCode) || (9 == statusCode) || (6 == statusCode))
                    {
                        int retries = 1;
                        while (((10 == statusCode) || (9 == statusCode) ||
                                (513 == statusCode) || (6 == statusCode))
                                && (retries < (int) DownloaderImpl.MAX_DOWNLOAD_ERRORS))
                        {
                            if(logger.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                            {
                                logger.d("received a http error or file size error retry attempt " + retries);
                            }
                            statusCode = downloadFile3((IEngVFile) asset, ff, abort);
                            retries++;
                        }
                    }
                    // An attempt that returns normally clears the error counter on progress, and
                    // the loop then ends below because failed is false.
                    this.progress.count = 0;
                    failed = false;
                    canRetry = false;
                }
                // retry network exceptions up to the error limit
                catch (UnknownHostException e  )
                {
                    logger.w("Received unknown host excpetion: " + e.getMessage());
                    // The unknown host is recorded with the wifi monitor before the retry decision
                    // is made.
                    LocalWifiMonitor.recordUnknownHost();
                    errors++;
                    double currentRead = asset.getCurrentSize() - initialSize;
                    // progress.totalBytes is overwritten with the bytes read by this attempt
                    // alone, not added to.
                    progress.totalBytes = (long) currentRead;
                    statusCode = 7;
                    failed = true;
                    // A failed attempt may also be retried when it wrote some bytes. Even so, the
                    // errors limit check below ends the loop first once errors reaches 3.
                    canRetry = errors < (int) DownloaderImpl.MAX_DOWNLOAD_ERRORS || CommonUtil.DoubleCompare.greaterThan(currentRead, 0.0);
                }
                catch (SocketTimeoutException e) {
                    // Timeouts do not raise errors. Three timeouts in a row end the loop through
                    // the disconnect check, even when errors is still 0.
                    disconnect++;
                    statusCode = 7;
                    failed = true;
                    canRetry = disconnect < (int) DownloaderImpl.MAX_DOWNLOAD_ERRORS;

                } catch (FileNotFoundException e) {
                    // file may have been deleted
                    failed = true;

                    ExternalStorageInfo info = ExternalStorageInfo.getInstance();
                    info.update();
                    // With less than 8 KB free on mounted storage, the result is status 5.
                    // canRetry is always false on this path, because 0.0 is never greater than
                    // 0.0.
                    if(info.isMounted() && info.getBytesFree() < 8192.0)
                    {
                        canRetry = CommonUtil.DoubleCompare.greaterThan(0.0, 0.0);
                        statusCode = 5;
                    }
                    else
                    {
                        // Any exception while checking the file leaves fileOk false, and the
                        // result is status 25 with no retry.
                        boolean fileOk = false;
                        try
                        {
                            File f = new File(((IEngVFile) asset).getFilePath());
                            if(f.exists())
                            {
                                fileOk = f.canRead() && f.canWrite();
                            }
                        }catch(Exception ignored)
                        {
                            // treated as not accessible
                        }
                        if(fileOk)
                        {
                            errors++;
                            canRetry = (errors < (int)DownloaderImpl.MAX_DOWNLOAD_ERRORS) || CommonUtil.DoubleCompare.greaterThan(0.0, 0.0);
                            statusCode = 8;
                        }
                        else
                        {
                            statusCode = 25;
                            canRetry = false;
                        }
                    }
                }
                catch (IOException e)
                {
                    // When abort is set, an I/O failure returns 519 at once. It does not count as
                    // an error and is not retried.
                    if(abort.get())
                    {
                        statusCode = 519;
                        return statusCode;
                    }
                    logger.w("IOException: "+e.getMessage());
                    final String message = e.getMessage();
                    // Errno names in the message pick the status. ENOENT gives 8 (file access) and
                    // ENOSPC gives 5 (storage). Any other message falls back to a free space
                    // check.
                    if(message != null && message.contains("ENOENT"))
                    {
                        logger.w("Blocked on file access: ", e);
                        statusCode = 8;
                    }
                    else if(message != null && message.contains("ENOSPC"))
                    {
                        logger.w("IOException: NO SPACE CHECK 1");
                        statusCode = 5;
                    }
                    else
                    {
                        // check space available
                        try
                        {
                            ExternalStorageInfo info = ExternalStorageInfo.getInstance();
                            info.update();
                            double bytesAvailble = info.getBytesFree();
                            // Below 8192 free bytes the failure counts as out of space (5).
                            // Otherwise it counts as a network error (7). If the free space query
                            // itself throws, the result is treated as 5.
                            if(bytesAvailble < 8192.0)
                            {
                                logger.w("IOException: NO SPACE CHECK 2");
                                statusCode = 5;
                            }
                            else
                            {
                                statusCode = 7;
                            }
                        }catch(Throwable ignored)
                        {
                            statusCode = 5;
                        }
                    }
                    errors++;
                    double currentRead = asset.getCurrentSize() - initialSize;
                    progress.totalBytes=(long)currentRead;

                    boolean partial = CommonUtil.DoubleCompare.greaterThan(currentRead, 0.0);
                    canRetry = (errors < (int) DownloaderImpl.MAX_DOWNLOAD_ERRORS || partial);
                    failed = true;
                }
                catch (Throwable thr)
                {
                    logger.w("Network problem -- unknown error: " + thr.getMessage());
                    // Only this catch-all path, besides the limit exit, raises progress.count.
                    progress.count++;
                    errors++;
                    double currentRead = asset.getCurrentSize() - initialSize;
                    progress.totalBytes=(long)currentRead;
                    boolean partial = CommonUtil.DoubleCompare.greaterThan(currentRead, 0.0);
                    statusCode = 7;
                    failed = true;
                    canRetry = errors < (int) DownloaderImpl.MAX_DOWNLOAD_ERRORS || partial;

                } // END catch (Throwable thr)
                // The limit check comes before the success check. So a failure that hits the third
                // error takes the limit exit below even when canRetry is true.
                if ((errors >= (int)DownloaderImpl.MAX_DOWNLOAD_ERRORS) || (disconnect >= (int)DownloaderImpl.MAX_DOWNLOAD_ERRORS))
                {
                    break;
                }
                if (!failed || !canRetry || abort.get())
                {
                    return statusCode;
                }
            }
            logger.e("c[ "+state.downloaderId+"] No internet connection: connection not usable");
            // The asset status comes from mapErrorCode with the last status code, before 7 is
            // mapped to 518 for the caller.
            asset.setDownloadStatus(mapErrorCode(statusCode, true));

            statusCode = (statusCode == 7) ? 518 : statusCode;
            progress.count++;

            return statusCode;
        }

        private void logHeaders(String name, Set<Map.Entry<String, List<String>>> headers) {
            if (CnCLogger.Log.isLevel(CommonUtil.CnCLogLevel.DEBUG)) {
                StringBuilder sb = new StringBuilder();
                sb.append(name).append(":").append("\r\n");
                for (Map.Entry<String, List<String>> header : headers) {
                    sb.append("\t").append(header.getKey())
                            .append(":[").append("\r\n");
                    for (String value : header.getValue()) {
                        sb.append("\t\t").append(value).append("\r\n");
                    }
                    sb.append("]").append("\r\n");
                }
                CnCLogger.Log.dev(sb.toString());
            }
        }

        private int downloadSegment(IEngVSegmentedFile asset, IEngVirtuosoFileSegment segment, int index, AtomicBoolean abort) {

            int tstatus;
            int startStatus = segment.getDownloadStatus();

            // encryption key segments are only downloaded when the asset asks for its keys
            if (asset.downloadEncryptionKeys() || !segment.isEncryptionSegment()) {

                // The stop reason and done count are read without the monitor that guards isSet,
                // so they reflect whatever stop last wrote.
                if (stop.isSet()) {
                    int reason = stop.reason;
                    int doneCount = stop.doneCount;
                    CnCLogger logger = CnCLogger.Log;
                    if (logger.shouldLog(CommonUtil.CnCLogLevel.INFO)) {
                        logger.i("download fragment (): Download being stopped: " + reason);
                    }
                    control.removeHandlerPermissionCheck();
                    return mapStatusCode(reason, doneCount);
                }
                // checkPermissions is called again to fetch the status, so the logged and returned
                // value comes from a second evaluation.
                if (owner.checkPermissions() != 0) {
                    int pstatus = owner.checkPermissions();
                    CnCLogger logger = CnCLogger.Log;
                    if (logger.shouldLog(CommonUtil.CnCLogLevel.INFO)) {
                        logger.i("Downloads (fragment ) not permitted: " + pstatus);
                    }
                    control.removeHandlerPermissionCheck();
                    return retryOnce(pstatus);
                }
                if (TextUtils.isEmpty(segment.internalFilePath())) {
                    segment.generateFilePath();
                }
                // Status 2 is set before the first attempt. startStatus above keeps the value from
                // before this change.
                segment.setDownloadStatus(2);
                boolean retrying = false;
                boolean throughputRetried = false;
                int networkFailureCount = 0;
                int socketTimoutCount = 0;
                boolean retry;
                do {
                    double startSize = segment.getCurrentSize();
                    if (retrying) {
                        CnCLogger.Log.w("downloadFrag(): Network failure -- trying again for fragment: "
                                + segment.getRemotePath());
                        CnCLogger.Log.w("downloadFrag(): bytes read on the previous attempt: "
                                + progress.totalBytes);
                    }
                    try {
                        tstatus = downloadFragment2(segment, asset, index, abort);
                        // one immediate retry after a throughput drop
                        if (tstatus == 513 && !throughputRetried){
                            throughputRetried = true;
                            tstatus = downloadFragment2(segment, asset, index, abort);
                            throughputRetried = true;
                        }
                        // retry transient failures up to the error limit
                        if (tstatus == 10 || tstatus == 9 || tstatus == 513 || tstatus == 6) {
                            int count = 1;
                            // count starts at 1, so at most MAX_DOWNLOAD_ERRORS - 1 extra calls
                            // are made here; with the limit at 3 that is two. These calls do not
                            // touch networkFailureCount.
                            while ((tstatus == 10 || tstatus == 9 || tstatus == 513 || tstatus == 6)
                                    && count < MAX_DOWNLOAD_ERRORS) {
                                tstatus = downloadFragment2(segment, asset, index, abort);
                                count++;
                            }
                        }
                        // Reaching here means downloadFragment2 returned without throwing, so the
                        // outer do-while ends whatever status it returned.
                        retrying = false;
                        retry = false;
                    } catch (UnknownHostException t) {
                        CnCLogger.Log.w(
                                "Network unavailable -- Received unknown host exception: "
                                        + t.getMessage());
                        LocalWifiMonitor.recordUnknownHost();
                        networkFailureCount++;
                        // startSize is reused to hold the growth during this attempt: current size
                        // minus the size recorded at the top of the loop.
                        startSize = segment.getCurrentSize() - startSize;
                        // The network is abandoned only when the error limit is reached and this
                        // attempt added no bytes. With MAX_DOWNLOAD_ERRORS = 3, a third failure
                        // that still grew the file by 100 bytes keeps retrying.
                        retry = !(networkFailureCount >= MAX_DOWNLOAD_ERRORS
                                && !CommonUtil.DoubleCompare.greaterThan(startSize, 0.0));
                        tstatus = 7;
                        retrying = true;
                    } catch (SocketTimeoutException e) {
                        CnCLogger logger = CnCLogger.Log;
                        if (logger.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                            logger.dev("Socket timeout on: " + segment.getId() + " with count: " + socketTimoutCount);
                        }
                        ++socketTimoutCount;
                        // Timeouts are counted separately from other network failures and never
                        // take progress into account. Three timeouts in a row stop the loop no
                        // matter how many bytes arrived.
                        retry = socketTimoutCount < MAX_DOWNLOAD_ERRORS;
                        tstatus = 7;
                        retrying = true;
                    } catch (FileNotFoundException t) {
                        ExternalStorageInfo extInfo = ExternalStorageInfo.getInstance();
                        extInfo.update();
                        // Fewer than 8192 free bytes on mounted storage is treated as out of space
                        // (status 5). The comparison of 0.0 against 0.0 is always false, so that
                        // case never retries.
                        if (extInfo.isMounted() && extInfo.getBytesFree() < 8192.0) {
                            retry = CommonUtil.DoubleCompare.greaterThan(0.0, 0.0);
                            tstatus = 5;
                        } else {
                            boolean dirOk;
                            try {
                                File f = new File(asset.getLocalBaseDir());
                                dirOk = f.exists() && f.canRead() && f.canWrite();
                            } catch (Exception ex) {
                                dirOk = false;
                            }
                            // If the base directory can be read and written, the missing file
                            // counts as a network failure and is retried. Otherwise status 25 ends
                            // the loop.
                            if (dirOk) {
                                ++networkFailureCount;
                                retry = networkFailureCount < MAX_DOWNLOAD_ERRORS
                                        || CommonUtil.DoubleCompare.greaterThan(0.0, 0.0);
                                tstatus = 8;
                            } else {
                                tstatus = 25;
                                retry = false;
                            }
                        }
                        retrying = true;
                    } catch (IOException e) {
                        // An IOException that happens after the abort flag is set is reported as
                        // 519 and is never retried or counted.
                        if (abort.get()) {
                            tstatus = 519;
                            retrying = false;
                            retry = false;
                        } else {
                            CnCLogger.Log.w("downloadFrag(): IOException: " + e.getMessage());
                            String msg = e.getMessage();
                            // The IOException message text is checked for "ENOENT" and "ENOSPC"
                            // before storage is re-measured. A null message falls through to the
                            // free-space check.
                            if (msg != null && msg.contains("ENOENT")) {
                                CnCLogger.Log.w("Blocked on file access: ", e);
                                tstatus = 8;
                            } else if (msg != null && msg.contains("ENOSPC")) {
                                CnCLogger.Log.w("downloadFrag(): IOException: NO SPACE CHECK 1");
                                tstatus = 5;
                            } else {
                                try {
                                    ExternalStorageInfo extInfo = ExternalStorageInfo
                                            .getInstance();
                                    extInfo.update();
                                    if (!(extInfo.getBytesFree() < 8192.0)) {
                                        tstatus = 7;
                                    } else {
                                        CnCLogger.Log.w("downloadFrag(): IOException: NO SPACE CHECK 2");
                                        tstatus = 5;
                                    }
                                } catch (Throwable t2) {
                                    tstatus = 5;
                                }
                            }
                            ++networkFailureCount;
                            retry = networkFailureCount < MAX_DOWNLOAD_ERRORS
                                    || CommonUtil.DoubleCompare.greaterThan(0.0, 0.0);
                            retrying = true;
                        }
                    } catch (Throwable t) {
                        CnCLogger.Log.w("Network problem -- unknown error: "
                                + t.getMessage());
                        ++networkFailureCount;
                        // Same rule as the unknown-host case: progress made during the failed
                        // attempt keeps the retry going past the error limit.
                        startSize = segment.getCurrentSize() - startSize;
                        retry = !(networkFailureCount >= MAX_DOWNLOAD_ERRORS
                                && !CommonUtil.DoubleCompare.greaterThan(startSize, 0.0));
                        tstatus = 7;
                        retrying = true;
                    }

                    // Once either failure counter reaches MAX_DOWNLOAD_ERRORS, the segment status
                    // is written and an update message is sent on every pass, not only on the
                    // last. Any tstatus other than 7 ends the method at once, skipping
                    // markComplete and the final update.
                    if (networkFailureCount >= MAX_DOWNLOAD_ERRORS || socketTimoutCount >= MAX_DOWNLOAD_ERRORS) {
                        CnCLogger.Log.e("c[ " + state.assetId + "] No internet connection: connection not usable");
                        segment.setDownloadStatus(mapErrorCode(tstatus, true));
                        owner.addSegmentUpdateMessage(asset, segment, this);
                        if (tstatus != 7) {
                            return tstatus;
                        }
                        // the segment had already failed on the network before this attempt
                        if (startStatus == 7) {
                            return 518;
                        }
                    }
                } while (retrying && retry && !abort.get());
            } else {
                segment.setExpectedSize(0.0);
                segment.setCurrentSize(0.0);
                segment.setContentLength(0.0);
                tstatus = 0;
            }

            if (tstatus == 0) {
                segment.markComplete();
            } else {
                segment.setDownloadStatus(mapErrorCode(tstatus, true));
            }

            // delete file if nothing was received
            if (segment.getDownloadStatus() == 5 && segment.getCurrentSize() <= 0.0) {
                segment.setFilePath(null);
            }

            if (tstatus == 0) {
                // A size mismatch is only logged. The segment still goes through the completion
                // path.
                if (!owner.isSegmentComplete(segment)) {
                    CnCLogger.Log.w("Fragment marked complete wrong size");
                }
                owner.enqueueSegmentComplete(asset, segment, this);
            } else {
                owner.addSegmentUpdateMessage(asset, segment, this);
            }

            return tstatus;
        }

        private void downloadSegments(IEngVSegmentedFile asset, int remaining, CountDownLatch latch)
                throws IOException {
            int count = asset.getTotalSegments();
            int videoSegmentCount = asset.getTotalVideoSegments();

            CnCLogger logger = CnCLogger.Log;
            if (logger.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                logger.d("Segmented asset has segment count of:  " + count);
            }
            // small assets get their segment sizes fetched up front
            if (count < 8 || videoSegmentCount < 8 && videoSegmentCount > 0 || asset.getType() == 10) {
                // Segments are set to status 2 during prefetch only in the small-count and type-10
                // cases, not when only the video count is small.
                boolean markDownloading = count < 8 || asset.getType() == 10;
                ISegmentQueryResult mbcs = null;
                try {
                    mbcs = asset.queryDownloadSegments(state.context);
                    while (mbcs.hasNext()) {
                        ISegment seg = mbcs.next();
                        if (seg == null) {
                            break;
                        }
                        if (seg instanceof IEngVirtuosoFileSegment) {
                            IEngVirtuosoFileSegment vfs = (IEngVirtuosoFileSegment)seg;
                            if (markDownloading) {
                                vfs.setDownloadStatus(2);
                            }
                            prefetchSize(vfs);
                        }
                    }
                } catch (Exception e) {
                    CnCLogger.Log.w("Encountered issue while iterating segments in low segment count asset to prefetch sizes: " + e.getMessage());
                } finally {
                    if (mbcs != null) {
                        mbcs.close();
                    }
                }
            }

            // set up a dispatcher to dispatch group sizes and wait for all to complete.
            if (count >= 8 && asset.getType() != 10) {
                SegmentDownloader ds = new SegmentDownloader(asset, remaining, latch);
                ds.start();
            } else {
                asset.initDownloadSegmentProvider();
                downloading=true;
                counter.set(0);
                AtomicBoolean abort = new AtomicBoolean(false);
                try {

                    while (true) {
                        IEngVirtuosoFileSegment seg = asset
                                .getNextDownloadSegment(CommonUtil.getContext());
                        if (seg == null) {
                            break;
                        }
                        int segmentStatus = 0;
                        // The same segment is downloaded again while it keeps returning 516
                        // (logged as THROUGHPUT_DROP).
                        do {
                            if (segmentStatus == 516) {
                                CnCLogger segmentLogger = CnCLogger.Log;
                                if (segmentLogger.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                                    segmentLogger.d("fragment download returned THROUGHPUT_DROP");
                                }
                            }
                            segmentStatus = downloadSegment(asset, seg, remaining, abort);
                            CnCLogger segmentLogger = CnCLogger.Log;
                            if (segmentLogger.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                                segmentLogger.d("fragment download returned  mstatus: " + counter.get() + " fstatus: " + segmentStatus);
                            }

                            // A set abortFlag replaces the result with cellQuotaBoundary. That
                            // field is an Integer and is unboxed here, so it must be set before
                            // the flag is raised.
                            if (abortFlag.get()) {
                                segmentStatus = cellQuotaBoundary;
                            }
                        } while (segmentStatus == 516);

                        counter.set(segmentStatus);
                        if (segmentStatus == 0) {
                            asset.setStatusCode(seg.getLastStatusCode());
                        } else {
                            // The first non-zero result stops the whole sequence. The remaining
                            // segments are left for a later run.
                            abort.compareAndSet(false, true);
                            break;
                        }
                    }
                    progress.count = 0;
                } catch (Exception t) {
                    CnCLogger.Log.e("exception on fragment ", t);
                } finally {
                    CnCLogger finishLogger = CnCLogger.Log;
                    if (finishLogger.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                        finishLogger.d("worker finished with abort " + abort.get() + " mstatus: " + counter.get());
                    }
                    if (finishLogger.shouldLog(CommonUtil.CnCLogLevel.VERBOSE)) {
                        finishLogger.v("Signalling complete");
                    }
                    // The latch is counted down in finally, so a waiter is released even when the
                    // loop throws.
                    latch.countDown();

                }
            }
        }

        private void prefetchSize(IEngVirtuosoFileSegment segment) {

            // Only segments with no known size are probed, and key segments are never probed.
            if (!(segment.getExpectedSize() > 0.0) && !segment.isEncryptionSegment()) {

                HttpURLConnection http = null;
                try {
                    URL aURL = new URL(segment.getRemotePath());
                    http = openConnection(aURL);
                    applyHeaders(http, bundle);
                    applyHeaders(http, asset.getCustomHeaders());
                    applyHeaders(http, segment.getCustomHeaders());
                    // Requesting bytes 0-1 keeps the probe to two bytes. A 206 reply gives the
                    // full size through Content-Range, while a 200 reply means the server ignored
                    // the range and Content-Length is the full size.
                    setHeader(http, "Range", "bytes=0-1");
                    http.connect();

                    int code = http.getResponseCode();
                    double size;
                    if (code == HttpURLConnection.HTTP_PARTIAL) {
                        size = parseContentLength(http, false);
                        segment.setExpectedSize(size);
                    } else if (code == HttpURLConnection.HTTP_OK) {
                        size = parseContentLength(http, true);
                        segment.setExpectedSize(size);
                    } else {
                        size = prefetchSize2(segment);
                    }

                    // An update is sent only for a non-negative size. A probe that fell through to
                    // prefetchSize2 and produced a negative value leaves the segment unchanged.
                    if (size >= 0.0) {
                        owner.addSegmentUpdateMessage((IEngVSegmentedFile) asset, segment, this);
                    }

                } catch (Exception e) {
                    CnCLogger.Log.w("Encountered issue while trying to prefetch size on low segment count asset: " + e.getMessage());
                } finally {
                    if (http != null) {
                        closeUnusedStream(http);
                        http.disconnect();
                    }
                }
            }

        }

        private void notifySegmentDone(IEngVSegmentedFile asset, IEngVirtuosoFileSegment segment) {
            this.owner.enqueueSegmentedAssetUpdate(asset, segment, this);
        }

        private void applyHeaders(HttpURLConnection http, Bundle headers) {
            addRequestHeaders(http, headers);
        }

        /**
         * Sets every entry of the bundle as a request header (the name prefetch and the header
         * helpers use for applyBundleHeaders).
         */
        private void addRequestHeaders(HttpURLConnection http, Bundle headers) {
            applyBundleHeaders(http, headers);
        }

        private void setBundleOnConnection(HttpURLConnection http, Bundle headers) {
            applyBundleHeaders(http, headers);
        }

        /**
         * Size from the response headers, as parseContentLength: the Content-Length, or with
         * useContentLength false the total after the slash of Content-Range.
         */
        private double parseContentRangeSize(HttpURLConnection connection, boolean useContentLength) {
            return parseContentLength(connection, useContentLength);
        }

        /**
         * The return value is 0 when the connection is null or neither header is usable. A
         * non-numeric Content-Length throws NumberFormatException out of this method, but a bad
         * Content-Range total falls back to 0.
         */
        private long parseContentLength(URLConnection connection, boolean useContentLength) {
            if (connection == null) {
                return 0L;
            }
            String contentLength = connection.getHeaderField("Content-Length");
            String contentRange = connection.getHeaderField("Content-Range");
            long length = !TextUtils.isEmpty(contentLength) ? Long.parseLong(contentLength.trim()) : 0L;
            long total;
            if (!TextUtils.isEmpty(contentRange)) {
                String[] parts = contentRange.split("/");
                if (parts.length == 2) {
                    String value = parts[1];
                    try {
                        total = Long.parseLong(value.trim());
                    } catch (NumberFormatException e) {
                        total = 0L;
                    }
                } else {
                    total = 0L;
                }
            } else {
                total = 0L;
            }
            // a partial response carries the full size after the slash of Content-Range
            if (!useContentLength && total > 0L) {
                return total;
            }
            return length;
        }

        private String prepareRemotePath(IEngVirtuosoFileSegment segment, IEngVSegmentedFile file) {
            String remotePath = segment.getRemotePath();
            // The observer may rewrite the URL. Its result is also saved on the segment, so later
            // calls start from the rewritten path.
            if (state.urlObserver != null) {
                String prepared = null;
                try {
                    prepared = segment.isEncryptionSegment()
                            ? state.urlObserver.prepareEncryptionKeyURL(remotePath, segment, file)
                            : state.urlObserver.prepareSegmentURL(remotePath, segment, file);
                } catch (Exception e) {
                    CnCLogger.Log.w("Client exception caught while trying to prepare URLs with observer");
                }
                // A null or empty result, including one left by an observer exception, keeps the
                // original remote path.
                if (!TextUtils.isEmpty(prepared)) {
                    segment.setRemotePath(prepared);
                    remotePath = prepared;
                }
            }
            return remotePath;
        }

		private int downloadFragment2( IEngVirtuosoFileSegment f, IEngVSegmentedFile parent, int bufferSize, AtomicBoolean stopState) throws Exception
		{
			final String url = prepareRemotePath(f, parent);
			CnCLogger logger = CnCLogger.Log;
	        if (logger.shouldLog(CommonUtil.CnCLogLevel.INFO))
	        	logger.i("c[ " + state.assetId + "] downloadFragment(HLS): [parent: " + f.getParentUuid() + ", id: " + f.getId()+"] url -> " + url);
	        int ret;
			//Open the output file
			File outputFile = new File(f.internalFilePath());
	
			// Take and release an exclusive lock on the output file before writing to it
			{
				// The lock is taken and released at once, so this only waits until no other holder
				// has the file locked; opening in append mode also creates the file without
				// truncating it.
				FileOutputStream temp = null;
				FileLock lock = null;
				try
				{
				temp = new FileOutputStream(outputFile, true);
				lock = temp.getChannel().lock();
				lock.release();
				}
				finally
				{
					if (temp != null)
						temp.close();
				}
			}
			
	        if (logger.shouldLog(CommonUtil.CnCLogLevel.INFO))
	        	logger.i("c[ " + state.assetId + "] downloadFragment(HLS): [parent: " + f.getParentUuid() + ", id: " + f.getId()+"] path -> " + outputFile.getAbsolutePath());
			//Download the file
			HttpURLConnection  urlConnection = null;
			InputStream input = null;
			try {
	            final URL u = new URL(url);
	            urlConnection = openConnection(u);
	        	applyHeaders(urlConnection, bundle);
	        	applyHeaders(urlConnection, asset.getCustomHeaders());
	        	applyHeaders(urlConnection, f.getCustomHeaders());
	        	
	        	//handles resume
	        	long fileSizeStart = CommonUtil.FileHelpers.getFileSize(outputFile);
	        	
	        	if (logger.shouldLog(CommonUtil.CnCLogLevel.VERBOSE))
	        	{
	        		logger.v("c[ " + state.assetId + "] " + "[parent: " + f.getParentUuid() + ", id: " + f.getId()+"]"+ " current length of file: " + fileSizeStart);
	        	}

        		if(fileSizeStart > 0)
	        	{
					// A file already at the expected size skips the download below and returns 0,
					// unless it is a fast play segment on its second pass.
					if (fileSizeStart != f.getExpectedSize())
	        		{
	            		if (f.isEncryptionSegment())
	            		{
	            			//a partial encrypted segment cannot be resumed, start over
	            			boolean deleted = outputFile.delete();
	            			
        					logger.w("[parent: " + f.getParentUuid() + ", id: " + f.getId()+"] partial encrypted file was deleted: " + deleted);
	            			
	            			//make extra special sure values are zeroed
	            			f.setCurrentSize(0);
	            			f.setContentLength(-1);
	            			f.setExpectedSize(-1);
	            			fileSizeStart = 0;
	            		}
	            		else
	            		{
	            			//resume the partial file
		        			f.setCurrentSize(fileSizeStart);
	              	    
                			// Resumes from the current file length; the file is opened in append
                			// mode, so the server must return only the missing bytes.
                			String rangeString = "bytes=" + outputFile.length()+ "-";
        					if (logger.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
        						logger.d("c[ " + state.assetId + "] " + "[parent: " + f.getParentUuid() + ", id: " + f.getId()+"]" + " requesting range: " + rangeString);
                    		setHeader(urlConnection, "Range", rangeString);
	            		}
	        		}
	        		else if (pelvaRa && f.isPelvaRa())
	        		{
	        			//second pass on a fast play segment, request the rest
	        			f.setCurrentSize(fileSizeStart);
	              	    	
	            		String rangeString = "bytes=" + outputFile.length()+ "-";
	            		if (logger.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
	            			logger.d("c[ " + state.assetId + "] previous pelvara " + "[parent: " + f.getParentUuid() + ", id: " + f.getId()+"]" + " requesting range: " + rangeString);
	        			setHeader(urlConnection, "Range", rangeString);
	        		}
	        		else
	        		{
	            		logger.w("c[ " + state.assetId + "] File " + "[parent: " + f.getParentUuid() + ", id: " + f.getId()+"]" + " already full downloaded: " + outputFile.getName());
	        			f.setCurrentSize(fileSizeStart);
	            		return 0;
	        		}
                }
                else if (pelvaRa == false && f.hasPelvaRaExpectedSize())
                {
                	//request only the fast play part
               		String rangeString = "bytes=0-" + (long)f.getExpectedSize();
    				if (logger.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
    					logger.d("c[ " + state.assetId + "] " + "Pelvara" + " [parent: " + f.getParentUuid() + ", id: " + f.getId()+"]" + " requesting range: " + rangeString);
                	
                	setHeader(urlConnection, "Range", rangeString);
                }
                else
                {
                	logger.dev("c[ " + state.assetId + "] " + "[parent: " + f.getParentUuid() + ", id: " + f.getId()+"]" + " no range request");
                }

	            logHeaders("Request Properties", urlConnection.getRequestProperties().entrySet());
	            // Checked after the request is built but before connecting, so a cancel returns
	            // 519 without opening a network connection.
	            if (stopState.get())
	            {
	                // break here if we are cancelling
	                ret = 519;
					return ret;
	            }

                // Starts at 403 so an SSL protocol failure during connect is reported as forbidden
                // rather than propagating.
                int serverResponse = 403;
                try
                {
	            	urlConnection.connect();
	            	logHeaders("[parent: " + f.getParentUuid() + ", id: " + f.getId()+"] Response Properties", urlConnection.getHeaderFields().entrySet());
	            	serverResponse = urlConnection.getResponseCode();
                }
                catch(SSLProtocolException sslPE) {
                	// treated as a forbidden response
                }
                
                if (logger.shouldLog(CommonUtil.CnCLogLevel.INFO))
                	logger.i("[parent: " + f.getParentUuid() + ", id: " + f.getId()+"]"+ " Http response for download: " + serverResponse);

                f.setStatusCode(serverResponse);
                // Any 5xx returns 6 at once, before the body is read.
                if(serverResponse >= 500) {
                	logger.w("c[ " + state.assetId + "] " + "[parent: " + f.getParentUuid() + ", id: " + f.getId()+"]" + " HTTP Server error: " + Integer.toString(serverResponse));
                    ret = 6;
                    return ret;
                }

	            // positive range request response or full data OK
                else if(serverResponse>=200 && serverResponse<300) 
                {
					final String mimeType = urlConnection.getContentType();
					
		            if (!isMimeAccepted(f,  asset, mimeType)) 
		            {
		                ret = 9;
			            return ret;
		            } 
		            else 
		            {
		            	f.setMimeType(mimeType);
		            }
	            	
		        	if (logger.shouldLog(CommonUtil.CnCLogLevel.VERBOSE))
		        	{
		        		logger.v("c[ " + state.assetId + "] " + "[parent: " + f.getParentUuid() + ", id: " + f.getId()+"]"+ " Getting size for testing or setting " +
		        				" current length of file: " + CommonUtil.FileHelpers.getFileSize(outputFile) + " file report: " + outputFile.length());
		        	}

					// Encrypted segments always take the unknown-length path below, so the
					// server's length becomes the expected size.
					if (f.isEncryptionSegment())
					{
						//for encrypted fragments the expected size is always unknown
						f.setExpectedSize(-1);
					}
					
					double expectedLength = f.getExpectedSize();
					boolean lengthChange = false;
					//bytes already on disk that count as downloaded before this request
					long bytesBefore = fileSizeStart;
					//-1 is unknown length so default is download as much as you can, try to get content length.
					double fileLength = parseContentLength(urlConnection, false);
					if (expectedLength > -1)
					{
						if (fileSizeStart <= 0)
						{
							f.setCurrentSize(0);
							f.setContentLength(-1);
						}
						else if (serverResponse == 206)
						{ //partial content, compare the resumed length with the content length
							// For a 206 the content length covers only the remaining bytes, so the
							// bytes on disk are added back; e.g. 400 on disk plus 600 sent gives
							// 1000, which must match the full length or the length is treated as
							// unknown (-1).
							double resumedLen = (double) parseContentLength(urlConnection, true) + fileSizeStart;
							if (!CommonUtil.DoubleCompare.equals(resumedLen, fileLength))
							{
								fileLength = -1;
							}
						}
						else
						{
							// Any 2xx other than 206 on a resumed request means the server sent
							// the whole body, so the partial file is removed to avoid appending a
							// full copy after it.
							if (logger.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
								logger.d("Range request not supported, deleting partial file");
							
							if (!outputFile.exists())
							{
								f.setCurrentSize(0);
								bytesBefore = 0;
							}
							else if (outputFile.delete())
							{
								f.setCurrentSize(0);
								bytesBefore = 0;
							}
			        		else
			        		{
			        			logger.w("Could not delete file when range request returned " + serverResponse);
			        		}
						}
						
						// A zero reported length clears both known sizes, leaving the length
						// unknown for this download.
						if (CommonUtil.DoubleCompare.equals(fileLength, 0))
						{
							//server reports no size, reset the known sizes
							f.setContentLength(-1);
							f.setExpectedSize(-1);
						}
						else if (pelvaRa && fileLength != expectedLength)
						{
							if (outputFile.exists())
							{
								if (logger.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
									logger.d("downloadFragment: Resetting download and deleting fragment on reported size mismatch with expected");
								if (!outputFile.delete())
								{
									logger.w("Could not delete file when reported size fails to match previously expected");
								}
							}
							f.setCurrentSize(0);
            				logger.w("[parent: " + f.getParentUuid() + ", id: " + f.getId()+"]" + " On error BLOCKED_ERROR_SIZE reported: " 
		        					+ (long)fileLength + " , expected: " + (long)expectedLength);
							return 10;
						}
					}
					else if (CommonUtil.DoubleCompare.greaterThan(fileLength, 0))
					{
						f.setExpectedSize(fileLength);
						lengthChange = true;
					}

					// The content length is set only when not yet known (zero or negative);
					// outside fast play it is capped at the fast play expected size.
					if (CommonUtil.DoubleCompare.lessThan(f.getContentLength(), 0) || CommonUtil.DoubleCompare.equals(f.getContentLength(), 0))
					{
						//outside fast play, do not go beyond the fast play expected size
						if (pelvaRa == false && f.hasPelvaRaExpectedSize())
						{
							if (CommonUtil.DoubleCompare.lessThan(fileLength, f.getExpectedSize()))
							{
								f.setContentLength(fileLength);
							}
							else
							{
								f.setContentLength(f.getExpectedSize());
							}
						}
						else
						{
							f.setContentLength(fileLength);
						}
						lengthChange = true;
						if (logger.shouldLog(CommonUtil.CnCLogLevel.INFO))
							logger.i("[parent: " + f.getParentUuid() + ", id: " + f.getId()+"]" +" Setting content length: contentLength = " + f.getContentLength());

					}

					// Size changes are reported to the owner before streaming starts.
					if (lengthChange)
					{
						owner.addSegmentUpdateMessage((IEngVSegmentedFile) asset, f,this);
					}

	            	// save download data to file
	            	input = urlConnection.getInputStream();

            		ret = downloadFile2(input, f , outputFile, f.getExpectedSize() , bufferSize,true, stopState);

                    if (logger.shouldLog(CommonUtil.CnCLogLevel.INFO))
                        logger.i("c[ "+state.assetId+"] " + "[parent: " + f.getParentUuid() + ", id: " + f.getId()+"]"+" DownloadFragment: finished url -> " + url + ", Expected size -> " + f.getExpectedSize() + ", Size -> " + outputFile.length());
	            
	                progress.addBytes(outputFile.length()-bytesBefore);
	                return ret;
	            }
	            else {
		           	logger.w("c[ " + state.assetId + "] " + "[parent: " + f.getParentUuid() + ", id: " + f.getId()+"]" + " HTTP other error: " + Integer.toString(serverResponse));
			           	
	               	// On 416 the file is kept only when its length equals the server's length and
	               	// no expected size was set; then the segment is marked complete and 0 is
	               	// returned, otherwise everything is reset and 513 returned.
	               	if (serverResponse == 416) {/*requested range is not available*/
	               		boolean sizeUpdated = false;
	    	   			if (outputFile.exists()) 
	    	   			{
	    	   				long expected = (long)f.getExpectedSize();
	    	   				long content = (long)f.getContentLength();
	    	   				
	    	   				long error416Length = parseContentLength(urlConnection, false);
	    	   				
	        	        	if (logger.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
	        	        	{
		        	        	logger.d("c[ " + state.assetId + "] " + "[parent: " + f.getParentUuid() + ", id: " + f.getId()+"]" 
			        	        		+ " On error 416 "
		    							+ " current length of file: " + CommonUtil.FileHelpers.getFileSize(outputFile) + " file report: " + outputFile.length());
	        	        	}
        					logger.w("[parent: " + f.getParentUuid() + ", id: " + f.getId()+"]" + " On error 416"
        							+ " reported["+error416Length+"] expected["+expected+"] content["+content+"]");

           					// A 416 with no length falls back to a HEAD request; if that fails the
           					// length stays 0 and the file is discarded.
           					if (error416Length == 0)
           					{
               					logger.w("[parent: " + f.getParentUuid() + ", id: " + f.getId()+"]" + " On error 416"
               							+ " no length reported from server trying head");
	    	   					
	    	   					URL headUrl;
	    	   					HttpURLConnection headConn = null;
	    	   					try
	    	   					{
	    	   						headUrl = new URL(url);
	    	   						headConn = openConnection(headUrl);
	    	   						headConn.setRequestMethod("HEAD");
	    	   						applyHeaders(headConn, bundle);
	    	   						applyHeaders(headConn, asset.getCustomHeaders());
	    	   						applyHeaders(headConn, f.getCustomHeaders());
	    	   						logHeaders("HEAD Request Properties", headConn.getRequestProperties().entrySet());
	    	   		   	            headConn.connect();
	    	   		            	logHeaders("[parent: " + f.getParentUuid() + ", id: " + f.getId()+"] HEAD Response Properties", headConn.getHeaderFields().entrySet());
	    	   		            	error416Length = parseContentLength( headConn, true);
		        					logger.w("[parent: " + f.getParentUuid() + ", id: " + f.getId()+"]" + " On error 416"
		        							+ " head reported["+error416Length+"]");
	    	   					}
	    	   					catch(Exception e)
	    	   					{
	    	   						//the length stays as reported
	    	   					}
	    	   					finally
	    	   					{
	    	   						if (headConn != null)
	    	   						{
	    	   							closeUnusedStream(headConn);
	    	   							headConn.disconnect();
	    	   						}
	    	   					}
           					}
	    	   						
    	   					if (error416Length > 0)
           					{
	    	   					if (fileSizeStart == error416Length)
	    	   					{
	    	   						if (expected < 0)
	    	   						{
	        							CnCLogger.Log.w("[parent: " + f.getParentUuid() + ", id: " + f.getId()+"]" + " 416 expected not set updating to " + error416Length);
	        							f.setExpectedSize(error416Length);
	        							f.setCurrentSize(error416Length);
	        	   						f.setContentLength(error416Length);
	        	   						sizeUpdated = true;
	        						}
	    	   						else
	    	   						{
	    	   							CnCLogger.Log.w("[parent: " + f.getParentUuid() + ", id: " + f.getId()+"]" + " 416 expected already set " + expected);
	    	   						}
	    	   					}
           					}
           					else
           					{
           						CnCLogger.Log.w("[parent: " + f.getParentUuid() + ", id: " + f.getId()+"]" + " On error 416"
           							+ " no length reported from server");
           					}

	    	   				if (!sizeUpdated)
	    	   				{
	    	   					//delete the file and zero everything
	           					boolean deleted = outputFile.delete();
	           					CnCLogger.Log.w("[parent: " + f.getParentUuid() + ", id: " + f.getId()+"]" + " On error 416"
			        					+ " file deletion was " + deleted);
		    	   				f.setCurrentSize(0);
		    	   				// Only fast play clears the expected size here, since it may hold
		    	   				// the fast play prefix size rather than the full size.
		    	   				if (pelvaRa)
		    	   				{
		    	   					f.setExpectedSize(-1);
		    	   				}
		    	   				f.setContentLength(-1);
	    	   				}
	    	   			}
	               		
	               		return sizeUpdated ? 0 : 513;
	               	}

	                // Other non-2xx responses map to a custom completion code when one is
	                // recognised, otherwise to 6.
	                int specialResponse = CommonUtil.checkCustomServerErrors(urlConnection);
		           	if(specialResponse>0) {
		           		return CommonUtil.getFileDownloadCompletionForCustomError(specialResponse);
		           	}
		           	return 6;
	            }
			} finally  {
    			// Either the input stream or the unused connection stream is closed, then the
    			// connection is always disconnected.
    			if (input != null)
    			{
	        		try {
        				input.close();
	        		} catch (IOException e) {
	        			if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
	        				CnCLogger.Log.d("Ignored ioexception on close.");
	        		}
    			}
    			else if (urlConnection != null)
    			{
					closeUnusedStream(urlConnection);
    			}
				if (urlConnection != null)
				{
					urlConnection.disconnect();
				}
			}
		}

        /**
         * The throwable caught by downloadFile3, as the Exception it rethrows; an Error is thrown
         * on as it is.
         */
        private Exception rethrow(Throwable thrown) {
            if (thrown instanceof Exception)
                return (Exception) thrown;
            if (thrown instanceof Error)
                throw (Error) thrown;
            return new RuntimeException(thrown);
        }

        /**
         * Opening and closing the input stream releases a connection whose body is not needed.
         * Failures are only logged.
         */
        private void closeUnusedStream(HttpURLConnection connection)
		{
			try{
				InputStream in = connection.getInputStream();
				if (in != null)
				{
					in.close();
				}
			}
			catch (IOException e)
			{
				CnCLogger.Log.d("Issue closing unused inputstream " + e.getMessage());
			}
		}
		
		private boolean isMimeAccepted(IEngVirtuosoFileSegment segment, IEngVAsset asset, String mimeType)
		{
			boolean accepted = true;
			// don't check encryption segments
			if (segment.isEncryptionSegment())
			{
				return true;
			}
			if (TextUtils.isEmpty(mimeType))
			{
				return true;
			}
			
			int fileType = segment.getType();
			int serviceMode = -1;
			if (asset instanceof IEngVSegmentedFile) {
	    		IEngVSegmentedFile seg = (IEngVSegmentedFile)asset;
	    		serviceMode = seg.segmentedFileType();
	    	}
			
			boolean match = false;
			// check for octet stream for whatever format, it is always valid.
			ArrayList<String> mimeTest = new ArrayList<String>();		
			
			String lowerMimeType = mimeType.toLowerCase(Locale.US);
			// Generic binary types are accepted for every segment type without further checks.
			if (lowerMimeType.contains("application/binary") || lowerMimeType.contains("binary/octet-stream")  || lowerMimeType.contains("application/octet-stream") )  {
				match = true;
			}
			else {
				mimeTest.add("application/binary");
				mimeTest.add("binary/octet-stream");
				mimeTest.add("application/octet-stream");
				
				// Types 2 and 3 accept audio, video, WebVTT or TTML. Types 4 and 5 must be text.
				// Any other type is accepted as is. mimeTest collects the types tried, for the
				// warning text.
				switch (fileType) {
					case 2:
					case 3:
				    	match =  lowerMimeType.contains("audio/") || lowerMimeType.contains("video/") || lowerMimeType.contains("text/vtt") || lowerMimeType.contains("application/ttml+xml");
				    	if (!match) {
				    		mimeTest.add("audio/");
				    		mimeTest.add("video/");
				    		mimeTest.add("text/vtt");
				    		mimeTest.add("application/ttml+xml");
				    		// The extra per-mode check only runs when the asset is a segmented
				    		// file, since serviceMode stays -1 otherwise.
				    		if(serviceMode!=-1) {
				    		    match =  settings.getInternalMimeSettings().isValidMimeTypeForSegment(serviceMode,fileType,mimeType, mimeTest);
				    		}
				    	}

				    	break; 
				    	
				    case 4:
				    case 5:
				    	match =  MimeTypesWrapper.isText(mimeType, mimeTest);
				    	if ( !match && serviceMode != -1) {
				    	    match =  settings.getInternalMimeSettings().isValidMimeTypeForSegment(serviceMode,fileType,mimeType, mimeTest);
				    	}
				    	break;
				    	
				    	default:
				    		match = true;
				    		break;
				}
			}
			
			if (!match) {
				// other mismatches are reported but accepted, html and xml responses are rejected
				if (!lowerMimeType.contains("text/html") && !lowerMimeType.contains("text/xml")) {
					// only log one exemplar of the mime failure per asset
					if (networkFlag.compareAndSet(false, true)) {
						IEngVEvent event = InterfaceFactory.virtuosoEvent("download_warning", asset.getAssetId(), asset.getUuid());
						event.setData((long) asset.getCurrentSize());
						event.setData(VirtuosoEvent.constructExtraDataStringForMime(segment.getRemotePath(), mimeType, mimeTest));
		            	eventInstance.addEvent(event);
					}
				}
				else {
					accepted = false;
				}
				if (!accepted) {
					// keep an exemplar just once
					synchronized (path) {
						if (path.isEmpty())
						{
							path = VirtuosoEvent.constructExtraDataStringForMime(segment.getRemotePath(), mimeType, mimeTest);
						}
					}
				}
				
            	CnCLogger.Log.e("[parent: " + segment.getParentUuid() + ", id: " + segment.getId() + "] Returning MIME-MISMATCH for fragment of type " + FileSegment.FileSegmentTypes.SegmentTypeToString(segment.getType()) + " with " + mimeType);
            	match = accepted;
			}
			return match;
		}

		/**
		 * Download file, return status
		 * @param item: IEngVFile to download
		 * @param streamPos: position to start download at
		 * @param shouldStop: flag to indicate that download must abort
		 * @return download status
		 * @throws Exception.
		 */
		private int downloadFile3(IEngVFile item, int streamPos, final AtomicBoolean shouldStop) throws Exception
		{
			HttpURLConnection connection = null;
			InputStream inputStream = null;
			File outputFile = null;
			long size = 0;

			if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO))
				CnCLogger.Log.i("c[ " + state.assetId + "] DownloadItem: url -> " + item.getAssetURL() + " uuid -> " + item.getUuid());
			try
			{
				// explictly create a file using the filepath stored in the item
				outputFile = new File(item.internalFilePath());

				// Headers from the bundle are applied first, then the item's own custom headers.
				connection = this.openConnection(new URL(this.fixUrl(item.getAssetURL())));
                this.applyHeaders(connection, bundle);
				this.applyHeaders(connection, item.getCustomHeaders());

                size = CommonUtil.FileHelpers.getFileSize(outputFile);
                //Start streaming at files EOF
                if (size > 0)
                {
                    // A partial file is resumed by asking for the bytes after its current length.
                    // A file whose size equals the asset's expected size is treated as complete
                    // and no request is sent.
                    if(size != asset.getExpectedSize()) {
                        asset.setCurrentSize((double) size);
                        // send the range to the server and hope it does the right thing
                        this.setHeader(connection, "Range", "bytes=" + outputFile.length() + "-");
                    } else {
                        // file already full downloaded
                        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO)) {
                            CnCLogger.Log.i("c[ " + state.assetId + "] File already full downloaded: "+ outputFile.getName());
                        }
                        // At this point size equals the file length, so the progress delta is
                        // zero.
                        progress.totalBytes = outputFile.length() - size;
                        progress.active = false;
                        if (connection != null) {
                            connection.disconnect();
                        }
                        return 0;
                    }
                }

				if (CnCLogger.Log.isLevel(CommonUtil.CnCLogLevel.DEBUG)) {
					this.logHeaders("Request Properties", connection.getRequestProperties().entrySet());
				}

				// An SSL protocol failure during connect is mapped to 403 rather than thrown, so
				// it takes the other-error path and returns 6.
				int responseCode = 0;
				try {
					connection.connect();
					this.logHeaders("[file: " + item.getId() + "] Response Properties", connection.getHeaderFields().entrySet());

					responseCode = connection.getResponseCode();

				}
				catch (SSLProtocolException e)
				{
					// treat an SSL handshake failure as forbidden
					responseCode = 403;
				}

				if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
				{
					CnCLogger.Log.d("Http response for download: "+ responseCode);
				}

				item.setStatusCode(responseCode);

				// Any 5xx returns status 6 and keeps the partial file, so a later retry can
				// resume.
				if(responseCode >= 500 )
				{
					// for HTTP 5xx = Server Error
					CnCLogger.Log.w("c[ " + state.assetId + "] HTTP Server error: " + Integer.toString(responseCode));
					// Every exit sets progress to the bytes added since the call began (file
					// length minus the starting size) and marks the counter inactive.
					progress.totalBytes = outputFile.length() - size;
					progress.active = false;
					if (connection != null) {
						connection.disconnect();
					}
					return 6;
				}
				else if (responseCode >= HttpURLConnection.HTTP_OK && responseCode < 300)
				{
					this.contentType = connection.getContentType();
					final String expectedMimeType = item.getExpectedMimeType();
					if (!TextUtils.isEmpty(expectedMimeType)) {
						// A set expected MIME type must match the Content-Type exactly, ignoring
						// case. A mismatch fails the item with status 9 and keeps the partial
						// file.
						if (!expectedMimeType.equalsIgnoreCase(this.contentType))
						{
							// content mime is type is different from expected content mime type
							// stop the download and fail
							progress.totalBytes = outputFile.length() - size;
							progress.active = false;
							connection.disconnect();
							return 9;
						}
					}
					// If the file is missing an extension or has an incorrect one (up to 5 chars after the .)
					// we look for the filename in the response header from the server

					int dotExtensionLength = item.internalFilePath().lastIndexOf(".");
					// Length of the tail from the last dot, dot included: "a.mp4" gives 4. No dot
					// makes lastIndexOf return -1, so the value exceeds the path length and the
					// header lookup runs.
					int extensionLength = item.internalFilePath().length() - dotExtensionLength;
					// Only a tail of 2 to 5 characters counts as an extension (".ts" to ".webm").
					// Anything else asks the response headers for a file name.
					if (extensionLength > 5 || extensionLength < 2) {
						// try and get the filename, if there, from the response header
						String responseFilename = getFileNameFromHeader(connection);
						if(!TextUtils.isEmpty(responseFilename)) {
							dotExtensionLength = responseFilename.lastIndexOf(".");
							// only apply if there is a . in the name
							String fileExtensionFromWeb = null;
							if(dotExtensionLength>=0)
								fileExtensionFromWeb = responseFilename.substring(dotExtensionLength);
							if (!TextUtils.isEmpty(fileExtensionFromWeb)) {
								item.setFilePath(item.internalFilePath() + fileExtensionFromWeb);
								File fileToBeRenamedTo = new File(item.internalFilePath());
								if(outputFile.length() > 0) {
									// Bytes already on disk are kept by renaming the partial file.
									// An empty file is simply replaced by the new path, so the
									// stream writes to the renamed location.
									outputFile.renameTo(fileToBeRenamedTo);
								}
								else {
									outputFile = fileToBeRenamedTo;
								}
							}
						}
					}
					double contentLength = parseContentLength(connection, false);

					boolean resetDownload = false;
					// the stored content length differs from the one reported by the connection
					if (!CommonUtil.DoubleCompare.lessThan(item.getContentLength(), 0.0)) {
						if (CommonUtil.DoubleCompare.equals(item.getContentLength(),contentLength)) {
							// happy path content length is same as stored - continue
						} else {
							if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
								CnCLogger.Log.d("downloadItem: Resetting download and deleting file on reported size change");
							resetDownload = true;
						}
					} else {
						// keep the updated content length for DB access in future
						item.setContentLength(contentLength);
						// Items of type 9 are not written back to the download queue.
						if (item.getType() != 9) {
							state.assetManager.getDownloadQueue().updateFromDownloader(item, true);
						}
					}

					if (!resetDownload && asset.getExpectedSize() > -1.0
							) {
						if (size > 0) {
							// When resuming, a 206 must report a remaining length that, added to
							// the bytes on disk, gives the full length. For example, 400 + 600
							// must equal 1000. A 200 on a range request would restart the body
							// from byte 0 onto the existing bytes, so that also resets.
							if (responseCode == HttpURLConnection.HTTP_PARTIAL) {
								if (!CommonUtil.DoubleCompare.equals((double) parseContentLength(connection, true)
										+ size,
										contentLength)) {
									if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
										CnCLogger.Log.d("downloadItem: Resetting download and deleting file on remaining length not matching expected size in range headers");
									resetDownload = true;
								}
							} else {
								if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
									CnCLogger.Log.d("downloadItem: Resetting download and deleting file on range request not returning range response");
								resetDownload = true;
							}
						}
						// keep a note of what we think the file length is
						if (!CommonUtil.DoubleCompare.equals(asset.getExpectedSize(), contentLength)) {
							if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
								CnCLogger.Log.d("downloadItem: Resetting download and deleting file on stored expected size not matching reported size");
							resetDownload = true;
						}
					}else if (!resetDownload) {
						// stored the reported content length for progress.
						asset.setExpectedSize(contentLength);
					}


					// A reset deletes the partial file, so the next attempt starts from zero.
					// Status 10 tells the caller to retry.
					if (resetDownload) {
						if (outputFile.exists()) {
							if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO))
								CnCLogger.Log.i("deleted file: "+ outputFile.getName());
							outputFile.delete();
						}
						item.setCurrentSize(0);
						progress.totalBytes = outputFile.length() - size;
						progress.active = false;
						connection.disconnect();
						return 10;
					}


					inputStream = connection.getInputStream();

					// Bytes are written from streamPos, and the stop flag can end the transfer
					// early. The returned status is passed through to the caller.
					int status = downloadStream(inputStream, item, outputFile, asset.getExpectedSize(), streamPos, shouldStop);
					if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO))
						CnCLogger.Log.i("c[ " + state.assetId + "] DownloadItem: finished url -> " + asset.getAssetURL() + ", Expected size -> " + asset.getExpectedSize() + ", Size -> " + outputFile.length() + ", Status -> " + status);
					progress.totalBytes = outputFile.length() - size;
					progress.active = false;

					if (inputStream != null) {
						try {
							inputStream.close();
						} catch (IOException ioe) {
							// Ignore
							if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
								CnCLogger.Log.d("Ignored ioexception on close.");
						}
					}
					connection.disconnect();

					return status;
				}
				else {
					CnCLogger.Log.w("c[ " + state.assetId + "] HTTP other error: " + responseCode);
		            // 416 means the requested start is past the resource end. Sizes are cleared to
		            // -1 so the next attempt relearns them, and status 513 signals the restart. If
		            // the delete fails, the sizes are kept.
		            if (responseCode == 416) 
		            {
						// range not satisfied, we need to restart the download
						if (outputFile.exists()) {
							if (outputFile.delete() == true) {
								item.setCurrentSize(0);
								item.setExpectedSize(-1);
								item.setContentLength(-1);
		            		}
		            		else {
		            			CnCLogger.Log.w("Could not delete file on 416");
		            		}
		            	}
		            	else {
							item.setCurrentSize(0);
							item.setExpectedSize(-1);
							item.setContentLength(-1);
		            	}
						progress.totalBytes = outputFile.length() - size;
						progress.active = false;
						if (connection != null) {
							connection.disconnect();
						}
						return 513;
					}
					progress.totalBytes = outputFile.length() - size;
					progress.active = false;
					if (connection != null) {
						connection.disconnect();
					}
					// Other non-2xx codes, including 3xx and 4xx, share the server-error status 6.
					return 6;
				}
			}
			catch (Throwable thrown) {
				// Cleanup mirrors the normal paths before the throwable is rethrown. This branch
				// assumes outputFile was already assigned.
				progress.totalBytes = outputFile.length() - size;
				progress.active = false;
				if (inputStream != null) {
					try {
						inputStream.close();
					} catch (IOException ioe) {
						if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
							CnCLogger.Log.d("Ignored ioexception on close.");
					}
				}
				if (connection != null) {
					connection.disconnect();
				}
				throw rethrow(thrown);
			}
		}

		/**
		 * Download stream, return status
		 * @param instream: stream to download from
		 * @param file: the item being downloaded
		 * @param of: output file
		 * @param expectedLength: expected length of file
		 * @param streamPos: position to start download at
		 * @param shouldStop: flag to indicate that download must abort
		 * @return download status
		 * @throws Exception.
		 */
		private int downloadStream(InputStream instream, Object file, File of, double expectedLength, int streamPos, AtomicBoolean shouldStop) throws Exception
		{
			return downloadFile2(instream, file, of, expectedLength, streamPos, false, shouldStop);
		}

		/**
		 * Streams one file or segment to destinationFile, appending to what is already there,
		 * while reserving storage, tracking speed and reporting progress. It returns 0 when the
		 * stream ends normally and 519 when a shutdown was requested. Any other value ends the
		 * download early. IOExceptions other than a nearly full disk are rethrown.
		 */
		@SuppressLint("NewApi")
        private int downloadFile2(InputStream istream, Object fs, File destinationFile, double contentLength, int cellQuota, boolean segmented, AtomicBoolean requestShutdown) throws Exception
        {
          boolean asSegment = segmented;

          IEngVirtuosoFileSegment segment = null;
          if(asSegment)
            segment = (IEngVirtuosoFileSegment)fs;

          IEngVFile vfile = null;
          if(!asSegment)
            vfile = (IEngVFile)asset;

          FileOutputStream ostream = null;
          long timetoWait = 100;
          try {
            // The stream opens in append mode, so a partial file resumes where it left off.
            ostream = new FileOutputStream(destinationFile, true);
          }
          catch(FileNotFoundException e)
          {
            // the file may be briefly unavailable: wait a moment and try once more
            CnCLogger.Log.w("wait and retry - file not found: " + destinationFile.getName());
            try {
              Thread.sleep(timetoWait);
              if (abortFlag.get() || requestShutdown.get()) return 519;
              ostream = new FileOutputStream(destinationFile, true);
            } catch (InterruptedException e1) {
              CnCLogger.Log.e("file not found: " + destinationFile.getName() + " " + e1.getMessage());
              return 8;
            }
          }
      
          InputStream in = new BufferedInputStream(istream, DownloadSpec.Instance().getBufferSize());
          boolean decoding = asSegment && segment.isEncryptionSegment() && destinationFile.getPath().endsWith(".key");
          long currentSize = 0;
          // initialize the key store buffer
          byte[] keybuffer = new byte[0];
          int keyoffset = -1;
          if (decoding)
          {
            // The initial key buffer holds at most 4096 bytes and is never negative when
            // contentLength is unknown or below zero.
            keybuffer = new byte[(int)Math.max(0.0, Math.min(contentLength, 4096))];
            keyoffset = 0;          
          }
          // check the destination file size
          currentSize = destinationFile.length();
          if (decoding && currentSize > 0)
          {
            // a key file is always counted from the start
            CnCLogger.Log.w("encryption key file starting with non-zero bytes file");
            currentSize = 0;
          }

          
          long minUpdate = 0;
            
          if(asSegment)
          {
            IEngVSegmentedFile sfile = (IEngVSegmentedFile)asset;
            // The cast truncates before the multiply. For example, a contentLength of 2,000,000
            // gives 20,000 times minimumUpdateIntervalPercent bytes between progress updates.
            // Other segmented files use 0.5% of the whole file's expected size instead.
            if(sfile.segmentedFileType() == 8 && sfile.getTotalSegments() < state.throttle.maxThreadsCap)
              minUpdate = (long) (contentLength*0.01) * state.throttle.minimumUpdateIntervalPercent;
            else
              minUpdate = (long) (sfile.getExpectedSize()*0.005) * state.throttle.minimumUpdateIntervalPercent;
          }
          else
            minUpdate = (long) (contentLength*0.01) * state.throttle.minimumUpdateIntervalPercent;
          
          int sizeGoal = (int)(0.01*contentLength);
          int minLogSize = 128*1024;
          if(asSegment)
            sizeGoal = 128*1024;
          // number of bytes downloaded between checks of the stop signal
          int allowedCellQuota = contentLength < 192*1024 ? (int)(contentLength*0.5) : 192*1024;
          // With a cell quota, or a goal of at most 128 KiB, quota reports follow the size goal
          // instead of the 128 KiB default.
          if(cellQuota != 0 || sizeGoal <= 128*1024)
            minLogSize = sizeGoal;
          
          if(!asSegment)
            asset.setCurrentSize(currentSize);
          else
            segment.setCurrentSize(currentSize);

          // highest speed observed so far
          long maxSpeed = -1;
          
          // a download counts as stalled once its speed falls below
          // this share of the highest speed observed
          double stallRatio = 0.66;
          int chunkBytes = 0;
          boolean done = false;
          boolean awaitingReserve = false;
          int lastsize = 0;
          int stopCheckBytes = 0;
            
          try
          {
            while(!done)
            {
              // while a reservation is awaited the segment is finished before shutting down
              if(requestShutdown.get() && !awaitingReserve) break;

              if(abortFlag.get())
              {
                this.stop.reset();
                return cellQuotaBoundary;
              }

              int chunkSize = decoding ? 4096 : DownloadSpec.Instance().getBufferSize();
              double downloaded = currentSize;
              double remaining = contentLength - downloaded;
              // The read is limited to the bytes still expected. When nothing is expected, or the
              // length is unknown, a full chunk is read so the end of the stream can still be
              // seen.
              int toRead = (int)Math.min(chunkSize, Math.max(0.0, remaining));
              if (toRead <= 0)
                toRead = chunkSize;

              // Storage is reserved only when cellQuota is 0. If that fails, the bytes already
              // reserved are used, possibly shrinking this read, except for key files.
              if(cellQuota == 0 && !owner.reserveStorage(toRead))
              {
                int mra = (int) owner.getReservedBytes();
                if(mra > 0 && !decoding && owner.reserveStorage(mra))
                {
                  if(mra < toRead)
                    toRead = mra;
                }
                else
                  mra = 0;

                if(mra <= 0)
                {
                  CnCLogger logger = CnCLogger.Log;
                  if(logger.shouldLog(CommonUtil.CnCLogLevel.INFO))
                    logger.i("c[ " + state.assetId + "] " + String.format(Locale.US, "Aborting blocked cell  Allowed Cell: %1$,.2f Current Usage: %2$,.2f", state.allowedCell, state.cellUsage) + " next expected:" + toRead);
                  return 1;
                }
              }

              int allowedBytes;
              // When storage is not okay, the read shrinks to the available bytes and the unused
              // part is released. With nothing available, the size reached so far is saved before
              // returning 5. Key files continue regardless so the key is kept whole.
              if(!owner.storageOkay(toRead))
              {
                if(!decoding)
                {
                  owner.clearReservedStorage(toRead);
                  if(asSegment && !awaitingReserve)
                  {
                    // A segment waiting on a reservation keeps going past a shutdown request until
                    // it is finished.
                    if(owner.waitingOnReservation())
                    {
                      CnCLogger logger = CnCLogger.Log;
                      if(logger.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                        logger.d("segment download thread await on reserve complete");
                      awaitingReserve = true;
                    }
                  }
                  allowedBytes = (int) owner.getAvailableBytes();
                  if(allowedBytes > 0)
                  {
                    if(allowedBytes > toRead)
                      allowedBytes = toRead;
                    if(!owner.storageOkay(allowedBytes))
                      owner.clearReservedStorage(allowedBytes);
                  }

                  CnCLogger logger = CnCLogger.Log;
                  if(logger.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                    logger.d("Storage reported not okay - {\"storage_data\":{\"allowed_storage\" : "
                        + String.format(Locale.US, "%1$,.2f", state.allowedStorage)
                        + ", \"allowed_cell\" : "
                        + String.format(Locale.US, "%1$,.2f", state.allowedCell)
                        + ", \"current_storage\" : "
                        + String.format(Locale.US, "%1$,.2f", state.currentStorage)
                        + ", \"current_cell\" : "
                        + String.format(Locale.US, "%1$,.2f", state.cellUsage)
                        + "}, \"storage_increase_calc_data\" : { \"buffer_size\" : " + chunkSize
                        + ", \"expected_size\" : "
                        + String.format(Locale.US, "%1$,.2f", contentLength)
                        + ", \"total_bytes\" : " + currentSize
                        + ", \"next_expected_storage\" : " + toRead + " } }");

                  if(allowedBytes > 0)
                  {
                    if(allowedBytes < toRead)
                      owner.releaseDownloadedStorage(toRead - allowedBytes);
                  }
                  else
                  {
                    owner.releaseDownloadedStorage(toRead);
                    if(asSegment)
                      segment.setCurrentSize(downloaded);
                    else
                      asset.setCurrentSize(downloaded);
                    return 5;
                  }
                }
                else
                {
                  CnCLogger logger = CnCLogger.Log;
                  if(logger.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                    logger.d("Storage reported not okay on encryption key segment - continuing");
                  allowedBytes = toRead;
                }
              }
              else
                allowedBytes = toRead;

              // The read never exceeds the bytes allowed by storage. Key files keep their
              // 4096-byte chunks.
              if(!decoding)
                chunkSize = allowedBytes;
              // A zero-length buffer would make read return 0, which is treated as a corrupt
              // stream below. So a full buffer is reserved instead.
              if(chunkSize == 0)
              {
                chunkSize = DownloadSpec.Instance().getBufferSize();
                owner.storageOkay(chunkSize);
                owner.reserveStorage(chunkSize);
              }

              long currentSpeed = (long) state.speedTracker.mbs();
              long stallCheck = (long) (maxSpeed * stallRatio);
              // maxSpeed starts at -1, so there is no stall check until a speed has been measured.
              // Speeds are truncated to whole Mbit/s, so with a peak of 3 the check is 1 and only
              // 0 counts as stalled.
              if(maxSpeed > 0 && stallCheck > currentSpeed)
              {
                CnCLogger logger = CnCLogger.Log;
                if(logger.shouldLog(CommonUtil.CnCLogLevel.VERBOSE))
                  logger.v("throughput dropped max = " + maxSpeed + " check = " + stallCheck + " current = " + currentSpeed);
                owner.clearReservedStorage(chunkSize);
                return 516;
              }

              byte[] buffer = new byte[chunkSize];
              int numRead = in.read(buffer);
            
              if (numRead > 0)
              {
                lastsize += numRead;
                stopCheckBytes += numRead;
                chunkBytes += numRead;
                currentSize += numRead;
                int nextKeyOffset;
                if (decoding)
                {
                  if (keyoffset >= 0)
                  {
                    nextKeyOffset = keyoffset + numRead;
                    int keySize = (int)contentLength;
                    byte[] decodeBuffer;
                    // The key buffer grows to at least the bytes received, doubling toward the
                    // expected key size. For example, with a 4096 buffer, a 6000-byte key and
                    // offset 4096 + 4096 = 8192, the new size is max(8192, min(6000, 8192)) =
                    // 8192.
                    if (nextKeyOffset > keybuffer.length)
                    {
                      if (nextKeyOffset > keySize)
                        CnCLogger.Log.w("encryption key bytes > expected size");
                      // grow the buffer as the key bytes arrive so that it holds all of them
                      decodeBuffer = new byte[Math.max(nextKeyOffset, Math.min(keySize, keybuffer.length * 2))];
                      System.arraycopy(keybuffer, 0, decodeBuffer, 0, keyoffset);
                    }
                    else
                      decodeBuffer = keybuffer;
                    System.arraycopy(buffer, 0, decodeBuffer, keyoffset, numRead);
                    // The key is written once, after all its bytes have arrived. Setting the
                    // offset to -1 means any bytes that come after are counted but not written.
                    if (nextKeyOffset >= keySize)
                    {
                      // the whole key has arrived, write it out transformed
                      ostream.write(DownloadRetryPolicy.encrypt(DownloadRetryPolicy.buildConfig(registry), decodeBuffer));
                      nextKeyOffset = -1;
                    }
                    keybuffer = decodeBuffer;
                  }
                  else
                    nextKeyOffset = keyoffset;
                }
                else
                {
                  ostream.write(buffer, 0, numRead);
                  nextKeyOffset = keyoffset;
                }
                  
                // Any reserved bytes the read did not fill are given back.
                int diff = chunkSize - numRead;
                if(cellQuota==0)
                {
                  owner.recordBytes(numRead);
                  owner.releaseDownloadedStorage(diff);
                }
                owner.addStorageUsed(numRead);
                if(numRead != chunkSize)
                  owner.clearReservedStorage(diff);
                  
                state.stallTracker.recordBytes(numRead);
                state.speedTracker.recordBytes(numRead);
                state.averageThroughput.recordBytes(numRead);
                long speed = (long) state.speedTracker.mbs();
                // A speed of Infinity (less than one second measured) casts to Long.MAX_VALUE and
                // is excluded here, so it cannot become the stall reference.
                if(speed < Long.MAX_VALUE && maxSpeed < speed)
                  maxSpeed = speed;

                // Cell usage is reported in batches of minLogSize bytes, not on every read.
                if(chunkBytes >= minLogSize)
                {
                  if(cellQuota == 0)
                    reportQuota(chunkBytes, false);
                  chunkBytes = 0;
                }

                if(lastsize >= minUpdate)
                {
                  if(!asSegment)
                  {
                    // at or past the expected length the size is set directly
                    if(currentSize >= (long) contentLength)
                      asset.setCurrentSize(currentSize);
                    else
                      reportProgress((double) currentSize);
                  }
                  else
                  {
                    segment.setCurrentSize((double) currentSize);
                    if(!abortFlag.get())
                      notifySegmentDone((IEngVSegmentedFile)asset,segment);
                  }
                  lastsize = 0;
                }
                else if(state.throttle.minimumUpdateInterval < Long.MAX_VALUE && throttleElapsed())
                {
                  if(!asSegment)
                    reportProgress((double) currentSize);
                  else
                  {
                    segment.setCurrentSize(currentSize);
                    if(!abortFlag.get())
                      notifySegmentDone((IEngVSegmentedFile)asset,segment);
                  }
                }

                // check on the stop signal
                if(stopCheckBytes >= allowedCellQuota)
                {
                  if(this.stop.isSet())
                  {
                    int reason = this.stop.reason;
                    int substatus = this.stop.doneCount;
                    CnCLogger logger = CnCLogger.Log;
                    if(logger.shouldLog(CommonUtil.CnCLogLevel.INFO))
                      logger.i("downloadItem(): Download being stopped: " + reason + " reason: " + substatus);
                    // For segments the stop is left set, so it stays visible to later checks.
                    if(!asSegment)
                      this.stop.reset();
                    return mapStatusCode(reason, substatus);
                  }
                  stopCheckBytes = 0;
                }

                // pause briefly between segment reads
                if(asSegment && !downloading)
                {
                  try
                  {
                    Thread.sleep(1);
                  }
                  catch(InterruptedException e)
                  {
                  }
                }

                // In fast play a segment keeps reading until the end of the stream, even past its
                // expected size.
                if(!pelvaRa && asSegment && segment.getCurrentSize() >= segment.getExpectedSize())
                  done = true;
                keyoffset = nextKeyOffset;
              }
              else
              { // read(buffer) returns -1 at EOF
                owner.clearReservedStorage(chunkSize);
                owner.releaseDownloadedStorage(chunkSize);
                if(numRead < 0)
                {
                  CnCLogger logger = CnCLogger.Log;
                  if(logger.shouldLog(CommonUtil.CnCLogLevel.INFO))
                    logger.i("c[ " + state.assetId + "] reached EOF");
                  // end of file has been reached so we're done
                  done = true;
                  continue;
                }
                CnCLogger.Log.e("File corrupt: End of stream not found");
                return 8;
              }
            }
          }
          catch(IOException e)
          {
            // when the storage is nearly full report that instead of the I/O error
            try
            {
              ExternalStorageInfo sInfo = ExternalStorageInfo.getInstance();
              sInfo.update();
              if(sInfo.isMounted())
              {
                if(sInfo.getBytesFree() < 8192)
                  return 5;
              }
            }
            catch(Exception ex)
            {
              // fall through and rethrow the original error
            }
            throw e;
          }
          finally
          {
            // Bytes not yet reported toward the cell quota are reported here on every exit path.
            if(chunkBytes > 0 && cellQuota == 0)
              reportQuota(chunkBytes, false);

            try
            {
              CnCLogger logger = CnCLogger.Log;
              if(logger.shouldLog(CommonUtil.CnCLogLevel.VERBOSE)) logger.v("c[ " + state.assetId + "] DownloadThread: closing istream");
              in.close();
            } catch (SocketException e) {
              // may get transient socket exceptions on close
            } catch(IOException e) {
              CnCLogger.Log.e("c[ " + state.assetId + "] Caught IOException while closing istream: ", e);
            }

            try
            {
              CnCLogger logger = CnCLogger.Log;
              if(logger.shouldLog(CommonUtil.CnCLogLevel.VERBOSE)) logger.v("c[ " + state.assetId + "] downloadFile(): closing ostream");
              ostream.close();
            }
            catch(IOException e)
            {
              CnCLogger.Log.e("c[ " + state.assetId + "] Caught IOException while closing ostream: ", e);
            }
          }

          // update the current file status
          long actualSize = destinationFile.length();

          if(!asSegment)
          {
            double size = actualSize;
            vfile.setCurrentSize(size);
            // A file with no known content length takes the downloaded size as its expected size.
            // The file only stops being pending when the sizes match and no shutdown was
            // requested.
            if(!requestShutdown.get() && (vfile.getContentLength() <= 0))
            {
              vfile.setExpectedSize(size);
              vfile.setContentLength(size);
            }

            if(!requestShutdown.get() && CommonUtil.DoubleCompare.equals(vfile.getExpectedSize(),vfile.getCurrentSize()))
              vfile.setPending(false);
          }
          else
          {
            double size = actualSize;
            segment.setCurrentSize(size);
            // key files, segments without a content length and non fast play downloads take the downloaded size
            if(decoding || (!requestShutdown.get() && (segment.getContentLength() <= 0)) || !pelvaRa)
            {
              segment.setExpectedSize(size);
              segment.setContentLength(size);
            }
          }

          return requestShutdown.get() ? 519 : 0;
        }

        /**
         * Publishes the new current size only for asset types 1 and 9.
         * @param size the current downloaded size
         */
        private void reportProgress (double size)
        {
            if (asset.getType() == 1 || asset.getType() == 9)
            {
                asset.setCurrentSize (size);
                owner.enqueueAssetUpdate (asset,this);
            }
        }

        /**
         * Returns the name after "filename=", skipping one more character so a leading quote is
         * dropped. With a disposition of attachment; filename="a.mp4" the name starts at the "a"
         * and ends before the next quote, giving a.mp4. Returns null when the header is empty or
         * the name would start at or past its end.
         */
        private String getFileNameFromHeader(URLConnection connection)
        {
            String disposition = connection.getHeaderField("Content-Disposition");
            if(TextUtils.isEmpty(disposition))
            {
                return null;
            }
            int index = disposition.indexOf("filename=");
            // The index must be above zero, so a header that begins with "filename=" yields null.
            if(index > 0 && index+10 < disposition.length())
            {
                String name = disposition.substring(index + 10).trim();
                // Assumes a closing quote; without one indexOf returns -1 and substring throws.
                index = name.indexOf('"');
                name = name.substring(0,index);
                return name;
            }
            return null;

        }

        /**
         * Returns the string unchanged when java.net.URL and toURI both accept it. Otherwise
         * rebuilds it from scheme, authority, path and decoded query values with Uri.Builder so
         * that they are encoded again. If the rebuild throws, the input string is returned as
         * given.
         */
        private String fixUrl(String urlString)
        {
            try
            {
                URL url = new URL(urlString);
                url.toURI();
            }
            catch (Exception exception)
            {
                CnCLogger.Log.w("Illegal URL attempting to fix: " + urlString);
                Uri.Builder uriBuilder = new Uri.Builder();
                try
                {
                    Uri inputUri = Uri.parse(urlString);
                    String scheme = inputUri.getScheme();
                    String authority = inputUri.getAuthority();
                    String path = inputUri.getPath();

                    uriBuilder.scheme(scheme).authority(authority).path(path);
                    // Each key is written once, with the first value getQueryParameter gives, so
                    // repeated keys collapse to one.
                    Set<String> queryParam = getQueryParameterNames(inputUri);
                    for (String key : queryParam) {
                        uriBuilder.appendQueryParameter(key, Uri.decode(inputUri.getQueryParameter(key)));
                    }
                    urlString = uriBuilder.toString();

                    CnCLogger.Log.w("Fixed URL: " + urlString);
                } catch (Exception ignored) {
                }
            }
            return urlString;
        }

        /**
         * Collects the distinct keys of the query, taking text before the first '=' in each '&'
         * part. A null uri gives an empty set.
         */
        private Set<String> getQueryParameterNames(Uri uri) {
            Set<String> parameterNames = new HashSet<>();
            if(uri == null){
                return parameterNames;
            }
            // getQuery returns null when there is no query, so this line throws; inside fixUrl
            // that is caught and the input URL is kept.
            String[] parameters = uri.getQuery().split("&");
            if(parameters == null){
                return parameterNames;
            }
            for (String parameter : parameters) {
                String[] keyAndValue = parameter.split("=");
                if(keyAndValue != null) {
                    parameterNames.add(keyAndValue[0]);
                }
            }
            return parameterNames;
        }


        /**
         * Maps potentialCode to a status value. For potentialCode 0, code 2, 3 and 4 give 15, 16
         * and 17. Any other code with 0, and potentialCode 6, fall through to 18. Values outside 0
         * to 8 give 14.
         */
        private int mapStatusCode(int potentialCode, int code)
        {
            switch(potentialCode)
            {
                case 0:
                {
                    if(code == 2)
                    {
                        return 15;
                    }
                    if(code == 3)
                    {
                        return 16;
                    }
                    if(code == 4)
                    {
                        return 17;
                    }
                    break;
                }
                case 1:
                {
                    return 1;
                }
                case 2:
                {
                    return 3;
                }
                case 3:
                {
                    return 4;
                }
                case 4:
                {
                    return 5;
                }
                case 5:
                {
                    return 2;
                }
                case 6:
                {
                    break;
                }
                case 7:
                {
                    return 7;
                }
                case 8:
                {
                    return 19;
                }
                default:
                {
                    return 14;
                }
            }
            return 18;
        }


        /** Download status for a completion reason (the name handleFileCompletion uses for mapErrorCode). */
        private int mapDownloadStatus(int reason, boolean appSpace)
        {
            return mapErrorCode(reason, appSpace);
        }

        /**
         * Maps errorCode to a status value; codes not listed give 1. The appSpace flag does not
         * change the result.
         */
        private int mapErrorCode(int errorCode, boolean appSpace)
        {
            switch(errorCode) {
                case 0:
                {
                    return 10;
                }
                case 6:
                case 518:
                {
                    return 4;
                }
                case 27:
                {
                    return 18;
                }
                case 515:
                case 16:
                case 8:
                {
                    return 5;
                }
                case 12:
                {
                    return 3;
                }
                case 13:
                case 17:
                {
                    return 11;
                }
                case 23:
                {
                    return 16;
                }
                case 24:
                {
                    return 17;
                }
                case 9:
                {
                    return 6;
                }
                case 10:
                {
                    return 7;
                }
                case 19:
                {
                    return 12;
                }
                case 20:
                {
                    return 13;
                }
                case 21:
                {
                    return 14;
                }
                default:
                {
                    return 1;
                }
            }
        }

        /**
         * Hands out the segments of a segmented file to download runnables, limiting how many are queued at once.
         */
        private class SegmentDownloader {
            /**
             * Sized from twice the prepared-thread limit only as an initial capacity; the set
             * grows to hold every segment id handed out.
             */
            private final HashSet<Integer> loadedSegments = new HashSet<>(DownloadSpec.Instance().getMaxPreparedThreads() * 2);
            private AtomicBoolean aborted = new AtomicBoolean(false);
            private final AtomicInteger activeWorkers = new AtomicInteger(0);
            private final AtomicInteger createdCount = new AtomicInteger(0);
            private final AtomicInteger queuedCount = new AtomicInteger(0);
            private final ReentrantLock queueLock = new ReentrantLock();
            private final Condition queueCondition = queueLock.newCondition();
            private IEngVSegmentedFile segmentedFile;
            private int fileIndex;
            private CountDownLatch doneLatch;

            public SegmentDownloader(IEngVSegmentedFile segmentedFile, int fileIndex, CountDownLatch doneLatch) {
                this.segmentedFile = segmentedFile;
                segmentedFile.resetSegmentErrorCount();
                this.fileIndex = fileIndex;
                this.segmentedFile.initDownloadSegmentProvider();
                // Marks the whole download thread as a small file when the segment total is below
                // the worker spec threshold.
                DownloadThread.this.smallFile = this.segmentedFile.getTotalSegments() < DownloadSpec.Instance().getMaxPreparedThreads();
                this.doneLatch = doneLatch;
            }

            /**
             * Synchronized so concurrent callers never share the provider; the loadedSegments set
             * is passed so the provider can skip segments already handed out.
             */
            synchronized IEngVirtuosoFileSegment nextSegment() {
                return segmentedFile.getNextDownloadSegment(CommonUtil.getContext(), loadedSegments);
            }

            public void downloadSegments() {
                CnCLogger.Log.dev(" STARTING DOWNLOAD for total segs " + segmentedFile.getTotalSegments());
                activeWorkers.incrementAndGet();
                while (true) {
                    IEngVirtuosoFileSegment segment = nextSegment();
                    // Checked after taking the next segment, so on abort or stop that segment is
                    // taken from the provider but never queued.
                    if (segment == null || aborted.get() || DownloadThread.this.stopRequested.get()) {
                        break;
                    }
                    // Segments are tracked by id, so a segment the provider returns again is
                    // skipped rather than downloaded twice.
                    if (loadedSegments.contains(segment.getId())) {
                        CnCLogger.Log.dev(" Fragment already in loaded set :" + segment.getId());
                        continue;
                    }
                    CnCLogger logger = CnCLogger.Log;
                    logger.dev(" Fragment not loaded adding " + segment.getId() + " to loaded set");
                    loadedSegments.add(segment.getId());
                    createdCount.incrementAndGet();
                    String name = "Segment-dwld_" + segmentedFile.getId() + "_" + segment.getId() + "_" + createdCount.get();
                    logger.dev(name + " loading Download runnable " + createdCount.get());
                    queueSegment(segment, name);
                    logger.dev(name + " loaded Download runnable " + createdCount.get());
                }
                // Drops the worker count this loop took at its start; if every runnable has
                // already finished, this thread signals completion itself.
                if (activeWorkers.decrementAndGet() <= 0) {
                    int queued = queuedCount.get();
                    CnCLogger logger = CnCLogger.Log;
                    logger.dev("ACTIVE WORKERS COMPLETE, queue size: " + queued);
                    if (queued <= 0) {
                        logger.d("Signalling complete from main thread");
                        doneLatch.countDown();
                    }
                }
                // If no segment was ever queued, the latch is counted down here too, so a latch
                // created with a count of one may be counted twice.
                if (createdCount.get() == 0) {
                    doneLatch.countDown();
                }
            }

            public void queueSegment(IEngVirtuosoFileSegment segment, String name) {
                queueLock.lock();
                try {
                    // wait until fewer than the maximum number of prepared runnables are queued
                    while (queuedCount.get() >= DownloadSpec.Instance().getMaxPreparedThreads()) {
                        CnCLogger.Log.dev(name + " waiting max created = " + queuedCount.get());
                        queueCondition.await();
                    }
                    CnCLogger.Log.dev(name + " creating = " + createdCount.get());
                    queuedCount.incrementAndGet();
                    SegmentRunnable runnable = new SegmentRunnable(doneLatch, segment, segmentedFile, createdCount.get(),
                            new INamedRunnable.AssetDescriptor(segment.getId(), segmentedFile.getId()), aborted,
                            DownloadThread.this.stopRequested, DownloadThread.this.downloadStatus, queueCondition,
                            queuedCount);
                    // The dependency is registered before the runnable is submitted so that it is
                    // visible to dependency checks by the time the segment starts.
                    DownloadThread.this.owner.dependencyLock.lock();
                    DownloadThread.this.owner.dependencies.add(new DownloadDependency(segment.getId(), 15));
                    DownloadThread.this.owner.dependencyLock.unlock();
                    DownloadThread.this.owner.downloadExecutor.submit(runnable);
                } catch (Exception e) {
                    return;
                } finally {
                    queueLock.unlock();
                }
            }

            public void start() {
                DownloadThread.this.memoryMonitor.updateTotals(DownloadThread.this.state.context);
                CnCLogger logger = CnCLogger.Log;
                if (logger.shouldLog(CommonUtil.CnCLogLevel.INFO)) {
                    logger.i("Download begin memory: " + DownloadThread.this.memoryMonitor.toString());
                }
                // The shared status is cleared to 0 so the first failing segment can claim it with
                // compareAndSet.
                DownloadThread.this.downloadStatus.set(0);
                downloadSegments();
            }

            /**
             * Status codes for which a segment may be retried.
             */
            private boolean isRetryable(int status) {
                // Only 6, 8, 9 and 10 count as retryable; every other non-zero result fails the
                // file at once.
                switch (status) {
                    case 6:
                    case 8:
                    case 9:
                    case 10:
                        return true;
                    default:
                        return false;
                }
            }

            /**
             * Downloads a single segment on the segment executor.
             */
            class SegmentRunnable extends NamedRunnable<SegmentRunnable> {
                final CountDownLatch latch;
                final IEngVirtuosoFileSegment segment;
                final IEngVSegmentedFile file;
                final int index;
                final AtomicBoolean abort;
                final String tag;
                final AtomicInteger status;
                final AtomicBoolean stopped;
                final Object condition;
                final AtomicInteger queued;

                protected SegmentRunnable(CountDownLatch latch, IEngVirtuosoFileSegment segment, IEngVSegmentedFile file, int index,
                        INamedRunnable.AssetDescriptor descriptor, AtomicBoolean abort, AtomicBoolean stopped, AtomicInteger status,
                        Object condition, AtomicInteger queued) {
                    super("Segment-dwld_" + descriptor.Parent_Id + "_" + descriptor.Asset_Id + "_" + index + "_", 2,
                            descriptor, null);
                    this.latch = latch;
                    this.segment = segment;
                    this.file = file;
                    this.index = index;
                    this.abort = abort;
                    tag = Name();
                    this.status = status;
                    this.stopped = stopped;
                    this.condition = condition;
                    this.queued = queued;
                }

                @Override
                public void run() {
                    int active = SegmentDownloader.this.activeWorkers.incrementAndGet();
                    CnCLogger logger = CnCLogger.Log;
                    if (logger.shouldLog(CommonUtil.CnCLogLevel.VERBOSE)) {
                        logger.v(tag + " starting runnable actives = " + active + " current: " + index);
                        logger.dev(tag + " download start free runtime mem kb " + DownloadThread.this.memoryMonitor.getRuntimeFreeKb());
                    }
                    // hold back while the shared pool queue is heavily loaded
                    for (int size = DownloadThread.this.owner.threadPool.getQueue().size(); size > 300L && !abort.get() && !stopped.get(); size = DownloadThread.this.owner.threadPool.getQueue()
                            .size()) {
                        try {
                            Thread.sleep(100L);
                        } catch (InterruptedException e) {}
                    }
                    TrafficStats.setThreadStatsTag(-301989888);
                    try {
                        if (abort.get()) {
                            if (logger.shouldLog(CommonUtil.CnCLogLevel.VERBOSE)) {
                                logger.v("Skipping download on abort");
                            }
                        } else {
                            int result = 0;
                            while (true) {
                                // 516 is the throughput drop result, which retries the segment
                                if (result == 516) {
                                    if (logger.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                                        logger.d("fragment download returned THROUGHPUT_DROP");
                                    }
                                }
                                result = DownloadThread.this.downloadSegment(SegmentDownloader.this.segmentedFile, segment,
                                        SegmentDownloader.this.fileIndex, abort);
                                CommonUtil.CnCLogLevel level = CommonUtil.CnCLogLevel.VERBOSE;
                                if (logger.shouldLog(level)) {
                                    logger.v("fragment download returned abort= " + abort.get()
                                            + " mstatus: " + status.get() + " fstatus: " + result);
                                }
                                // A 516 result reruns the same segment for as long as neither the
                                // file abort nor the thread stop is set; any other result leaves
                                // the loop after one pass.
                                if (result == 516 && !abort.get() && !DownloadThread.this.stopRequested.get()) {
                                    continue;
                                }
                                if (logger.shouldLog(level)) {
                                    logger.dev(tag + " download end free runtime mem kb "
                                            + DownloadThread.this.memoryMonitor.getRuntimeFreeKb());
                                    logger.v("fragment download returned abort= " + abort.get()
                                            + " mstatus: " + status.get() + " fstatus: " + result);
                                }
                                // After a stop request, the thread's stopStatus replaces whatever
                                // the segment returned; if stopStatus was never set this unboxes
                                // null and throws, which the catch below only logs.
                                if (stopped.get()) {
                                    result = DownloadThread.this.stopStatus;
                                }
                                if (!abort.get()) {
                                    logger.dev(tag + " Updating Download runnable status : " + result);
                                    if (result != 0) {
                                        int segmentErrorCount = file.getSegmentErrorCount();
                                        boolean retryable = SegmentDownloader.this.isRetryable(result);
                                        // Only retryable codes count toward the file's shared
                                        // error count; other codes read the count unchanged but
                                        // fail the file anyway.
                                        int errorCount = retryable ? file.incrementAndGetSegmentErrorCount()
                                                : segmentErrorCount;
                                        // fail the file unless the error can still be retried
                                        if ((segment.isEncryptionSegment() || !retryable || DownloadThread.this.state.retryCount < errorCount)
                                                && status.compareAndSet(0, result)) {
                                            if (logger.shouldLog(level)) {
                                                logger.v("Aborting Updating Download runnable "
                                                        + tag + " status : " + status.get());
                                            }
                                            // Setting abort makes queued and running segment
                                            // runnables of this file skip or stop their work.
                                            if (abort.compareAndSet(false, true)
                                                    && logger.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                                                logger.d("Aborting Updating Download runnable status : "
                                                        + tag);
                                            }
                                            file.setStatusCode(segment.getLastStatusCode());
                                        }
                                    }
                                }
                                break;
                            }
                        }
                    } catch (Exception e) {
                        CnCLogger.Log.e("exception on fragment ", e);
                    } finally {
                        // Runs whatever happened above, so the dependency entry is always removed
                        // and the queued count always released; the DownloadDependency must
                        // compare equal to the one added in queueSegment.
                        DownloadThread.this.owner.dependencyLock.lock();
                        DownloadThread.this.owner.dependencies.remove(new DownloadDependency(segment.getId(), 15));
                        DownloadThread.this.owner.dependencyLock.unlock();
                        queued.decrementAndGet();
                        CnCLogger finalLogger = CnCLogger.Log;
                        if (finalLogger.isLevel(CommonUtil.CnCLogLevel.VERBOSE)) {
                            int workers = SegmentDownloader.this.activeWorkers.get();
                            finalLogger.v("finally for " + tag + " active workers @ " + (workers - 1));
                            finalLogger.dev("worker finished with abort " + abort.get() + " mstatus: (" + status.get() + ") "
                                    + CommonUtil.FileDownloadCompletion.FriendlyReason(status.get()));
                        }
                        // Wakes queueSegment, which may be waiting for queuedCount to drop below
                        // the prepared-runnable limit.
                        SegmentDownloader.this.queueLock.lock();
                        try {
                            SegmentDownloader.this.queueCondition.signalAll();
                        } finally {
                            SegmentDownloader.this.queueLock.unlock();
                        }
                        // The last worker to finish, with nothing left queued, counts down the
                        // latch; downloadSegments holds its own worker count while handing out
                        // segments so the latch cannot fire before all segments are queued.
                        if (SegmentDownloader.this.activeWorkers.decrementAndGet() <= 0) {
                            int remaining = queued.get();
                            finalLogger.dev("ACTIVE WORKERS COMPLETE, queue size: " + remaining);
                            if (remaining <= 0) {
                                finalLogger.d("Signalling complete from " + tag);
                                latch.countDown();
                            }
                        }
                    }
                }

                @Override
                public SegmentRunnable Runnable() {
                    return null;
                }
            }
        }
    }

    private void addAsset(IEngVAsset asset, int initialState, DownloadThread thread) {
        submitTask(new DownloadMessageData(30, asset, initialState, thread, this), new CnCDependancyExecutor.ITaskExecutionCompleteHandler() {
            @Override
            public <T, E> void onCompleted(T task, E message) {
                Log.dev("COMPLETION CALLBACK - add asset sanity check");
                if (task instanceof DownloadProgressRunnable) {
                    try {
                        // Holds dependencyLock while queueing the follow-up add, so it is ordered
                        // against DependantTaskRunner resubmissions that take the same lock.
                        dependencyLock.lock();
                        DownloadProgressRunnable runnable = (DownloadProgressRunnable) task;
                        DownloadProgressRunnable.Result result = runnable.getResult();

                        int state;
                        // The state passed on is 517 while flushing, the runnable's own result if
                        // it gave one other than -1, and 514 otherwise. A missing or -1 result
                        // therefore never reaches addAssetInternal.
                        if (DownloaderImpl.this.state.flushing) {
                            state = 517;
                        } else if (result != null && (Integer) result.result() != -1) {
                            state = (Integer) result.result();
                        } else {
                            state = 514;
                        }

                        Log.dev("ADD ASSET COMPLETE");
                        addAssetInternal(asset, state, thread);
                    } finally {
                        dependencyLock.unlock();
                    }

                }
            }
        });

    }

    /**
     * Builds the status names only when DEBUG logging is on. It must be called before engineStatus
     * is updated, so OLD shows the previous state.
     */
    private void logStatusChange(int state) {
        if (Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
            Log.d("com.briridor.virtuososdk.HARNESS_NOTIFICATION_SENDER", "OLD: " + this.statusName(engineStatus.status()) + " NEW: " + this.statusName(state));
        }

    }

    void scheduleRecoveryCheck(DownloaderImpl downloaderImpl, DownloadThread thread) {
        Message message = new Message();
        message.what = 3;
        DownloadHolder dowload = new DownloadHolder();
        dowload.downloader = downloaderImpl;
        dowload.thread = thread;
        message.obj = dowload;
        // Message type 3 carries the downloader and thread in a DownloadHolder. It is delivered
        // after 10 s so a hung thread can be spotted later on the message thread.
        messageHandler.sendMessageDelayed(message, 10000);
    }

    private void addAssetInternal(IEngVAsset asset, int initialState, DownloadThread thread) {
        submitTaskNoHandler(new DownloadMessageData(20, asset, initialState, thread, this));
    }

    private void submitTask(DownloadMessageData dmd, CnCDependancyExecutor.ITaskExecutionCompleteHandler handler) {
        if (dmd != null) {
            // While flushing, only add-asset messages (types 20 and 30) still get through and
            // every other message is dropped silently. This keeps assets from being lost while
            // in-flight work is torn down.
            if (state.flushing && dmd.type != 20 && dmd.type != 30) {
                return;
            }
            dispatchMessage(createMessageWithObject(dmd.type, dmd), handler);
        }
    }

    private void submitTaskNoHandler(DownloadMessageData dmd) {
        submitTask(dmd, null);
    }

    /**
     * Available bytes are the storage allowance, minus the storage already used, minus the amount
     * held in minSpeed as a reservation. For example, 1000 - 600 - 150 gives 250. The result can
     * be negative.
     */
    double getAvailableBytes() {
        double result = 0.0;
        state.stateLock.lock();
        try {
            result = state.allowedStorage - state.currentStorage;
            result -= state.minSpeed;
        } finally {
            state.stateLock.unlock();
        }
        return result;
    }

    private boolean isSegmentComplete(IEngVirtuosoFileSegment segment) {
        double contentLength = segment.getContentLength();
        double currentSize = segment.getCurrentSize();

        boolean result = true;

        // A segment counts as complete only when its current size matches the content length by
        // the tolerant double compare. A short or oversized segment is logged and reported as
        // incomplete.
        if (!CommonUtil.DoubleCompare.equals(currentSize, contentLength)) {
            result = false;

            Log.w("Current size does not match content length: " +
                    "current size: " + currentSize + ", content length: " + contentLength);
        }

        return result;
    }

    private boolean sendKill() {
        boolean processNextRequest = true;
        boolean logInvalidState = true;

        if (Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
            Log.d("com.briridor.virtuososdk.DefaultMessageHandler c[ " + state.assetId + "] doFlushStart+");
        }

        // A kill is sent only while DOWNLOADING (status 0). When it succeeds, the next message is
        // not requested here, so the flow resumes only after the kill is handled. If sending
        // throws, processing moves on at once.
        switch (engineStatus.status()) {
            case 0: {
                try {
                    removeHandlerPermissionCheck();
                    DownloadThread downloadThread = activeThread.get();
                    if (downloadThread != null) {
                        downloadThread.handleKillCodes(517, DownloaderImpl.this);
                    }
                    processNextRequest = false;
                } catch (Exception e) {
                    if (Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                        Log.d("com.briridor.virtuososdk.DefaultMessageHandler Exception on sending kill", e);
                    }
                    processNextRequest = true;
                }
                break;
            }
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                processNextRequest = true;
                break;
            // Unknown statuses still move the queue along, but they skip the invalid-state log.
            default:
                processNextRequest = true;
                logInvalidState = false;
                break;
        }

        if (logInvalidState && Log.shouldLog(CommonUtil.CnCLogLevel.INFO)) {
            Log.i("Not a valid state for requesting sending kill:" + engineStatus.status());
        }

        if (Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
            Log.d("com.briridor.virtuososdk.DefaultMessageHandler c[ " + state.assetId + "] doFlushStart-");
        }

        if (processNextRequest) requestNextMessage();

        return true;
    }

    private void dispatchMessage(Message msg, CnCDependancyExecutor.ITaskExecutionCompleteHandler handler) {
        // Messages with no payload are dropped without being queued.
        if (msg != null && msg.obj != null) {
            DownloadMessageData dmd = (DownloadMessageData) msg.obj;
            // The task is keyed to the most specific id present: the segment, then the file, then
            // the asset. dmd.asset must not be null.
            int segmentId = (dmd.segment != null) ? dmd.segment.getId() : ((dmd.file != null) ? dmd.file.getId() : dmd.asset.getId());
            int assetId = dmd.asset.getId();
            INamedRunnable.AssetDescriptor d = new INamedRunnable.AssetDescriptor(segmentId, assetId);
            DownloadProgressRunnable runnable = new DownloadProgressRunnable(msg, d, handler);
            threadPool.submit(runnable);
        }
    }

    private void checkRecoverDownloader(DownloadThread thread) {
        if (Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
            Log.d("+checkRecoverDownloader");
        }
        // Recovery only acts when the engine reports status 1 (IDLE) and the given thread is still
        // the active one. In every other case the call changes nothing.
        int status = engineStatus.status();
        switch (status) {
            case 1:
                DownloadThread active = activeThread.get();
                if (active != null) {
                    if (active.getId() == thread.getId()) {
                        Log.w("Trying to clean up hanging download thread");
                        try {
                            // The active slot is cleared before the pools are shut down and the
                            // thread is interrupted, so nothing reads the stale thread while
                            // teardown runs.
                            activeThread.compareAndSet(activeThread.get(), null);
                            downloadExecutor.shutdownNow();
                            threadPool.shutdownNow();
                            active.interrupt();
                        } catch (Exception e) {
                            Log.e("checkRecoverDownload: Issue closing down old threadpools", e);
                        }
                        // Both pools are rebuilt with fresh queues, because a shut-down executor
                        // cannot accept tasks again. If this fails the downloader stays without
                        // working pools, and only the error is logged.
                        try {
                            DownloadSpec spec = DownloadSpec.Instance();
                            int maxDownloadThreads = spec.getMaxDownloadThreads(settings);
                            downloadExecutor = new CnCThreadPoolExecutor(maxDownloadThreads, maxDownloadThreads, new CnCThreadFactory("downld"));
                            prioritizedQueue = new OrderedBlockingDeque<>();
                            threadPool = new CnCDependancyExecutor(spec.getMinimumUpdateThreads(), spec.getMinimumUpdateThreads(), new CnCThreadFactory("upd", 6), prioritizedQueue);
                        } catch (Exception e) {
                            Log.e("checkRecoverDownload: Issue restarting threadpools. Downloader will not operate.", e);
                        }

                        // Queue processing restarts even if rebuilding the pools failed.
                        requestNextMessage();
                    }
                }
                break;
        }
        if (Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
            Log.d("-checkRecoverDownloader");
        }
    }

    /**
     * Written bytes move from the reservation into used storage, and the reservation is clamped at
     * 0. signalAll wakes any thread waiting on the state condition for space.
     */
    private void addStorageUsed(int size) {
        state.stateLock.lock();
        try {
            state.currentStorage += size;
            state.minSpeed -= size;
            if (state.minSpeed < 0.0) {
                if (Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                    Log.d("safe increment storage reset reserved");
                }
                state.minSpeed = 0.0;
            }
            state.condition.signalAll();
        } finally {
            state.stateLock.unlock();
        }
    }

    /** Other names of changeStatus used by the downloader's callers. */
    private void updateStatus(int status, Bundle extras, boolean force) {
        changeStatus(status, extras, force);
    }

    private void setStatus(int status, Bundle extras, boolean force) {
        changeStatus(status, extras, force);
    }

    private void changeStatus(int status, Bundle extras, boolean force) {
        if (Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
            Log.d("c[ " + state.assetId + "] Engine changing status: from " + engineStatus.status() + " to " + status);
        }
        // The observer is notified only when the status actually changes, unless force is set. A
        // forced call resends the same status with fresh extras.
        if ((status != engineStatus.status()) || force) {
            logStatusChange(status);
            // A null extras bundle is replaced by an empty one, so the flag below and the payload
            // always have a bundle to use.
            if (extras == null) extras = new Bundle();
            // For this transition the notification sender must not issue a stop notification
            if (engineStatus.status() == 1 &&
                    status == 5) {
                extras.putBoolean("DO_NOT_ISSUE_STOP_NOTIFICATON", true);
            }

            // update status and extras
            engineStatus.setStatus(status);
            engineStatus.setExtras(extras);


            // The observer gets a separate status object rather than engineStatus itself, so later
            // changes to the engine status do not change an update already sent.
            VirtuosoEngineStatus payload = new VirtuosoEngineStatus();
            payload.setExtras(extras);
            payload.setStatus(status);
            Bundle dataBundle = new Bundle();
            dataBundle.putInt("download_update_type", 0);
            dataBundle.putParcelable("download_update_data", payload);

            state.observer.downloadUpdate(this, 0, dataBundle);
        } else {
            if (Log.shouldLog(CommonUtil.CnCLogLevel.INFO)) {
                Log.i("Status is the same not sending status change");
            }
        }
    }

    /**
     * Synchronized on the downloader, not stateLock. It reads the cell fields without the lock
     * used by getAvailableBytes and addStorageUsed.
     */
    private synchronized double getReservedBytes() {
        return state.allowedCell - state.cellUsage - state.elapsedSeconds;
    }

    /**
     * Any number outside 0 to 6 maps to INVALID instead of throwing.
     */
    private String statusName(int state) {
        String sstate;

        switch (state) {
            case 0:
                sstate = "DOWNLOADING";
                break;
            case 1:
                sstate = "IDLE";
                break;
            case 2:
                sstate = "PAUSED";
                break;
            case 3:
                sstate = "DISABLED";
                break;
            case 4:
                sstate = "BLOCKED";
                break;
            case 5:
                sstate = "ERROR";
                break;
            case 6:
                sstate = "AUTH_FAILURE";
                break;
            default:
                sstate = "INVALID";
                break;
        }

        return sstate;
    }

    private static class DownloadRetryPolicy {
        static {
            "0123456789ABCDEF".toCharArray();
        }

        private static class EncryptionConfig {
            String password;
            byte[] salt;
        }

        /**
         * A null or empty seed fails fast with a RuntimeException instead of deriving a key from
         * nothing.
         */
        private static String readSeed(IRegistryInstance registry) {
            String cryptSeed = registry.get("simpleWidgetLineLength");
            if (TextUtils.isEmpty(cryptSeed))
                throw new RuntimeException("Invalid Seed");
            return cryptSeed;
        }

        /**
         * A null or empty salt throws in the same way, so buildConfig never returns a config with
         * a missing value.
         */
        private static byte[] readSalt(IRegistryInstance registry) {
            String cryptSalt = registry.get("simpleWidgetTextLength");
            if (TextUtils.isEmpty(cryptSalt))
                throw new RuntimeException("Invalid Salt");
            // The registry holds the salt as Base64 without padding. The decoded bytes, not the
            // text, go into key derivation.
            return Base64.decode(cryptSalt, Base64.NO_PADDING);
        }

        /**
         * The password is read before the salt, so a missing seed is reported even when the salt
         * is missing too.
         */
        static EncryptionConfig buildConfig(IRegistryInstance registry) {
            EncryptionConfig config = new EncryptionConfig();
            config.password = readSeed(registry);
            config.salt = readSalt(registry);
            return config;
        }

        static byte[] encrypt(EncryptionConfig config, byte[] bytes) throws Exception {
            // A fresh random IV is drawn on every call, so encrypting the same bytes twice gives
            // different output. GCM must never reuse an IV under the same key.
            byte[] thisIv = new byte[12];
            SecureRandom random = new SecureRandom();
            random.nextBytes(thisIv);

            byte[] key = deriveKey(config.password.toCharArray(), config.salt);
            byte[] encryptedBytes = DownloadRetryPolicy.aesGcmEncrypt(key, bytes, thisIv);
            // The output is the 12-byte random IV followed by the GCM ciphertext and tag, so a
            // reader must split off the first 12 bytes as the IV before decrypting. For example,
            // 100 input bytes give 12 + 100 + 16 = 128 bytes with the default 128-bit tag.
            byte[] encoded = ByteBuffer.allocate(encryptedBytes.length + thisIv.length)
                    .put(thisIv)
                    .put(encryptedBytes)
                    .array();
            return encoded;
        }

        private static byte[] deriveKey(char[] password, byte[] salt) throws Exception {
            // The key length in bits is the salt length times 8, so the salt size decides the AES
            // key size. A 16-byte salt gives a 128-bit key and a 32-byte salt a 256-bit key; any
            // other salt size leaves a key that AES will reject at cipher init.
            PBEKeySpec spec = new PBEKeySpec(password, salt, 1000, salt.length * 8);
            SecretKeyFactory skf = getKeyFactory();
            try {
                return skf.generateSecret(spec).getEncoded();
            } catch (InvalidKeySpecException e) {
                Log.e("InvalidKeySpecException: " + e.getMessage());
                throw e;
            }
        }

        /**
         * Tries the factory names in order and uses the first the platform provides. Only if all
         * three are missing does it rethrow the last NoSuchAlgorithmException.
         */
        private static SecretKeyFactory getKeyFactory() throws Exception {
            SecretKeyFactory skf;
            try {
                skf = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
                if (Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                    Log.d("PBKDF2WithHmacSHA1");
            } catch (NoSuchAlgorithmException alg1) {
                try {
                    skf = SecretKeyFactory.getInstance("PBEWITHHMACSHA1");
                    if (Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                        Log.d("PBEWITHHMACSHA1");
                } catch (NoSuchAlgorithmException alg2) {
                    try {
                        skf = SecretKeyFactory.getInstance("PBEWITHHMACSHA");
                        if (Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                            Log.d("PBEWITHHMACSHA");
                    } catch (NoSuchAlgorithmException alg3) {
                        Log.e("Exhausted algorithm attempts");
                        throw alg3;
                    }
                }
            }

            return skf;
        }

        private static byte[] aesGcmEncrypt(byte[] key, byte[] contentBytes, byte[] iv) throws Exception {
            Cipher cipher;
            SecretKeySpec skey = new SecretKeySpec(key, "AES");
            cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, skey, new IvParameterSpec(iv));
            byte[] encrypted = cipher.doFinal(contentBytes);
            return encrypted;
        }
    }

    /**
     * Resubmits a dependant progress task to the given executor.
     */
    static class ResubmitRunnable implements Runnable {
        private final Runnable task;
        private final ThreadPoolExecutor executor;
        private final CnCReentrantLock lock;

        ResubmitRunnable(Runnable task, ThreadPoolExecutor executor, CnCReentrantLock lock) {
            this.task = task;
            this.executor = executor;
            this.lock = lock;
        }

        @Override
        public void run() {
            // Only dependant tasks are resubmitted, as their wrapped DownloadProgressRunnable
            // marked as requeued; any other task is dropped.
            if (task instanceof CnCDependancyExecutor.DependantTask) {
                try {
                    // Holding the lock while resubmitting keeps this from interleaving with other
                    // holders of the same lock.
                    lock.lock();
                    DownloadProgressRunnable runnable = (DownloadProgressRunnable) ((CnCDependancyExecutor.DependantTask) task)
                            .Runnable();
                    runnable.setSuppressed(true);
                    executor.submit(runnable);
                } finally {
                    lock.unlock();
                }
            }
        }
    }

    public static final class StopReason {
        public static final int BLOCKED = 1;
        public static final int FILE_EXPIRED = 4;
        public static final int FILE_REMOVED = 3;
        public static final int NONE = 0;
        public static final int PRIORITY_CHANGE = 2;
    }

	/**
	 * Hook that gates submission and execution of DownloadProgressRunnables on the shared
	 * dependency list. Every read or write of dependencies and retries happens under lock, so
	 * submit, execute and completion callbacks on different threads see one consistent list.
	 */
	private static class ExecutorHook
		implements CnCThreadPoolExecutor.Hook
	{
		private CnCReentrantLock lock;

		private List<DownloadDependency> dependencies;

		private List<DownloadDependency> retries;

		private CnCReentrantLock.AwaitableCondition awaitCondition;

		private boolean shutdown = false;

		private CnCThreadPoolExecutor executor;

		private OrderedBlockingDeque<IPrioritizedRunnable> queue;

		public ExecutorHook(CnCReentrantLock lock,
			List<DownloadDependency> dependencies,
			List<DownloadDependency> retries,
			CnCReentrantLock.AwaitableCondition awaitCondition,
			CnCThreadPoolExecutor executor,
			OrderedBlockingDeque<IPrioritizedRunnable> queue)
		{
			super();
			this.lock = lock;
			this.dependencies = dependencies;
			this.retries = retries;
			this.awaitCondition = awaitCondition;
			this.executor = executor;
			this.queue = queue;
		}

		/**
		 * Prevents tasks from being submitted to the thread pool if a dependant task of the same type already exists.
		 * 
		 * This is to prevent the case where the submitter repeatedly submits tasks that can evolve during their time in the executors
		 * queue.
		 * When they arrive we check the runnable, and decide if it satisfies any of the currently awaiting tasks, and if
		 * so update accordingly.
		 */
		@Override
		public boolean shouldSubmit(Runnable pRunnable)
		{
			String tag = threadTag();
			try
			{
				lock.lock();
				boolean shouldAccept = true;
				if (pRunnable instanceof DownloadProgressRunnable)
				{
					DownloadProgressRunnable runnable = (DownloadProgressRunnable) pRunnable;
					if (runnable.state.file != null)
					{
						// check that we are not already running
						if (dependencies.contains(runnable.TaskIdentifier()))
						{
							boolean replaced = replaceTask(runnable, runnable.TaskIdentifier());
							CnCLogger.Log.dev(tag + "NOT Storing submission of " + runnable.Name() + " one already submitted for processing. Tried replace with result " + replaced);
							shouldAccept = !replaced;
						}
						// if we are awaiting Retry, we can accept the retry in the form of a suppressed request.
						else if (retries.contains(runnable.TaskIdentifier()))
						{
							if (runnable.isSuppressed())
							{
								CnCLogger.Log.dev(tag + " Storing submission of Retry : " + runnable.Name());
								retries.remove(runnable.TaskIdentifier());
							}
							else
							{
								CnCLogger.Log.dev(tag + "NOT Storing submission of " + runnable.Name() + " one already awaiting retry.");
								shouldAccept = false;
							}
						}
						else if (runnable.TaskIdentifier().isReplaceable() &&
							dependencies.contains(runnable.TaskIdentifier().asReplacement()))
						{
							DownloadDependency original = runnable.TaskIdentifier().asReplacement();
							boolean replaced = replaceTask(runnable, original);
							shouldAccept = !replaced;

							if(replaced)
							{
								int index = dependencies.indexOf(original);
								if(index>=0)
								{
									dependencies.remove(index);
								}
								dependencies.add(new DownloadDependency(runnable.TaskIdentifier()));
							}
							CnCLogger.Log.dev(tag + "NOT Storing submission of " +
								runnable.Name() +
								" upgrading already submitted task for processing. Tried replace with result " + replaced);
						}
						else
						{

							CnCLogger.Log.dev(tag + " Storing submission of : " + runnable.Name());

						}


						// The identifier is added only for accepted submissions, so each entry
						// here is matched by exactly one removal in onAfterExecute.
						if (shouldAccept)
						{
							dependencies.add(new DownloadDependency(runnable.TaskIdentifier()));
						}
					}

				}
				return shouldAccept;
			}
			finally
			{
				lock.unlock();
			}
		}

		/**
		 * Compares with CommonUtil.DoubleCompare rather than ==, since both sizes are widened to
		 * double. A mismatch is only logged; the caller does not fail the task.
		 */
		private boolean isSizeComplete(IEngVirtuosoFileSegment segment)
		{
			double contentLength = segment.getContentLength();
			double currentSize = segment.getCurrentSize();
			boolean test = CommonUtil.DoubleCompare.equals(currentSize, contentLength);
			if (!test)
			{
				CnCLogger.Log.w("Current size does not match content length: current size: " + currentSize + ", content length: " + contentLength);
			}
			return test;
		}

		@Override
		public boolean allowExecution(Runnable pRunnable)
		{
			// Stays true when the thread is interrupted during shutdown, so queued tasks still run
			// and can release their dependencies instead of being dropped.
			boolean shouldExecute = true;
			if (pRunnable instanceof CnCDependancyExecutor.DependantTask)
			{

				String tag = threadTag();
				try
				{
					lock.lock();
					DownloadProgressRunnable runnable = (DownloadProgressRunnable) ((CnCDependancyExecutor.DependantTask) pRunnable).Runnable();

					CnCLogger.Log.dev(tag + " - Permit Execution request for " + runnable);
					CnCLogger.Log.dev(tag + " - Permit Execution dependencies list :  " + dependencies);

					CnCLogger.Log.dev(tag + "awaiting dependancyCondition");
					// Messages of an aborted thread with these quota codes run without waiting on the dependencies
					if (runnable.state.thread != null &&
						runnable.state.thread.abortFlag.get() &&
						(runnable.state.type == 30 || runnable.state.type == 20) &&
						(runnable.state.thread.cellQuotaBoundary == 17 ||
						runnable.state.thread.cellQuotaBoundary == 16 ||
						runnable.state.thread.cellQuotaBoundary == 515))
					{
		    			return true;
					}
					// Blocks until no tracked dependency is superseded by this identifier (see
					// DependencyPredicate). It is woken by signalAwaitableConditon in
					// onAfterExecute.
					awaitCondition.awaitUntil(runnable.TaskIdentifier());
					CnCLogger.Log.dev(tag + "dependancyCondition okay");

				}
				catch (InterruptedException e)
				{
					// An interrupt outside shutdown cancels this execution. During shutdown it is
					// only logged and execution is still permitted.
					if (!shutdown)
					{
						CnCLogger.Log.e(tag + " Permit Execution request interrupted .");
						e.printStackTrace();
						shouldExecute = false;
					}
					else
					{
						if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.VERBOSE))
							CnCLogger.Log.v(tag + " Permit execution request interrupted for shutdown");
					}

				}
				finally
				{
					lock.unlock();
				}

				CnCLogger.Log.dev(tag + " Permit Execution request okay = " + shouldExecute);
			}
			return shouldExecute;

		}

		@Override
		public void onSubmitted(Runnable pRunnable, Future<?> pFuture)
		{
			if (pRunnable instanceof INamedRunnable)
			{
				CnCLogger.Log.dev(threadTag() + "Submitted " + ((INamedRunnable) pRunnable).Name() + " for Execution");
			}
		}

		@Override
		public void onBeforeExecute(Thread pT, Runnable pRunnable)
		{
			if (pRunnable instanceof CnCDependancyExecutor.DependantTask)
			{
				CnCDependancyExecutor.DependantTask task = (CnCDependancyExecutor.DependantTask) pRunnable;
				CnCLogger.Log.dev(threadTag() + "Starting Execution for " +
							task.TaskIdentifier() +
							" named: " +
							((INamedRunnable) task.Runnable()).Name() +
							" in thread : " + pT.getName());
			}
		}

		@Override
		public void onAfterExecute(Runnable pRunnable, Throwable pThrowable)
		{
			if (pRunnable instanceof CnCDependancyExecutor.DependantTask)
			{
				try
				{
					lock.lock();
					Runnable inner = ((CnCDependancyExecutor.DependantTask) pRunnable).Runnable();
					if (inner instanceof DownloadProgressRunnable)
					{
						DownloadProgressRunnable runnable = (DownloadProgressRunnable) inner;
						// only segmented files are tracked
						if (runnable.state.file != null)
						{
							CnCLogger.Log.dev(threadTag() + "Ending Execution  for " + runnable.TaskIdentifier() + " named: " + runnable.Name() + " of type " + messageTypeName(runnable.messageWhat));
							// A missing entry is only logged, not treated as fatal. This can
							// happen when the identifier was swapped out by an upgrade in
							// shouldSubmit.
							int indexOf = dependencies.indexOf(runnable.TaskIdentifier());
							if (indexOf >= 0)
							{
								dependencies.remove(indexOf);
								CnCLogger.Log.dev(threadTag() + " Removed " + runnable.TaskIdentifier() + " from dependency list.");
							}
							else
							{
								CnCLogger.Log.w(threadTag() + " could NOT remove " + runnable.TaskIdentifier() + " from dependency list index less than 0.");
							}
							if (runnable.messageWhat == 9)
							{
								if (runnable.state.segment != null && runnable.state.thread != null)
								{
									CnCLogger.Log.dev(threadTag() + "onEndRun Unregistering  " + runnable.state.segment.getId() + " from loaded set");
									if (!isSizeComplete(runnable.state.segment))
									{
										CnCLogger.Log.e(threadTag() + "onEndRun of  SEGMENT_COMPLETE " + runnable.state.segment.getId() + " is not  correct size");
									}
								}
							}
							CnCLogger.Log.dev(threadTag() + " onAfterExecute Removing tracker of  " + runnable.Name());
							CnCLogger.Log.dev(threadTag() + "onAfterExecute Tracking Progress Runnables  " + dependencies.size());

						}
						CnCLogger.Log.dev(threadTag() + "onAfterExecute Signalling conditions for continue");
						// Signals after every tracked completion, even when nothing was removed,
						// so waiters in allowExecution re-check their predicate.
						awaitCondition.signalAwaitableConditon();

					}
				}
				finally
				{
					lock.unlock();
				}

			}
		}

		/**
		 * Swaps the queued task whose identifier equals dependency for one wrapping
		 * progressRunnable, and returns false when no queued task matches. The lock is reentrant,
		 * so this can be called from shouldSubmit, which already holds it.
		 */
		private boolean replaceTask(final DownloadProgressRunnable progressRunnable, final DownloadDependency dependency)
		{
			try
			{
				lock.lock();
				return queue.replace(progressRunnable, new Filter<Runnable, Runnable>()
				{

					@SuppressWarnings("unchecked")
					@Override
					public Runnable apply(Runnable matching)
					{

						IDependancyRunnable runnable = (IDependancyRunnable) matching;

						if (runnable.TaskIdentifier().equals(dependency))
						{
							FutureTask<?> task = (FutureTask<?>) matching;
							DownloadDependency ident = dependency;
							List<DownloadDependency> dependencies;
							// When the priorities differ, the replacement takes the new identifier
							// and the union of both dependency lists. The combined list keeps
							// every wait the old task had and adds the new one's.
							if(progressRunnable.TaskIdentifier().priority!=dependency.priority)
							{
								ident = progressRunnable.TaskIdentifier();
								if(task instanceof CnCDependancyExecutor.DependantTask)
								{
									CnCDependancyExecutor.DependantTask dependantTask = (CnCDependancyExecutor.DependantTask)task;
									dependencies = new ArrayList<>(runnable.TaskDependancies());
									dependencies.addAll(progressRunnable.TaskDependancies());
								}
								else
								{
									dependencies = Collections.emptyList();
								}
							}
							else
							{
								dependencies = runnable.TaskDependancies();
							}
							return executor.createReplacementTask(task,
																  progressRunnable,
																  ident,
																  dependencies);
						}

						// Returning null leaves a non-matching queued entry untouched.
						return null;
					}
				});
			}
			finally
			{
				lock.unlock();
			}
		}

		/**
		 * Drops the references to executor and queue. replaceTask must not be called after this.
		 */
		public void clearReferences()
		{
			executor = null;
			queue = null;
		}



		public void markShutdown()
		{
			shutdown = true;

		}


		private String threadTag()
		{
			StringBuilder builder = new StringBuilder();
			builder.append(" ThreadId: (");
			builder.append(Thread.currentThread().getId());
			builder.append(") ");
			return builder.toString();
		}

		@Override
		public boolean onEndRun(Runnable runnable, Throwable pThrowable)
		{
			if(runnable instanceof INamedRunnable)
			{
				CnCLogger.Log.dev(threadTag() + "Ending Run for " + ((INamedRunnable) runnable).Name());
			}
			// Always returns false from this hook.
			return false;
		}

		@Override
		public void onStartRun(Runnable runnable, Thread pT)
		{
			if(runnable instanceof INamedRunnable)
			{
				CnCLogger.Log.dev(threadTag() + "Starting Run for " + ((INamedRunnable) runnable).Name() + " thread : " + pT.getName());
			}
		}

	}

	/**
	 * Resubmits the progress runnable of a dependant task, marked as suppressed, to the given executor.
	 */
	static class ResubmitTask implements Runnable
	{
		private final Runnable task;

		private final ThreadPoolExecutor executor;

		private final CnCReentrantLock lock;

		ResubmitTask(Runnable task, ThreadPoolExecutor executor, CnCReentrantLock lock)
		{
			this.task = task;
			this.executor = executor;
			this.lock = lock;
		}

		@Override
		public void run()
		{
			if (task instanceof CnCDependancyExecutor.DependantTask)
			{
				try
				{
					lock.lock();
					DownloadProgressRunnable runnable = (DownloadProgressRunnable) ((CnCDependancyExecutor.DependantTask) task).Runnable();
					runnable.setSuppressed(true);
					executor.submit(runnable);
				}
				finally
				{
					lock.unlock();
				}
			}
		}
	}

	/**
	 * Payload for one downloader message. The segmented-file view is set only for asset types 4
	 * and 10; otherwise file is null and the hook does no dependency tracking for it.
	 */
	final static class DownloadMessageData
	{

		final int type;

		final IEngVSegmentedFile file;

		int argument;

		final IEngVAsset asset;

		final IEngVirtuosoFileSegment segment;

		final DownloadThread thread;

		final DownloaderImpl owner;

		DownloadMessageData(int messagetype,
			IEngVSegmentedFile file,
			IEngVirtuosoFileSegment segment,
			DownloadThread thread,
			DownloaderImpl owner)
		{
			// An argument of -1 marks segment-based messages that carry no argument.
			this(messagetype, file, segment, -1, thread, owner);
		}

		DownloadMessageData(int messagetype,
			IEngVAsset asset,
			int argument,
			DownloadThread thread,
			DownloaderImpl owner)
		{
			this(messagetype, asset, null, argument, thread, owner);
		}

		DownloadMessageData(int messagetype,
			IEngVAsset asset,
			IEngVirtuosoFileSegment segment,
			int argument,
			DownloadThread thread,
			DownloaderImpl owner)
		{
			this.type = messagetype;
			this.file = asset.getType() == 4 || asset.getType() == 10 ?
				(IEngVSegmentedFile) asset :
				null;
			this.asset = asset;
			this.segment = segment;
			this.argument = argument;
			this.thread = thread;
			this.owner = owner;
		}

		/**
		 * Maps a message priority to the messages that must still follow it for the same task. For
		 * example, 9 yields {8}, 8 yields {10}, and 10 yields nothing, giving the chain 9→8→10. An
		 * unknown priority throws IllegalArgumentException.
		 */
		DownloadDependency[] getFollowUpMessages(DownloadDependency dependency)
		{
			switch (dependency.priority)
			{
				case -1:
				case 0:
				case 7:
				{
					return new DownloadDependency[0];
				}

				case 8:
				{
					return new DownloadDependency[] 
							{new DownloadDependency(dependency.taskId, 10)};
				}

				case 9:
				{
					return new DownloadDependency[]
							{new DownloadDependency(dependency.taskId, 8)};
				}

				case 10:
				{
					return new DownloadDependency[0];
				}

				// 20 covers every other message type, 30 included. 30 covers the same set except
				// itself.
				case 20:
				{
					return new DownloadDependency[]{
							new DownloadDependency(dependency.taskId, 8),
							new DownloadDependency(dependency.taskId, 9),
							new DownloadDependency(dependency.taskId, 10),
							new DownloadDependency(dependency.taskId, 7),
							new DownloadDependency(dependency.taskId, 15),
							new DownloadDependency(dependency.taskId, 30)
					};
				}
				case 30:
				{
					return new DownloadDependency[]{
							new DownloadDependency(dependency.taskId, 8),
							new DownloadDependency(dependency.taskId, 9),
							new DownloadDependency(dependency.taskId, 10),
							new DownloadDependency(dependency.taskId, 7),
							new DownloadDependency(dependency.taskId, 15)
					};
				}
				default:
				{
					throw new IllegalArgumentException("Not  A DownloadMessage Type");

				}
			}

		}


		/**
		 * Keys the follow-ups on the segment id when there is a segment and on the asset id
		 * otherwise, using this message's type as the priority.
		 */
		DownloadDependency[] createInitialMessages()
		{
			return	getFollowUpMessages(new DownloadDependency(segment == null ? asset.getId() : segment.getId(), type));
		}
				
	}

	private static class CompositeDownloaderObserver implements IDownloaderObserver {
		private final ISecondaryDownloaderObserver secondaryObserver;
		private final ByteCounter progress;
		private final DownloadStop stopFlag;
		private final IDownloaderObserver primaryObserver;

		public CompositeDownloaderObserver(ISecondaryDownloaderObserver secondaryObserver, IDownloaderObserver primaryObserver) {
			this.secondaryObserver = secondaryObserver;
			progress = new ByteCounter();
			stopFlag = new DownloadStop();
			this.primaryObserver = primaryObserver;
		}

		public ByteCounter getProgress() {
			return progress;
		}

		public DownloadStop getStopFlag() {
			return stopFlag;
		}
		
		@Override
		public void downloadUpdate(IDownloader downloader, int type, Parcelable data) {
			if (Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
				Log.d("secondary download update "+type);
			}
            secondaryObserver.downloadUpdate(downloader, type, data);
		}

		@Override
		public void quotaUpdate(IDownloader downloader, Bundle extras) {
			// The primary observer is optional; quota and expiry calls are dropped when it is
			// null. The secondary observer is assumed non-null.
			if (primaryObserver != null)
				primaryObserver.quotaUpdate(downloader, extras);
		}

		@Override
		public void saveFileState(IDownloader downloader, Bundle data, boolean immediate) {
			// State saves are forwarded to the secondary observer as update type 2. No primary
			// observer is involved.
			secondaryObserver.downloadUpdate(downloader, 2, data);
		}

		@Override
		public void setExpired() {
			if (primaryObserver != null)
				primaryObserver.setExpired();
		}

		@Override
		public void segmentedAssetProgressUpdate(IDownloader downloader, Bundle extras, boolean force) {
		}
	}

	private static class ControlAdapter implements IDownloaderControl
	{

		private final ISecondaryDownloaderObserver secondaryObserver;
		private final IDownloader downloader;
		private final CountDownLatch latch;
		private VirtuosoEngineStatus status;

		public ControlAdapter(final CountDownLatch latch, ISecondaryDownloaderObserver secondaryObserver, IDownloader downloader) {
			this.secondaryObserver = secondaryObserver;
			this.downloader= downloader;
			status = new VirtuosoEngineStatus();
			this.latch = latch;
			// Starts at status 0 without notifying anyone and without touching the latch.
			status.setStatus(0);
		}

		@Override
		public VirtuosoEngineStatus getStatus()
		{
			return status;
		}

		@Override
		public void InternalResume()
		{
		}

		@Override
		public void delayedInternalResume()
		{
		}

		@Override
		public void reportErrorStatus(Bundle extras)
		{
			// Error reports become status 5, which notifies the observer and releases the latch
			// like any other status.
			setStatus(5, extras);
		}

		@Override
		public void removeHandlerPermissionCheck()
		{
		}

		@Override
		public void requestPermissionChecks()
		{	
		}

		@Override
		public void setIdleNoStopNotification()
		{
			setStatus(1, null);
		}

		/**
		 * The stored status and the one sent are separate objects, so later changes to the stored
		 * status do not alter an update already handed to the observer.
		 */
		@Override
		public void setStatus(int status, Bundle extras)
		{
			this.status.setStatus(status);
			this.status.setExtras(extras);
			// send the update with a separate status object
			VirtuosoEngineStatus st = new VirtuosoEngineStatus();
			st.setExtras(extras);
			st.setStatus(status);
			Bundle b = new Bundle();
			b.putInt("download_update_type", 0);
			b.putParcelable("download_update_data", st);
            secondaryObserver.downloadUpdate(downloader, 0, b);
            // Each status change counts the latch down once, so a waiter wakes on the first status
            // set after construction.
            if (latch != null)
            	latch.countDown();
		}
		@Override
		public void requestNextMessage() {
			
		}

	}

	static class DownloadDependency  
	{
		public final int priority;
		public final int taskId;

		DownloadDependency(DownloadDependency id)
		{
			this(id.taskId, id.priority);
		}

		DownloadDependency(int taskId, int priority)
		{
			this.taskId = taskId;
			this.priority = priority;
		}

		/**
		 * Priorities -1, 0, 7 and 10 may never be cancelled. All other priorities can be.
		 */
		public boolean isCancellable()
		{
			switch (priority)
			{

			case -1:
			case 0:
			case 7:
			case 10:
				return false;
			}
			return true;
		}

		public boolean isReplaceable(){
			return priority == 9;
		}

		/**
		 * Turns a replaceable progress entry (9) into a segment update (8) for the same task. Any
		 * other priority is rejected.
		 */
		public DownloadDependency asReplacement(){
			if (priority != 9){
				throw new IllegalArgumentException("Not a valid replacable identifier: "+priority);
			}
			return new DownloadDependency(taskId, 8);
		}

		/**
		 * Whether this dependency takes precedence over the other one.
		 */
		public boolean supersedes(DownloadDependency other)
		{
			boolean supercedes = false;
			switch(priority){
				case 20: {
					supercedes = other.priority == 8 ||
					other.priority == 9 ||
					other.priority == 10 ||
					other.priority == 7 ||
					other.priority == 30;
					break;
				}
				case 30: {
					supercedes = other.priority == 8 ||
					other.priority == 9 ||
					other.priority == 10 ||
					other.priority == 7;
					break;
				}
				case 10:
				case 7:{
					break;
				}
				case 8:{
					supercedes = other.priority == 10 && other.taskId == taskId;
					break;
				}
				case 9:{
					supercedes = other.priority == 8 && other.taskId == taskId;
					break;
				}
				case -1:
				case 0:{
					break;
				}
				default:
				{
					throw new IllegalArgumentException("Not  A DownloadMessage Type");
				}
			}

			return supercedes;
		}

		@Override
		public boolean equals(Object object)
		{
			if (this == object)
			{
				return true;
			}
			if ((null == object))
			{
				return false;
			}
			if (object instanceof DownloadDependency)
			{
				DownloadDependency identifier = (DownloadDependency) object;
				return taskId == identifier.taskId && priority == identifier.priority;
			}
			return false;
		}

		@Override
		public int hashCode()
		{
			int hash = 17;
			hash = hash*31+taskId;
			hash = hash*31+priority;
			// Mixes in Object.hashCode(), so two equal dependencies (same taskId and priority)
			// usually hash differently; equals alone does not give consistent hashing here.
			hash = hash*31+super.hashCode();
			return hash;
		}
		
		@Override
		public String toString()
		{
			return "_id : "+taskId+", Priority : "+priority;
		}
	}

	static class DownloadProgressRunnable extends CnCDependancyExecutor.DependantRunnable<DownloadDependency,DownloadProgressRunnable> implements RunnableHook.Hookable {

		private final INamedRunnable.AssetDescriptor assetDescriptor;
		private final String name;
		final int messageWhat;
		final DownloadMessageData state;
		private final DownloadState downloadState;
		private boolean suppressed = false;
		private RunnableHook hook;

		Result result = null;

		public DownloadProgressRunnable(Message message,
				INamedRunnable.AssetDescriptor assetDescriptor,
				CnCDependancyExecutor.ITaskExecutionCompleteHandler completionHandler) {
			// The message must carry DownloadMessageData in obj; any other object fails this cast.
			// message.what becomes both the task type and the dependency priority.
			super( message.what, completionHandler, new DownloadDependency(assetDescriptor.Asset_Id, message.what),((DownloadMessageData)message.obj).createInitialMessages());
			this.assetDescriptor = assetDescriptor;
			name = "update_"+assetDescriptor.Asset_Id+"_"+assetDescriptor.Parent_Id+"_"+message.what+"_"+DownloaderImpl.messageTypeName(message.what);
			Log.dev("Created  : DownloadMessage: "+Name()+"with _id "+this.TaskIdentifier());
			messageWhat = message.what;
			state = (DownloadMessageData) message.obj;
			downloadState = ((DownloadMessageData) message.obj).thread.state;
		}

		private boolean flushDownload(){
			state.thread.clearDelayedMessage();
			return true;
		}

		private boolean completeAsset(){
			Log.dev("c[ "+downloadState.assetId+"] ++ doNewAssetComplete");
			// Completion holds the thread's threadLock for the whole sequence, so it is serialized
			// with other work guarding that lock.
			synchronized(state.thread.monitor){
				try {
					int assetType = state.asset.getType();
					// Only these asset types are passed to handleFileCompletion. Other types are
					// logged, but kill-code handling still runs for them.
					if (assetType == 1 || assetType == 4 || assetType == 9 || assetType == 10) {
						Log.dev("c[ "+downloadState.assetId+"]  doNewAssetComplete handle completion");
						state.thread.handleFileCompletion(state.argument, state.asset);
					}
					else {
						Log.e("c[ "+downloadState.assetId+"] doAssetComplete invalid contentType[" + state.asset.getType() + "] completion reason -> " + state.argument);
					}
					Log.dev("c[ "+downloadState.assetId+"]  doNewAssetComplete handle kill");
					state.thread.handleKillCodes(state.argument, state.thread.owner);
				}
				catch(Exception e){
					Log.e("c[ "+downloadState.assetId+"] Uncaught exception in Download Completion: ", e);
				}
				finally{
					// Clears activeThread whatever it currently holds. The compare uses the value
					// just read, so it fails only if another thread swaps it in between.
					state.owner.activeThread.compareAndSet(state.owner.activeThread.get(), null);
					// Runs in finally so the segment provider is released and the next asset is
					// requested even when completion throws.
					if(state.file != null) {
						state.file.finalizeDownloadSegmentProvider();
					}
					Log.dev("c[ "+downloadState.assetId+"]  doNewAssetComplete requesting next");
					state.thread.notifyCompleted();

				}
			}
			Log.dev("c[ "+downloadState.assetId+"] -- doNewAssetComplete");
			return true;
		}

		private int sanityCheckAsset(){
			boolean isLoggable = Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG);
			if (isLoggable)Log.d( "++ doNewAssetSanityCheck");
			int completionReason = state.argument;
			// Checks run only for a normal completion (reason 0) on a thread that is not flushing.
			// Any other reason is returned unchanged.
			boolean fileOk = completionReason == 0 && !state.thread.isFlushing();
			if (fileOk){
				SanityChecker checker = new SanityChecker(state.asset, downloadState, state.thread);
				boolean result = checker.checkCount(downloadState.retryCount);
				if (!result)
				{
					Log.i( "doAssetSanityCheck manifest incomplete");
				}
				boolean lengthsOk = false;
				if(result){
					lengthsOk = checker.validateContentLengths(downloadState.retryCount);
					if (!lengthsOk)
					{
						Log.i( "doAssetSanityCheck invalid content length");
					}

				}
				if (!result || !lengthsOk)
				{
					if (isLoggable)Log.d(" doAssetSanityCheck failed handling invalid content");
					// the recovery result only becomes the completion reason if the checks still fail
					int recoveryReason = checker.handleInvalidContent(state.thread.owner);
					result = checker.checkCount(downloadState.retryCount);
					if (!result)
					{
						Log.w("doAssetSanityCheck manifest incomplete after attempted recovery");
						completionReason = recoveryReason;
					}
					else{
						lengthsOk = checker.validateContentLengths(downloadState.retryCount);
						if (!lengthsOk)
						{
							Log.w("doAssetSanityCheck invalid content length after attempted recovery");
							completionReason = recoveryReason;
						}
					}
				}
				result = result && lengthsOk;
				if (result){
					if (isLoggable)Log.d(" doNewAssetSanityCheck passed");
					if (state.asset.getType() == 4)
					{
						double sz = checker.finalSize();
						((IEngVSegmentedFile) state.asset).setValidatedFinalSize(sz);
					}
				}
				
				// Segment cleanup and the licence fetch happen only while the reason is still 0. A
				// failed recovery above skips both.
				if (completionReason == 0 && state.asset.getType() == 4)
				{
					IEngVSegmentedFile segFile = (IEngVSegmentedFile) state.asset;
					if (segFile.getSegmentErrorCount() > 0)
					{
						if (isLoggable)Log.d(" doNewAssetSanityCheck has errored segments - removing them...");
						int cleaned = checker.removeIncompleteFragments(state.thread.owner);
						Log.w("Removed incomplete Segments : "+cleaned);
					}
					
					if (isLoggable)Log.d("fetching licenses if needed");
					
					boolean isProtected = segFile.isContentProtected();
					boolean isProtectionTypeSupported = segFile.contentProtectionTypeIsSupported();
					boolean hasLicenses = segFile.hasLicenses(downloadState.context);
			        // The refresh is scheduled only for protected content of a supported
			        // protection type that has no licences yet.
			        if (isProtected && isProtectionTypeSupported && !hasLicenses)
			        {
			        	Context context = CommonUtil.getContext();
			        	DrmRefreshWorker.manualRefresh(context,segFile.getUuid());
			        	Log.d("Scheduling fetch of missing licenses for asset in sanity check");
			        }
			        else
			        {
			        	if (isLoggable)Log.d("Not fetching licenses protected: "+isProtected+", supportedProtection:"+isProtectionTypeSupported+", hasLicenses:"+hasLicenses);
			        }
				}
			}
			if (isLoggable)Log.d("-- doNewAssetSanityCheck passed");
			return completionReason;
		}

		private boolean updateProgress(){
			IEngVSegmentedFile file = state.file;
			double expected = file.getExpectedSize();
			double current = file.getCurrentSize();
			current = Math.min(current, expected);
			// If expected is 0 this yields NaN or Infinity, and the int cast gives 0 or
			// Integer.MAX_VALUE. Clamping current to expected keeps normal values within 0..100.
			double percentage= current*100/expected;
			int sum = (int)percentage;
            
            boolean updated=false;
            
			if(downloadState.throttle.throttleFactor<100)
            {
                // Only multiples of throttleFactor count as milestones, and 0% never does. With
                // throttleFactor 25 and 50%, curCompleted is 50; with 37%, it is -1.
                int curCompleted = (sum%downloadState.throttle.throttleFactor==0&&sum!=0) ? sum:-1;
                if(curCompleted>0)
                {
                	int completed = state.thread.completedCount.get();
                    // A milestone is reported only if it is at least one throttle step past the
                    // last one. The compareAndSet lets a single runnable claim it when several
                    // race on completedCount.
                    if((curCompleted-completed)>=downloadState.throttle.throttleFactor)
                    {
                    	updated = state.thread.completedCount.compareAndSet(completed, curCompleted);
                    }
                }
            }
			// When no milestone was claimed, this sends a summary update that leaves
			// thread.lastUpdate untouched. A claimed milestone sends a full update that stamps it.
			recordUpdate(!updated);
			return true;
		}

		private boolean updateSegment(){
			state.file.downloaderUpdateSegment(CommonUtil.getContext(), state.segment);
			if(state.thread.hasActiveSegments()){
				sendSegmentedUpdate(state.file, false, false);
			}
			return true;
		}

		@Override
		public INamedRunnable.AssetDescriptor AssetDescriptor() {
			return assetDescriptor;
		}

		@Override
		public String Name() {
			return name;
		}


		@Override
		public void run() {
			try {
				if (hook != null) {
					hook.onStartRun(this, Thread.currentThread());
				}

				Log.dev("DownloadMessage: "+Name());
				// While flushing, only complete (20) and sanity-check (30) messages still run.
				// Every other message resolves to -1 without touching the file.
				if(downloadState.flushing && messageWhat != 20 && messageWhat != 30){
					Log.dev("DownloadMessage: "+Name()+" not running because of flush :"+downloadState.flushing+ " and Message: "+DownloaderImpl.messageTypeName(messageWhat));
					result = new Result<Number>(TaskIdentifier(),-1);
				}
				else {
					Log.dev("DownloadMessage: "+Name()+" Starting "+DownloaderImpl.messageTypeName(messageWhat));
					switch(messageWhat){
					case 30:{
						this.result = new Result<Integer>(TaskIdentifier(),sanityCheckAsset());
						break;
					}
					case 20:{
						this.result = new Result<Boolean>(TaskIdentifier(),completeAsset()) ;
						break;
					}
					case 7:{
						this.result = new Result<Boolean>(TaskIdentifier(),flushDownload());
						break;
					}
					case 9:{
						this.result = new Result<Boolean>(TaskIdentifier(),updateProgress());
						break;
					}
					case 8:
						this.result = new Result<Boolean>(TaskIdentifier(),updateSegment());
						break;
					case 10:{
						this.result = new Result<Boolean>(TaskIdentifier(),recordUpdate(false));
						break;
					}
					default: {
						this.result = new Result<Number>(TaskIdentifier(),-1);
						Log.e("UNHANDLED DOWNLOAD MESSAGE " + state);
					}
					}
					Log.dev("DownloadMessage: "+Name()+" completed "+DownloaderImpl.messageTypeName(messageWhat));
				}
			}
			catch(Throwable t){
				if (hook != null && hook.onEndRun(this, t)) {
					t = null;
				}
				hook = null;
				if (result == null) {
					result = new Result<Number>(TaskIdentifier(),-1);
				}
				if (t != null) {
					result.throwable = t;
				}
				return;
			}
			if (hook != null) {
				hook.onEndRun(this, null);
			}
			hook = null;
			// Guarantees the completion handler never sees a null result, even if the switch set
			// none.
			if (result == null) {
				result = new Result<Number>(TaskIdentifier(), -1);
			}
		}

		private boolean recordUpdate(boolean summary){
			// The segment is pushed twice, once before and once after lastUpdate changes. Note
			// this if you reorder these steps.
			state.file.downloaderUpdateSegment(CommonUtil.getContext(), state.segment);
			if(!summary) {
				state.thread.lastUpdate = System.currentTimeMillis();
			}
			state.file.downloaderUpdateSegment(CommonUtil.getContext(), state.segment);
			sendSegmentedUpdate(state.file, summary, true);
			return true;
		}

		private void sendSegmentedUpdate(IEngVSegmentedFile file, boolean flush, boolean downloadSuccess) {
			Bundle bundle = new Bundle();
			bundle.putParcelable("virtuoso_file", file);
			bundle.putBoolean("download_success", downloadSuccess);
			downloadState.observer.segmentedAssetProgressUpdate(state.owner, bundle, flush);
		}

		@Override
		public DownloadProgressRunnable Runnable()
		{
			return this;
		}

		@Override
		public void setRunnableHook(RunnableHook hook) {
			this.hook = hook;
		}

		public <T> Result<T> getResult() {
			return result;
		}

		public void setSuppressed(boolean suppressed) {
			this.suppressed = suppressed;
		}

		public boolean isSuppressed() {
			return suppressed;
		}

		@Override
		public boolean requiresHook() {
			return true;
		}
		
		@Override
		public String toString() {
			return "{ super={ "+super.toString()+" },"+
					"\r\nDownloadProgressRunnable={"+
					", name='" + name + '\'' +
					", assetDescriptor=" + assetDescriptor +
					'}'+
					'}';
		}

		public static class Result<T> {

			DownloadDependency identifier;
			T value;
			Throwable throwable;

			Result(DownloadDependency id, T value) {
				this.identifier = id;
				this.value = value;
			}

			public DownloadDependency identifier() {
				return identifier;
			}

			public T result() {
				return value;
			}

			public Throwable throwable() {
				return throwable;
			}
		}
	}

	/****************************************************************************************
	 * CONSTANTS
	 ****************************************************************************************/

    /** Permission codes specifying whether or not downloads are blocked */
    public final static class DownloadPermission{
        private DownloadPermission(){}
        /**
         * A value of 0 is the only code that permits downloading, and every nonzero code is
         * treated as a block by the permission check.
         */
        public static final int DOWNLOAD_ALLOWED = 0;
        public static final int DOWNLOAD_BLOCKED_CELL = 1;
        public static final int DOWNLOAD_BLOCKED_BATTERY = 2;
        public static final int DOWNLOAD_BLOCKED_HEADROOM = 3;
        public static final int DOWNLOAD_BLOCKED_STORAGE = 4;
        public static final int DOWNLOAD_BLOCKED_PAUSED = 5;
        public static final int DOWNLOAD_BLOCKED_AUTHENTICATION = 6;
        public static final int DOWNLOAD_BLOCKED_WIFI = 7;
        public static final int DOWNLOAD_BLOCKED_MAX_ASSETS_REACHED = 8;
        public static final int DOWNLOAD_BLOCKED_ASSET_EXPIRED = 9;

        /**
         * Translates a permission code into a user-readable string with the same
         * name as the DOWNLOAD_* constants.
         *
         * @param permission a permission code
         * @return the name of that permission as a string
         */
        static String describe(int permission) {
            switch(permission) {
                case DOWNLOAD_ALLOWED:
                    return "DOWNLOAD_ALLOWED";
                case DOWNLOAD_BLOCKED_CELL:
                    return "DOWNLOAD_BLOCKED_CELL";
                case DOWNLOAD_BLOCKED_BATTERY:
                    return "DOWNLOAD_BLOCKED_BATTERY";
                case DOWNLOAD_BLOCKED_HEADROOM:
                    return "DOWNLOAD_BLOCKED_HEADROOM";
                case DOWNLOAD_BLOCKED_STORAGE:
                    return "DOWNLOAD_BLOCKED_STORAGE";
                case DOWNLOAD_BLOCKED_PAUSED:
                    return "DOWNLOAD_BLOCKED_PAUSED";
                case DOWNLOAD_BLOCKED_AUTHENTICATION:
                    return "DOWNLOAD_BLOCKED_AUTHENTICATION";
                case DOWNLOAD_BLOCKED_WIFI:
                    return "DOWNLOAD_BLOCKED_WIFI";
                case DOWNLOAD_BLOCKED_MAX_ASSETS_REACHED:
                    return "DOWNLOAD_BLOCKED_MAX_ASSETS_REACHED";
                case DOWNLOAD_BLOCKED_ASSET_EXPIRED:
                    return "DOWNLOAD_BLOCKED_ASSET_EXPIRED";
                default:
                    // Any code outside 0 to 9 maps to this name instead of throwing, so new
                    // permission codes need a case here.
                    return "INVALID_BLOCK";
            }
        }
    }

    /**
     * Resubmits a rejected dependant download task to the given executor while holding the lock.
     */
    static class RequeueRunnable implements Runnable {
        private final Runnable task;
        private final ThreadPoolExecutor executor;
        private final CnCReentrantLock lock;

        RequeueRunnable(Runnable task, ThreadPoolExecutor executor, CnCReentrantLock lock) {
            this.task = task;
            this.executor = executor;
            this.lock = lock;
        }

        @Override
        public void run() {
            // Only dependant tasks are requeued, and any other rejected task is dropped. The
            // wrapped runnable must be a DownloadProgressRunnable, or the cast throws.
            if (task instanceof CnCDependancyExecutor.DependantTask) {
                try {
                    // The lock is held across the unwrap and submit, so the resubmission is
                    // serialised against other holders of the same lock.
                    lock.lock();
                    DownloadProgressRunnable runnable = (DownloadProgressRunnable) ((CnCDependancyExecutor.DependantTask) task)
                            .Runnable();
                    // The task is flagged as resubmitted before submitting, so the runnable can
                    // tell a retried run from its first one.
                    runnable.setSuppressed(true);
                    executor.submit(runnable);
                } finally {
                    lock.unlock();
                }
            }
        }
    }

    /**
	 * Handles downloader state, permission check and worker recovery messages.
	 */
	static class DownloadHandler extends Handler {
		private boolean quitting = false;
        public DownloadHandler(Looper l) {
            super(l);
        }

		public boolean isQuitting(){
			return quitting;
		}

		public void quit(){
			quitting = true;
		}

        @Override
        public void handleMessage(Message message) {
			// Once quit is called, every later message of any kind is dropped, and nothing here
			// clears the flag.
			if(quitting) return;
            switch(message.what) {
                // Message 1 drains queued state messages. Exceptions are logged and swallowed so
                // the handler thread keeps running.
                case 1: {
                    // process queued state messages
                    DownloaderImpl dx = (DownloaderImpl) message.obj;
					if (dx == null) {
						CnCLogger.Log.e("Found NULL DownloaderImpl handling message in iMessageHandler");
						break;
					}
                    try {
                        dx.handleNextMessage();
                    } catch (Exception e) {
                        CnCLogger.Log.e("Exception in state messages at top level", e);
                    }
                    break;
                }
                case 2: {
                    // check whether downloads are still permitted
                    DownloaderImpl dx = (DownloaderImpl) message.obj;
					if (dx == null) {
						CnCLogger.Log.e("Found NULL DownlaoderImpl handling message in iHandler");
						break;
					}
                    try {
						// If the downloader is inactive or already stopping, no check runs and no
						// further check is scheduled. This ends the periodic chain.
						if (!dx.progress.active || dx.stopFlag.isSet())
							break;
						int downloadFlag = dx.checkPermissions();
						CnCLogger logger = CnCLogger.Log;
						if (logger.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
							logger.d("Permission is: ["+downloadFlag+"] - "+ DownloadPermission.describe(downloadFlag));
                        boolean denied;
                        if (downloadFlag != DownloadPermission.DOWNLOAD_ALLOWED) {
							if (logger.shouldLog(CommonUtil.CnCLogLevel.INFO))
								logger.i("Downloads not permitted: " + downloadFlag);
                            // The reason and done count are written before the stop flag is
                            // raised, so a loop that sees the flag set finds them already filled.
                            dx.stopFlag.reason = downloadFlag;
                            dx.stopFlag.doneCount = 1;
                            dx.stopFlag.stop(true);
                            denied = true;
                        } else {
                            denied = false;
						}
						// Checks are rescheduled only while downloads stay active and permitted. A
						// denial ends the chain until someone requests checks again.
						if (dx.progress.active && !denied) {
                            dx.requestPermissionChecks();
						}
                    } catch (Exception e) {
                        CnCLogger.Log.e("Exception in check permissions at top level", e);
                    }
                    break;
                }
				// Message 3 carries a DownloadHolder instead of the downloader itself, so the
				// worker thread to recover travels with it.
				case 3: {
					// recover the downloader for the given worker thread
					DownloadHolder holder = (DownloadHolder) message.obj;
					if (holder == null) {
						CnCLogger.Log.e("Found NULL payload handling message in iHandler");
						break;
					}
					DownloaderImpl dx = holder.downloader;
					if (dx == null) {
						CnCLogger.Log.e("Found NULL DownloaderImpl handling message in iHandler");
						break;
					}
					try {
						// Any failure during recovery is logged without the exception itself, and
						// the message is then discarded.
						dx.checkRecoverDownloader(holder.thread);
					} catch (Exception e) {
						CnCLogger.Log.e("Exception while trying to recover downloader from unknown state");
					}
					break;
				}
                default:
                    CnCLogger.Log.e("c[] Wrong message " + message.what);
            }
        }
    }
	
	private static class DownloadSegmentLock {
		private int throttleFactor = 1;
		private int threadPriority = 10;
		private int threadSleep = 1;
		/** Buffer size to be used for a download thread stream */
		private int downloadBufferSize = DEFAULT_DOWNLOAD_BUFFER_SIZE;
		/** the amount of time we wait before updating file info */
		private long minimumUpdateInterval = 3000;
		/** the percentage threshold to update by */
		private int minimumUpdateIntervalPercent = 1;
		private int maxThreadsCap = 10;
		private int maxWorkerThreads = 5;
		private int minWorkerThreads = 2;

		/**
		 * All derived worker settings come from the throttle factor, so the field defaults above
		 * are overwritten at construction.
		 */
		DownloadSegmentLock(int throttleFactor) {
			setThrottleFactor(throttleFactor);
			}
		@Override
		public String toString() {
            return "mThrottleDownloadFactor: " + throttleFactor +
                    " mThreadPriority: " + threadPriority +
                    " mThreadSleep: " + threadSleep +
                    " mDownloadBufferSize: " + downloadBufferSize +
                    " mMinimumUpdateInterval: " + minimumUpdateInterval +
                    " mMinimumUpdateIntervalPercent: " + minimumUpdateIntervalPercent +
					" mMaxWorkerThreads: " + maxWorkerThreads +
					" mMinWorkerThreads: " + minWorkerThreads;
		}

		/**
		 * Change the minimum intervals at which progress updates are made.
		 * @param ms the minimum amount of time that must elapse between updates
		 * @param percent the minimum percent that must be downloaded between updates
		 */
		void setUpdateThresholds(long ms, int percent) {
			// Both thresholds are replaced together, and the single-value setters below pass the
			// current other value through.
			minimumUpdateInterval = ms;
			minimumUpdateIntervalPercent = percent;
		}

		/**
		 * Sets the throttle factor, clamped to 1..100, and derives the worker settings from it.
		 * @param tval the throttle factor
		 */
		synchronized void setThrottleFactor(int tval) {
			// Out-of-range values are clamped instead of rejected, so 0 or a negative value
			// behaves like 1, and anything above 100 behaves like 100. Every setting below depends
			// on the clamped value.
			if (tval <= 0)
				tval = 1;
			
			if (tval > 100) 
				tval = 100;
			
			// The clamped factor is stored before the derived values are computed, because the
			// formulas below read the field rather than the parameter.
			throttleFactor = tval;

			// try limiting the number of threads according to the throttle value
			int s = Math.max(1, tval/10);
            // Worker caps rise with the throttle factor, because the negated product truncates
            // toward zero and is then subtracted. Factor 1 gives 5 - 0 = 5 workers, factor 20
            // gives 5 - (-1) = 6, and factor 100 gives 5 - (-5) = 10.
            maxWorkerThreads = Math.max(1, 5 - (int)(-throttleFactor * 0.05F));

            // The same scheme applies to the minimum. Factor 1 gives 2, factor 50 gives 2 - (-1) =
            // 3, and factor 100 gives 2 - (-2) = 4.
            minWorkerThreads = Math.max(1, 2 - (int)(-throttleFactor * 0.02F));

			// The priority is fixed at 1 regardless of the factor, which replaces the field
			// default of 10.
			threadPriority = 1;
			
			// The buffer shrinks as the factor grows, and the added 1024 keeps it above 1 KB.
			// Factor 1 gives 102400 + 1024, which is clamped to 102400. Factor 10 gives 10240 +
			// 1024 = 11264, and factor 100 gives 1024 + 1024 = 2048.
			int dbsize = DEFAULT_DOWNLOAD_BUFFER_SIZE/throttleFactor + 1024;
			downloadBufferSize = Math.min(dbsize, DEFAULT_DOWNLOAD_BUFFER_SIZE);
			dbsize = DEFAULT_DOWNLOAD_BUFFER_SIZE/throttleFactor + 1024;
			Math.min(dbsize, 65536);
			// The sleep grows roughly with the square of the factor, since s is at least 1. Factor
			// 5 gives s = 1 and a sleep of 5. Factor 50 gives 5 * 50 = 250, and factor 100 gives
			// 10 * 100 = 1000.
			threadSleep = s*throttleFactor;
			CnCLogger logger = CnCLogger.Log;
			if (logger.shouldLog(CommonUtil.CnCLogLevel.VERBOSE))
                logger.v(DownloadSegmentLock.class.getName(),"Setting Throttle Factor: " + this.toString());
		}

		/** Thread priority for download workers
		 *
		 * @return the thread priority
		 */
		int getThreadPriority(){
			return threadPriority;
		}

		/**
		 * @param ms the minimum amount of time that must elapse between updates
		 */
		void setMinimumUpdateInterval(long ms) {
			// This keeps the current percent threshold and changes only the time threshold.
			setUpdateThresholds(ms, minimumUpdateIntervalPercent);
		}
		/**
		 * @param percent the minimum percent that must be downloaded between updates
		 */
		void setMinimumUpdateIntervalPercent(int percent) {
			// This keeps the current time threshold and changes only the percent threshold.
			setUpdateThresholds(minimumUpdateInterval, percent);
		}
	}

}
