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
import com.briridor.virtuososdk.internal.interfaces.downloader.IDownloader;
import com.briridor.virtuososdk.internal.interfaces.downloader.IDownloaderCleanupObserver;
import com.briridor.virtuososdk.internal.interfaces.downloader.IDownloaderObserver;
import com.briridor.virtuososdk.internal.interfaces.downloader.ISecondaryDownloaderObserver;
import com.briridor.virtuososdk.internal.interfaces.downloader.IThroughput;
import com.briridor.virtuososdk.monitor.IBatteryMonitor;
import com.briridor.virtuososdk.monitor.IConnectivityMonitor;
import com.briridor.virtuososdk.utility.CommonUtil;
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

    private static class DownloadHolder
    {
        public DownloaderImpl downloader;
        public DownloadThread thread;
    }

    public static class DownloadStop
    {
        private volatile boolean stopped = false;
        int reason = 0;
        int doneCount = 0;
        /**
         * Puts the stop flag, reason and count back to their starting values so the same instance
         * can be reused for the next run.
         */
        synchronized void reset()
        {
            stopped = false;
            reason = 0;
            doneCount = 0;
        }
        public synchronized boolean isSet()
        {
            return stopped;
        }

        public synchronized void stop(boolean stop)
        {
            stopped = stop;
        }
    }

    /**
     * Thread safe holder of the thread progress
     */
    private static class ByteCounter
    {
        boolean active = false;
        long totalBytes = 0;
        int count = 0;

        public synchronized void addBytes(long bytes)
        {
            totalBytes += bytes;
        }
    }

    /**
     * Resubmits the runnable wrapped in a CnCDependancyExecutor.DependantTask to the executor with
     * progress reporting suppressed. Any other task is ignored. The wrapped runnable must be a
     * DownloadProgressRunnable or the cast throws.
     */
    static class DependantTaskRunner implements Runnable
    {
        private final Runnable task;
        private final ThreadPoolExecutor executor;
        private final CnCReentrantLock lock; 
        
        DependantTaskRunner(Runnable task, ThreadPoolExecutor executor, CnCReentrantLock vlock)
        {
            this.task = task;
            this.executor = executor;
            this.lock = vlock;
        }
        
        @Override
        public void run() 
        {
            if(task instanceof CnCDependancyExecutor.DependantTask)
            {
                try
                {
                    // Marking and submitting happen under the lock, so code holding the same lock
                    // sees either neither step or both.
                    lock.lock();
                    DownloadProgressRunnable runnable = (DownloadProgressRunnable) ((CnCDependancyExecutor.DependantTask)task).Runnable();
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
     * The list is held by reference, not copied, so tasks added to or removed from the shared list
     * later change the result.
     */
    static class DependencyPredicate implements CnCReentrantLock.Predicate<DownloadDependency>
    {
        private List<DownloadDependency> dependencies;
        
        public DependencyPredicate(List<DownloadDependency> dependencies)
        {
           this.dependencies = dependencies; 
        }
        
        @Override
        public boolean complete(DownloadDependency dependency) 
        {
            // A dependency that is not cancellable is always treated as complete. A cancellable
            // one waits while it supersedes any task still in the list.
            if(dependency.isCancellable())
            {
                for(DownloadDependency task : dependencies)
                {
                    if(dependency.supersedes(task))
                    {
                        CnCLogger.Log.dev("Dependancy : " + task + " not yet complete for " + dependency);
                        return false;
                    }
                }
                CnCLogger.Log.dev("Dependancies for " + dependency + "completed ");
                return true;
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
        Context context;
        String assetId;
        IInternalAssetManager assetManager;
        IPrepareURLObserver prepareObserver;
        IDownloaderObserver observer;
        DownloadSegmentLock throttle;
        long startTime;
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
        final ReentrantLock stateLock = new ReentrantLock();
        final Condition condition = stateLock.newCondition();
        ThroughputMeter speedTracker = new ThroughputMeter();
        ThroughputMeter averageThroughput = new ThroughputMeter();
        /**
         * This meter starts a fresh window after 15000 ms of active time, so its rate reflects
         * only recent transfer.
         */
        ThroughputMeter stallTracker = new ThroughputMeter(15000L);
    }

    /**
     * The maximum number of download errors
     */
    public static Integer MAX_DOWNLOAD_ERRORS = 3;

    ExecutorService downloadExecutor;
    CnCThreadPoolExecutor threadPool;
    ExecutorService messageExecutor;
    ExecutorHook threadPoolHook;

    VirtuosoEngineStatus engineStatus = null;

    private Bundle bundle = new Bundle();

    /**
     * This is the thread for the primary download. currentWorker is the secondary worker, and at
     * most one is set at a time.
     */
    private final AtomicReference<DownloadThread> activeThread = new AtomicReference<>(null);
    private final AtomicReference<DownloadThread> currentWorker = new AtomicReference<>(null);

    private boolean paused = false;

    long lastCheckTime = 0L;

    private VSInternalExtension extension = null;

    private final List<Message> messageQueue = new ArrayList<>();

    private final Object messageLock = new Object();

    List<DownloadDependency> dependencies = new ArrayList<>();
    List<DownloadDependency> blockedTasks = new ArrayList<>();

    private Bundle clientBundle = null;

    DownloadStop downloadStop = new DownloadStop();
    ByteCounter byteCounter = new ByteCounter();

    private long lastTimestamp = 0L;

    private HandlerThread messageThread = new HandlerThread("DownloaderMessages");

    private Handler messageHandler;

    private DownloadState state;

    private IDownloadProvider downloadProvider;
    private IRegistryInstance registry;
    private IInternalSettings settings;
    private IInternalBackplaneSettings backplaneSettings;
    private IEventInstance eventInstance;
    private IConnectivityMonitor.INetworkInfo networkInfo;
    private IBatteryMonitor batteryMonitor;

    OrderedBlockingDeque<IPrioritizedRunnable> prioritizedQueue;

    CnCReentrantLock dependencyLock;
    CnCReentrantLock.AwaitableCondition dependencyCondition;
    private CnCReentrantLock downloadLock;
    private Condition pauseCondition;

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

        state.prepareObserver = null;
        IBackgroundProcessingManager manager = CommonUtil.getBackgroundProcessingManager(ctx);
        if (manager != null)
            state.prepareObserver = manager.getSegmentPrepareObserver();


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
    	        && (thread.killCode.intValue() == 17 || thread.killCode.intValue() == 16 || thread.killCode.intValue() == 515))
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
        CommonUtil.Broadcasts.sendBroadcast(this.state.assetId + BROADCAST_ENGINE_STATUS, data, VirtuosoContentBox.ClientMessageReceiver.class);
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
                    if(thread != null) thread.cancel();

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

}
