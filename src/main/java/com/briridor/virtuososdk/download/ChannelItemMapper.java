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

/**
 * Download engine message handler: processes queued messages and drives the active download thread.
 */
public final class ChannelItemMapper implements EngineEventListener, RejectedExecutionHandler, Download {
	ExecutorService downloadExecutor;
	CnCThreadPoolExecutor updateExecutor;
	ExecutorService rejectedExecutor;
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
	List pendingItems = new ArrayList<>();
	List activeRequests = new ArrayList<>();
	Accumulator accumulator = new Accumulator();
	private DownloadSession session;
	private AbortSignal listener3;
	private SettingsExt assetStore;
	private RegistryStore featureFlagStore;
	private ServerSettingsExt licenseChecker;
	private EventDispatcher.Listener eventListener;
	OrderedBlockingDeque queue;
	CnCReentrantLock queueLock;
	CnCReentrantLock.Handle lockHandle;
	private CnCReentrantLock stateLock;
	private Condition stateCondition;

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

	private static class Accumulator {
		boolean enabled = false;
		long total = 0L;
		int count = 0;

		public synchronized void add(long amount) {
			total += amount;
		}
	}

	protected static final class DownloadSession {
		Context context;
		String name;
		DataStore store;
		EngineCallback listener;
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
		int counter = 0;
		long timestamp = 0L;
		AtomicBoolean cancelled2 = new AtomicBoolean(false);
		final ReentrantLock lock = new ReentrantLock();
		final Condition condition = lock.newCondition();
		IntervalTracker intervalTracker = new IntervalTracker();
		IntervalTracker secondIntervalTracker = new IntervalTracker();
		IntervalTracker longIntervalTracker = new IntervalTracker(15000L);
	}

	/**
	 * Handles the message at the head of the message list and removes it once it has been handled.
	 */
	private synchronized void processNextMessage() {
		Message message;
		int what;
		synchronized (lock) {
			if (!listeners.isEmpty()) {
				message = (Message) listeners.get(0);
				what = message.what;
			} else {
				message = null;
				what = 0;
			}
		}
		if (Logger2.isLoggable(3)) {
			Logger2.debug("Handling  MESSAGE " + message);
		}
		boolean handled;
		switch (what) {
			// What 0 also covers an empty list, since message is null there; returning here skips
			// removal, so nothing is taken off the list.
			case 0:
				doNone();
				return;
			case 1:
				handled = removeDownload(false);
				break;
			case 2: {
				// delayed resume: wait the requested time first
				int delay = message.arg1;
				if (delay > 0) {
					try {
						// The sleep holds this object's monitor for the whole delay, so other
						// synchronized methods of this handler wait until it ends; an interrupt
						// just cuts the wait short and the resume still runs.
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
			// Unknown codes are logged and left at the head of the list, so the list does not
			// advance past them on this call.
			default:
				Logger2.warn("UNHANDLED MESSAGE " + message);
				return;
		}
		if (handled) {
			synchronized (lock) {
				// The head message is removed only after its handler reports it handled; a false
				// result leaves it at the head so the next call retries the same message, which
				// keeps later messages behind it in order.
				listeners.remove(0);
			}
		}
	}

	private void enqueueAddAssetResult(Asset2 asset, int result, DownloadThread thread) {
		enqueue(new QueuedTask(20, asset, result, thread, this));
	}

	/**
	 * Adds to the used storage and takes the same amount from the reserved storage.
	 */
	private void safeIncrementStorage(int amount) {
		session.lock.lock();
		session.lastSpeed += amount;
		session.lastSpeed2 -= amount;
		// Reserved storage never goes below zero; with 100 reserved and an increment of 150, used
		// rises by 150 and reserved becomes 0, not -50.
		if (session.lastSpeed2 < 0.0) {
			if (Logger2.isLoggable(3)) {
				Logger2.debug("safe increment storage reset reserved");
			}
			session.lastSpeed2 = 0.0;
		}
		// Wakes every thread waiting on the session condition for a storage change; the unlock has
		// no finally, so an exception between lock and unlock would leave the lock held.
		session.condition.signalAll();
		session.lock.unlock();
	}

	private void enqueueAssetTask(Asset2 asset, DownloadThread thread) {
		// Abort statuses 16, 17 and 515 are the kill codes sent by removeDownload; work for a
		// thread killed by a removal is dropped rather than queued, while other aborts (such as 15
		// from a forced restart) still queue their task.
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

	private void initSecurityStore() {
		// create the internal security objects once the keystore directory is known
		try {
			// A null directory only delays creation, so the security provider stays null until
			// this runs again with a known path.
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
		boolean requestComplete = true;
		boolean requestDownloadStop = true;

		boolean isDownloadingStatus = status.getState() == 0;

		// First check if we have a download processing at the moment.
		if (isDownloadingStatus) {
			if (Logger2.isLoggable(3)) {
				Logger2.debug("com.briridor.virtuososdk.DefaultMessageHandler c[ "+ session.name +"] checking current download");
			}
			//There is an active download. If it's current this needs to be deleted.
			try {
				// If the active reference is null while the state says downloading, the cast call
				// throws and the outer catch only logs it, leaving both flags true so the removal
				// event and onComplete still go out.
				int current = ((DownloadThread) activeMessage.get()).asset.getId();
				int toRemove = session.store.getItems().getItemState(current);
					if (Logger2.isLoggable(3)) {
						Logger2.debug("com.briridor.virtuososdk.DefaultMessageHandler checking current download id: "+ current +" state: "+ toRemove);
					}
					if (toRemove != 0) {
						onStart();
						// Item state 3 maps to kill code 17, any other non-zero state to 16; a
						// remote removal overrides both with 515, the code the enqueue methods
						// check to drop work.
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
						// The killed thread finishes the removal itself, so neither the removal
						// event nor onComplete is sent from here.
						requestDownloadStop = false;
						requestComplete = false;
						try {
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
			// While paused the current item's failure is reported through a status change instead
			// of completion, but the removal event is still sent.
			requestComplete = false;
			requestDownloadStop = true;
		}
		else {
			if (Logger2.isLoggable(4)) {
				Logger2.info("com.briridor.virtuososdk.DefaultMessageHandler c[ "+ session.name +"] no current download or state not downloading");
			}
		}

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

		// Always true, so a remove message is taken off the list even when the kill or purge
		// failed.
		return true;
	}

	/**
	 * @return <code>true</code> if there is a delay request already queued.
	 */
	private boolean hasPendingDelay() {
		Message next;
		Iterator it = listeners.iterator();
		while (it.hasNext()) {
			next = (Message) it.next();
			if (next.what == 2) {
				return true;
			}
		}
		return false;
	}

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

		DownloadThread active = (DownloadThread) activeMessage.get();
		// A request that finds a thread still set never starts a new one: a live thread is killed
		// with code 15 and checked again later, a dead one is cleared; false is returned either
		// way so the request is tried again.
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
				// compareAndSet against the value just read clears the slot only if no other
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
		if (status.getState() == 4) {
			//Recheck permissions: a cell or storage block clears once the matching quota is available.
			int code = checkPermissions();
			// Block code 1 clears once a cell quota above zero is allowed, code 4 once a storage
			// quota above zero is allowed; code 0 means no block, any other code keeps the
			// download blocked.
			boolean cellAllowed = code == 1 && spaceLimit > 0.0;
			boolean storageAllowed = code == 4 && maxStorage > 0.0;
			if (code != 0 && !cellAllowed && !storageAllowed) {
				if (Logger2.isLoggable(3)) {
					Logger2.debug("requestDownload- still blocked "+ code);
				}
				return false;
			}
		}

		if (status.getState() == 6) {
			// In the auth-failure state a timeout value of 4 keeps the request blocked, as does
			// any non-zero license error code.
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
			// The cell configuration is built once per session and then updated by the
			// progress-update keys of each item bundle.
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

			if (dataObject != null) {
				// Per-download counters are reset before the thread exists, because the thread
				// shares this session object.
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
				// Only one download thread may be set at a time; a non-null slot here means
				// another thread won the race, and the request fails with an exception instead of
				// starting a second download.
				if (!activeMessage.compareAndSet(null, new DownloadThread(fileUpdate, this, session))) {
					throw new UnhandledDownloadException("Download thread is still active");
				}
				dispatch(0);

				//Expiry for the item being downloaded.
				lastUpdateTime = Long.MAX_VALUE;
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
		// A message with no object, d as arg1 and 0 as arg2; as with the delay of what 2, d
		// carries the first argument.
		return buildMessage(t, null, d, 0);
	}

	/**
	 * Enter the idle state of the download handler.
	 */
	private void setStateIdle() {
		dispatch(1);
	}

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
		// The null check makes this safe to call more than once; all executors and the dependency
		// tracker are created together, so one being set means all are.
		if (downloadExecutor == null) {
			DownloaderParams params = DownloaderParams.getInstance();
			int maxThreads = params.getMaxDownloadThreads(featureFlagStore);
			if (Logger2.isLoggable(3)) {
				Logger2.debug("Starting up downloader with params: %s, and max download threads: %d",
						params.toString(), maxThreads);
			}
			downloadExecutor = new CnCThreadPoolExecutor(maxThreads, maxThreads, new NamedThreadFactory("downld"));
			DependantThreadPoolExecutor dependantExecutor = new DependantThreadPoolExecutor(params.getUpdateThreadCount(), params.getUpdateThreadCount(), new NamedThreadFactory("upd", 6), queue);
			updateExecutor = dependantExecutor;
			listener2 = new DependencyTracker(queueLock, pendingItems, activeRequests, lockHandle, dependantExecutor, queue);
			updateExecutor.setExecutionListener(listener2);
			rejectedExecutor = Executors.newSingleThreadExecutor(new NamedThreadFactory("rej", 5));
			// This object takes rejected update tasks through its RejectedExecutionHandler side,
			// using the single-thread rejection executor.
			updateExecutor.setRejectedExecutionHandler(this);
		}
	}

	private void enqueueSegmentTask(IEngVSegmentedFile file, DownloadItem item, DownloadThread thread) {
		// Same kill-code filter as enqueueAssetTask: segment work is not queued for a thread
		// aborted by a removal (16, 17 or 515).
		if (thread != null && thread.aborted.get() && (thread.abortStatus.intValue() == 17 || thread.abortStatus.intValue() == 16 || thread.abortStatus.intValue() == 515)) {
			Logger2.verbose("Skipping message add as thread killed");
			return;
		}
		enqueue(new QueuedTask(10, file, item, thread, this));
	}

	private void enqueueAddAsset(final Asset2 asset, int type, final DownloadThread thread) {
		enqueueWithCallback(new QueuedTask(30, asset, type, thread, this), new DependantThreadPoolExecutor.Callback2() {
			@Override
			public void accept(Object task, Object result) {
				Logger2.verbose("COMPLETION CALLBACK - add asset sanity check");
				if (task instanceof SegmentTask) {
					try {
						// The queue lock is held while the result is read and the follow-up task
						// is queued, so this runs in order with the dependency tracker, which
						// shares the same lock.
						ChannelItemMapper.this.queueLock.lock();
						SegmentTask.DownloadResult downloadResult = ((SegmentTask) task).getResult();
						// 517 while a flush is in progress, else the task's result, or 514 when there is none
						int resultCode = ChannelItemMapper.this.session.cancelled ? 517
								: downloadResult != null && ((Integer) downloadResult.getValue()).intValue() != -1 ? ((Integer) downloadResult.getValue()).intValue()
								: 514;
						Logger2.verbose("ADD ASSET COMPLETE");
						ChannelItemMapper.this.enqueueAddAssetResult(asset, resultCode, thread);
					} finally {
						ChannelItemMapper.this.queueLock.unlock();
					}
				}
			}
		});
	}
}
