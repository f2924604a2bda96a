package com.briridor.virtuososdk.download;

import android.content.Context;
import android.os.Process;
import app.virtuoso.bridge.ExtendedAssetManager;
import com.briridor.common.utility.Logger2;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;
import engine.Download;
import engine.DownloadEngineStatus;
import engine.DownloadListener;

/**
 * The engine which drives the downloading of assets.
 */
final public class DownloadEngine implements Download, EngineEventListener, RejectedExecutionHandler {
	/**
	 * The executor used for general download processing.
	 */
	ExecutorService executor;
	
	public static abstract class DownloadBlockReason {
		
		/**
		 * Any value outside 0 to 9 maps to INVALID_BLOCK instead of throwing.
		 */
		static String blockReasonName(int value) {
			switch (value) {
			case 0:
				return "DOWNLOAD_ALLOWED";
			case 1:
				return "DOWNLOAD_BLOCKED_CELL";
			case 2:
				return "DOWNLOAD_BLOCKED_BATTERY";
			case 3:
				return "DOWNLOAD_BLOCKED_HEADROOM";
			case 4:
				return "DOWNLOAD_BLOCKED_STORAGE";
			case 5:
				return "DOWNLOAD_BLOCKED_PAUSED";
			case 6:
				return "DOWNLOAD_BLOCKED_AUTHENTICATION";
			case 7:
				return "DOWNLOAD_BLOCKED_WIFI";
			case 8:
				return "DOWNLOAD_BLOCKED_MAX_ASSETS_REACHED";
			case 9:
				return "DOWNLOAD_BLOCKED_ASSET_EXPIRED";
			default:
				return "INVALID_BLOCK";
			   }
		}
	}
	
	/**
	 * The base data structure which defines how the engine will work. Values are
	 * derived from the throttle factor.
	 */
	private static class CellConfig {
		
		// factor by which to slow the download
		private int mThrottleDownloadFactor = 1;
		
		// The thread priority used for download threads
		private int mThreadPriority = Process.THREAD_PRIORITY_BACKGROUND;
		// How long to sleep between loops 
		private int mThreadSleep = 1;
		// The download buffer size
		private int mDownloadBufferSize = 100*1024;
		// The max buffer size
		private int mMaxBufferSize = 64*1024;
		// The minimum timer interval in milliseconds before updating engine progress
		private long mMinimumUpdateInterval = 3000;
		// The minimum update percentage before notifying listeners of progress. Given as a value between 0 and 100
		private int mMinimumUpdateIntervalPercent = 1;
		// Maximum number of threads which may run concurrently
		private int mWorkerThreadLimit = 10;
		// Maximum number of threads which may run concurrently to download streams
		private int mMaxWorkerThreads = 5;
		// Minimum number of worker threads
		private int mMinWorkerThreads = 2;
		
		/**
		 * Constructs a new config with a given throttle factor.
		 */
		CellConfig(int throttle)
		{
		    // All derived limits, buffers and sleep times are computed here from the clamped
		    // throttle.
		    setThrottleFactor(throttle);
		}
		
		/**
		 * Gets the current thread Priority
		 */
		int getThreadPriority()
		{
			return mThreadPriority;
		}
		
		/**
		 * Sets the percentage update interval
		 */
		void setUpdateIntervalPercent(int interval)
		{
			// The current millisecond interval is kept, and only the percentage changes.
			setUpdateInterval(mMinimumUpdateInterval, interval);
		}
		
		/**
		 * Sets the minimum update interval for calling listeners
		 */
		void setMinimumUpdateInterval(long interval)
		{
			// The current percentage is kept, and only the millisecond interval changes.
			setUpdateInterval(interval, mMinimumUpdateIntervalPercent);
		}
		
		/**
		 * Sets the update interval for calling the listeners
		 */
		void setUpdateInterval(long interval, int percent)
		{
			mMinimumUpdateInterval = interval;
			mMinimumUpdateIntervalPercent = percent;
		}
		
		/**
		 * Sets the throttle factor.
		 * @param throttle clamped to the range 1 to 100 inclusive
		 */
		synchronized void setThrottleFactor(int throttle)
		{
		    // Out-of-range values are clamped rather than rejected, so the divisions below never
		    // see zero.
		    if(throttle <= 0)
		        throttle = 1;
		    if(throttle > 100)
		        throttle = 100;
			mThrottleDownloadFactor = throttle;
			// Integer division makes this 0 for throttles under 10, so the max call keeps the
			// divisor at 1 or more.
			int divisor = Math.max(1, (throttle / 10));
			// The negative product truncates toward zero, so subtracting it raises the limit as
			// the throttle grows. For example, throttle 1 gives (int)(-0.05) = 0, so 5 threads,
			// and throttle 100 gives -5, so 10 threads.
			mMaxWorkerThreads = Math.max(1, 5 - ((int)(-mThrottleDownloadFactor * .05f)));
			// This follows the same pattern as the maximum. Throttle 1 gives 2 threads, throttle
			// 50 gives 3 and throttle 100 gives 4.
			mMinWorkerThreads = Math.max(1, 2 - ((int)(-mThrottleDownloadFactor * .02f)));
			mThreadPriority = 1;
			// The buffer shrinks as the throttle rises but never drops below 1 KB over the
			// quotient. Throttle 1 is capped at 102400 bytes, and throttle 100 gives 1024 + 1024 =
			// 2048.
			mDownloadBufferSize = Math.min((100*1024/mThrottleDownloadFactor) + 1*1024, 100*1024);
			// This uses the same formula with a 64 KB cap. Throttle 1 gives 65536 and throttle 100
			// gives 2048.
			mMaxBufferSize = Math.min((100*1024/mThrottleDownloadFactor) + 1*1024, 64*1024);
			// Throttles below 20 keep a divisor of 1, so the sleep equals the throttle, e.g. 5
			// gives 5. Higher values grow roughly quadratically: 25 gives 2 * 25 = 50, and 100
			// gives 10 * 100 = 1000.
			mThreadSleep = divisor * mThrottleDownloadFactor;
			if (Logger2.isLoggable(2))
				Logger2.verbose(CellConfig.class.getName(),"Setting Throttle Factor: " + toString());
		}
		
		@Override
		public String toString()
		{
			return "mThrottleDownloadFactor: " + mThrottleDownloadFactor
					+ " mThreadPriority: " + mThreadPriority
					+ " mThreadSleep: " +  mThreadSleep
					+ " mDownloadBufferSize: " + mDownloadBufferSize
					+ " mMinimumUpdateInterval: " + mMinimumUpdateInterval
					+ " mMinimumUpdateIntervalPercent: " + mMinimumUpdateIntervalPercent
					+ " mMaxWorkerThreads: " + mMaxWorkerThreads
					+ " mMinWorkerThreads: " + mMinWorkerThreads;
		}
	}
	
	/**
	 * Basic speed tracker. Averages the transferred bytes over the active time and
	 * resets once the active time reaches the configured maximum.
	 */
	static class SpeedTracker implements DownloadEngineStatus {

        private double bytesTransferred = 0.0;
        private long activeTime = 0;
        private long lastTime = 0L;
        /**
         * With the default of Long.MAX_VALUE, the tracker never resets on its own.
         */
        private long maxActiveTime = Long.MAX_VALUE;

        SpeedTracker() {
        }

        SpeedTracker(long time) {
            maxActiveTime = time;
        }

        // Return the rate in megabits per second
        @Override
        public double getRate() {
            double retVal = 0.0;
            // Integer division drops the partial second.
            long secActive = activeTime / 1000;

            if (secActive > 0) {
                // 131072 is the number of bytes in a megabit (1024 * 1024 / 8). The whole-second
                // division means under one second of activity reports 0.
                retVal = (bytesTransferred / 131072.0) / secActive;
            }
            return retVal;
        }

        public void reset() {
            activeTime = 0;
            bytesTransferred = 0.0;
        }

        // call when data arrives. pass 0 to update activity time
        public synchronized void addBytes(long nBytes) {
            long now = new Date().getTime();

            // Once the window is full, this call clears the totals and its own bytes are not
            // counted. Counting starts again from the next call.
            if (activeTime >= maxActiveTime) {
                // reset
                bytesTransferred = 0.0;
                activeTime = 0;
            } else {
                // The elapsed time is measured from the previous call or from markStart, whichever
                // was later.
                activeTime += (now - lastTime);
                bytesTransferred += nBytes;
            }
            lastTime = now;
        }

        public void markStart() {
            // This sets the reference time that the next addBytes call measures elapsed time from.
            lastTime = new Date().getTime();
        }
    }
	
	/**
	 * A simple data class to hold the last data total reported to download listeners
	 *
	 */
	private static class ByteCounter
	{
		boolean finished = false;
		/**
		 * This is incremented under the instance lock, so concurrent workers can add to it.
		 */
		long totalBytes = 0;   // long is needed since it could be > 2gb
		int count = 0;
		public synchronized void addBytes(long bytes)
		{
			totalBytes += bytes;
		}
	}

	protected static final class DownloadSession {
		Context context;
		String name;
		ExtendedAssetManager store;
		DownloadListener listener;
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
		int errorCount = 0;
		long lastUpdate = 0;
		AtomicBoolean cancelled2 = new AtomicBoolean(false);
		/**
		 * The condition is bound to this lock, so it must be held when awaiting or signalling.
		 */
		final ReentrantLock lock = new ReentrantLock ();
		final Condition condition = lock.newCondition();
		SpeedTracker connectTimer = new SpeedTracker();
		SpeedTracker readTimer = new SpeedTracker();
		// resets after 15 seconds of activity
		SpeedTracker rateWindow = new SpeedTracker(15000);
	}

	
}
