package com.briridor.virtuososdk.download;
import android.os.Bundle;
import android.os.HandlerThread;
import android.text.TextUtils;
import com.briridor.virtuoso.net.security.VSInternalExtension;
import com.briridor.virtuososdk.client.ISegment;
import com.briridor.virtuososdk.internal.interfaces.IEngVAsset;
import com.briridor.virtuososdk.internal.interfaces.IEngVSegmentedFile;
import com.briridor.virtuososdk.internal.interfaces.IEngVirtuosoFileSegment;
import com.briridor.virtuososdk.internal.interfaces.IInternalSettings;
import com.briridor.virtuososdk.internal.interfaces.IRegistryInstance;
import com.briridor.virtuososdk.internal.interfaces.ISegmentQueryResult;
import com.briridor.virtuososdk.internal.interfaces.concurrent.CnCReentrantLock;
import com.briridor.virtuososdk.internal.interfaces.concurrent.CnCThreadPoolExecutor;
import com.briridor.virtuososdk.internal.interfaces.downloader.IDownloader;
import com.briridor.virtuososdk.monitor.ExternalStorageInfo;
import com.briridor.virtuososdk.monitor.LocalWifiMonitor;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.Condition;

public final class DownloaderImpl implements IDownloader, IDownloaderControl, RejectedExecutionHandler{

    /** Maximum number of download error that can be reported before we finally give up on a download */
    public static Integer MAX_DOWNLOAD_ERRORS = 3;

    /**
     * Stop flag for a running download, with the reason for stopping.
     */
    public static class DownloadStop {
        private volatile boolean stopped = false;
        int reason = 0;
        int doneCount = 0;

        /**
         * reset clears the reason and done count together with the flag. Otherwise a new download
         * would read a stale reason through mapStatusCode.
         */
        synchronized void reset(){
            stopped = false;
            reason = 0;
            doneCount = 0;
        }
        public synchronized boolean isSet(){
            return stopped;
        }
        public synchronized void stop(boolean val){
            stopped = val;
        }
    }

    /**
     * Counts the bytes read by a download.
     */
    private static class ByteCounter {
        boolean active = false;
        long totalBytes = 0L;
        int count = 0;
        public synchronized void addBytes(long received){
            totalBytes += received;
        }
    }

    /**
     * Predicate that is complete once none of the listed dependencies of a download is still outstanding.
     */
    static class DependencyPredicate implements CnCReentrantLock.Predicate<DownloadDependency> {

        private List<DownloadDependency> dependencies;

        public DependencyPredicate(List<DownloadDependency> deps){
            this.dependencies = deps;
        }

        @Override
        public boolean complete(DownloadDependency c) {
            // Only dependencies of c that still appear in the outstanding list block it. A
            // download with no dependencies is complete at once.
            if (c.hasDependencies()) {
                for (DownloadDependency dep : dependencies) {
                    if (c.dependsOn(dep)) {
                        CnCLogger.Log.dev("Dependancy : " + dep + " not yet complete for " + c);
                        return false;
                    }
                }
                CnCLogger.Log.dev("Dependancies for " + c + "completed ");
            }
            return true;
        }
    }

    VirtuosoEngineStatus engineStatus = null;
    private Bundle bundle = new Bundle();
    private final AtomicReference<DownloadThread> currentWorker = new AtomicReference<DownloadThread>(null);
    private VSInternalExtension extension = null;
    private IRegistryInstance registry;
    private IInternalSettings settings;
    private CnCReentrantLock downloadLock;
    private Condition pauseCondition;
    List<DownloadDependency> dependencies = new ArrayList<DownloadDependency>();
    private HandlerThread messageThread = new HandlerThread("DownloaderMessages");
    ExecutorService messageExecutor;
    ExecutorService downloadExecutor;
    CnCThreadPoolExecutor threadPool;

    /**
     * Thread class that manages downloading a single asset.
     */
    static class DownloadThread extends Thread {
        private AtomicInteger counter = new AtomicInteger();
        private final DownloadState state;
        private final IDownloaderControl control;
        private final ByteCounter progress;
        private final DownloadStop stop;
        private AtomicBoolean abortFlag = new AtomicBoolean(false);
        private Integer cellQuotaBoundary = null;
        private AtomicInteger completedCount = new AtomicInteger();
        private DownloaderImpl owner;
        private Bundle bundle;
        private IEngVAsset asset;
        private String path;
        private boolean downloading=false;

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
                    return mapStatusCode(pstatus);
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
                        segment.setDownloadStatus(mapStatusCode(tstatus, true));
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
                segment.setDownloadStatus(mapStatusCode(tstatus, true));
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
                SegmentDispatcher ds = new SegmentDispatcher(asset, remaining, latch);
                ds.start2();
            } else {
                asset.initDownloadSegmentProvider();
                downloading=true;
                counter.set(0);
                AtomicBoolean abort = new AtomicBoolean(false);
                try {

                    while (true) {
                        IEngVirtuosoFileSegment seg = asset
                                .getNextDownloadSegment(CommonUtil.getApplicationContext());
                        if (seg == null) {
                            break;
                        }
                        int s = 0;
                        // The same segment is downloaded again while it keeps returning 516
                        // (logged as THROUGHPUT_DROP).
                        do {
                            if (s == 516) {
                                CnCLogger segmentLogger = CnCLogger.Log;
                                if (segmentLogger.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                                    segmentLogger.d("fragment download returned THROUGHPUT_DROP");
                                }
                            }
                            s = downloadSegment(asset, seg, remaining, abort);
                            CnCLogger segmentLogger = CnCLogger.Log;
                            if (segmentLogger.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                                segmentLogger.d("fragment download returned  mstatus: " + counter.get() + " fstatus: " + s);
                            }

                            // A set abortFlag replaces the result with cellQuotaBoundary. That
                            // field is an Integer and is unboxed here, so it must be set before
                            // the flag is raised.
                            if (abortFlag.get()) {
                                s = cellQuotaBoundary;
                            }
                        } while (s == 516);

                        counter.set(s);
                        if (s == 0) {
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

    }

}
