package com.briridor.virtuososdk.download;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.os.Parcelable;
import com.briridor.common.utility.Logger2;
import com.briridor.virtuososdk.exceptions.UnhandledDownloadException;
import com.briridor.virtuososdk.internal.interfaces.IEngVSegmentedFile;
import com.briridor.virtuososdk.internal.interfaces.concurrent.CnCReentrantLock;
import com.briridor.virtuososdk.internal.interfaces.concurrent.OrderedBlockingDeque;
import com.briridor.virtuososdk.utility.CommonUtil;
import engine.AbortSignal;
import engine.Download;
import engine.EngineCallback;
import events.EventDispatcher;
import app.executor.CnCThreadPoolExecutor;
import app.executor.DependantThreadPoolExecutor;
import app.executor.NamedThreadFactory;
import app.deletion.PermissionManager;
import java.security.KeyStoreException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;
import app.status.LicenseStatus;
import app.session.Asset2;
import app.session.DownloadItem;
import net.ralmero.SocketFactoryProvider;
import settings.DataStore;
import app.virtuoso.bridge.RegistryStore;
import app.virtuoso.bridge.ServerSettingsExt;
import app.virtuoso.bridge.SettingsExt;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Base64;
import com.briridor.virtuososdk.client.ISegment;
import com.briridor.virtuososdk.client.ISegmentedAsset;
import com.briridor.common.utility.SdkSettings;
import app.backplane.store.DownloadEventStore;
import app.datasource.CodecUtil;
import network.BatteryMonitor;
import app.network7.ConnectivityMonitor;
import app.network7.MemoryProbe;
import app.neterror.DownloadError;
import app.virtuoso.bridge.ExtendedAssetManager;
import app.virtuoso.bridge.SegmentIterator;
import ad.provider.SegmentTypes;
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
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;
import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.SSLSocketFactory;
import bandwidth.BandwidthMonitor;
import com.briridor.common.utility.ErrorCodeMapper;
import dispatch.MessageDispatcher;
import app.neterror.NetworkError;
import java.io.File;
import java.io.FileNotFoundException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import javax.net.SocketFactory;
import network.Network2;
import network.NetworkWatcher;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import com.briridor.virtuososdk.internal.interfaces.IEngVFile;
import device.DeviceMonitor;
import device.NetworkRecovery;
import downloads.DownloadMonitor;
import engine.EngineConfig;
import engine.EngineRegistry;
import engine.EngineStore;
import android.os.Looper;
import bridge.AssetStore;
import com.briridor.virtuososdk.drm.DrmRefreshWorker;
import downloader.DownloadEventSink;
import app.executor.ExecutionListener;
import executor.Pairs.IntPair;

/**
 * Download engine message handler: processes queued messages and drives the active download thread.
 */
public final class ChannelItemMapper implements EngineEventListener, RejectedExecutionHandler, Download {
	/**
	 * Pool that runs download work; startExecutors creates it with equal core and maximum size,
	 * and its null value is the test that makes startExecutors build all the executors just once.
	 */
	ExecutorService downloadExecutor;
	/**
	 * Dependant executor that runs SegmentTask jobs in dependency order over queue; startExecutors
	 * registers this object as its rejected-execution handler and listener2 as its execution
	 * listener.
	 */
	CnCThreadPoolExecutor updateExecutor;
	/**
	 * Single-thread executor whose threads are named with the rej prefix, created in
	 * startExecutors next to the rejected-execution handler registration.
	 */
	ExecutorService rejectedExecutor;
	/**
	 * Execution listener of updateExecutor, built over the same queueLock, pendingItems,
	 * activeRequests, lockHandle and queue that the engine holds, so the engine and the tracker
	 * work on the same instances.
	 */
	DependencyTracker listener2;
	/**
	 * current status of the download engine
	 */
	VirtuosoEngineStatus status = null;
	private Bundle extras = new Bundle();
	/**
	 * the active download thread, or null when nothing is downloading
	 */
	private final AtomicReference activeMessage = new AtomicReference<>(null);
	private final AtomicReference errorRef = new AtomicReference<>(null);
	private boolean paused = false;
	int activeCount = 0;
	/**
	 * expiry computed for the current download
	 */
	long lastUpdateTime = 0L;
	/**
	 * internal security objects, created once the keystore directory is known
	 */
	private SocketFactoryProvider assetDescriptor = null;
	/**
	 * pending handler messages; guarded by {@link #lock}
	 */
	private final List listeners = new ArrayList<>();
	/**
	 * Object used to lock the current set of messages.
	 */
	private final Object lock = new Object();
	/**
	 * Handed to DependencyTracker in startExecutors together with activeRequests, so both objects
	 * hold the same list instances.
	 */
	List pendingItems = new ArrayList<>();
	List activeRequests = new ArrayList<>();
	/**
	 * Running total whose add method is synchronized, so concurrent callers do not lose updates.
	 */
	Accumulator accumulator = new Accumulator();
	/**
	 * Session state shared by reference with every DownloadThread this engine creates;
	 * requestDownload resets its quota and storage counters before each thread starts, and its
	 * lock guards the storage counters changed in safeIncrementStorage.
	 */
	private DownloadSession session;
	/**
	 * Supplies the next item bundle, the allowed cell and storage quotas and the maximum segment
	 * error count read by requestDownload and removeDownload.
	 */
	private AbortSignal listener3;
	/**
	 * Read for the keystore directory in initSecurityStore and passed to each DownloadThread,
	 * which asks its MIME type settings when a fragment's content type is not in the built-in
	 * lists.
	 */
	private SettingsExt assetStore;
	/**
	 * Gives the maximum download thread count in startExecutors and the keystore directory a
	 * DownloadThread uses when no security provider exists yet.
	 */
	private RegistryStore featureFlagStore;
	/**
	 * Gates requestDownload: downloads are refused when isDownloadEnabled is false, and in state 6
	 * while getTimeout returns 4.
	 */
	private ServerSettingsExt licenseChecker;
	private EventDispatcher.Listener eventListener;
	/**
	 * Task queue given both to the dependant update executor and to DependencyTracker.
	 */
	OrderedBlockingDeque queue;
	/**
	 * Locked by the add-asset completion callback while it queues the completion task; the same
	 * lock instance is given to DependencyTracker.
	 */
	CnCReentrantLock queueLock;
	CnCReentrantLock.Handle lockHandle;
	private CnCReentrantLock stateLock;
	private Condition stateCondition;

    ExecutorService executor;

    ExecutorService secondaryExecutor;

    CnCThreadPoolExecutor dataStore;

    /**
     * Copied into each new DownloadThread as its bundle; prefetchSize and probeSize apply its
     * string entries as request headers before the asset's and the fragment's own headers.
     */
    private Bundle pendingBundle = null;

    /**
     * Stop flag and reason shared with each DownloadThread; EngineHandler sets it with the
     * permission code when downloads are no longer permitted, and downloadFragment3 checks it
     * before each fragment transfer.
     */
    DownloadState state = new DownloadState();

    /**
     * Shared with each DownloadThread; EngineHandler skips its permission poll until finished is
     * set, and the sequential fragment path clears count when it ends.
     */
    ByteCounter byteCounter = new ByteCounter();

    private HandlerThread messageThread = new HandlerThread("DownloaderMessages");

    private Handler messageHandler;

    private DownloadEventStore permissionStore;

    /**
     * handleFileCompletion checks isSignalled on this network state to choose between an immediate
     * internal resume and the elapsed-time test.
     */
    private ConnectivityMonitor.NetworkState listener;

    private BatteryMonitor batteryInfo;



    /**
     * Retry limit for downloadFragment3: it caps repeated calls for retryable status codes and the
     * network error and socket timeout counts; being public, static and mutable, a change affects
     * every engine and thread in the process.
     */
    public static Integer maxRetries = 3;

	MessageDispatcher                           dispatcher;

	ExecutorService                             fragmentExecutor;

	DispatcherCallback                          dispatcherCallback;

	private final List                          registeredItems = new ArrayList<>();

	private final Object                        registeredItemsLock = new Object();

	List                                        activeDownloads = new ArrayList<>();

	List                                        pendingDownloads = new ArrayList<>();

	private long                                lastCheckTime = 0L;

	private SettingsExt                         settings;

	private NetworkWatcher                      networkWatcher;

	OrderedBlockingDeque                        downloadQueue;

	private CnCReentrantLock                    engineLock;

	private Condition                           engineCondition;

    Stats stats = new Stats();

    private long bytesAccounted = 0L;

    private DownloadMonitor monitor;

    private EngineRegistry registry;

    private EngineConfig config;

    private DownloadEventStore eventStore;

    private DeviceMonitor deviceMonitor;

    CnCReentrantLock.Holder lockHolder;

    private Condition condition;


    ExecutorService primaryExecutor;

	/**
	 * Request flag plus two counters, read and changed through synchronized methods; reset clears
	 * all three under the instance lock.
	 */
	public static class RequestState {
		private volatile boolean requested = false;
		int primaryCount = 0;
		int secondaryCount = 0;

		synchronized void reset() {
			requested = false;
			primaryCount = 0;
			secondaryCount = 0;
		}

		public synchronized boolean isRequested() {
			return requested;
		}

		public synchronized void setRequested(boolean requested) {
			this.requested = requested;
		}
	}

	/**
	 * Only add is synchronized; enabled and count are plain fields with no locking.
	 */
	private static class Accumulator {
		boolean enabled = false;
		long total = 0L;
		int count = 0;

		public synchronized void add(long amount) {
			total += amount;
		}
	}

	/**
	 * Per-engine state shared by reference between the engine, its DownloadThread and the
	 * SegmentTask jobs that reach it through the thread; requestDownload resets the counters below
	 * before every new thread.
	 */
	protected static final class DownloadSession {
		Context context;

        /**
         * The name associated with this instance.
         */
        String name;
		DataStore store;
		EngineCallback listener;
		CellConfig cellConfig;
		long startTime;
		/**
		 * True while a flush is in progress: requestDownload refuses to start a thread,
		 * SegmentTask.run skips every task code except 20 and 30, the add-asset callback reports
		 * 517, and handleFileCompletion raises no events.
		 */
		boolean cancelled = false;
		/**
		 * Set from the maximum segment error count at each download start; sanityCheck passes it
		 * as the limit to its checks.
		 */
		int retryCount = 0;
		/**
		 * requestDownload stores the allowed storage quota here, and peakSpeed gets the allowed
		 * cell quota.
		 */
		double averageSpeed = 0.0;
		double peakSpeed = 0.0;
		/**
		 * Used storage counter raised by safeIncrementStorage; lastSpeed2 is the reserved counter
		 * it lowers, and requestDownload zeroes both at each download start.
		 */
		double lastSpeed = 0.0;
		double lastSpeed2 = 0.0;
		double totalSpeed = 0.0;
		double bytesDownloaded = 0.0;
		int counter = 0;
		long timestamp = 0L;
		AtomicBoolean cancelled2 = new AtomicBoolean(false);
		/**
		 * Guards the storage counters in safeIncrementStorage; condition is signalled after each
		 * change so waiting threads can re-read them.
		 */
		final ReentrantLock lock = new ReentrantLock();
		final Condition condition = lock.newCondition();
		IntervalTracker intervalTracker = new IntervalTracker();
		IntervalTracker secondIntervalTracker = new IntervalTracker();
		IntervalTracker longIntervalTracker = new IntervalTracker(15000L);

        int errorCount = 0;

        long lastUpdate = 0;

        SpeedTracker connectTimer = new SpeedTracker();

        SpeedTracker readTimer = new SpeedTracker();
        SpeedTracker rateWindow = new SpeedTracker(15*1000);
	}

	/**
	 * Handles the message at the head of the message list and removes it once it has been handled.
	 */
	private synchronized void processNextMessage() {
		Message message;
		int what;
		// Only peeks at the head under lock; the message is removed after its handler returns
		// true, so a handler returning false leaves it at the head to be handled again on a later
		// call.
		synchronized (lock) {
			if (!listeners.isEmpty()) {
				message = (Message) listeners.get(0);
				what = message.what;
			} else {
				message = null;
				what = 0;
			}
		}
		// message is null here when the list was empty, and the log then shows null.
		if (Logger2.isLoggable(3)) {
			Logger2.debug("Handling  MESSAGE " + message);
		}
		boolean handled;
		// An empty list also sets what to 0 and ends in doNone; case 0 and unknown codes return
		// before the removal step.
		switch (what) {
			case 0:
				doNone();
				return;
			// Codes 1 and 7 both go to removeDownload: 1 for a local removal, 7 for one requested
			// by the server, which sends kill code 515 instead of 16 or 17.
			case 1:
				handled = removeDownload(false);
				break;
			case 2: {
				// delayed resume: wait the requested time first
				int delay = message.arg1;
				// arg1 is the delay in milliseconds; this method is synchronized, so the sleep
				// also holds off other callers of it, and an interrupt just ends the wait early.
				if (delay > 0) {
					try {
						Thread.sleep(delay);
					} catch (InterruptedException e) {
					}
				}
				handled = doResume(true);
				break;
			}
			case 3:
				handled = doStop(false);
				break;
			case 4:
				handled = doPause();
				break;
			case 5:
				handled = doResume(false);
				break;
			case 6:
				handled = doItemPause(message.arg1);
				break;
			case 7:
				handled = removeDownload(true);
				break;
			case 8:
				handled = doDeletionComplete(message.arg1);
				break;
			case 9:
				handled = doFlushStart();
				break;
			case 10:
				handled = doFlushEnd();
				break;
			case 11:
				handled = applyConfigChange(message.arg1);
				break;
			// Unknown codes are logged and left in the list, so the same message is met again at
			// the head on the next call.
			default:
				Logger2.warn("UNHANDLED MESSAGE " + message);
				return;
		}
		// The list lock was released while the handler ran, so removing index 0 takes it again.
		if (handled) {
			synchronized (lock) {
				listeners.remove(0);
			}
		}
	}

	/**
	 * Queues a code 20 task, which SegmentTask runs as completeAsset; TaskKey.dependsOn makes code
	 * 20 wait for pending codes 7, 8, 9, 10 and 30, so completion runs after the other queued
	 * updates and the sanity check.
	 */
	private void enqueueAddAssetResult(Asset2 asset, int result, DownloadThread thread) {
		enqueue(new QueuedTask(20, asset, result, thread, this));
	}

	/**
	 * Adds to the used storage and takes the same amount from the reserved storage.
	 */
	private void safeIncrementStorage(int amount) {
		// The session lock is held while both counters change, so readers holding the lock see
		// both change together.
		session.lock.lock();
		session.lastSpeed += amount;
		session.lastSpeed2 -= amount;
		// Reserved storage is clamped at zero: with 100 reserved and an increment of 150, used
		// storage rises by 150 and reserved drops to -50, then is reset to 0.
		if (session.lastSpeed2 < 0.0) {
			if (Logger2.isLoggable(3)) {
				Logger2.debug("safe increment storage reset reserved");
			}
			session.lastSpeed2 = 0.0;
		}
		// Wakes every thread waiting on the session condition so it can re-check the changed
		// counters.
		session.condition.signalAll();
		session.lock.unlock();
	}

	/**
	 * Queues a code 7 task, which SegmentTask runs as startDownload to send the start update.
	 */
	private void enqueueAssetTask(Asset2 asset, DownloadThread thread) {
		// Kill codes 16, 17 and 515 are the removal codes sent by removeDownload; once the thread
		// has been aborted with one of them no further tasks are queued for it.
		if (thread != null && thread.aborted.get() && (thread.abortStatus.intValue() == 17 || thread.abortStatus.intValue() == 16 || thread.abortStatus.intValue() == 515)) {
			Logger2.verbose("Skipping message add as thread killed");
			return;
		}
		enqueue(new QueuedTask(7, asset, -1, thread, this));
	}

	/**
	 * State name helper
	 * @param which
	 * @return return current state as string
	 */
	private String stateName(int which) {
		// Any value outside 0 to 6, such as 9, is reported as INVALID.
		String retval = "INVALID";
		switch(which) {
		case 0:
			retval = "DOWNLOADING";
			break;
		case 1:
			retval = "IDLE";
			break;
		case 2:
			retval = "PAUSED";
			break;
		case 3:
			retval = "DISABLED";
			break;
		case 4:
			retval = "BLOCKED";
			break;
		case 5:
			retval = "ERROR";
			break;
		case 6:
			retval = "AUTH_FAILURE";
			break;
		}
		return retval;
	}

	/**
	 * Creates the SocketFactoryProvider only once the keystore directory is stored; when it is
	 * missing the field stays null and the next DownloadThread constructor retries with the path
	 * from featureFlagStore.
	 */
	private void initSecurityStore() {
		// create the internal security objects once the keystore directory is known
		try {
			String root = assetStore.get("root_keystore_dir_path");
			if (root!=null) {
				assetDescriptor = new SocketFactoryProvider(root, session.name);
			}
			else {
				Logger2.warn("Keystore directory unavailable upon common startup complete. Delaying creation of internal security objects.");
			}
		} catch (KeyStoreException e) {
			Logger2.warn("problem loading security", e);
		}
	}

	/**
	 * Compares the fragment's current size with its content length using the approximate double
	 * comparison; a mismatch is logged and returns false, and downloadFragment3 only logs a
	 * warning on false.
	 */
	private boolean checkFileSize(DownloadItem item) {
		double actual = item.getContentLength();
		double current = item.getCurrentSize();
		if (CommonUtil.DoubleCompare.approxEquals(current, actual) == false) {
			Logger2.error("Current size does not match content length: current size: " + current + ", content length: " + actual);
			return false;
		}
		return true;
	}

	/**
	 * Remove the item being processed
	 * @param fromServer whether the removal was requested remotely
	 */
	private boolean removeDownload(final boolean fromServer) {
		if (Logger2.isLoggable(3)) {
			Logger2.debug("com.briridor.virtuososdk.DefaultMessageHandler doRemove+ "+ fromServer);
		}
		// Both flags start true; they are cleared only when a kill is sent to the running thread,
		// whose own completion path then reports the removal, so this method neither sends event
		// 16 nor calls onComplete in that case.
		boolean requestComplete = true;
		boolean requestDownloadStop = true;

		// State 0 is DOWNLOADING in stateName; only then is there a running thread to check.
		boolean isDownloadingStatus = status.getState() == 0;

		// First check if we have a download processing at the moment.
		if (isDownloadingStatus) {
			if (Logger2.isLoggable(3)) {
				Logger2.debug("com.briridor.virtuososdk.DefaultMessageHandler c[ "+ session.name +"] checking current download");
			}
			//There is an active download. If it's current this needs to be deleted.
			try {
				// If no thread is stored, dereferencing it throws; the catch below logs it and
				// both flags stay true.
				int current = ((DownloadThread) activeMessage.get()).asset.getId();
				int toRemove = session.store.getItems().getItemState(current);
					if (Logger2.isLoggable(3)) {
						Logger2.debug("com.briridor.virtuososdk.DefaultMessageHandler checking current download id: "+ current +" state: "+ toRemove);
					}
					// Queue state 0 means the running item is not marked for removal, so no kill
					// is sent and both flags stay true.
					if (toRemove != 0) {
						onStart();
						// Queue state 3 maps to kill code 17 and any other non-zero state to 16; a
						// server-side removal overrides both with 515, so state 3 removed remotely
						// sends 515.
						int intendedState = (toRemove == 3) ? 17 : 16;

						if (fromServer) {
							intendedState = 515;
						}

						if (Logger2.isLoggable(4)) {
							Logger2.info("com.briridor.virtuososdk.DefaultMessageHandler sending kill: "+ intendedState);
						}
						DownloadThread thread = (DownloadThread) activeMessage.get();
						if (thread != null) {
							thread.killDownload(intendedState, this);
						}
						requestDownloadStop = false;
						requestComplete = false;
						try {
							// An exception from purgeItems is only logged; the flags stay false.
							purgeItems(fromServer);
						}
						catch (Exception exp) {
							if (Logger2.isLoggable(3)) {
								Logger2.debug("com.briridor.virtuososdk.DefaultMessageHandler Exception on remove download rem "+requestDownloadStop+" req "+requestComplete, exp);
							}
						}
					}
					else {
						if (Logger2.isLoggable(4)) {
							Logger2.info("com.briridor.virtuososdk.DefaultMessageHandler Not sending kill");
						}
					}

			} catch (Exception e) {
				if (Logger2.isLoggable(3)) {
					Logger2.debug("com.briridor.virtuososdk.DefaultMessageHandler Exception on remove download rem "+requestDownloadStop+" req "+requestComplete, e);
				}
			}
		}
		else if (status.getState() == 2) {
			// State 2 is PAUSED: the waiting item is taken from the next item bundle and a status
			// change to 2 is sent with failure reason 2; event 16 is still sent below, but
			// onComplete is not called.
			Bundle b = listener3.getItemBundle();
			if (b!=null) {
				Bundle extras = new Bundle();
				extras.putInt("failure_reason", 2);
				Parcelable dataObject = b.getParcelable("download_file_data");
				if (dataObject!=null) {
					Asset2 f = (Asset2)dataObject;
					extras.putParcelable("virtuoso_file", f);
				}
				changeStatus(2, extras, true);
			}
			requestComplete = false;
			requestDownloadStop = true;
		}
		else {
			if (Logger2.isLoggable(4)) {
				Logger2.info("com.briridor.virtuososdk.DefaultMessageHandler c[ "+ session.name +"] no current download or state not downloading");
			}
		}

		// Event 16 tells the session listener the item is removed; the
		// INTERNAL_FILE_REMOVED_REMOTE flag is added only for server-side removals.
		if (requestDownloadStop) {
			if (Logger2.isLoggable(4)) {
				Logger2.info("com.briridor.virtuososdk.DefaultMessageHandler signal removal of file no longer needed?");
			}
			Bundle b = new Bundle();
			if (fromServer) {
				b.putBoolean("INTERNAL_FILE_REMOVED_REMOTE", true);
			}
			session.listener.onEvent(this, 16, b);
		}

		if (requestComplete) {
			onComplete();
		}

		if (Logger2.isLoggable(3)) {
			Logger2.debug("com.briridor.virtuososdk.DefaultMessageHandler doRemove-");
		}

		// Always returns true, so processNextMessage removes the message even when the lookup
		// threw.
		return true;
	}

	/**
	 * @return <code>true</code> if there is a delay request already queued.
	 */
	private boolean hasPendingDelay() {
		Message next;
		// Scans the pending messages for a delayed resume (code 2) without taking lock itself.
		Iterator it = listeners.iterator();
		while (it.hasNext()) {
			next = (Message) it.next();
			if (next.what == 2) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Tries to start a DownloadThread for the next item and returns true only when one was
	 * started; otherwise it returns false, or throws UnhandledDownloadException when a thread was
	 * stored in between.
	 */
	private boolean requestDownload() {
		if (Logger2.isLoggable(3)) {
			Logger2.debug("requestDownload+");
		}

		//If we are currently waiting for a flush then we wont be able to handle this request..
		if (session.cancelled) {
			if (Logger2.isLoggable(3)) {
				Logger2.debug("requestDownload- flush in progress: will wait..");
			}
			return false;
		}

		//Confirm we are still allowed to download.
		if (!licenseChecker.isDownloadEnabled()) {
			if (Logger2.isLoggable(3)) {
				Logger2.debug("requestDownload- device is not download enabled.");
			}
			return false;
		}

		// A stored thread means the previous download did not clear activeMessage: a live thread
		// is killed with code 15 and a delayed check is scheduled to recover the engine, while a
		// dead one is cleared and onComplete is called; either way nothing new starts on this
		// call.
		DownloadThread active = (DownloadThread) activeMessage.get();
		if ((active != null)) {
			Logger2.warn("requestDownload- Download Request while current download in progress. Forcing restart!!");
			if (active.isAlive()==true) {
				if (Logger2.isLoggable(3)) {
					Logger2.debug("requestDownload- thread still appears to be alive");
				}
				onStart();
				active.killDownload(15, this);
				scheduleDelayedCheck(this, active);
			}
			else {
				if (Logger2.isLoggable(3)) {
					Logger2.debug("requestDownload- thread dead, resetting state");
				}
				onStart();
				// compareAndSet against the value just read clears the reference unless another
				// thread replaced it in between.
				activeMessage.compareAndSet((DownloadThread)activeMessage.get(), null);
				onComplete();
			}
			return false;
		}

		double spaceLimit = listener3.getAllowedCellQuota();
		double maxStorage = listener3.getAllowedStorageQuota();
		if (Logger2.isLoggable(3)) {
			Logger2.debug("c[ "+ session.name +"] New Storage Settings received store_usage[ "+ String.format(Locale.US, "%1$,.2f", Double.valueOf(maxStorage))+" ] cell_usage[ "+ String.format(Locale.US, "%1$,.2f", Double.valueOf(spaceLimit)) +" ]");
		}
		// State 4 is BLOCKED. The block is lifted only when checkPermissions returns 0, or 1 with
		// a positive cell quota, or 4 with a positive storage quota; for example code 1 with a
		// cell quota of 0 stays blocked.
		if (status.getState() == 4) {
			//Recheck permissions: a cell or storage block clears once the matching quota is available.
			int code = checkPermissions();
			boolean cellAllowed = code == 1 && spaceLimit > 0.0;
			boolean storageAllowed = code == 4 && maxStorage > 0.0;
			if (code != 0 && !cellAllowed && !storageAllowed) {
				if (Logger2.isLoggable(3)) {
					Logger2.debug("requestDownload- still blocked "+ code);
				}
				return false;
			}
		}

		// State 6 is AUTH_FAILURE; it stays refused while getTimeout returns 4 or the license
		// status reports a non-zero error code.
		if (status.getState() == 6) {
			if (licenseChecker.getTimeout() == 4) {
				if (Logger2.isLoggable(3)) {
					Logger2.debug("requestDownload- still blocked shutdown");
				}
				return false;
			}
			LicenseStatus.LicenseError code2 = LicenseStatus.getLicenseError();
			if (code2.getCode() != 0) {
				if (Logger2.isLoggable(3)) {
					Logger2.debug("requestDownload- still blocked "+ code2);
				}
				return false;
			}
		}

		Bundle b = listener3.getItemBundle();

		if (b != null) {
			// Progress settings are created once, then the bundle may override the minimum update
			// interval in milliseconds and the percent step used by SegmentTask.updateProgress.
			if (session.cellConfig == null) {
				session.cellConfig = new CellConfig(getUsageLevel(session.context, session.name));
			}
			if ((b.containsKey("virtuososdk.progressupdate.onMillisecond"))) {
				long time = b.getLong("virtuososdk.progressupdate.onMillisecond");
				session.cellConfig.setMinimumUpdateInterval(time);
			}

			if ((b.containsKey("virtuososdk.progressupdate.onPercent"))) {
				int pcnt = b.getInt("virtuososdk.progressupdate.onPercent");
				session.cellConfig.setUpdateIntervalPercent(pcnt);
			}

			Parcelable dataObject = b.getParcelable("download_file_data");

			// Per-download counters are reset before the thread is built: the storage and cell
			// quotas are captured, the used, reserved and downloaded counters go to zero, and the
			// segment error limit is refreshed.
			if (dataObject != null) {
				session.averageSpeed = maxStorage;
				session.startTime = System.nanoTime();
				session.peakSpeed = spaceLimit;
				session.lastSpeed = 0.0;
				session.totalSpeed = 0.0;
				session.lastSpeed2 = 0.0;
				session.bytesDownloaded = 0.0;
				session.retryCount = listener3.getMaxSegmentErrors();
				session.cancelled2.set(false);

				Asset2 fileUpdate = (Asset2)dataObject;
				if (Logger2.isLoggable(3)) {
					Logger2.debug("c[ "+ session.name+"] Creating download thread for "+ fileUpdate.getUuid());
				}
				// The DownloadThread constructor runs before the compare, so prepareDownloadThread
				// is called even when the compare fails; a failed compare means a thread is still
				// stored and ends in UnhandledDownloadException.
				if (!activeMessage.compareAndSet(null, new DownloadThread(fileUpdate, this, session))) {
					throw new UnhandledDownloadException("Download thread is still active");
				}
				// dispatch(1) is how setStateIdle enters the idle state, so dispatch(0) moves to
				// state 0, DOWNLOADING in stateName, before the thread starts.
				dispatch(0);

				//Expiry for the item being downloaded.
				lastUpdateTime = Long.MAX_VALUE;
				// The item's expiry combines its completion time, first play time, end window and
				// the two relative expiry values through PermissionManager.computeExpiry; setting
				// the thread priority and starting it follow.
				lastUpdateTime = PermissionManager.computeExpiry(fileUpdate.getCompletionTime(), fileUpdate.getFirstPlayTime(), fileUpdate.getEndWindow(), fileUpdate.getExpiryAfterDownload(), fileUpdate.getExpiryAfterPlay());
				((DownloadThread) activeMessage.get()).setPriority(session.cellConfig.getThreadPriority());
				((DownloadThread) activeMessage.get()).start();
				if (Logger2.isLoggable(3)) {
					Logger2.debug("requestDownload-");
				}
				return true;
			}
			//No file was returned.
			if ((b.containsKey("JUST_MAX_ERRED_ITEMS_WITH_MDA"))) {
				if (Logger2.isLoggable(3)) {
					Logger2.debug("c[" + session.name +"] no file provided as queue only has erred and mda items.");
				}
				// Bundle keys are tested in this order and the first match wins; this branch
				// enters state 4, BLOCKED, while the MAD and MAC cases below only log.
				dispatch(4);

			} else if ((b.containsKey("JUST_MAX_ERRED_ITEMS_WITH_MAD"))) {
				if (Logger2.isLoggable(3)) {
					Logger2.debug("c[" + session.name + "] no file provided as queue only has erred and mad items.");
				}

			} else if ((b.containsKey("JUST_MAX_ERRED_ITEMS_WITH_MAC"))) {
				if (Logger2.isLoggable(3)) {
					Logger2.debug("c[" + session.name + "] no file provided as queue only has erred and mac items.");
				}

			}  else if ((b.containsKey("JUST_BLOCKED_FP_ITEMS"))) {
				if (Logger2.isLoggable(3)) {
					Logger2.debug("c[" + session.name + "] no file provided as queue only has blocked FP items.");
				}
				// Items listed under JUST_BLOCKED_FP_ITEMS mark the engine blocked only when
				// checkPermissions reports a non-zero block code.
				if (checkPermissions() != 0) {
					if (Logger2.isLoggable(3)) {
						Logger2.debug("c[" + session.name + "] FP items blocked due to environmental conditions. Marking download blocked.");
					}
					dispatch(4);
				}
			} else if ((b.containsKey("JUST_MAX_ERRED_ITEMS"))) {
				if (Logger2.isLoggable(3)) {
					Logger2.debug("c[" + session.name + "] no file provided as queue only has erred items.");
				}
				// Only erred items remain, so the engine enters state 5, ERROR in stateName.
				dispatch(5);

			} else {
				if (Logger2.isLoggable(3)) {
					Logger2.debug("c[" + session.name + "] no file provided.");
				}
			}
		}

		if (Logger2.isLoggable(3)) {
			Logger2.debug("requestDownload-");
		}
		return false;
	}

	private Message createMessage(int t, int d) {
		return buildMessage(t, null, d, 0);
	}

	/**
	 * Enter the idle state of the download handler.
	 */
	private void setStateIdle() {
		dispatch(1);
	}

	/**
	 * Logs the old and new state names at debug level; status must be set, since its getState is
	 * read.
	 */
	private void logStateChange(int newState) {
		if (Logger2.isLoggable(3)) {
			Logger2.debug("com.briridor.virtuososdk.HARNESS_NOTIFICATION_SENDER","OLD: "+ stateName(status.getState()) +" NEW: "+ stateName(newState)
				);
		}
	}

	/**
	 * Creates the download, update and rejection executors on first use.
	 */
	private void startExecutors() {
		// The null download executor is the once-only guard; later calls reuse all the executors
		// created here.
		if (downloadExecutor == null) {
			DownloaderParams params = DownloaderParams.getInstance();
			// The thread count comes from DownloaderParams and the feature flags; the same value
			// is used for core and maximum pool size, so the pool size is fixed at that count.
			int maxThreads = params.getMaxDownloadThreads(featureFlagStore);
			if (Logger2.isLoggable(3)) {
				Logger2.debug("Starting up downloader with params: %s, and max download threads: %d",
						params.toString(), maxThreads);
			}
			downloadExecutor = new CnCThreadPoolExecutor(maxThreads, maxThreads, new NamedThreadFactory("downld"));
			// The update executor also gets equal core and maximum sizes and shares queue with
			// DependencyTracker, which is attached as its execution listener next.
			DependantThreadPoolExecutor dependantExecutor = new DependantThreadPoolExecutor(params.getUpdateThreadCount(), params.getUpdateThreadCount(), new NamedThreadFactory("upd", 6), queue);
			updateExecutor = dependantExecutor;
			listener2 = new DependencyTracker(queueLock, pendingItems, activeRequests, lockHandle, dependantExecutor, queue);
			updateExecutor.setExecutionListener(listener2);
			rejectedExecutor = Executors.newSingleThreadExecutor(new NamedThreadFactory("rej", 5));
			// Tasks the update executor rejects are passed to this object's rejectedExecution
			// method.
			updateExecutor.setRejectedExecutionHandler(this);
		}
	}

	/**
	 * Queues a code 10 task, which SegmentTask runs as finishFile; it is skipped once the thread
	 * was killed with a removal code.
	 */
	private void enqueueSegmentTask(IEngVSegmentedFile file, DownloadItem item, DownloadThread thread) {
		if (thread != null && thread.aborted.get() && (thread.abortStatus.intValue() == 17 || thread.abortStatus.intValue() == 16 || thread.abortStatus.intValue() == 515)) {
			Logger2.verbose("Skipping message add as thread killed");
			return;
		}
		enqueue(new QueuedTask(10, file, item, thread, this));
	}

	/**
	 * Queues a code 30 sanity check and, when it finishes, turns its result into a code 20
	 * completion task for the same asset and thread.
	 */
	private void enqueueAddAsset(final Asset2 asset, int type, final DownloadThread thread) {
		enqueueWithCallback(new QueuedTask(30, asset, type, thread, this), new DependantThreadPoolExecutor.Callback2() {
			@Override
			public void accept(Object task, Object result) {
				Logger2.verbose("COMPLETION CALLBACK - add asset sanity check");
				// Only SegmentTask results are handled; any other task object ends the callback
				// without queuing a completion.
				if (task instanceof SegmentTask) {
					try {
						// queueLock is the lock shared with DependencyTracker, held while the
						// completion task is queued.
						ChannelItemMapper.this.queueLock.lock();
						SegmentTask.DownloadResult downloadResult = ((SegmentTask) task).getResult();
						// 517 while a flush is in progress, else the task's result, or 514 when there is none
						int resultCode = ChannelItemMapper.this.session.cancelled ? 517
								: downloadResult != null && ((Integer) downloadResult.getValue()).intValue() != -1 ? ((Integer) downloadResult.getValue()).intValue()
								: 514;
						Logger2.verbose("ADD ASSET COMPLETE");
						// The chosen code is queued with the asset as a code 20 task; for example
						// a sanity result of 0 is passed on unchanged, while -1 becomes 514.
						ChannelItemMapper.this.enqueueAddAssetResult(asset, resultCode, thread);
					} finally {
						ChannelItemMapper.this.queueLock.unlock();
					}
				}
			}
		});
	}


    /**
     * Stop request shared between EngineHandler, which sets it with the blocking permission code
     * and an error count of 1, and downloadFragment3, which maps stopReason and errorCount to its
     * return code; reset clears all three together.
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

        /**
         * Returns the same aborted flag as isAborted; downloadFragment3 and EngineHandler test it
         * under this name.
         */
        public synchronized boolean isActive() {
            return aborted;
        }
    }

    /**
     * Derives an AES key from the stored seed and salt and encrypts data with AES/GCM.
     */
    private static abstract class CipherHelper {
        static final char[] HEX_DIGITS =
                "0123456789ABCDEF".toCharArray();

        /**
         * Tries three key factory algorithm names in order and returns the first one the platform
         * provides; only when all three are missing is the last NoSuchAlgorithmException rethrown.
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
         * Returns a fresh 12-byte random IV followed by the AES/GCM output, which includes the GCM
         * tag, so a decrypter must take the first 12 bytes as the IV and the rest as ciphertext.
         */
        static byte[] encrypt(KeyParams params, byte[] data) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
            int ivLength = 12;
            byte[] iv = new byte[ivLength];
            // A new random IV per call means the same data and key give different output each
            // time, which GCM requires since an IV must not repeat under one key.
            new SecureRandom().nextBytes(iv);
            // The key is derived again on every call from the seed and salt; nothing is cached.
            byte[] keyBytes = deriveKey(params.seed.toCharArray(), params.salt);
            byte[] result = aesGcmEncrypt(keyBytes, data, iv);
            return ByteBuffer.allocate(iv.length + result.length).put(iv).put(result).array();
        }

        /**
         * Reads the seed from the registry and throws a RuntimeException when it is null or empty,
         * so encryption cannot proceed without a seed.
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

        /**
         * Both values are read each time; a missing seed or salt throws from here before any key
         * is derived.
         */
        static KeyParams loadKeyParams(RegistryStore imp) {
            KeyParams c = new KeyParams();
            c.seed = readSeed(imp);
            c.salt = readSalt(imp);
            return c;
        }

        private static byte[] readSalt(RegistryStore imp) {
            String saltVal = imp.get("simpleWidgetTextLength");
            if (TextUtils.isEmpty(saltVal)) {
                throw new RuntimeException("Invalid Salt");
            }
            // The stored salt is Base64 without padding and is decoded to raw bytes here.
            return Base64.decode(saltVal, Base64.NO_PADDING);
        }

        private static byte[] deriveKey(char[] password, byte[] salt) throws NoSuchAlgorithmException, InvalidKeySpecException {
            // PBKDF2 with 1000 iterations and a key length of salt.length * 8 bits, so the key is
            // as long as the salt: a 16-byte salt gives a 128-bit AES key. AES accepts only 16, 24
            // or 32-byte keys, so the salt must decode to one of these lengths or cipher init
            // fails.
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
     * Two independent synchronized totals, addBytes for totalBytes and add for total; finished and
     * count are plain fields read and written by EngineHandler and the fragment loop.
     */
    private static class ByteCounter {
        boolean finished = false;
        long totalBytes = 0;
        int count = 0;

        boolean enabled = false;

        long total = 0L;

        public synchronized void addBytes(long bytes)
        {
            totalBytes += bytes;
        }

        public synchronized void add(long amount) {
            total += amount;
        }
    }

    /**
     * Downloads one asset: the constructor takes the engine's shared session, counters, stores and
     * header bundle, downloadFile3 fetches the fragments, and kill requests and completion are
     * handled under lock so a kill that arrives after completion is applied at once.
     */
    static class DownloadThread extends Thread {
		private final DownloadSession state;					//shared state of current operation
        private final ByteCounter byteCounter;
		private final EngineEventListener		callbacks;		//engine listener
        private final DownloadListener eventDispatcher;
        private final DownloadState state2;
        private final ServerSettingsExt fragmentStore;
        private RegistryStore connectionMonitor;

        /**
         * Created with a count of 2; finish counts it down once, so a waiter on getLatch needs one
         * more count-down before it is released.
         */
        private CountDownLatch doneLatch;

        private MemoryProbe fragmentOptions;
        private Bundle bundle;

        private Asset2 asset;

        /**
         * In the sequential path it holds the last fragment status, reset to 0 first; a non-zero
         * value is the status that stopped the loop.
         */
        private AtomicInteger activeWorkers = new AtomicInteger();
        /**
         * Set by killDownload; the sequential fragment loop then replaces each fragment's status
         * with abortStatus.
         */
        private AtomicBoolean aborted = new AtomicBoolean(false);
        private boolean active;
        /**
         * Shared by all fragments of this thread, so only the first MIME mismatch of the download
         * is reported.
         */
        private AtomicBoolean abortBoolean;
        private boolean cancelled2 = false;
        /**
         * The first non-zero kill code received before the thread was aborted, or the latest code
         * once completion has run.
         */
        private Integer abortStatus = null;
        /**
         * Every kill code received, in arrival order.
         */
        private List killCodes = new ArrayList<>();

        private ChannelItemMapper downloader;
        private boolean initialized;
        /**
         * SegmentTask.finishFile stores a System.currentTimeMillis value here, and
         * handleFileCompletion uses it as the time of the last segment update.
         */
        private long bytesRead = 0;
        /**
         * Holds the last progress percent notified by SegmentTask.updateProgress, advanced by
         * compare-and-set.
         */
        private AtomicInteger attempts = new AtomicInteger();
        private final Object lock = new Object();
        private String contentName;
        /**
         * True once error holds the first failure of the current attempt; each new attempt clears
         * both so a later failure can record its own error.
         */
        private AtomicBoolean errorReported = new AtomicBoolean(false);

        private DownloadError error = null;						//error associated with last failure (if set)
        private SettingsExt fileManager;
        private SocketFactoryProvider assetRef;
        private boolean directDownload = false;
		private SSLSocketFactory socketFactory = null;			//socket factory
        /**
         * Set by markResumeRequested; on completion reason 3 it leads to one onStop request and is
         * then cleared.
         */
        volatile boolean resumeRequested = false;
        /**
         * Set through setRetainFile; when true, finish skips onComplete and keeps the downloader
         * reference.
         */
        private boolean cancelled = false;
        private DownloadEventStore reporter;

		private ChannelItemMapper engine;

        /**
         * prepareDownloadThread runs before anything else; the thread then holds references, not
         * copies, of the engine's session, ByteCounter, DownloadState and stores, so changes by
         * either side are seen by both.
         */
        DownloadThread(Asset2 asset, ChannelItemMapper downloader, DownloadSession session) {
            super("VirtuosoDownloadThread-" + asset.getId());
            downloader.prepareDownloadThread();
            active = true;
            doneLatch = new CountDownLatch(2);
            this.downloader = downloader;
            this.engine = downloader;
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
            // Without a provider from initSecurityStore one is created here from
            // featureFlagStore's keystore path and stored on the engine so later threads reuse it;
            // a failure leaves assetRef null and getSslSocketFactory then falls back to the
            // platform default.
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
         * Chooses between fetching fragments one after another on this thread and handing the file
         * to a SegmentScheduler; the sequential path counts latch down in its finally block,
         * otherwise latch goes to the scheduler.
         */
        private void downloadFile3(final IEngVSegmentedFile file, int statusId, CountDownLatch latch) {
            int segCount = file.getSegmentCount();
            int maxCount = file.getMaxSegmentCount();
            if (Logger2.isLoggable(3)) {
                Logger2.debug("Segmented asset has segment count of:  " + segCount);
            }
            // Sizes are prefetched when the file has fewer than 8 segments, a maximum segment
            // count between 1 and 7, or type 10. For example 20 segments with a maximum of 5
            // prefetch sizes but still go to the scheduler below, since only the segment count and
            // type choose the sequential path.
            if (segCount < MIN_SEGMENT_COUNT_FOR_PROCESSING || (maxCount < MIN_SEGMENT_COUNT_FOR_PROCESSING && maxCount > 0) || file.getType() == 10) {
                // Fragments get type 2 only when the file itself has few segments or is type 10,
                // not when just the maximum segment count is small.
                final boolean isMP4 = segCount < MIN_SEGMENT_COUNT_FOR_PROCESSING || file.getType() == 10;
                SegmentIterator iterator = null;
                try {
                    iterator = file.segmentIterator(state.context);
                    while (iterator.hasNext()) {
                        ISegment segment = iterator.next();
                        if (null == segment) {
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
                    // The iterator is closed in finally so an exception while prefetching does not
                    // leave it open; prefetch failures are logged and the download continues.
                    if (null != iterator) {
                        iterator.close();
                    }
                }
            }

            // Sequential path: one fragment at a time until nextSegment returns null or a fragment
            // ends with a non-zero status.
            if (segCount < MIN_SEGMENT_COUNT_FOR_PROCESSING || file.getType() == 10) {
                file.prepareDownload();
                directDownload = true;
                activeWorkers.set(0);
                final AtomicBoolean abort = new AtomicBoolean(false);
                try {
                    DownloadItem item;
                    while ((item = file.nextSegment(CommonUtil.getContext())) != null) {
                        int fstatus;
                        // 516 means the throughput dropped: the same fragment is tried again
                        do {
                            fstatus = downloadFragment3(file, item, statusId, abort);
                            if (Logger2.isLoggable(3)) {
                                Logger2.debug("fragment download returned  mstatus: " +
                                        activeWorkers.get() + " fstatus: " + fstatus);
                            }
                            // After a kill, the fragment's own status is replaced by the kill
                            // code, so the loop stops on that code instead of retrying.
                            if (aborted.get()) {
                                fstatus = abortStatus;
                            }
                            if (fstatus == 516 && Logger2.isLoggable(3)) {
                                Logger2.debug("fragment download returned THROUGHPUT_DROP");
                            }
                        } while (fstatus == 516);
                        activeWorkers.set(fstatus);
                        // A non-zero status sets the abort flag, which downloadFragment3 checks to
                        // stop retrying, and ends the loop without marking the fragment
                        // downloaded.
                        if (fstatus != 0) {
                            abort.compareAndSet(false, true);
                            break;
                        }
                        // Only a zero status marks the fragment downloaded.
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
                    // Counted down in finally so a waiter on the latch is released even when a
                    // fragment throws.
                    latch.countDown();
                }
            } else {
                new SegmentScheduler(file, statusId, latch).start2();
            }
        }

        /**
         * Files with fewer segments than this take the sequential path and have their fragment
         * sizes prefetched.
         */
        private static final int MIN_SEGMENT_COUNT_FOR_PROCESSING = 8;

        private void handOffFragment(final IEngVSegmentedFile file, final DownloadItem item) {
            downloader.enqueueFileUpdate(file, item, DownloadThread.this);
        }

        /**
         * Skips fragments whose expected size is already known or that were downloaded before;
         * otherwise asks for the first two bytes to learn the size, falling back to a HEAD
         * request.
         */
        private void prefetchSize(final DownloadItem item) {
            if (item.getExpectedSize() > 0.0d || item.isPreviouslyDownloaded()) {
                return;
            }
            HttpURLConnection conn = null;
            try {
                conn = openConnection(new URL(item.getRemoteUrl()));

                // Header bundles are applied from the engine, then the asset, then the fragment;
                // setRequestProperty replaces an earlier value for the same key, so fragment
                // headers win, and the Range header set last overrides any Range among them.
                applyHeaders(conn, bundle);
                applyHeaders(conn, asset.getRequestHeaders());
                applyHeaders(conn, item.getRequestHeaders());
                setHeader(conn, "Range", "bytes=0-1");

                conn.connect();

                final int status = conn.getResponseCode();
                double size = -1;
                // 206 means the server honoured the range and getContentLength is called with
                // false; a 200 returns the whole body and is read with true; any other status
                // tries a HEAD request.
                if (status == 206) {
                    size = getContentLength(conn, false);
                    item.setExpectedSize(size);
                } else if (status == 200) {
                    size = getContentLength(conn, true);
                    item.setExpectedSize(size);
                } else {
                    size = probeSize(item);
                }
                // A negative size, which probeSize returns on failure, queues no message; any size
                // found, including 0, queues the fragment update.
                if (size >= 0.0) {
                    downloader.enqueueMessage((IEngVSegmentedFile) asset, item, DownloadThread.this);
                }
            } catch (Exception e) {Logger2.warn("Encountered issue while trying to prefetch size on low segment count asset: " + e.getMessage());}
            finally {
                if (null != conn) {
                    // The body stream is closed before disconnect; closeStream swallows the
                    // IOException an error response raises.
                    closeStream(conn);
                    conn.disconnect();
                }
            }
        }

        /**
         * Builds a tab-indented dump of each header name and its values only when level 3 logging
         * is enabled, so the string work is skipped otherwise.
         */
        private void logHeaders(final String prefix, Set entries) {
            if (Logger2.isLevelEnabled(3)) {
                final StringBuilder sb = new StringBuilder();
                sb.append(prefix);
                sb.append(":\r\n");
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

        private void closeStream(final HttpURLConnection conn) {
            try {
                // getInputStream throws IOException for error status codes; that case is logged at
                // debug and ignored.
                final InputStream is = conn.getInputStream();
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                Logger2.debug("Issue closing unused inputstream " + e.getMessage());
            }
        }

        /**
         * A null bundle adds nothing; Bundle.getString returns null for entries that are not
         * strings.
         */
        protected void applyHeaders(HttpURLConnection conn, Bundle headers) {
            if(headers != null) {
                Set<String> keys = headers.keySet();
                for (String key : keys) {
                    setHeader(conn, key, headers.getString(key));
                }
            }
        }

        /**
         * Returns whether a fragment's Content-Type is accepted; already downloaded fragments and
         * empty types pass. For example a type 2 fragment served as text/plain fails the lists:
         * without strict checking it is reported once as a warning and still passes, while
         * text/html fails; with strict checking it is reported once as an error and fails.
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
            List list = new ArrayList();

            String c = contentType.toLowerCase(Locale.US);
            // The three generic binary types pass for every fragment type; otherwise they start
            // the list of accepted types that goes into the mismatch report.
            boolean valid2 = c.contains("application/binary") || c.contains("binary/octet-stream") || c.contains("application/octet-stream");
            if (!valid2) {
                list.add("application/binary");
                list.add("binary/octet-stream");
                list.add("application/octet-stream");
                // Fragment types 4 and 5 are checked against the codec utility's supported types,
                // types 2 and 3 against audio/, video/, text/vtt and application/ttml+xml, and any
                // other type passes; the settings lookup is tried only when the asset has a MIME
                // type profile.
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
                    if (abortBoolean.compareAndSet(false, true)) {
                        // report the mismatch only once
                        StackTraceElement location = new Throwable().getStackTrace()[0];
                        DownloadError.MimeTypesInvalidError error = new DownloadError.MimeTypesInvalidError(location.getFileName(), location.getLineNumber(), contentType, String.join(",", list), item.getRemoteUrl(), asset.getAssetUrl());
                        reporter.reportMimeError(asset.getAssetId(), asset.getUuid(), error);
                    }
                    valid = valid2;
                }
                // The mismatch is logged for every failing fragment, even when the report was
                // skipped or the fragment still passes; valid2 then takes the result chosen above.
                Logger2.error("[parent: " + item.getParentId() + ", id: " + item.getId() + "] " + "Returning MIME-MISMATCH for fragment of type " + SegmentTypes.getSegmentTypeName(item.getType()) + " with " + contentType);
                valid2 = valid;
            }
            return valid2;
        }

        /**
         * Sends a HEAD request with the same three header bundles and, on any 2xx status, stores
         * and returns the content length; exceptions and other statuses return -1.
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
         * Reports the asset's current size, its duration when segmented, and the elapsed download
         * time in whole seconds, computed as the clock's milliseconds divided by 1000 minus the
         * asset's start time; nothing is reported when active is false.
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
			// The fragment's state on entry; when the network error limit is hit with status 7 on
			// a fragment that started in state 7, the method returns 518 instead.
			final int originalStatus = content.getState();
			final boolean finished = file.isFinished();
			int attempt = 1;
			boolean failed = false;
			int retVal;
			// The download path runs when the file is finished or the fragment is not ready;
			// otherwise the else branch treats the fragment as done with status 0 and zeroed
			// rates.
			if (finished || !content.isReady()) {
				// A stop flagged by EngineHandler is checked before any transfer, and its reason
				// and count are mapped to this method's return code.
				if (state2.isActive()) {
					int stopReason = state2.stopReason;
					int errorCount = state2.errorCount;
					if (Logger2.isLoggable(4)) {
						Logger2.debug("download fragment (): Download being stopped: " + stopReason);
					}
					callbacks.notifyHalted();
					return mapStopCode(stopReason, errorCount);
				}
				// A non-zero permission code stops the fragment before any transfer; the code is
				// mapped by notPermittedStatus.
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
				// These counters persist across the outer retry loop; attempt and failed are reset
				// each round while ioTimeouts and networkErrors keep growing toward maxRetries.
				int ioTimeouts = 0;
				int ploutosState = 0;
				int networkErrors = 0;
				while (true) {
					// Snapshot of the fragment rate before this round; if the rate grew during a
					// failed round, bytes arrived and some failures are retried even past the
					// network error limit.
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
							// Example with maxRetries 3: a fragment that keeps returning 10 is
							// called three times in all, once above and twice here as attempt goes
							// from 1 to 3; one that starts with 513 gets the extra call first and
							// then two more, four in all.
							retVal = downloadFragment2(content, file, fragNum, abort);
							attempt++;
						}
						waiting = false;
					} catch (UnknownHostException e) {
						Logger2.warn("Network unavailable -- Received unknown host exception: " + e.getMessage());
						// A DNS failure marks the network unavailable through Network2 before
						// counting toward the retry limit.
						Network2.markUnavailable();
						if(errorReported.compareAndSet(false,true)) {
							error = new DownloadError.ReachabilityError("DownloaderImpl", 5706, content.getUrl(), NetworkError.DNS_UNKNOWN_HOST, e.getMessage(), asset.getDiagnostics());
						}
						networkErrors++;
						double rate = content.getRate() - rateTest;
						// Retries while fewer than maxRetries network errors have occurred, or
						// while the rate grew during the failed round; with maxRetries 3, the
						// third such error with no new bytes stops retrying.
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
						// Socket timeouts have their own counter and retry only while it stays
						// below maxRetries, with no allowance for progress.
						waiting = (ioTimeouts < maxRetries);
						retVal = 7;
						failed = true;
					} catch (FileNotFoundException e) {
						/**
						 * Rule out lack of storage space first
						 */
						final BandwidthMonitor monitor = BandwidthMonitor.INSTANCE;
						monitor.refresh();
						// Low space with fewer than 8192 bytes available is treated as out of
						// storage, status 5, with no retry.
						if (monitor.isLowSpace() && monitor.availableBytes() < 8192.0) {
							waiting = CommonUtil.DoubleCompare.isGreaterThan(0.0, 0.0);
							retVal = 5;
						} else {
							boolean usable;
							try {
								// When the file's local path exists and is readable and writable,
								// the failure counts as a retryable I/O error with status 8;
								// otherwise status 25 stops without retry, and any exception while
								// checking counts as not usable.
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
						// An IOException after the abort flag is set gives status 519 with failed
						// left false, so the loop ends without counting a network error.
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

							// The message text picks the status: ENOENT gives 8 with an I/O error
							// replacing the reachability error, ENOSPC gives 5 and drops the
							// error, and other messages give 5 when fewer than 8192 bytes are free
							// or 7 otherwise.
							if (msg != null && msg.contains("ENOENT")) {
								error = new DownloadError.IoError("DownloaderImpl", 5107, 6, msg, asset.getDiagnostics());
								Logger2.warn("Blocked on file access: ", e);
								retVal = 8;
							} else if (msg != null && msg.contains("ENOSPC")) {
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
									// If the storage check itself throws, the failure is treated
									// as out of space.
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
						double rate = content.getRate() - rateTest;
						waiting = (networkErrors < maxRetries || CommonUtil.DoubleCompare.isGreaterThan(rate, 0.0));
						retVal = 7;
						failed = true;
					}
					// Once either counter reaches maxRetries the fragment status is set and a
					// message queued; a status other than 7 returns at once, and status 7 returns
					// 518 when the fragment started in state 7, otherwise the exit test below
					// decides.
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
					// Stops retrying when the round succeeded, the failure is not retryable, or
					// the download was aborted.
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
			// Status 0 marks the fragment complete; any other status is converted by mapErrorCode
			// before it is stored.
			if (retVal == 0) {
				content.markComplete();
			} else {
				content.setStatus(mapErrorCode(retVal, true));
			}
			if (content.getState() == 5 && content.getRate() <= 0.0) {
				//cleanup message on failure no progress
				content.setErrorMessage(null);
			}
			// Successful fragments are also size-checked, which only logs, and are queued through
			// addSegmentMessage; failed ones go through enqueueMessage.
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
		 * Creates the socket factory once and caches it; if the provider is missing or fails, the
		 * platform's default SSL socket factory is used instead.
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

        /**
         * Turns the final reason code into status changes and engine events; the switch below
         * routes each reason to one kind of report, and reasons with no case produce none.
         */
        private void handleFileCompletion(int reportedReason, Asset2 asset) {
            int reason = reportedReason;
            // Reasons 7, 8 and 25 are reclassified when the queue shows the item marked for
            // removal: queue status 3 becomes 17 and any other non-zero status 16, as in
            // removeDownload. For example reason 7 with queue status 3 is handled in the 0, 13 and
            // 17 group.
            if (reason == 25 || reason == 8
                    || reason == 7) {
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
            // During a flush, or for reason 517, nothing is reported.
            if (!state.cancelled && 517 != reason) {
                // set before handling, so a kill request arriving later is treated as already completed
                this.cancelled2 = true;
                // Types 1 and 9 are handled as single files and everything else as segmented
                // files; the casts need the asset to implement the matching interface.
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
                        asset.setStatus(mapErrorCode(reason, false));
                        Bundle bundle3 = new Bundle();
                        bundle3.putInt("failure_reason", reason);
                        bundle3.putParcelable("virtuoso_file", asset);
                        if (error!=null) {
                            error.writeToBundle(bundle3);
                        }
                        this.callbacks.onEngineEvent(4, bundle3);
                        // After event 4 the network decides the next step: with a connection,
                        // permission and the network state not yet signalled, onPause is called;
                        // otherwise the time since the last segment update decides between onPause
                        // and a wifi reset; with no connection nothing more is done.
                        NetworkInfo networkInfo = ((ConnectivityManager) state.context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                        if (networkInfo != null &&
                                networkInfo.isConnected()) {
                            if (downloader.listener != null && !downloader.listener.isSignalled()) {
                                if (networkInfo.isConnected() && downloader.checkPermissions() == 0) {
                                    if (Logger2.isLoggable(3)) {
                                        Logger2.debug("Completion with network block and available network - trying internal resume");
                                    }
                                    callbacks.onPause();
                                }
                            } else {
                                // bytesRead is compared against the wall clock as a
                                // timestamp. An internal resume is tried only if that mark is at
                                // most 30000 ms old; otherwise a wifi reset is requested.
                                if ((networkInfo.isConnected() || networkInfo.isAvailable()) && ((System.currentTimeMillis() - bytesRead) <= 30000)) {
                                    if (Logger2.isLoggable(3)) {
                                        Logger2.debug("Completion with network block and working network - trying internal resume");
                                    }
                                    callbacks.onPause();
                                } else { // long term issue
                                    if (Logger2.isLoggable(3)) {
                                        Logger2.debug("Long term network availability issue - requesting wifi reset on eng file");
                                    }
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
                        // 518 is reported to listeners as 7, but the asset status is still mapped
                        // from 518.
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
                        // These reasons report result 1 and raise event 4 without changing the
                        // asset status here.
                        reportResult(1);
                        Bundle bundle = new Bundle();
                        bundle.putInt("failure_reason", reason);
                        bundle.putParcelable("virtuoso_file", asset);
                        callbacks.onEngineEvent(4, bundle);
                        break;
                    }
                    case 16:
                    case 515: {
                        StackTraceElement element = new Throwable().getStackTrace()[0];
                        DownloadError.Location info = new DownloadError.Location(element.getFileName(), element.getLineNumber(), null, asset.getErrorDetail());
                        reporter.updatePermission(asset.getAssetId(), asset.getUuid(), info);
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("virtuoso_file", asset);
                        // 515 is reported as 16 with the remote removal flag, so listeners get one
                        // removal reason and can still tell server removals apart.
                        bundle.putInt("failure_reason", reason == 515 ? 16 : reason);
                        if (reason == 515) {
                            bundle.putBoolean("INTERNAL_FILE_REMOVED_REMOTE", true);
                        }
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
                        if (isMediaFile) {
                            //work out what we want the display name for the file to be
                            //if the server didn't supply an extension in the name then
                            //attempt to use the download provided name if availabile
                            int i = file.getFileName().lastIndexOf(".");
                            // postFix is the length of the extension including the dot: for
                            // movie.mp4 it is 4 and the name stays; for a name with no dot, such
                            // as video, lastIndexOf gives -1 and postFix is 6, so when the file
                            // has no extension contentName becomes the display name.
                            int postFix = file.getFileName().length() - i;
                            if ((postFix > 5 || postFix < 2) && TextUtils.isEmpty(file.getExtension())) {
                                if (!TextUtils.isEmpty(contentName)) {
                                    file.setDisplayName(contentName);
                                }
                            }
                        }
                        asset.setFinished(false);
                        // Reason 0 sets status 10 and reasons 13 and 17 set 11; only reason 0
                        // reports progress before the update and onResume.
                        asset.setStatus(reason == 0 ? 10 : 11);
                        if (!isMediaFile) {
                            segFile.setCompletedBytes(segFile.getCompletedBytes());
                        }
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
                        // A pending resume request is consumed here and leads to onStop only when
                        // permissions allow.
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
                        // Result 1 is reported only when the asset status is -1 or 2.
                        if (_status == -1 || _status == 2) {
                            reportResult(1);
                        }
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("virtuoso_file", asset);
                        // onFinished receives the same Bundle that gets failure_reason just after,
                        // with 519 reported as 15.
                        this.eventDispatcher.onFinished(this.downloader, bundle, true);

                        bundle.putInt("failure_reason", reason == 519 ? 15 : reason);
                        this.callbacks.onEngineEvent(1, bundle);
                        break;
                    }
                    case 18: {
                        reportResult(1);
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("virtuoso_file", asset);
                        this.eventDispatcher.onFinished(this.downloader, bundle, true);
                        bundle.putInt("failure_reason", reason);
                        // Reason 18 is the only one sent as engine event 6.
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
                        // 520 is reported as 22 with status mapped from 22 but, unlike reason 22,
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
        public void setRetainFile(boolean val) { cancelled = val;}

        /**
         * Records a kill request: codes 0, 2, 15, 18, 517 and 519 are accepted as they are, 16, 17
         * and 515 first copy the queue status into the asset, and any other code throws
         * IllegalArgumentException.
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
                // cancelled2 is set by handleFileCompletion, so a kill arriving after completion
                // is handled at once and its code becomes abortStatus.
                if(this.cancelled2 ) {
                      if (Logger2.isLoggable(4)) {
                          Logger2.info("c[ " + state.name + "] " + "kill file completion already run received code " + code);
                      }
                      killCodes.add(code);
                      handleKillCodes(0, engine);

                      this.abortStatus = Integer.valueOf(code);

                 }else{
                     // Before completion only the first non-zero code is kept: kill(15) then
                     // kill(16) leaves abortStatus 15 and killCodes holding both.
                     if (!hadAborted && code != 0) {
                         this.abortStatus = Integer.valueOf(code);
                     }
                     killCodes.add(code);
                     aborted.set(true);
                 }

                if (Logger2.isLoggable(4)) {
                    Logger2.info("c[ " + state.name + "] " + "kill Download: " + "code -> " + this.abortStatus);
                }
            }
        }

        /**
         * identity asks the server not to compress the body, so HttpURLConnection does not unzip
         * it and the bytes read match the content length.
         */
        protected void setDefaultHeaders(HttpURLConnection conn) {
             conn.setRequestProperty("Accept-Encoding", "identity");
             conn.setRequestProperty("Connection", "Keep-Alive");
        }
        public void clearReferences() {
            downloader = null;
            asset = null;
            fragmentOptions = null;
            fileManager = null;
        }

        /**
         * Sets the JVM-wide http.maxConnections property to max when it differs and forces
         * http.keepAlive to true when unset or false, so both settings apply to every
         * HttpURLConnection in the process; a non-numeric current value makes Integer.valueOf
         * throw.
         */
        void configureMaxConnections(int max) {
            String maxConn = System.getProperty("http.maxConnections");
            int pref = 0;


            if (!TextUtils.isEmpty(maxConn)) {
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
            if (TextUtils.isEmpty(keepAlive) || "false".equalsIgnoreCase(keepAlive)) {
                System.setProperty("http.keepAlive", "true");
                if (Logger2.isLoggable(3)) {
                    Logger2.debug("property http.keepAlive is  now set as: " + System.getProperty("http.keepAlive") );
                }
            }


        }


        /**
         * Reports the session's flush flag, not this thread's kill state.
         */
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
         * Calls onComplete and drops the downloader unless the file is retained; the latch is
         * counted down in both cases.
         */
        public void finish() {
            if (!cancelled) {
                callbacks.onComplete();
                downloader = null;
            }
            doneLatch.countDown();
        }
    }

	/**
	 * Carries the thread and engine that a queued task works for; SegmentTask reads them from the
	 * message object.
	 */
	private static class QueuedTask {
		public DownloadThread task;
		public ChannelItemMapper engine;
	}

    /**
     * Runs one queued update for a download on the dependant executor; its TaskKey pairs the
     * progress listener's first value with the message code, and the code selects which handler
     * below runs.
     */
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
            super(message.what, parent, new TaskKey(progressListener.first, message.what), ((QueuedTask) message.obj).getDependencies());
            this.progressListener = progressListener;
            // Label example: first 5, second 2 and code 10 give update_5_2_10_ followed by the
            // code's type name.
            this.messageName = "update_" + progressListener.first + "_" + progressListener.second + "_" + message.what + "_" + ChannelItemMapper.messageTypeName(message.what);
            Logger2.verbose("Created  : DownloadMessage: " + getLabel() + "with _id " + getIdentifier());
            messageType = message.what;
            messageData = (QueuedTask) message.obj;
            // Session taken from the thread, so the task reads the same flush flag and progress
            // settings as the engine.
            sessionRef = messageData.task.state;
        }


        private void notifyFileResult(IEngVSegmentedFile details, boolean inProgress, boolean success) {

            Bundle progress = new Bundle();
            progress.putParcelable("virtuoso_file", details);
            progress.putBoolean("download_success", success);
            sessionRef.listener.onProgress(messageData.engine, progress, inProgress);
        }

        /**
         * Saves the segment state and sends a progress bundle marked successful; doNotify becomes
         * the remaining flag of onProgress, and when it is false the thread's last update time is
         * stamped with the current time.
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

        /**
         * Runs the asset completion under the thread's lock, the same lock killDownload takes, so
         * a kill and the completion do not interleave.
         */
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
                    // The finally block clears the engine's active thread reference, releases the
                    // segment file and calls finish even if reporting throws, so requestDownload
                    // can start the next item.
                    messageData.engine.activeMessage.compareAndSet(messageData.engine.activeMessage.get(), null);
                    if (messageData.segmentFile != null) messageData.segmentFile.release();
                    Logger2.verbose("c[ " + sessionRef.name + "]" + "  doNewAssetComplete requesting next");
                    messageData.task.finish();
                }
            }
            Logger2.verbose("c[ " + sessionRef.name + "]" + " -- doNewAssetComplete");
            return true;
        }

        /**
         * Checks a finished asset and returns the completion reason for the code 20 task; non-zero
         * reasons and threads stopped by a flush pass through unchanged.
         */
        private int sanityCheck()
        {
            if (Logger2.isLoggable(3)) Logger2.debug("++ doNewAssetSanityCheck");

            // Now that download is complete we should do a sanity check
            int cluePhoneHome = messageData.kind;
            if (cluePhoneHome == 0
                    && !messageData.task.isStopped()) {
                AssetSanityChecker checker = new AssetSanityChecker(messageData.file,sessionRef,messageData.task);


                // Do the check
                boolean passed = true;
                // Passes when errors stay within the session's segment error limit and the content
                // lengths validate; otherwise one recovery attempt is made.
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
                    // After recovery the checks run again; only a second failure replaces the
                    // reason with the recovery result, so a recovered asset keeps reason 0.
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
                        // Segmented holders of type 4 get their total size from the checker.
                        double totalSize = checker.getTotalSize();
                        ((IEngVSegmentedFile)messageData.file).setTotalSize(totalSize);
                    }
                }
                // Only a successful type 4 asset goes on to delete errored segments and request
                // missing DRM licenses.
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
                    // Licenses are refreshed only for protected assets whose protection is
                    // supported and that lack licenses.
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

        /**
         * Decides whether this size change crosses the next percent step, then saves through
         * finishFile.
         */
        private boolean updateProgress() {
            boolean doNotify = false;
            double currentBytes = messageData.segmentFile.getCurrentSize();
            double totalBytes = messageData.segmentFile.getExpectedSize();

            double currentMB = Math.min(currentBytes, totalBytes);
            // The size is capped at the expected size, so percent stays at most 100; with an
            // expected size of 0 the division gives NaN, cast to 0, so no notification is sent.
            int percent = (int) (100.0 * currentMB / totalBytes);
            if (sessionRef.cellConfig.minimumUpdateIntervalPercent < 100) {
                // Notifies on multiples of the step that are at least one step past the last
                // notified percent: with step 10 and last 20, 30 notifies and 35 does not; a step
                // of 100 or more disables it.
                if (percent > 0 && (percent % sessionRef.cellConfig.minimumUpdateIntervalPercent) == 0) {
                    int lastPercent = messageData.task.attempts.get();
                    if (percent - lastPercent >= sessionRef.cellConfig.minimumUpdateIntervalPercent) {
                        // compare-and-set lets only one task record a given advance when several
                        // run at once.
                        doNotify = messageData.task.attempts.compareAndSet(lastPercent, percent);
                    }
                }
            }

            // A crossed step passes false to finishFile, so onProgress gets remaining false and
            // the update time is stamped.
            finishFile(!doNotify);

            return true;
        }

        private boolean notifyPending()
        {
            messageData.segmentFile.saveSegmentState(CommonUtil.getContext(), messageData.segment);
            // Saves the segment state every time, but reports a failed result only when the thread
            // says a quota check is due.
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
                    // During a flush only sanity checks and completions run; other tasks end with
                    // result -1 without running.
                    if (sessionRef.cancelled && messageType != 30 && messageType != 20) {
                        Logger2.verbose("DownloadMessage: " + getLabel() + " not running because of flush :" + sessionRef.cancelled + " and Message: " + ChannelItemMapper.messageTypeName(messageType));
                        result = new DownloadResult((TaskKey) getIdentifier(), -1);
                        return;
                    }

                    Logger2.verbose("DownloadMessage: " + getLabel() + " Starting " + ChannelItemMapper.messageTypeName(messageType));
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
                // An error the listener reports as handled is not stored on the result.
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
                // On a normal run the listener still gets handleError with null; result is never
                // left null, so getResult after run has a value.
                if (callback2 != null) {
                    callback2.handleError(this, null);
                }
                callback2 = null;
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

    /**
     * Identifies a queued task by id and priority, where priority holds the message code the task
     * was created with; dependsOn encodes the ordering the dependant executor uses.
     */
    static class TaskKey
    {
        public final int id;
        public final int priority;

        TaskKey(TaskKey other) {
            this(other.id, other.priority);
        }

        /**
         * Code 9 tasks can be replaced; replacementKey gives the code 8 key with the same id.
         */
        public boolean isReplaceable() {
            return priority == 9;
        }

        /**
         * Whether a task with this key has to wait for a task with the other key.
         */
        public boolean dependsOn(TaskKey other) {
            // Codes -1, 0, 7 and 10 wait for nothing; 20 waits for any 7, 8, 9, 10 or 30 task
            // whatever its id; 30 for any 7, 8, 9 or 10; 8 only for a 10 and 9 only for an 8 with
            // the same id. For example (5, 9) depends on (5, 8) but not on (6, 8); other codes
            // throw.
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

        /**
         * Agrees with dependsOn: false exactly for the codes that wait for nothing.
         */
        public boolean hasDependencies() {
            return priority != -1 && priority != 0 && priority != 7 && priority != 10;
        }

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

        /**
         * Example: id 1 and priority 9 give ((1 + 527) * 31 + 9) * 31 = 507687.
         */
        @Override
        public int hashCode() {
            // The hash uses only id and priority, the same fields that equals compares.
            return ((id + 527) * 31 + priority) * 31;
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
        /**
         * Last action and extras seen; starts in state 0.
         */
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

        @Override
        public void onEngineEvent(int action, Bundle extras) {
            // Updates the stored status and sends a separate status object with the same action
            // and extras as update type 0.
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

            // Counts the latch down once per event, so a latch created with count n is released
            // after n events.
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
            // Status updates are forwarded as action 5 and resumes as action 1 with no extras; the
            // other callbacks do nothing.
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
            // Gets its own ByteCounter and DownloadState, separate from any engine's.
            progressCounter = new ByteCounter();
            permissionState = new DownloadState();
            this.downstreamListener = downstreamListener;
        }

        @Override
        public void relayUpdate(Download obj, int action, Parcelable updateExtra)
        {
            if (Logger2.isLoggable(3))
                Logger2.debug("secondary download update " + action);

            // Updates go straight to the sink with the same action and payload.
            statusListener.onDownloadUpdate(obj, action, updateExtra);
        }

        @Override
        public void onFinished(Download src, Bundle status, boolean didFinish)
        {
            // Finishes are sent as action 2 whatever didFinish is.
            statusListener.onDownloadUpdate(src, 2, status);
        }

        @Override
        public void onSecondaryUpdate(Download src, Bundle extras)
        {
            // A null downstream listener drops secondary updates and shutdowns.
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

        /**
         * Progress is not relayed.
         */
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

    /**
     * Looper handler for engine messages: code 1 handles the next engine message, 2 runs a
     * permission check and 3 tries to recover a thread that did not stop; each message carries its
     * target in obj.
     */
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

            // After stop, every message is dropped; the flag is a plain field.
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
                            // No check runs until the shared ByteCounter is finished, and none
                            // while a stop is already flagged.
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

                            // A non-zero code flags the shared DownloadState with the code and an
                            // error count of 1, which downloadFragment3 maps to its stop result at
                            // the start of a fragment; code 0 resumes downloads.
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
                        // Exceptions are logged so one failing message does not escape into the
                        // looper.
                        exMan.handleNextMessage();
                    } catch (Exception e) {
                        Logger2.error("Exception in state messages at top level " + e.getMessage());
                    }
                    break;

                case 3:
                    final DelayedCheck check = (DelayedCheck) msg.obj;
                    if (check == null){
                        Logger2.error("Found NULL payload handling message in iHandler");
                    }

                    // A DelayedCheck names the engine and the thread to recover;
                    // checkRecoverDownloader handles it.
                    final ChannelItemMapper ex = check.engine;

                    if (ex == null) {
                        Logger2.error("Found NULL DownloaderImpl handling message in iHandler");
                        return;
                    }

                    try{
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

    /**
     * Pairs the engine with the thread that checkRecoverDownloader should look at.
     */
    private static class DelayedCheck {
        public ChannelItemMapper engine;
        public DownloadThread thread;
    }
}
