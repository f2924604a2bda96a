package com.briridor.virtuososdk.download;

import android.os.Bundle;
import android.os.HandlerThread;
import com.briridor.virtuoso.net.security.VSInternalExtension;
import com.briridor.virtuososdk.internal.interfaces.IEngVAsset;
import com.briridor.virtuososdk.internal.interfaces.IEngVSegmentedFile;
import com.briridor.virtuososdk.internal.interfaces.IEngVirtuosoFileSegment;
import com.briridor.virtuososdk.internal.interfaces.IEventInstance;
import com.briridor.virtuososdk.internal.interfaces.IInternalSettings;
import com.briridor.virtuososdk.internal.interfaces.IRegistryInstance;
import com.briridor.virtuososdk.internal.interfaces.concurrent.CnCDependancyExecutor;
import com.briridor.virtuososdk.internal.interfaces.concurrent.CnCReentrantLock;
import com.briridor.virtuososdk.internal.interfaces.concurrent.CnCThreadPoolExecutor;
import com.briridor.virtuososdk.internal.interfaces.concurrent.Filter;
import com.briridor.virtuososdk.internal.interfaces.concurrent.IDependancyRunnable;
import com.briridor.virtuososdk.internal.interfaces.concurrent.INamedRunnable;
import com.briridor.virtuososdk.internal.interfaces.concurrent.IPrioritizedRunnable;
import com.briridor.virtuososdk.internal.interfaces.concurrent.OrderedBlockingDeque;
import com.briridor.virtuososdk.internal.interfaces.downloader.IDownloader;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.Condition;

/**
 * Main implementation of the IDownloader. Controls downloading of segments.
 */
public final class DownloaderImpl
	implements IDownloader, IDownloaderControl, RejectedExecutionHandler
{
	private Bundle bundle = new Bundle();

	private IEventInstance eventInstance;

	private final AtomicReference<DownloadThread> currentWorker = new AtomicReference<>(null);

	private boolean paused = false;

	private Condition pauseCondition;

	ExecutorService downloadExecutor;

	private IRegistryInstance registry;

	CnCThreadPoolExecutor threadPool;

	ExecutorService messageExecutor;

	private IInternalSettings settings;

	private VSInternalExtension extension = null;

	VirtuosoEngineStatus engineStatus = null;

	private HandlerThread messageThread = new HandlerThread("DownloaderMessages");

	static class DependencyPredicate implements CnCReentrantLock.Predicate<DownloadDependency>
	{
		private List<DownloadDependency> dependencies;

		public DependencyPredicate(List<DownloadDependency> dependencies)
		{
			super();
			this.dependencies = dependencies;
		}

		@Override
		public boolean complete(DownloadDependency mappedRunnable)
		{
			if (mappedRunnable.isCancellable())
			{
				for (DownloadDependency dependency : dependencies)
				{
					if (mappedRunnable.supersedes(dependency))
					{
						CnCLogger.Log.dev("Dependancy : " + dependency + " not yet complete for " + mappedRunnable);
						return false;
					}
				}
				CnCLogger.Log.dev("Dependancies for " + mappedRunnable + "completed ");
			}
			return true;
		}

	}

	/**
	 * Hook that gates submission and execution of DownloadProgressRunnables on the shared
	 * dependency list. Every read or write of dependencies and retries happens under lock, so
	 * submit, execute and completion callbacks on different threads see one consistent list.
	 */
	private static class ExecutorHook
		implements CnCThreadPoolExecutor.Hook
	{
		private CnCReentrantLock lock;

		private List<DownloadDependency> dependencies;

		private List<DownloadDependency> retries;

		private CnCReentrantLock.AwaitableCondition awaitCondition;

		private boolean shutdown = false;

		private CnCThreadPoolExecutor executor;

		private OrderedBlockingDeque<IPrioritizedRunnable> queue;

		public ExecutorHook(CnCReentrantLock lock,
			List<DownloadDependency> dependencies,
			List<DownloadDependency> retries,
			CnCReentrantLock.AwaitableCondition awaitCondition,
			CnCThreadPoolExecutor executor,
			OrderedBlockingDeque<IPrioritizedRunnable> queue)
		{
			super();
			this.lock = lock;
			this.dependencies = dependencies;
			this.retries = retries;
			this.awaitCondition = awaitCondition;
			this.executor = executor;
			this.queue = queue;
		}

		/**
		 * Prevents tasks from being submitted to the thread pool if a dependant task of the same type already exists.
		 * 
		 * This is to prevent the case where the submitter repeatedly submits tasks that can evolve during their time in the executors
		 * queue.
		 * When they arrive we check the runnable, and decide if it satisfies any of the currently awaiting tasks, and if
		 * so update accordingly.
		 */
		@Override
		public boolean shouldSubmit(Runnable pRunnable)
		{
			String tag = threadTag();
			try
			{
				lock.lock();
				boolean shouldAccept = true;
				if (pRunnable instanceof DownloadProgressRunnable)
				{
					DownloadProgressRunnable runnable = (DownloadProgressRunnable) pRunnable;
					if (runnable.state.file != null)
					{
						// check that we are not already running
						if (dependencies.contains(runnable.TaskIdentifier()))
						{
							boolean replaced = replaceTask(runnable, runnable.TaskIdentifier());
							CnCLogger.Log.dev(tag + "NOT Storing submission of " + runnable.Name() + " one already submitted for processing. Tried replace with result " + replaced);
							shouldAccept = !replaced;
						}
						// if we are awaiting Retry, we can accept the retry in the form of a suppressed request.
						else if (retries.contains(runnable.TaskIdentifier()))
						{
							if (runnable.isSuppressed())
							{
								CnCLogger.Log.dev(tag + " Storing submission of Retry : " + runnable.Name());
								retries.remove(runnable.TaskIdentifier());
							}
							else
							{
								CnCLogger.Log.dev(tag + "NOT Storing submission of " + runnable.Name() + " one already awaiting retry.");
								shouldAccept = false;
							}
						}
						else if (runnable.TaskIdentifier().isReplaceable() &&
							dependencies.contains(runnable.TaskIdentifier().asReplacement()))
						{
							DownloadDependency original = runnable.TaskIdentifier().asReplacement();
							boolean replaced = replaceTask(runnable, original);
							shouldAccept = !replaced;

							if(replaced)
							{
								int index = dependencies.indexOf(original);
								if(index>=0)
								{
									dependencies.remove(index);
								}
								dependencies.add(new DownloadDependency(runnable.TaskIdentifier()));
							}
							CnCLogger.Log.dev(tag + "NOT Storing submission of " +
								runnable.Name() +
								" upgrading already submitted task for processing. Tried replace with result " + replaced);
						}
						else
						{

							CnCLogger.Log.dev(tag + " Storing submission of : " + runnable.Name());

						}


						// The identifier is added only for accepted submissions, so each entry
						// here is matched by exactly one removal in onAfterExecute.
						if (shouldAccept)
						{
							dependencies.add(new DownloadDependency(runnable.TaskIdentifier()));
						}
					}

				}
				return shouldAccept;
			}
			finally
			{
				lock.unlock();
			}
		}

		/**
		 * Compares with CommonUtil.DoubleCompare rather than ==, since both sizes are widened to
		 * double. A mismatch is only logged; the caller does not fail the task.
		 */
		private boolean isSizeComplete(IEngVirtuosoFileSegment segment)
		{
			double contentLength = segment.getContentLength();
			double currentSize = segment.getCurrentSize();
			boolean test = CommonUtil.DoubleCompare.equals(currentSize, contentLength);
			if (!test)
			{
				CnCLogger.Log.w("Current size does not match content length: current size: " + currentSize + ", content length: " + contentLength);
			}
			return test;
		}

		@Override
		public boolean allowExecution(Runnable pRunnable)
		{
			// Stays true when the thread is interrupted during shutdown, so queued tasks still run
			// and can release their dependencies instead of being dropped.
			boolean shouldExecute = true;
			if (pRunnable instanceof CnCDependancyExecutor.DependantTask)
			{

				String tag = threadTag();
				try
				{
					lock.lock();
					DownloadProgressRunnable runnable = (DownloadProgressRunnable) ((CnCDependancyExecutor.DependantTask) pRunnable).Runnable();

					CnCLogger.Log.dev(tag + " - Permit Execution request for " + runnable);
					CnCLogger.Log.dev(tag + " - Permit Execution dependencies list :  " + dependencies);

					CnCLogger.Log.dev(tag + "awaiting dependancyCondition");
					// Messages of an aborted thread with these quota codes run without waiting on the dependencies
					if (runnable.state.thread != null &&
						runnable.state.thread.abortFlag.get() &&
						(runnable.state.type == 30 || runnable.state.type == 20) &&
						(runnable.state.thread.cellQuotaBoundary == 17 ||
						runnable.state.thread.cellQuotaBoundary == 16 ||
						runnable.state.thread.cellQuotaBoundary == 515))
					{
		    			return true;
					}
					// Blocks until no tracked dependency is superseded by this identifier (see
					// DependencyPredicate). It is woken by signalAwaitableConditon in
					// onAfterExecute.
					awaitCondition.awaitUntil(runnable.TaskIdentifier());
					CnCLogger.Log.dev(tag + "dependancyCondition okay");

				}
				catch (InterruptedException e)
				{
					// An interrupt outside shutdown cancels this execution. During shutdown it is
					// only logged and execution is still permitted.
					if (!shutdown)
					{
						CnCLogger.Log.e(tag + " Permit Execution request interrupted .");
						e.printStackTrace();
						shouldExecute = false;
					}
					else
					{
						if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.VERBOSE))
							CnCLogger.Log.v(tag + " Permit execution request interrupted for shutdown");
					}

				}
				finally
				{
					lock.unlock();
				}

				CnCLogger.Log.dev(tag + " Permit Execution request okay = " + shouldExecute);
			}
			return shouldExecute;

		}

		@Override
		public void onSubmitted(Runnable pRunnable, Future<?> pFuture)
		{
			if (pRunnable instanceof INamedRunnable)
			{
				CnCLogger.Log.dev(threadTag() + "Submitted " + ((INamedRunnable) pRunnable).Name() + " for Execution");
			}
		}

		@Override
		public void onBeforeExecute(Thread pT, Runnable pRunnable)
		{
			if (pRunnable instanceof CnCDependancyExecutor.DependantTask)
			{
				CnCDependancyExecutor.DependantTask task = (CnCDependancyExecutor.DependantTask) pRunnable;
				CnCLogger.Log.dev(threadTag() + "Starting Execution for " +
							task.TaskIdentifier() +
							" named: " +
							((INamedRunnable) task.Runnable()).Name() +
							" in thread : " + pT.getName());
			}
		}

		@Override
		public void onAfterExecute(Runnable pRunnable, Throwable pThrowable)
		{
			if (pRunnable instanceof CnCDependancyExecutor.DependantTask)
			{
				try
				{
					lock.lock();
					Runnable inner = ((CnCDependancyExecutor.DependantTask) pRunnable).Runnable();
					if (inner instanceof DownloadProgressRunnable)
					{
						DownloadProgressRunnable runnable = (DownloadProgressRunnable) inner;
						// only segmented files are tracked
						if (runnable.state.file != null)
						{
							CnCLogger.Log.dev(threadTag() + "Ending Execution  for " + runnable.TaskIdentifier() + " named: " + runnable.Name() + " of type " + messageTypeName(runnable.messageWhat));
							// A missing entry is only logged, not treated as fatal. This can
							// happen when the identifier was swapped out by an upgrade in
							// shouldSubmit.
							int indexOf = dependencies.indexOf(runnable.TaskIdentifier());
							if (indexOf >= 0)
							{
								dependencies.remove(indexOf);
								CnCLogger.Log.dev(threadTag() + " Removed " + runnable.TaskIdentifier() + " from dependency list.");
							}
							else
							{
								CnCLogger.Log.w(threadTag() + " could NOT remove " + runnable.TaskIdentifier() + " from dependency list index less than 0.");
							}
							if (runnable.messageWhat == 9)
							{
								if (runnable.state.segment != null && runnable.state.thread != null)
								{
									CnCLogger.Log.dev(threadTag() + "onEndRun Unregistering  " + runnable.state.segment.getId() + " from loaded set");
									if (!isSizeComplete(runnable.state.segment))
									{
										CnCLogger.Log.e(threadTag() + "onEndRun of  SEGMENT_COMPLETE " + runnable.state.segment.getId() + " is not  correct size");
									}
								}
							}
							CnCLogger.Log.dev(threadTag() + " onAfterExecute Removing tracker of  " + runnable.Name());
							CnCLogger.Log.dev(threadTag() + "onAfterExecute Tracking Progress Runnables  " + dependencies.size());

						}
						CnCLogger.Log.dev(threadTag() + "onAfterExecute Signalling conditions for continue");
						// Signals after every tracked completion, even when nothing was removed,
						// so waiters in allowExecution re-check their predicate.
						awaitCondition.signalAwaitableConditon();

					}
				}
				finally
				{
					lock.unlock();
				}

			}
		}

		/**
		 * Swaps the queued task whose identifier equals dependency for one wrapping
		 * progressRunnable, and returns false when no queued task matches. The lock is reentrant,
		 * so this can be called from shouldSubmit, which already holds it.
		 */
		private boolean replaceTask(final DownloadProgressRunnable progressRunnable, final DownloadDependency dependency)
		{
			try
			{
				lock.lock();
				return queue.replace(progressRunnable, new Filter<Runnable, Runnable>()
				{

					@SuppressWarnings("unchecked")
					@Override
					public Runnable apply(Runnable matching)
					{

						IDependancyRunnable runnable = (IDependancyRunnable) matching;

						if (runnable.TaskIdentifier().equals(dependency))
						{
							FutureTask<?> task = (FutureTask<?>) matching;
							DownloadDependency ident = dependency;
							List<DownloadDependency> dependencies;
							// When the priorities differ, the replacement takes the new identifier
							// and the union of both dependency lists. The combined list keeps
							// every wait the old task had and adds the new one's.
							if(((DownloadDependency)progressRunnable.TaskIdentifier()).priority!=dependency.priority)
							{
								ident = ((DownloadDependency)progressRunnable.TaskIdentifier());
								if(task instanceof CnCDependancyExecutor.DependantTask)
								{
									CnCDependancyExecutor.DependantTask dependantTask = (CnCDependancyExecutor.DependantTask)task;
									dependencies = new ArrayList<>(runnable.TaskDependancies());
									dependencies.addAll(progressRunnable.TaskDependancies());
								}
								else
								{
									dependencies = Collections.emptyList();
								}
							}
							else
							{
								dependencies = runnable.TaskDependancies();
							}
							return executor.createReplacementTask(task,
																  progressRunnable,
																  ident,
																  dependencies);
						}

						// Returning null leaves a non-matching queued entry untouched.
						return null;
					}
				});
			}
			finally
			{
				lock.unlock();
			}
		}

		/**
		 * Drops the references to executor and queue. replaceTask must not be called after this.
		 */
		public void clearReferences()
		{
			executor = null;
			queue = null;
		}



		public void markShutdown()
		{
			shutdown = true;

		}


		private String threadTag()
		{
			StringBuilder builder = new StringBuilder();
			builder.append(" ThreadId: (");
			builder.append(Thread.currentThread().getId());
			builder.append(") ");
			return builder.toString();
		}

		@Override
		public boolean onEndRun(Runnable runnable, Throwable pThrowable)
		{
			if(runnable instanceof INamedRunnable)
			{
				CnCLogger.Log.dev(threadTag() + "Ending Run for " + ((INamedRunnable) runnable).Name());
			}
			// Always returns false from this hook.
			return false;
		}

		@Override
		public void onStartRun(Runnable runnable, Thread pT)
		{
			if(runnable instanceof INamedRunnable)
			{
				CnCLogger.Log.dev(threadTag() + "Starting Run for " + ((INamedRunnable) runnable).Name() + " thread : " + pT.getName());
			}
		}

	}

	/**
	 * Resubmits the progress runnable of a dependant task, marked as suppressed, to the given executor.
	 */
	static class ResubmitTask implements Runnable
	{
		private final Runnable task;

		private final ThreadPoolExecutor executor;

		private final CnCReentrantLock lock;

		ResubmitTask(Runnable task, ThreadPoolExecutor executor, CnCReentrantLock lock)
		{
			this.task = task;
			this.executor = executor;
			this.lock = lock;
		}

		@Override
		public void run()
		{
			if (task instanceof CnCDependancyExecutor.DependantTask)
			{
				try
				{
					lock.lock();
					DownloadProgressRunnable runnable = (DownloadProgressRunnable) ((CnCDependancyExecutor.DependantTask) task).Runnable();
					runnable.setSuppressed(true);
					executor.submit(runnable);
				}
				finally
				{
					lock.unlock();
				}
			}
		}
	}

	/**
	 * addBytes is synchronized, but count and active are read and written without synchronization.
	 */
	private static class ByteCounter
	{
		long totalBytes = 0L;
		int count = 0;
		boolean active = false;

		public synchronized void addBytes(long size)
		{
			totalBytes += size;
		}
	}

	/**
	 * Payload for one downloader message. The segmented-file view is set only for asset types 4
	 * and 10; otherwise file is null and the hook does no dependency tracking for it.
	 */
	final static class DownloadMessageData
	{

		final int type;

		final IEngVSegmentedFile file;

		int argument;

		final IEngVAsset asset;

		final IEngVirtuosoFileSegment segment;

		final DownloadThread thread;

		final DownloaderImpl owner;

		DownloadMessageData(int messagetype,
			IEngVSegmentedFile file,
			IEngVirtuosoFileSegment segment,
			DownloadThread thread,
			DownloaderImpl owner)
		{
			// An argument of -1 marks segment-based messages that carry no argument.
			this(messagetype, file, segment, -1, thread, owner);
		}

		DownloadMessageData(int messagetype,
			IEngVAsset asset,
			int argument,
			DownloadThread thread,
			DownloaderImpl owner)
		{
			this(messagetype, asset, null, argument, thread, owner);
		}

		DownloadMessageData(int messagetype,
			IEngVAsset asset,
			IEngVirtuosoFileSegment segment,
			int argument,
			DownloadThread thread,
			DownloaderImpl owner)
		{
			this.type = messagetype;
			this.file = asset.getType() == 4 || asset.getType() == 10 ?
				(IEngVSegmentedFile) asset :
				null;
			this.asset = asset;
			this.segment = segment;
			this.argument = argument;
			this.thread = thread;
			this.owner = owner;
		}

		/**
		 * Maps a message priority to the messages that must still follow it for the same task. For
		 * example, 9 yields {8}, 8 yields {10}, and 10 yields nothing, giving the chain 9→8→10. An
		 * unknown priority throws IllegalArgumentException.
		 */
		DownloadDependency[] getFollowUpMessages(DownloadDependency dependency)
		{
			switch (dependency.priority)
			{
				case -1:
				case 0:
				case 7:
				{
					return new DownloadDependency[0];
				}

				case 8:
				{
					return new DownloadDependency[] 
							{new DownloadDependency(dependency.taskId, 10)};
				}

				case 9:
				{
					return new DownloadDependency[]
							{new DownloadDependency(dependency.taskId, 8)};
				}

				case 10:
				{
					return new DownloadDependency[0];
				}

				// 20 covers every other message type, 30 included. 30 covers the same set except
				// itself.
				case 20:
				{
					return new DownloadDependency[]{
							new DownloadDependency(dependency.taskId, 8),
							new DownloadDependency(dependency.taskId, 9),
							new DownloadDependency(dependency.taskId, 10),
							new DownloadDependency(dependency.taskId, 7),
							new DownloadDependency(dependency.taskId, 15),
							new DownloadDependency(dependency.taskId, 30)
					};
				}
				case 30:
				{
					return new DownloadDependency[]{
							new DownloadDependency(dependency.taskId, 8),
							new DownloadDependency(dependency.taskId, 9),
							new DownloadDependency(dependency.taskId, 10),
							new DownloadDependency(dependency.taskId, 7),
							new DownloadDependency(dependency.taskId, 15)
					};
				}
				default:
				{
					throw new IllegalArgumentException("Not  A DownloadMessage Type");

				}
			}

		}


		/**
		 * Keys the follow-ups on the segment id when there is a segment and on the asset id
		 * otherwise, using this message's type as the priority.
		 */
		DownloadDependency[] createInitialMessages()
		{
			return	getFollowUpMessages(new DownloadDependency(segment == null ? asset.getId() : segment.getId(), type));
		}
				
	}

}
