package com.briridor.virtuososdk.download;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import com.briridor.common.utility.ErrorCodeMapper;
import com.briridor.common.utility.Logger2;
import com.briridor.virtuososdk.internal.interfaces.IEngVFile;
import com.briridor.virtuososdk.internal.interfaces.IEngVSegmentedFile;
import com.briridor.virtuososdk.internal.interfaces.concurrent.CnCReentrantLock;
import com.briridor.virtuososdk.internal.interfaces.concurrent.OrderedBlockingDeque;
import com.briridor.virtuososdk.utility.CommonUtil;
import app.session.Asset2;
import downloads.Download;
import downloads.DownloadListener;
import app.neterror.DownloadError;
import app.neterror.NetworkError;
import app.backplane.store.DownloadEventStore;
import app.executor.CnCThreadPoolExecutor;
import app.executor.DependantThreadPoolExecutor;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Date;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;
import network.BatteryInfo;
import app.network7.MemoryProbe;
import network.NetworkHelper;
import storage.StorageMonitor;
import app.virtuoso.bridge.ExtendedAssetManager;
import app.virtuoso.bridge.RegistryStore;
import app.virtuoso.bridge.ServerSettingsExt;
import app.virtuoso.bridge.SettingsExt;
import net.ralmero.SocketFactoryProvider;

/**
 * Main object that controls and executes asset downloads.
 */
public final class DownloadEngine implements Download,EngineEventListener, RejectedExecutionHandler{

	protected static final class DownloadSession
	{
		ExtendedAssetManager store;
		DownloadListener listener;
		Context context;
		String name;
		CellConfig cellConfig;
		boolean cancelled =false;
		int retryCount=0;
		double averageSpeed=0;
		double peakSpeed=0;
		double lastSpeed=0;
		double lastSpeed2=0;
		double totalSpeed=0;
		double bytesDownloaded=0;
		int errorCount=0;
		long lastUpdate=0;	
		AtomicBoolean cancelled2 = new AtomicBoolean(false);
		final ReentrantLock lock = new ReentrantLock();
		final Condition condition = lock.newCondition();
		long startTime;
		SpeedTracker connectTimer = new SpeedTracker();
		SpeedTracker readTimer = new SpeedTracker();
		SpeedTracker rateWindow = new SpeedTracker(15000L);
	}
	
	private static class ByteCounter {
		/**
		 * Synchronized so that concurrent workers can add bytes. The other fields are written
		 * directly, without the lock.
		 */
		public synchronized void addBytes(long bytesRead) {
			totalBytes += bytesRead;
		}
		boolean finished=false;
		long totalBytes = 0;
		int count=0;
	}
	
	public static class DownloadState {
		
		//if we are active this is set
		private volatile boolean aborted = false;
		//if the download gets stopped before it finishes, this is the reason
		int stopReason = 0;
		int errorCount = 0;
		
		synchronized void reset()
		{
			aborted = false;
			stopReason = 0;
			errorCount=0;
		}
		
		/**
		 * This returns the aborted flag, so "active" here means a stop was requested.
		 */
		public synchronized boolean isActive() {
			return aborted;
		}

		public synchronized  void setAborted(boolean isAborted) {
			this.aborted = isAborted;
			
		}

	}
	
	private DownloadSession session;
	private SettingsExt assetStore;
	ExecutorService executor;
	ExecutorService secondaryExecutor;
	PoolListener listener2;
	private BatteryInfo batteryInfo;

	CnCThreadPoolExecutor dataStore;
	OrderedBlockingDeque queue;
	VirtuosoEngineStatus status = null;
	private Bundle extras = new Bundle();

	private final AtomicReference activeMessage = new AtomicReference(null);

	private final AtomicReference errorRef = new AtomicReference(null);

	int activeCount=0;
	long lastUpdateTime=0;
	CnCReentrantLock queueLock;
	private SocketFactoryProvider assetDescriptor=null;
	private CnCReentrantLock stateLock;
	private Condition stateCondition;
	private final Object lock = new Object();
	public static Integer maxRetries = 3;

	ByteCounter byteCounter = new ByteCounter();
	private long bytesAccounted = 0;
	private HandlerThread messageThread = new HandlerThread("DownloaderMessages");
	private Handler messageHandler;
	
	static class DownloadThread extends Thread {
		private DownloadEngine downloader;
		private boolean active;
		private boolean initialized;
		private AtomicInteger activeWorkers = new AtomicInteger();
		private long bytesRead =0;
		private Bundle bundle;
		private final DownloadSession state;
		private final EngineEventListener callbacks;
		private final DownloadListener eventDispatcher;
		private final ByteCounter byteCounter;
		private final DownloadState state2;
		private CountDownLatch doneLatch;
		private String contentName;
		private final ServerSettingsExt fragmentStore;
		private RegistryStore connectionMonitor;
		private DownloadEventStore reporter;
		private Asset2 asset;
		private final Object lock = new Object();
		private DownloadError error = null;
		private MemoryProbe fragmentOptions;
		private AtomicBoolean errorReported = new AtomicBoolean(false);
		private AtomicBoolean abortBoolean;

		/**
		 * The length is added to the pending cell usage. The total is flushed to the listener at
		 * most every 30 seconds unless force is set. Sending the counter resets it to zero, and
		 * that happens before the listener check, so the usage is dropped if the listener is
		 * missing.
		 */
		private synchronized void updateCellQuota(final int length, boolean force)
		{
			state.errorCount += length;	

			if(TimeUnit.NANOSECONDS.toSeconds(System.nanoTime()-state.lastUpdate) > 30 || force)
			{
				state.lastUpdate = System.nanoTime();
				final int quota = state.errorCount;
				//reset the data counter
				state.errorCount =0;
				//update the service with our new data usage
				final DownloadListener listener = state.listener;
				if(listener==null)
				{
					Logger2.warn("Cannot send a quota update, observer removed!");
					return;
				}
				//now send to events
				Thread thread = new Thread(new Runnable() {
					
					@Override
					public void run() {
						Bundle nb = new Bundle();
						nb.putInt("bearer", 2);
						nb.putInt("bearer_action", 1);
						nb.putInt("bearer_data_usage", quota);
						if (Logger2.isLoggable(3)) Logger2.debug("Sending cell quota update: "+ quota);
						listener.onEvent(downloader, nb);							
					}
				});
				thread.start();
			}
		
		}
		
		/**
		 * bytesRead holds the last check time in milliseconds, not a byte count. It returns true
		 * at most once per minimumUpdateInterval and records the new time when it does.
		 */
		private synchronized boolean isQuotaCheckDue()
		{
			if(System.currentTimeMillis()-this.bytesRead>=state.cellConfig.minimumUpdateInterval)
			{
				//save new read start time;
				this.bytesRead = System.currentTimeMillis();
				return true;
			}
			else
			{
				return false;
			}
		}

		private void reportResult(int result)	{
			asset.setErrorCode(result);
			sendStartUpdate();
		}

		/**
		 * Runs a single download. The shutdown and permission checks come first and return mapped
		 * stop codes. Types 1 and 9 go through the retry loop, and types 4 and 10 through the
		 * segmented path. Any other type throws. The onStart callback runs on every exit path.
		 */
		private int downloadItem2()	{

			if (Logger2.isLoggable(3)) Logger2.debug("c[ "+ state.name + "] DownloadItem");

			byteCounter.finished=true;
			callbacks.onCancel();
			boolean isCell = CommonUtil.NetworkLogger.isOnCellular(state.context);

			CommonUtil.NetworkLogger.logNetworkState(state.context);
			int isWifi = isCell ? 0 : 1;
			if (Logger2.isLoggable(3)) {
				if (isWifi != 0)
					Logger2.debug("USING WIFI NETWORK");
				else
					Logger2.debug("USING CELL NETWORK");
			}

			//check if we are shutting down
			if (state2.isActive()) {
				int updateError = state2.stopReason;
				int updateState = state2.errorCount;
				if (Logger2.isLoggable(3))
					Logger2.debug("downloadItem(): Download being stopped: " + updateError);
				callbacks.onStart();
				return mapStopCode(updateError, updateState);
			}
			// checkPermissions is called a second time to get the value that gets logged.
			if ((downloader.checkPermissions() != 0)) {
				int permission = downloader.checkPermissions();
				if (Logger2.isLoggable(4))
					Logger2.info("Downloads not permitted: " + permission);
				callbacks.onStart();
				return notPermittedStatus(permission);
			}

			if (active) ((DependantThreadPoolExecutor) downloader.dataStore).resetSequence();

			//now begin the download
			int result;
			try {
				//update state
				if(active) {
					state.readTimer.markStart();
					//reset our rate window
					state.rateWindow.markStart();
					//reset connect timer
					state.connectTimer.reset();
					state.connectTimer.markStart();
				}

				if(!fragmentStore.isConnected() && !initialized) {
					this.initialized = true;
					clearAssetRecord();
				}
				//now do the download depending on the type of data
				if(asset.getType() == 1 || asset.getType() == 9) {
					if(Logger2.isLoggable(3)) Logger2.debug("com.briridor.virtuososdk.TIMED_DOWNLOAD Start SINGLE "
							+ new Date().getTime() /1000);
					// keep downloading while the file download reports a throughput drop
					while (true) {
						result = downloadWithRetries(isWifi, new AtomicBoolean(false));
						if (result != 516) {
							//Make sure to clear the abort on stop flag
							if(state2.isActive()) {
								state2.reset();
							}
							if(Logger2.isLoggable(3)) Logger2.debug("com.briridor.virtuososdk.TIMED_DOWNLOAD Stop SINGLE "
									+ new Date().getTime() /1000);
							return result;
						}
						if(Logger2.isLoggable(3)) Logger2.debug("file download returned THROUGHPUT_DROP");
					}
				}
				if(asset.getType() != 4 && asset.getType() != 10) {
					Logger2.error("c[ "+ state.name + "] downloadItem invalid contentType["+asset.getType()+"]");

					throw new RuntimeException("Invalid item for download");
				}
				if(Logger2.isLoggable(3)) Logger2.debug("com.briridor.virtuososdk.TIMED_DOWNLOAD Start HLS "
						+ new Date().getTime() /1000);      		
				if(Logger2.isLoggable(3)) Logger2.debug("DWLDMonitor Start HLS " + new Date());      		
				// The segmented download finishes asynchronously. This waits for the latch, then
				// reads the result from activeWorkers. If interrupted, it goes on with whatever
				// value activeWorkers holds at that point.
				CountDownLatch local = new CountDownLatch(1);
				downloadFile3((IEngVSegmentedFile) asset, isWifi, local);
				try {
					local.await();
				} catch (InterruptedException e) {
					if(Logger2.isLoggable(3)) Logger2.debug("Handled exception "+e.getClass().getSimpleName());
				}
				//Make sure to clear the abort on stop flag
				if(state2.isActive()) {
					state2.reset();
				}
				//Here we need to check the result
				result = activeWorkers.get();
				byteCounter.finished = false;
				if(Logger2.isLoggable(3)) Logger2.debug("com.briridor.virtuososdk.TIMED_DOWNLOAD Stop HLS "
						+ new Date().getTime() /1000);
				if(Logger2.isLoggable(3)) Logger2.debug("DWLDMonitor END HLS " + new Date());
				if(Logger2.isLoggable(3)) Logger2.debug("END DOWNLOAD total reserved storage unaccounted "
						+ state.lastSpeed2);
				if(Logger2.isLoggable(3)) Logger2.debug("END DOWNLOAD total reserved cell unaccounted"
						+ state.bytesDownloaded);
			} finally {
				callbacks.onStart();
			}
			return result;
    	
    	}

		/**
		 * Permission failures are mapped with state 1. Under reason 0 that falls through to 18.
		 */
		private int notPermittedStatus(int permission) {
			return mapStopCode(permission, 1);
		}

		/**
		 * Maps a stop reason and state to a result code. Reason 0 with state 2, 3 or 4 gives 15,
		 * 16 or 17. Reason 0 with any other state, and reason 6, give 18. Unknown reasons give 14.
		 */
		private int mapStopCode(int reason, int state)
		{
			switch (reason)
			{
			case 0:
				if (state == 2)
					return 15;
				else if (state == 3)
					return 16;
				else if (state == 4)
					return 17;
				break;
			case 1:
				return 1;
			case 2:
				return 3;
			case 3:
				return 4;
			case 4:
				return 5;
			case 5:
				return 2;
			case 6:
				break;
			case 7:
				return 7;
			case 8:
				return 19;
			default:
				return 14;

			}
			return 18;

		}

    	/**
    	 * Retries a single-file download through the download() method. A 513 result gets exactly
    	 * one immediate second try. After that, results 10, 9, 6 and 513 are retried until the
    	 * attempt counter reaches maxRetries. Exceptions are turned into result codes. The loop
    	 * repeats only while the attempt failed, a retry is allowed and vseg is false.
    	 */
    	private int downloadWithRetries(int b, AtomicBoolean vseg) {
    		int fileRetry = 0;
    		int count = 0;
    		int connectIssues = 0;
    		int result;
    		while(true) {
    			boolean retry = false;
    			boolean failed = true;
    			double lastTime = asset.getCurrentTime();
    			try {
    				int attempt = 1;
    				// The previously reported error is cleared before each fresh attempt, so the
    				// next failure can record its own error. compareAndSet makes sure only one
    				// path clears it.
    				if(errorReported.compareAndSet(true, false)) {
    					error = null;
    				}
    				result = download((IEngVFile)asset, b, vseg);
    				//Try again if there is a file error but only once
    				if(result == 513 && fileRetry == 0) {
    					fileRetry = 1;
    					if(errorReported.compareAndSet(true, false)) {
        					error = null;
        				}
    					result = download((IEngVFile)asset, b, vseg);
    				}
    				if (10 == result
        					|| 9 == result
        					|| 6 == result) {

        				// Retry
        				while ((result == 10
        						|| result == 9
        						|| result == 513
        						|| result == 6)
        						&& attempt < maxRetries) {
        					if (Logger2.isLoggable(3))
        						Logger2.debug("received a http error or file size error retry attempt"
        								+ " " + attempt);
        					if(errorReported.compareAndSet(true, false)) {
                				error = null;
                			}
        					result = download((IEngVFile)asset, b, vseg);
        					attempt++;
        				}
        			}
    				byteCounter.count = 0;
    				failed = false;
    			} catch (UnknownHostException e) {
    				Logger2.warn("Received unknown host exception: " + e.getMessage());

                	NetworkHelper.resetConnections();

                	if(errorReported.compareAndSet(false, true)) {
    	        		error = new DownloadError.ReachabilityError("DownloaderImpl", 5033, 
    	    					asset.getAssetId(), NetworkError.DNS_UNKNOWN_HOST, e.getMessage(), asset.getSourceUrl());
                	}
					count++;
                	double seconds = asset.getCurrentTime()-lastTime;
                	// The elapsed asset time is stored as a whole number in totalBytes, so a
                	// fractional part is truncated. For example, 2.7 is stored as 2.
                	byteCounter.totalBytes = (long) seconds;
                	// The retry continues if either the error count is under the cap or the
                	// asset's current time advanced during the failed attempt.
                	retry = count < maxRetries || CommonUtil.DoubleUtil.isGreater(seconds, 0.0);
                	result = 7;
    			} catch (SocketTimeoutException ste) {

    				if(errorReported.compareAndSet(false, true)) {
    	        		error = new DownloadError.ReachabilityError("DownloaderImpl", 5046, 
    	    					asset.getAssetId(), NetworkError.CONNECTION_TIMEOUT, ste.getMessage(), asset.getSourceUrl());
                	}
    				connectIssues++;
    				// Connection timeouts use a separate counter, so they reach the cap
    				// independently of other errors.
    				retry = connectIssues < maxRetries;
    				result = 7;
    			} catch (FileNotFoundException e) {
    				final StorageMonitor monitor = StorageMonitor.INSTANCE;
    				monitor.refresh();
					// When storage is ready and less than 8192 bytes are free, the file-not-found
					// is treated as a low-space result (5). The isGreater(0.0, 0.0) call always
					// compares equal values, so it yields no retry.
					if(monitor.isReady() && monitor.getAvailableSpace()<8192.0)
					{
						retry = CommonUtil.DoubleUtil.isGreater(0.0, 0.0);
						result = 5;
					}
					else
					{
						boolean usable;
						try{
			                File outputFile = new File(((IEngVFile)asset).getFilePath());
			                usable = outputFile.exists() && outputFile.canRead() && outputFile.canWrite();
		                } catch (Exception e2) {
		                	usable = false;
		                }
						// If the output file exists and is readable and writable, the failure
						// counts toward the retry cap. Otherwise it ends at once with result 25,
						// because retry stays false.
						if(usable) {
		                	if(errorReported.compareAndSet(false, true)) {
            	        		error = new DownloadError.IoError("DownloaderImpl", 5071, 
            	    					3, e.getMessage(), asset.getSourceUrl());
		                	}
							count++;
		                	retry = count < maxRetries || CommonUtil.DoubleUtil.isGreater(0.0, 0.0);
							result = 8;
						} else {
							if(errorReported.compareAndSet(false, true)) {
        	        			error = new DownloadError.IoError("DownloaderImpl", 5082, 
        	    						4, e.getMessage(), asset.getSourceUrl());
							}
							result = 25;
						}
			    	}            	
    			} catch (IOException e) {
    				// For a segment download, an IOException is reported as 519 and marked as not
    				// failed, so the loop returns straight away without retrying.
    				if(vseg.get()) {
    					result = 519;
    					failed = false;
    				}
    				else {
    					Logger2.warn("IOException: " + e.getMessage());
    	            	String errorMessage = e.getMessage();
    	            	if(errorReported.compareAndSet(false, true)) {
        	        		error = new DownloadError.ReachabilityError("DownloaderImpl", 5101, 
        	    					asset.getAssetId(), ErrorCodeMapper.toReachabilityError(errorMessage), errorMessage, asset.getSourceUrl());
    	            	}
    	            	// ENOENT overwrites any error already recorded. ENOSPC and low-space
    	            	// results clear the error instead, so only the space result code is left.
    	            	if(errorMessage!=null && errorMessage.contains("ENOENT")) {
       	    				error = new DownloadError.IoError(
       	    						"DownloaderImpl", 5107, 6, errorMessage, asset.getSourceUrl());
       	    				Logger2.warn("Blocked on file access: ", e);
       	    				result = 8;
    	            	} else if(errorMessage!=null && errorMessage.contains("ENOSPC")) {
       	    				if(errorReported.compareAndSet(true, false)) {
       	    					error = null;
       	    				}
       	    				Logger2.warn("IOException: NO SPACE CHECK 1");
       	    				result = 5;
    	            	} else {
                			//a full filesystem is reported as low space
                			try {
                				final StorageMonitor m = StorageMonitor.INSTANCE;
                				m.refresh();
                				if(m.getAvailableSpace()<8192.0) {
        	        				if(errorReported.compareAndSet(true, false)) {
            	    					error = null;
            	    				}
            	    				Logger2.warn("IOException: NO SPACE CHECK 2");
        	        				result = 5;
                				} else {
                					result = 7;
                				}
                				

                			} catch(Throwable ex) {
                				if(errorReported.compareAndSet(true, false)) {
            	    				error = null;
            	    			}
        	        			result = 5;
                			}
    	            	}
    	            	count++;
    	            	double seconds = asset.getCurrentTime()-lastTime;
                		byteCounter.totalBytes = (long) seconds;
    	            	retry = count<maxRetries || CommonUtil.DoubleUtil.isGreater(seconds, 0.0);
    				}
    			} catch(Throwable z) {
    				Logger2.warn("Network problem -- unknown error: "+z.getMessage());
    				byteCounter.count++;
    				if(errorReported.compareAndSet(false, true)) {
        	    		String message = z.getMessage();
	        			error = new DownloadError.ReachabilityError("DownloaderImpl", 5153, 
	    					asset.getAssetId(), ErrorCodeMapper.toReachabilityError(message), message, asset.getSourceUrl());
    	    		}
    				count++;
                	double seconds = asset.getCurrentTime()-lastTime;
                	byteCounter.totalBytes = (long) seconds;
                	retry = count<maxRetries || CommonUtil.DoubleUtil.isGreater(seconds, 0.0);
                	result = 7;
    			}
    			// This check runs before the early return, so hitting the retry cap always ends in
    			// the error path below. That holds even when retry is true. With maxRetries = 3, a
    			// third UnknownHostException breaks out here.
    			if(count>=maxRetries || connectIssues>=maxRetries) {
    				break;
    			}
    			if(!failed || !retry || vseg.get()) {
    				return result;
    			}
			}
			Logger2.error("c[ "+ state.name + "] No internet connection: connection not usable");
			asset.setErrorCode(mapErrorCode(result, true));
			// If the limit was hit on a network-type failure (7), the result becomes 518. Every
			// other code is passed through unchanged. The asset's error code is set from the
			// original result.
			int finalResult = result == 7 ? 518 : result;
			byteCounter.count++;
    		return finalResult;
		}

		/**
		 * Converts an internal result into the error code stored on the asset. Codes without a
		 * case map to 1. The isRetriable flag is not used by the mapping.
		 */
		private int mapErrorCode(int result, boolean isRetriable)
		{
			switch(result)
			{
				case 0:
					return 10;
				case 6:
					return 4;
				case 8:
					return 5;
				case 9:
					return 6;
				case 10:
					return 7;
				case 12:
					return 3;
				case 13:
				case 17:
					return 11;
				case 16:
					return 5;
				case 19:
					return 12;
				case 20:
					return 13;
				case 21:
					return 14;
				case 23:
					return 16;
				case 24:
					return 17;
				case 27:
					return 18;
				case 515:
					return 5;
				case 518:
					return 4;
				default:
					return 1;
			}
		}
    	
	}

	private static class DelayedCheck
	{
		public DownloadThread thread;
		public DownloadEngine engine;		
	}

}
