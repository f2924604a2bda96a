package com.briridor.virtuososdk.download;

import android.content.Context;
import android.database.Cursor;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Parcelable;
import com.briridor.common.utility.Logger;
import com.briridor.virtuososdk.client.IAsset;
import com.briridor.virtuososdk.client.IIdentifier;
import com.briridor.virtuososdk.client.ISegmentedAsset;
import com.briridor.virtuososdk.internal.interfaces.IEngVFile;
import com.briridor.virtuososdk.internal.interfaces.IEngVSegmentedFile;
import com.briridor.virtuososdk.internal.interfaces.concurrent.CnCReentrantLock;
import com.briridor.virtuososdk.internal.interfaces.concurrent.OrderedBlockingDeque;
import com.briridor.virtuososdk.utility.CommonUtil;
import downloaders.AbstractDownloader;
import engine.AbortSignal;
import engine.CleanupListener;
import engine.Download;
import engine.DownloadEventSink;
import engine.DownloadListener;
import engine.RateMeter;
import app.executor.CnCThreadPoolExecutor;
import app.executor.DependantThreadPoolExecutor;
import app.session.DownloadItem;
import files.DownloadableFile;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;
import monitor.BatteryMonitor;
import app.network7.ConnectivityMonitor;
import app.virtuoso.bridge.ExtendedAssetManager;
import app.virtuoso.bridge.RegistryStore;
import app.virtuoso.bridge.ServerSettingsExt;
import app.virtuoso.bridge.SettingsExt;
import app.backplane.store.DownloadEventStore;

public final class
	DownloadEngine
		implements Download, EngineEventListener, RejectedExecutionHandler {

	private Handler messageHandler;
	private HandlerThread messageThread = new HandlerThread("DownloaderMessages");

	private static final int UPDATE_MSG = 1;
	private static final int DELAYED_MSG = 2;

	
	public static class
		DownloadState {

		private volatile boolean aborted = false;
		int stopReason = 0;
		int errorCount = 0;
		
		synchronized void
			reset() {
		
				aborted = false;
				stopReason = 0;
				errorCount = 0;
		}
		
		/**
		 * This returns the aborted flag, so "active" here means that an abort was requested.
		 */
		public synchronized boolean	isActive() { return aborted; }
		public synchronized void setAborted(boolean aborted) { this.aborted = aborted; }
	}

	private static class
		ByteCounter {
		
		long totalBytes = 0L;
		int count = 0;
		boolean finished = false;
		
		public synchronized void addBytes( long bytes ) {
		
			totalBytes += bytes;
		}
	}
	
	protected static final class
		DownloadSession {
	
		Context context;
		String name;
		ExtendedAssetManager store;
		DownloadListener listener;
		CellConfig cellConfig;
		
		long startTime;
		boolean cancelled = false;
		int retryCount = 0;
		
		double averageSpeed = 0;
		double peakSpeed = 0;
		double lastSpeed = 0;
		double lastSpeed2 = 0;
		double	totalSpeed = 0;
		double	bytesDownloaded = 0;			
		int	errorCount = 0;
		long	lastUpdate = 0;	
		
		AtomicBoolean cancelled2 = new AtomicBoolean(false);
		
		ResourceGate connectTimer;
		ResourceGate readTimer;
		ResourceGate rateWindow;
		
		final ReentrantLock lock = new ReentrantLock();
		final Condition wakeSpeed = lock.newCondition();
				
		DownloadSession() {
			
			connectTimer = new ResourceGate();
			readTimer = new ResourceGate();		
			rateWindow = new ResourceGate( 15000L );
		}
	}

	// Resubmits a rejected update task to the pool while holding the queue lock
	static class
		LockedResubmitTask implements Runnable {

		private final Runnable task;
		private final ThreadPoolExecutor pool;
		private final CnCReentrantLock queueLock2;
		
		LockedResubmitTask( Runnable task, ThreadPoolExecutor pool, CnCReentrantLock lock ) {
		
			this.task = task;
			this.pool = pool;
			queueLock2 = lock;		
		}
		
		@Override
		public void
			run() {
			
				// Only DependantFutureTask wrappers are resubmitted. The runnable inside is cast
				// to UpdateRun and marked deferred, and any other rejected task is dropped.
				if( task instanceof DependantThreadPoolExecutor.DependantFutureTask ) {
					try {
						// The queue lock is held during the resubmit so the pool's queue does not
						// change while the deferred task is added.
						queueLock2.lock();
						UpdateRun realTask = (UpdateRun)((DependantThreadPoolExecutor.DependantFutureTask)task).getRunnable();
						realTask.setDeferred( true );
						pool.submit( realTask );
					}
					finally { queueLock2.unlock(); }
				}
			}		
	}

	
	VirtuosoEngineStatus status = null;
	
	private Bundle extras = new Bundle();
	private final AtomicReference<DownloadThread> activeMessage = new AtomicReference<DownloadThread>(null);
	private final AtomicReference<DownloadThread> errorRef = new AtomicReference<DownloadThread>(null);
	private boolean paused = false;
	
	int activeCount = 0;
	long lastUpdateTime = 0L;
	private AbstractDownloader assetDescriptor = null;
	
	// listeners for this class
	private final List listeners = new ArrayList<>();
	private final Object lock = new Object();
	DependencyTracker listener2;

	OrderedBlockingDeque queue;
	List pendingItems = new ArrayList<>();
	
	ExecutorService executor;				// download thread pool
	CnCThreadPoolExecutor dataStore;		// update thread pool
	ExecutorService secondaryExecutor;		// for resubmitting runnables
	
	private Bundle pendingBundle = null;
	
	CnCReentrantLock queueLock;
	private CnCReentrantLock stateLock;			// to make sure we do one secondary download at a time
	private Condition stateCondition;
	CnCReentrantLock.Holder lockHandle;
	
	DownloadState state = new DownloadState();
	private long bytesAccounted = 0L;
	
	private DownloadSession session;
	
	private ServerSettingsExt licenseChecker;
	private SettingsExt assetStore;
	private ConnectivityMonitor.NetworkState listener;
	private BatteryMonitor batteryInfo;
	private RegistryStore featureFlagStore;
	private DownloadEventStore permissionStore;
	private AbortSignal abortSignal;
		
	
	@Override
	public void
		onPause() {
		
			synchronized( lock ) {
				// At most one delayed resume message is queued at a time. The 1000 ms argument
				// gives about one second between the event and the resume attempt.
				if( !hasPendingDelay() ) {
					if( Logger.isLoggable( 3 ) )
						Logger.debug( "ADDING DELAYED RESUME MESSAGE " );						
					addMessage( createMessageWithArgs( DELAYED_MSG, 1000 * 1 ) );
				}
			}
	}
	
	@Override
	public void
		onPurge( boolean keepFiles ) {

			purgeItems( keepFiles );
			
			if( !keepFiles )
				addMessage( newMessage( 1 ) );
			else
				addMessage( newMessage( 7 ) );			
	}
	
	@Override
	public void 
		onBatteryLevelChanged(int currentBatteryLevel) {
		
			// Battery and power events share the same rule. When the state is not 0 and the
			// permission check returns 0, the engine stops. When the state is 0 and a download
			// thread exists, that thread is flagged to resume.
			if( status.getState() != 0 && checkPermissions() == 0 )
				onStop();
			else if( status.getState() == 0 && activeMessage.get() != null )
				( activeMessage.get() ).markResumeRequested();
	}
	
	@Override
	public void 
		onConnectivityChange( ConnectivityMonitor.NetworkState nwState, boolean fromInstall ) {
		
			CommonUtil.NetworkLogger.logNetworkInfo( nwState );	
			CommonUtil.NetworkLogger.logWifiState( (WifiManager)CommonUtil.getContext().getSystemService(Context.WIFI_SERVICE)  );
	
			
			// Only a CONNECTED network triggers action. Every change, connected or not, is still
			// stored in listener at the end.
			if( nwState != null && nwState.getState() == NetworkInfo.State.CONNECTED ) {
				
				if( Logger.isLoggable( 4 ) )
					Logger.info( "c[ " + session.name + "] onConnectivityChange(): Network gained - current status " + status.getState() );
				
				if( !paused ) {
				
					// When the state is not 0, a new network queues a delayed resume through
					// onPause.
					if( status.getState() != 0 ) {
						
						// we got a new network kick off a resume
						onPause();
					
					} else {
						
						DownloadThread dt = activeMessage.get();
				        if( dt != null ) {
							try {
					        	// kill current connection as network might change
					        	if( listener != null && nwState.getType() != listener.getType() ) {
			
							        if( Logger.isLoggable( 4 ) )
							        	Logger.info( "c[ " + session.name + "] onConnectivityChange(): Network type change causing download restart" );
					        		dt.killDownload( 519, this );
					        	}
						    }
						    catch ( Exception e ) {
						    	Logger.error( "Unhandled exception in downloader connectivity change" );
						    }
				        } else
				        	Logger.error( "DOWNLOAD status but no download thread" );
					}
				}
			}
			
			if( Logger.isLoggable( 3 ) )
				Logger.debug( "c[ " + session.name + "] onConnectivityChange(): current connection type is: " + ( listener != null ? (Integer)listener.getType() : "unknown" ) );
			listener = nwState;
			// This field holds the time of the last connectivity change in milliseconds, not a
			// byte count.
			bytesAccounted = System.currentTimeMillis();
			if( Logger.isLoggable( 3 ) )
				Logger.debug( "c[ " + session.name + "] onConnectivityChange(): new connection type is: " + ( listener != null ? (Integer)listener.getType() : "unknown" ) );
	}
	
	@Override
	public void
		onPowerConnected() {
		
			if( status.getState() != 0 && checkPermissions() == 0 )
				onStop();
			else if( status.getState() == 0 && activeMessage.get() != null )
				( activeMessage.get() ).markResumeRequested();
	}
		
	
	@Override
	public void
		onPowerDisconnected() {
	}
	
	@Override
	public boolean 
		onSecondaryDownload( Bundle b, DownloadEventSink eventSink ) {

			boolean foundFile = false;
			boolean result = false;
			
			if (b != null) {
	
				Parcelable parcel = b.getParcelable( "download_file_data" );
	
				if( parcel != null ) {
					
					DownloadableFile newItem = (DownloadableFile)parcel;
					foundFile = true;
						
					// Segmented files are rejected for secondary downloads unless their type is
					// 10. The exception is thrown before the state lock is taken, so nothing has
					// to be unlocked.
					if( newItem instanceof IEngVSegmentedFile && newItem.getType() != 10 ) {
						throw new IllegalArgumentException( "Secondary downloads cannot be used for segmented files" );
					}
										
					try {
						
						stateLock.lock();

						DownloadListener sl = session.listener;
						SecondaryDownloadListener listener2 = new SecondaryDownloadListener( eventSink, sl );
						
						// we need something we can block on until this download completes.
						
						CountDownLatch latch = new CountDownLatch( 1 );
						BlockingStatusListener listener = new BlockingStatusListener( latch, eventSink, this );
											
						
						DownloadSession newSession = new DownloadSession();
						newSession.context = session.context;
						newSession.name = session.name;
						newSession.store = session.store;
						newSession.listener = listener2;
						
						// The cell configuration is created lazily once and shared between the
						// primary session and every secondary session.
						if( session.cellConfig == null ) {
							int phase = getUsageLevel( session.context, session.name );
							session.cellConfig = new CellConfig( phase );
						}
						newSession.cellConfig = session.cellConfig;
						
						// Only one secondary download runs at a time: wait until the previous
						// secondary thread has been cleared from errorRef, which happens in the
						// finally block below together with signalAll.
						while( errorRef.get() != null ) {
						
							stateCondition.await();
						}
						
						if( Logger.isLoggable( 4 ) )
				        	Logger.info( "c[ " + session.name + "] Creating secondary download thread for " + newItem.getUuid() );
						
						errorRef.compareAndSet( null, new DownloadThread( newItem,
																		 this,
																		 newSession,
																		 listener,
																		 listener2, 
																			listener2.getProgressCounter(),
																			listener2.getPermissionState() ) );
						errorRef.get().setPriority( newSession.cellConfig.getThreadPriority() );
						errorRef.get().start(); 
						
						// Blocks the caller until the secondary download thread reports through
						// the BlockingStatusListener, which counts the latch down once. Any
						// failure reason above zero is returned as false.
						latch.await();
						result = listener.status.getFailureReason() > 0 ? false : true;
													
					} catch (InterruptedException e) {
				
						 if( Logger.isLoggable( 4 ) )
							 Logger.info( "Secondary download queued item failed to start. Interrupted." );
						 
						 result = false;
					} finally {
						
						try {
							// Order matters here: clear the slot before signalling so that waiters
							// blocked in the loop above see null and can proceed, then release the
							// state lock last.
							errorRef.set( null );
							stateCondition.signalAll();
							stateLock.unlock();
						} catch( Exception e ) {
						
							if( Logger.isLoggable( 3 ) )								 	
						 		Logger.debug( "Exception caught and handled in SecondaryDownloadThread cleanup" );							
						}
					}
				} 
			} 
			 
			if( !foundFile ) {
					if( Logger.isLoggable( 3 ) )
		            Logger.debug( "Secondary download request missing details" );
			}		

			return result;
	}

	@Override
	public synchronized void 
		cleanup( final CleanupListener cleanupListener ) {
				
			if( Logger.isLoggable( 3 ) )
				Logger.debug( "Called cleanup on downloader" );
		
			// A null session listener means cleanup already ran, because the cleanup thread below
			// sets it to null. A second call only notifies the listener.
			if( session.listener == null ) {
				if( Logger.isLoggable( 3 ) ) Logger.debug( "Downloader already shutting down" );
				if( cleanupListener != null ) {
					cleanupListener.cleanupComplete();
				}
				return;
			}
			
			onStart();
			
			EngineHandler handler = (EngineHandler) messageHandler;
			handler.stop();
				
			DependencyTracker dt2 = listener2;		
			
			if( dt2 != null )
				dt2.markShutdown();
					
			final DownloadThread dt = activeMessage.get();
			
			if( dt != null ) {
				try {
					// The current download is killed but its partial file is kept.
					dt.setRetainFile( true );
		        	dt.killDownload( 519, this );
				} catch( Exception e ) {		
				}
			}
			
			// Only executor is checked, yet secondaryExecutor is shut down as well, so both are
			// expected to exist together.
			if( executor != null ) {
				secondaryExecutor.shutdownNow();
				executor.shutdownNow();
			}

			final DownloadEngine that = this;
			Thread threadCleanup = new Thread( new Runnable() { 
			
				@Override
				public void run() {
					
					// Holding the engine's monitor keeps other synchronized methods out until
					// teardown ends. The waits below are bounded: 60 s for each pool and 10 s for
					// the download thread.
					synchronized( that ) {
					
						if( executor != null ) {
							try {
								executor.awaitTermination( 60, TimeUnit.SECONDS );
							} catch( InterruptedException e ) {
								Logger.notice( "Exception while awaiting thread pool termination" );
							} catch( NullPointerException e ) {
								if( Logger.isLoggable( 2 ) ) Logger.verbose( "NPException while trying to wait on download thread pool termination" );
							}
						}
						
						executor = null;
						
						if( dt != null ) {
							try {
								dt.getLatch().await( 10, TimeUnit.SECONDS );
							} catch( InterruptedException e ) {
								Logger.notice( "Exception while awaiting download thread termination" );						
							}
						}
						activeMessage.set( null );
						
						if( dataStore != null ) { 
							dataStore.setListener( null );
							dataStore.shutdown();
							try {
								dataStore.awaitTermination( 60, TimeUnit.SECONDS );
							} catch( InterruptedException e ) {
								Logger.notice( "Exception while awaiting thread pool termination" );
							} catch( NullPointerException e ) {
								if( Logger.isLoggable( 2 ) ) Logger.verbose( "NPException while trying to wait on update thread pool termination" );
							}							
						}
								
						dataStore = null;
						
						if( listener2 != null )
							listener2.clear();
						listener2 = null;
						
						// clear any messages
						session.listener = null;
						messageHandler.removeMessages( UPDATE_MSG );
						messageHandler.removeMessages( DELAYED_MSG );
						
						messageThread.quit();
	
						if( dt != null )
							dt.clearReferences();
						
						// The callback runs on the cleanup thread only after the pools have
						// stopped or their waits have timed out.
						if( cleanupListener != null ) {
							cleanupListener.cleanupComplete();
						}
						
						if( Logger.isLoggable( 3 ) )
							Logger.debug( "Downloader shutdown complete" );
					}
				}
			 } );
			 threadCleanup.start();
	}
	
	@Override
	public void
		restoreState() {
		
			extras.putInt( "battery_threshold", assetStore.getBatteryThreshold() );
	
			setHeaders( assetStore.getHeaders(),assetStore.getConnectTimeout(), assetStore.getRetryCount() );
            
			// A missing or unparsable stored state falls back to 1, which leads to setStateIdle.
			// Any other value is dispatched, and state 2 also sets paused.
			String temp = featureFlagStore.get( "downloader_init_state" );
			int state;
			try {
				state = Integer.parseInt( temp );
			} catch( Exception e ) {				
				Logger.notice( "error parsing state defaulting to IDLE" );
				state = 1;
			}
			
			// determine state
			if( state != 1 ) {
				// paused blocks the automatic resume in onConnectivityChange.
				paused =  state == 2 ? true : false;		
				dispatch( state );
			}
			else setStateIdle();
			postStatusUpdate();
	}

	// waits up to 10 seconds for a first speed sample; only the first caller waits
	boolean
		awaitInitialSpeed() {

			// getAndSet makes sure only the first caller waits. Later callers return false at once
			// without checking the speed.
			if( !session.cancelled2.getAndSet( true ) ) {
				session.lock.lock();
				boolean noSpeed;
				try {
					long deadline = System.currentTimeMillis() + 10000L;
					// Polls in 100 ms steps, so a missed signal delays the loop by at most one
					// step. Interrupts are swallowed and the 10 second deadline still applies.
					while( CommonUtil.DoubleCompare.isEqual( session.lastSpeed2, 0.0 ) && System.currentTimeMillis() < deadline ) {
						try {
							session.wakeSpeed.await( 100L, TimeUnit.MILLISECONDS );
						} catch( InterruptedException e ) {
						}
					}
					noSpeed = CommonUtil.DoubleCompare.isEqual( session.lastSpeed2, 0.0 );
				} finally {
					session.lock.unlock();
				}
				return !noSpeed;
			}
			return false;
	}

	@Override
	public void
		rejectedExecution( Runnable runnable, ThreadPoolExecutor executor ) {

			Logger.warn( "Rejected Execution for " + runnable.toString() );
			// Once the handler is shutting down, rejected tasks are logged and dropped so the
			// pools can drain.
			if( ( (EngineHandler)messageHandler ).isShuttingDown() )
				Logger.warn( "Shutting down so not rescheduling" );
			else
				secondaryExecutor.submit( new LockedResubmitTask( runnable, executor, queueLock ) );
	}
    
	public boolean
		hasDownloadCapacity() {
    	
    	boolean limitReached = true;
    	
    	long allowed = licenseChecker.getAllowedDownloads();
    	// Zero or a negative value from getAllowedDownloads means no limit, so capacity is always
    	// reported.
    	if( allowed > 0 ) {
    		long current = 0;
    		Cursor c = null;
    		try {
    			c = session.store.getDownloadTable().query();
    			current = c.getCount();
    		} finally {
    			if( c != null ) c.close();    			
    		}
    		
    		// Capacity remains while current < allowed. For example, with allowed = 5, 4 rows
    		// leave room and 5 rows do not.
    		limitReached = !( current < allowed );
    		if( Logger.isLoggable( 3 ) )
    			Logger.debug( "c[ " + session.name + " ] Current Downloads[" + Long.toString(current) + "] Allowed Downloads[" + Long.toString( allowed ) + "]" );
    	} else {
    		if( Logger.isLoggable( 3 ) )
    			Logger.debug( "c[ " + session.name + " ] Current Downloads[" + Long.toString(0L) + "] Allowed Downloads[unlimited]" );
    	}
    	
    	return !limitReached;
	}
     
    @Override
    public void
		onAbort() {
		
			session.cancelled = true;
			addMessage( newMessage( 9 ) );
	}	
    
    @Override
    public void 
    	setHeaders( Bundle headers, int timeoutInSeconds, int retryCount ) {
    	
    		pendingBundle = headers;
    		
    		if( activeMessage.get() != null ) {
    			try {
    				activeMessage.get().setBundle( pendingBundle );
    			} catch (Exception e) {
		    		Logger.warn( "Could not set headers on current download thread" );				
    			}    			
    		}
    }
    
	@Override
	public void
		onBatteryLow()
	{		
			extras.putInt( "battery_threshold", assetStore.getBatteryThreshold() );
			onBatteryLevelChanged( -1 );
	}
	
	@Override
	public RateMeter
		getEngineStatus() { return session.readTimer; }
	
	
	@Override
	public void
		stopSilently() {
		
		Bundle b = new Bundle();
		b.putBoolean( "DO_NOT_ISSUE_STOP_NOTIFICATON", true );
		onEngineEvent( 1, b );
	}
	
	// Delayed messages
	@Override
	public void
		postDelayedCheck() {
		
			Message m = new Message();
			m.what = DELAYED_MSG;
			m.obj = this;
			// Delayed checks are not merged. Each call adds another message that fires after 3
			// seconds.
			messageHandler.sendMessageDelayed( m, 3000L );
	}

    @Override
    public void
    	postStatusUpdate() {
    	
    		// Any update message for this engine that is still pending is removed first, so
    		// repeated calls merge into a single status update.
    		messageHandler.removeMessages( UPDATE_MSG, this );
    		Message m = new Message();
    		m.what = UPDATE_MSG;
    		m.obj = this;
    		messageHandler.sendMessage( m );
    }
  
	@Override
	public synchronized void
		onSegmentUpdate( IAsset asset, final Bundle bundle ) {
			
			long bytesDownloaded = bundle.getLong( "virtuoso_file_segment_size", 0L );
			boolean complete = bundle.getBoolean( "virtuoso_file_complete", false );
			
			
			// Updates for an asset other than the one currently downloading are written straight
			// to the store.
			if( ( activeMessage.get() == null || activeMessage.get().asset == null || !( activeMessage.get().asset.getUuid().equals( asset.getUuid() ) ) ) ) {

				IIdentifier file = session.store.get( asset.getId() ); 
				
				if( asset instanceof ISegmentedAsset ) {
				
					IEngVSegmentedFile f = (IEngVSegmentedFile)file;
					// If the bundle has no segment index, -1 is passed to getSegment. The update
					// is skipped only when that returns null.
					int segment = bundle.getInt( "virtuoso_file_segment", -1 );
					
					DownloadItem di = (DownloadItem)f.getSegment( session.context, segment );
					
					if( di != null ) {
						if( complete )
							di.markComplete();
						f.updateSegment( session.context,di );
						session.store.getDownloadQueue().update( f, false );
					}
				} else {
			
					IEngVFile f = (IEngVFile)file;
					f.setCurrentSize( bytesDownloaded );
					session.store.getDownloadQueue().update( f, false );
					
					// A non-segmented file is removed from the download queue once its current
					// size is approximately its expected size.
					if( CommonUtil.DoubleCompare.approxEquals( f.getCurrentSize(), f.getExpectedSize() ) ) {
						session.store.getDownloadQueue().remove( f );
					}
				}
				return;
			}
			
			// active download: add the bytes and advance the completed segment count
			
			if( asset instanceof ISegmentedAsset ) {
				
				IEngVSegmentedFile f = (IEngVSegmentedFile)((DownloadThread)activeMessage.get()).asset;
				
				// For the active asset, bytes accumulate and the completed segment count goes up
				// by one per update, capped at the total. For example, with 10 total and 10
				// completed, the count stays at 10.
				f.setCurrentSize( f.getCurrentSize() + bytesDownloaded );
				int segments = f.getTotalSegmentCount();
				int segment = f.getCompletedSegmentCount();
				segment = Math.min( segment + 1, segments );
				f.setCompletedSegmentCount( segment );
			} 
		}
	
}
