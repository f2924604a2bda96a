package com.briridor.virtuososdk.download;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import app.backplane.store.DownloadEventStore;
import bandwidth.BandwidthMonitor;
import app.virtuoso.bridge.ExtendedAssetManager;
import app.virtuoso.bridge.RegistryStore;
import app.virtuoso.bridge.SettingsExt;
import com.briridor.common.utility.ErrorCodeMapper;
import com.briridor.common.utility.Logger2;
import com.briridor.virtuososdk.internal.interfaces.IEngVSegmentedFile;
import com.briridor.virtuososdk.internal.interfaces.concurrent.CnCReentrantLock;
import com.briridor.virtuososdk.internal.interfaces.concurrent.OrderedBlockingDeque;
import com.briridor.virtuososdk.utility.CommonUtil;
import dispatch.MessageDispatcher;
import downloader.Download;
import downloader.DownloadListener;
import app.neterror.DownloadError;
import app.neterror.NetworkError;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;
import javax.net.SocketFactory;
import javax.net.ssl.SSLSocketFactory;
import app.network7.ConnectivityMonitor;
import app.network7.MemoryProbe;
import network.Network2;
import network.NetworkWatcher;
import app.session.Asset2;
import app.session.DownloadItem;
import net.ralmero.SocketFactoryProvider;

public final class ChannelItemMapper implements Download, EngineEventListener, RejectedExecutionHandler {

	/**
	 * Maximum retries per fragment
	 */
	public static Integer       maxRetries = 3;
	ExecutorService                             downloadExecutor;
	MessageDispatcher                           dispatcher;
	ExecutorService                             fragmentExecutor;
	DispatcherCallback                          dispatcherCallback;
	VirtuosoEngineStatus 	    status = null;
	private Bundle                              extras = new Bundle();
	private final AtomicReference               activeMessage = new AtomicReference<>(null);
	private final AtomicReference               errorRef = new AtomicReference<>(null);
	private boolean                             paused = false;
	int                                         activeCount = 0;
	long                                        lastUpdateTime = 0L;
	private SocketFactoryProvider               assetDescriptor = null;
	private final List                          registeredItems = new ArrayList<>();
	private final Object                        registeredItemsLock = new Object();
	List                                        activeDownloads = new ArrayList<>();
	List                                        pendingDownloads = new ArrayList<>();
	private long                                lastCheckTime = 0L;
	private HandlerThread                       messageThread = new HandlerThread("DownloaderMessages");
	private Handler                             messageHandler;
	private SettingsExt                         settings;
	private ConnectivityMonitor.NetworkState    listener;
	private NetworkWatcher                      networkWatcher;
	OrderedBlockingDeque                        downloadQueue;
	private CnCReentrantLock                    engineLock;
	private Condition                           engineCondition;

	private static class QueuedTask {
		public DownloadThread task;
		public ChannelItemMapper engine;
	}

	public static class DownloadState {
		private volatile boolean aborted = false;
		int stopReason = 0;
		int errorCount = 0;

		/**
		 * Synchronized so the three fields are reset together with respect to the other
		 * synchronized accessors.
		 */
		synchronized void reset() {
			aborted = false;
			stopReason = 0;
			errorCount = 0;
		}

		/**
		 * This returns the aborted flag. downloadFragment3 treats true as a stop request.
		 */
		public synchronized boolean isActive() {
			return aborted;
		}

		public synchronized void setAborted(boolean aborted) {
			this.aborted = aborted;
		}
	}

	private static class ByteCounter{
		/**
		 * Synchronized because more than one thread may add to the same counter.
		 */
		public synchronized void addBytes(long numBytes) {
			totalBytes += numBytes;
		}
		boolean finished = false;
		long totalBytes = 0;
		int count = 0;
	}

    protected static final class DownloadSession {
        Context context;
        DownloadListener listener;
        String name;
        ExtendedAssetManager store;
        CellConfig cellConfig;

        boolean cancelled = false;
        long startTime;
        int retryCount = 0;
        double averageSpeed = 0;
        double peakSpeed = 0;
        double lastSpeed = 0;
        double lastSpeed2 = 0;
        double totalSpeed = 0;
        double bytesDownloaded = 0;
        int errorCount = 0;

        AtomicBoolean cancelled2 = new AtomicBoolean(false);
        long lastUpdate = 0;
        final ReentrantLock lock = new ReentrantLock();
        final Condition condition = lock.newCondition();
        ResourceGate connectTimer = new ResourceGate();
        ResourceGate readTimer = new ResourceGate();
        /**
         * The window is 15 * 1000L, which is 15000.
         */
        ResourceGate rateWindow = new ResourceGate(15 * 1000L);
    }

	static class DownloadThread extends Thread {
		private String contentName;
        private AtomicInteger activeWorkers = new AtomicInteger();
		private long bytesRead = 0;
		private AtomicInteger attempts = new AtomicInteger();
		private final Object lock = new Object();

        private DownloadError error = null;						//error associated with last failure (if set)
		private AtomicBoolean errorReported = new AtomicBoolean(false);
		private boolean directDownload = false;
		private SSLSocketFactory socketFactory = null;			//socket factory
		private CountDownLatch doneLatch;
		private ChannelItemMapper engine;

		private final DownloadSession state;					//shared state of current operation
		private final EngineEventListener		callbacks;		//engine listener
		private final DownloadListener  eventDispatcher;

		private final ByteCounter		byteCounter;
		private final DownloadState 	state2;
        private Bundle bundle;
        private RegistryStore connectionMonitor;
        private DownloadEventStore reporter;
		private Asset2 asset;
		private MemoryProbe fragmentOptions;
        private AtomicBoolean abortBoolean;
		private SocketFactoryProvider assetRef;

		/**
		 * Download a single media fragment, retrying on transient failures.
		 *
		 * @param file - IEngVSegmentedFile that maps to the file data being downloaded
		 * @param content  - the session data associated with the fragment being downloaded
		 * @param fragNum - index of the fragment
		 * @param abort - set when the download is aborted
		 *
		 * @return the final status code, 0 on success
		 */
		private int downloadFragment3(IEngVSegmentedFile file, DownloadItem content,
								final int fragNum, AtomicBoolean abort) {
			// The state is captured before setStatus(2) changes it. The retry cutoff compares
			// against this captured value.
			final int originalStatus = content.getState();
			final boolean finished = file.isFinished();
			int attempt = 1;
			boolean failed = false;
			int retVal;
			// Real work happens only when the file is not finished, or when the content is not
			// ready. Otherwise the else branch zeroes the rates and reports success with no
			// download.
			if (finished || !content.isReady()) {
				// An active stop request or a nonzero permission result ends the call before any
				// state changes. It sends notifyHalted and returns the mapped code, so no message
				// is queued.
				if (state2.isActive()) {
					int stopReason = state2.stopReason;
					int errorCount = state2.errorCount;
					if (Logger2.isLoggable(4)) {
						Logger2.debug("download fragment (): Download being stopped: " + stopReason);
					}
					callbacks.notifyHalted();
					return mapStopCode(stopReason, errorCount);
				}
				if (engine.checkPermissions() != 0) {
					int permission = engine.checkPermissions();
					if (Logger2.isLoggable(4)) {
						Logger2.debug("Downloads (fragment ) not permitted: " + permission);
					}
					callbacks.notifyHalted();
					return notPermittedStatus(permission);
				}
				if (TextUtils.isEmpty(content.getFilePath())) {
					content.assignFilePath();
				}
				content.setStatus(2);
				boolean retrying = false;
				int ioTimeouts = 0;
				int ploutosState = 0;
				int networkErrors = 0;
				while (true) {
					double rateTest = content.getRate();
					if (retrying) {
						Logger2.warn("downloadFrag(): Network failure -- trying again for fragment: " + content.getUrl());
						Logger2.warn("downloadFrag(): bytes read on the previous attempt: " + byteCounter.totalBytes);
					}
					boolean waiting;
					try {
						/**
						 * Reset state required for this part
						 */
						if(errorReported.compareAndSet(true,false)) {
							error = null;
						}
						retVal = downloadFragment2(content, file, fragNum, abort);
						// status 513 gets one extra attempt per fragment
						if(513 == retVal && ploutosState==0) {
							ploutosState = 1;
							if(errorReported.compareAndSet(true,false)) {
								error = null;
							}
							retVal = downloadFragment2(content, file, fragNum, abort);
						}
						// retry these status codes up to maxRetries attempts
						while((10 == retVal || 9 == retVal || 513 == retVal || 6 == retVal) &&
								attempt < maxRetries) {
							if(errorReported.compareAndSet(true,false)) {
								error = null;
							}
							retVal = downloadFragment2(content, file, fragNum, abort);
							attempt++;
						}
						waiting = false;
					} catch (UnknownHostException e) {
						Logger2.warn("Network unavailable -- Received unknown host exception: " + e.getMessage());
						Network2.markUnavailable();
						if(errorReported.compareAndSet(false,true)) {
							error = new DownloadError.ReachabilityError("DownloaderImpl", 5706, content.getUrl(), NetworkError.DNS_UNKNOWN_HOST, e.getMessage(), asset.getDiagnostics());
						}
						networkErrors++;
						// This is the rate change since the attempt started. If bytes flowed, the
						// caller keeps waiting and retrying even after networkErrors reaches
						// maxRetries.
						double rate = content.getRate() - rateTest;
						waiting = (networkErrors < maxRetries || CommonUtil.DoubleCompare.isGreaterThan(rate, 0.0));
						retVal = 7;
						failed = true;
					} catch (SocketTimeoutException timeout) {
						if (Logger2.isLoggable(3)) {
							Logger2.info("Socket timeout on: " + content.getId() + " with count: " + ioTimeouts);
						}
						if(errorReported.compareAndSet(false,true)) {
							error = new DownloadError.ReachabilityError("DownloaderImpl", 5722, content.getUrl(), NetworkError.CONNECTION_TIMEOUT, timeout.getMessage(), asset.getDiagnostics());
						}
						ioTimeouts++;
						waiting = (ioTimeouts < maxRetries);
						retVal = 7;
						failed = true;
					} catch (FileNotFoundException e) {
						/**
						 * Rule out lack of storage space first
						 */
						final BandwidthMonitor monitor = BandwidthMonitor.INSTANCE;
						monitor.refresh();
						// Low space with under 8192 bytes available gives status 5 with no retry.
						// The isGreaterThan(0.0, 0.0) comparison is always false.
						if (monitor.isLowSpace() && monitor.availableBytes() < 8192.0) {
							waiting = CommonUtil.DoubleCompare.isGreaterThan(0.0, 0.0);
							retVal = 5;
						} else {
							boolean usable;
							try {
								// The local file is probed here. A failure to build or inspect the
								// File counts as unusable, which gives status 25 with no retry.
								File egg = new File(file.getLocalPath());
								usable = egg.exists() && egg.canRead() && egg.canWrite();
							} catch(final Exception x) {
								usable = false;
							}
							if (usable) {
								if(errorReported.compareAndSet(false,true)) {
									error = new DownloadError.IoError("DownloaderImpl", 5748, 3, e.getMessage(), asset.getDiagnostics());
								}
								networkErrors++;
								// The second comparison is always false, so only networkErrors <
								// maxRetries decides whether to retry.
								waiting = (networkErrors < maxRetries || CommonUtil.DoubleCompare.isGreaterThan(0.0, 0.0));
								retVal = 8;
							} else {
								if(errorReported.compareAndSet(false,true)) {
									error = new DownloadError.IoError("DownloaderImpl", 5759, 4, e.getMessage(), asset.getDiagnostics());
								}
								retVal = 25;
								waiting = false;
							}
						}
						failed = true;
					} catch (IOException e) {
						// An IOException while abort is set counts as a requested stop. It returns
						// 519 and is not treated as a failure.
						if (abort.get()) {
							retVal = 519;
							waiting = false;
							failed = false;
						} else {
							Logger2.warn("downloadFrag(): IOException: " + e.getMessage());
							final String msg = e.getMessage();
							if(errorReported.compareAndSet(false,true)) {
								error = new DownloadError.ReachabilityError("DownloaderImpl", 5776, asset.getSourceId(), ErrorCodeMapper.toReachabilityError(msg), msg, asset.getDiagnostics());
							}

							// An ENOENT message replaces any reachability error recorded above,
							// even if one was already set.
							if (msg != null && msg.contains("ENOENT")) {
								error = new DownloadError.IoError("DownloaderImpl", 5107, 6, msg, asset.getDiagnostics());
								Logger2.warn("Blocked on file access: ", e);
								retVal = 8;
							} else if (msg != null && msg.contains("ENOSPC")) {
								// For out-of-space results the error is cleared and the flag
								// reset, so status 5 is reported without a network error attached.
								if(errorReported.compareAndSet(true,false)) {
									error = null;
								}
								Logger2.warn("downloadFrag(): IOException: NO SPACE CHECK 1");
								retVal = 5;
							} else {
								try {
									final BandwidthMonitor monitor = BandwidthMonitor.INSTANCE;
									monitor.refresh();
									if (monitor.availableBytes() < 8192.0) {
										if(errorReported.compareAndSet(true,false)) {
											error = null;
										}
										Logger2.warn("downloadFrag(): IOException: NO SPACE CHECK 2");
										retVal = 5;
									} else {
										retVal = 7;
									}
								} catch (Throwable image) {
									if(errorReported.compareAndSet(true,false)) {
										error = null;
									}
									retVal = 5;
								}
							}
							networkErrors++;
							waiting = (networkErrors < maxRetries || CommonUtil.DoubleCompare.isGreaterThan(0.0, 0.0));
							failed = true;
						}
					} catch (Throwable t) {
						Logger2.warn("Network problem -- unknown error: " + t.getMessage());
						if(errorReported.compareAndSet(false,true)) {
							final String msg = t.getMessage();
							error = new DownloadError.ReachabilityError("DownloaderImpl", 5836, asset.getSourceId(), ErrorCodeMapper.toReachabilityError(msg), msg, asset.getDiagnostics());
						}
						networkErrors++;
						// This mirrors the unknown-host case, so progress during a failed attempt
						// keeps retries going.
						double rate = content.getRate() - rateTest;
						waiting = (networkErrors < maxRetries || CommonUtil.DoubleCompare.isGreaterThan(rate, 0.0));
						retVal = 7;
						failed = true;
					}
					// Once network errors or timeouts reach maxRetries, the fragment's mapped
					// error status is queued as a message. A non-7 result returns at once. A 7
					// result returns 518 only if the content's state was 7 on entry. Otherwise it
					// falls through to the loop exit check.
					if (networkErrors >= maxRetries || ioTimeouts >= maxRetries) {
						Logger2.error("c[ " + state.name + "] No internet connection: connection not usable");
						content.setStatus(mapErrorCode(retVal, true));
						engine.enqueueMessage(file, content, this);
						if (retVal != 7) {
							return retVal;
						}
						if (originalStatus == 7) {
							return 518;
						}
					}
					// The outer loop retries only a failed attempt whose handler set waiting. An
					// abort ends it at once. Each pass resets attempt to 1, so the inner retry
					// budget starts over after every caught exception.
					if (!failed || !waiting || abort.get()) {
						break;
					}
					retrying = true;
					attempt = 1;
					failed = false;
				}
			} else {
				content.setRate(0.0);
				content.setPeakRate(0.0);
				content.setLastRate(0.0);
				retVal = 0;
			}
			// Success marks the content complete. Any other code maps to an error status first,
			// then a content state of 5 with no positive rate drops the error message.
			if (retVal == 0) {
				content.markComplete();
			} else {
				content.setStatus(mapErrorCode(retVal, true));
			}
			if (content.getState() == 5 && content.getRate() <= 0.0) {
				//cleanup message on failure no progress
				content.setErrorMessage(null);
			}
			// Only a successful fragment goes through the size check and addSegmentMessage. A size
			// mismatch is only logged and does not change retVal.
			if (retVal == 0) {
				if (!engine.checkFileSize(content)) {
					Logger2.warn("Fragment marked complete wrong size");
				}
				engine.addSegmentMessage(file, content, this);
			} else {
				engine.enqueueMessage(file, content, this);
			}
			return retVal;
		}

		/**
		 * The factory is created lazily and cached. If assetRef fails, it falls back to the
		 * platform default SSL factory. The result is cast to SSLSocketFactory, so a non-SSL
		 * factory from assetRef would throw ClassCastException.
		 */
		private SSLSocketFactory getSslSocketFactory() {
			if (socketFactory == null) {
				SocketFactory factory;
				try {
					factory = assetRef.createSocketFactory();
				} catch (Exception e) {
					Logger2.error("problem loading socket factory for downloader", e);
					factory = SSLSocketFactory.getDefault();
				}
				socketFactory = (SSLSocketFactory) factory;
			}
			return socketFactory;
		}
	}
}
