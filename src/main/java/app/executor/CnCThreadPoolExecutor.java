package app.executor;

import com.briridor.common.utility.Logger2;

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

    public interface ExecutorListener extends ExecutionListener {
        void onBeforeExecute(Thread t, Runnable r);
        boolean acceptSubmission(Runnable r);
        void onSubmitted(Runnable task, Future result);
        boolean acceptExecution(Runnable r);
        void onAfterExecute(Runnable r, Throwable t);
    }

    /**
     * Uses an unbounded queue, so submissions are not rejected for capacity. Overridable methods
     * called in this constructor run before subclass fields are set.
     */
    public CnCThreadPoolExecutor(int corePoolSize, int maximumPoolSize, ThreadFactory threadFactory) {
        //Caution should be taken in this constructor when calling child methods on superclass methods.
        super(corePoolSize, maximumPoolSize, 60, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(),
                threadFactory);
        // createRejectionHandler is overridable and runs before subclass fields are initialised.
        setRejectedExecutionHandler(createRejectionHandler());
    }

    protected RejectedExecutionHandler createRejectionHandler() {
        return new RetryRejectionHandler();
    }

    @Override
    protected void afterExecute(Runnable r, Throwable t) {
        if(listener != null) {
            listener.onAfterExecute(r, t);
        }
        super.afterExecute(r, t);
        if(r instanceof Labeled){
            Logger2.log("CnCThreadPoolExecutor Finished Execution for " + ((Labeled)r).getLabel());
        }
        if (t != null) {
            if(r instanceof Labeled){
                Logger2.log("CnCThreadPoolExecutor Finished Execution for " + ((Labeled)r).getLabel());
            }
            Logger2.logError("CnCThreadPoolExecutor Execution Finished with Error ", t);
        }
    }

    /**
     * The base implementation returns null. Callers must handle that unless they use the dependant
     * executor.
     */
    public RunnableFuture createTask(FutureTask task, Runnable r, Object value, List positions) {
        //overwritten in dependant executor
        return null;
    }

    @Override
    protected void beforeExecute(Thread t, Runnable r) {
        if(listener != null) {
            listener.onBeforeExecute(t, r);
        }
        if(r instanceof Labeled){
            Logger2.log("CnCThreadPoolExecutor Starting Execution for " + ((Labeled)r).getLabel());
        }
        super.beforeExecute(t, r);
    }

    ExecutorListener listener;

    public void setListener(ExecutorListener listener){
        this.listener = listener;
    }

    @Override
    public long getTaskCount() {
        return super.getTaskCount();
    }

    public void purge () {
        super.purge();
    }

    @Override
    public boolean remove(Runnable task) {
        return super.remove(task);
    }

    @Override
    public Future submit(Runnable task) {
        if(listener != null && !listener.acceptSubmission(task)){
            // A vetoed submission returns null instead of a Future.
            return null;
        }
        // The listener is attached before queueing, so it is present before the task can run.
        if(listener != null && task instanceof ExecutionListener.Cancellable){
            ExecutionListener.Cancellable cancellable = (ExecutionListener.Cancellable) task;
            if(cancellable.isCancellable()){
                cancellable.attach(listener);
            }
        }
        Future result = super.submit(task);
        if(listener != null){
            listener.onSubmitted(task, result);
        }
        return result;
    }

    public CnCThreadPoolExecutor(int corePoolSize, int maximumPoolSize, ThreadFactory threadFactory, BlockingQueue workQueue) {
        //Caution should be taken in this constructor when calling child methods on superclass methods.
        super(corePoolSize, maximumPoolSize, 60, TimeUnit.SECONDS,
                workQueue,
                threadFactory);
        setRejectedExecutionHandler(createRejectionHandler());
        // Unlike the other constructor, core threads also stop after 60 idle seconds.
        allowCoreThreadTimeOut(true);
    }

    static class RetryRejectionHandler implements RejectedExecutionHandler{
        @Override
        public void rejectedExecution(Runnable r, ThreadPoolExecutor executor){
            // Rejections are dropped silently once shutdown begins.
            if(!executor.isShutdown() && !executor.isTerminating()){
                Logger2.log("CnCThreadPoolExecutor.Rejection Rejected Execution for " +
                        r.toString() + " waiting a moment");
                // The sleep blocks the thread that submitted the task. An interrupt restores the
                // flag and rejects the task. Retrying through execute can be rejected again and
                // recurse.
                try {
                    //Wait a moment before retrying the rejected task
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    Thread.currentThread().interrupt();
                    throw new RejectedExecutionException("Interrupted while waiting to retry " + r, e);
                }
                Logger2.log("CnCThreadPoolExecutor.Rejection Retrying rejected Execution for " +
                        r.toString() + ".");
                executor.execute(r);
            }
        }
    }

}
