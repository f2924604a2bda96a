package com.briridor.virtuososdk.download;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.os.Parcelable;
import com.briridor.virtuoso.net.security.VSInternalExtension;
import com.briridor.virtuososdk.client.IIdentifier;
import com.briridor.virtuososdk.client.IPrepareURLObserver;
import com.briridor.virtuososdk.internal.interfaces.IEngVAsset;
import com.briridor.virtuososdk.internal.interfaces.IEngVSegmentedFile;
import com.briridor.virtuososdk.internal.interfaces.IEngVirtuosoFileSegment;
import com.briridor.virtuososdk.internal.interfaces.IEventInstance;
import com.briridor.virtuososdk.internal.interfaces.IInternalAssetManager;
import com.briridor.virtuososdk.internal.interfaces.IInternalBackplaneSettings;
import com.briridor.virtuososdk.internal.interfaces.IInternalSettings;
import com.briridor.virtuososdk.internal.interfaces.concurrent.CnCDependancyExecutor;
import com.briridor.virtuososdk.internal.interfaces.concurrent.CnCReentrantLock;
import com.briridor.virtuososdk.internal.interfaces.concurrent.CnCThreadPoolExecutor;
import com.briridor.virtuososdk.internal.interfaces.concurrent.Filter;
import com.briridor.virtuososdk.internal.interfaces.concurrent.IPrioritizedRunnable;
import com.briridor.virtuososdk.internal.interfaces.concurrent.OrderedBlockingDeque;
import com.briridor.virtuososdk.internal.interfaces.downloader.IDownloadProvider;
import com.briridor.virtuososdk.internal.interfaces.downloader.IDownloader;
import com.briridor.virtuososdk.internal.interfaces.downloader.IDownloaderObserver;
import com.briridor.virtuososdk.internal.interfaces.downloader.IThroughput;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Downloader that drives the download engine state through an internal message queue.
 */
public final class DownloaderImpl implements IDownloader, IDownloaderControl, RejectedExecutionHandler {

	ExecutorService messageExecutor;
	CnCThreadPoolExecutor threadPool;
	ExecutorService downloadExecutor;

	/**
	 * used to store the engine status object used to query engine status 
	 */
	VirtuosoEngineStatus engineStatus = null;

	/*
	 * reusable bundle for providing extras related to download changes 
	 */
	private Bundle bundle = new Bundle();

	final private AtomicReference<DownloadThread> activeThread = new AtomicReference<DownloadThread>(null);
	private final AtomicReference<DownloadThread> currentWorker = new AtomicReference<DownloadThread>(null);

	private boolean paused = false;
	/**
	 * optional extension set on the downloader 
	 */
	private VSInternalExtension extension = null;

	/*
	 *  queue of messages used internally to update the fsm based on download states,
	 *  such as asset updates or segment completion
	 */
	private final List<Message> messageQueue = new ArrayList<Message>();
	private final Object messageLock = new Object();

	/**
	 * dependencies of the queued download runnables
	 */
	List<DownloadDependency> dependencies = new ArrayList<DownloadDependency>();

	/**
	 * the object storing state during downloads
	 */
	private DownloadState state;
	private IDownloadProvider downloadProvider;
	private IInternalSettings settings;
	private IInternalBackplaneSettings backplaneSettings;
	private IEventInstance eventInstance;

	/**
	 *  The queue used by the CnCThreadPoolExecutor to add dependent tasks
	 */
	OrderedBlockingDeque<IPrioritizedRunnable> prioritizedQueue;

	/**
	 * Lock used to synchronize changes to the dependencies
	 */
	CnCReentrantLock dependencyLock;
	/**
	 * condition signalled when the dependencies change
	 */
	CnCReentrantLock.AwaitableCondition dependencyCondition;
	private Condition condition;

	/**
	 * Measures throughput in megabits per second, optionally restarting after a time threshold
	 */
	static class ThroughputMeter implements IThroughput {
		private double totalBytes = 0;
		private long activeTime = 0;
		private long lastTime = 0;
		private long resetThreshold = Long.MAX_VALUE;

		ThroughputMeter() {

		}

		public synchronized void recordBytes(long bytes) {
			long now = new Date().getTime();
			long interval = activeTime;
			// Once the accumulated active time reaches the threshold, the meter restarts from
			// zero. The bytes passed in on that call are dropped, and only the timestamp moves on.
			if (interval >= resetThreshold) {
				this.totalBytes = 0;
				this.activeTime = 0;
			} else {
				// Active time grows by the wall-clock gap since the previous call, or since
				// restartTimer, so restartTimer must be called before the first bytes arrive or
				// the first gap is measured from zero.
				this.activeTime = interval + (now - this.lastTime);
				this.totalBytes += bytes;
			}
			this.lastTime = now;
		}

		public void restartTimer() {
			lastTime = new Date().getTime();
		}

		/**
		 * @return The current throughput in megabits per second
		 */
		@Override
		public double mbs() {
			long  interval = activeTime;
			// Whole seconds only, so under 1000 ms of activity reads as 0.0 and 1999 ms counts as
			// one second.
			long seconds = interval / 1000;
			// 1024 * 128 = 131072 bytes per megabit. For example, 1,310,720 bytes over 10 seconds
			// gives 1.0.
			return seconds > 0 ? totalBytes / (1024.0 * 128.0) / (double) seconds : 0.0;
		}

		ThroughputMeter(long resetSeconds) {
			resetThreshold = resetSeconds;
		}

		public void reset() {
			this.activeTime = 0;
			this.totalBytes = 0;
		}
	}

	private static class DownloadHolder {
		public DownloaderImpl downloader;
		public DownloadThread thread;
	}

	/**
	 * Helper in accumulating bytes
	 *
	 */
	private static class ByteCounter {
		boolean active = false;
		long totalBytes = 0;
		int count = 0;

		public synchronized void addBytes(long downloadSize) {
			totalBytes += downloadSize;
		}
	}

	/**
	 * Resubmits the download runnable of a dependant task to the executor as suppressed
	 */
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
			if (task instanceof CnCDependancyExecutor.DependantTask) {
				CnCDependancyExecutor.DependantTask dependantTask = ((CnCDependancyExecutor.DependantTask) task);
				try {
					// Resubmitting under the dependency lock keeps the resubmit from interleaving
					// with removeQueuedDownloads, which drains the queue under the same lock.
					lock.lock();
					// The wrapped runnable is assumed to be a DownloadProgressRunnable; any other
					// type fails this cast.
					final DownloadProgressRunnable dlTask = ((DownloadProgressRunnable) dependantTask.Runnable());
					// Resubmitted tasks are marked suppressed before they reach the executor, so
					// the flag is set before the task can run.
					dlTask.setSuppressed(true);
					executor.submit(dlTask);
				} finally {
					lock.unlock();
				}

			}
		}

	}

	/**
	 * Predicate that will match dependent downloads that share the same underlying id
	 *
	 */
	static class DependencyPredicate implements CnCReentrantLock.Predicate<DownloadDependency> {

		private List<DownloadDependency> dependencies;

		public DependencyPredicate(List<DownloadDependency> dependencies) {
			this.dependencies = dependencies;
		}

		/**
		 * @return false if a cancellable dependency still has an outstanding dependent
		 */
		@Override
		public boolean complete(DownloadDependency predicateObject) {
			// Only cancellable dependencies can be held back. A non-cancellable one always reports
			// complete.
			if (predicateObject.isCancellable()) {
				for (DownloadDependency dependent : dependencies) {
					// Any outstanding dependency that this one supersedes keeps it incomplete.
					if (predicateObject.supersedes(dependent)) {

						CnCLogger.Log.dev("Dependancy : " + dependent + " not yet complete for " + predicateObject);
						return false;
					}
				}
				CnCLogger.Log.dev("Dependancies for " + predicateObject + "completed ");
			}
			return true;
		}

	}

	/**
	 * All of the data that needs to survive a download loop.
	 *
	 */
	protected static final class DownloadState {
		boolean flushing = false;

		Context context;
		String assetId;
		IInternalAssetManager assetManager;
		IPrepareURLObserver prepareObserver;
		IDownloaderObserver observer;

		long startTime;
		int retryCount = 0;
		double allowedStorage = 0;
		double allowedCell = 0;
		double currentStorage = 0;
		double minSpeed = 0;
		double cellUsage = 0;
		double elapsedSeconds = 0;
		int errorCount = 0;

		long lastUpdate = 0;
		AtomicBoolean cancelled = new AtomicBoolean(false);
		// lock and condition guarding the reserved storage
		final ReentrantLock stateLock = new ReentrantLock();
		final Condition condition = stateLock.newCondition();

		ThroughputMeter speedTracker = new ThroughputMeter();
		ThroughputMeter averageThroughput = new ThroughputMeter();
		/**
		 * The threshold is compared against accumulated milliseconds, so this tracker restarts
		 * after about 15 seconds of activity.
		 */
		ThroughputMeter stallTracker = new ThroughputMeter(15000);
		DownloadSegmentLock throttle;
	}

	/**
	 * generate notification if the next download is blocked
	 */
	private void notifyDownloadBlocked() {
		IIdentifier file = (IEngVAsset) state.assetManager.getDownloadQueue().getNextDownload();
		// Only one download_blocked notice is raised per asset uuid. Assets that already have such
		// events get none.
		if (file != null && eventInstance.getEventsForAssetUuid("download_blocked", file.getUuid()).isEmpty()) {
			Bundle bundle = new Bundle();
			bundle.putParcelable("virtuoso_file", file);
			bundle.putInt("failure_reason", 18);
			VirtuosoEngineStatus status = new VirtuosoEngineStatus();
			status.setExtras(bundle);
			status.setStatus(6);
			bundle = new Bundle();
			bundle.putInt("download_update_type", 0);
			bundle.putParcelable("download_update_data", status);
			state.observer.downloadUpdate(this, 0, bundle);
		}
	}

	/**
	 * Helper to create a message of a type
	 * @param type of message being created
	 * @return built message
	 */
	private Message createMessage(int type) {
		return createMessageWithObject(type, null);
	}

	/**
	 * Once the engine fsm is set to flushing downloading, this method will complete flushing
	 * @return true
	 */
	private boolean doFlushEnd() {

		final String className = "com.briridor.virtuososdk.DefaultMessageHandler c[ " + this.state.assetId + "] ";
		if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
			CnCLogger.Log.d(className + "doFlushEnd+");

		int status = engineStatus.status();
		// Flushing ends only from status 0, 4 or 5. In any other state this method does nothing
		// but log.
		if (status == 0
				|| status == 4
				|| status == 5) {

			this.setIdleNoStopNotification();

			this.requestNextMessage();
		}

		if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
			CnCLogger.Log.d(className + "doFlushEnd-");

		return true;
	}

	/**
	 * Helper to create a message with an argument 
	 * @param type of message being created
	 * @param argument
	 * @return built message
	 */
	private Message createMessageWithArg(int type, int argument) {
		return buildMessage(type, null, argument, 0);
	}

	/**
	 * allow attempted resume from paused state
	 */
	private boolean doResume(boolean userInitiated) {

		CnCLogger logger = CnCLogger.Log;
		if (logger.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
			logger.d("doResume+ " + userInitiated);

		if (engineStatus.status() != 0) {
			int permission = this.checkPermissions();

			// check whether the current quotas allow download again
			if (engineStatus.status() == 4) {

				double minStore = this.downloadProvider.getAllowedCellQuota();
				double quota = this.downloadProvider.getAllowedStorageQuota();

				if (logger.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
					logger.d("c[ " + this.state.assetId 
							+ "] New Storage Settings received store_usage[ " 
							+ String.format(Locale.US, "%1$,.2f", quota) + " ] cell_usage[ " 
							+ String.format(Locale.US, "%1$,.2f", minStore) + " ]");
				}

				// recheck permissions based on these settings
				if (permission == 0
						|| (permission == 1 ? minStore > 0 : permission == 4 && quota > 0)) {
					permission = 0;
				}
			}

			// check whether the auth failure state still persists
			if (engineStatus.status() == 6) {
				if (this.backplaneSettings.hasValidDownloadSession()) {
					permission = 0;
				} else {
					if (logger.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
						logger.d("AUTH FAILURE ");
					this.notifyDownloadBlocked();
				}
			}

			// we have explicitly retried on an errored state.
			if (engineStatus.status() == 5 &&  state.assetManager.getDownloadQueue().maxErroredCount() < state.assetManager.getDownloadQueue().size()) {
				permission = 0;
			}

			// A non-user resume clears a permission of 5 and the paused flag, so only a user
			// resume can be held back by code 5.
			if (!userInitiated && permission == 5) {
				paused = false;
				permission = 0;
			}

			if (permission == 0) {
				if (logger.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
					logger.d("on resume changing to idle");
				this.setIdleNoStopNotification();
			} else {
				// A permission of 6 moves the engine to auth failure only when the backplane
				// reports an authentication status above zero.
				if (permission == 6 && backplaneSettings.getBackplaneAuthenticationStatus() > 0) {
					if (!userInitiated && paused) {
						paused = false;
					}
					this.setAuthFailure();
				}
				if (logger.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
					logger.d("Cannot resume permissions do not allow " + permission);
				// A user resume blocked by permission 1 with items queued reports status 4 with
				// failure reason 1, so the caller learns why nothing started.
				if (userInitiated && permission == 1 && downloadProvider.itemsQueued()) {
					Bundle b = new Bundle();
					b.putInt("failure_reason", 1);
					setStatus(4, b, true);
				}
			}

			// The message loop is always advanced after a resume attempt, whatever the outcome.
			this.requestNextMessage();

		} else {
			// While downloading and paused, the active thread gets kill code 0. If that throws,
			// Resume is called instead.
			if (paused) {
				try {

					DownloadThread dw = activeThread.get();
					if (null != dw) {
						dw.handleKillCodes(0, this);
					}

				} catch (Exception e) {
					CnCLogger.Log.dev("Exception on pause download", e);
					this.Resume();
				}
			}
			CnCLogger.Log.w("Currently downloading resume is pointless!");
		}
		if (logger.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
			logger.d("doResume-");

		return true;
	}

	/**
	 * record downloaded bytes and release them from the reservation
	 * @param downloadSize
	 */
	private synchronized void recordBytes(int downloadSize) {
		// Moves the bytes from reserved to used, so the total compared in reserveStorage stays the
		// same for bytes that were reserved beforehand.
		this.state.cellUsage += downloadSize;
		releaseDownloadedStorage(downloadSize);
	}

	/**
	 * put messages on the queue and call request next
	 * @param msg
	 */
	private void enqueueMessage(Message msg) {
		synchronized (messageLock) {
			if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
				CnCLogger.Log.d("ADDING  MESSAGE " + msg);
			messageQueue.add(msg);
			// The next message is requested while messageLock is still held, so adding and
			// requesting happen as one step for other enqueuers.
			this.requestNextMessage();
		}
	}

	/**
	 * Helper to create a message of a type with an argument
	 * @param type to be created
	 * @param argument to be added to message
	 * @return message made
	 */
	private Message createMessageWithType(int type, int argument) {
		return createMessageWithArg(type, argument);
	}

	/**
	 * Helper to create a message with an object 
	 * @param type of message being created
	 * @param obj
	 * @return built message
	 */
	private Message createMessageWithObject(int type, Object obj) {
		return buildMessage(type, obj, 0, 0);
	}

	/**
	 * Helper to build a message
	 * @param cmd type of message being created
	 * @param contents in field obj
	 * @param argument  in field arg1
	 * @param state in field arg2
	 * @return built message
	 */
	private Message buildMessage(int cmd, Object contents, int argument, int state) {
		Message msg = new Message();
		msg.what = cmd;
		msg.obj = contents;
		msg.arg1 = argument;
		msg.arg2 = state;
		return msg;
	}

	/**
	 * remove items from queue 
	 * @param removeQuotaBoundary whether the removal is remote
	 */
	private void removeQueuedDownloads(final boolean removeQuotaBoundary) {

		try {
			dependencyLock.lock();
			ArrayList<IPrioritizedRunnable> executables = new ArrayList<>(prioritizedQueue.size());
			// Returning true from the filter drains the runnable out of the queue. Returning false
			// leaves it queued, possibly with a changed argument.
			prioritizedQueue.drainToConditonally(executables, new Filter<Boolean, IPrioritizedRunnable>() {
				@Override
				public Boolean apply(IPrioritizedRunnable aRunnable) {
					DownloadProgressRunnable runnable = null;
					if (aRunnable instanceof DownloadProgressRunnable) {
						runnable = (DownloadProgressRunnable) aRunnable;
					} else if (aRunnable instanceof CnCDependancyExecutor.DependantTask) {
						Runnable trueRunnable = ((CnCDependancyExecutor.DependantTask) aRunnable).Runnable();
						if (trueRunnable instanceof DownloadProgressRunnable) {
							runnable = (DownloadProgressRunnable) trueRunnable;
						}
					}
					if (runnable == null) {
						return false;
					}
					DownloadMessageData data = runnable.state;
					int type = state.assetManager.getDownloadQueue().contentstate(data.asset.getId());
					// Assets whose queue content state is 0 are left untouched.
					if (type != 0) {

						// anything but asset complete and sanity check messages is drained along with its dependency
						if (data.type != 30 && data.type != 20) {
							for (Iterator<DownloadDependency> it = dependencies.iterator(); it.hasNext(); ) {
								DownloadDependency item = it.next();
								// Only the first matching dependency is removed, so the dependency
								// list stays in step with the drained runnable.
								if (item.equals(runnable.TaskIdentifier())) {
									it.remove();
									break;
								}
							}
							return true;
						}

						// These are the same kill codes doRemove sends (16, or 17 for state 3, and
						// 515 when the removal is remote). The enqueue helpers skip new messages
						// from threads killed with these codes.
						int argument = 16;
						if (type == 3) {
							argument = 17;
						}
						if (removeQuotaBoundary) {
							argument = 515;
						}
						if (type == -1 ||
								type == 1 ||
								type == 2 ||
								type == 3) {
							data.argument = argument;
						} else {
							CnCLogger.Log.e("invalid purge");
						}
					}
					return false;

				}

			});
		} finally {

			// The finally block signals even if the drain throws, so threads waiting on
			// dependencies always recheck after a purge.
			CnCLogger.Log.dev("remaining dependency identifiers before signalling: " + dependencies.size());
			dependencyCondition.signalAwaitableConditon();
			dependencyLock.unlock();
		}
	}

	/**
	 * Remove the current item from the download subsystem and signal removal of the file
	 * @param removeExpired whether the removal is remote
	 * @return true
	 */
	private boolean doRemove(boolean removeExpired) {
		final String className = "com.briridor.virtuososdk.DefaultMessageHandler";

		if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
			CnCLogger.Log.d(className + " doRemove+ " + removeExpired);

		boolean needsRemove;
		boolean needsRequest;

		if (engineStatus.status() == 0) {
			if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
				CnCLogger.Log.d(className + " c[ " + this.state.assetId + "] checking current download");

			needsRemove = true;
			try {
				DownloadThread dw = activeThread.get();
				// A null active thread throws here. The catch below then keeps needsRemove true,
				// so the observer is still told the file was removed and the next message is still
				// requested.
				int type = dw.asset.getId();

				int state = this.state.assetManager.getDownloadQueue().contentstate(type);
				if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
					CnCLogger.Log.d(className + " checking current download id: " + type + " state: " + state);

				if (state != 0) {
					this.removeHandlerPermissionCheck();
					int argument = 16;
					if (state == 3) {
						argument = 17;
					}
					if (removeExpired) {
						argument = 515;
					}
					if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO))
						CnCLogger.Log.i(className + " sending kill: " + argument);

					dw = activeThread.get();
					if (null != dw) {
						// While a kill is sent, the thread owns the removal, so no removal update
						// or next-message request is issued here.
						dw.handleKillCodes(argument, this);
					}
					needsRemove = false;
					// also purge queued downloads
					removeQueuedDownloads(removeExpired);
				} else {
					if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO))
						CnCLogger.Log.i(className + " Not sending kill");
					needsRemove = true;
				}
				needsRequest = needsRemove;
			} catch (Exception e) {
				needsRequest = needsRemove;
				if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
					CnCLogger.Log.d(className + " Exception on remove download " + "rem " + needsRemove + " req " + needsRequest, e);
			}
		}
		else if (engineStatus.status() == 2) {
			// While paused, the observer is told again that the engine is paused, with failure
			// reason 2. No next message is requested.
			Bundle bundle = this.downloadProvider.getItemBundle();
			if (bundle != null) {
				Bundle tempBundle = new Bundle();
				tempBundle.putInt("failure_reason", 2);
				Parcelable file = bundle.getParcelable("download_file_data");
				if (file != null) {
					tempBundle.putParcelable("virtuoso_file", (IEngVAsset) file);
				}
				this.setStatus(2, tempBundle, true);
			}
			needsRequest = false;
			needsRemove = true;
		}
		else {
			if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO))
				CnCLogger.Log.i(className + " c[ " + this.state.assetId + "] no current download or state not downloading");
			needsRemove = true;
			needsRequest = needsRemove;
		}
		if (needsRemove) {
			if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO))
				CnCLogger.Log.i(className + " signal removal of file no longer needed?");
			Bundle bundle = new Bundle();
			if (removeExpired) {
				bundle.putBoolean("INTERNAL_FILE_REMOVED_REMOTE", true);
			}
			this.state.observer.downloadUpdate(this, 16, bundle);
		}
		if (needsRequest) {
			this.requestNextMessage();
		}

		if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
			CnCLogger.Log.d(className + " doRemove-");

		return true;
	}

	/**
	 * Pause the given asset if it is the one currently downloading
	 * 
	 * @param assetId identifier for asset
	 * @return true
	 */
	private boolean doItemPause(int assetId) {

		if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
			CnCLogger.Log.d("doItemPause on asset id " + assetId);

		if (engineStatus.status() == 0) {
			DownloadThread dw = activeThread.get();
			// Only the asset currently downloading is affected. A pause for any other id is
			// ignored here.
			if (dw != null && dw.asset.getId() == assetId) {
				if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
					CnCLogger.Log.d("doItemPause: asset is currently downloading: " + assetId);
				try {
					// Status 9 is set on the asset before kill 519 is sent, so the thread sees the
					// paused status when it handles the kill.
					dw.asset.setDownloadStatus(9);
					dw.handleKillCodes(519, this);

				} catch (Exception e) {
					CnCLogger.Log.w("Exception on killDownload: " + e.getMessage());
				}
			}
		}

		return true;
	}

	/**
	 * Pauses the download engine, stopping the current download if there is one.
	 * @return  true
	 */
	private boolean doPause() {

		if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
			CnCLogger.Log.d("doPause+");
		this.paused = true;

		// Outside status 0 and 2, only the status changes. In status 0, the thread is stopped with
		// kill code 2. If that throws, status 2 is set directly.
		if (engineStatus.status() != 0 && engineStatus.status() != 2) {
			setStatus(2);
		}
		else if (engineStatus.status() == 0) {
			try {
				DownloadThread dw = activeThread.get();
				if (null != dw) {
					dw.handleKillCodes(2, this);
				}

			} catch (Exception e) {
				CnCLogger.Log.dev("Exception on pause download", e);
				setStatus(2);
			}
		}

		if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
			CnCLogger.Log.d("doPause-");

		return true;
	}

	/**
	 * remove bytes downloaded from the reservation
	 * @param downloadSize
	 * 
	 */
	private synchronized void releaseDownloadedStorage(int downloadSize) {
		this.state.elapsedSeconds -= downloadSize;

		// Releasing more than was reserved clamps to zero instead of going negative.
		if (this.state.elapsedSeconds < 0) {
			this.state.elapsedSeconds = 0;
		}
	}

	/**
	 * Wait up to ten seconds for the reserved storage to be released.
	 * Blocking, not for the UI thread.
	 * @return true if the reserved storage was released, false if already waited on
	 */
	boolean waitForReservedStorage() {
		if (this.state.cancelled.getAndSet(true) == false) {
			final int timeout = 10000;
			// Only the first caller gets to wait, because the cancelled flag is set here and never
			// cleared by this method; any later call returns false at once.
			boolean stillReserved;
			this.state.stateLock.lock();
			try {
				final long deadline = System.currentTimeMillis() + timeout;
				// The reservation is held in minSpeed and released by doReleaseStorage, which
				// signals the condition. The 100 ms timed await lets the ten second deadline be
				// checked even if no signal arrives.
				while (CommonUtil.DoubleCompare.greaterThan(this.state.minSpeed, 0.0) && System.currentTimeMillis() < deadline) {
					try {
						this.state.condition.await(100, TimeUnit.MILLISECONDS);
					} catch (InterruptedException e) {
					}
				}
				stillReserved = CommonUtil.DoubleCompare.greaterThan(this.state.minSpeed, 0.0);

			} finally {
				this.state.stateLock.unlock();
			}
			return !stillReserved;
		}
		return false;
	}

	/**
	 * reserve bytes to be downloaded if the allowance permits
	 * @param downloadSize
	 * @return true if reserved
	 */
	private synchronized boolean reserveStorage(int downloadSize) {
		boolean updated = false;
		// Grants the request only if used bytes, bytes already reserved (held in elapsedSeconds)
		// and the new request fit in allowedCell. With 100 allowed, 60 used and 30 reserved, a
		// request of 10 succeeds and one of 11 is refused.
		if (this.state.allowedCell >= this.state.cellUsage + this.state.elapsedSeconds + downloadSize) {
			this.state.elapsedSeconds += downloadSize;
			updated = true;
		}
		return updated;
	}

	static final String messageTypeName(int type) {
		switch (type) {
		case -1:
			return "NOT_SET";
		case 0:
			return "NO_MESSAGE";
		case 20:
			return "ASSET_COMPLETE";
		case 30:
			return "ASSET_SANITY_CHECK";
		case 7:
			return "ASSET_UPDATE";
		case 8:
			return "SEGMENT_UPDATE";
		case 9:
			return "SEGMENT_COMPLETE";
		case 10:
			return "SEGMENTED_ASSET_UPDATE";

		default:
			// Only the types listed above have names. Any other value throws, so callers must not
			// pass an unchecked type.
			throw new IllegalArgumentException("Not  A DownloadMessage Type");
		}
	}

	/**
	 * clear the reserved storage and wake waiting threads
	 * @param size bytes to release
	 */
	private void doReleaseStorage(int size) {
		state.stateLock.lock();
		// Subtracting more than is reserved clamps to zero, so a double release cannot leave a
		// negative reservation that would satisfy the waiter early.
		state.minSpeed -= size;
		if (state.minSpeed < 0) {
			if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
				CnCLogger.Log.d("clear reserved storage reset reserved");
			state.minSpeed = 0;
		}
		// Waiters in waitForReservedStorage are woken on every release, even a partial one, and
		// recheck minSpeed themselves.
		state.condition.signalAll();
		this.state.stateLock.unlock();
	}

	/**
	 * queue a segment complete message unless the thread was killed
	 * @param file
	 * @param segment
	 * @param dw
	 */
	private void enqueueSegmentComplete(IEngVSegmentedFile file, IEngVirtuosoFileSegment segment, DownloadThread dw) {
		// Updates from a thread aborted with a removal code (16, 17 or 515) are dropped, so a
		// removed asset receives no further state changes. Other aborts still enqueue.
		if (dw != null && dw.abortFlag.get() == true) {
			if (dw.cellQuotaBoundary.intValue() == 17 ||
					dw.cellQuotaBoundary.intValue() == 16 ||
					dw.cellQuotaBoundary.intValue() == 515) {
				CnCLogger.Log.dev("Skipping message add as thread killed");
				return;
			}
		}
		enqueueMessage(new DownloadMessageData(9, file, segment, dw, this));
	}

	/**
	 * queue a segmented asset update message unless the thread was killed
	 * @param file
	 * @param segment
	 * @param dw
	 */
	private void enqueueSegmentedAssetUpdate(IEngVSegmentedFile file, IEngVirtuosoFileSegment segment, DownloadThread dw) {
		if (dw != null && dw.abortFlag.get() == true) {
			if (dw.cellQuotaBoundary.intValue() == 17 ||
					dw.cellQuotaBoundary.intValue() == 16 ||
					dw.cellQuotaBoundary.intValue() == 515) {
				CnCLogger.Log.dev("Skipping message add as thread killed");
				return;
			}
		}
		enqueueMessage(new DownloadMessageData(10, file, segment, dw, this));
	}

	/**
	 * queue an asset update message unless the thread was killed
	 * @param asset
	 * @param dw
	 */
	private void enqueueAssetUpdate(IEngVAsset asset, DownloadThread dw) {
		if (dw != null && dw.abortFlag.get() == true) {
			if (dw.cellQuotaBoundary.intValue() == 17 ||
					dw.cellQuotaBoundary.intValue() == 16 ||
					dw.cellQuotaBoundary.intValue() == 515) {
				CnCLogger.Log.dev("Skipping message add as thread killed");
				return;
			}
		}
		enqueueMessage(new DownloadMessageData(7, asset, -1, dw, this));
	}
}
