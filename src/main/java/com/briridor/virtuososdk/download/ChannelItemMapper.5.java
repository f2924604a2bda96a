package com.briridor.virtuososdk.download;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcelable;
import bridge.AssetStore;
import app.virtuoso.bridge.ExtendedAssetManager;
import app.virtuoso.bridge.ServerSettingsExt;
import com.briridor.common.utility.Logger2;
import com.briridor.virtuososdk.drm.DrmRefreshWorker;
import com.briridor.virtuososdk.internal.interfaces.IEngVSegmentedFile;
import com.briridor.virtuososdk.internal.interfaces.concurrent.CnCReentrantLock;
import com.briridor.virtuososdk.internal.interfaces.concurrent.OrderedBlockingDeque;
import com.briridor.virtuososdk.utility.CommonUtil;
import downloader.Download;
import downloader.DownloadEventSink;
import downloader.DownloadListener;
import app.executor.CnCThreadPoolExecutor;
import app.executor.DependantThreadPoolExecutor;
import app.executor.ExecutionListener;
import executor.Pairs.IntPair;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;
import monitor.BatteryMonitor;
import app.backplane.store.DownloadEventStore;
import net.ralmero.SocketFactoryProvider;

/**
 * <p>Download engine that processes segmented asset downloads</p>
 *
 */
public final class ChannelItemMapper implements
        Download, EngineEventListener, RejectedExecutionHandler {


    /**
     * Public and mutable, so any caller can change the retry limit for every instance.
     */
    public static Integer maxRetries = 3;

    VirtuosoEngineStatus status = null;

    private AssetStore assetStore;

    private ServerSettingsExt licenseChecker;

    private DownloadEventStore permissionStore;

    private BatteryMonitor batteryInfo;

    private final AtomicReference activeMessage = new AtomicReference<>(null);

    private final AtomicReference errorRef = new AtomicReference<>(null);

    private boolean paused = false;

    int activeCount = 0;

    long lastUpdateTime = 0;

    private SocketFactoryProvider assetDescriptor = null;

    private final List listeners = new ArrayList<>();


    private final Object lock = new Object();

    OrderedBlockingDeque queue;

    List pendingItems = new ArrayList();


    ExecutorService primaryExecutor;

    ExecutorService secondaryExecutor;

    CnCThreadPoolExecutor dataStore;


    CnCReentrantLock queueLock;

    CnCReentrantLock.LockHandle lockHandle;

    private Condition condition;

    DownloadState state = new DownloadState();

    ByteCounter byteCounter = new ByteCounter();

    private DownloadSession session;

    DependencyTracker listener2;

    public static class DownloadState
    {
        private volatile boolean aborted = false;
        int stopReason = 0;
        int errorCount = 0;

        /**
         * Synchronized so the three fields are cleared together for any thread that also locks
         * this object.
         */
        synchronized void reset()
        {
            aborted = false;
            stopReason = 0;
            errorCount = 0;
        }

        /**
         * Returns the aborted flag; the permission handler treats true as "downloads already
         * blocked".
         */
        public synchronized boolean isActive() {
            return aborted;
        }

        public synchronized void setAborted(boolean active) {
            aborted = active;
        }

    }

    private static class ByteCounter
    {
        boolean finished = false;
        long totalBytes = 0;
        int count = 0;

        /**
         * Synchronized so concurrent segment threads do not lose additions to the total.
         */
        public synchronized void addBytes(long bytes)
        {
            totalBytes += bytes;
        }
    }

    private Bundle extras = new Bundle();

    protected static final class DownloadSession {
        Context context;

        ExtendedAssetManager store;

        /**
         * The name associated with this instance.
         */
        String name;

        boolean cancelled = false;

        int retryCount = 0;

        double averageSpeed = 0D;

        double peakSpeed = 0D;

        double lastSpeed = 0D;
        double lastSpeed2 = 0D;

        double totalSpeed = 0D;

        double bytesDownloaded = 0D;

        int errorCount = 0;

        CellConfig cellConfig;

        DownloadListener listener;

        long startTime;
        long lastUpdate = 0;

        AtomicBoolean cancelled2 = new AtomicBoolean(false);

        final ReentrantLock lock = new ReentrantLock();
        final Condition condition = lock.newCondition();

        ResourceGate connectTimer = new ResourceGate();
        ResourceGate readTimer = new ResourceGate();
        /**
         * Unlike the connect and read gates, this gate is built with a 15000 ms value.
         */
        ResourceGate rateWindow = new ResourceGate(15000L);

    }

    static class SegmentTask extends DependantThreadPoolExecutor.DependantRunnable implements ExecutionListener.Cancellable
    {
        DownloadResult result;
        private final String messageName;
        private final IntPair progressListener;
        final QueuedTask messageData;
        final int messageType;
        private ExecutionListener callback2;
        private final DownloadSession sessionRef;
        private boolean deferred = false;

        public SegmentTask(Message message, IntPair progressListener, DependantThreadPoolExecutor.Callback2 parent) {
            // The task identifier pairs the first value of the pair with the message type, and
            // that is what dependency checks compare.
            super(message.what, parent, new TaskKey(progressListener.first, message.what), ((QueuedTask) message.obj).getDependencies());
            this.progressListener = progressListener;
            // The label joins both pair values, the type and its name, e.g. update_3_7_9_<name>.
            this.messageName = "update_" + progressListener.first + "_" + progressListener.second + "_" + message.what + "_" + ChannelItemMapper.messageTypeName(message.what);
            Logger2.verbose("Created  : DownloadMessage: " + getLabel() + "with _id " + getIdentifier());
            messageType = message.what;
            messageData = (QueuedTask) message.obj;
            // The session is taken from the queued task, so every message for the same task shares
            // one cancel flag and listener.
            sessionRef = messageData.task.state;
        }


        private void notifyFileResult(IEngVSegmentedFile details, boolean inProgress, boolean success) {

            Bundle progress = new Bundle();
            progress.putParcelable("virtuoso_file", details);
            progress.putBoolean("download_success", success);
            sessionRef.listener.onProgress(messageData.engine, progress, inProgress);
        }

        /**
         * Saves the segment state, records the current time only when doNotify is false, saves
         * again, then reports the file as a success with doNotify passed as the in-progress flag.
         * Always returns true.
         */
        private boolean finishFile(boolean doNotify) {
            messageData.segmentFile.saveSegmentState(CommonUtil.getContext(), messageData.segment);
            if (!doNotify) {
                messageData.task.bytesRead = System.currentTimeMillis();
            }

            messageData.segmentFile.saveSegmentState(CommonUtil.getContext(), messageData.segment);
            notifyFileResult(messageData.segmentFile, doNotify, true);

            return true;
        }

        private boolean completeAsset()
        {
            Logger2.verbose("c[ " + sessionRef.name + "]" + " ++ doNewAssetComplete");

            synchronized (messageData.task.lock) {
                try {

                    // dont call the reportCompletion if the file is not
                    // a known type
                    if (messageData.file.getType() == 1
                        || messageData.file.getType() == 4
                        || messageData.file.getType() == 9
                        || messageData.file.getType() == 10) {

                        Logger2.verbose("c[ " + sessionRef.name + "]" + "  doNewAssetComplete handle completion");
                        messageData.task.reportCompletion(messageData.kind, messageData.file);
                    } else {
                        Logger2.error("c[ " + sessionRef.name + "]" + " doAssetComplete invalid contentType[" + messageData.file.getType() + "] completion reason -> " + messageData.kind);
                    }

                    Logger2.verbose("c[ " + sessionRef.name + "]" + "  doNewAssetComplete handle kill");
                    messageData.task.handleKillCodes(messageData.kind, messageData.task.downloader);

                } catch (Exception ex) {
                    Logger2.error("c[ " + sessionRef.name + "]" + " Uncaught exception in Download Completion: ", ex);

                } finally {
                    // Clears whatever message is active at this moment, not only the one tied to
                    // this task, because the expected value is read just before the swap.
                    messageData.engine.activeMessage.compareAndSet(messageData.engine.activeMessage.get(), null);
                    if (messageData.segmentFile != null) messageData.segmentFile.release();
                    Logger2.verbose("c[ " + sessionRef.name + "]" + "  doNewAssetComplete requesting next");
                    // Runs in finally so the next message is requested even when completion
                    // reporting or kill handling throws.
                    messageData.task.finish();
                }
            }
            Logger2.verbose("c[ " + sessionRef.name + "]" + " -- doNewAssetComplete");
            return true;
        }

        private int sanityCheck()
        {
            if (Logger2.isLoggable(3)) Logger2.debug("++ doNewAssetSanityCheck");

            // Now that download is complete we should do a sanity check
            int cluePhoneHome = messageData.kind;
            // The check only runs when the completion kind is 0 and the task has not been stopped;
            // otherwise the kind is returned unchanged.
            if (cluePhoneHome == 0
                    && !messageData.task.isStopped()) {
                AssetSanityChecker checker = new AssetSanityChecker(messageData.file,sessionRef,messageData.task);


                // Do the check
                boolean passed = true;
                if (!checker.isWithinErrorLimit(sessionRef.retryCount))
                {
                    Logger2.info("doAssetSanityCheck manifest incomplete");
                    passed = false;
                }
                else if (!checker.validateContentLengths(sessionRef.retryCount))
                {
                    Logger2.info("doAssetSanityCheck invalid content length");
                    passed = false;
                }

                // If we didnt pass we should try to recover
                if (!passed) {
                    if (Logger2.isLoggable(3)) Logger2.debug( " doAssetSanityCheck failed handling invalid content");
                    // Do the recovery attempt
                    int recoveryResult = checker.handleSanityFailure(messageData.task.downloader);

                    // Now check again; the recovery result is only kept when the check still fails
                    passed = true;
                    if (!checker.isWithinErrorLimit(sessionRef.retryCount)) {
                        Logger2.warn("doAssetSanityCheck manifest incomplete after attempted recovery");
                        passed = false;
                        cluePhoneHome = recoveryResult;
                    } else if (!checker.validateContentLengths(sessionRef.retryCount)) {
                        Logger2.warn("doAssetSanityCheck invalid content length after attempted recovery");
                        passed = false;
                        cluePhoneHome = recoveryResult;
                    }
                }

                if (passed) {
                    if (Logger2.isLoggable(3)) Logger2.debug( " doNewAssetSanityCheck passed");

                    // If we download a segmented holder successfully set the total size
                    if (messageData.file.getType() == 4) {
                        double totalSize = checker.getTotalSize();
                        ((IEngVSegmentedFile)messageData.file).setTotalSize(totalSize);
                    }
                }
                // Cleanup and the licence step run only when the final kind is still 0 and the
                // file is a segmented holder (type 4).
                if (cluePhoneHome == 0 && (messageData.file.getType() == 4)) {
                    IEngVSegmentedFile segmentedFile = (IEngVSegmentedFile)messageData.file;

                    // If we do finally succeed, delete any failed segments immediately
                    if (segmentedFile.getErroredSegmentCount() > 0) {
                        if (Logger2.isLoggable(3)) Logger2.debug(" doNewAssetSanityCheck has errored segments - removing them...");
                        int removed = checker.deleteIncompleteFragments(messageData.task.downloader);
                        Logger2.warn( "Removed incomplete Segments : " + removed);
                    }

                    if (Logger2.isLoggable(3)) Logger2.debug("fetching licenses if needed");

                    boolean isProtected = segmentedFile.isDrmProtected();
                    boolean drmSupport = segmentedFile.isProtectionSupported();
                    boolean hasDrmLicenses = segmentedFile.hasLicenses(sessionRef.context);
                    // A licence refresh is scheduled only for protected content whose protection
                    // is supported and that has no licences yet.
                    if (isProtected && drmSupport && !hasDrmLicenses) {
                        DrmRefreshWorker.refreshAsset(CommonUtil.getContext(), segmentedFile.getUuid() );

                        Logger2.debug("Scheduling fetch of missing licenses for asset in sanity check");
                    } else {
                        if (Logger2.isLoggable(3))
                            Logger2.debug("Not fetching licenses protected: "
                                        + isProtected
                                        + ", supportedProtection:"
                                        + drmSupport
                                        + ", hasLicenses:" + hasDrmLicenses);
                    }
                }
            }
            if (Logger2.isLoggable(3)) Logger2.debug( "-- doNewAssetSanityCheck passed");
            return cluePhoneHome;
        }

        private boolean startDownload()
        {
            messageData.task.sendStartUpdate();
            return true;
        }

        private boolean updateProgress() {
            boolean doNotify = false;
            double currentBytes = messageData.segmentFile.getCurrentSize();
            double totalBytes = messageData.segmentFile.getExpectedSize();

            // The current size is clamped to the expected size so the percentage cannot go above
            // 100.
            double currentMB = Math.min(currentBytes, totalBytes);
            // For example 30 of 120 bytes gives 25. An expected size of zero makes the quotient
            // infinite or NaN before the cast.
            int percent = (int) (100.0 * currentMB / totalBytes);
            if (sessionRef.cellConfig.minimumUpdateIntervalPercent < 100) {
                // Notifies only on exact multiples of the interval that are at least one full
                // interval past the last notified percent. With an interval of 10, a move from 20
                // to 30 notifies, but 35 does not.
                if (percent > 0 && (percent % sessionRef.cellConfig.minimumUpdateIntervalPercent) == 0) {
                    int lastPercent = messageData.task.attempts.get();
                    if (percent - lastPercent >= sessionRef.cellConfig.minimumUpdateIntervalPercent) {
                        // The compare-and-set lets only one thread claim a given percent step, so
                        // concurrent updates do not notify twice for it.
                        doNotify = messageData.task.attempts.compareAndSet(lastPercent, percent);
                    }
                }
            }

            // The flag is inverted on purpose: finishFile sets the timestamp only when its
            // argument is false, which is when this update claimed a notification.
            finishFile(!doNotify);

            return true;
        }

        private boolean notifyPending()
        {
            messageData.segmentFile.saveSegmentState(CommonUtil.getContext(), messageData.segment);
            // Saves the segment state on every call but reports a non-success result only when a
            // quota check is due.
            if (messageData.task.isQuotaCheckDue())
            {
                notifyFileResult(messageData.segmentFile, false, false);
            }
            return true;
        }

        @Override
        public String getLabel()
        {
            return messageName;
        }

        @Override
        public void attach(ExecutionListener callback) {
            this.callback2 = callback;
        }

        @Override
        public boolean isCancellable() {
            return true;
        }

        public DownloadResult getResult()
        {
            return result;
        }

        public void setDeferred(boolean deferred) {
            this.deferred = deferred;
        }

        public boolean isDeferred() {
            return deferred;
        }

        @Override
        public void run()
        {
            try {
                {
                    if (callback2 != null) callback2.onRun(this, Thread.currentThread());

                    Logger2.verbose("DownloadMessage: " + getLabel());
                    // After a flush only completion (20) and sanity-check (30) messages still run;
                    // all others end at once with the value -1.
                    if (sessionRef.cancelled && messageType != 30 && messageType != 20) {
                        Logger2.verbose("DownloadMessage: " + getLabel() + " not running because of flush :" + sessionRef.cancelled + " and Message: " + ChannelItemMapper.messageTypeName(messageType));
                        result = new DownloadResult((TaskKey) getIdentifier(), -1);
                        return;
                    }

                    Logger2.verbose("DownloadMessage: " + getLabel() + " Starting " + ChannelItemMapper.messageTypeName(messageType));
                    // Each handler's return value becomes the result value: a boolean for most
                    // types and the completion kind for 30.
                    switch (messageType) {
                        case 20:
                            result = new DownloadResult((TaskKey) getIdentifier(), completeAsset());
                            break;
                        case 30:
                            result = new DownloadResult((TaskKey) getIdentifier(), sanityCheck());
                            break;
                        case 7:
                            result = new DownloadResult((TaskKey) getIdentifier(), startDownload());
                            break;
                        case 9:
                            result = new DownloadResult((TaskKey) getIdentifier(), updateProgress());
                            break;
                        case 10:
                            result = new DownloadResult((TaskKey) getIdentifier(), finishFile(false));
                            break;
                        case 8:
                            result = new DownloadResult((TaskKey) getIdentifier(), notifyPending());
                            break;
                        default:
                            result = new DownloadResult((TaskKey) getIdentifier(), -1);
                            Logger2.error("UNHANDLED DOWNLOAD MESSAGE " + messageData);
                            break;
                    }
                    Logger2.verbose("DownloadMessage: " + getLabel() + " completed " + ChannelItemMapper.messageTypeName(messageType));
                }
            } catch (Throwable e){
                Throwable ex = e;
                if (callback2 != null && callback2.handleError(this, ex)) {
                    ex = null;
                }
                // Cleared so the error is not reported a second time below
                callback2 = null;
                if (result == null) {
                    result = new DownloadResult((TaskKey) getIdentifier(), -1);
                }
                if (ex != null) {
                    result.error = ex;
                }
            } finally {
                // On normal completion the callback still gets handleError with null, which acts
                // as its completion notice.
                if (callback2 != null) {
                    callback2.handleError(this, null);
                }
                callback2 = null;
                // Ensures every exit path leaves a non-null result, with the value -1 if nothing
                // set one earlier.
                if (result == null) {
                    result = new DownloadResult((TaskKey) getIdentifier(), -1);
                }
            }
        }

        @Override
        public String toString() {
            return "{ super={ " + super.toString()
                    + " },\r\nDownloadProgressRunnable=" + "{, name='" + messageName + "', assetDescriptor=" + progressListener + "}}";
        }

        public static class DownloadResult
        {
            Throwable error;
            TaskKey result;
            Object value;

            DownloadResult(TaskKey result, Object value)
            {
                this.result = result;
                this.value = value;
            }

            public Object getValue()
            {
                return value;
            }

        }
    }

    static class TaskKey
    {
        public final int id;
        public final int priority;

        TaskKey(TaskKey other) {
            this(other.id, other.priority);
        }

        public boolean isReplaceable() {
            return priority == 9;
        }

        /**
         * Whether a task with this key has to wait for a task with the other key.
         */
        public boolean dependsOn(TaskKey other) {
            // The priority doubles as the message type. Types -1, 0, 7 and 10 never wait; 20 waits
            // on 7, 8, 9, 10 and 30 of any id; 30 waits on the same set except itself; 8 waits
            // only on a 10 with the same id, and 9 only on an 8 with the same id. Any other
            // priority throws.
            switch (priority) {
                case -1:
                case 0:
                case 7:
                case 10:
                    return false;
                case 20:
                    return other.priority == 8 || other.priority == 9 || other.priority == 10
                            || other.priority == 7 || other.priority == 30;
                case 30:
                    return other.priority == 8 || other.priority == 9 || other.priority == 10
                            || other.priority == 7;
                case 8:
                    return other.priority == 10 && other.id == id;
                case 9:
                    return other.priority == 8 && other.id == id;
                default:
                    throw new IllegalArgumentException("Not  A DownloadMessage Type");
            }
        }

        public boolean hasDependencies() {
            // Lists the same types that dependsOn answers false for, so the two methods have to be
            // changed together.
            return priority != -1 && priority != 0 && priority != 7 && priority != 10;
        }

        /**
         * Only a type 9 key can be replaced, and its replacement keeps the id with priority 8; a 9
         * for id 5 becomes a type 8 key for id 5.
         */
        public TaskKey replacementKey() {
            if (priority != 9) {
                throw new IllegalArgumentException("Not a valid replacable identifier: " + priority);
            }
            return new TaskKey(id, 8);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null) {
                return false;
            }
            if (o instanceof TaskKey) {
                TaskKey other = (TaskKey) o;
                return id == other.id && priority == other.priority;
            }
            return false;
        }

        @Override
        public int hashCode() {
            // The hash mixes in the identity hash from Object, so two keys that are equal by id
            // and priority will usually hash differently; hashed collections cannot be relied on
            // to find an equal key.
            return ((id + 527) * 31 + priority) * 31 + super.hashCode();
        }

        @Override
        public String toString() {
            return "_id : " + id + ", Priority : " + priority;
        }

        TaskKey(int id, int priority) {
            this.id = id;
            this.priority = priority;
        }
    }

    /**
     * Relays engine events to a download event sink and counts down a latch on each event.
     */
    private static class BlockingStatusListener implements EngineEventListener
    {
        private VirtuosoEngineStatus status;
        private final DownloadEventSink updateListener;
        private final Download statusSource;
        private final CountDownLatch doneLatch;

        public BlockingStatusListener(final CountDownLatch latch, DownloadEventSink uListener,
                Download src)
        {
            updateListener = uListener;
            statusSource = src;
            status = new VirtuosoEngineStatus();
            doneLatch = latch;
            status.setState(0);
        }

        @Override
        public void onStart() {
        }

        /**
         * Updates the held status and also sends a separate status copy as a type 0 update to the
         * sink. The latch, if present, counts down once per event, so a waiter needs as many
         * events as the latch count.
         */
        @Override
        public void onEngineEvent(int action, Bundle extras) {
            status.setState(action);
            status.setExtras(extras);

            VirtuosoEngineStatus pkg = new VirtuosoEngineStatus();
            pkg.setExtras(extras);
            pkg.setState(action);

            Bundle payload = new Bundle();
            // Provide update type and data
            payload.putInt("download_update_type", 0);
            payload.putParcelable("download_update_data", pkg);

            updateListener.onDownloadUpdate(statusSource, 0, payload);

            if (doneLatch != null)
            {
                doneLatch.countDown();
            }
        }

        /**
         * Get the latest available status of the engine
         *
         * @return the latest available status of the engine
         */
        @Override
        public VirtuosoEngineStatus getStatus() {
            return status;
        }

        @Override
        public void onStatusUpdate(Bundle update) {
            // Status updates are relayed as engine event 5, and resume as event 1 with no extras.
            onEngineEvent(5, update);
        }

        @Override
        public void onPause() {
        }

        @Override
        public void onStop() {
        }

        @Override
        public void onResume() {
            onEngineEvent(1, null);
        }

        @Override
        public void resumeDownloads() {
        }

        @Override
        public void onComplete() {

        }
    }

    /**
     * Provides a wrapper for a DownloadListener allowing nested downloads to relay parent events
     */
    private static class SecondaryDownloadListener implements DownloadListener
    {
        private final DownloadEventSink statusListener;
        private final ByteCounter progressCounter;
        private final DownloadState permissionState;
        private final DownloadListener downstreamListener;

        public SecondaryDownloadListener(final DownloadEventSink uListener,
                DownloadListener downstreamListener)
        {
            statusListener = uListener;
            // Each wrapper keeps its own counter and state, separate from the engine's.
            progressCounter = new ByteCounter();
            permissionState = new DownloadState();
            this.downstreamListener = downstreamListener;
        }

        @Override
        public void relayUpdate(Download obj, int action, Parcelable updateExtra)
        {
            if (Logger2.isLoggable(3))
                Logger2.debug("secondary download update " + action);

            statusListener.onDownloadUpdate(obj, action, updateExtra);
        }

        @Override
        public void onFinished(Download src, Bundle status, boolean didFinish)
        {
            // A finished download is relayed to the sink as action 2 with the status bundle,
            // whatever didFinish says.
            statusListener.onDownloadUpdate(src, 2, status);
        }

        @Override
        public void onSecondaryUpdate(Download src, Bundle extras)
        {
            // Secondary updates and shutdown pass on only when a downstream listener was given;
            // progress is dropped.
            if (downstreamListener != null)
            {
                downstreamListener.onSecondaryUpdate(src,extras);
            }
        }

        @Override
        public void onShutdown()
        {
            if (downstreamListener != null)
            {
                downstreamListener.onShutdown();
            }
        }

        @Override
        public void onProgress(Download src, Bundle progress, boolean remaining) {

        }

        public ByteCounter getProgressCounter()
        {
            return progressCounter;
        }

        public DownloadState getPermissionState()
        {
            return permissionState;
        }

    }

    static class EngineHandler extends Handler
    {
        private boolean stopped = false;

        public EngineHandler(Looper looper) {
            super(looper);
        }

        public boolean isStopped() {
            return stopped;
        }

        public void stop() {
            stopped = true;
        }

        @Override
        public void handleMessage(Message msg) {

            // Once stopped, the handler drops every later message without processing it.
            if (stopped) {
                return;
            }

            switch (msg.what) {
                case 2:
                        final ChannelItemMapper downloadRef = (ChannelItemMapper) msg.obj;
                        if (downloadRef == null) {
                            Logger2.error("Found NULL DownloaderImpl handling message in iHandler");
                            return;
                        }

                        try {
                            // A permission check runs only after the byte counter is finished and
                            // while downloads are not already blocked.
                            if (!downloadRef.byteCounter.finished) {
                                // Byte counter is not finished so we just return
                                return;
                            }

                            if (downloadRef.state.isActive()) {
                                // Downloads are already blocked so we can just return
                                return;
                            }

                            int status = downloadRef.checkPermissions();
                            if (Logger2.isLoggable(3)){
                                Logger2.debug("Permission is: [" + status +"] - " +
                                        DownloadBlockReason.blockReasonName(status));
                            }

                            // Any non-zero status is a block reason: it is stored, the error count
                            // is set to 1 and downloads are marked aborted until a later check.
                            if (status != 0)
                            {
                                if (Logger2.isLoggable(4)){
                                    Logger2.info("Downloads not permitted: " + status);
                                }
                                downloadRef.state.stopReason = status;
                                downloadRef.state.errorCount = 1;
                                downloadRef.state.setAborted(true);
                            }
                            else if (downloadRef.byteCounter.finished)
                            {
                                downloadRef.resumeDownloads();
                            }


                        } catch (Exception e) {
                            Logger2.error("Exception in check permissions at top level", e);
                        }
                    break;
                case 1:
                    final ChannelItemMapper exMan = (ChannelItemMapper) msg.obj;

                    if (exMan == null) {
                        Logger2.error("Found NULL DownloaderImpl handling message in iMessageHandler");
                        return;
                    }

                    try {
                        exMan.handleNextMessage();
                    } catch (Exception e) {
                        Logger2.error("Exception in state messages at top level " + e.getMessage());
                    }
                    break;

                case 3:
                    final DelayedCheck check = (DelayedCheck) msg.obj;
                    // A null payload is only logged; the field access on the next line then throws
                    // outside the try block.
                    if (check == null){
                        Logger2.error("Found NULL payload handling message in iHandler");
                    }

                    final ChannelItemMapper ex = check.engine;

                    if (ex == null) {
                        Logger2.error("Found NULL DownloaderImpl handling message in iHandler");
                        return;
                    }

                    try{
                        // Exceptions from recovery are logged without the exception itself.
                        ex.checkRecoverDownloader(check.thread);
                    }catch(Exception e){
                        Logger2.error("Exception while trying to recover downloader from unknown state");
                    }
                    break;

                default:
                    Logger2.error("c[] Wrong message " + msg.what);
            }
        }
    }

    private static class DelayedCheck {
        public ChannelItemMapper engine;
        public DownloadThread thread;
    }
}
