package com.briridor.virtuososdk.download;
import android.content.Context;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import com.briridor.virtuoso.net.security.VSInternalExtension;
import com.briridor.virtuososdk.backplane.ScheduledRequestWorker;
import com.briridor.virtuososdk.client.IAsset;
import com.briridor.virtuososdk.client.IIdentifier;
import com.briridor.virtuososdk.client.IPrepareURLObserver;
import com.briridor.virtuososdk.client.ISegmentedAsset;
import com.briridor.virtuososdk.internal.interfaces.IEngVFile;
import com.briridor.virtuososdk.internal.interfaces.IEngVSegmentedFile;
import com.briridor.virtuososdk.internal.interfaces.IEngVirtuosoFileSegment;
import com.briridor.virtuososdk.internal.interfaces.IInternalAssetManager;
import com.briridor.virtuososdk.internal.interfaces.IInternalBackplaneSettings;
import com.briridor.virtuososdk.internal.interfaces.concurrent.CnCDependancyExecutor;
import com.briridor.virtuososdk.internal.interfaces.concurrent.CnCReentrantLock;
import com.briridor.virtuososdk.internal.interfaces.concurrent.CnCThreadPoolExecutor;
import com.briridor.virtuososdk.internal.interfaces.downloader.IDownloadProvider;
import com.briridor.virtuososdk.internal.interfaces.downloader.IDownloader;
import com.briridor.virtuososdk.internal.interfaces.downloader.IDownloaderObserver;
import com.briridor.virtuososdk.internal.interfaces.downloader.IThroughput;
import com.briridor.virtuososdk.monitor.IConnectivityMonitor;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public final class DownloaderImpl implements IDownloader, IDownloaderControl, RejectedExecutionHandler {

    private DownloadState state;

    VirtuosoEngineStatus engineStatus = null;
    private IInternalBackplaneSettings backplaneSettings;
    private Bundle bundle = new Bundle();

    private IDownloadProvider downloadProvider;

    CnCThreadPoolExecutor threadPool;

    ExecutorService downloadExecutor;

    private final AtomicReference<DownloadThread> activeThread = new AtomicReference<>(null);
    private final AtomicReference<DownloadThread> currentWorker = new AtomicReference<>(null);
    private boolean paused = false;
    long lastCheckTime = 0;
    private VSInternalExtension extension = null;
    private Bundle clientBundle = null;
    private long connectivityChangeTime = 0;
    private IConnectivityMonitor.INetworkInfo networkInfo;
    private HandlerThread messageThread = new HandlerThread("DownloaderMessages");
    private Handler messageHandler;
    ExecutorService messageExecutor;
    CnCReentrantLock dependencyLock;
    private Condition pauseCondition;
    ExecutorHook threadPoolHook;

    static class ThroughputMeter implements IThroughput
    {
        private double totalBytes = 0;
        private long activeTime = 0;
        private long lastTime = 0;
        private long resetThreshold = Long.MAX_VALUE;

        ThroughputMeter()
        {
        }

        ThroughputMeter(long resetThresholdMS)
        {
            resetThreshold = resetThresholdMS;
        }

        /**
         * This does not touch lastTime, so the first recordBytes after a reset still measures from
         * the last recorded or restarted time.
         */
        public void reset()
        {
            totalBytes = 0;
            activeTime = 0;
        }

        public synchronized void recordBytes(long bytes)
        {
            long currentTime = new Date().getTime();
            // Once the accumulated active time reaches the threshold, the window restarts and the
            // bytes of this call are dropped rather than counted. With the 15000 ms meter, the
            // figure therefore never covers more than about 15 seconds of activity.
            if (activeTime >= resetThreshold)
            {
                totalBytes = 0;
                activeTime = 0;
            }
            else
            {
                // The gap since the previous call or restartTimer counts as active time. If
                // restartTimer is not called after an idle period, the idle gap is counted too and
                // lowers the rate.
                activeTime += currentTime - lastTime;
                totalBytes += bytes;
            }
            lastTime = currentTime;
        }

        public void restartTimer()
        {
            lastTime = new Date().getTime();
        }

        @Override
        public double mbs() {
            long seconds = activeTime / 1000;
            if (activeTime > 0)
            {
                // Divides by 1024*128 (131072), which turns bytes into megabits, then by whole
                // seconds. Example: 1,310,720 bytes over 2,500 ms gives 10 Mb / 2 s = 5.0. The
                // seconds are truncated, so an activeTime of 1 to 999 ms passes the check above
                // yet divides by zero, giving Infinity or NaN rather than an exception.
                return (totalBytes / (1024 * 128)) / seconds;
            }
            return 0;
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
        CommonUtil.NetworkHelpers.dump((WifiManager) CommonUtil.getApplicationContext().getSystemService(Context.WIFI_SERVICE));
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
            // Only dependant tasks are resubmitted. Each is unwrapped and cast to
            // DownloadProgressRunnable, so any other inner runnable throws here. The task is
            // marked suppressed and then submitted under the dependency lock.
            if (task instanceof CnCDependancyExecutor.DependantTask) {
                try {
                    lock.lock();
                    DownloadProgressRunnable r = (DownloadProgressRunnable) ((CnCDependancyExecutor.DependantTask) task).Runnable();
                    r.setSuppressed(true);
                    executor.submit(r);
                } finally {
                    lock.unlock();
                }
            }
        }
    }

    protected final static class DownloadState {
        Context context;
        String assetId;
        IInternalAssetManager assetManager;
        IPrepareURLObserver prepareObserver;
        IDownloaderObserver observer;
        DownloadSegmentLock throttle;
        long startTime; // nanosecond based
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
        // tracks bytes received over a window of 15 seconds
        ThroughputMeter stallTracker = new ThroughputMeter(15000);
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

    static private class DownloadHolder {
        public DownloaderImpl downloader;
        public DownloadThread thread;
    }

    private static class ByteCounter {
        boolean active = false;
        long totalBytes = 0;
        int count = 0;

        public synchronized void addBytes(long bytes) {
            totalBytes += bytes;
        }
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

}
