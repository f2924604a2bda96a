package com.briridor.virtuososdk.download;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Base64;
import com.briridor.virtuososdk.client.ISegment;
import com.briridor.virtuososdk.client.ISegmentedAsset;
import com.briridor.virtuososdk.internal.interfaces.IEngVSegmentedFile;
import com.briridor.virtuososdk.internal.interfaces.concurrent.CnCReentrantLock;
import com.briridor.virtuososdk.internal.interfaces.concurrent.OrderedBlockingDeque;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.common.utility.Logger2;
import com.briridor.common.utility.SdkSettings;
import app.backplane.store.DownloadEventStore;
import app.datasource.CodecUtil;
import app.executor.CnCThreadPoolExecutor;
import network.BatteryMonitor;
import app.network7.ConnectivityMonitor;
import app.network7.MemoryProbe;
import app.neterror.DownloadError;
import app.session.Asset2;
import app.session.DownloadItem;
import app.virtuoso.bridge.ExtendedAssetManager;
import app.virtuoso.bridge.RegistryStore;
import app.virtuoso.bridge.SegmentIterator;
import app.virtuoso.bridge.ServerSettingsExt;
import app.virtuoso.bridge.SettingsExt;
import ad.provider.SegmentTypes;
import net.ralmero.SocketFactoryProvider;
import transfer.AbortSignal;
import transfer.Download;
import transfer.DownloadListener;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.SSLSocketFactory;

public final class ChannelItemMapper implements Download, EngineEventListener, RejectedExecutionHandler {

    public static class DownloadState {

        private volatile boolean aborted = false;

        int stopReason = 0;
        int errorCount = 0;

        synchronized void reset() {
            aborted = false;
            stopReason = 0;
            errorCount = 0;
        }

        /**
         * Query to check if the current session has been aborted.
         *
         * @return true if the session was aborted, false otherwise
         */
        public synchronized boolean isAborted() {
            return aborted;
        }

        /**
         * Set the status to abort the current session
         *
         * @param abort boolean
         */
        public synchronized void setAborted(boolean abort) {
            aborted = abort;
        }
    }

    ExecutorService executor;

    ExecutorService secondaryExecutor;

    CnCThreadPoolExecutor dataStore;

    VirtuosoEngineStatus status = null;

    private Bundle extras = new Bundle();

    private final AtomicReference activeMessage = new AtomicReference(null);

    private final AtomicReference errorRef = new AtomicReference(null);

    private boolean paused = false;

    int activeCount = 0;

    long lastUpdateTime = 0;

    private SocketFactoryProvider assetDescriptor = null;

    private final List listeners = new ArrayList<>();

    List pendingItems = new ArrayList<>();

    List activeRequests = new ArrayList<>();

    PoolListener listener2;

    private Bundle pendingBundle = null;

    DownloadState state = new DownloadState();

    ByteCounter byteCounter = new ByteCounter();

    private HandlerThread messageThread = new HandlerThread("DownloaderMessages");
    private Handler messageHandler;

    /**
     * Derives an AES key from the stored seed and salt and encrypts data with AES/GCM.
     */
    private static abstract class CipherHelper {
        /**
         * Uppercase hex digits, indexed 0 to 15 by a nibble value.
         */
        static final char[] HEX_DIGITS =
                "0123456789ABCDEF".toCharArray();

        /**
         * Tries three PBKDF provider names in order and returns the first one the platform
         * supplies. If none exists, the last NoSuchAlgorithmException is logged and rethrown, so
         * key derivation fails instead of going on without a factory.
         */
        private static SecretKeyFactory createKeyFactory() throws NoSuchAlgorithmException {
            SecretKeyFactory kf;
            try {
                kf = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
                if (Logger2.isLoggable(0x03)) {
                    Logger2.debug("PBKDF2WithHmacSHA1");
                }
            } catch (NoSuchAlgorithmException e) {
                try {
                    kf = SecretKeyFactory.getInstance("PBEWITHHMACSHA1");
                    if (Logger2.isLoggable(0x03)) {
                        Logger2.debug("PBEWITHHMACSHA1");
                    }
                } catch (NoSuchAlgorithmException e2) {
                    try {
                        kf = SecretKeyFactory.getInstance("PBEWITHHMACSHA");
                        if (Logger2.isLoggable(0x03)) {
                            Logger2.debug("PBEWITHHMACSHA");
                        }
                    } catch (NoSuchAlgorithmException e3) {
                        Logger2.error("Exhausted algorithm attempts");
                        throw e3;
                    }
                }
            }
            return kf;
        }

        /**
         * The output is the 12-byte random IV followed by the GCM ciphertext and its tag. A reader
         * must take the first 12 bytes as the IV. A new IV is drawn on every call, so two
         * encryptions of the same data under the same key give different output.
         */
        static byte[] encrypt(KeyParams params, byte[] data) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
            int ivLength = 12;
            byte[] iv = new byte[ivLength];
            new SecureRandom().nextBytes(iv);
            // The key is derived again on every call with 1000 iterations, so each encryption pays
            // the PBKDF cost.
            byte[] keyBytes = deriveKey(params.seed.toCharArray(), params.salt);
            byte[] result = aesGcmEncrypt(keyBytes, data, iv);
            return ByteBuffer.allocate(iv.length + result.length).put(iv).put(result).array();
        }

        /**
         * A missing or empty stored seed throws a RuntimeException. The caller gets no fallback
         * key.
         */
        private static String readSeed(RegistryStore imp) {
            String seedVal = imp.get("simpleWidgetLineLength");
            if (TextUtils.isEmpty(seedVal)) {
                throw new RuntimeException("Invalid Seed");
            }
            return seedVal;
        }

        private static byte[] aesGcmEncrypt(byte[] key, byte[] data, byte[] iv) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
            SecretKeySpec secretKey = new SecretKeySpec(key, "AES");
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            IvParameterSpec ivParams = new IvParameterSpec(iv);
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, ivParams);
            return cipher.doFinal(data);
        }

        static KeyParams loadKeyParams(RegistryStore imp) {
            KeyParams c = new KeyParams();
            c.seed = readSeed(imp);
            c.salt = readSalt(imp);
            return c;
        }

        /**
         * The salt is stored as Base64 without padding. An empty value throws instead of yielding
         * a zero-length salt.
         */
        private static byte[] readSalt(RegistryStore imp) {
            String saltVal = imp.get("simpleWidgetTextLength");
            if (TextUtils.isEmpty(saltVal)) {
                throw new RuntimeException("Invalid Salt");
            }
            return Base64.decode(saltVal, Base64.NO_PADDING);
        }

        /**
         * The key length in bits is taken from the salt length: a 16-byte salt gives a 128-bit
         * key, and a 32-byte salt gives a 256-bit key. AES accepts only 16, 24 or 32 bytes, so any
         * other salt length makes the key unusable for encryption.
         */
        private static byte[] deriveKey(char[] password, byte[] salt) throws NoSuchAlgorithmException, InvalidKeySpecException {
            PBEKeySpec ks = new PBEKeySpec(password, salt, 1000, salt.length * 8);
            SecretKeyFactory skf = createKeyFactory();
            try {
                return skf.generateSecret(ks).getEncoded();
            } catch (InvalidKeySpecException e2) {
                Logger2.error("InvalidKeySpecException: " + e2.getMessage());
                throw e2;
            }
        }

        private static class KeyParams {
            String seed;
            byte[] salt;
        }
    }

    /**
     * All access to the running byte total goes through addBytes, which is synchronized. The other
     * fields are written without locking.
     */
    private static class ByteCounter {
        boolean finished = false;
        long totalBytes = 0;
        int count = 0;

        public synchronized void addBytes(long bytes) {
            totalBytes += bytes;
        }
    }

    protected static final class DownloadSession {
        Context context;
        ExtendedAssetManager store;
        DownloadListener listener;
        String name;
        long startTime;
        boolean cancelled = false;
        int retryCount = 0;
        double averageSpeed = 0;
        double peakSpeed = 0;
        double lastSpeed = 0;
        double lastSpeed2 = 0;
        double totalSpeed = 0.0;
        double bytesDownloaded = 0;
        int errorCount = 0;
        long lastUpdate = 0;
        CellConfig cellConfig;

        AtomicBoolean cancelled2 = new AtomicBoolean(false);
        final ReentrantLock lock = new ReentrantLock();
        final Condition condition = lock.newCondition();
        SpeedTracker connectTimer = new SpeedTracker();
        SpeedTracker readTimer = new SpeedTracker();
        /**
         * This tracker averages over a 15-second window (15*1000 ms). The connect and read timers
         * use the default window.
         */
        SpeedTracker rateWindow = new SpeedTracker(15*1000);
    }
    private DownloadSession session;
    private AbortSignal listener3;

    CnCReentrantLock.Handle lockHandle;
    CnCReentrantLock queueLock;
    OrderedBlockingDeque queue;

    private RegistryStore featureFlagStore;

    private SettingsExt assetStore;

    private ServerSettingsExt licenseChecker;

    private DownloadEventStore permissionStore;
    private ConnectivityMonitor.NetworkState listener;

    private CnCReentrantLock stateLock;
    private Condition stateCondition;
    private BatteryMonitor batteryInfo;

    static class DownloadThread extends Thread {
        private final DownloadSession state;
        private final ByteCounter byteCounter;
        private final EngineEventListener callbacks;
        private final DownloadListener eventDispatcher;
        private final DownloadState state2;
        private final ServerSettingsExt fragmentStore;
        private RegistryStore connectionMonitor;

        private CountDownLatch doneLatch;

        private MemoryProbe fragmentOptions;
        private Bundle bundle;

        private Asset2 asset;

        private AtomicInteger activeWorkers = new AtomicInteger();
        private AtomicBoolean aborted = new AtomicBoolean(false);
        private boolean active;
        private AtomicBoolean abortBoolean;
        private boolean cancelled2 = false;
        private Integer abortStatus = null;
        private List killCodes = new ArrayList<>();

        private ChannelItemMapper downloader;
        private boolean initialized;
        private long bytesRead = 0;
        private AtomicInteger attempts = new AtomicInteger();
        private final Object lock = new Object();
        private String contentName;
        private AtomicBoolean errorReported = new AtomicBoolean(false);
        private DownloadError error = null;
        private SettingsExt fileManager;
        private SocketFactoryProvider assetRef;
        private boolean directDownload = false;
        private SSLSocketFactory socketFactory = null;
        volatile boolean resumeRequested = false;
        private boolean cancelled = false;
        private DownloadEventStore reporter;

        /**
         * Each thread shares its counters, state, stores and pending header bundle with the owning
         * downloader. The latch starts at 2, so whoever waits on it needs two countDown calls
         * before it proceeds.
         */
        DownloadThread(Asset2 asset, ChannelItemMapper downloader, DownloadSession session) {
            super("VirtuosoDownloadThread-" + asset.getId());
            downloader.prepareDownloadThread();
            active = true;
            doneLatch = new CountDownLatch(2);
            this.downloader = downloader;
            state = session;
            callbacks = downloader;
            eventDispatcher = session.listener;
            byteCounter = downloader.byteCounter;
            state2 = downloader.state;
            bundle = downloader.pendingBundle;
            fragmentStore = this.downloader.licenseChecker;
            fileManager = this.downloader.assetStore;
            connectionMonitor = this.downloader.featureFlagStore;
            reporter = downloader.permissionStore;
            bytesRead = 0;
            attempts.set(0);
            this.asset = asset;
            cancelled2 = false;
            fragmentOptions = new MemoryProbe(session.context);
            abortBoolean = new AtomicBoolean(false);
            // The socket factory provider is built once and cached on the downloader, so later
            // threads reuse it. If building it fails, the error is logged, the cache stays null
            // and the next thread tries again.
            if (this.downloader.assetDescriptor == null) {
                try {
                    SocketFactoryProvider provider = assetRef = new SocketFactoryProvider(
                            this.downloader.featureFlagStore.get("root_keystore_dir_path"), session.name);
                    this.downloader.assetDescriptor = provider;
                } catch (Exception e) {
                    Logger2.error("problem loading security for downloader", e);
                }
            } else {
                assetRef = downloader.assetDescriptor;
            }
        }

        /**
         * Small or type-10 files are fetched here, one fragment at a time on this thread. Larger
         * files go to a SegmentScheduler. Either path must count the latch down once.
         */
        private void downloadFile3(final IEngVSegmentedFile file, int statusId, CountDownLatch latch) {
            int segCount = file.getSegmentCount();
            int maxCount = file.getMaxSegmentCount();
            if (Logger2.isLoggable(3)) {
                Logger2.debug("Segmented asset has segment count of:  " + segCount);
            }
            // For small assets the sizes of all fragments are fetched before downloading, so
            // progress can be computed against a known total. A positive max count below the
            // threshold also triggers the fetch, even when the current count is larger.
            if (segCount < MIN_SEGMENT_COUNT_FOR_PROCESSING || (maxCount < MIN_SEGMENT_COUNT_FOR_PROCESSING && maxCount > 0) || file.getType() == 10) {
                // Low-count and type-10 files have their fragments marked as type 2 while sizes
                // are fetched.
                final boolean isMP4 = segCount < MIN_SEGMENT_COUNT_FOR_PROCESSING || file.getType() == 10;
                SegmentIterator iterator = null;
                try {
                    iterator = file.segmentIterator(state.context);
                    while (iterator.hasNext()) {
                        ISegment segment = iterator.next();
                        if (null == segment) {
                            // A null segment ends the iteration early, the same as running out.
                            break;
                        } else {
                            if (segment instanceof DownloadItem) {
                                DownloadItem downloadItem = (DownloadItem) segment;
                                if (isMP4) {
                                    downloadItem.setFragmentType(2);
                                }

                                // populate size field
                                prefetchSize(downloadItem);
                            }
                        }
                    }

                } catch (Exception e) {Logger2.warn("Encountered issue while iterating segments in low segment count asset to prefetch sizes: " + e.getMessage());}
                finally {
                    if (null != iterator) {
                        // The iterator is closed on every path, including after an exception.
                        iterator.close();
                    }
                }
            }

            if (segCount < MIN_SEGMENT_COUNT_FOR_PROCESSING || file.getType() == 10) {
                file.prepareDownload();
                directDownload = true;
                activeWorkers.set(0);
                final AtomicBoolean abort = new AtomicBoolean(false);
                try {
                    DownloadItem item;
                    // Fragments are taken in order until the file returns null. The first non-zero
                    // status stops the loop, and earlier fragments stay marked as downloaded.
                    while ((item = file.nextSegment(CommonUtil.getContext())) != null) {
                        int fstatus;
                        // 516 means the throughput dropped: the same fragment is tried again
                        do {
                            fstatus = downloadFragment3(file, item, statusId, abort);
                            if (Logger2.isLoggable(3)) {
                                Logger2.debug("fragment download returned  mstatus: " +
                                        activeWorkers.get() + " fstatus: " + fstatus);
                            }
                            // Once the thread has been aborted, the stored abort status replaces
                            // the fragment's own result. If the abort status were still null,
                            // unboxing it here would throw.
                            if (aborted.get()) {
                                fstatus = abortStatus;
                            }
                            if (fstatus == 516 && Logger2.isLoggable(3)) {
                                Logger2.debug("fragment download returned THROUGHPUT_DROP");
                            }
                        } while (fstatus == 516);
                        // The last fragment status is kept in activeWorkers so the caller can read
                        // the outcome.
                        activeWorkers.set(fstatus);
                        if (fstatus != 0) {
                            abort.compareAndSet(false, true);
                            break;
                        }
                        // A fragment is marked only after a zero status, so a failed fragment is
                        // fetched again on a later run.
                        file.markSegmentDownloaded(item.getSegmentIndex());
                    }
                    byteCounter.count = 0;
                } catch (Exception e2) {
                    Logger2.error("exception on fragment ", e2);
                } finally {
                    if (Logger2.isLoggable(3)) {
                        Logger2.debug("worker finished with abort " +
                                abort.get() + " mstatus: " + activeWorkers.get());
                    }
                    if (Logger2.isLoggable(2)) {
                        Logger2.verbose("Signalling complete");
                    }
                    // The latch is counted down in finally, so a waiter is released even after an
                    // exception.
                    latch.countDown();
                }
            } else {
                new SegmentScheduler(file, statusId, latch).start2();
            }
        }

        /**
         * Files with fewer than 8 segments are downloaded one by one on this thread.
         */
        private static final int MIN_SEGMENT_COUNT_FOR_PROCESSING = 8;

        private void handOffFragment(final IEngVSegmentedFile file, final DownloadItem item) {
            downloader.enqueueFileUpdate(file, item, DownloadThread.this);
        }

        private void prefetchSize(final DownloadItem item) {
            // Skipped when the size is already known or the fragment is already on disk, which
            // saves a request per fragment.
            if (item.getExpectedSize() > 0.0d || item.isPreviouslyDownloaded()) {
                return;
            }
            HttpURLConnection conn = null;
            try {
                conn = openConnection(new URL(item.getRemoteUrl()));

                applyHeaders(conn, bundle);
                applyHeaders(conn, asset.getRequestHeaders());
                applyHeaders(conn, item.getRequestHeaders());
                // Asking for just the first two bytes lets a server that supports ranges answer
                // 206 with the full length in Content-Range, without sending the body.
                setHeader(conn, "Range", "bytes=0-1");

                conn.connect();

                final int status = conn.getResponseCode();
                double size = -1;
                if (status == 206) {
                    size = getContentLength(conn, false);
                    item.setExpectedSize(size);
                } else if (status == 200) {
                    size = getContentLength(conn, true);
                    item.setExpectedSize(size);
                } else {
                    // Any other status falls back to a HEAD request. If that also fails the size
                    // stays -1 and nothing is queued.
                    size = probeSize(item);
                }
                if (size >= 0.0) {
                    downloader.enqueueMessage((IEngVSegmentedFile) asset, item, DownloadThread.this);
                }
            } catch (Exception e) {Logger2.warn("Encountered issue while trying to prefetch size on low segment count asset: " + e.getMessage());}
            finally {
                if (null != conn) {
                    // The input stream is closed before disconnecting so the connection is
                    // released on every path.
                    closeStream(conn);
                    conn.disconnect();
                }
            }
        }

        private void logHeaders(final String prefix, Set entries) {
            if (Logger2.isLevelEnabled(3)) {
                final StringBuilder sb = new StringBuilder();
                sb.append(prefix);
                sb.append(":\r\n");
                // The unchecked casts assume entries maps header names to lists of values, the
                // shape of HttpURLConnection header fields.
                for (final Iterator<Map.Entry<String, List<String>>> iterator = ((Set<Map.Entry<String, List<String>>>)entries).iterator(); iterator.hasNext();) {
                    final Map.Entry<String, List<String>> e;
                    final List<String> vals;
                    sb.append("\t").append((e = iterator.next()).getKey()).append(":[\r\n");
                    for (final String val : (vals = e.getValue())) {
                        sb.append("\t\t").append(val).append("\r\n");
                    }
                    sb.append("]\r\n");
                }
                Logger2.log(sb.toString());
            }
        }

        /**
         * Opening the stream can throw on an error status. That IOException is only logged,
         * because the stream exists here only to be closed.
         */
        private void closeStream(final HttpURLConnection conn) {
            try {
                final InputStream is = conn.getInputStream();
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                Logger2.debug("Issue closing unused inputstream " + e.getMessage());
            }
        }

        private void applyHeaders(HttpURLConnection connection, Bundle b) {
            applyHeaderBundle(connection, b);
        }

        /**
         * Returns true for fragments already on disk and for responses with no Content-Type.
         * Otherwise the type must match a generic binary type or a list chosen by fragment type.
         * Types 4 and 5 check codec support, types 2 and 3 check the media prefixes, and the mime
         * settings are consulted only when the asset has a profile. Any other fragment type
         * passes.
         */
        private boolean checkMimeType(final DownloadItem item, final Asset2 asset, final String contentType) {
            boolean valid = true;

            if (item.isPreviouslyDownloaded()) {
                return true;
            } else if (TextUtils.isEmpty(contentType)) {
                return true;
            }

            int fragmentType = item.getType();
            int type = -1;
            if (asset instanceof IEngVSegmentedFile) {
                type = ((IEngVSegmentedFile)asset).getMimeTypeProfile();
            }
            // The list collects every type that was tried, so a report can show what was expected.
            List list = new ArrayList();

            String c = contentType.toLowerCase(Locale.US);
            boolean valid2 = c.contains("application/binary") || c.contains("binary/octet-stream") || c.contains("application/octet-stream");
            if (!valid2) {
                list.add("application/binary");
                list.add("binary/octet-stream");
                list.add("application/octet-stream");
                switch(fragmentType) {
                    case 4:
                    case 5:
                        valid2 = CodecUtil.isSupportedMimeType(contentType, list);
                        if(!valid2 && type != -1) {
                            valid2 = fileManager.getMimeTypeSettings().isAllowed(type, fragmentType, contentType, list);
                        }
                        break;
                    case 2:
                    case 3:
                        c = contentType.toLowerCase(Locale.US);
                        valid2 = c.contains("audio/") || c.contains("video/") || c.contains("text/vtt") || c.contains("application/ttml+xml");
                        if(!valid2) {
                            list.add("audio/");
                            list.add("video/");
                            list.add("text/vtt");
                            list.add("application/ttml+xml");
                            if(type != -1) {
                                valid2 = fileManager.getMimeTypeSettings().isAllowed(type, fragmentType, contentType, list);
                            }
                        }
                        break;
                    default:
                        valid2 = true;
                }
            }
            if (!valid2) {
                // without strict checking only an html or xml response fails the check
                if (!SdkSettings.isStrictMimeCheck()) {
                    c = contentType.toLowerCase(Locale.US);
                    if (!c.contains("text/html") && !c.contains("text/xml")) {
                        // abortBoolean is shared by the whole thread, so only the first mismatch
                        // per download is reported, whether as a warning or as an error.
                        if (abortBoolean.compareAndSet(false, true)) {
                            // report the mismatch only once
                            StackTraceElement location = new Throwable().getStackTrace()[0];
                            DownloadError.MimeTypesInvalidError error = new DownloadError.MimeTypesInvalidError(location.getFileName(), location.getLineNumber(), contentType, String.join(",", list), item.getRemoteUrl(), asset.getAssetUrl());
                            reporter.reportMimeWarning(asset.getAssetId(), asset.getUuid(), error);
                        }
                    } else {
                        valid = valid2;
                    }
                } else {
                    // In strict mode every mismatch fails the fragment, and it is reported once as
                    // an error.
                    if (abortBoolean.compareAndSet(false, true)) {
                        // report the mismatch only once
                        StackTraceElement location = new Throwable().getStackTrace()[0];
                        DownloadError.MimeTypesInvalidError error = new DownloadError.MimeTypesInvalidError(location.getFileName(), location.getLineNumber(), contentType, String.join(",", list), item.getRemoteUrl(), asset.getAssetUrl());
                        reporter.reportMimeError(asset.getAssetId(), asset.getUuid(), error);
                    }
                    valid = valid2;
                }
                Logger2.error("[parent: " + item.getParentId() + ", id: " + item.getId() + "] " + "Returning MIME-MISMATCH for fragment of type " + SegmentTypes.getSegmentTypeName(item.getType()) + " with " + contentType);
                // The error is logged for every mismatch, including ones the non-strict path
                // accepts.
                valid2 = valid;
            }
            return valid2;
        }

        /**
         * Returns the length from a 2xx HEAD response and stores it on the item. Any other status
         * or any exception gives -1, and the item's size is left unchanged.
         */
        private double probeSize(DownloadItem item) {
            HttpURLConnection conn = null;
            try {
                conn = openConnection(new URL(item.getRemoteUrl()));

                applyHeaders(conn, bundle);
                applyHeaders(conn, asset.getRequestHeaders());
                applyHeaders(conn, item.getRequestHeaders());
                conn.setRequestMethod("HEAD");

                conn.connect();

                final int status = conn.getResponseCode();
                if (status >= 200 && status < 300) {
                    double size = getContentLength(conn, true);
                    item.setExpectedSize(size);
                    return size;
                }
            } catch (Exception e) {Logger2.warn("Encountered issue while trying to prefetch size on low segment count asset: " + e.getMessage());}
            finally {
                if (null != conn) {
                    closeStream(conn);
                    conn.disconnect();
                }
            }
            return -1;
        }

        /**
         * Does nothing once the thread is no longer active. The elapsed time is in whole seconds
         * since the asset's start time, which is compared against a clock in milliseconds divided
         * by 1000. The duration is sent only for segmented assets and is 0 otherwise.
         */
        private void reportProgress(int status) {
            if (!active) return;
            double time = CommonUtil.getSettings().getClock().currentTimeMillis() / 1000.0;
            double downloadTime = time - asset.getDownloadStartTime();
            long assetTTL = 0;
            if (asset instanceof ISegmentedAsset) {
                assetTTL = ((ISegmentedAsset) asset).getDuration();
            }
            reporter.reportProgress(asset.getAssetId(), asset.getUuid(), (long) asset.getCurrentSize(), assetTTL, (int) downloadTime);
        }
    }

}
