package com.briridor.virtuososdk.download;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;
import com.briridor.virtuososdk.Common;
import com.briridor.virtuososdk.client.IIdentifier;
import com.briridor.virtuososdk.client.IPrepareURLObserver;
import com.briridor.virtuososdk.exceptions.UnhandledDownloadException;
import com.briridor.virtuososdk.internal.interfaces.IEngVAsset;
import com.briridor.virtuososdk.internal.interfaces.IInternalAssetManager;
import com.briridor.virtuososdk.internal.interfaces.IInternalBackplaneSettings;
import com.briridor.virtuososdk.internal.interfaces.IInternalSettings;
import com.briridor.virtuososdk.internal.interfaces.IRegistryInstance;
import com.briridor.virtuososdk.internal.interfaces.concurrent.CnCDependancyExecutor;
import com.briridor.virtuososdk.internal.interfaces.concurrent.CnCReentrantLock;
import com.briridor.virtuososdk.internal.interfaces.concurrent.CnCThreadFactory;
import com.briridor.virtuososdk.internal.interfaces.concurrent.CnCThreadPoolExecutor;
import com.briridor.virtuososdk.internal.interfaces.concurrent.IPrioritizedRunnable;
import com.briridor.virtuososdk.internal.interfaces.concurrent.OrderedBlockingDeque;
import com.briridor.virtuososdk.internal.interfaces.downloader.IDownloadProvider;
import com.briridor.virtuososdk.internal.interfaces.downloader.IDownloader;
import com.briridor.virtuososdk.internal.interfaces.downloader.IDownloaderObserver;
import com.briridor.virtuososdk.internal.interfaces.downloader.IThroughput;
import com.briridor.virtuososdk.manager.PermissionManager;
import com.briridor.virtuososdk.monitor.IBatteryMonitor;
import com.briridor.virtuososdk.monitor.IConnectivityMonitor;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.CommonUtil.CnCLogLevel;
import com.briridor.virtuososdk.utility.logger.CnCLogger;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public final class DownloaderImpl implements IDownloader, IDownloaderControl, RejectedExecutionHandler
{
	/** Provides the next item to download and the quota settings */
	private IDownloadProvider downloadProvider;
	/** Interface to the registry and settings */
	private IRegistryInstance registry;
	private IInternalSettings settings;

	/**
	 * Tracks the current engine status from interaction with the asset manager
	 */
	VirtuosoEngineStatus engineStatus = null;

	/** Holds the battery threshold setting */
	private Bundle bundle = new Bundle();

	/** The currently running download thread */
	private final AtomicReference<DownloadThread> activeThread = new AtomicReference<DownloadThread>(null);
	private final AtomicReference<DownloadThread> pendingThread = new AtomicReference<DownloadThread>(null);

	/**
	 * Holds the state of the downloader
	 * @see DownloadState
	 */
	private DownloadState state;
	// if this is true we have paused or needed to stop temporarily.
	private boolean paused = false;
	long lastCheckTime = 0;
	private final List<Message> messageQueue = new ArrayList<Message>();
	private final Object messageLock = new Object();
	private IInternalBackplaneSettings backplaneSettings;
	private IConnectivityMonitor.INetworkInfo networkInfo;
	private IBatteryMonitor batteryMonitor;
	private Condition pauseCondition;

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

	/**
	 * Main information holder for the downloader
	 *
	 */
	protected static final class DownloadState
	{
		Context context;
		String assetId;
		boolean flushing = false;
		IInternalAssetManager assetManager;   // allows us to directly talk to asset manager
		IPrepareURLObserver prepareObserver;
		IDownloaderObserver observer;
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

		final ReentrantLock stateLock = new ReentrantLock();
		final Condition condition = stateLock.newCondition();
		long startTime;

		// download parameters required for throttling
		DownloadSegmentLock throttle;
		ThroughputMeter speedTracker = new ThroughputMeter();
		ThroughputMeter averageThroughput = new ThroughputMeter();
		/**
		 * Unlike the two meters above, this one discards its totals once 15000 ms of active time
		 * has accumulated, so it only reflects recent transfer.
		 */
		ThroughputMeter stallTracker = new ThroughputMeter(15000);
	}

	/**
	 * Pairs a downloader with one of its download threads
	 *
	 */
	private static class DownloadHolder {
		public DownloaderImpl downloader;
		public DownloadThread thread;
	}

	/**
	 * Handles the first queued message and removes it from the queue once it has been handled.
	 */
	private synchronized void handleNextMessage()
	{
		int msgType = 0;

		Message msg = null;

		// pull our new messages into the handler
		synchronized (messageLock)
		{
			if (!messageQueue.isEmpty())
			{
				msg = messageQueue.get(0);
				msgType = msg.what;
			}
		}
		CnCLogger logger = CnCLogger.Log;
		if (logger.shouldLog(CnCLogLevel.DEBUG))
		{
			logger.d("Handling  MESSAGE " + msg);
		}

		boolean removeLast = true;
		// apply any incoming message
		switch (msgType)
		{
			// An empty queue leaves msgType at 0, so this case also covers "no message". msg is
			// null here, which is why no field of msg is read in this case.
			case 0:
			{
				handleNoneState();
				removeLast = false;
				break;
			}
			case 1:
			{
				removeLast = doRemove(false);
				break;
			}
			case 2:
			{
				// For a type 2 message, arg1 is a delay in milliseconds that is slept on this
				// thread before resuming. An interrupt only cuts the delay short; the resume still
				// happens.
				if (msg.arg1 > 0)
				{
					try
					{
						Thread.sleep(msg.arg1);
					}
					catch (InterruptedException e)
					{

					}
				}
				removeLast = doResume(true);
				break;
			}
			case 3:
			{
				removeLast = doSwitch(false);
				break;
			}
			case 4:
			{
				removeLast = doPause();
				break;
			}
			case 5:
			{
				removeLast = doResume(false);
				break;
			}
			case 6:
			{
				removeLast = applyStatusFlags(msg.arg1);
				break;
			}
			case 7:
			{
				removeLast = doRemove(true);
				break;
			}
			case 8:
			{
				removeLast = handleDeletionComplete(msg.arg1);
				break;
			}
			case 9:
			{
				removeLast = sendKill();
				break;
			}
			case 10:
			{
				removeLast = doFlushEnd();
				break;
			}
			case 11:
			{
				removeLast = doItemPause(msg.arg1);
				break;
			}
			// Unknown types are left in place, so such a message stays at the head of the queue.
			default:
				logger.e("UNHANDLED MESSAGE " + msg);
				removeLast = false;
				break;
		}

		if (removeLast)
		{
			synchronized (messageLock)
			{
				messageQueue.remove(0);
			}
		}
	}

	/**
	 * This walks messageQueue without holding messageLock, unlike handleNextMessage.
	 */
	private boolean hasDelayedMessage()
	{
		for (Message msg : messageQueue)
		{
			if (msg.what == 2)
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Handles the request for download. If there is already a download in progress it will be stopped
	 * before a new download is started.
	 *
	 * @return true if a new download thread was started
	 */
	private  boolean requestDownload()
	{
		CnCLogger logger = CnCLogger.Log;
		if (logger.shouldLog(CnCLogLevel.DEBUG))
		{
			logger.d("requestDownload+");
		}
		// A flush in progress defers every new download. The caller sees false, just as when
		// nothing was started.
		if (state.flushing)
		{
			// we need to wait while flush is in progress
			if (logger.shouldLog(CnCLogLevel.DEBUG))
			{
				logger.d("requestDownload- flush in progress: will wait..");
			}
			return false;
		}
		if (!backplaneSettings.getBackplaneFeatureDisabled() && !backplaneSettings.getDownloadEnabled())
		{
			// we only start downloads if allowed state and not disabled
			if (logger.shouldLog(CnCLogLevel.DEBUG))
			{
				logger.d("requestDownload- device is not download enabled.");
			}
			return false;
		}
		// Only one download thread may be active. An existing one, alive or dead, makes this call
		// return false rather than start another.
		DownloadThread th = activeThread.get();
		if (th != null)
		{
			logger.e("requestDownload- Download Request while current download in progress. Forcing restart!!");
			if (th.isAlive())
			{
				if (logger.shouldLog(CnCLogLevel.DEBUG))
				{
					logger.d("requestDownload- thread still appears to be alive");
				}
				removeHandlerPermissionCheck();
				// the thread is still running, so force a kill again
				th.kill(15, this);
				// schedule a recovery check to restart in case the kill does not respond in a timely fashion
				scheduleRecoveryCheck(this, th);
			}
			else
			{
				// our download thread is dead.. just clear references
				// and request the next message to see if we can restart
				if (logger.shouldLog(CnCLogLevel.DEBUG))
				{
					logger.d("requestDownload- thread dead, resetting state");
				}
				removeHandlerPermissionCheck();
				// compareAndSet only clears the reference if it still holds the thread just read,
				// so a thread published in the meantime is kept.
				th = activeThread.get();
				activeThread.compareAndSet(th, null);
				requestNextMessage();
			}
			return false;
		}
		double cellUsage = downloadProvider.getAllowedCellQuota();
		double maxStorage = downloadProvider.getAllowedStorageQuota();
		if (logger.shouldLog(CnCLogLevel.DEBUG))
		{
			Locale locale = Locale.US;
			logger.d("c[ " + state.assetId + "] New Storage Settings received store_usage[ " + String.format(locale, "%1$,.2f", maxStorage) + " ] cell_usage[ " + String.format(locale, "%1$,.2f", cellUsage) + " ]");
		}
		// In engine status 4, blocking codes 1 and 4 can still pass when the matching quota is
		// positive, because a fresh quota may lift the block. Code 0 always passes; any other code
		// keeps the download blocked.
		if (engineStatus.status() == 4)
		{
			boolean pass = false;
			int check = checkPermissions();
			switch (check)
			{
			case 0: {
				pass = true;
				break;
			}
			case 1: {
				pass = cellUsage > 0;
				break;
			}
			case 4: {
				pass = maxStorage > 0;
				break;
			}
			default:
				break;
			}
			if (!pass)
			{
				if (logger.shouldLog(CnCLogLevel.DEBUG))
				{
					logger.d("requestDownload- still blocked " + check);
				}
				return false;
			}
		}

		// In status 6, authentication status 4 keeps the download blocked without a license check.
		// Otherwise a license error other than 0 also keeps it blocked.
		if (engineStatus.status() == 6)
		{
			if (backplaneSettings.getAuthenticationStatus() == 4)
			{
				if (logger.shouldLog(CnCLogLevel.DEBUG))
				{
					logger.d("requestDownload- still blocked shutdown");
				}
				return false;
			}
			else
			{
				// we retain current status here because
				// want to use as a condition for resuming download
				Common.LicenseError e = new CommonUtil.LicenseVerifier().verify().getLicenseState();
				if (e.getError() != 0)
				{
					if (logger.shouldLog(CnCLogLevel.DEBUG))
					{
						logger.d("requestDownload- still blocked " + e);
					}
					return false;
				}
			}
		}

		/**
		 * Find the next download
		 */
		Bundle bundle = downloadProvider.getItemBundle();
		if (bundle != null)
		{
			// save the necessary parameters
			if (state.throttle == null)
			{
				state.throttle = new DownloadSegmentLock(getThrottleDownload(state.context, state.assetId));
			}
			//set update intervals
			if(bundle.containsKey("virtuososdk.progressupdate.onMillisecond")) {
				state.throttle.setMinimumUpdateInterval(bundle.getLong("virtuososdk.progressupdate.onMillisecond"));
			}
			if(bundle.containsKey("virtuososdk.progressupdate.onPercent")) {
				state.throttle.setMinimumUpdateIntervalPercent(bundle.getInt("virtuososdk.progressupdate.onPercent"));
			}

			Parcelable parcelable = bundle.getParcelable("download_file_data");
			if (parcelable != null)
			{
				// These per-download counters are reset before the thread is created, because the
				// thread is handed this same state object.
				state.allowedStorage = maxStorage;
				state.startTime = System.nanoTime();
				state.allowedCell = cellUsage;
				state.currentStorage = 0;
				state.cellUsage = 0;
				state.minSpeed = 0;
				state.elapsedSeconds = 0;
				state.retryCount = downloadProvider.getMaxSegmentErrors();
				state.cancelled.set(false);

				IEngVAsset file = (IEngVAsset) parcelable;
				if (logger.shouldLog(CnCLogLevel.DEBUG))
				{
					logger.d("c[ " + state.assetId + "] Creating download thread for " + file.getUuid());
				}
				// The compareAndSet assumes activeThread is still null after the check above. If
				// another thread was published in between, the exception is thrown and no second
				// thread starts.
				if(activeThread.compareAndSet(null, new DownloadThread(file, this, state))) {
					setStatus(0);
					// reset the expiry time
					lastCheckTime = Long.MAX_VALUE;
					// This replaces the Long.MAX_VALUE set just above with the effective expiry of
					// the asset. checkPermissions compares it in seconds against the clock.
					lastCheckTime = PermissionManager.effectiveExpiry(file.getEad(), file.getEap(), file.getEndWindow(), file.getCompletionTime(), file.getFirstPlayTime());
					Thread t = activeThread.get();
					t.setPriority(state.throttle.getThreadPriority());
					activeThread.get().start();
					if (logger.shouldLog(CnCLogLevel.DEBUG))
					{
						logger.d("requestDownload-");
					}
					return true;
				} else {
					// we have a problem, thread is still running
					throw new UnhandledDownloadException("Download thread is still active");
				}
			}
			else
			{
				// no file: the bundle tells why the queue has nothing to download
				if (bundle.containsKey("JUST_MAX_ERRED_ITEMS_WITH_MDA"))
				{
					if (logger.shouldLog(CnCLogLevel.DEBUG))
					{
						logger.d("c[" + state.assetId + "] no file provided as queue only has erred and mda items.");
					}
					setStatus(4);
				}
				else if (bundle.containsKey("JUST_MAX_ERRED_ITEMS_WITH_MAD"))
				{
					if (logger.shouldLog(CnCLogLevel.DEBUG))
					{
						logger.d("c[" + state.assetId + "] no file provided as queue only has erred and mad items.");
					}
					setStatus(4);
				}
				else if (bundle.containsKey("JUST_MAX_ERRED_ITEMS_WITH_MAC"))
				{
					if (logger.shouldLog(CnCLogLevel.DEBUG))
					{
						logger.d("c[" + state.assetId + "] no file provided as queue only has erred and mac items.");
					}
					setStatus(4);
				}
				else if (bundle.containsKey("JUST_BLOCKED_FP_ITEMS"))
				{
					if (logger.shouldLog(CnCLogLevel.DEBUG))
					{
						logger.d("c[" + state.assetId + "] no file provided as queue only has blocked FP items.");
					}
					int block = checkPermissions();
					if (block != 0)
					{
						if (logger.shouldLog(CnCLogLevel.DEBUG))
						{
							logger.d("c[" + state.assetId + "] FP items blocked due to environmental conditions. Marking download blocked.");
						}
						setStatus(4);
					}
				}
				else if (bundle.containsKey("JUST_MAX_ERRED_ITEMS"))
				{
					if (logger.shouldLog(CnCLogLevel.DEBUG))
					{
						logger.d("c[" + state.assetId + "] no file provided as queue only has erred items.");
					}
					setStatus(5);
				}
				else
				{
					if (logger.shouldLog(CnCLogLevel.DEBUG))
					{
						logger.d("c[" + state.assetId + "] no file provided.");
					}
				}

			}
		}
		/*
		if we got to this point then no download was started, so
		just return false
		 */
		if (logger.shouldLog(CnCLogLevel.DEBUG))
		{
			logger.d("requestDownload-");
		}
		return false;
	}

	/**
	 * Sets the download status to idle
	 */
	private void setStatusIdle()
	{
		setStatus(1);
	}

	ExecutorService downloadExecutor;
	OrderedBlockingDeque<IPrioritizedRunnable> prioritizedQueue;
	CnCReentrantLock dependencyLock;
	List<DownloadDependency> dependencies = new ArrayList<DownloadDependency>();
	List<DownloadDependency> blockedTasks = new ArrayList<DownloadDependency>();
	CnCThreadPoolExecutor threadPool;
	CnCReentrantLock.AwaitableCondition dependencyCondition;
	ExecutorService messageExecutor;
	DownloadScheduler threadPoolHook;

	/**
	 * Method to create the executor services
	 */
	private void initExecutors()
	{
		// The executors are created only once. Later calls keep the existing pools even if the
		// thread-count setting has changed.
		if (downloadExecutor == null)
		{
			/*
			number of threads used is controlled by existing setting.
			 */
			DownloadSpec config = DownloadSpec.Instance();
			int corePoolSize = config.getMaxDownloadThreads(settings);
			CnCLogger logger = CnCLogger.Log;
			if (logger.shouldLog(CnCLogLevel.DEBUG))
			{
				logger.d("Starting up downloader with params: %s, and max download threads: %d", config.toString(), corePoolSize);
			}
			downloadExecutor = new CnCThreadPoolExecutor(corePoolSize, corePoolSize, new CnCThreadFactory("downld"));

			// The update pool shares prioritizedQueue with DownloadScheduler, and rejections from
			// it come back to this class as the RejectedExecutionHandler.
			threadPool = new CnCDependancyExecutor(config.getMinimumUpdateThreads(), config.getMinimumUpdateThreads(), new CnCThreadFactory("upd", 6), prioritizedQueue);
			threadPoolHook = new DownloadScheduler(dependencyLock, dependencies, blockedTasks, dependencyCondition, (CnCDependancyExecutor)threadPool, prioritizedQueue);
			threadPool.setHook(threadPoolHook);
			messageExecutor = Executors.newSingleThreadExecutor(new CnCThreadFactory("rej", 5));
			threadPool.setRejectedExecutionHandler(this);
		}
	}

	int getFeatureFlags()
	{
		// An empty or missing value means no flags. A non-numeric value makes parseInt throw
		// NumberFormatException.
		String flags = registry.get("sdkfeatureflags");
		if (TextUtils.isEmpty(flags))
		{
			return 0;
		}
		else
		{
			return Integer.parseInt(flags);
		}
	}

	/**
	 * Check current permissions for downloading in the current state
	 * @return value to define the blocking state, 0 if not blocked
	 */
	int checkPermissions()
	{
		CnCLogger logger = CnCLogger.Log;
		if (logger.shouldLog(CnCLogLevel.VERBOSE))
		{
			logger.v("CHECKING PERMISSIONS");
		}
		if (engineStatus.status() == 6)
		{
			return 6;
		}

		if (backplaneSettings.hasValidDownloadSession()
				||backplaneSettings.getBackplaneFeatureDisabled())
		{
			// fall through to allow rest of checks
		}
		else
		{
			Common.LicenseError e = new CommonUtil.LicenseVerifier().verify().getLicenseState();
			if (logger.shouldLog(CnCLogLevel.DEBUG))
			{
				logger.d("Blocked authentication. Licence check " + e);
			}
			return 6;
		}

		// check if paused
		if (engineStatus.status() == 2 || paused)
		{
			return 5;
		}

		// A lastCheckTime of 0 skips the expiry check. Reaching the expiry only notifies the
		// observer; the checks below still run.
		long shutdown = lastCheckTime;
		if (shutdown != 0)
		{
			long next = CommonUtil.getDIAssetHelper().getClock().reloadIfNeeded().timeInSeconds();
			if (shutdown <= next)
			{
				state.observer.setExpired();
			}
		}
		// refresh our network state if it differs from the current connectivity
		IConnectivityMonitor.INetworkInfo net = CommonUtil.getDIAssetHelper().getConnectivityMonitor().getUpdatedNetworkInfo(state.context);
		// The connectivity change is triggered only when the type or connected state differs from
		// the cached networkInfo, so networkInfo used below may be refreshed by this call.
		if(net != null && (networkInfo == null || networkInfo.getType() != net.getType() || networkInfo.isConnected() != net.isConnected()))
		{
			if (logger.shouldLog(CnCLogLevel.DEBUG))
			{
				logger.d("Resetting network info from permissions check");
			}
			onConnectivityChange(net, !net.isAvailable());
		}
		else if(net == null && networkInfo != null)
		{
			if (logger.shouldLog(CnCLogLevel.DEBUG))
			{
				logger.d("Resetting network info to NULL from permissions check");
			}
			onConnectivityChange(null, true);
		}
		// check whether we are on a cellular connection
		boolean onCell = networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_MOBILE;
		if (onCell && logger.shouldLog(CnCLogLevel.DEBUG))
		{
			logger.d("CHECKING PERMISSIONS WITH A CELL CONNECTION.");
		}

		// if on cellular then we must reserve space before continuing
		if (onCell && !reserveStorage(1))
		{
			releaseDownloadedStorage(1);
			if(logger.shouldLog(CnCLogLevel.INFO))
			{
				logger.i("c[ " + state.assetId + "] Blocking download because of cellular considerations");
				logger.i(
						"c[ " + state.assetId + String
								.format(Locale.US, "] Allowed Cell: %1$,.2f Current Usage: %2$,.2f",
										state.allowedCell, state.cellUsage));
			}

			return 1;
		}

		if (networkInfo != null && networkInfo.isAvailable())
		{
			// The storage reservation made by storageOkay is cleared on both outcomes; this is
			// only a check, not a hold on space.
			if (!storageOkay(1))
			{
				clearReservedStorage(1);
				if(logger.shouldLog(CnCLogLevel.INFO))
				{
					logger.i("c[ " + state.assetId + "] Blocking download because storage not available");
				}
				return 4;
			}
			else
			{
				clearReservedStorage(1);
			}

			if (!downloadsOkay())
			{
				if(logger.shouldLog(CnCLogLevel.INFO))
				{
					logger.i("c[ " + state.assetId + "] Blocking download because download limit reached");
				}
				return 8;
			}

			//Now check battery picking up setting out of bundle.
			int batteryLevel = bundle.getInt("battery_threshold", -1);
			if (batteryLevel < 0)
			{
				if(logger.shouldLog(CnCLogLevel.INFO))
				{
					logger.i("c[ " + state.assetId + "] Blocking download for battery because we could not get the setting from the bundle!!");
				}
				return 2;
			}
			else if (batteryLevel > 0)  // 0 means no battery threshold
			{
				int batteryPercent = batteryMonitor.getLevel();

				// An unknown battery level of -1 is treated as 100%, so it never blocks on its
				// own.
				if(batteryPercent < 0)
				{
					if(logger.shouldLog(CnCLogLevel.INFO))
					{
						logger.i("c[ " + state.assetId + "] battery level not known, Setting as if full");
					}
					batteryPercent = 100;
				}

				batteryLevel = Math.min(100, batteryLevel);

				boolean charging = batteryMonitor.isCharging();

				// when charging with at least this level the threshold is ignored
				int SHARPLY_INCREASE_BATTERY = 10;

				// While charging at 10% or more, the threshold is ignored. For example, at 8% and
				// charging with a threshold of 20, the download is still blocked.
				if(!charging || batteryPercent<SHARPLY_INCREASE_BATTERY)
				{
					if(logger.shouldLog(CnCLogLevel.INFO))
					{
						logger.i("c[ " + state.assetId + "] battery level ("+batteryPercent+") setting ("+batteryLevel+") charging = " + charging );
					}

					if(batteryLevel > batteryPercent)
					{
						if(logger.shouldLog(CnCLogLevel.INFO))
						{
							logger.i("c[ " + state.assetId + "] Blocking download because battery level ("+batteryPercent+") < setting (" + batteryLevel + ")");
						}
						return 2;
					}
				}
			}

			// if we get to here, we are okay
			return 0;
		}
		else
		{
			if(logger.shouldLog(CnCLogLevel.INFO))
			{
				logger.i("c[ " + state.assetId + "] Blocking download because of no network");
			}
			return 7;
		}
	}

	@Override
	public void setStatus(int status, Bundle data)
	{
		updateStatus(status, data, false);
	}

	// util class to keep track of throughput rate
	static class ThroughputMeter implements IThroughput
	{
		/**
		 * Bytes and active milliseconds are only reset on a threshold or an explicit reset, so
		 * mbs() is an average over the whole window since then.
		 */
		private double totalBytes = 0;
		private long activeTime = 0;
		private long resetThreshold;
		private long lastTime = 0;

		ThroughputMeter()
		{
			this.resetThreshold = Long.MAX_VALUE;
		}

		ThroughputMeter(long resetThreshold)
		{
			this.resetThreshold = resetThreshold;
		}

		public synchronized void recordBytes(long bytes)
		{
			long curTime = (new Date()).getTime();
			// Once the threshold is reached, the call that notices it drops this call's bytes as
			// well as the totals, and the window starts again from lastTime.
			if (activeTime >= resetThreshold)
			{
				activeTime = 0;
				totalBytes = 0;
			}
			else
			{
				// lastTime starts at 0, so without restartTimer() the first call adds the whole
				// epoch time in milliseconds to activeTime. On a meter with a finite threshold,
				// that also makes the next call reset at once.
				activeTime += curTime - lastTime;
				totalBytes += bytes;
			}
			lastTime = curTime;
		}

		public void restartTimer()
		{
			lastTime = (new Date()).getTime();
		}

		public double mbs()
		{
			// activeTime is in milliseconds, convert to whole seconds
			double timeS = activeTime / 1000;
			if (timeS > 0)
			{
				// 128 * 1024 bytes make one megabit
				double factor = 1024.0 * 128.0;
				// For example, 2,621,440 bytes over 10 s gives 2,621,440 / 131,072 = 20 megabits,
				// divided by 10 = 2.0.
				return (totalBytes / factor) / timeS;
			}
			else
			{
				return 0;
			}
		}

		public void reset()
		{
			activeTime = 0;
			totalBytes = 0;
		}

	}

	static class DependantTaskRunner implements Runnable
	{
		private final Runnable task;
		private final ThreadPoolExecutor executor;
		private final CnCReentrantLock lock;

		DependantTaskRunner(Runnable task, ThreadPoolExecutor executor, CnCReentrantLock lock)
		{
			this.task = task;
			this.executor = executor;
			this.lock = lock;
		}

		@Override
		public void run()
		{
			// only dependant tasks are resubmitted, suppressed, while holding the lock
			if (task instanceof CnCDependancyExecutor.DependantTask)
			{
				try
				{
					lock.lock();
					DownloadProgressRunnable subTask = (DownloadProgressRunnable) ((CnCDependancyExecutor.DependantTask) task).Runnable();
					subTask.setSuppressed(true);
					executor.submit(subTask);
				}
				finally
				{
					lock.unlock();
				}

			}
		}

	}

	static class DependencyPredicate implements CnCReentrantLock.Predicate<DownloadDependency>
	{
		private List<DownloadDependency> dependencies;

		public DependencyPredicate(List<DownloadDependency> dependencies)
		{
			this.dependencies = dependencies;
		}

		@Override
		public boolean complete(DownloadDependency dependency)
		{
			// complete only once none of the listed dependencies still blocks this one
			if (dependency.hasDependencies())
			{
				for (DownloadDependency other : dependencies)
				{
					if (dependency.dependsOn(other))
					{
						CnCLogger.Log.dev("Dependancy : " + other + " not yet complete for " + dependency);
						return false;
					}
				}
				CnCLogger.Log.dev("Dependancies for " + dependency + "completed ");
			}
			return true;
		}
	}

	/**
	 * Called when handling the switch message, which is used to switch downloads
	 *
	 * @param force force the switch
	 * @return always true
	 */
	private boolean doSwitch(boolean force){

		CnCLogger logger = CnCLogger.Log;
		if (logger.shouldLog(CnCLogLevel.DEBUG))
		{
			logger.d("doSwitch+ " + force);
		}
		// While downloading, a kill is sent only when the active asset is no longer next in the
		// queue, or when force is set. A null active thread or any query failure is caught and
		// only logged.
		if (engineStatus.status() == 0)
		{
			try
			{
				String uuid = activeThread.get().asset.getUuid();
				/**
				 * query download queue to see if we are still the next download. If not we should
				 * switch.
				 */
				IIdentifier id = state.assetManager.getDownloadQueue().getNextDownload();
				boolean downloadOkay = (id != null && id.getUuid().equalsIgnoreCase(uuid));

				if (!downloadOkay || force)
				{
					// we need to switch
					if(logger.shouldLog(CnCLogLevel.INFO)) {
						logger.i("Sending kill");
					}
					removeHandlerPermissionCheck();
					DownloadThread th = activeThread.get();
					if (th != null)
					{
						th.kill(15, this);
					}
				}
			}
			catch (Exception e)
			{
				CnCLogger.Log.dev("Exception on switch", e);
			}
		}
		else if (engineStatus.status() == 4)
		{
			if (logger.shouldLog(CnCLogLevel.DEBUG))
			{
				logger.d("Currently blocked requesting resume");
			}
			InternalResume();
		}
		else if (engineStatus.status() == 5)
		{
			if (logger.shouldLog(CnCLogLevel.DEBUG))
			{
				logger.d("Currently errored requesting resume");
			}
			InternalResume();

		}
		else if (engineStatus.status() == 6)
		{
			notifyDownloadBlocked();
			if (logger.shouldLog(CnCLogLevel.DEBUG))
			{
				logger.d("Currently no license requesting resume");
			}
			InternalResume();
		}
		else if (engineStatus.status() == 2)
		{

			if (logger.shouldLog(CnCLogLevel.DEBUG))
			{
				logger.d("Currently paused updating notification");
			}
			Bundle bundle = downloadProvider.getItemBundle();
			if (bundle != null)
			{
				Bundle data = new Bundle();
				data.putInt("failure_reason", 2);
				Parcelable parcelable = bundle.getParcelable("download_file_data");
				if (parcelable != null)
				{
					data.putParcelable("virtuoso_file", (IEngVAsset) parcelable);
				}

				updateStatus(2, data, true);
			}
			requestNextMessage();

		}
		else
		{
			if(logger.shouldLog(CnCLogLevel.INFO)) {
				logger.i("requesting next");
			}
			requestNextMessage();
		}
		if (logger.shouldLog(CnCLogLevel.DEBUG))
		{
			logger.d("doSwitch-");
		}
		// The handler always returns true, so a switch message is always removed from the queue,
		// whatever branch was taken.
		return true;
	}
}
