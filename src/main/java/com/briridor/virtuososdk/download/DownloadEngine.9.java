package com.briridor.virtuososdk.download;

import android.content.ContentValues;
import android.content.Context;
import android.net.TrafficStats;
import android.os.Bundle;

import com.briridor.common.utility.Logger2;
import com.briridor.virtuososdk.backplane.ScheduledRequestWorker;
import com.briridor.virtuososdk.backplane.data.AssetPermissionResponse;
import com.briridor.virtuososdk.client.IAssetPermission;
import com.briridor.virtuososdk.internal.interfaces.IEngVSegmentedFile;
import com.briridor.virtuososdk.internal.interfaces.concurrent.CnCReentrantLock;
import com.briridor.virtuososdk.internal.interfaces.concurrent.OrderedBlockingDeque;
import com.briridor.virtuososdk.utility.CommonUtil;
import diagnostics.BatteryInfo;
import app.network7.MemoryProbe;
import engine.AbortSignal;
import engine.Download;
import engine.DownloadListener;
import app.executor.AbstractDependantTask;
import app.executor.CnCThreadPoolExecutor;
import app.executor.Labeled;
import app.backplane2.ServerResponse;
import ad.provider.DendContract;
import net.ralmero.SocketFactoryProvider;
import app.session.Asset2;
import app.session.DownloadItem;
import app.virtuoso.bridge.ExtendedAssetManager;
import app.virtuoso.bridge.RegistryStore;
import app.virtuoso.bridge.ServerSettingsExt;
import app.virtuoso.bridge.SettingsExt;
import app.backplane.store.DownloadEventStore;
import download.sync.DownloadSync;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Engine that runs one DownloadThread per asset and collects the results through its listener,
 * executor and rejection callbacks.
 */
public final class DownloadEngine implements Download, EngineEventListener, RejectedExecutionHandler {

    /*============================================*/
    // DownloadState class
    /*============================================*/
    static public class DownloadState {
        /**
         * Volatile, and also read and written under the object's monitor.
         */
        private volatile boolean aborted = false;
        int stopReason = 0;
        int errorCount = 0;


        /**
         * Puts the abort flag, stop reason and error count back to zero together, under one lock.
         */
        synchronized void reset() {
            aborted = false;
            stopReason = 0;
            errorCount = 0;
        }

        /**
         * Returns the aborted flag under the monitor.
         */
        public synchronized boolean isActive() {
            return aborted;
        }

        public synchronized void setAborted(boolean aborted) {
            this.aborted = aborted;
        }

    }

    private static class DelayedCheck {
        public DownloadThread thread;
        public DownloadEngine engine;
    }

    private static class ByteCounter {
        long totalBytes = 0;
        boolean finished = false;
        int count = 0;

        /**
         * Additions are synchronized; count and finished are read and written without this lock.
         */
        public synchronized void addBytes(long downloaded) {
            totalBytes = totalBytes + downloaded;
        }
    }

    protected static final class DownloadSession {

        Context context;
        String name;
        ExtendedAssetManager store;
        DownloadListener listener;
        CellConfig cellConfig;

        long startTime;
        boolean cancelled = false;

        int retryCount = 0;

        double averageSpeed = 0;
        double peakSpeed = 0;
        double lastSpeed = 0;
        double lastSpeed2 = 0;
        double totalSpeed = 0;

        double bytesDownloaded = 0;
        int errorCount = 0;
        long lastUpdate = 0;

        AtomicBoolean cancelled2 = new AtomicBoolean(false);
        final ReentrantLock lock = new ReentrantLock();
        final Condition condition = lock.newCondition();

        SpeedTracker connectTimer = new SpeedTracker();
        SpeedTracker readTimer = new SpeedTracker();
        /**
         * Tracks speed over a 15000 ms window.
         */
        SpeedTracker rateWindow = new SpeedTracker(15000L);
    }

    ExecutorService executor;
    CnCThreadPoolExecutor dataStore;
    ExecutorService secondaryExecutor;
    PoolListener listener2;
    VirtuosoEngineStatus status = null;
    private Bundle extras = new Bundle();

    private final AtomicReference activeMessage = new AtomicReference<>(null);
    private final AtomicReference errorRef = new AtomicReference<>(null);

    private boolean paused = false;
    int activeCount = 0;
    long lastUpdateTime = 0;
    private SocketFactoryProvider assetDescriptor = null;
    private final List listeners = new ArrayList<>();
    private final Object lock = new Object();

    List pendingItems = new ArrayList<>();
    private Bundle pendingBundle = null;
    DownloadState state = new DownloadState();
    private DownloadSession session;
    private AbortSignal listener3;
    private RegistryStore featureFlagStore;
    private SettingsExt assetStore;
    private ServerSettingsExt licenseChecker;
    private DownloadEventStore permissionStore;
    private BatteryInfo batteryInfo;

    /**
     * A single shared value for all engines; it is the limit on byteCounter.count in the status
     * override in run().
     */
    static public Integer maxRetries = 3;

    OrderedBlockingDeque queue;

    CnCReentrantLock queueLock;
    CnCReentrantLock.Ticket lockHandle;

    private CnCReentrantLock stateLock;
    private Condition stateCondition;

    /**
     * Thread that checks permission for one asset and downloads it, then reports the result to the
     * engine.
     */
    static class DownloadThread extends Thread {
        private final EngineEventListener callbacks;
        private final DownloadListener eventDispatcher;
        private final ByteCounter byteCounter;
        private final DownloadState state2;
        private final DownloadSession state;
        private final ServerSettingsExt fragmentStore;
        private RegistryStore connectionMonitor;
        private DownloadEventStore reporter;
        private Bundle bundle;

        private SettingsExt fileManager;

        private AtomicInteger activeWorkers = new AtomicInteger();
        private AtomicBoolean aborted = new AtomicBoolean(false);
        private CountDownLatch doneLatch;
        private boolean active;
        private boolean cancelled2 = false;
        private Integer abortStatus = null;
        private List killCodes = new ArrayList<>();
        private DownloadEngine downloader;
        private long bytesRead = 0;
        private AtomicInteger attempts = new AtomicInteger();
        private final Object lock = new Object();
        private boolean directDownload = false;
        volatile boolean resumeRequested = false;
        private String contentName;
        private boolean cancelled = false;
        private Asset2 asset;
        private MemoryProbe fragmentOptions;
        private AtomicBoolean abortBoolean;
        private SocketFactoryProvider assetRef;

        /**
         * The unchecked cast lets a checked Throwable be thrown from a method that declares none;
         * the return type only lets callers write "throw rethrow(e)".
         */
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        public void setBundle(Bundle bundle) {
            this.bundle = bundle;
        }

        DownloadThread(Asset2 asset, DownloadEngine downloader, DownloadSession state, EngineEventListener listener,
                       DownloadListener dispatcher, ByteCounter byteCounter, DownloadState state2) {
            super("VirtuosoSecondaryDownloadThread-" + asset.getId());
            // Executors are set up before anything here submits segment workers to
            // downloader.executor.
            downloader.initExecutors();
            active = false;
            // Waiters need two count-downs before they proceed. run() always gives one at its end,
            // even after an exception, because the catch block does not rethrow.
            doneLatch = new CountDownLatch(2);
            this.downloader = downloader;
            this.state = state;
            this.callbacks = listener;
            this.eventDispatcher = dispatcher;
            this.byteCounter = byteCounter;
            this.state2 = state2;
            // The bundle is taken from the engine's pendingBundle at construction; later changes
            // to pendingBundle reach this thread only through setBundle.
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

            // One SocketFactoryProvider is built per engine and shared by every later thread. If
            // building it throws, both fields stay null and the next thread tries again.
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

        private class SegmentScheduler {
            /**
             * Initial capacity is twice the maximum number of prepared threads, so the usual set
             * of loaded segment ids fits without a resize.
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
                // directDownload is true only when the file has fewer segments than
                // state.cellConfig.maxWorkerThreads. For example, 3 segments with 4 threads gives
                // true.
                directDownload = segmentFile.getSegmentCount() < state.cellConfig.maxWorkerThreads;
                this.doneLatch = doneLatch;

            }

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

            public void start2() {

                fragmentOptions.update(state.context);
                if (Logger2.isLoggable(4))
                    Logger2.info("Download begin memory: "+ fragmentOptions.toString());
                activeWorkers.set(0);

                loadSegments();

            }

            public void submitSegment(final DownloadItem item, final String label) {
                schedulerLock.lock();
                try {
                    // Back-pressure. The producer blocks while the number of queued workers is at
                    // the prepared-thread limit. Each worker's finally block calls signalAll to
                    // wake it.
                    while (queuedWorkerCount.get() >= DownloadProfile.getDefault().getMaxPreparedThreads()) {
                        Logger2.trace(label + " waiting max created = " + queuedWorkerCount.get());
                        schedulerCondition.await();
                    }
                    Logger2.trace(label + " creating = " + startedWorkerCount.get());

                    // This is incremented before the worker exists. The worker's finally block
                    // decrements it again through its activeCounter field.
                    queuedWorkerCount.incrementAndGet(); //this is the number of items currently in the queue
                    DownloadThread.SegmentScheduler.SegmentWorker thread = new DownloadThread.SegmentScheduler.SegmentWorker(doneLatch, item, segmentFile, startedWorkerCount.get(), new Labeled.IntPair(item.getId(), segmentFile.getId()),
                            exhausted, aborted, activeWorkers, schedulerCondition, queuedWorkerCount);

                    downloader.queueLock.lock();
                    // Entries are added and removed under queueLock. The removal in the worker
                    // builds a new TaskKey with the same id and 15, so removal depends on TaskKey
                    // equality.
                    downloader.pendingItems.add(new TaskKey(item.getId(), 15));
                    downloader.queueLock.unlock();

                    downloader.executor.submit(thread);
                } catch (Exception e) {
                    // Any failure while waiting or submitting ends this submission without
                    // logging. The finally block still releases schedulerLock.
                    return;
                } finally {
                    schedulerLock.unlock();
                }
            }

            synchronized DownloadItem nextSegment() {
                return segmentFile.getNextSegment(CommonUtil.getContext(), loadedSegments);
            }

            public void loadSegments() {
                DownloadItem item;
                Logger2.trace(" STARTING DOWNLOAD for total segs "+segmentFile.getSegmentCount());
                // The producer counts itself as one active worker. Workers that finish early
                // therefore cannot drive the count to zero while segments are still being
                // submitted.
                activeWorkerCount.incrementAndGet();//start at 1

                // nextSegment() is called before the abort and exhausted flags are checked, so one
                // more segment may be fetched and then dropped.
                while ( (item = nextSegment()) != null && !exhausted.get() && !aborted.get()) {
                    // A segment id returned twice is submitted only once; loadedSegments is also
                    // passed to getNextSegment.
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

                // This drops the producer's own count. If no worker is active and none is queued,
                // the producer gives the completion count-down itself.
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

                // When no segment was ever started, this count-down keeps waiters from blocking
                // forever. It can happen in addition to the one above.
                if (startedWorkerCount.get() == 0) {
                    doneLatch.countDown();
                }

            }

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


                /**
                 * Arguments are stored under other names. statusRef goes to abortRef, flagRef to
                 * abortFlagRef, activeCounter to statusRef and pendingCount to activeCounter.
                 * submitSegment passes exhausted, aborted, activeWorkers and queuedWorkerCount in
                 * that order.
                 */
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

                @Override
                public void run() {
                    int status = 0;
                    // Each worker adds itself here and removes itself in finally. The worker whose
                    // decrement reaches zero, with nothing left queued, counts down workerLatch.
                    int workerStart = activeWorkerCount.incrementAndGet(); //one more
                    if (Logger2.isLoggable(2)) {
                        Logger2.verbose(  workerName + " starting runnable actives = " + workerStart + " current: " + index );
                        Logger2.trace(workerName+" download start free runtime mem kb "+ fragmentOptions.getFreeMemoryKb());
                    }

                    int queue = downloader.dataStore.getQueue().size();
                    // The worker holds off while the data store queue holds more than 300 tasks,
                    // polling every 100 ms. An interrupt is ignored and polling goes on. Either
                    // abort flag ends the wait.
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

                            // A fragment that returns 516 is downloaded again at once, with no
                            // limit on attempts, until some other status comes back or one of the
                            // abort flags is set.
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


                            if (!abortRef.get()) {
                                Logger2.trace(workerName + " Updating Download runnable status : " + status);
                                if (status != 0) {

                                    // The error limit defaults to the file's max error count.
                                    // Retryable statuses (6, 8, 9, 10) use the max retry error
                                    // count instead.
                                    int statusTemp = fileRef.getMaxErrorCount();

                                    boolean isRetryableError = isRetryableStatus(status);
                                    if (isRetryableError) {
                                        statusTemp = fileRef.getMaxRetryErrorCount();
                                    }

                                    // A segment that is not required, fails with a retryable
                                    // status and has state.retryCount at or past the limit returns
                                    // without recording a status or marking the segment failed.
                                    // The finally block still runs.
                                    if (!segment.isRequired()) {
                                        if (isRetryableError) {
                                            if (state.retryCount >= statusTemp) {
                                                return;
                                            }

                                        }
                                    }
                                    // Only the first failing worker stores its status and raises
                                    // the shared abort flag. Later failures keep the first status.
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
                        // Cleanup runs on every path, including the early return and exceptions:
                        // the pending item is removed, the queued count drops and the producer is
                        // signalled.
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

            final DownloadThread outerThread() {
                return DownloadThread.this;
            }
        }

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
                // Connection limits are set from the profile and settings before any permission
                // check or download begins.
                configureMaxConnections(downloadProfile.resolveDownloadThreads(fileManager));

                // An asset with download status 11 is not downloaded; result 13 is posted for it
                // instead.
                if (asset.getDownloadStatus() != 11) {
                    int desiredStatus = callbacks.getStatus().getState();
                    IAssetPermission resp = null;
                    if (desiredStatus != 0) {
                        // The engine state is set to 0 before the permission check whenever it was
                        // anything else.
                        callbacks.updateState(0, null);
                    }
                    int lastPermissionStatus = asset.getPermissionStatus();
                    boolean permitted;
                    int permissionStatus;
                    // When the engine may not start, an asset with permission status above -1 gets
                    // a "DOWNLOAD ERROR:MPD" end record queued for the scheduled worker. Either
                    // way the result is not permitted with status -301.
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
                        // A fresh permission is requested from the server only when the asset's
                        // status is -1 or lower and it has a previous response. The scheduled
                        // worker is held with the "DOWNLOADER" tag during the call and always
                        // released in finally.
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
                                // Without a stored response, the asset is permitted only when its
                                // last permission status is -1 or 0.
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

                    // Permission status maps to a result reason. -301 gives 19, -300 gives 23, -64
                    // gives 24, -63 gives 520, -62 gives 21 and -61 gives 20. Any other positive
                    // value gives 23, and zero or other negatives give 22.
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
                                        // After -63 the stored permission status is set back to
                                        // -1.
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
                            // For -301, the stored status becomes -1 when no server response was
                            // obtained; otherwise the status from before this run is restored.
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
                        // byteCounter.count is reset here and read again below, after the
                        // download, against maxRetries.
                        byteCounter.count = 0;
                        resumeRequested = false;

                        state.cellConfig.setThrottleFactor(downloader.getUsageLevel(CommonUtil.getContext(),state.name));
                        TrafficStats.setThreadStatsTag(-301989888);
                        int status = downloadWithRetries();
                        updateCellQuota(0, true);
                        // An abort replaces the status returned by downloadWithRetries with
                        // abortStatus.
                        if (aborted.get()) {
                            status = abortStatus;
                        }
                        // Status 518 becomes 7 when the abort flag is clear and checkPermissions
                        // returns 7 or 1. Status 7 becomes 518 when the abort flag is clear,
                        // permissions return 0, the asset's status before this run was 4 and
                        // byteCounter.count is under maxRetries.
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
                        // The shared abort and error state is cleared before the result is handed
                        // to addAsset.
                        state2.reset();
                        downloader.addAsset(asset,status,this);
                    }


                }
                else {
                    downloader.postAddResult(asset, 13,this);
                }

            }
            catch (Exception e) {
                // A failure callback with reason 14 is sent only while active is false. The
                // exception is then logged and not rethrown.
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
}
