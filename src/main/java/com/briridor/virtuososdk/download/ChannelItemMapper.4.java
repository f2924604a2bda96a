package com.briridor.virtuososdk.download;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.HandlerThread;
import android.text.TextUtils;
import app.session.Asset2;
import com.briridor.common.utility.Logger2;
import com.briridor.virtuososdk.internal.interfaces.IEngVFile;
import com.briridor.virtuososdk.internal.interfaces.IEngVSegmentedFile;
import com.briridor.virtuososdk.internal.interfaces.concurrent.CnCReentrantLock;
import com.briridor.virtuososdk.internal.interfaces.concurrent.OrderedBlockingDeque;
import com.briridor.virtuososdk.utility.CommonUtil;
import device.DeviceMonitor;
import app.network7.MemoryProbe;
import device.NetworkRecovery;
import device.NetworkWatcher;
import downloads.Download;
import downloads.DownloadListener;
import downloads.DownloadMonitor;
import engine.EngineConfig;
import engine.EngineRegistry;
import engine.EngineStore;
import app.virtuoso.bridge.SettingsExt;
import app.neterror.DownloadError;
import app.backplane.store.DownloadEventStore;
import app.executor.CnCThreadPoolExecutor;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public final class ChannelItemMapper implements Download, com.briridor.virtuososdk.download.EngineEventListener, RejectedExecutionHandler {
    CnCThreadPoolExecutor dataStore;
    ExecutorService secondaryExecutor;
    PoolListener listener2;
    VirtuosoEngineStatus status = null;
    private Bundle extras = new Bundle();
    private final AtomicReference activeMessage = new AtomicReference<>(null);
    private final AtomicReference errorRef = new AtomicReference<>(null);
    int activeCount = 0;
    private final Object lock = new Object();
    private Bundle pendingBundle = null;
    Stats stats = new Stats();
    private long bytesAccounted = 0L;
    private HandlerThread messageThread = new HandlerThread("DownloaderMessages");
    private DownloadMonitor monitor;
    private EngineRegistry registry;
    private SettingsExt settings;
    private EngineConfig config;
    private DownloadEventStore eventStore;
    private NetworkWatcher.Listener listener;
    private DeviceMonitor deviceMonitor;
    OrderedBlockingDeque queue;
    CnCReentrantLock.Holder lockHolder;
    private Condition condition;

    private static class ByteCounter {
        boolean enabled = false;
        long total = 0L;
        int count = 0;

        /**
         * Synchronized so that concurrent download threads add to total without lost updates. The
         * enabled and count fields are not guarded by this method.
         */
        public synchronized void add(long amount) {
            total += amount;
        }
    }

    protected static final class DownloadSession {
        Context context;
        EngineStore store;
        DownloadListener listener;
        CellConfig cellConfig;
        String name;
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
         * The rate window spans 15000 ms; the other two trackers use the default window.
         */
        SpeedTracker rateWindow = new SpeedTracker(15000L);
    }

    static class DownloadThread extends Thread {

        private ChannelItemMapper downloader;
        private String contentName;
        private final DownloadListener eventDispatcher;
        private final com.briridor.virtuososdk.download.EngineEventListener callbacks;
        private AtomicBoolean aborted = new AtomicBoolean(false);;
        private boolean cancelled2 = false;
        private Integer abortStatus = null;
        private List killCodes = new ArrayList();;
        private final Object lock = new Object();
        private DownloadError error = null;
        volatile boolean resumeRequested = false;
        private final DownloadSession state;
        private boolean cancelled = false;
        private MemoryProbe fragmentOptions;
        private SettingsExt fileManager;
        private final ChannelItemMapper.ByteCounter byteCounter;
        private AtomicBoolean abortBoolean;
        private CountDownLatch doneLatch;
        private Bundle bundle;
        private DownloadEventStore reporter;
        private Asset2 asset;

        private void handleFileCompletion(int reportedReason, Asset2 asset) {
            int reason = reportedReason;
            // Reasons 25, 8 and 7 are replaced using the download queue's status for this asset:
            // status 3 becomes reason 17, any other non-zero status becomes 16, and status 0 keeps
            // the reported reason.
            if (reason == 25 || reason == 8
                    || reason == 7) {
                // getStatusForId queries the shared download queue through the session's store, so
                // the result reflects queue state rather than the reported reason.
                int status = state.store.getDownloadQueue().getStatusForId(asset.getId());
                if (status != 0) {
                    if (status == 3) {
                        reason = 17;
                    } else {
                        reason = 16;
                    }
                }
            }

            if (Logger2.isLoggable(4)) {
                Logger2.info("c[ " + state.name + "] " + "HandleFileCompletion (HLS): url -> " + asset.getUrl() + " uuid -> " + asset.getUuid() +" Reason -> " + reason + " [" + CommonUtil.CompletionReasons.getCompletionReasonName(reason) +"]");
            }
            fragmentOptions.refresh(state.context);
            if (Logger2.isLoggable(4)) {
                Logger2.info("HandleFileCompletion Memory on "+ asset.getUuid() + "  "+ fragmentOptions.toString());
            }
            // Nothing below runs when the session was cancelled or the reason is 517, so no status
            // change or callback is sent for those.
            if (!state.cancelled && 517 != reason) {
                // set before handling, so a kill request arriving later is treated as already completed
                this.cancelled2 = true;
                // Types 1 and 9 are cast to IEngVFile and every other type to IEngVSegmentedFile.
                // An asset that does not implement the matching interface throws
                // ClassCastException here.
                boolean isMediaFile = ((asset.getType() == 1) || (asset.getType() == 9));
                IEngVFile file = null;
                IEngVSegmentedFile segFile = null;
                if (isMediaFile) {
                    file = (IEngVFile)asset;
                } else {
                    segFile = (IEngVSegmentedFile)asset;
                }

                switch (reason) {
                    case 7:
                    case 12: {
                        // The status is mapped from the original reason before network handling,
                        // so the file reports failure even if a resume is then attempted.
                        asset.setStatus(mapErrorCode(reason, false));
                        Bundle bundle3 = new Bundle();
                        bundle3.putInt("failure_reason", reason);
                        bundle3.putParcelable("virtuoso_file", asset);
                        if (error!=null) {
                            error.writeToBundle(bundle3);
                        }
                        this.callbacks.onEngineEvent(4, bundle3);
                        NetworkInfo networkInfo = ((ConnectivityManager) state.context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                        if (networkInfo != null &&
                                networkInfo.isConnected()) {
                            // When the network listener exists but has not been signalled, a
                            // resume is also gated on checkPermissions() returning 0.
                            if (downloader.listener != null && !downloader.listener.isSignalled()) {
                                if (networkInfo.isConnected() && downloader.checkPermissions() == 0) {
                                    if (Logger2.isLoggable(3)) {
                                        Logger2.debug("Completion with network block and available network - trying internal resume");
                                    }
                                    callbacks.onPause();
                                }
                            } else {
                                // bytesAccounted is compared against the wall clock as a
                                // timestamp. An internal resume is tried only if that mark is at
                                // most 30000 ms old; otherwise a wifi reset is requested.
                                if ((networkInfo.isConnected() || networkInfo.isAvailable()) && ((System.currentTimeMillis() - downloader.bytesAccounted) <= 30000)) {
                                    if (Logger2.isLoggable(3)) {
                                        Logger2.debug("Completion with network block and working network - trying internal resume");
                                    }
                                    callbacks.onPause();
                                } else { // long term issue
                                    if (Logger2.isLoggable(3)) {
                                        Logger2.debug("Long term network availability issue - requesting wifi reset on eng file");
                                    }
                                    // Reached when a connected network has not accounted bytes for
                                    // more than 30 seconds.
                                    NetworkRecovery.resetWifi();
                                }
                            }
                        } else {
                            if (Logger2.isLoggable(3)) {
                                Logger2.debug("Completion with network block and unavailable network - no action taken");
                            }
                        }
                        break;
                    }
                    case 6:
                    case 8:
                    case 9:
                    case 10:
                    case 27:
                    case 518: {
                        // Reason 518 is reported to listeners as 7, while the asset status is
                        // still mapped from 518 itself.
                        int mappedReason = reason == 518 ? 7 : reason;
                        asset.setStatus(mapErrorCode(reason, false));
                        Bundle bundle = new Bundle();
                        bundle.putInt("failure_reason", mappedReason);
                        bundle.putParcelable("virtuoso_file", asset);
                        if (error != null) {
                            error.writeToBundle(bundle);
                        }
                        this.callbacks.onStatusUpdate(bundle);
                        break;
                    }
                    case 1:
                    case 4:
                    case 5:
                    case 14:
                    case 25:
                    case 26: {
                        reportResult(1);
                        Bundle bundle = new Bundle();
                        bundle.putInt("failure_reason", reason);
                        bundle.putParcelable("virtuoso_file", asset);
                        callbacks.onEngineEvent(4, bundle);
                        break;
                    }
                    case 16:
                    case 515: {
                        // Element 0 of a fresh Throwable's stack trace is this method's own frame,
                        // so the recorded location points into handleFileCompletion.
                        StackTraceElement element = new Throwable().getStackTrace()[0];
                        DownloadError.Location info = new DownloadError.Location(element.getFileName(), element.getLineNumber(), null, asset.getErrorDetail());
                        reporter.updatePermission(asset.getAssetId(), asset.getUuid(), info);
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("virtuoso_file", asset);
                        // Reason 515 is reported as 16, with an extra flag marking the file as
                        // removed remotely so receivers can tell the two apart.
                        bundle.putInt("failure_reason", reason == 515 ? 16 : reason);
                        if (reason == 515) {
                            bundle.putBoolean("INTERNAL_FILE_REMOVED_REMOTE", true);
                        }
                        // The relay to the event dispatcher happens before the engine event, and
                        // both receive the same bundle.
                        eventDispatcher.relayUpdate(downloader, 16, bundle);
                        callbacks.onEngineEvent(1, bundle);
                        break;
                    }
                    case 0:
                    case 13:
                    case 17: {
                        if (reason == 13) {
                            Logger2.warn("Expired File should not have appeared in the downloader - marking as complete");
                        }
                        // Only media files get a display-name fallback; segmented assets have no
                        // single file name.
                        if (isMediaFile) {
                            //work out what we want the display name for the file to be
                            //if the server didn't supply an extension in the name then
                            //attempt to use the download provided name if availabile
                            int i = file.getFileName().lastIndexOf(".");
                            // postFix is the length of the trailing ".ext" including the dot. For
                            // example, "clip.mp4" gives 8 - 4 = 4, which is kept. "clip." gives 1,
                            // and "a.longext" gives 8; either of these falls back to contentName
                            // when no extension is set. For a name with no dot, lastIndexOf
                            // returns -1, so postFix is the length plus 1.
                            int postFix = file.getFileName().length() - i;
                            if ((postFix > 5 || postFix < 2) && TextUtils.isEmpty(file.getExtension())) {
                                if (!TextUtils.isEmpty(contentName)) {
                                    file.setDisplayName(contentName);
                                }
                            }
                        }
                        // The finished flag is set to false even on completion. The completed
                        // state is carried by status 10 or 11 instead.
                        asset.setFinished(false);
                        // Reason 0 marks the asset as status 10. Reasons 13 and 17 mark it as
                        // status 11.
                        asset.setStatus(reason == 0 ? 10 : 11);
                        if (!isMediaFile) {
                            // Re-setting completed bytes to their own value pushes the current
                            // count through the setter before the update is sent.
                            segFile.setCompletedBytes(segFile.getCompletedBytes());
                        }
                        // Only a normal completion (reason 0) reports progress before the update
                        // is sent.
                        if (reason == 0) {
                            reportProgress(reason);
                        }
                        sendUpdate(3, asset);
                        callbacks.onResume();
                        break;
                    }
                    case 2: {
                        markInterrupted();
                        Bundle bundle = new Bundle();
                        bundle.putInt("failure_reason", reason);
                        bundle.putParcelable("virtuoso_file", asset);
                        callbacks.onEngineEvent(2, bundle);
                        break;
                    }
                    case 3: {
                        reportResult(1);
                        Bundle bundle = new Bundle();
                        bundle.putInt("failure_reason", reason);
                        bundle.putParcelable("virtuoso_file", asset);
                        callbacks.onEngineEvent(4, bundle);
                        // The flag is cleared before stopping so that one resume request triggers
                        // at most one onStop.
                        if (resumeRequested) {
                            resumeRequested = false;
                            if (downloader.checkPermissions() == 0) {
                                callbacks.onStop();
                            }
                        }
                        break;
                    }
                    case 15:
                    case 514:
                    case 519: {
                        int _status = asset.getStatus();
                        // A result is reported only while the asset status is still -1 or 2.
                        if (_status == -1 || _status == 2) {
                            reportResult(1);
                        }
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("virtuoso_file", asset);
                        // onFinished receives the bundle before failure_reason is added. The same
                        // bundle object then goes to onEngineEvent with the reason; 519 is sent as
                        // 15.
                        this.eventDispatcher.onFinished(this.downloader, bundle, true);

                        bundle.putInt("failure_reason", reason == 519 ? 15 : reason);
                        this.callbacks.onEngineEvent(1, bundle);
                        break;
                    }
                    case 18: {
                        reportResult(1);
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("virtuoso_file", asset);
                        // As with reason 15, the finished callback sees the bundle without
                        // failure_reason.
                        this.eventDispatcher.onFinished(this.downloader, bundle, true);
                        bundle.putInt("failure_reason", reason);
                        this.callbacks.onEngineEvent(6, bundle);
                        break;
                    }
                    case 19:
                    case 20: {
                        asset.setStatus(mapErrorCode(reason, false));
                        Bundle bundle = new Bundle();
                        bundle.putInt("failure_reason", reason);
                        bundle.putParcelable("virtuoso_file", asset);
                        callbacks.onEngineEvent(4, bundle);
                        break;
                    }
                    case 21:
                    case 23:
                    case 24: {
                        asset.setStatus(mapErrorCode(reason, false));
                        Bundle bundle = new Bundle();
                        bundle.putInt("failure_reason", reason);
                        bundle.putParcelable("virtuoso_file", asset);
                        callbacks.onStatusUpdate(bundle);
                        break;
                    }
                    case 22: {
                        reportResult(1);
                        Bundle bundle1 = new Bundle();
                        bundle1.putInt("failure_reason", reason);
                        bundle1.putParcelable("virtuoso_file", asset);
                        this.callbacks.onEngineEvent(4, bundle1);
                        this.callbacks.onStop();
                        break;
                    }
                    case 520: {
                        reportResult(1);
                        // Reason 520 is reported and mapped exactly as 22, but unlike case 22 it
                        // does not call onStop.
                        asset.setStatus(mapErrorCode(22, false));
                        Bundle bundle1 = new Bundle();
                        bundle1.putInt("failure_reason", 22);
                        bundle1.putParcelable("virtuoso_file", asset);
                        this.callbacks.onEngineEvent(4, bundle1);
                        break;
                    }
                    default:
                        break;
                }
            }
        }

        protected void setHeader(HttpURLConnection conn, String key, String val) {
            conn.setRequestProperty(key, val);
        }
        /**
         * The retain flag is the same field that finish() checks. When it is true, onComplete is
         * skipped and the downloader reference is kept.
         */
        public void setRetainFile(boolean val) { cancelled = val;}

        /**
         * Only the listed codes are accepted. Any other code throws before any state changes. The
         * whole method runs under the thread's lock.
         */
        void killDownload(int code, ChannelItemMapper engine) {
            synchronized (lock) {
                if (Logger2.isLoggable(4)) {
                    Logger2.info("c[ " + state.name + "] " + "kill Download: "  + " uuid -> " + asset.getUuid() +  " Reason -> " + code);
                }
                // make sure that FILE object reports correct current status:
                switch (code) {
                    case 0:
                    case 2:
                    case 15:
                    case 18:
                    case 517:
                    case 519:
                        break;
                    // For these codes, the asset's download status is refreshed from the queue so
                    // the file object reports its current state.
                    case 16:
                    case 17:
                    case 515:
                        int status = asset.getId();
                        int cellStatus = state.store.getDownloadQueue().getStatusForId(status);
                        asset.setDownloadStatus(cellStatus);
                        break;
                    default:
                        throw new IllegalArgumentException("Invalid kill code " + code);
                }

                boolean hadAborted = aborted.get();
                // cancelled2 is set once completion handling has started, so the kill codes are
                // processed immediately instead of waiting for the download loop. In this path
                // abortStatus is always overwritten.
                if(this.cancelled2 ) {
                      if (Logger2.isLoggable(4)) {
                          Logger2.info("c[ " + state.name + "] " + "kill file completion already run received code " + code);
                      }
                      killCodes.add(code);
                      handleKillCodes(0, engine);

                      this.abortStatus = Integer.valueOf(code);

                 }else{
                     // Otherwise only the first non-zero code recorded before the abort flag is
                     // set becomes abortStatus; later codes are only queued.
                     if (!hadAborted && code != 0) {
                         this.abortStatus = Integer.valueOf(code);
                     }
                     killCodes.add(code);
                     // aborted is set after the code is queued, so a reader that sees the flag
                     // also finds the code in killCodes.
                     aborted.set(true);
                 }

                if (Logger2.isLoggable(4)) {
                    Logger2.info("c[ " + state.name + "] " + "kill Download: " + "code -> " + this.abortStatus);
                }
            }
        }

        protected void setDefaultHeaders(HttpURLConnection conn) {
             // Requesting identity encoding keeps the transferred bytes equal to the stored bytes.
             // This stops HttpURLConnection from transparently gzipping the body, which would make
             // byte counts and ranges disagree.
             conn.setRequestProperty("Accept-Encoding", "identity");
             conn.setRequestProperty("Connection", "Keep-Alive");
        }

        protected void applyHeaders(HttpURLConnection conn, Bundle headers) {
            if(headers != null) {
                Set<String> keys = headers.keySet();
                for (String key : keys) {
                    // Bundle.getString returns null for non-String values, so only string entries
                    // produce meaningful header values.
                    setHeader(conn, key, headers.getString(key));
                }
            }
        }
        /**
         * After this call, handleFileCompletion and killDownload dereference the cleared fields
         * and must not be called.
         */
        public void clearReferences() {
            downloader = null;
            asset = null;
            fragmentOptions = null;
            fileManager = null;
        }

        void configureMaxConnections(int max) {
            // http.maxConnections is a process-wide system property, so changing it affects every
            // HttpURLConnection in the process, not just this download.
            String maxConn = System.getProperty("http.maxConnections");
            int pref = 0;


            if (!TextUtils.isEmpty(maxConn)) {
                // A non-numeric property value makes Integer.valueOf throw NumberFormatException.
                pref = Integer.valueOf(maxConn);
            }
            if (Logger2.isLoggable(3)) {
                Logger2.debug("checking http.maxConnections current=" + pref + " want=" + max);
            }
            if (pref != max) {
                if (Logger2.isLoggable(3)) {
                    Logger2.debug("attempting to update http.maxConnections to " + max);
                }
                System.setProperty("http.maxConnections", "" +  max);
                if (Logger2.isLoggable(3)) {
                    Logger2.debug("after set the property http.maxConnections is: " + System.getProperty("http.maxConnections"));
                }
            } else {
                if (Logger2.isLoggable(3)) {
                    Logger2.debug("property http.maxConnections is already good at " + pref);
                }
            }



            // need to in addition set setting keep alive to true.
            String keepAlive = System.getProperty("http.keepAlive");

            if (Logger2.isLoggable(3)) {
                Logger2.debug("property http.keepAlive is  " + keepAlive);
            }
            // Keep-alive is forced on when the property is unset or "false". Without it, the
            // maxConnections pool setting has no effect.
            if (TextUtils.isEmpty(keepAlive) || "false".equalsIgnoreCase(keepAlive)) {
                System.setProperty("http.keepAlive", "true");
                if (Logger2.isLoggable(3)) {
                    Logger2.debug("property http.keepAlive is  now set as: " + System.getProperty("http.keepAlive") );
                }
            }


        }


        public boolean isStopped() {
            return state.cancelled;
        }

        public CountDownLatch getLatch() {
            return this.doneLatch;
        }

        public void markResumeRequested() {
            this.resumeRequested = true;
        }

        /**
         * The latch is always counted down, even when onComplete is suppressed, so waiters are
         * never left blocked by this path.
         */
        public void finish() {
            if (!cancelled) {
                callbacks.onComplete();
                downloader = null;
            }
            doneLatch.countDown();
        }

    }
}
