package com.briridor.virtuososdk.download;

import android.content.Context;
import android.os.Bundle;
import app.virtuoso.bridge.ExtendedAssetManager;
import app.virtuoso.bridge.ServerSettingsExt;
import com.briridor.common.utility.Logger2;
import com.briridor.virtuososdk.internal.interfaces.IEngVSegmentedFile;
import com.briridor.virtuososdk.internal.interfaces.concurrent.CnCReentrantLock;
import com.briridor.virtuososdk.internal.interfaces.concurrent.OrderedBlockingDeque;
import com.briridor.virtuososdk.utility.CommonUtil;
import engine.Download;
import engine.DownloadEngineStatus;
import engine.DownloadListener;
import engine.EngineCallback;
import app.executor.CnCThreadPoolExecutor;
import app.executor.DependantThreadPoolExecutor;
import app.executor.IdentifiedRunnable;
import app.executor.Labeled;
import app.executor.Transformer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;
import app.session.Asset2;
import app.session.DownloadItem;

public final class DownloadEngine implements Download, EngineEventListener, RejectedExecutionHandler {

	public static Integer maxRetries = 3;

	private ServerSettingsExt licenseChecker;
	
	protected static final class DownloadSession {
		Context context;
		ExtendedAssetManager store;
		String name;
		
		@SuppressWarnings("unused")
		long startTime;
		boolean cancelled = false;
		@SuppressWarnings("unused")
		int retryCount = 0;
			

		CellConfig cellConfig;

		double averageSpeed = 0.0;
		double peakSpeed = 0.0;
		double lastSpeed = 0.0;
		double lastSpeed2 = 0.0;
		double totalSpeed = 0.0;
		double bytesDownloaded = 0.0;

		DownloadListener listener;
		
		@SuppressWarnings("unused")
		int errorCount = 0;
		
		long lastUpdate = 0;
		
		AtomicBoolean cancelled2 = new AtomicBoolean(false);
		
		final ReentrantLock lock = new ReentrantLock();
		final Condition condition = lock.newCondition();
		ResourceGate connectTimer = new ResourceGate();
		ResourceGate readTimer = new ResourceGate();
		/**
		 * Caps the rate window at 15,000 ms of active time, after which its byte count starts
		 * over.
		 */
		ResourceGate rateWindow = new ResourceGate(15 * 1000);
		
	}
	
	CnCThreadPoolExecutor dataStore;
	private DownloadSession session;
	
	private final AtomicReference activeMessage = new AtomicReference(null);
	private final AtomicReference errorRef = new AtomicReference(null);
	
	VirtuosoEngineStatus status = null;
	@SuppressWarnings("unused")
	private boolean paused = false;


	
	private static class DelayedCheck {
		public DownloadThread thread;
		public DownloadEngine engine;
	}
	

	
	public static class DownloadState {
		
		private volatile boolean aborted = false;
		int stopReason=0;
		int errorCount = 0;
		
		

		synchronized void reset(){
			aborted=false;
			stopReason=0;
			errorCount = 0;
		}
		
		public synchronized boolean isActive(){
			return aborted;
		}
		
		
		public synchronized void setAborted(boolean aAborted){
			aborted=aAborted;
		}


	}
	
	
	
	
	
	private EngineCallback listener3;
	
	
	
	private static class ByteCounter {
		boolean finished = false;
		long totalBytes=0;
		int count=0;
		
		public synchronized void addBytes(long bytes){
			totalBytes+=bytes;
		}
		
	}
	

	/**
	 * Contains all of the information required to queue a task for processing by the executor
	 *
	 */
	static final class QueuedTask {
		final IEngVSegmentedFile segmentFile;
		final Asset2 file;
		final DownloadItem segment;
		final DownloadThread task;
		int kind;
		final DownloadEngine engine;
		final int id;
		
		
		
		
		QueuedTask(int id, IEngVSegmentedFile aFile, DownloadItem aSegment, DownloadThread aTask, DownloadEngine engine) {
			// Kind -1 marks a task created without an explicit kind.
			this(id, aFile, aSegment, -1, aTask, engine);
		}
		
		TaskKey[] getDependencies() {
				// A segment task is keyed by the segment id, otherwise by the file id. Its
				// priority slot is the task id, not the kind.
				return dependenciesFor(new TaskKey(segment==null?file.getId():segment.getId(), id));
		}
		
		/**
		 * Maps a task priority to the keys of the same id that must finish first. For example, 9
		 * waits on 8, 8 waits on 10, and 20 waits on 7, 8, 9, 10, 15 and 30. An unknown priority
		 * throws IllegalArgumentException.
		 */
		TaskKey[] dependenciesFor(TaskKey thisKey) {
		    switch(thisKey.priority) {
		    case -1:
		    case 0:
		        return new TaskKey[] { };
		    case 7:
		        return new TaskKey[0];
	        case 8:
	            return new TaskKey[] { new TaskKey(thisKey.id, 10)	};
			case 9:
				return new TaskKey[] { new TaskKey(thisKey.id, 8) };
			case 10:
			    return new TaskKey[0];
			case 20:
				TaskKey[] all = {
				        new TaskKey(thisKey.id, 8), 
				        new TaskKey(thisKey.id, 9), 
				        new TaskKey(thisKey.id, 10),
				        new TaskKey(thisKey.id, 7),
				        new TaskKey(thisKey.id, 15),
				        new TaskKey(thisKey.id, 30)
				        };
				return all;
			case 30:
				TaskKey[] rv = {
				        new TaskKey(thisKey.id, 8), 
				        new TaskKey(thisKey.id, 9), 
				        new TaskKey(thisKey.id, 10),
				        new TaskKey(thisKey.id, 7),
				        new TaskKey(thisKey.id, 15)
				        };
				return rv;
			default:
				throw new IllegalArgumentException("Not  A DownloadMessage Type");
			}
		}
		
		QueuedTask(int id, Asset2 aFile, int kind, DownloadThread aTask, DownloadEngine engine) {
			this(id, aFile, null, kind, aTask, engine);
		}
		
		
		QueuedTask(int id, Asset2 aFile, DownloadItem aSegment, int kind, DownloadThread aTask, DownloadEngine engine) {
				// Types 4 and 10 are handled as segmented files; only those get a segmentFile,
				// which dependency tracking requires.
				if (aFile.getType() == 4 || aFile.getType() == 10)
					this.segmentFile = (IEngVSegmentedFile) aFile;
				else
					this.segmentFile= null;
				this.file = aFile;
				this.segment = aSegment;
				this.kind = kind;
				this.task=aTask;
				this.engine=engine;
				this.id = id;
		}

		

	}
	
	
	
	ExecutorService executor;
	ExecutorService secondaryExecutor;
	DependencyTracker listener2;
	
	private Condition stateCondition;
	
	private Bundle extras = new Bundle();
	CnCReentrantLock queueLock;
	
	OrderedBlockingDeque queue;
	int activeCount = 0;
	private final Object lock = new Object();
	
	static class DependencyChecker implements CnCReentrantLock.Predicate {
		 
		private List /*<TaskKey*/ dependencies;
		
		public DependencyChecker(List /*<TaskKey>*/ dependencies) {
			this.dependencies = dependencies;
		}
		
		
		
		@Override
		public boolean test(Object arg) {
			return areDependenciesComplete((TaskKey) arg);
		}
		
		public boolean areDependenciesComplete(TaskKey key) {
			// Only cancelable keys are checked; any other key counts as ready at once. A single
			// dependency that this key can supersede keeps it waiting.
			if (key.isCancelable()) {
			   for(Iterator dit = dependencies.iterator(); dit.hasNext();) {
			       TaskKey d = (TaskKey)dit.next();
			       if (key.canSupersede(d)) {
			           Logger2.debug("Dependancy : " + d + " not yet complete for " + key);
			           return false;
			       }
			   }
			   Logger2.debug("Dependancies for " + key + "completed ");
			}
			return true;
		}
		
	}
	
	static class LockedResubmitTask implements Runnable{

		private final Runnable task;
		private final ThreadPoolExecutor executor;
		private final CnCReentrantLock lock;
		
		LockedResubmitTask(Runnable task, ThreadPoolExecutor executor, CnCReentrantLock lock) {
			super();
			this.task = task;
			this.executor = executor;
			this.lock = lock;
		}

		@Override
		public void run() {
			// Only dependant futures are resubmitted. The inner SegmentTask is marked deferred so
			// acceptSubmission lets it through past its entry on the retry list.
			if (task instanceof DependantThreadPoolExecutor.DependantFutureTask){
				try {
					// Taken before submitting so the resubmission does not interleave with
					// acceptSubmission's checks on the shared lists.
					lock.lock();
					DependantThreadPoolExecutor.DependantFutureTask r = ((DependantThreadPoolExecutor.DependantFutureTask)task);
					SegmentTask st = (SegmentTask) r.getRunnable();
					st.setDeferred(true);
					executor.submit(st);
					
				} 
				finally {
					
					lock.unlock();
				}
			}
		}
		
	}
	
	private static class DependencyTracker implements CnCThreadPoolExecutor.ExecutionListener {
		private boolean shutdown = false;
		private CnCReentrantLock queueLock;
		private java.util.List dependencies;
		private java.util.List retryQueue;
		private CnCReentrantLock.WaitCondition dependencyCondition;
		private CnCThreadPoolExecutor delegate;
		private OrderedBlockingDeque taskQueue;
		
		public DependencyTracker(CnCReentrantLock queueLock, List /*<TaskKey>*/ dependencies, List /*<TaskKey?*/ retryQueue, CnCReentrantLock.WaitCondition dependancyCondition, CnCThreadPoolExecutor delegate, OrderedBlockingDeque taskQueue) {
			super();
			this.queueLock = queueLock;
			this.dependencies = dependencies;
			this.retryQueue = retryQueue;
			this.dependencyCondition = dependancyCondition;
			this.delegate = delegate;
			this.taskQueue = taskQueue;
		}
		
		private String threadTag() {
			return " ThreadId: (" + Thread.currentThread().getId() + ") ";
		}

		private boolean verifySize(DownloadItem item)
		{
			double contentLength = item.getContentLength();
			double currentSize = item.getCurrentSize();
			boolean rv = true;
						
			if (!CommonUtil.DoubleCompare.approxEquals(currentSize, contentLength))
			{
				rv = false;
				Logger2.warn("Current size does not match content length: current size: " + currentSize + ", content length: " + contentLength);
			}
			return rv;
		}


		
		
		private boolean replaceMatchingTask(final SegmentTask task, final TaskKey key) {
			try {
				this.queueLock.lock();
				return taskQueue.replaceMatching(task, new Transformer() {
					public Runnable transform(Runnable v) {
						IdentifiedRunnable cr = (IdentifiedRunnable) v;
						List dependencies = null;
						if (cr.getIdentifier().equals(key)) {
							FutureTask fut = (FutureTask)v;
							TaskKey uKey = key;
							// When the new task has a different priority than the queued one, the
							// replacement takes the new key. For a dependant future it merges both
							// dependency lists, so the union of prerequisites still holds;
							// otherwise it keeps none.
							if (((TaskKey)task.getIdentifier()).priority != key.priority) {
								uKey = (TaskKey) task.getIdentifier();
								if (fut instanceof DependantThreadPoolExecutor.DependantFutureTask) {
									DependantThreadPoolExecutor.DependantFutureTask dep = (DependantThreadPoolExecutor.DependantFutureTask) fut;
									dependencies = new ArrayList(cr.getDependencies());
									dependencies.addAll(task.getDependencies());
								} else {
									dependencies = Collections.emptyList();
								}
							} else {
								dependencies = cr.getDependencies();
							}
							return delegate.createTask(fut, task, uKey, dependencies);
						} else {
							// Returning null leaves non-matching queue entries untouched.
							return null;
						}
					}

					@Override
					public Object apply(Object v) {
						return transform((Runnable) v);
					}
				});
			} finally {
				this.queueLock.unlock();
			}
		}
		
		@Override
		public void onRun(Runnable r, Thread t) {
			if (r instanceof Labeled) {
				Logger2.debug(threadTag() + "Starting Run for " + ((Labeled)r).getLabel() + " thread : " + t.getName());
			}
		}

		@Override
		public void onAfterExecute(Runnable r, Throwable th) {
			
			// Only dependant futures take part in tracking. A finished key is removed before
			// signalling so waiters in acceptExecution see their dependency cleared.
			if (r instanceof DependantThreadPoolExecutor.DependantFutureTask) {
				try {
					this.queueLock.lock();
					DependantThreadPoolExecutor.DependantFutureTask df = (DependantThreadPoolExecutor.DependantFutureTask) r;
					Runnable inner = df.getRunnable();
					if (inner instanceof SegmentTask) {
						SegmentTask st = (SegmentTask) inner;
						if (st.messageData.segmentFile != null) {
							Logger2.debug(threadTag() +"Ending Execution  for " + st.getIdentifier() + " named: " + st.getLabel() + " of type " + DownloadEngine.messageTypeName(st.messageType));
							int index = dependencies.indexOf(st.getIdentifier());
							if (index >= 0) {
								dependencies.remove(index);
								Logger2.debug(threadTag() +  " Removed " + st.getIdentifier() + " from dependency list.");
							} else {
								Logger2.warn(threadTag() +  " could NOT remove " + st.getIdentifier() + " from dependency list index less than 0.");
							}
							if (st.messageType == 9)
							{
								QueuedTask data = st.messageData;
								if ((data.segment != null) && (data.task != null))
								{
									Logger2.debug(threadTag() +"onEndRun Unregistering  " + st.messageData.segment.getId() + " from loaded set");
									if(!verifySize(st.messageData.segment)) Logger2.error(threadTag() +"onEndRun of  SEGMENT_COMPLETE " + st.messageData.segment.getId() + " is not  correct size");
								}
							}
							Logger2.debug(threadTag() +" onAfterExecute Removing tracker of  " + st.getLabel());
							Logger2.debug(threadTag() +"onAfterExecute Tracking Progress Runnables  " + dependencies.size());
						}
						Logger2.debug(threadTag() +"onAfterExecute Signalling conditions for continue");
						// Signals even for tasks without a segmented file, so no waiter is left
						// blocked after any SegmentTask ends.
						dependencyCondition.signalAll();
					}
				} 
				finally {
					this.queueLock.unlock();
				}
			}
			
		}

		@Override
		public void onBeforeExecute(Thread t, Runnable r) {
			if (r instanceof DependantThreadPoolExecutor.DependantFutureTask) {
				DependantThreadPoolExecutor.DependantFutureTask df = (DependantThreadPoolExecutor.DependantFutureTask) r;
				Logger2.debug(threadTag() +"Starting Execution for " + df.getIdentifier() + " named: " + ((Labeled)df.getRunnable()).getLabel() + " in thread : " + t.getName());
			}
			
		}

		@Override
		public boolean handleError(Runnable r, Throwable th) {
			if (r instanceof Labeled) {
				Logger2.debug(threadTag() + "Ending Run for " + ((Labeled)r).getLabel());
			}
			return false;
		}

		@Override
		public boolean acceptSubmission(Runnable r) {
			String logPrefix = threadTag();
			try {

				queueLock.lock();
				if (r instanceof SegmentTask) {
					
					SegmentTask st = (SegmentTask) r;
					if (st.messageData.segmentFile != null) {
						boolean result = true;
					
						// A task whose key is already tracked is not queued again; the queued one
						// is swapped for it instead. The result is inverted because a successful
						// replacement means the new submission itself must be rejected.
						if (dependencies.contains(st.getIdentifier())) {
							result = replaceMatchingTask(st, (TaskKey) st.getIdentifier());
							Logger2.debug(logPrefix +"NOT Storing submission of " + st.getLabel() + " one already submitted for processing. Tried replace with result " + result);
							result = !result;
						} else if (retryQueue.contains(st.getIdentifier())) {
							// Keys waiting for retry block fresh submissions. Only the deferred
							// resubmission made by LockedResubmitTask may pass, and it takes the
							// key off the retry list.
							if (!st.isDeferred()) {
								Logger2.debug(logPrefix + "NOT Storing submission of " + st.getLabel() + " one already awaiting retry.");
								return false;
							} else {
								Logger2.debug(logPrefix + " Storing submission of Retry : " + st.getLabel());
								retryQueue.remove(st.getIdentifier());
							}
						} else if (((TaskKey)st.getIdentifier()).isReplaceable() && dependencies.contains(((TaskKey)st.getIdentifier()).toReplacement())) {
							TaskKey replaceKey = ((TaskKey)st.getIdentifier()).toReplacement();
							result = replaceMatchingTask(st, replaceKey);
							// a successful replacement swaps the old key for the new one in the dependency list
							if (result) {
								int index = dependencies.indexOf(replaceKey);
								if (index >= 0) {
									dependencies.remove(index);
								}
								dependencies.add(new TaskKey((TaskKey)st.getIdentifier()));
							}
							Logger2.debug(logPrefix +"NOT Storing submission of " + st.getLabel() + " upgrading already submitted task for processing. Tried replace with result " + result);
							result = !result;
						}
						else {
							Logger2.debug(logPrefix + " Storing submission of : " + st.getLabel());
						}
						// Every accepted segmented-file task is recorded. onAfterExecute removes
						// the key when the task ends, which is what releases tasks that depend on
						// it.
						if (result) dependencies.add(new TaskKey((TaskKey)st.getIdentifier()));
						return result;
					}
				}
			} 
			finally {
				queueLock.unlock();
			}
			// Tasks that are not SegmentTasks, or that have no segmented file, are always accepted
			// without tracking.
			return true;
		}

		@Override
		public void onSubmitted(Runnable s,Future f) {
			if (s instanceof Labeled) {
				Logger2.debug(threadTag() + "Submitted " + ((Labeled)s).getLabel() + " for Execution");
			}
			
		}

		@Override
		public boolean acceptExecution(Runnable r) {
			boolean result = true;
			if (r instanceof DependantThreadPoolExecutor.DependantFutureTask) {
				String lp = threadTag();
				try {
					this.queueLock.lock();
					
					DependantThreadPoolExecutor.DependantFutureTask df = (DependantThreadPoolExecutor.DependantFutureTask) r;
					SegmentTask st = (SegmentTask) df.getRunnable();
					Logger2.debug(lp +" - Permit Execution request for " + st);
					Logger2.debug(lp +" - Permit Execution dependencies list :  " + dependencies);
					Logger2.debug(lp +"awaiting dependancyCondition");
					DownloadThread task = st.messageData.task;
					// Priority 20 and 30 tasks of a download aborted with status 16, 17 or 515 run
					// at once without waiting for their dependencies, so they are not held back by
					// work that will never finish.
					if ((task != null) && task.aborted.get() && ((st.messageData.id == 30) ||
							(st.messageData.id == 20))) {
						if ((task.abortStatus == 17)||
							(task.abortStatus == 16)||
							(task.abortStatus == 515)){
							return true;
						}
					}
					// Blocks while holding queueLock. The await is expected to release the lock
					// while waiting, because onAfterExecute must take the same lock to remove
					// finished keys and signal this condition.
					this.dependencyCondition.await(st.getIdentifier());
					Logger2.debug(lp +"dependancyCondition okay");
				} catch (InterruptedException e) {
					// An interrupt during shutdown still lets the task run; any other interrupt
					// refuses execution.
					if (!shutdown) {
						Logger2.error(lp +" Permit Execution request interrupted .");
						e.printStackTrace();
						result = false;
					}
					else if (Logger2.isLoggable(2)){
						Logger2.verbose(lp +" Permit execution request interrupted for shutdown");
					}
				} finally {
					queueLock.unlock();
					
				}
				Logger2.debug(lp +" Permit Execution request okay = " + result);
			}
			return result;
		}

		public void clear() {
			// Drops the executor and queue references; replaceMatchingTask must not run after
			// this.
			this.delegate = null;
			this.taskQueue = null;
			
		}

		public void markShutdown() {
			shutdown  = true;
		}
		
		
		
		
	}

    static class ResourceGate implements DownloadEngineStatus {
        private double bytesTransferred = 0;
        private long activeTime = 0;
        private long lastTime = 0;
        private long maxActiveTime;
        
        ResourceGate() {
            maxActiveTime = Long.MAX_VALUE;
        }
        
        ResourceGate(long gr) {
            maxActiveTime = gr;
        }

        @Override
        public double getRate() {
            
            long active = activeTime;
            long seconds = active / 1000;
            double r = 0;
            
            if (seconds > 0) {
                // Divides by 131072 (1024 * 128), which turns bytes into megabits, so the rate is
                // megabits per active second. For example, 2,621,440 bytes over 20,000 ms of
                // active time gives 20 / 20 = 1.0. Whole seconds only: under 1000 ms of active
                // time the rate stays 0.
                r = (bytesTransferred / (1024 * 128 )) / seconds;
            }
            
            return r;
            
            
        }
        
        public void reset() {
            activeTime = 0;
            bytesTransferred = 0;
        }
        
        public synchronized void addBytes(long bytes) {
            long now = new Date().getTime();
            // Once the accumulated active time reaches the cap, both totals restart from zero. The
            // bytes of that call are dropped, so a capped gate such as the 15 s rate window
            // measures only recent traffic.
            if (activeTime >= maxActiveTime) {
            	bytesTransferred = 0;
            	activeTime = 0;
            } else {
	            // The first call after construction or reset() adds the gap since lastTime. If
	            // markStart() was never called, lastTime is 0 and the whole epoch time is counted
	            // as active.
	            activeTime += now - lastTime;
	            
	            bytesTransferred += bytes;
            }
            // Updated on both branches so the next call measures only the gap since this one.
            lastTime = now;
        }
        
        public void markStart() {
            lastTime = new Date().getTime();
        }
    }
}
