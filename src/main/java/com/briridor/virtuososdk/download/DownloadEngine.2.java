package com.briridor.virtuososdk.download;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;
import app.session.Asset2;
import app.session.DownloadItem;
import app.backplane.store.DownloadEventStore;
import app.virtuoso.bridge.ExtendedAssetManager;
import app.virtuoso.bridge.RegistryStore;
import app.virtuoso.bridge.ServerSettingsExt;
import app.virtuoso.bridge.SettingsExt;
import com.briridor.common.utility.Broadcasts;
import com.briridor.common.utility.Logger;
import com.briridor.virtuososdk.client.IAssetPermission;
import com.briridor.virtuososdk.client.IIdentifier;
import com.briridor.virtuososdk.interfaces.toolkit.VirtuosoContentBox;
import com.briridor.virtuososdk.internal.interfaces.IEngVSegmentedFile;
import com.briridor.virtuososdk.internal.interfaces.concurrent.CnCReentrantLock;
import com.briridor.virtuososdk.internal.interfaces.concurrent.OrderedBlockingDeque;
import com.briridor.virtuososdk.utility.CommonUtil;
import app.executor.CnCThreadPoolExecutor;
import app.executor.DependantThreadPoolExecutor;
import app.executor.PrioritizedTask;
import app.executor.Transformer;
import downloader.AbortSignal;
import downloader.Download;
import downloader.DownloadEngineStatus;
import downloader.DownloadListener;
import app.pelvara.DownloadStatus;
import network.BatteryMonitor;
import app.network7.ConnectivityMonitor;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Download engine: checks download permissions, tracks storage and cell quotas and queues segment work.
 */
public final class DownloadEngine implements Download, EngineEventListener, RejectedExecutionHandler {

    CnCThreadPoolExecutor dataStore;
    ExecutorService executor;
    ExecutorService secondaryExecutor;

    VirtuosoEngineStatus status = null;
    private Bundle extras = new Bundle();
    private final AtomicReference activeMessage = new AtomicReference<>(null);
    private final AtomicReference pendingThread = new AtomicReference<>(null);
    private boolean paused = false;
    int activeCount = 0;

    long lastUpdateTime = 0;

    private final List listeners = new ArrayList();
    private final Object lock = new Object();
    List pendingItems = new ArrayList<>();
    DownloadState downloadState = new DownloadState();
    private DownloadSession session;
    private Handler messageHandler;
    private HandlerThread messageThread = new HandlerThread("DownloaderMessages");
    private AbortSignal listener3;
    private RegistryStore featureFlagStore;
    private SettingsExt assetStore;
    private ServerSettingsExt licenseChecker;
    private DownloadEventStore permissionStore;
    private ConnectivityMonitor.NetworkState listener;
    private BatteryMonitor batteryInfo;
    OrderedBlockingDeque queue;
    CnCReentrantLock queueLock;
    CnCReentrantLock.LockCondition lockHandle;
    private CnCReentrantLock stateLock;
    private Condition stateCondition;
    private static class DelayedCheck {
        public DownloadEngine engine;
        public DownloadThread thread;
    }

    /**
     * grouping of state variables and session data
     */
    public static class DownloadState {
        private volatile boolean aborted = false;
        int stopReason = 0;
        int errorCount = 0;

        synchronized void reset() {
            aborted = false;
            stopReason = 0;
            errorCount = 0;
        }

        public synchronized boolean isActive() { return aborted; }
        public synchronized void setAborted(boolean abortState) { aborted = abortState; }
    }

    private static class ByteCounter {
        boolean finished = false;
        long totalBytes = 0;
        int count = 0;

        public synchronized void addBytes(long amount) {
            totalBytes += amount;
        }
    }

    /**
     * Shared engine state: context, data store, storage and cell quota accounting and the speed trackers.
     */
    protected static final class DownloadSession {
        Context context; //!< context object
        String name; //!< client name used in log lines and broadcast actions
        ExtendedAssetManager store; //!< interface to talk to the data store
        DownloadListener listener; //!< call back interface to provide notifications to the listener
        CellConfig cellConfig; //!< cell config
        long startTime;
        boolean cancelled = false;
        int retryCount = 0;

        double averageSpeed = 0.0; // allowed storage quota
        double peakSpeed = 0.0;  // allowed cell quota
        double lastSpeed = 0.0;  // storage in use
        double lastSpeed2 = 0.0;  // storage reserved by storage checks
        double totalSpeed = 0.0; // cell usage
        double bytesDownloaded = 0.0; // cell quota reserved by permission checks
        int errorCount = 0;
        long lastUpdate = 0;
        AtomicBoolean cancelled2 = new AtomicBoolean(false);
        final ReentrantLock lock = new ReentrantLock();
        final Condition condition = lock.newCondition();

        SpeedTracker connectTimer = new SpeedTracker();
        SpeedTracker readTimer = new SpeedTracker();
        SpeedTracker rateWindow = new SpeedTracker(15000L);

    }

    /**
     * Resumes downloading when the permission checks allow it.
     * @return always true
     */
    private boolean doResume(boolean permissionsChanged) {
        if (Logger.isLoggable(3))
            Logger.debug("doResume+ " + permissionsChanged);
        int status = 0;
        // State 0 means a download is running, so permissions are re-checked only when the engine
        // is not downloading.
        if (this.status.getState() != 0) {
            status = checkPermissions();
            if (this.status.getState() == 4) {
                double cellQuota = listener3.getAllowedCellQuota();
                double storageQuota = listener3.getAllowedStorageQuota();
                if (Logger.isLoggable(3))
                    Logger.debug("c[ " + session.name + "] New Storage Settings received store_usage[ " + String.format(Locale.US, "%1$,.2f", storageQuota) + " ] cell_usage[ " + String.format(Locale.US, "%1$,.2f", cellQuota) + " ]");
                // a raised quota clears a cell or storage block

                if (status != 0) {
                    // With the engine blocked, a positive cell quota clears a cell block (1) and a
                    // positive storage quota clears a storage block (4).
                    if (status != 1 || !(cellQuota > 0)) {
                        if (status == 4 && (storageQuota > 0)) {
                            status = 0;
                        }
                    } else {
                        status = 0;
                    }

                }
            }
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
            // An errored engine resumes while at least one queued item has not failed.
            if (this.status.getState() == 5 && (session.store.getDownloadQueue().getFailedCount() < session.store.getDownloadQueue().size()))
                status = 0;
            // On a resume that was not triggered by a permission change, a pause result clears the
            // paused flag and is treated as allowed.
            if (!permissionsChanged && status == 5) {
                paused = false;
                status = 0;
            }
            if (status == 0) {
                if (Logger.isLoggable(3))
                    Logger.debug("on resume changing to idle");
                setIdle();
            } else {
                // A license failure is retried only when the license checker reports a positive
                // port.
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
            requestNext();
        } else {
            // Kill the active download thread only when a pause was requested.
            if(paused) {
                // Any failure while killing the active thread falls back to a cancel message.
                try {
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
     * Clamped at zero, so releasing more than was reserved leaves no negative reservation behind.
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
        if (Logger.isLoggable(3))
            Logger.debug("doSwitch+ " + isFromExpiry);
        // Switching kills only a running download, and only when the head of the queue is a
        // different asset or the switch comes from expiry.
        if (status.getState() == 0) {

            try {
                // Throws when there is no active thread. The catch below absorbs this and nothing
                // is killed.
                String symbolCurrent = ((DownloadThread) activeMessage.get()).asset.getUuid();
                IIdentifier next = session.store.getDownloadQueue().getFirst();
                if (next == null || !(next.getUuid().equalsIgnoreCase(symbolCurrent)) || isFromExpiry) {
                    if (Logger.isLoggable(4))
                        Logger.info("Sending kill");
                    // Pending stop messages are removed before the kill so a queued stop cannot
                    // run after the switch.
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

    private void reportAuthFailure(){
        // The head of the queue is cast to Asset2, so it must be an Asset2 or null.
        Asset2 currentAsset = (Asset2)session.store.getDownloadQueue().getFirst();
        if(null != currentAsset){
            Integer i = permissionStore.countEvents(102,currentAsset.getUuid());
            // The status is recorded only when no event 102 exists yet for this asset.
            if(i != null && i == 0) {
                DownloadEventStore.EngineStatus eng = DownloadEventStore.EngineStatus.fromEngineStatusInt(6);
                // Integer.MAX_VALUE stands in when the asset carries no permission.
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
        // The purge, the pendingItems edits and the signal all happen under queueLock, so waiters
        // see a consistent queue and key list.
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
                    int queueStatus = session.store.getDownloadQueue().getQueueStatus(data.file.getId());
                    // Tasks whose file has queue status 0 are left untouched.
                    if (queueStatus != 0) {
                        // Task ids 30 and 20 are never removed. They get cancel code 17 when the
                        // queue status is 3 and 16 otherwise, or 515 when forced.
                        if (data.id == 30 || data.id == 20) {
                            // these tasks stay queued and are marked with a cancel code instead
                            int newCode = (queueStatus == 3) ? 17 : 16;
                            if (force)
                                newCode = 515;
                            // Only statuses -1, 1, 2 and 3 are accepted for marking. Any other
                            // status only logs.
                            if (queueStatus != -1 && queueStatus != 1 && queueStatus != 2 && queueStatus != 3) {
                                Logger.error("invalid purge");
                            } else {
                                data.kind = newCode;
                            }
                            return false;
                        } else {
                            // A removed task also drops its first matching dependency key, so
                            // nothing stays waiting on it.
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
            // Signalled in finally so that waiting threads re-check the queue even if the purge
            // throws.
            lockHandle.signalAll();
            queueLock.unlock();
        }
    }



    private synchronized boolean tryReserveCell(int requestSize) {
        boolean canCell = false;
        // Reserve only when the allowed cell quota covers current usage, the amount already
        // reserved and this request. For example, allowed 100, usage 60, reserved 30 and a request
        // of 1 gives 91, so the request is reserved and the reserved amount becomes 31.
        if (session.peakSpeed >= (session.totalSpeed + session.bytesDownloaded + requestSize)) {
            canCell = true;
        }

        if (canCell)
            session.bytesDownloaded += requestSize;

        return canCell;
    }


    @Override
    public void stop() {
        addMessage(newMessage(2));
    }

    @Override
    public void broadcastStatus() {
        Bundle status = new Bundle();
        int state = this.status.getState();
        // A license state combined with timeout 4 is broadcast as state 1.
        if(state == 6 && licenseChecker.getTimeout() == 4)
            state = 1;
        status.putInt("engineStatus",state);
        Broadcasts.BroadcastHelper.sendBroadcast(this.session.name + ".virtuoso.intent.action.ENGINE_STATUS_UPDATE", status, VirtuosoContentBox.ClientMessageReceiver.class);
    }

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
        return assetStore.getMaxDownloads();
    }
    /**
     * Read the SDK feature flags setting
     *
     * @return the feature flags, 0 when not set
     */
    int getFeatureFlags() {
        int flags = 0;
        String setting = featureFlagStore.get("sdkfeatureflags");
        if(!TextUtils.isEmpty(setting)) {
            // Throws NumberFormatException when the setting is not a decimal integer.
            flags = Integer.parseInt(setting);
        }
        return flags;
    }

    public boolean isDownloading() {
        return paused;
    }

    /**
     * Checks run in a fixed order and the first failure wins. The codes are 6 license, 5 paused, 1
     * cell, 7 no network, 4 storage, 8 download limit, 2 battery and 0 allowed.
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

        // A zero lastUpdateTime means no refresh is scheduled. Otherwise the listener refreshes
        // once that time has been reached.
        if ((lastUpdateTime != 0) && (lastUpdateTime <= CommonUtil.getSettings().getTimeSource().getClock().currentTime())) {
            session.listener.refresh();
        }

        ConnectivityMonitor.NetworkState ni = CommonUtil.getSettings().getConnectivityMonitor().getActiveNetwork(session.context);

        if (ni != null) {
            // Connectivity is re-applied only when the network type or the connected flag differs
            // from the cached state.
            if (listener == null || listener.getType() != ni.getType() || listener.isConnected() != ni.isConnected()) {
                if (Logger.isLoggable(3)) {
                    Logger.debug("Resetting network info from permissions check");
                }
                onConnectivityChange(ni, !ni.isAvailable());
            }
        }
        if (ni == null && listener != null) {
            if (Logger.isLoggable(3)) {
                Logger.debug("Resetting network info to NULL from permissions check");
            }
            onConnectivityChange(null, true);
        }

        // Type 0 is treated as a cell connection and subjects the download to the cell quota.
        boolean cell = listener != null && listener.getType() == 0;
        if (cell) {
            if (Logger.isLoggable(3))
                Logger.debug("CHECKING PERMISSIONS WITH A CELL CONNECTION.");
        }

        // A one-byte probe. When it succeeds that byte stays reserved in bytesDownloaded.
        if (cell) {
            //check if cell data usage is enough
            if (!tryReserveCell(1)) {
                // The release is clamped at zero, so releasing the unreserved probe byte cannot
                // drive the reservation negative.
                releaseCellQuota(1);
                if (Logger.isLoggable(4)) {
                    Logger.info("c[ " + session.name + "] Blocking download because of cellular considerations");
                    Logger.info("c[ " + session.name + String.format(Locale.US, "] Allowed Cell: %1$,.2f Current Usage: %2$,.2f", session.peakSpeed, session.totalSpeed));
                }
                return 1;
            }
        }
        if (listener != null && listener.isAvailable()) {
            //check if storage available
            if (!hasStorageFor(1)) {
                // hasStorageFor adds the request to the reserved storage even when it fails, so
                // the probe byte is released on both paths.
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
            if (Logger.isLoggable(4)) {
                Logger.info("c[ " + session.name + "] Blocking download for battery because we could not get the setting from the bundle!!");
            }
            return 2;
        } else if (warn > 0) {
            int level = batteryInfo.getLevel();
            if (level < 0) {
                if (Logger.isLoggable(4)) {
                    Logger.info("c[ " + session.name + "] battery level not known, Setting as if full");
                }
                // An unknown battery level is treated as full, so only a known low level can
                // block.
                level = 100;
            }

            // Thresholds above 100 are capped, so a setting of 150 acts as 100.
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
    @Override
    public void onEngineEvent(int id, Bundle data) {
        changeStatus(id, data,false);
    }

    @Override
    public void restart() {
        session.cancelled = false;
        addMessage(newMessage(10));
    }


    protected void enqueueMessage(IEngVSegmentedFile parent, DownloadItem file, DownloadThread thread) {
        if (thread != null && (thread.aborted.get())) {
            int value = thread.abortStatus.intValue();
            // These are the same cancel codes purgeItems sets, so a killed thread queues no
            // further segment work.
            if (value == 17 || value == 16 || value == 515) {
                Logger.log("Skipping message add as thread killed");
                return;
            }
        }
        enqueue(new QueuedTask(8, parent, file, thread, this));
    }

    @Override
    public void postUpdate(int delay) {
        addMessage(createMessageWithArgs(11, delay));
    }


    double getAvailableStorage() {
        session.lock.lock();
        try {
            // Available storage is allowed minus used minus reserved. All three are read under
            // session.lock so they stay consistent with hasStorageFor.
            return (session.averageSpeed - session.lastSpeed) - session.lastSpeed2;
        } finally {
            session.lock.unlock();
        }
    }

    @Override
    public DownloadEngineStatus getAuthGate() {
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
        // Bit 1 of the feature flags selects event 4. Without it, event 5 is sent and the engine
        // goes idle.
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
        Message msg = new Message();
        msg.what = 3;
        DelayedCheck data = new DelayedCheck();
        data.engine = pool;
        data.thread = segment;
        msg.obj = data;
        // The check runs 10 seconds later on the message thread and carries the engine and the
        // thread in a DelayedCheck.
        messageHandler.sendMessageDelayed(msg, 10000L);
    }

    public void dispatch(int id) {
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
        session.lock.lock();
        try {
            // The allowed storage quota is re-read from listener3 when more than 30 seconds have
            // passed since the last refresh, or when the cached figures reject the request.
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
                // A raised quota resets used storage to zero. A lowered quota takes the decrease
                // off used storage, clamped at zero. For example, old allowed 1000, new 800 and
                // used 500 gives used 300.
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
            // The request is reserved whatever the result, so every caller must release it through
            // releaseReservedStorage.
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
        return session.connectTimer;
    }
    @Override
    public int getStatusCode() {
        return status.getState();
    }

    @Override
    public void onStop() {
        // While a delay is pending, the next item is requested instead of posting a stop message.
        synchronized (lock) {
            if(!hasPendingDelay())
                addMessage(newMessage(2));
            else
                requestNext();
        }
    }
}
