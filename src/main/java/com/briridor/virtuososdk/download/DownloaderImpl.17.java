package com.briridor.virtuososdk.download;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import com.briridor.virtuososdk.client.IPrepareURLObserver;
import com.briridor.virtuososdk.internal.interfaces.IInternalAssetManager;
import com.briridor.virtuososdk.internal.interfaces.concurrent.CnCDependancyExecutor;
import com.briridor.virtuososdk.internal.interfaces.concurrent.CnCReentrantLock;
import com.briridor.virtuososdk.internal.interfaces.concurrent.CnCThreadPoolExecutor;
import com.briridor.virtuososdk.internal.interfaces.downloader.IDownloader;
import com.briridor.virtuososdk.internal.interfaces.downloader.IDownloaderObserver;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public final class DownloaderImpl implements IDownloader, IDownloaderControl, RejectedExecutionHandler {
	/****************************************************************************************
	 * CONSTANTS
	 ****************************************************************************************/

    /** Permission codes specifying whether or not downloads are blocked */
    public final static class DownloadPermission{
        private DownloadPermission(){}
        /**
         * A value of 0 is the only code that permits downloading, and every nonzero code is
         * treated as a block by the permission check.
         */
        public static final int DOWNLOAD_ALLOWED = 0;
        public static final int DOWNLOAD_BLOCKED_CELL = 1;
        public static final int DOWNLOAD_BLOCKED_BATTERY = 2;
        public static final int DOWNLOAD_BLOCKED_HEADROOM = 3;
        public static final int DOWNLOAD_BLOCKED_STORAGE = 4;
        public static final int DOWNLOAD_BLOCKED_PAUSED = 5;
        public static final int DOWNLOAD_BLOCKED_AUTHENTICATION = 6;
        public static final int DOWNLOAD_BLOCKED_WIFI = 7;
        public static final int DOWNLOAD_BLOCKED_MAX_ASSETS_REACHED = 8;
        public static final int DOWNLOAD_BLOCKED_ASSET_EXPIRED = 9;

        /**
         * Translates a permission code into a user-readable string with the same
         * name as the DOWNLOAD_* constants.
         *
         * @param permission a permission code
         * @return the name of that permission as a string
         */
        static String describe(int permission) {
            switch(permission) {
                case DOWNLOAD_ALLOWED:
                    return "DOWNLOAD_ALLOWED";
                case DOWNLOAD_BLOCKED_CELL:
                    return "DOWNLOAD_BLOCKED_CELL";
                case DOWNLOAD_BLOCKED_BATTERY:
                    return "DOWNLOAD_BLOCKED_BATTERY";
                case DOWNLOAD_BLOCKED_HEADROOM:
                    return "DOWNLOAD_BLOCKED_HEADROOM";
                case DOWNLOAD_BLOCKED_STORAGE:
                    return "DOWNLOAD_BLOCKED_STORAGE";
                case DOWNLOAD_BLOCKED_PAUSED:
                    return "DOWNLOAD_BLOCKED_PAUSED";
                case DOWNLOAD_BLOCKED_AUTHENTICATION:
                    return "DOWNLOAD_BLOCKED_AUTHENTICATION";
                case DOWNLOAD_BLOCKED_WIFI:
                    return "DOWNLOAD_BLOCKED_WIFI";
                case DOWNLOAD_BLOCKED_MAX_ASSETS_REACHED:
                    return "DOWNLOAD_BLOCKED_MAX_ASSETS_REACHED";
                case DOWNLOAD_BLOCKED_ASSET_EXPIRED:
                    return "DOWNLOAD_BLOCKED_ASSET_EXPIRED";
                default:
                    // Any code outside 0 to 9 maps to this name instead of throwing, so new
                    // permission codes need a case here.
                    return "INVALID_BLOCK";
            }
        }
    }
	
	/** Default download buffer size in bytes */
	private static final int DEFAULT_DOWNLOAD_BUFFER_SIZE = 102400;


	/****************************************************************************************
	 * PRIVATE DATA
	 ****************************************************************************************/

    ExecutorService downloadExecutor;
    CnCThreadPoolExecutor threadPool;
    ExecutorService messageExecutor;

    VirtuosoEngineStatus engineStatus = null;

	/** Our thread which carries out the download */
    private final AtomicReference<DownloadThread> currentWorker = new AtomicReference<DownloadThread>(null);
	
	/** whether the downloader has been paused */
	private boolean paused = false;

	long lastCheckTime = 0;

    /** Object used to stop a running download loop */
    public static class DownloadStop {
        /**
         * The flag is volatile and is also read and written under the monitor. The reason and done
         * count are plain fields written from the handler thread.
         */
        private volatile boolean stopped = false;
        int reason = 0;
        int doneCount = 0;
        /**
         * This clears all three fields together under the monitor, so a reused flag starts in the
         * not-stopped state with no reason.
         */
        synchronized void reset() {
            stopped = false;
            reason = 0;
            doneCount = 0;
        }
        /** True if the downloads should stop */
        public synchronized boolean isSet() {
            return stopped;
        }
        /** Set the value whether the downloads should stop */
        public synchronized void stop(boolean b) {
            stopped = b;
        }
    }

    /** Tells us if and when we should stop downloading*/
    DownloadStop stopFlag = new DownloadStop();

    /** Class to hold the amount of bytes downloaded
     * regardless of what asset was updated */
    private static class ByteCounter {
        boolean active = false;
        long totalBytes = 0;
        int count = 0;
        /**
         * This is synchronized so that byte totals from concurrent workers add up without lost
         * updates.
         */
        public synchronized void addBytes(long s) {
            totalBytes += s;
        }
    }
    ByteCounter progress = new ByteCounter();

    private Condition pauseCondition;

    /**
     * Resubmits a rejected dependant download task to the given executor while holding the lock.
     */
    static class RequeueRunnable implements Runnable {
        private final Runnable task;
        private final ThreadPoolExecutor executor;
        private final CnCReentrantLock lock;

        RequeueRunnable(Runnable task, ThreadPoolExecutor executor, CnCReentrantLock lock) {
            this.task = task;
            this.executor = executor;
            this.lock = lock;
        }

        @Override
        public void run() {
            // Only dependant tasks are requeued, and any other rejected task is dropped. The
            // wrapped runnable must be a DownloadProgressRunnable, or the cast throws.
            if (task instanceof CnCDependancyExecutor.DependantTask) {
                try {
                    // The lock is held across the unwrap and submit, so the resubmission is
                    // serialised against other holders of the same lock.
                    lock.lock();
                    DownloadProgressRunnable runnable = (DownloadProgressRunnable) ((CnCDependancyExecutor.DependantTask) task)
                            .Runnable();
                    // The task is flagged as resubmitted before submitting, so the runnable can
                    // tell a retried run from its first one.
                    runnable.setResubmitted(true);
                    executor.submit(runnable);
                } finally {
                    lock.unlock();
                }
            }
        }
    }

    /**
     * Completes only when none of the listed dependencies is still outstanding for the given one.
     */
    static class DependencyPredicate implements CnCReentrantLock.Predicate<DownloadDependency> {
        private List<DownloadDependency> dependencies;

        public DependencyPredicate(List<DownloadDependency> dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public boolean complete(DownloadDependency dependency) {
            // A dependency with no dependencies of its own is always complete. An empty list also
            // completes, because the loop never runs.
            if (dependency.hasDependencies()) {
                for (DownloadDependency other : dependencies) {
                    // The check stops at the first outstanding dependency, so later entries are
                    // not examined once one is still pending.
                    if (dependency.isWaitingFor(other)) {
                        CnCLogger.Log.dev("Dependancy : " + other + " not yet complete for " + dependency);
                        return false;
                    }
                }
                CnCLogger.Log.dev("Dependancies for " + dependency + "completed ");
            }
            return true;
        }
    }
    
	/** State held for a single download. */
	protected final static class DownloadState {
		Context context;
		String assetId;
		IInternalAssetManager assetManager;
		IPrepareURLObserver prepareObserver;
		IDownloaderObserver observer;
		DownloadSegmentLock throttle;

        long startTime;

		boolean flushing=false;
		int retryCount=0;
		double allowedStorage=0;
		double allowedCell=0;
		double currentStorage=0;
		double minSpeed=0;
		double cellUsage = 0;
		double elapsedSeconds=0;
		int errorCount=0;
		long lastUpdate = 0;
		AtomicBoolean cancelled = new AtomicBoolean(false);
        final ReentrantLock stateLock = new ReentrantLock();
        final Condition condition = stateLock.newCondition();
		ThroughputMeter speedTracker = new ThroughputMeter();
		ThroughputMeter averageThroughput = new ThroughputMeter();
		/** Tracker used to compute the stall timer*/
		ThroughputMeter stallTracker = new ThroughputMeter(15000L);
	}

	/**
	 * Payload for the worker recovery message.
	 */
	private static class DownloadHolder {
		public DownloaderImpl downloader;
		public DownloadThread thread;
	}

    /**
	 * Handles downloader state, permission check and worker recovery messages.
	 */
	static class DownloadHandler extends Handler {
		private boolean quitting = false;
        public DownloadHandler(Looper l) {
            super(l);
        }

		public boolean isQuitting(){
			return quitting;
		}

		public void quit(){
			quitting = true;
		}

        @Override
        public void handleMessage(Message message) {
			// Once quit is called, every later message of any kind is dropped, and nothing here
			// clears the flag.
			if(quitting) return;
            switch(message.what) {
                // Message 1 drains queued state messages. Exceptions are logged and swallowed so
                // the handler thread keeps running.
                case 1: {
                    // process queued state messages
                    DownloaderImpl dx = (DownloaderImpl) message.obj;
					if (dx == null) {
						CnCLogger.Log.e("Found NULL DownloaderImpl handling message in iMessageHandler");
						break;
					}
                    try {
                        dx.handleNextMessage();
                    } catch (Exception e) {
                        CnCLogger.Log.e("Exception in state messages at top level", e);
                    }
                    break;
                }
                case 2: {
                    // check whether downloads are still permitted
                    DownloaderImpl dx = (DownloaderImpl) message.obj;
					if (dx == null) {
						CnCLogger.Log.e("Found NULL DownlaoderImpl handling message in iHandler");
						break;
					}
                    try {
						// If the downloader is inactive or already stopping, no check runs and no
						// further check is scheduled. This ends the periodic chain.
						if (!dx.progress.active || dx.stopFlag.isSet())
							break;
						int downloadFlag = dx.checkPermissions();
						CnCLogger logger = CnCLogger.Log;
						if (logger.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
							logger.d("Permission is: ["+downloadFlag+"] - "+ DownloadPermission.describe(downloadFlag));
                        boolean denied;
                        if (downloadFlag != DownloadPermission.DOWNLOAD_ALLOWED) {
							if (logger.shouldLog(CommonUtil.CnCLogLevel.INFO))
								logger.i("Downloads not permitted: " + downloadFlag);
                            // The reason and done count are written before the stop flag is
                            // raised, so a loop that sees the flag set finds them already filled.
                            dx.stopFlag.reason = downloadFlag;
                            dx.stopFlag.doneCount = 1;
                            dx.stopFlag.stop(true);
                            denied = true;
                        } else {
                            denied = false;
						}
						// Checks are rescheduled only while downloads stay active and permitted. A
						// denial ends the chain until someone requests checks again.
						if (dx.progress.active && !denied) {
                            dx.requestPermissionChecks();
						}
                    } catch (Exception e) {
                        CnCLogger.Log.e("Exception in check permissions at top level", e);
                    }
                    break;
                }
				// Message 3 carries a DownloadHolder instead of the downloader itself, so the
				// worker thread to recover travels with it.
				case 3: {
					// recover the downloader for the given worker thread
					DownloadHolder holder = (DownloadHolder) message.obj;
					if (holder == null) {
						CnCLogger.Log.e("Found NULL payload handling message in iHandler");
						break;
					}
					DownloaderImpl dx = holder.downloader;
					if (dx == null) {
						CnCLogger.Log.e("Found NULL DownloaderImpl handling message in iHandler");
						break;
					}
					try {
						// Any failure during recovery is logged without the exception itself, and
						// the message is then discarded.
						dx.checkRecoverDownloader(holder.thread);
					} catch (Exception e) {
						CnCLogger.Log.e("Exception while trying to recover downloader from unknown state");
					}
					break;
				}
                default:
                    CnCLogger.Log.e("c[] Wrong message " + message.what);
            }
        }
    }
	
	private static class DownloadSegmentLock {
		private int throttleFactor = 1;
		private int threadPriority = 10;
		private int threadSleep = 1;
		/** Buffer size to be used for a download thread stream */
		private int downloadBufferSize = DEFAULT_DOWNLOAD_BUFFER_SIZE;
		/** the amount of time we wait before updating file info */
		private long minimumUpdateInterval = 3000;
		/** the percentage threshold to update by */
		private int minimumUpdateIntervalPercent = 1;
		private int maxThreadsCap = 10;
		private int maxWorkerThreads = 5;
		private int minWorkerThreads = 2;

		/**
		 * All derived worker settings come from the throttle factor, so the field defaults above
		 * are overwritten at construction.
		 */
		DownloadSegmentLock(int throttleFactor) {
			setThrottleFactor(throttleFactor);
			}
		@Override
		public String toString() {
            return "mThrottleDownloadFactor: " + throttleFactor +
                    " mThreadPriority: " + threadPriority +
                    " mThreadSleep: " + threadSleep +
                    " mDownloadBufferSize: " + downloadBufferSize +
                    " mMinimumUpdateInterval: " + minimumUpdateInterval +
                    " mMinimumUpdateIntervalPercent: " + minimumUpdateIntervalPercent +
					" mMaxWorkerThreads: " + maxWorkerThreads +
					" mMinWorkerThreads: " + minWorkerThreads;
		}

		/**
		 * Change the minimum intervals at which progress updates are made.
		 * @param ms the minimum amount of time that must elapse between updates
		 * @param percent the minimum percent that must be downloaded between updates
		 */
		void setUpdateThresholds(long ms, int percent) {
			// Both thresholds are replaced together, and the single-value setters below pass the
			// current other value through.
			minimumUpdateInterval = ms;
			minimumUpdateIntervalPercent = percent;
		}

		/**
		 * Sets the throttle factor, clamped to 1..100, and derives the worker settings from it.
		 * @param tval the throttle factor
		 */
		synchronized void setThrottleFactor(int tval) {
			// Out-of-range values are clamped instead of rejected, so 0 or a negative value
			// behaves like 1, and anything above 100 behaves like 100. Every setting below depends
			// on the clamped value.
			if (tval <= 0)
				tval = 1;
			
			if (tval > 100) 
				tval = 100;
			
			// The clamped factor is stored before the derived values are computed, because the
			// formulas below read the field rather than the parameter.
			throttleFactor = tval;

			// try limiting the number of threads according to the throttle value
			int s = Math.max(1, tval/10);
            // Worker caps rise with the throttle factor, because the negated product truncates
            // toward zero and is then subtracted. Factor 1 gives 5 - 0 = 5 workers, factor 20
            // gives 5 - (-1) = 6, and factor 100 gives 5 - (-5) = 10.
            maxWorkerThreads = Math.max(1, 5 - (int)(-throttleFactor * 0.05F));

            // The same scheme applies to the minimum. Factor 1 gives 2, factor 50 gives 2 - (-1) =
            // 3, and factor 100 gives 2 - (-2) = 4.
            minWorkerThreads = Math.max(1, 2 - (int)(-throttleFactor * 0.02F));

			// The priority is fixed at 1 regardless of the factor, which replaces the field
			// default of 10.
			threadPriority = 1;
			
			// The buffer shrinks as the factor grows, and the added 1024 keeps it above 1 KB.
			// Factor 1 gives 102400 + 1024, which is clamped to 102400. Factor 10 gives 10240 +
			// 1024 = 11264, and factor 100 gives 1024 + 1024 = 2048.
			int dbsize = DEFAULT_DOWNLOAD_BUFFER_SIZE/throttleFactor + 1024;
			downloadBufferSize = Math.min(dbsize, DEFAULT_DOWNLOAD_BUFFER_SIZE);
			dbsize = DEFAULT_DOWNLOAD_BUFFER_SIZE/throttleFactor + 1024;
			Math.min(dbsize, 65536);
			// The sleep grows roughly with the square of the factor, since s is at least 1. Factor
			// 5 gives s = 1 and a sleep of 5. Factor 50 gives 5 * 50 = 250, and factor 100 gives
			// 10 * 100 = 1000.
			threadSleep = s*throttleFactor;
			CnCLogger logger = CnCLogger.Log;
			if (logger.shouldLog(CommonUtil.CnCLogLevel.VERBOSE))
                logger.v(DownloadSegmentLock.class.getName(),"Setting Throttle Factor: " + this.toString());
		}

		/** Thread priority for download workers
		 *
		 * @return the thread priority
		 */
		int getThreadPriority(){
			return threadPriority;
		}

		/**
		 * @param ms the minimum amount of time that must elapse between updates
		 */
		void setMinimumUpdateInterval(long ms) {
			// This keeps the current percent threshold and changes only the time threshold.
			setUpdateThresholds(ms, minimumUpdateIntervalPercent);
		}
		/**
		 * @param percent the minimum percent that must be downloaded between updates
		 */
		void setMinimumUpdateIntervalPercent(int percent) {
			// This keeps the current time threshold and changes only the percent threshold.
			setUpdateThresholds(minimumUpdateInterval, percent);
		}
	}
	
}
