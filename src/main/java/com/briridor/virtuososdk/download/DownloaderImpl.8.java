package com.briridor.virtuososdk.download;

import android.content.Context;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.Message;
import com.briridor.virtuoso.net.security.VSInternalExtension;
import com.briridor.virtuososdk.client.IPrepareURLObserver;
import com.briridor.virtuososdk.interfaces.toolkit.InterfaceFactory;
import com.briridor.virtuososdk.interfaces.toolkit.VirtuosoEvent;
import com.briridor.virtuososdk.internal.interfaces.IEngVAsset;
import com.briridor.virtuososdk.internal.interfaces.IEngVEvent;
import com.briridor.virtuososdk.internal.interfaces.IEngVFile;
import com.briridor.virtuososdk.internal.interfaces.IEngVirtuosoFileSegment;
import com.briridor.virtuososdk.internal.interfaces.IEventInstance;
import com.briridor.virtuososdk.internal.interfaces.IInternalAssetManager;
import com.briridor.virtuososdk.internal.interfaces.IInternalSettings;
import com.briridor.virtuososdk.internal.interfaces.IRegistryInstance;
import com.briridor.virtuososdk.internal.interfaces.concurrent.CnCReentrantLock;
import com.briridor.virtuososdk.internal.interfaces.concurrent.CnCThreadPoolExecutor;
import com.briridor.virtuososdk.internal.interfaces.downloader.IDownloader;
import com.briridor.virtuososdk.internal.interfaces.downloader.IDownloaderObserver;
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
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

public final class DownloaderImpl implements IDownloader, IDownloaderControl, RejectedExecutionHandler
{
    /**
     * Retry limit for counted errors and for socket timeouts in downloadWithRetries. The value is
     * read as an int at each check.
     */
    public static Integer MAX_DOWNLOAD_ERRORS = 3;
    ExecutorService downloadExecutor;
    CnCThreadPoolExecutor threadPool;
    ExecutorService messageExecutor;
    VirtuosoEngineStatus engineStatus = null;
    private final AtomicReference<DownloadThread> activeThread = new AtomicReference<>(null);
    private final AtomicReference<DownloadThread> currentWorker = new AtomicReference<DownloadThread>(null);
    long lastTimestamp = 0L;
    private VSInternalExtension extension = null;
    private final List<Message> messageQueue = new ArrayList<Message>();
    private HandlerThread messageThread = new HandlerThread("DownloaderMessages");
    private IRegistryInstance registry;
    private Condition pauseCondition;

    private static class DownloadHolder
    {
        public DownloaderImpl downloader;
        public DownloadThread thread;
    }

    /**
     * Bytes read and an error count for one download thread. Only addBytes is synchronized.
     * downloadWithRetries writes totalBytes and count directly.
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

    /*
     * Holds back a cancellable dependency while it supersedes any of the listed dependencies.
     */
    static class DependencyPredicate implements CnCReentrantLock.Predicate<DownloadDependency>
    {
        private List<DownloadDependency> dependencies;

        public DependencyPredicate(List<DownloadDependency> dependencies)
        {
            this.dependencies = dependencies;
        }

        @Override
        public boolean complete(DownloadDependency event)
        {
            // A cancellable dependency is not complete while it supersedes any dependency in the
            // list.
            if(event.isCancellable())
            {
                for (DownloadDependency d : dependencies)
                {
                    if (event.supersedes(d))
                    {
                        CnCLogger.Log.dev("Dependancy : " + d + " not yet complete for " + event);
                        return false;
                    }
                }
                CnCLogger.Log.dev("Dependancies for " + event + "completed ");
            }
            return true;
        }
    }

    /**
     * The state of the download
     */
    protected static final class DownloadState
    {
        /** The application context */
        Context context;
        /** Identifier used as prefix in log messages */
        String downloaderId;
        /** The asset manager */
        IInternalAssetManager assetManager;
        /** The prepare url observer */
        IPrepareURLObserver urlObserver;
        /** The download observer */
        IDownloaderObserver observer;
        DownloadSegmentLock segmentLock;
        long assetId;
        boolean flushing = false;
        int waitTime = 0;
        double timeout = 0;
        double expiryTime = 0;
        double delayInterval = 0;
        double delayDuration = 0;
        double currentTotal = 0;
        double oldTotal = 0;
        /** Cellular data usage not yet reported to the observer */
        int pendingCellUsage = 0;
        /** Time (nanoseconds) of the last quota update */
        long lastQuotaUpdate = 0;

        AtomicBoolean stopRequested = new AtomicBoolean(false);
        final ReentrantLock lock = new ReentrantLock();
        final Condition lockCondition = lock.newCondition();

        ThroughputMeter overallThroughput = new ThroughputMeter();
        ThroughputMeter currentThroughput = new ThroughputMeter();
        /**
         * The window meter uses a 15000 ms span. The other two meters use the default.
         */
        ThroughputMeter windowThroughput = new ThroughputMeter(15000L);
    }

    static class DownloadThread extends Thread
    {
        private AtomicInteger counter = new AtomicInteger();
        private Integer cellQuotaBoundary = null;
        private List<Integer> killCodes = new ArrayList<>();
        private AtomicInteger completedCount = new AtomicInteger();
        private boolean pelvaRa;
        private DownloaderImpl owner;
        private final DownloadState state;
        private final IDownloaderObserver observer;
        private final ByteCounter progress;
        private Bundle bundle;
        private IInternalSettings settings;
        private IEventInstance eventInstance;
        private IEngVAsset asset;
        private String path;

        /**
         * Sends a HEAD request for the segment and stores the size from the response as its
         * expected size. It returns -1 on any exception or on a status outside 200 to 299.
         * Exceptions are logged, not thrown.
         */
        private double prefetchSize2(IEngVirtuosoFileSegment segment)
        {
            double ret  = -1;
            HttpURLConnection urlConnection = null;
            try
            {
                URL url = new URL(segment.getRemotePath());

                urlConnection = openConnection(url);
                // set headers from the thread's bundle, the asset and the segment
                setBundleOnConnection(urlConnection, bundle);
                // Headers are applied in order: thread bundle, then asset, then segment. A key set
                // again later replaces the earlier value, so segment headers win.
                setBundleOnConnection(urlConnection, asset.getCustomHeaders());
                setBundleOnConnection(urlConnection,segment.getCustomHeaders());


                urlConnection.setRequestMethod("HEAD");
                urlConnection.connect();

                int statusCode = urlConnection.getResponseCode();
                if((statusCode >= HttpURLConnection.HTTP_OK) && (statusCode < HttpURLConnection.HTTP_MULT_CHOICE))
                {
                    double expected = parseContentRangeSize(urlConnection,true);
                    segment.setExpectedSize(expected);
                    ret = expected;

                }
            }
            catch (Exception e)
            {
                CnCLogger.Log.w("Encountered issue while trying to prefetch size on low segment count asset: " +
                        e.getMessage());
            }
            finally
            {
                // The connection is cleaned up on every path, including failures after it was
                // opened.
                if(urlConnection != null)
                {
                    closeUnusedStream(urlConnection);
                    urlConnection.disconnect();
                }
            }
            return ret;
        }

        /**
         * Cellular usage is added up and passed to the observer at most once every 30 seconds,
         * unless doNow forces it. The method is synchronized on this thread, so pendingCellUsage
         * is read and reset as one step.
         */
        private synchronized void reportQuota(int quota, boolean doNow)
        {
            state.pendingCellUsage += quota;

            // The time since the last update is measured with nanoTime and turned into whole
            // seconds. So 30.9 s counts as 30 and does not yet send.
            if(TimeUnit.NANOSECONDS.toSeconds(System.nanoTime() - state.lastQuotaUpdate) > 30L || doNow)
            {
                state.lastQuotaUpdate = System.nanoTime();
                // The total is taken and reset before the observer is checked. If the observer is
                // null, that usage is dropped, not kept for later.
                final int usage = state.pendingCellUsage;
                state.pendingCellUsage = 0;
                final IDownloaderObserver target = state.observer;
                if(target == null)
                {
                    CnCLogger.Log.w("Cannot send a quota update, observer removed!");
                    return;
                }
                // The observer is called on a new thread, so the download thread never waits on
                // it. Each update starts its own thread.
                Thread t = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Bundle cellbundle = new Bundle();
                        cellbundle.putInt("bearer", 2);
                        cellbundle.putInt("bearer_action", 1);
                        cellbundle.putInt("bearer_data_usage", usage);
                        CnCLogger logger = CnCLogger.Log;
                        if(logger.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                        {
                            logger.d("Sending cell quota update: "+usage);
                        }
                        target.quotaUpdate(owner, cellbundle);
                    }
                });
                t.start();
            }
        }

        /**
         * Acts on the stored kill codes once the download thread ends. Nothing is done when the
         * thread is flushing or the status is 517, and in that case killCodes is not cleared.
         */
        private void handleKillCodes(int statusCode,DownloaderImpl downloaderImpl)
        {
            CnCLogger logger = CnCLogger.Log;
            if(logger.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
            {
                logger.d("c[ "+state.downloaderId+"] ++ handleKillCodes");
            }
            if(state.flushing || statusCode == 517)
            {
                return;
            }

            if(logger.shouldLog(CommonUtil.CnCLogLevel.INFO))
            {
                logger.i("c[ "+state.downloaderId+"] handleKillCodes:  size -> "+killCodes.size());
            }
            // If the first entry equals the status being handled, it is removed before the loop.
            // The one exception is a lone 0 entry with status 0, which is kept so the resume check
            // still runs.
            if(!killCodes.isEmpty() && killCodes.get(0) == statusCode )
            {
                // skip the first entry when it is the code being handled,
                // unless it is the only entry and both it and the code are 0
                boolean dontremove = (killCodes.size() == 1) && (statusCode == 0) && (killCodes.get(0) == 0);
                if(!dontremove)
                {
                    killCodes.remove(0);
                }
            }


            for(int s : killCodes)
            {

                if (logger.shouldLog(CommonUtil.CnCLogLevel.INFO))
                {
                    logger.i("c[ " + state.downloaderId + "] handlecode:  " + s);
                }

                switch (s)
                {
                    // Code 0 resumes a paused downloader. If the downloader is not paused, this
                    // code does nothing.
                    case 0:
                        if(downloaderImpl.isPaused())
                        {
                            downloaderImpl.Resume();
                            if (logger.shouldLog(CommonUtil.CnCLogLevel.INFO))
                            {
                                logger.i("c[ " + state.downloaderId + "] requesting resume");
                            }

                        }else
                        {
                            if (logger.shouldLog(CommonUtil.CnCLogLevel.INFO))
                            {
                                logger.i("c[ "+state.downloaderId+"] kill code on complete, do nothing");
                            }

                        }
                        break;
                    case 2:
                    {
                        if(logger.shouldLog(CommonUtil.CnCLogLevel.INFO))
                        {
                            logger.i("c[ "+state.downloaderId+"] setting paused state");
                        }
                        downloaderImpl.setStatus(2);
                    }
                    break;
                    case 515:
                    case 16:
                    case 17:
                    {
                        // Codes 515, 16 and 17 report a removal (update 16) only when the asset
                        // manager still knows the asset. A 515 is reported as failure reason 16,
                        // with INTERNAL_FILE_REMOVED_REMOTE set.
                        if(state.assetManager.get(asset.getId()) !=null)
                        {
                            if(logger.shouldLog(CommonUtil.CnCLogLevel.INFO))
                            {
                                logger.i("c[ "+state.downloaderId+"] download thread completed remove requested");
                            }

                            Bundle b = new Bundle();
                            // For 17, the asset is marked not pending with status 11 and saved
                            // through the observer before the removal update is sent.
                            if(s == 17)
                            {
                                asset.setPending(false);
                                asset.setDownloadStatus(11);
                                // save the state
                                Bundle stateBundle = new Bundle();
                                stateBundle.putParcelable("virtuoso_file", asset);
                                observer.saveFileState(downloaderImpl, stateBundle, true);
                            }
                            b.putParcelable("virtuoso_file", asset);
                            b.putInt("failure_reason", (s == 515) ? 16 : s);
                            if(s == 515)
                            {
                                b.putBoolean("INTERNAL_FILE_REMOVED_REMOTE",true);
                            }
                            observer.downloadUpdate(downloaderImpl, 16, b);

                        }else
                        {
                            if(logger.shouldLog(CommonUtil.CnCLogLevel.INFO))
                            {
                                logger.i("c[ "+state.downloaderId+"] download thread completed remove requested - file not found");
                            }
                        }
                    }
                    break;
                    case 18:
                    {
                        if(logger.shouldLog(CommonUtil.CnCLogLevel.INFO))
                        {
                            logger.i("c[ "+state.downloaderId+"] setting paused state");
                        }
                        // Code 18 sets status 6, while code 2 above sets status 2.
                        downloaderImpl.setStatus(6);
                    }
                    break;
                    case 15:
                    case 519:
                    {
                        if(logger.shouldLog(CommonUtil.CnCLogLevel.INFO))
                        {
                            logger.i("c[ "+state.downloaderId+"] do nothing");
                        }
                    }
                    break;
                    default:
                    {
                        // An unknown code throws in the middle of the loop, so clear below is
                        // skipped and the remaining codes stay in the list.
                        throw new IllegalArgumentException("Invalid kill code " + s);
                    }
                }
            }

            if(logger.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
            {
                logger.d("c[ "+state.downloaderId+"] handleKillCodes clear");
            }
            killCodes.clear();

        }

        private int retryOnce(int statusCode)
        {
            return mapStatusCode(statusCode, 1);
        }

        /**
         * Events are only recorded for fast play threads. All other threads return here without
         * doing anything.
         */
        private void reportError(long error)
        {
            if(!pelvaRa)
            {
                return;
            }
            IEngVEvent event = InterfaceFactory.virtuosoEvent("download_error",asset.getAssetId(),asset.getUuid());
            // The current size is set as data first. Each case below then adds a text description
            // of the code, and finally the pelvara flag is added.
            event.setData((long)asset.getCurrentSize());

            switch((int)error)
            {
                case 0:
                {
                    event.setData("Download Complete: Downloader("+Long.toString(error)+")");
                    break;
                }
                case 1:
                {
                    event.setData("Blocked Cell: Downloader("+Long.toString(error)+")");
                    break;
                }
                case 2:
                {
                    event.setData("Blocked On Paused Engine: Downloader("+Long.toString(error)+")");
                    break;
                }
                case 3:
                {
                    event.setData("Blocked Battery: Downloader("+Long.toString(error)+")");
                    break;
                }
                case 4:
                {
                    event.setData("Blocked On Headroom: Downloader("+Long.toString(error)+")");
                    break;
                }
                case 5:
                {
                    event.setData("Blocked On Storage: Downloader("+Long.toString(error)+")");
                    break;
                }
                case 6:
                {
                    event.setData("HTTP Error: Downloader("+Long.toString(error)+")");
                    break;
                }
                case 7:
                {
                    event.setData("Network Error: Downloader("+Long.toString(error)+")");
                    break;
                }
                case 8:
                {
                    event.setData("Error On File: Downloader("+Long.toString(error)+")");
                    break;
                }
                case 9:
                {
                    // Code 9 records the path. When the path is empty, it records an "Unknown"
                    // mime description instead.
                    if(path.isEmpty())
                    {
                        event.setData(VirtuosoEvent.constructExtraDataStringForMime("Unknown", "Unknown", new ArrayList<String>()));
                    }
                    else
                    {
                        event.setData(path);
                    }
                    break;
                }
                case 10:
                {
                    event.setData("Invalid Size: Downloader("+Long.toString(error)+")");
                    break;
                }
                case 12:
                {
                    event.setData("Blocked Max Errors: Downloader("+Long.toString(error)+")");
                    break;
                }
                case 14:
                {
                    event.setData("Blocked Unknown: Downloader("+Long.toString(error)+")");
                    break;
                }
                case 23:
                {
                    event.setData("Blocked on External: Downloader("+Long.toString(error)+")");
                    break;
                }
                case 19:
                {
                    event.setData("Blocked On Max Downloads: Downloader("+Long.toString(error)+")");
                    break;
                }
                case 18:
                {
                    event.setData("Blocked Authentication: Downloader("+Long.toString(error)+")");
                    break;
                }
                case 15:
                {
                    event.setData("Asset Priority Change: Downloader("+Long.toString(error)+")");
                    break;
                }
                case 13:
                case 17:
                {
                    event.setData("Asset Expired: Downloader("+Long.toString(error)+")");
                    break;
                }
                case 16:
                {
                    event.setData("Asset Removed: Downloader("+Long.toString(error)+")");
                    break;
                }
                case 512:
                {
                    event.setData("Start Code: Downloader("+Long.toString(error)+")");
                    break;
                }
                case 513:
                {
                    event.setData("HTTP Retry: Downloader("+Long.toString(error)+")");
                    break;
                }
                case 514:
                {
                    event.setData("Asset Sanity Check Failure: Downloader("+Long.toString(error)+")");
                    break;
                }
                case 515:
                {
                    event.setData("Asset Removed Completely: Downloader("+Long.toString(error)+")");
                    break;
                }
                default:
                    break;
            }
            HashMap<String,String> data = new HashMap<>();
            data.put("pelvara",(asset.usesPelvaRa())?"1":"0");
            event.setData(data);
            eventInstance.addEvent(event);

        }

        /**
         * Builds a connection with the SSL factory from handleNoneState for HTTPS, the timeouts
         * from DownloadSpec, and the request headers.
         */
        private HttpURLConnection openConnection(URL url) throws IOException
        {
            HttpURLConnection urlConnection = CommonUtil.getConnection(url);                    /* check if protocol is https if so set socket factory */
            if ( urlConnection instanceof HttpsURLConnection )
            {
                HttpsURLConnection httpsConnection = (HttpsURLConnection) urlConnection;
                SSLSocketFactory factory;
                factory = handleNoneState();

                httpsConnection.setSSLSocketFactory(factory);
            }
            urlConnection.setConnectTimeout(DownloadSpec.Instance().getSocketTimeout());
            urlConnection.setReadTimeout(DownloadSpec.Instance().getConnectionReadTimeout());
            applyRequestHeaders(urlConnection);

            return urlConnection;
        }

        protected void setHeader(HttpURLConnection connection, String key, String value)
        {
            connection.setRequestProperty(key,value);
        }

        /**
         * Runs downloadFile3 repeatedly until it returns a status, a retry limit is hit, or abort
         * is set. Status codes from downloadFile3 come back unchanged, apart from the retries
         * described below. Exceptions are turned into status codes: 7 for network, 5 for storage,
         * 8 for file access, 25 for a missing or unreadable file, and 519 for an aborted I/O. With
         * MAX_DOWNLOAD_ERRORS at 3, the method stops looping after three counted errors or three
         * socket timeouts. It then returns 518 in place of 7.
         */
        private int downloadWithRetries(int ff, AtomicBoolean abort) throws Exception {
            CnCLogger logger = CnCLogger.Log;
            int statusCode;
            // errors counts failures charged against MAX_DOWNLOAD_ERRORS. disconnect counts only
            // socket timeouts, and has its own limit of the same size.
            int errors = 0;
            int disconnect = 0;
            boolean retry = false;
            while (true)
            {
                // Taken before every attempt so a failed attempt can measure how many bytes it
                // added, as currentRead.
                double initialSize = asset.getCurrentSize();
                // failed: an exception interrupted the attempt; canRetry: another attempt is allowed
                boolean failed;
                boolean canRetry;
                try
                {
                    statusCode = downloadFile3((IEngVFile) asset, ff, abort);
                    // A 513 result gets one immediate extra attempt. retry is never reset, so this
                    // happens at most once per call, not once per pass of the outer loop.
                    if ((513 == statusCode) && (!retry))
                    {
                        retry=true;
                        statusCode = downloadFile3((IEngVFile) asset, ff, abort);
                        retry=true;
                    }
                    // Statuses 6, 9 and 10 are retried in place. retries starts at 1, so with a
                    // limit of 3 there are at most two more calls. A 513 that appears during these
                    // calls keeps the loop going, but only while the limit allows.
                    if ((10 == statusCode) || (9 == statusCode) || (6 == statusCode))
                    {
                        int retries = 1;
                        while (((10 == statusCode) || (9 == statusCode) ||
                                (513 == statusCode) || (6 == statusCode))
                                && (retries < (int) DownloaderImpl.MAX_DOWNLOAD_ERRORS))
                        {
                            if(logger.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                            {
                                logger.d("received a http error or file size error retry attempt " + retries);
                            }
                            statusCode = downloadFile3((IEngVFile) asset, ff, abort);
                            retries++;
                        }
                    }
                    // An attempt that returns normally clears the error counter on progress, and
                    // the loop then ends below because failed is false.
                    this.progress.count = 0;
                    failed = false;
                    canRetry = false;
                }
                // retry network exceptions up to the error limit
                catch (UnknownHostException e  )
                {
                    logger.w("Received unknown host excpetion: " + e.getMessage());
                    // The unknown host is recorded with the wifi monitor before the retry decision
                    // is made.
                    LocalWifiMonitor.recordUnknownHost();
                    errors++;
                    double currentRead = asset.getCurrentSize() - initialSize;
                    // progress.totalBytes is overwritten with the bytes read by this attempt
                    // alone, not added to.
                    progress.totalBytes = (long) currentRead;
                    statusCode = 7;
                    failed = true;
                    // A failed attempt may also be retried when it wrote some bytes. Even so, the
                    // errors limit check below ends the loop first once errors reaches 3.
                    canRetry = errors < (int) DownloaderImpl.MAX_DOWNLOAD_ERRORS || CommonUtil.DoubleCompare.greaterThan(currentRead, 0.0);
                }
                catch (SocketTimeoutException e) {
                    // Timeouts do not raise errors. Three timeouts in a row end the loop through
                    // the disconnect check, even when errors is still 0.
                    disconnect++;
                    statusCode = 7;
                    failed = true;
                    canRetry = disconnect < (int) DownloaderImpl.MAX_DOWNLOAD_ERRORS;

                } catch (FileNotFoundException e) {
                    // file may have been deleted
                    failed = true;

                    ExternalStorageInfo info = ExternalStorageInfo.getInstance();
                    info.update();
                    // With less than 8 KB free on mounted storage, the result is status 5.
                    // canRetry is always false on this path, because 0.0 is never greater than
                    // 0.0.
                    if(info.isMounted() && info.getBytesFree() < 8192.0)
                    {
                        canRetry = CommonUtil.DoubleCompare.greaterThan(0.0, 0.0);
                        statusCode = 5;
                    }
                    else
                    {
                        // Any exception while checking the file leaves fileOk false, and the
                        // result is status 25 with no retry.
                        boolean fileOk = false;
                        try
                        {
                            File f = new File(((IEngVFile) asset).getFilePath());
                            if(f.exists())
                            {
                                fileOk = f.canRead() && f.canWrite();
                            }
                        }catch(Exception ignored)
                        {
                            // treated as not accessible
                        }
                        if(fileOk)
                        {
                            errors++;
                            canRetry = (errors < (int)DownloaderImpl.MAX_DOWNLOAD_ERRORS) || CommonUtil.DoubleCompare.greaterThan(0.0, 0.0);
                            statusCode = 8;
                        }
                        else
                        {
                            statusCode = 25;
                            canRetry = false;
                        }
                    }
                }
                catch (IOException e)
                {
                    // When abort is set, an I/O failure returns 519 at once. It does not count as
                    // an error and is not retried.
                    if(abort.get())
                    {
                        statusCode = 519;
                        return statusCode;
                    }
                    logger.w("IOException: "+e.getMessage());
                    final String message = e.getMessage();
                    // Errno names in the message pick the status. ENOENT gives 8 (file access) and
                    // ENOSPC gives 5 (storage). Any other message falls back to a free space
                    // check.
                    if(message != null && message.contains("ENOENT"))
                    {
                        logger.w("Blocked on file access: ", e);
                        statusCode = 8;
                    }
                    else if(message != null && message.contains("ENOSPC"))
                    {
                        logger.w("IOException: NO SPACE CHECK 1");
                        statusCode = 5;
                    }
                    else
                    {
                        // check space available
                        try
                        {
                            ExternalStorageInfo info = ExternalStorageInfo.getInstance();
                            info.update();
                            double bytesAvailble = info.getBytesFree();
                            // Below 8192 free bytes the failure counts as out of space (5).
                            // Otherwise it counts as a network error (7). If the free space query
                            // itself throws, the result is treated as 5.
                            if(bytesAvailble < 8192.0)
                            {
                                logger.w("IOException: NO SPACE CHECK 2");
                                statusCode = 5;
                            }
                            else
                            {
                                statusCode = 7;
                            }
                        }catch(Throwable ignored)
                        {
                            statusCode = 5;
                        }
                    }
                    errors++;
                    double currentRead = asset.getCurrentSize() - initialSize;
                    progress.totalBytes=(long)currentRead;

                    boolean partial = CommonUtil.DoubleCompare.greaterThan(currentRead, 0.0);
                    canRetry = (errors < (int) DownloaderImpl.MAX_DOWNLOAD_ERRORS || partial);
                    failed = true;
                }
                catch (Throwable thr)
                {
                    logger.w("Network problem -- unknown error: " + thr.getMessage());
                    // Only this catch-all path, besides the limit exit, raises progress.count.
                    progress.count++;
                    errors++;
                    double currentRead = asset.getCurrentSize() - initialSize;
                    progress.totalBytes=(long)currentRead;
                    boolean partial = CommonUtil.DoubleCompare.greaterThan(currentRead, 0.0);
                    statusCode = 7;
                    failed = true;
                    canRetry = errors < (int) DownloaderImpl.MAX_DOWNLOAD_ERRORS || partial;

                } // END catch (Throwable thr)
                // The limit check comes before the success check. So a failure that hits the third
                // error takes the limit exit below even when canRetry is true.
                if ((errors >= (int)DownloaderImpl.MAX_DOWNLOAD_ERRORS) || (disconnect >= (int)DownloaderImpl.MAX_DOWNLOAD_ERRORS))
                {
                    break;
                }
                if (!failed || !canRetry || abort.get())
                {
                    return statusCode;
                }
            }
            logger.e("c[ "+state.downloaderId+"] No internet connection: connection not usable");
            // The asset status comes from mapErrorCode with the last status code, before 7 is
            // mapped to 518 for the caller.
            asset.setDownloadStatus(mapErrorCode(statusCode, true));

            statusCode = (statusCode == 7) ? 518 : statusCode;
            progress.count++;

            return statusCode;
        }

    }

}
