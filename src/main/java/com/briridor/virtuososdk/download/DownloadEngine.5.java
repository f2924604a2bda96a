package com.briridor.virtuososdk.download;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import app.session.Asset2;
import com.briridor.common.utility.Logger2;
import com.briridor.virtuososdk.internal.interfaces.IEngVFile;
import com.briridor.virtuososdk.internal.interfaces.concurrent.CnCReentrantLock;
import com.briridor.virtuososdk.utility.CommonUtil;
import engine.Download;
import engine.DownloadListener;
import app.neterror.DownloadError;
import app.backplane.store.DownloadEventStore;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.net.ssl.SSLProtocolException;
import javax.net.ssl.SSLSocketFactory;

import app.network7.ConnectivityMonitor;
import app.network7.MemoryProbe;
import app.virtuoso.bridge.ExtendedAssetManager;
import app.virtuoso.bridge.RegistryStore;
import app.virtuoso.bridge.SettingsExt;
import app.executor.CnCThreadPoolExecutor;

public final class DownloadEngine implements Download, EngineEventListener, RejectedExecutionHandler {

    private CnCReentrantLock stateLock;

    private Condition stateCondition;
    DownloadEngine.PoolListener listener2;

    CnCReentrantLock.LockHandle lockHandle;

    VirtuosoEngineStatus status = null;
    private Bundle extras = new Bundle();

    private final AtomicReference errorRef = new AtomicReference(null);

    int activeCount = 0;
    long lastUpdateTime = 0;

    List activeRequests = new ArrayList();

    CnCThreadPoolExecutor downloadPool;

    DownloadEngine.ByteCounter byteCounter = new DownloadEngine.ByteCounter();

    private HandlerThread messageThread = new HandlerThread("DownloaderMessages");
    private Handler messageHandler;

    private SettingsExt settings;

    private ConnectivityMonitor.NetworkState listener;

    /**
     * Running byte total shared with download threads; add is synchronized, but download assigns
     * totalBytes directly without that lock.
     */
    private static class ByteCounter {
        long totalBytes = 0L;
        boolean finished = false;
        int count = 0;

        public synchronized void add(long bytes) {
            this.totalBytes += bytes;
        }
    }

    /**
     * Per-download state with its own lock and condition; the rate window is built with 15000L
     * while the connect and read trackers use the default constructor.
     */
    protected static final class DownloadSession {
        AtomicBoolean cancelled2;
        final ReentrantLock lock;
        final Condition condition;
        ExtendedAssetManager store;
        Context context;
        DownloadListener listener;
        String name;
        CellConfig cellConfig;
        int retryCount;
        DownloadEngine.SpeedTracker connectTimer;
        DownloadEngine.SpeedTracker readTimer;
        DownloadEngine.SpeedTracker rateWindow;
        long startTime;
        double averageSpeed;
        double peakSpeed;
        double lastSpeed;
        double lastSpeed2;
        double totalSpeed;
        double bytesDownloaded;
        int errorCount;
        long lastUpdate;
        boolean cancelled;

        DownloadSession() {
            this.cancelled = false;
            this.retryCount = 0;
            this.averageSpeed = 0.0D;
            this.peakSpeed = 0.0D;
            this.lastSpeed = 0.0D;
            this.lastSpeed2 = 0.0D;
            this.totalSpeed = 0.0D;
            this.bytesDownloaded = 0.0D;
            this.errorCount = 0;
            this.lastUpdate = 0L;
            this.cancelled2 = new AtomicBoolean(false);
            this.lock = new ReentrantLock();
            this.condition = this.lock.newCondition();
            this.connectTimer = new DownloadEngine.SpeedTracker();
            this.readTimer = new DownloadEngine.SpeedTracker();
            this.rateWindow = new DownloadEngine.SpeedTracker(15000L);
        }
    }

    /**
     * Worker thread that downloads the files of one asset; it keeps only the first error it meets.
     */
    static class DownloadThread extends Thread {
        private final ByteCounter byteCounter;
        private String contentName;
        private boolean initialized;
        private final DownloadState state2;
        private final DownloadSession state;
        private DownloadError error = null;
        private AtomicBoolean errorReported = new AtomicBoolean(false);
        private SSLSocketFactory socketFactory = null;
        private Asset2 asset;
        private DownloadEventStore reporter;
        private Bundle bundle;
        private MemoryProbe fragmentOptions;
        private SettingsExt fileManager;
        private final EngineEventListener callbacks;
        private RegistryStore connectionMonitor;

        /**
         * Downloads one file, resuming from any partial file on disk. It returns 0 when the file
         * is already complete, 6 on an HTTP error, 9 on a MIME mismatch, 10 on a size mismatch,
         * 513 on a 416, and otherwise the transfer result.
         */
        private int download(IEngVFile file, int idx, AtomicBoolean cancelled) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {

            if (Logger2.isLoggable(4))
                Logger2.info("c[ " + this.state.name + "] DownloadItem: url -> " + file.getRemoteUrl() + " uuid -> " + file.getUuid());

            long position = 0L;
            InputStream stream = null;
            HttpURLConnection connection = null;
            File targetFile = null;
            try {
                targetFile = new File(file.getFilePath());

                // Establish connection parameters, set the header fields according to what is in the file attributes
                connection = this.openConnection(new URL(this.fixUrl(file.getRemoteUrl())));

                // Set the headers as defined in the bundle
                this.applyHeaders(connection, this.bundle);

                // Set the headers as defined by the file
                this.applyHeaders(connection, file.getHeaders());

                // See if the file exists and has a non 0 length
                position = CommonUtil.FileUtils.getFileLength(targetFile);
                // A non-empty local file means a resume: if its length differs from the asset's
                // expected size, only the missing tail is requested with an open-ended Range, e.g.
                // 4000 bytes on disk asks for "bytes=4000-"; a length equal to the expected size
                // skips the request and returns 0.
                if (position > 0) {
                    if ((double) position != asset.getExpectedSize()) {
                        asset.setCurrentSize((double) position);
                        setHeader(connection, "Range", "bytes=" + targetFile.length() + "-");
                    } else {
                        if (Logger2.isLoggable(4)) {
                            Logger2.info("c[ " + this.state.name + "] File already full downloaded: " + targetFile.getName());
                        }
                        return 0;
                    }
                }

                if (Logger2.isLevelEnabled(3)) {
                    logHeaders("Request Properties", connection.getRequestProperties().entrySet());
                }

                // Starts at 403 so that an SSLProtocolException during connect or reading the
                // status is treated as a client error and ends in the 6 return path below.
                int responseCode = HttpURLConnection.HTTP_FORBIDDEN;

                try {
                    connection.connect();

                    logHeaders("[file: " + file.getId() + "] Response Properties", connection.getHeaderFields().entrySet());

                    responseCode = connection.getResponseCode();
                } catch (SSLProtocolException sslE) {
                    // the response code stays at 403
                }

                if (Logger2.isLoggable(3)) {
                    Logger2.debug("Http response for download: " + responseCode);
                }

                file.setHttpStatusCode(responseCode);

                // Note: If we have sent a range request we can accept 200 or 206 as valid
                if (responseCode >= HttpURLConnection.HTTP_INTERNAL_ERROR) {
                    Logger2.warn("c[ " + this.state.name + "] HTTP Server error: " + Integer.toString(responseCode));

                    if (errorReported.compareAndSet(false, true)) {
                        this.error = new DownloadError.HttpError("DownloaderImpl", 6592, file.getRemoteUrl(), responseCode, asset.getAssetId());
                    }
                    return 6;
                } else {
                    if (responseCode < HttpURLConnection.HTTP_OK || responseCode >= 300) {
                        Logger2.warn("c[ " + this.state.name + "] HTTP other error: " + responseCode);

                        // If no range content, i.e server returns 416 response to a range that is larger than the actual file
                        if (responseCode == 416) {
                            if (targetFile.exists()) {
                                if (targetFile.delete()) {
                                    file.setCurrentSize(0.0D);
                                    file.setExpectedSize(-1.0);
                                    file.setContentLength(-1.0);
                                } else {
                                    Logger2.warn("Could not delete file on 416");
                                }
                            } else {
                                file.setCurrentSize(0.0D);
                                file.setExpectedSize(-1.0);
                                file.setContentLength(-1.0);
                            }
                            return 513;
                        } else {
                            if (errorReported.compareAndSet(false, true)) {
                                this.error = new DownloadError.HttpError("DownloaderImpl", 6620, file.getRemoteUrl(), responseCode, asset.getAssetId());
                            }
                        }
                        return 6;
                    } else {
                        // Check output file type
                        this.contentName = connection.getContentType();
                        String match = file.getExpectedMimeType();
                        // A non-empty expected MIME type must equal the server's Content-Type
                        // ignoring case, otherwise 9 is returned before anything is written.
                        if (!TextUtils.isEmpty(match) && !match.equalsIgnoreCase(this.contentName)) {
                            return 9;
                        } else {
                            int dotIndex = file.getFilePath().lastIndexOf(".");
                            String extension;
                            // A path whose last dot is fewer than 2 or more than 5 characters from
                            // the end (including no dot, where lastIndexOf gives -1) is treated as
                            // having no usable extension, so one is taken from the server's file
                            // name. For "video.mp4" the distance is 4 and the path is kept.
                            if (((file.getFilePath().length() - dotIndex) > 5) || ((file.getFilePath().length() - dotIndex) < 2)) {
                                String contentDisposition = getFileNameFromHeader(connection);
                                if (!TextUtils.isEmpty(contentDisposition)) {
                                    int contentDispositionIndexOfLastPeriod = contentDisposition.lastIndexOf(".");
                                    if (contentDispositionIndexOfLastPeriod >= 0) {
                                        extension = contentDisposition.substring(contentDispositionIndexOfLastPeriod);
                                    } else {
                                        extension = null;
                                    }
                                    if (!TextUtils.isEmpty(extension)) {
                                        file.setFilePath(file.getFilePath() + extension);
                                        File updatedName = new File(file.getFilePath());
                                        // Data already on disk is carried to the new name; an
                                        // empty file is only re-pointed so nothing is moved.
                                        if (targetFile.length() > 0) {
                                            targetFile.renameTo(updatedName);
                                        } else {
                                            targetFile = updatedName;
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // we need to validate any existing file here
                    // if the file attributes have a content length, use that as baseline
                    boolean reset = false, deletePartialFile = false;
                    // The server length is the full content size, not the remaining range, because
                    // getContentLength is called with false here.
                    double serverExpectedSize = getContentLength(connection, false);
                    // A stored content length of zero or less means unknown, so the server's value
                    // is adopted and saved; a different known value means the content changed and
                    // the partial file must go.
                    if (CommonUtil.DoubleCompare.lessThanOrEqual(file.getContentLength(), 0.0)) {
                        file.setContentLength(serverExpectedSize);
                        // Files of type 9 keep the new length in memory only and are not written
                        // back to the download queue.
                        if (file.getType() != 9) {
                            state.store.getDownloadQueue().updateFile(file, true);
                        }
                    } else if (!CommonUtil.DoubleCompare.approxEquals(file.getContentLength(), serverExpectedSize)) {
                        reset = true;
                        deletePartialFile = true;
                        if (Logger2.isLoggable(3))
                            Logger2.debug("downloadItem: Resetting download and deleting file on reported size change");
                    }

                    // if the stored expected size is known, reset when the range or the size does not match
                    if (!reset && asset.getExpectedSize() > -1.0) {
                        // checking that the length reported from our request (or any existing file) match the expected size
                        if (position > 0) {
                            if (responseCode == HttpURLConnection.HTTP_PARTIAL) // if we needed range, we must receive partial content
                            {
                                // get the remaining length expected here
                                double remainingLength = getContentLength(connection, true);
                                if (!(CommonUtil.DoubleCompare.approxEquals((double) position + remainingLength, serverExpectedSize))) {
                                    reset = true;
                                    if (Logger2.isLoggable(3))
                                        Logger2.debug("downloadItem: Resetting download and deleting file on remaining length not matching expected size in range headers");
                                }
                            } else {
                                reset = true;
                                if (Logger2.isLoggable(3))
                                    Logger2.debug("downloadItem: Resetting download and deleting file on range request not returning range response");
                            }
                        }
                        // if the reported length doesn't match the stored expected size, reset
                        if (!(CommonUtil.DoubleCompare.approxEquals(asset.getExpectedSize(), (double) serverExpectedSize))) {
                            reset = true;
                            if (Logger2.isLoggable(3))
                                Logger2.debug("downloadItem: Resetting download and deleting file on stored expected size not matching reported size");
                        }
                    } else {
                        // If the reset is false and we have an unknown file size we can set that now
                        if (!reset) {
                            // With no known expected size the server's figure becomes the expected
                            // size for later resumes.
                            asset.setExpectedSize(serverExpectedSize);
                        }
                    }

                    // A reset always deletes the local file and zeroes the current size. Only a
                    // content-length change can restart in place, and only when settings allow it;
                    // every other mismatch reports a size error once and returns 10.
                    if (reset) {
                        if (targetFile.exists()) {
                            if (Logger2.isLoggable(4)) {
                                Logger2.info("deleted file: " + targetFile.getName());
                            }
                            targetFile.delete();
                        }
                        file.setCurrentSize(0.0D);
                        // When allowed, restart the download against the size the server now reports
                        if (deletePartialFile && fileManager.allowsSizeChangeRestart()) {
                            file.setExpectedSize(serverExpectedSize);
                            file.setContentLength(serverExpectedSize);
                            state.store.getDownloadQueue().updateFile(file, true);
                        } else {
                            if (errorReported.compareAndSet(false, true)) {
                                this.error = new DownloadError.FileSizeMismatchError("DownloaderImpl", 6724, file.getRemoteUrl(), (long) serverExpectedSize, (long) asset.getExpectedSize(), asset.getAssetId());
                            }
                            return 10;
                        }
                    }

                    stream = connection.getInputStream();

                    // The stored expected size is passed so the transfer can tell when the file is
                    // complete; its return value becomes this method's result.
                    int retval = transferFragment(stream, file, targetFile, asset.getExpectedSize(), idx, cancelled);

                    if (Logger2.isLoggable(4)) {
                        Logger2.info("c[ " + this.state.name + "] DownloadItem: finished url -> " + asset.getRemoteUrl() + ", Expected size -> " + asset.getExpectedSize() + ", Size -> " + targetFile.length() + ", Status -> " + retval);
                    }

                    return retval;
                }
            } finally {
                // Runs on every exit, including early returns and exceptions, and records the
                // bytes added in this call as the file's length minus the resume position.
                this.byteCounter.totalBytes = targetFile.length() - position;
                byteCounter.finished = false;
                // Stream close errors are only logged so they never hide the result or an earlier
                // exception; the connection is always disconnected afterwards.
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException closeError) {
                        if (Logger2.isLoggable(3))
                            Logger2.debug("Ignored ioexception on close.");
                    }
                }
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
    }
}
