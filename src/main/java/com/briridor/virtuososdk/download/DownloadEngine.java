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

public final class DownloadEngine implements Download, EngineEventListener, RejectedExecutionHandler {

    private ConnectivityMonitor.NetworkState listener;


    public static class DownloadState {

        private volatile boolean aborted = false;

        int stopReason = 0;

        int errorCount = 0;


        /**
         * Clears the abort flag, stop reason and error count together under the same monitor, so a
         * reader never sees a partly reset state.
         */
        synchronized void reset() {
            aborted = false;
            stopReason = 0;
            errorCount = 0;
        }

        public synchronized boolean isActive() {
            // The getter returns the aborted flag, so "active" here means an abort has been
            // requested; callers must read it that way.
            return aborted;
        }

        public synchronized void setAborted(boolean aborted) {
            this.aborted = aborted;
        }


    }

    private static class ByteCounter {
        boolean finished = false;
        long totalBytes = 0;
        int count = 0;

        public synchronized void addBytes(long num) {
            totalBytes += num;
        }
    }


    /**
     * Gate predicate for the queue lock: a task may proceed only when no pending item it can
     * supersede is still in the list.
     */
    static class DependencyChecker implements CnCReentrantLock.Predicate {

        /**
         * This is the live pendingItems list of the engine, not a copy, so later additions to that
         * list change what this checker blocks.
         */
        private List dependencies;

        public DependencyChecker(List deps) {
            dependencies = deps;
        }

        /**
         * Non-cancelable tasks always pass. A cancelable task is held back while any listed
         * dependency is one it can supersede.
         */
        public boolean areDependenciesComplete(TaskKey taskKey) {
            if (taskKey.isCancelable()) {
                for (TaskKey dep : (List<TaskKey>) dependencies) {
                    if (taskKey.canSupersede(dep)) {
                        Logger2.log("Dependancy : " + dep + " not yet complete for " + taskKey);
                        return false;
                    }
                }
                Logger2.log("Dependancies for " + taskKey + "completed ");
            }
            return true;
        }

        @Override
        public boolean test(Object o) {
            return areDependenciesComplete((TaskKey) o);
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
        double averageSpeed = 0.0;
        double peakSpeed = 0.0;

        double lastSpeed = 0.0;
        double lastSpeed2 = 0.0;
        double totalSpeed = 0.0;
        double bytesDownloaded = 0.0;
        int errorCount = 0;
        long lastUpdate = 0;


        /**
         * Kept apart from the plain cancelled flag; the enqueue filter reads only the plain flag.
         */
        AtomicBoolean cancelled2 = new AtomicBoolean(false);
        final ReentrantLock lock = new ReentrantLock();
        final Condition condition = lock.newCondition();

        ResourceGate connectTimer = new ResourceGate();
        ResourceGate readTimer = new ResourceGate();
        /**
         * Window length is 15000 ms, that is 15 seconds.
         */
        ResourceGate rateWindow = new ResourceGate(15000L); //15s

    }


    private DownloadSession session;

    ExecutorService executor;
    ExecutorService secondaryExecutor;

    CnCThreadPoolExecutor dataStore;

    OrderedBlockingDeque queue;

    CnCReentrantLock queueLock;
    CnCReentrantLock.PredicateCondition lockHandle;

    VirtuosoEngineStatus status = null;
    private Bundle extras = new Bundle();
    private final AtomicReference activeMessage = new AtomicReference<>(null);

    private final AtomicReference errorRef = new AtomicReference<>(null);

    private boolean paused = false;

    public static Integer maxRetries = Integer.valueOf(3);
    private AbortSignal listener3;
    int activeCount = 0;
    PoolListener listener2;
    private RegistryStore featureFlagStore;
    private SettingsExt assetStore;
    private ServerSettingsExt licenseChecker;
    private DownloadEventStore permissionStore;
    private long bytesAccounted;
    long lastUpdateTime = 0;

    private SocketFactoryProvider assetDescriptor = null;

    private final List listeners = new ArrayList<>();
    private final Object lock = new Object();
    List pendingItems = new ArrayList<>();
    List activeRequests = new ArrayList<>();

    private Bundle pendingBundle = null;
    DownloadState state = new DownloadState();
    private NetworkLogger logger;

    ByteCounter byteCounter = new ByteCounter();

    private HandlerThread messageThread = new HandlerThread("DownloaderMessages");
    private Handler messageHandler;
    private CnCReentrantLock stateLock;
    private Condition stateCondition;

    public DownloadEngine(Context context, String name, DownloadListener listener, AbortSignal result, NetworkLogger logger, SettingsExt assetStore, ServerSettingsExt licenseChecker, RegistryStore featureFlagStore, DownloadEventStore permissionStore, ExtendedAssetManager store) {
        try {
            // A HandlerThread can be started only once; a second start throws
            // IllegalStateException, which is logged here instead of failing construction.
            messageThread.start();
        } catch (IllegalStateException e) {
            Logger2.critical("Failed to start message handler thread on downloader. Nothing will download");
        }
        // If the thread never started, getLooper() returns null and the handler cannot take
        // messages, so nothing downloads.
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
        // The predicate condition is bound to pendingItems now, so that field must keep referring
        // to the same list object afterwards.
        this.lockHandle = queueLock.newPredicateCondition(new DependencyChecker(this.pendingItems));
        this.stateLock = new CnCReentrantLock();
        this.stateCondition = stateLock.newCondition();

        //register for updates from the component initializer
        CommonUtil.initBackgroundProcessing(context);
        // The callback runs initSecurityStore each time the component initializer notifies, not
        // only once.
        ComponentInitializer.registerObserver(context, () -> DownloadEngine.this.initSecurityStore());
    }

    private Message newMessage(int type) {
        return createMessage(type, null, 0, 0);
    }

    private boolean doFlushEnd() {

        if (Logger2.isLoggable(3)) {
            Logger2.debug("com.briridor.virtuososdk.DefaultMessageHandler c[ " + session.name + "] doFlushEnd+");
        }
        final int status = this.status.getState();
        // Only states 0, 4 and 5 trigger the resume and completion callbacks; every other state
        // ends the flush silently.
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
     * Remaining cell allowance: the peak value less the accumulated and downloaded totals. For
     * example 1000 - 300 - 200 leaves 500; the result can go negative once usage passes the
     * allowance.
     */
    private synchronized double availableQuota() {
        return session.peakSpeed - session.totalSpeed - session.bytesDownloaded;
    }


    private boolean doFlushStart() {
        if (Logger2.isLoggable(3)) {
            Logger2.debug("com.briridor.virtuososdk.DefaultMessageHandler c[ " + session.name + "] doFlushStart+");
        }
        final int status = this.status.getState();
        boolean sendCompletedMessage = false;
        // The labelled block lets the default case skip the log below. States 1 to 6 and state 0
        // all fall through to that log.
        stateCheck:
        {
            switch (status) {
                case 0:

                    try {

                        onStart();
                        DownloadThread currentDownload = (DownloadThread) activeMessage.get();
                        if (currentDownload != null) {
                            currentDownload.killDownload(517, this);
                        }
                        // State 0 waits for the kill to complete instead of calling onComplete
                        // here; only a failure while sending the kill falls back to it.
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

    private boolean doDeletionComplete(int id) {
        if (Logger2.isLoggable(3))
            Logger2.debug("com.briridor.virtuososdk.DefaultMessageHandler doDeletionComplete+ status: " + status.getState() + " received deletion for id: " + id);
        switch (status.getState()) {
            case 0:
                //if the deleted item is the one being downloaded, send a kill command
                if (Logger2.isLoggable(3))
                    Logger2.debug("com.briridor.virtuososdk.DefaultMessageHandler currently downloading");

                // In state 0 this assumes an active download thread is set; the getId call needs a
                // non-null value.
                DownloadThread currentDownload = (DownloadThread) activeMessage.get();
                final int currentId = currentDownload.asset.getId();
                if (id == currentId) {
                    Logger2.warn("com.briridor.virtuososdk.DefaultMessageHandler Downloader is still downloading asset " + currentId + " performing state check");
                    //query for our current status.
                    final int state = session.store.getDownloadQueue().getStateFor(currentId);
                    if (Logger2.isLoggable(4))
                        Logger2.info("com.briridor.virtuososdk.DefaultMessageHandler checking current download id: " + currentId + " state: " + state);
                    if (state != 0) {
                        onStart();

                        // Kill code follows the stored queue state: 16 by default, 17 for state 3
                        // and 515 for state 2. Any state other than 0 means the item is no longer
                        // wanted in its download form.
                        int kill = 16;
                        if (state == 3) {
                            kill = 17;
                        }

                        if (state == 2) {
                            kill = 515;
                        }

                        if (Logger2.isLoggable(4))
                            Logger2.info("com.briridor.virtuososdk.DefaultMessageHandler sending kill: " + kill);

                        // Re-read, since the active thread may have changed while the stored state
                        // was queried.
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
                BaseBundle ble = listener3.getItemBundle();
                // In the blocked state, a bundle still holding max-erred items moves to stop;
                // otherwise the status is forced to 1 with flush so listeners are told even when
                // nothing changed.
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

                ble = listener3.getItemBundle();
                // In the error state, recovery runs only when no max-erred items remain; otherwise
                // the error state is left as it is and no completion is signalled.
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

    private Message createMessage(int type, Object obj, int iarg1, int iarg2) {
        Message result = new Message();
        result.what = type;
        result.obj = obj;
        result.arg1 = iarg1;
        result.arg2 = iarg2;
        return result;
    }

    private void doNone() {
        if (Logger2.isLoggable(3))
            Logger2.debug("doNone+ status:" + status.getState());
        // A timeout value of 1 means the license was shut down; a startup is scheduled unless the
        // session is cancelled.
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
                    // The asset is marked paused before the kill, so the thread sees the paused
                    // state when it stops with code 519.
                    currentDownload.asset.markPaused(9);
                    currentDownload.killDownload(519, this);
                } catch (Exception e) {
                    Logger2.warn("Exception on killDownload: " + e.getMessage());
                }
            }
        }
        return true;
    }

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
        // Only the listed message codes have names; any other value throws instead of returning a
        // default.
        throw new IllegalArgumentException("Not  A DownloadMessage Type");
    }


    private void changeStatus(int status, Bundle extras, boolean flush) {
        if (Logger2.isLoggable(3))
            Logger2.debug("c[ " + session.name + "] Engine changing status: from " + this.status.getState() + " to " + status);

        // With flush set, the update is sent even when the state is unchanged.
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
            // Listeners get a separate status object carrying the same state and extras, not the
            // engine's own instance.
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


    private void addMessage(Message m) {
        synchronized (lock) {
            if (Logger2.isLoggable(3))
                Logger2.debug("ADDING  MESSAGE " + m);
            listeners.add(m);
            onComplete();
        }
    }

    private boolean doPause() {
        if (Logger2.isLoggable(3))
            Logger2.debug("doPause+");

        paused = true;
        // State 2 is already paused, so nothing is dispatched. For state 0 the running download is
        // killed and the pause status comes from that path.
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
                dispatch(2);
            }
        }

        if (Logger2.isLoggable(3))
            Logger2.debug("doPause-");
        return true;
    }

    private void dispatchMessage(Message m, DependantThreadPoolExecutor.Callback2 callback) {
        if ((m != null) && (m.obj != null)) {
            QueuedTask task = (QueuedTask) m.obj;
            // The grouping id is chosen in order: segment id, then segment file id, then file id.
            // The second id is always the file, which ties sibling tasks to their asset.
            int siblingId = task.segment != null ? task.segment.getId() : task.segmentFile != null ? task.segmentFile.getId() : task.file.getId();

            dataStore.submit(new SegmentTask(m, new Labeled.IntPair(siblingId, task.file.getId()), callback));
        }
    }


    private boolean applyConfigChange(int type) {
        //Get the base value for allowable storage if the flag is set
        if (((type & 2) > 0) ||
                (type & 1) > 0) {

            session.averageSpeed = listener3.getAllowedStorageQuota();
            session.startTime = System.nanoTime();
        }

        //Check for a change in the retry count
        if ((type & 0x8000) > 0) {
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
            if (session.cellConfig != null) {
                session.cellConfig.setUpdateInterval(progressCfg.getLong("virtuososdk.progressupdate.onMillisecond"), progressCfg.getInt("virtuososdk.progressupdate.onPercent"));
            }
        }

        if ((type & 0x1000) > 0 && (session.cellConfig != null)) {
            int usage = getUsageLevel(session.context, session.name);
            session.cellConfig.setThrottleFactor(usage);
        }

        // When not downloading, onStop handles the change. During a download only flags 0x20 and
        // 0x800000 can interrupt it.
        if (status.getState() != 0) {
            onStop();
        } else {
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

                        // Exit code 15 asks for enablement to be rechecked; 18 marks a license
                        // failure or shutdown.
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
        onComplete();
        return true;
    }


    private void enqueue(QueuedTask task) {
        enqueueWithCallback(task, null);
    }

    private void enqueueWithCallback(QueuedTask task, DependantThreadPoolExecutor.Callback2 callback) {
        if (task != null) {
            //while cancelled only asset complete and sanity check messages are dispatched
            if (!session.cancelled || task.id == 20 || task.id == 30) {
                Message message = createMessageWithObject(task.id, task);
                dispatchMessage(message, callback);
            }
        }
    }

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
                    // A fresh deque is created, since the old one belonged to the pool that was
                    // shut down.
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

    private synchronized void accumulateBytes(int bytes) {
        session.totalSpeed += bytes;
        releaseCellQuota(bytes);
    }

    /**
     * Releases reserved bytes and signals threads waiting on the session condition.
     */
    private void releaseReservedStorage(int bytes) {
        session.lock.lock();

        // Reserved bytes are clamped at zero in case of over-release, and all waiters are woken so
        // they can check the new reservation.
        session.lastSpeed2 -= bytes;
        if (session.lastSpeed2 < 0) {
            if (Logger2.isLoggable(3))
                Logger2.debug("clear reserved storage reset reserved");
            session.lastSpeed2 = 0.0;
        }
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
            // Skips segment updates only for kill codes 17, 16 and 515, the deletion and removal
            // kills, whose results would be dropped. Aborts for other reasons still queue their
            // updates.
            if ((thread.abortStatus.intValue() == 17) ||
                    (thread.abortStatus.intValue() == 16) ||
                    (thread.abortStatus.intValue() == 515)) {
                Logger2.log("Skipping message add as thread killed");
                return;
            }

        }
        enqueue(new QueuedTask(9, asset, item, thread, this));

    }

}
