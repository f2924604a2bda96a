package com.briridor.virtuososdk.download;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Base64;
import com.briridor.virtuoso.net.security.VSInternalExtension;
import com.briridor.virtuososdk.client.IPrepareURLObserver;
import com.briridor.virtuososdk.internal.interfaces.IEngVAsset;
import com.briridor.virtuososdk.internal.interfaces.IEngVirtuosoFileSegment;
import com.briridor.virtuososdk.internal.interfaces.IEventInstance;
import com.briridor.virtuososdk.internal.interfaces.IInternalAssetManager;
import com.briridor.virtuososdk.internal.interfaces.IInternalBackplaneSettings;
import com.briridor.virtuososdk.internal.interfaces.IInternalSettings;
import com.briridor.virtuososdk.internal.interfaces.IRegistryInstance;
import com.briridor.virtuososdk.internal.interfaces.concurrent.CnCDependancyExecutor;
import com.briridor.virtuososdk.internal.interfaces.concurrent.CnCReentrantLock;
import com.briridor.virtuososdk.internal.interfaces.concurrent.CnCThreadFactory;
import com.briridor.virtuososdk.internal.interfaces.concurrent.CnCThreadPoolExecutor;
import com.briridor.virtuososdk.internal.interfaces.concurrent.INamedRunnable;
import com.briridor.virtuososdk.internal.interfaces.concurrent.IPrioritizedRunnable;
import com.briridor.virtuososdk.internal.interfaces.concurrent.OrderedBlockingDeque;
import com.briridor.virtuososdk.internal.interfaces.downloader.IDownloadProvider;
import com.briridor.virtuososdk.internal.interfaces.downloader.IDownloader;
import com.briridor.virtuososdk.internal.interfaces.downloader.IDownloaderObserver;
import com.briridor.virtuososdk.internal.interfaces.downloader.IThroughput;
import com.briridor.virtuososdk.monitor.MemoryMonitor;
import com.briridor.virtuososdk.utility.CommonUtil;
import java.nio.ByteBuffer;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.SSLSocketFactory;

import static com.briridor.virtuososdk.utility.logger.CnCLogger.Log;

public final class DownloaderImpl implements IDownloader, IDownloaderControl, RejectedExecutionHandler {
    private final AtomicReference<DownloadThread> activeThread = new AtomicReference<>(null);
    private final AtomicReference<DownloadThread> currentWorker = new AtomicReference<>(null);

    private Bundle bundle = new Bundle();
    private boolean paused = false;
    long lastCheckTime = 0;
    private VSInternalExtension extension = null;

    private final List<Message> messageQueue = new ArrayList<Message>();
    private final Object messageLock = new Object();
    private Bundle clientBundle = null;

    DownloadStop stopFlag = new DownloadStop();
    ByteCounter progress = new ByteCounter();

    VirtuosoEngineStatus engineStatus = null;

    private HandlerThread messageThread = new HandlerThread("DownloaderMessages");
    private Handler messageHandler;

    ExecutorService downloadExecutor;
    ExecutorService messageExecutor;

    private DownloadState state;
    private IDownloadProvider downloadProvider;
    private IRegistryInstance registry;
    private IInternalSettings settings;
    private IInternalBackplaneSettings backplaneSettings;
    private IEventInstance eventInstance;

    @Override
    public void onPowerDisconnected() {
    }

    protected static final class DownloadState {
        Context context;
        String assetId;
        IInternalAssetManager assetManager;
        IPrepareURLObserver prepareObserver;
        IDownloaderObserver observer;
        double allowedStorage;
        double allowedCell;
        double currentStorage;
        double minSpeed;
        double cellUsage;
        double elapsedSeconds;
        int errorCount;
        long lastUpdate;
        AtomicBoolean cancelled;
        DownloadSegmentLock throttle;
        long startTime;
        int retryCount;
        boolean flushing;
        ThroughputMeter speedTracker;
        ThroughputMeter averageThroughput;
        ThroughputMeter stallTracker;
        final ReentrantLock stateLock;
        final Condition condition;

        DownloadState() {
            retryCount = 0;
            flushing = false;
            allowedStorage = 0.0;
            allowedCell = 0.0;
            currentStorage = 0.0;
            minSpeed = 0.0;
            cellUsage = 0.0;
            elapsedSeconds = 0.0;
            errorCount = 0;
            lastUpdate = 0;
            cancelled = new AtomicBoolean(false);
            stateLock = new ReentrantLock();
            condition = stateLock.newCondition();
            speedTracker = new ThroughputMeter();
            averageThroughput = new ThroughputMeter();
            // The stall tracker uses a 15 s window; the speed and average meters never reset by
            // time.
            stallTracker = new ThroughputMeter(15 * 1000);
        }
    }

    public static class DownloadStop {
        private volatile boolean stopped;
        int reason;
        int doneCount;

        public DownloadStop() {
            stopped = false;
            reason = 0;
            doneCount = 0;
        }

        /**
         * Clears the reason and count together with the flag, so a later run starts without a
         * stale stop reason.
         */
        synchronized void reset() {
            stopped = false;
            reason = 0;
            doneCount = 0;
        }

        /**
         * Reads are synchronized as well as the field being volatile, so they never overlap a
         * reset or stop that holds the lock.
         */
        public synchronized boolean isSet() {
            return stopped;
        }

        public synchronized void stop(boolean value) {
            stopped = value;
        }
    }

    private static class ByteCounter {
        boolean active;
        long totalBytes;
        int count;

        ByteCounter() {
            active = false;
            totalBytes = 0;
            count = 0;
        }

        /**
         * Only the byte total is guarded; active and count are read and written without this lock.
         */
        public synchronized void addBytes(long count) {
            totalBytes += count;
        }
    }

    private static class DownloadHolder {
        public DownloadThread thread;
        public DownloaderImpl downloader;
    }

    static class DownloadThread extends Thread {
        private final DownloadState state;
        private boolean completionHandled;
        private final IDownloaderControl control;
        private final IDownloaderObserver observer;
        private final ByteCounter progress;
        private final DownloadStop stop;

        private Bundle bundle;
        private VSInternalExtension keystoreExtension;
        private DownloaderImpl owner;
        private String path;

        private AtomicInteger counter;
        private AtomicBoolean abortFlag;
        private String contentType;

        private final IInternalBackplaneSettings backplaneSettings;
        private IInternalSettings settings;
        private IRegistryInstance registry;
        private IEventInstance eventInstance;

        private IEngVAsset asset;
        private MemoryMonitor memoryMonitor;
        private AtomicBoolean networkFlag;
        private Integer cellQuotaBoundary;
        private boolean pelvaRa;
        private List<Integer> killCodes;
        private long lastUpdate;
        private AtomicInteger completedCount;
        private final Object monitor;
        private boolean backplaneChecked;
        private boolean downloading;
        private SSLSocketFactory socketFactory;
        volatile boolean resumeRequested;
        private boolean closed;
        private CountDownLatch completionLatch;

        DownloadThread(IEngVAsset asset, DownloaderImpl owner, DownloadState state) {
            super("VirtuosoDownloadThread-" + asset.getId());
            counter = new AtomicInteger();
            abortFlag = new AtomicBoolean(false);
            completionHandled = false;
            cellQuotaBoundary = null;
            killCodes = new ArrayList<>();
            lastUpdate = 0;
            completedCount = new AtomicInteger();
            monitor = new Object();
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
    }

    OrderedBlockingDeque<IPrioritizedRunnable> prioritizedQueue;
    CnCThreadPoolExecutor threadPool;
    ExecutorHook threadPoolHook;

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
            // Runnables that are not dependant tasks are ignored and never run.
            if (task instanceof CnCDependancyExecutor.DependantTask) {
                try {
                    lock.lock();
                    // Assumes every DependantTask wraps a DownloadProgressRunnable; any other
                    // wrapped type fails the cast. The task is marked suppressed before it is
                    // resubmitted to the executor.
                    DownloadProgressRunnable runnable = (DownloadProgressRunnable) ((CnCDependancyExecutor.DependantTask) task).Runnable();
                    runnable.setSuppressed(true);
                    executor.submit(runnable);
                } finally {
                    lock.unlock();
                }
            }
        }
    }

    CnCReentrantLock dependencyLock;
    CnCReentrantLock.AwaitableCondition dependencyCondition;

    static class DependencyPredicate implements CnCReentrantLock.Predicate<DownloadDependency> {
        private List<DownloadDependency> dependencies;

        public DependencyPredicate(List<DownloadDependency> dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public boolean complete(DownloadDependency downloadDependency) {
            // A dependency that cannot be cancelled always counts as complete. A cancellable one
            // stays incomplete while it supersedes any dependency still in the list.
            if (downloadDependency.isCancellable()) {
                for (DownloadDependency d : dependencies) {
                    if (downloadDependency.supersedes(d)) {
                        Log.dev("Dependancy : " + d + " not yet complete for " + downloadDependency);
                        return false;
                    }
                }
                Log.dev("Dependancies for " + downloadDependency + "completed ");
            }
            return true;
        }
    }

    private CnCReentrantLock downloadLock;
    private Condition pauseCondition;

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
            result = (double) (state.allowedStorage - state.currentStorage);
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

    /*
     * A class that tracks the amount of time spent downloading and the total number of bytes
     * from a download for estimating bandwidth.
     */
    static class ThroughputMeter implements IThroughput {
        private double totalBytes = 0.0;
        private long activeTime = 0;
        private long lastTime = 0;
        private long resetThreshold = Long.MAX_VALUE;

        ThroughputMeter() {
        }

        ThroughputMeter(long resetTime) {
            this.resetThreshold = resetTime;
        }

        /**
         * Clears only the totals and leaves lastTime as it is. Call restartTimer afterwards if the
         * gap since the last sample should not count.
         */
        public void reset() {
            totalBytes = 0;
            activeTime = 0;
        }

        /*
         * Record the number of bytes just sent
         */
        public synchronized void recordBytes(long bytes) {
            long now = new Date().getTime();

            // With a finite threshold this meter keeps a moving window. Once 15 s of active time
            // has built up, the next sample clears both totals and its own bytes are dropped, so
            // the rate reflects only recent traffic.
            if (activeTime >= resetThreshold) {
                activeTime = 0;
                totalBytes = 0;
            } else {
                // lastTime starts at 0, so restartTimer must run before the first sample.
                // Otherwise the whole epoch time would be added as active time.
                activeTime += (now - lastTime);
                totalBytes += bytes;
            }

            lastTime = now;
        }

        public void restartTimer() {
            lastTime = new Date().getTime();
        }

        @Override
        public double mbs() {
            // Active time is cut down to whole seconds before dividing, so 2,900 ms counts as 2 s.
            long seconds = (long) (activeTime / 1000);
            double rate = 0.0;
            if (activeTime > 0) {
                // 1024 * 128 = 131,072 bytes per megabit. For example, 1,310,720 bytes over 10 s
                // gives 10 / 10 = 1.0 Mb/s.
                double megabits = totalBytes / (1024 * 128);
                rate = megabits / seconds;
            }
            return rate;
        }
    }
}
