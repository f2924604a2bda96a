package com.briridor.virtuososdk.download;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.Parcelable;
import android.text.TextUtils;
import com.briridor.virtuoso.net.security.VSInternalExtension;
import com.briridor.virtuososdk.client.ISegmentedAsset;
import com.briridor.virtuososdk.interfaces.toolkit.InterfaceFactory;
import com.briridor.virtuososdk.internal.interfaces.IEngVAsset;
import com.briridor.virtuososdk.internal.interfaces.IEngVEvent;
import com.briridor.virtuososdk.internal.interfaces.IEngVFile;
import com.briridor.virtuososdk.internal.interfaces.IEngVSegmentedFile;
import com.briridor.virtuososdk.internal.interfaces.IEventInstance;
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
import com.briridor.virtuososdk.internal.interfaces.downloader.IDownloaderObserver;
import com.briridor.virtuososdk.internal.interfaces.downloader.IThroughput;
import com.briridor.virtuososdk.monitor.LocalWifiMonitor;
import com.briridor.virtuososdk.monitor.MemoryMonitor;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;
import java.net.HttpURLConnection;
import java.security.KeyStoreException;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.Condition;

final public class DownloaderImpl implements IDownloader, IDownloaderControl, RejectedExecutionHandler
{
    final private AtomicReference<DownloadThread> activeThread = new AtomicReference<DownloadThread>(null);
    private final AtomicReference<DownloadThread> currentWorker = new AtomicReference<>(null);
    private IInternalSettings settings;
    private IRegistryInstance registry;
    private final Object messageLock = new Object();
    CnCReentrantLock.AwaitableCondition dependencyCondition;
    private Bundle clientBundle = null;
    private Condition pauseCondition;

    /**
     * Runs with the shared download lock held so a dependant task is marked started and handed to
     * the pool as one step relative to other holders of that lock. Tasks that are not
     * DependantTask instances are silently ignored.
     */
    static class DependantTaskRunner implements Runnable
    {
        private final Runnable task;
        private final ThreadPoolExecutor executor;
        private final CnCReentrantLock lock;

        DependantTaskRunner(Runnable task, ThreadPoolExecutor executor, CnCReentrantLock lock)
        {
            this.task = task;
            this.executor = executor;
            this.lock = lock;
        }


        @Override
        public void run() {
            if(task instanceof CnCDependancyExecutor.DependantTask){
                try {
                    lock.lock();
                    // The wrapped runnable must be a DownloadProgressRunnable; any other type
                    // fails here with a ClassCastException, and the finally block still releases
                    // the lock.
                    DownloadProgressRunnable completedTask = (DownloadProgressRunnable) ((CnCDependancyExecutor.DependantTask) task).Runnable();
                    completedTask.setStarted(true);
                    executor.submit(completedTask);
                }
                finally
                {
                    lock.unlock();
                }
            }
        }
    }

    static private class DownloadHolder
    {
        public DownloadThread thread;
        public DownloaderImpl downloader;
    }


    private CnCReentrantLock downloadLock;

    ByteCounter progress = new ByteCounter();
    private HandlerThread messageThread = new HandlerThread("DownloaderMessages");

    /**
     * Shared by the download threads through this instance, so it outlives any single download thread.
     */
    private VSInternalExtension extension = null;


    private DownloadState state;

    private IDownloadProvider downloadProvider;

    private IEventInstance eventInstance;

    ExecutorService messageExecutor;

    private IInternalBackplaneSettings backplaneSettings;

    OrderedBlockingDeque<IPrioritizedRunnable> prioritizedQueue;

    CnCThreadPoolExecutor threadPool;
    ExecutorService downloadExecutor;
    ExecutorHook threadPoolHook;

    VirtuosoEngineStatus engineStatus = null;

    static class ThroughputMeter implements IThroughput
    {
        private double totalBytes = 0;
        private long activeTime = 0;
        private long lastTime = 0;
        private long resetThreshold = Long.MAX_VALUE;



        ThroughputMeter()
        {

        }
        ThroughputMeter(long resetThresholdTime)
        {
            this.resetThreshold = resetThresholdTime;
        }

        /**
         * Unlike recordBytes this is not synchronized, and lastTime is left unchanged, so callers
         * pair it with restartTimer.
         */
        public void reset()
        {
            totalBytes = 0;
            activeTime = 0;
        }

        public synchronized void recordBytes(long bytes)
        {
            long now = new java.util.Date().getTime();
            // Once accumulated active time reaches the threshold, this call discards the bytes it
            // was given and clears the totals, so the meter measures a rolling window. With the
            // default threshold of Long.MAX_VALUE it never resets.
            if(activeTime >= resetThreshold)
            {
                totalBytes = 0;
                activeTime = 0;
            }
            else
            {
                // Elapsed time only accumulates between consecutive calls, so restartTimer must
                // run before the first recordBytes; otherwise lastTime is zero or stale and the
                // first gap counts the whole interval since the epoch or the last pause.
                activeTime += (now - lastTime);
                totalBytes += bytes;
            }
            lastTime = now;
        }

        public void restartTimer()
        {
            lastTime = new java.util.Date().getTime();
        }

        @Override
        public double mbs()
        {
            // Integer division truncates to whole seconds, so for 1 to 999 ms of active time
            // elapsedSeconds is 0 and the division below yields Infinity or NaN rather than 0.
            long elapsedSeconds = (activeTime/1000);
            if(activeTime > 0) {
                // Dividing bytes by 1024 * 128 gives megabits, since 131072 bytes is 1,048,576
                // bits. For example, 2,621,440 bytes over 10 s of active time gives 20 / 10 = 2.0.
                return (totalBytes / (1024 * 128)) / elapsedSeconds;
            }

            return 0;
        }
    }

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

    private boolean paused = false;
    long lastCheckTime = 0;

    private Bundle bundle = new Bundle();

    /**
     * The stopped flag is volatile and its accessors are synchronized, while reason and doneCount
     * are plain fields read without the lock, so readers should check isSet first and treat the
     * other two as best effort.
     */
    public static class DownloadStop
    {
        private volatile boolean stopped = false;
        int reason = 0;
        int doneCount = 0;
        synchronized void reset()
        {
            stopped = false;
            reason = 0;
            doneCount = 0;
        }

        public synchronized boolean isSet() {
            return stopped;
        }

        public synchronized void stop(boolean b) {
            stopped = b;
        }
    }

    static class DependencyPredicate implements CnCReentrantLock.Predicate<DownloadDependency>
    {
        private List<DownloadDependency> dependencies;

        public DependencyPredicate(List<DownloadDependency> dependencies)
        {
            this.dependencies = dependencies;
        }

        /**
         * A cancellable dependency is complete only when it supersedes none of the listed
         * dependencies; non-cancellable ones never wait.
         */
        @Override
        public boolean complete(DownloadDependency dependency) {
            if(dependency.isCancellable())
            {
                for(DownloadDependency other : dependencies)
                {
                    if(dependency.supersedes(other))
                    {
                        CnCLogger.Log.dev("Dependancy : " + other + " not yet complete for " + dependency);
                        return false;
                    }
                }
                CnCLogger.Log.dev("Dependancies for " + dependency + "completed ");
                return true;
            }
            return true;
        }
    }
    static class DownloadThread extends Thread
    {
        private boolean backplaneChecked;
        private String contentType;
        private AtomicInteger counter = new AtomicInteger();
        private AtomicBoolean stopFlag = new AtomicBoolean(false);
        private boolean completionHandled = false;
        private Integer cellQuotaBoundary = null;
        private long lastUpdate = 0;
        private AtomicInteger completedCount = new AtomicInteger();
        volatile boolean resumeRequested = false;
        private boolean pelvaRa;
        private CountDownLatch completionLatch;
        private final DownloaderImpl owner;
        private final DownloadState state;
        private final IDownloaderControl control;
        private final IDownloaderObserver observer;
        private final ByteCounter progress;
        private final DownloadStop stop;
        private Bundle bundle;
        private final IInternalBackplaneSettings backplaneSettings;
        private IInternalSettings settings;
        private IRegistryInstance registry;
        private IEventInstance eventInstance;

        private IEngVAsset asset;

        private MemoryMonitor memoryMonitor;

        private AtomicBoolean networkFlag;
        private String path;

        /// shared with the owner so that it outlives this thread
        private VSInternalExtension keystoreExtension;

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
            if(state.terminating || 517 == reason)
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
                    handleStopCompletion();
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
                    loadBackplaneFeatures();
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

    }

}
