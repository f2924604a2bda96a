/*
 * Extends ThreadPoolExecutor with an optional Hook that can stop submissions, is told of each
 * submission and of each task's start and end, and is passed into tasks that ask for it.
 * beforeExecute and afterExecute also log tasks that carry a name. Rejected tasks go by default to
 * a handler that sleeps 500 ms and resubmits unless the pool is shutting down.
 * createReplacementTask returns null here and is overridden in CnCDependancyExecutor.
 */
package com.briridor.virtuososdk.internal.interfaces.concurrent;

import com.briridor.virtuososdk.utility.logger.CnCLogger;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class CnCThreadPoolExecutor extends ThreadPoolExecutor {

    /**
     * Null means no checks and no notifications; package-private so the dependency executor's
     * execute can consult it.
     */
    Hook hook;

    public interface Hook extends RunnableHook {
        boolean allowExecution(Runnable runnable);

        /**
         * Called just before the given runnable attempts to execute.
         */
        void onBeforeExecute(Thread t, Runnable task);

        /**
         * Called just after the given runnable executes.
         * If the Throwable t != null, it represents an Exception that
         * caused the task executed to abort.
         */
        void onAfterExecute(Runnable task, Throwable t);

        void onSubmitted(Runnable r, java.util.concurrent.Future<?> future);

        /**
         * Called to check if the given runnable should be submitted.
         * This hook does not check any submission cases,
         * such as if the threadpool has been finished.
         * This is simply allowed for the implementing class to
         * prevent a particular runnable from submitting.
         *
         * @return true if our runnable r should be allowed to submit, otherwise false.
         */
        boolean shouldSubmit(Runnable r);
    }

    // Waits briefly and then retries a rejected task unless the pool is shutting down
    static class RetryingRejectionHandler implements RejectedExecutionHandler {

        @Override
        public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
            // After shutdown the rejected task is dropped without an exception; otherwise the
            // retry runs on the thread that submitted it and can be rejected again.
            if (!executor.isShutdown() && !executor.isTerminating()) {
                CnCLogger.Log.dev("CnCThreadPoolExecutor.Rejection Rejected Execution for " + r.toString() + " waiting a moment");
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    // The interrupt flag is set again before the rejection is reported to the
                    // caller.
                    throw new RejectedExecutionException("Interrupted while waiting to retry " + r.toString(), e);
                }
                CnCLogger.Log.dev("CnCThreadPoolExecutor.Rejection Retrying rejected Execution for " + r.toString() + ".");
                executor.execute(r);
            }
        }
    }

    public CnCThreadPoolExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue){
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, new CnCThreadFactory("cncfactorydefault"));
        // Rejection handling comes from the overridable factory method, so subclasses can replace
        // it.
        this.setRejectedExecutionHandler(RejectedExecutionHandlerImpl());
    }

    public CnCThreadPoolExecutor(int maxThreadPoolSize, ThreadFactory tf) {
        // The queue is unbounded, so ThreadPoolExecutor never grows past the core size here and
        // Integer.MAX_VALUE as maximum has no effect; the handler is created directly, not through
        // RejectedExecutionHandlerImpl.
        super(maxThreadPoolSize, Integer.MAX_VALUE, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), tf);
        this.setRejectedExecutionHandler(new RetryingRejectionHandler());

    }

    public CnCThreadPoolExecutor(int corePoolSize, int maximumPoolSize, ThreadFactory tf){
        super(corePoolSize, maximumPoolSize, 60, TimeUnit.SECONDS, new LinkedBlockingQueue(), tf);
        this.setRejectedExecutionHandler(RejectedExecutionHandlerImpl());
    }

    public CnCThreadPoolExecutor(int corePoolSize, int maximumPoolSize, ThreadFactory tf, BlockingQueue blockingQueue){
        super(corePoolSize, maximumPoolSize, 60, TimeUnit.SECONDS, blockingQueue, tf);
        this.setRejectedExecutionHandler(RejectedExecutionHandlerImpl());
        // Core threads also exit after the 60 second keep-alive, letting the pool shrink to zero.
        this.allowCoreThreadTimeOut(true);
    }

    public <T> RunnableFuture<T> createReplacementTask(FutureTask<T> task, Runnable runnable, Object value, List dependencies){
        return null;
    }
    /**
     * Factory used by three of the four constructors.
     */
    protected RejectedExecutionHandler RejectedExecutionHandlerImpl(){
        return new RetryingRejectionHandler();
    }

    @Override
    protected void afterExecute(Runnable r, Throwable t) {
        if(hook!=null){
            // The hook is told first, before the parent hook and the logging.
            hook.onAfterExecute(r, t);
        }
        super.afterExecute(r, t);
        boolean isNamed = r instanceof INamedRunnable;
        if(isNamed)
            CnCLogger.Log.dev("CnCThreadPoolExecutor Finished Execution for " + ((INamedRunnable) r).Name());
        if (t != null) {
            if(isNamed)
                CnCLogger.Log.dev("CnCThreadPoolExecutor Finished Execution for " + ((INamedRunnable) r).Name());
            CnCLogger.Log.e("CnCThreadPoolExecutor Execution Finished with Error ", t);
        }
    }

    @Override
    protected void beforeExecute(Thread t, Runnable r) {
        if(hook!=null){
            hook.onBeforeExecute(t, r);
        }
        if(r instanceof INamedRunnable)
            CnCLogger.Log.dev("CnCThreadPoolExecutor Starting Execution for " + ((INamedRunnable) r).Name());
        super.beforeExecute(t, r);
    }

    @Override
    public java.util.concurrent.Future<?> submit(Runnable task){
        if(hook != null && !hook.shouldSubmit(task)) {
           // Refused submissions return null instead of a Future, so callers must check for null.
           return null;
        }

        if(hook != null)
            if(task instanceof RunnableHook.Hookable && ((RunnableHook.Hookable)task).requiresHook())
                ((RunnableHook.Hookable)task).setRunnableHook(hook);
        java.util.concurrent.Future<?> future = super.submit(task);
        if(hook != null)
            hook.onSubmitted(task, future);
        return future;
    }

    public void setHook(Hook hook){
        this.hook = hook;
    }

    @Override public long getTaskCount(){
        return super.getTaskCount();
    }

    @Override public void purge(){
        super.purge();
    }

    @Override public boolean remove(Runnable task){
        return super.remove(task);
    }

}
