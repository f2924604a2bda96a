package com.briridor.virtuososdk.download;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;
import com.briridor.virtuoso.net.security.VSInternalExtension;
import com.briridor.virtuososdk.backplane.DownloadStartPermissionRequest;
import com.briridor.virtuososdk.backplane.ScheduledRequestWorker;
import com.briridor.virtuososdk.client.IAssetPermission;
import com.briridor.virtuososdk.database.impl.provider.OutstandingDownloadEnds;
import com.briridor.virtuososdk.interfaces.toolkit.InterfaceFactory;
import com.briridor.virtuososdk.internal.interfaces.IEngVAsset;
import com.briridor.virtuososdk.internal.interfaces.IEngVEvent;
import com.briridor.virtuososdk.internal.interfaces.IEventInstance;
import com.briridor.virtuososdk.internal.interfaces.IInternalBackplaneSettings;
import com.briridor.virtuososdk.internal.interfaces.IInternalSettings;
import com.briridor.virtuososdk.internal.interfaces.concurrent.CnCDependancyExecutor;
import com.briridor.virtuososdk.internal.interfaces.concurrent.CnCReentrantLock;
import com.briridor.virtuososdk.internal.interfaces.concurrent.CnCThreadPoolExecutor;
import com.briridor.virtuososdk.internal.interfaces.concurrent.IPrioritizedRunnable;
import com.briridor.virtuososdk.internal.interfaces.concurrent.OrderedBlockingDeque;
import com.briridor.virtuososdk.internal.interfaces.downloader.IDownloader;
import com.briridor.virtuososdk.internal.interfaces.downloader.IDownloaderObserver;
import com.briridor.virtuososdk.monitor.ExternalStorageInfo;
import com.briridor.virtuososdk.monitor.MemoryMonitor;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.Condition;
import javax.net.ssl.SSLSocketFactory;

/**
 * Single class that provides all of the functionality of downloads.
 * This class manages all download operations.
 */
public final class DownloaderImpl implements IDownloader, IDownloaderControl, RejectedExecutionHandler{

	/**
	 * The maximum number of download errors on an asset before giving up on it.
	 */
	public static Integer MAX_DOWNLOAD_ERRORS = 3;
	
	/**
	 * the engine status
	 */
    VirtuosoEngineStatus engineStatus = null;
	
	private Bundle bundle = new Bundle();
	
	/**
	 * active download thread
	 */
	private final AtomicReference<DownloadThread> activeThread = new AtomicReference<DownloadThread>(null);
	
	/**
	 * current worker
	 */
	private final AtomicReference<DownloadThread> currentWorker = new AtomicReference<DownloadThread>(null);
	
	private boolean paused = false;

	long lastCheckTime = 0;
	
	/**
	 * downloader extension
	 */
	private VSInternalExtension extension = null;
	
	private final List<Message> messageQueue = new ArrayList<Message>();
	private final Object messageLock = new Object();

	/**
	 * List of tasks that are blocked on dependant criteria not having been satisfied.
	 */
	List<DownloadDependency> blockedTasks = new ArrayList<DownloadDependency>();
	
	/**
	 * An optional Bundle passed to a downloader
	 */
	private Bundle clientBundle = null;
	
	/**
	 * a download stop object for managing requests to stop
	 */
	DownloadStop stopFlag = new DownloadStop();
	
	/**
	 * progress count object
	 */
	ByteCounter progress = new ByteCounter();
	
	/**
	 * thread for handling messages.
	 */
	private HandlerThread messageThread = new HandlerThread("DownloaderMessages");

	/**
	 * the message handler
	 */
	private Handler messageHandler;
	
	/**
	 * toolkit settings reference
	 */
	private IInternalSettings settings;
	
	/**
	 * toolkit backplane settings
	 */
	private IInternalBackplaneSettings backplaneSettings;
	
	/**
	 * the blocking queue used to store prioritized download requests
	 */
	OrderedBlockingDeque<IPrioritizedRunnable> prioritizedQueue;
	
	
	/**
	 * the dependency condition
	 */
	CnCReentrantLock.AwaitableCondition dependencyCondition;
	
	/**
	 * the condition representing the downloader being paused
	 */
	private Condition pauseCondition;
	
	/**
	 * the downloader lock
	 */
	private CnCReentrantLock downloadLock;
	
	/**
	 * The downloader thread pool
	 */
	CnCThreadPoolExecutor threadPool;
	
	/**
	 * The download executor
	 */
	ExecutorService downloadExecutor;
	
	/**
	 * the message executor
	 */
	ExecutorService messageExecutor;
	
	/**
	 * a reference to the thread pool hook
	 */
	ExecutorHook threadPoolHook;
	
	/**
	 * Takes the runnable out of a dependant task and submits it to the executor.
	 */
	static class DependantTaskRunner implements Runnable {

		private final Runnable task;
		private final ThreadPoolExecutor executor;
		private final CnCReentrantLock lock;
		
		DependantTaskRunner(Runnable task, ThreadPoolExecutor executor, CnCReentrantLock lock){
			this.task = task;
			this.executor = executor;
			this.lock = lock;
		}
		
		@Override
		public void run() {
			// Only dependant tasks are resubmitted; other runnables are ignored. The wrapped
			// runnable must be a DownloadProgressRunnable or the cast throws.
			if(task instanceof CnCDependancyExecutor.DependantTask){
				try{
					// Marking the dependencies met and submitting are done under the downloader
					// lock so a waiting check sees both together.
					lock.lock();
					DownloadProgressRunnable dtr = (DownloadProgressRunnable) ((CnCDependancyExecutor.DependantTask) task).Runnable();
					dtr.setDependenciesMet(true);
					executor.submit(dtr);
				}finally{
					lock.unlock();
				}
			}
		}
	}

	/**
	 * The Predicate where the dependencies we are waiting for are tested
	 */
	static class DependencyPredicate implements CnCReentrantLock.Predicate<DownloadDependency>{

		private List<DownloadDependency> dependencies;
		
		public DependencyPredicate(List<DownloadDependency> dependencies){
			this.dependencies = dependencies;
		}
		
		@Override
		public boolean complete(DownloadDependency item) {
			
			// if it is cancellable, it waits for every dependency it supersedes
			if(item.isCancellable()){
				for(DownloadDependency dep: dependencies){
					if(item.supersedes(dep)){
						CnCLogger.Log.dev("Dependancy : " +dep + " not yet complete for " +item); 
						return false;
					}
				}
				CnCLogger.Log.dev("Dependancies for " +item + "completed "); 
			}
			
			return true;
		}
		
	}
	
	/**
	 * Class the actual download process runs in
	 */
	static class DownloadThread extends Thread  {

		private AtomicInteger counter = new AtomicInteger();

		private DownloaderImpl owner;
		private final DownloadState state;
		private final IDownloaderControl control;
		private final IDownloaderObserver observer;
		private final ByteCounter progress;
		private final DownloadStop stop;
		private Bundle bundle;
		private final IInternalBackplaneSettings backplaneSettings; 
		private IInternalSettings settings;
		
		private IEventInstance eventInstance;
		private IEngVAsset asset;
		private MemoryMonitor memoryMonitor;
		private VSInternalExtension keystoreExtension;
		
		private AtomicBoolean abortFlag	= new AtomicBoolean(false);

		private boolean completionHandled	= false;
		/**
		 * Holds the first kill code received; when abortFlag is set it replaces the download
		 * result.
		 */
		private Integer cellQuotaBoundary	= null;				// kill code to report instead of the download result
		private List<Integer> killCodes = new ArrayList<Integer>();

		private long lastUpdate = 0;							// used in throttle check
		private boolean backplaneChecked; 
		private AtomicInteger completedCount= new AtomicInteger();
		private final Object monitor 	= new Object();

		private SSLSocketFactory sslSocketFactory = null;

		volatile boolean stopRequested = false;
		private boolean pelvaRa;
		private boolean released = false;

		private CountDownLatch completionLatch;
		
		
		@SuppressLint("NewApi")
		@Override
		public void run() {
			try {  

			    if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO))
                {
                    CnCLogger.Log.i("c[ "+state.assetId+"] Download thread started");
                }

				memoryMonitor.updateTotals(state.context);
				if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO)) CnCLogger.Log.i("Start run download "+"Memory on " + asset.getUuid() + "  " + memoryMonitor.toString());

				final int downloadThreadsDesired = DownloadSpec.Instance().getMaxDownloadThreads(settings);
				configureHttpConnections(downloadThreadsDesired);

				// Status 11 skips the permission check and download entirely and reports 13.
				if (asset.getDownloadStatus() != 11) {

					if (control.getStatus().status() != 0) {
						control.setStatus(0, null);
					}
					// set a local flag to capture whether checks that the download is allowed succeeded.
					IAssetPermission p = null;
					boolean ok = false;
					int code = -1;
					int previousPermissionCode = asset.getDownloadPermissionCode();
					
					// When downloads are not allowed the result is -301; if the asset held a
					// permission (code above -1) a download-end request is queued and run so the
					// earlier grant is released.
					if (!owner.downloadsOkay())
					{
						ok=false;
						code=-301;
						
						if (previousPermissionCode > -1)
						{
							try
							{
								ContentValues values = new ContentValues();
								values.put("assetId", asset.getAssetId());
								values.put("uuid", asset.getUuid());
								values.put("reason", "DOWNLOAD ERROR:MPD");
								state.context.getContentResolver().insert(OutstandingDownloadEnds.Columns.CONTENT_URI(state.assetId), values);
								
								ScheduledRequestWorker.runNowDownloadEndPermissionRequest(state.context);
							}
							catch(Exception e)
							{
								CnCLogger.Log.e("could not add a Download End Permission request for " + asset.getAssetId());
							}
						}
					}
					else
					{
						if (CommonUtil.assetRequiresPermission(asset, backplaneSettings, settings)) {
							// A new start permission is requested only when no permission is held
							// yet but a previous response exists; otherwise the stored response is
							// reused.
							if (previousPermissionCode <= -1 && asset.getLastPermissionResponse() != null) {
								try {
									// Pending end and removed requests are sent first so the
									// server sees them before this start; the sync lock is always
									// released in the finally block.
									ScheduledRequestWorker.runNowDownloadEndPermissionRequest(state.context); //force run download end request before start to ensure correct ordering
									ScheduledRequestWorker.runNowDownloadRemovedRequest(state.context); //force run download removed request before start to ensure correct ordering
									ScheduledRequestWorker.getSyncLock(state.context, "DOWNLOADER");
									DownloadStartPermissionRequest r = new DownloadStartPermissionRequest(asset.getAssetId(), asset.getUuid(),asset.getAssetDownloadLimit());
									r.executeToJson(state.context, new Bundle());
									ok = r.downloadPermitted();
									code = r.getPermissionResponseCode();
									p = r.getAssetPermission();
								} finally {
									ScheduledRequestWorker.releaseSyncLock(state.context, "DOWNLOADER");
								}
							}
							else //just use the last permission response.
							{
								IAssetPermission lastPermissionResponse = asset.getLastPermissionResponse();
								if (lastPermissionResponse != null) {
									ok = lastPermissionResponse.isPermitted();
									code = lastPermissionResponse.getResponseCode();
								}
								else
								{
									CnCLogger.Log.w("Downloader encountered asset requiring permission with empty last permission response");
									// With no stored response, only a previous code of -1 or 0
									// counts as permitted.
									if (previousPermissionCode == -1 || previousPermissionCode == 0)
									{
										ok = true;
									}
									else
									{
										ok = false;
									}
									code = previousPermissionCode;
								}
							}
						} else {
							//do not check permission by default
							ok=true;
							code = previousPermissionCode;
						}
					}

					asset.setDownloadPermissionCode(code);
					int dLStatus = asset.getDownloadStatus();

					if (p != null) {
						asset.setPermissionResponse(p);
					}
					notifyUpdate(1, (Parcelable) asset);
					if (ok == false) {
						// map the permission response code to a download result code
						switch(code) {
							case -64:
								code = 24;
								break;
							case -62:
								code = 21;
								break;
							case -63:
								code = 520;
								asset.setDownloadPermissionCode(-1);
								break;
							case -61:
								code = 20;
								break;
							case -301:
								code = 19;
								if (p == null)
								{
									asset.setDownloadPermissionCode(-1);
								}
								else
								{
									asset.setDownloadPermissionCode(previousPermissionCode);
								}
								break;
							case -300:
								code = 23;
								break;
							default:	
								// Unknown positive codes map to 23, and zero or negative ones map
								// to 22.
								if (code > 0) {
									code = 23;
								} else {
									code = 22;
								}
						}
						this.owner.addAssetInternal(asset,  code, this);		
					} else {
						// The error counter and the stop request are cleared before a permitted
						// download starts.
						progress.count = 0;
						stopRequested = false;
						state.throttle.setThrottleFactor(owner.getThrottleDownload(CommonUtil.getApplicationContext(),state.assetId));
						int downCode = this.downloadItemWithRetries();
						// always update the completion state
						reportQuota(0,true);

						// a kill code takes the place of the download result
						if(abortFlag.get()) downCode = cellQuotaBoundary;

						// Only 7 and 518 are reconsidered: 518 is downgraded to 7 when not stopped
						// and the permission check returns 7 or 1; 7 is raised to 518 when the
						// check returns 0, the status read before the permission step was 4, and
						// fewer than MAX_DOWNLOAD_ERRORS errors were counted.
						if ((downCode == 7) || (downCode == 518))
						{
							int res = owner.checkPermissions();
							if ((downCode == 518) && !stop.isSet() && ((res == 7) || (res == 1)))
							{
								downCode = 7;
							}
							
							if ((downCode == 7) && !stop.isSet() && (res == 0) && (dLStatus == 4) &&
								(progress.count < MAX_DOWNLOAD_ERRORS))
							{
								if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
								{
									CnCLogger.Log.d("Downloader overriding completion state due to previous repetitive network errors on asset: " + asset.getAssetId());
								}
								downCode = 518;
							}
						}
							
						// The stop flag is cleared after it has been read for the result override,
						// so it does not affect the next download.
						stop.reset();
						owner.addAsset(asset, downCode, this);
					}
				} else {
                    owner.addAssetInternal(asset, 13, this);
                }
			} catch (Exception e1) {
				// Fast-play downloads do not report the uncaught-exception error status.
				if (!pelvaRa)
				{
					Bundle msgBundle = new Bundle();
					msgBundle.putInt("failure_reason", 14);
					msgBundle.putParcelable("virtuoso_file", asset);
					control.reportErrorStatus(msgBundle);
				}
				CnCLogger.Log.e("c[ " + state.assetId + "] Uncaught exception in Download Thread: ", e1);
			}
			
			// The latch is counted down on every path, including after an exception, so waiters on
			// completion are not left blocked.
			completionLatch.countDown();

			if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) CnCLogger.Log.d("VirtuosoDownloadThread run finished");

		}
		
		/**
		 * Is it time to report status?
		 * 
		 * @return true if it is time to send a progress message.
		 */
		private synchronized boolean throttleElapsed() {
			boolean elapsed = false;
			// lastUpdate is reset only when the interval has passed, so at most one progress
			// message is sent per minimumUpdateInterval.
			if ((System.currentTimeMillis() - lastUpdate) >= state.throttle.minimumUpdateInterval){
				elapsed = true;
				lastUpdate = System.currentTimeMillis();
			}
			
			return elapsed;
		}
		
		public void clearReferences() {
            owner = null;
            asset = null;
            memoryMonitor = null;
            settings = null;
        }
	
		
        private SSLSocketFactory getSslSocketFactory() {
		    // The factory is created once; if the extension fails, the platform default factory is
		    // used and cached instead.
		    if (sslSocketFactory == null) {
                try {
                    sslSocketFactory = keystoreExtension.getSSLSocketFactory();
                } catch (Exception e1) {
                    CnCLogger.Log.e("problem loading socket factory for downloader",e1);
                    sslSocketFactory = (SSLSocketFactory) SSLSocketFactory.getDefault();
                }
	        }
	        return sslSocketFactory;
		}

		private void pauseBeforeRetry() {
			try {
			    if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO)) 
                {
                    StringBuilder sb = new StringBuilder();
                    sb.append((new StringBuilder("pauseDownload: Delaying before next download attempt: ")).append(System.currentTimeMillis()));
                    CnCLogger.Log.i(sb.toString());
                }
				// A 2.5 second delay; an interrupt ends the wait early with no error.
				Thread.sleep(2500);
				if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO)) 
                {
                    StringBuilder sb = new StringBuilder();
                    sb.append((new StringBuilder("pauseDownload: Resuming download: ")).append(System.currentTimeMillis()));
                    CnCLogger.Log.i(sb.toString());
                }
			} catch (InterruptedException e) {
			}
		}

		private void emitDownloadStartEvent() {
			// The start event is emitted only for fast-play downloads.
			if (!pelvaRa)
				return;
			
			IEngVEvent event = InterfaceFactory.virtuosoEvent("download_start", asset.getAssetId(), asset.getUuid());		
			event.setData((long)asset.getCurrentSize());
			eventInstance.addEvent(event);
					
		}
		
		private int downloadItemWithRetries() {
			backplaneChecked = false;
			int code;
			boolean doRetry = false;
			do {
				if(doRetry) CnCLogger.Log.w("Network failure -- trying again for item: " + asset.getAssetURL() + " bytes read on the previous attempt: " + progress.totalBytes);
				// pause before the second retry
				if(progress.count==2) pauseBeforeRetry();
				progress.totalBytes = 0;
				// 7 is the result reported when downloadItem2 throws and the loop exits without a
				// retry.
				code = 7;
				try {
					code = downloadItem2();
					doRetry = false;
				} catch(IOException e1) {
					CnCLogger.Log.w("tryDownloadItem(): IOException: " + e1.getMessage());
					e1.printStackTrace();
					String root = CommonUtil.Directory.getRoot(state.context, settings.getDestinationPath(), settings.destinationPathIsAbsolute());
					// A missing file or a message naming the destination root is treated as
					// blocked file access (8) and still counts as an error.
					if(null != e1.getMessage() && (e1.getMessage().contains("ENOENT") || e1.getMessage().contains(root))) {
						code = 8;
						CnCLogger.Log.w("Blocked on file access: ", e1);
					} else {
						// check whether the failure was caused by running out of storage
						try {
							ExternalStorageInfo external = ExternalStorageInfo.getInstance();
							external.update();
							// Less than 8192 free bytes after an IOException ends the download at
							// once with 5, without counting an error or retrying; a failure of the
							// check itself is treated the same way.
							if (external.getBytesFree() < 8192.0) {
								CnCLogger.Log.w("tryDownloadItem(): IOException: NO SPACE CHECK");
								return 5;
							}
						} catch (Throwable t) {
							CnCLogger.Log.e("tryDownloadFile():  IOException: got exception ", t);
							return 5;
						}
					}
					progress.count++;
					doRetry = true;				
				} catch (Throwable t) {
					CnCLogger.Log.w("tryDownloadItem(): Network problem -- unknown error: " + t.getMessage());
					progress.count++;
					doRetry = true;
				}
				
				// give up once the error limit is reached
				if(progress.count >= MAX_DOWNLOAD_ERRORS) {
					CnCLogger.Log.e("c[ "+state.assetId+"] No internet connection: connection not usable");
					return 12;
				}
			} while(doRetry && progress.totalBytes>0);

			return code;
		}

		/**
		 * Makes sure the http connection pool allows the wanted number of connections and that keep alive is on.
		 */
		void configureHttpConnections(int wanted) {
			String property = System.getProperty("http.maxConnections");
			int current;
			// An unset property counts as 0, so any wanted value greater than 0 is written.
			if (TextUtils.isEmpty(property)) {
				current = 0;
			} else {
				current = Integer.valueOf(property);
			}
			if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
				CnCLogger.Log.d("checking http.maxConnections current=" + current + " want=" + wanted);
			}
			if (current != wanted) {
				if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
					CnCLogger.Log.d("attempting to update http.maxConnections to " + wanted);
				}
				// This is a JVM-wide property, so it affects every HTTP connection in the process,
				// not just this download.
				System.setProperty("http.maxConnections", "" + wanted);
				if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
					CnCLogger.Log.d("after set the property http.maxConnections is: " + System.getProperty("http.maxConnections"));
				}
			} else {
				if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
					CnCLogger.Log.d("property http.maxConnections is already good at " + current);
				}
			}
			property = System.getProperty("http.keepAlive");
			if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
				CnCLogger.Log.d("property http.keepAlive is  " + property);
			}
			// Keep-alive is forced on only when it is unset or false; any other value is left
			// alone.
			if (TextUtils.isEmpty(property) || "false".equalsIgnoreCase(property)) {
				System.setProperty("http.keepAlive", "true");
				if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
					CnCLogger.Log.d("property http.keepAlive is  now set as: " + System.getProperty("http.keepAlive"));
				}
			}
		}
		
		public boolean isFlushing(){
			return state.flushing;
		}

		public CountDownLatch getCompletionLatch(){
			return completionLatch;
		}
		
		public void requestStop(){
			stopRequested = true;
		}
			
		/**
		 * Kill an existing downloading thread.
		 * @param code the kill code
		 * @param owner the owning downloader
		 */
		void killDownload(int code, DownloaderImpl owner){
		
		    // Holding monitor keeps cellQuotaBoundary, killCodes and completionHandled consistent
		    // between concurrent kill requests.
		    synchronized(monitor) {
                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO)) 
                {
                    StringBuilder sb = new StringBuilder();
                    sb.append((new StringBuilder("c[ "+state.assetId+"] kill Download:  uuid -> ")).append(asset.getUuid()).append(" Reason -> ").append(code));
                    CnCLogger.Log.i(sb.toString());
                }

                // Only these kill codes are accepted; any other throws IllegalArgumentException
                // before any state is changed.
                switch (code) {
                    case 0:
                    case 2:
                    case 15:
                    case 18:
                    case 517:
                    case 519:
                        break;

                    // These codes copy the content state held by the download queue onto the asset
                    // before the kill is recorded.
                    case 16:
                    case 17:
                    case 515:
                        int id = asset.getId();
                        // take the content state currently held by the download queue
                        asset.setContentState(state.assetManager.getDownloadQueue().contentstate(id));
                        break;

                    default:
                    	throw new IllegalArgumentException("Invalid kill code " + code);
                }

                boolean killOverride = abortFlag.get();
                
                // Once the completion has run, the kill cannot change the result, so the code is
                // handled at once through handleKillCodes instead of waiting for run() to read it.
                if(completionHandled) {
                    if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO)) 
                    {
                        StringBuilder sb = new StringBuilder();
                        sb.append((new StringBuilder("c[ "+state.assetId+"] kill file completion already run received code ")).append(code));
                        CnCLogger.Log.i(sb.toString());
                    }
                    killCodes.add(code);
                    handleKillCodes(0, owner);
                    cellQuotaBoundary = code;
                } else {
                    // The first non-zero kill code wins; later codes are queued in killCodes but
                    // do not replace cellQuotaBoundary once abortFlag is set.
                    if(!killOverride && code != 0) cellQuotaBoundary = code;
                    killCodes.add(code);
                    abortFlag.set(true);
                }

                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO)) 
                {
                    StringBuilder sb = new StringBuilder();
                    sb.append((new StringBuilder("c[ "+state.assetId+"] kill Download: code -> ")).append(cellQuotaBoundary));
                    CnCLogger.Log.i(sb.toString());
                }
		    }
		}
		
	
		private void updateDownloadStatus(int state) {
			asset.setDownloadStatus(state);			
			notifyDownloadStarted();
		}

		/**
		 * To be called as the last task before a downloader terminates.
		 */
		public void finish() {
            
            // A released thread neither requests the next message nor drops its owner; the latch
            // is counted down in both cases.
            if (!released) {
                control.requestNextMessage();
                owner = null;
            }
            completionLatch.countDown();
		}
		

		public void setBundle(Bundle bundle) {
			this.bundle = bundle;
		}

		public void setReleased(boolean released) {
			this.released = released;
		}
		
		
		private void notifyUpdate(int type, Parcelable object) {
			Bundle notifyBundle = new Bundle();
			notifyBundle.putInt("download_update_type", type);
			notifyBundle.putParcelable("download_update_data",object);
			observer.downloadUpdate(owner, type, notifyBundle);
		}
	
		
	}
	
    private static class DownloadHolder{
        public DownloaderImpl downloader;
        public DownloadThread thread;
    }

    private static class ByteCounter {
        boolean active = false;
        long totalBytes = 0;
        int count = 0;

        /**
         * Synchronized so byte counts added by concurrent parts are not lost; totalBytes is reset
         * directly elsewhere without the lock.
         */
        public synchronized void addBytes(long b) {
            totalBytes += b;
        }
    }
    

}
