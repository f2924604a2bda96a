/*
 * Runs tasks on a pool where every Runnable or Callable is wrapped in a DependantTask that carries
 * an identifier, a read-only dependency list, a position used as its priority and an optional
 * completion handler. The newTaskFor overrides draw positions from a counter that counts down from
 * Integer.MAX_VALUE, so earlier submissions get larger numbers until the tracker is reset. After a
 * wrapped task runs, afterExecute digs the real failure out of the task's Future and hands it,
 * with the original Runnable or Callable, to the handler. execute first asks the inherited hook
 * whether the runnable may run and sends refused ones to the rejection handler.
 */
package com.briridor.virtuososdk.internal.interfaces.concurrent;

import com.briridor.virtuososdk.utility.logger.CnCLogger;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class CnCDependancyExecutor extends CnCThreadPoolExecutor {

    /**
     * Counts down from Integer.MAX_VALUE, one step per wrapped task; positions stay distinct until
     * ResetPlacementTracker is called or the counter wraps past Integer.MIN_VALUE.
     */
    private final AtomicInteger placementTracker = new AtomicInteger(Integer.MAX_VALUE);

    /**
     * Receives the wrapped Runnable or Callable and the failure cause, or null when the task
     * succeeded or was cancelled.
     */
    public interface ITaskExecutionCompleteHandler{
        <T, E> void onCompleted(T task, E error);
    }

    /**
     * newTaskFor(Runnable, T) copies this runnable's completion handler, identifier and dependency
     * list into the DependantTask it builds; priority() returns the constructor value and
     * unEqualizer is always 0.
     */
    public static abstract class DependantRunnable<D, IMPL> implements IPrioritizedRunnable, IDependancyRunnable<D>, INamedRunnable<IMPL> {
        final int priority;
        final List<D> dependancies;
        final D identifier;
        final ITaskExecutionCompleteHandler completeHandler;

        public DependantRunnable(int priority, D identifier, D... dependancies) {
            // Delegates with a null handler, so no completion callback is made for runnables built
            // this way.
            this(priority, null, identifier, dependancies);
        }

        @Override
        public List<D> TaskDependancies() {
            return dependancies;
        }

        @Override
        public D TaskIdentifier() {
            return identifier;
        }

        public DependantRunnable(int priority, ITaskExecutionCompleteHandler completeHandler, D identifier, D ... dependancies){
            this.priority = priority;
            // Called with no dependencies, this gives an empty list; wrapping it keeps
            // TaskDependancies callers from changing it.
            this.dependancies = Collections.unmodifiableList(Arrays.asList(dependancies));
            this.identifier = identifier;
            this.completeHandler = completeHandler;
        }

        @Override
        public int priority() {
            return priority;
        }
        @Override
        public int unEqualizer() {
            return 0;
        }

        @Override
        public String toString() {
            return "DependantRunnable={" +
                    "_identifier=" + identifier +
                    ",\r\n _dependancies=" + dependancies +
                    ",\r\n _priority=" + priority +
                    '}';
        }

        @Override
        public int compare(IPrioritizedRunnable a1, IPrioritizedRunnable a2) {
            return CnCPrioritizedExecutor.PriorityComparer.compare(a1, a2);
        }

        @Override
        public int compareTo(IPrioritizedRunnable a2) {
            return CnCPrioritizedExecutor.PriorityComparer.compare(this, a2);
        }
    }

    /**
     * Holds either a Runnable or a Callable next to the FutureTask state; whichever is set is what
     * the completion handler receives.
     */
    public static class DependantTask<D, T> extends FutureTask<T> implements IDependancyRunnable<D>, IPrioritizedRunnable {

        final List<D> dependancies;
        final D identifier;
        private Runnable runnable;
        private final Callable<T> callable;
        /**
         * Creation time in milliseconds, used by unEqualizer to measure how long the task has
         * existed.
         */
        private final long createdTime;
        /**
         * Taken from nextPosition, or copied from the replaced task in createReplacementTask, and
         * returned as priority().
         */
        private final int position;
        final ITaskExecutionCompleteHandler completeHandler;

        @Override
        public List<D> TaskDependancies() {
            return dependancies;
        }

        @Override
        public D TaskIdentifier() {
            return identifier;
        }

        public DependantTask(int position, Callable<T> callable, ITaskExecutionCompleteHandler completeHandler, D identifier, D ... dependancies){
            super(callable);
            this.dependancies = Collections.unmodifiableList(Arrays.asList(dependancies));
            this.identifier = identifier;
            // A null runnable marks a Callable-based task; complete and afterExecute test for it
            // to choose callable instead.
            this.runnable = null;
            this.callable = callable;
            this.createdTime = System.currentTimeMillis();
            this.position = position;
            this.completeHandler = completeHandler;

        }

        public Callable<T> Callable(){
            return callable;
        }

        public Runnable Runnable(){
            return runnable;
        }

        public DependantTask(int position, Runnable runnable, ITaskExecutionCompleteHandler completeHandler, T result, D identifier, D ... dependancies){
            super(runnable, result );
            this.dependancies = Collections.unmodifiableList(Arrays.asList(dependancies));
            this.identifier = identifier;
            this.runnable = runnable;
            this.callable = null;
            this.createdTime = System.currentTimeMillis();
            this.position = position;
            this.completeHandler = completeHandler;
        }

        /**
         * Used for DependantRunnable wrapping and for replacements; unmodifiableList is a
         * read-only view, so later changes to the passed list still show through.
         */
        public DependantTask(int position, Runnable runnable, ITaskExecutionCompleteHandler completeHandler, T result, D identifier, List<D> dependancies){
            super(runnable, result );
            this.dependancies = Collections.unmodifiableList(dependancies);
            this.identifier = identifier;
            this.runnable = runnable;
            this.callable = null;
            this.createdTime = System.currentTimeMillis();
            this.position = position;
            this.completeHandler = completeHandler;
        }

        protected <E, R> void complete(R res, E e){
            CnCLogger.Log.dev("+complete");
            // The res argument is ignored; the handler gets the original work item and the error.
            invokeHandler(completeHandler, (runnable == null)? callable: runnable, e);
        }

        @Override
        public int priority() {
            return position;
        }

        @Override
        public String toString() {
            return "DependantTask{" +
                    "_identifier=" + identifier +
                    ", _dependancies=" + dependancies +
                    ", runnable=" + runnable +
                    ", _position=" + position +
                    '}';
        }

        @Override
        public int unEqualizer() {
            // Age of the task in milliseconds, narrowed to int; a task created 250 ms ago returns
            // 250.
            int eq = (int)(System.currentTimeMillis() - createdTime);
            CnCLogger.Log.dev("CnCThreadPoolExecutor.DependantTask unEqualizer of " + ((INamedRunnable) runnable).Name() + " = " + eq);
            return eq;
        }

        <C extends ITaskExecutionCompleteHandler, R, E> void invokeHandler(C handler, R task, E error){
            CnCLogger.Log.dev("+do callback T,R");
            // A null handler, as for every Callable and plain Runnable, makes completion a no-op.
            if(handler != null)
                handler.onCompleted(task, error);
        }

        @Override
        public int compare(IPrioritizedRunnable a1, IPrioritizedRunnable a2) {
            return CnCPrioritizedExecutor.PriorityComparer.compare(a1, a2);
        }

        @Override
        public int compareTo(IPrioritizedRunnable a2) {
            return CnCPrioritizedExecutor.PriorityComparer.compare(this, a2);
        }

    }

    /**
     * The parent constructor also lets core threads time out after 60 seconds idle.
     */
    public <D, IMPL> CnCDependancyExecutor(int corePoolSize, int maximumPoolSize, ThreadFactory tf, BlockingQueue<? extends  IPrioritizedRunnable> blockingQueue){
        super(corePoolSize, maximumPoolSize, tf, blockingQueue);
    }

    public <D, IMPL> CnCDependancyExecutor(int corePoolSize, int maximumPoolSize, ThreadFactory tf){
        // Supplies an OrderedBlockingDeque as the work queue when the caller gives none.
        this(corePoolSize, maximumPoolSize, tf, new OrderedBlockingDeque<IPrioritizedRunnable>());

    }
    public void ResetPlacementTracker(){
        // Later tasks restart at Integer.MAX_VALUE, so their positions can equal those of tasks
        // still queued.
        placementTracker.set(Integer.MAX_VALUE);
    }

    @Override
    protected void afterExecute(Runnable r, Throwable t) {
        // Runs the hook and logging in the parent first, then the completion handler.
        super.afterExecute(r, t);

        // Call Complete handler for DependantTask..
        if(r instanceof DependantTask){
            DependantTask task = (DependantTask)r;
            Throwable error = t;
            // FutureTask traps exceptions thrown by the wrapped work, so t is normally null; get()
            // returns at once on a done task and exposes the failure as an ExecutionException
            // whose cause becomes the reported error.
            if(error == null && task.isDone()){
                try {
                    task.get();
                } catch (ExecutionException e) {
                    error = e.getCause();
                } catch (CancellationException e) {
                    // Cancelled tasks keep reporting no error.
                } catch (InterruptedException e) {
                    // Restores the interrupt flag so the worker thread still sees it; error stays
                    // null.
                    Thread.currentThread().interrupt();
                }
            }
            CnCLogger.Log.dev("Calling complete on %s with id of %s.", (task.runnable instanceof INamedRunnable) ? ((INamedRunnable)task.runnable).Name() : String.valueOf((task.runnable == null)? task.callable: task.runnable), task.TaskIdentifier());
            // Passes the callable when runnable is null, otherwise the runnable.
            task.complete((task.runnable == null)? task.callable: task.runnable, error);
        }
    }

    @Override
    protected <T> RunnableFuture<T> newTaskFor(Callable<T> callable) {
        if(callable instanceof IDependancyRunnable){
            IDependancyRunnable irnbl = (IDependancyRunnable) callable;
            // A Callable that also declares dependencies keeps its identifier and dependencies;
            // toArray yields Object[], which fills the varargs. No handler is attached to
            // Callables.
            return new DependantTask<>(nextPosition(), callable, null, irnbl.TaskIdentifier(), irnbl.TaskDependancies().toArray());
        }
        // Any other Callable gets identifier -1 and no dependencies.
        return new DependantTask<>(nextPosition(), callable, null, Integer.valueOf(-1), new Integer[0]);
    }

    public int nextPosition(){
        // Returns the current value, then lowers it: the first call gives 2147483647, the next
        // 2147483646.
        return placementTracker.getAndDecrement();
    }

    @Override
    public <T> RunnableFuture<T> createReplacementTask(FutureTask<T> task, Runnable r, Object o, List l){
        // The replacement keeps the old task's position, and so its priority, but takes the new
        // runnable, result and dependency list, with a null identifier and no handler.
        if(task instanceof DependantTask){
            DependantTask dt = (DependantTask)task;
            return new DependantTask(dt.position, r, null, null, o, l);
        }
        // Tasks of other types get a fresh position.
        return newTaskFor(r, null);
    }

    @Override
    public void execute(Runnable runnable) {
        // A refusal goes to the rejection handler; the default one waits and calls execute again,
        // which asks the hook once more on the caller's thread.
        if(hook != null && !hook.allowExecution(runnable)) {
            CnCLogger.Log.dev("CnCThreadPoolExecutor.Dependancy Execution rejected for  " + runnable.toString());
            this.getRejectedExecutionHandler().rejectedExecution(runnable, this);
        }
        else {
            super.execute(runnable);
        }
    }

    @Override
    protected <T> RunnableFuture<T> newTaskFor(Runnable r, T result) {
        if(r instanceof DependantRunnable){
            @SuppressWarnings("unchecked")
            DependantRunnable cdRunner = (DependantRunnable)r;
            IDependancyRunnable irnbl = (IDependancyRunnable) r;
            return new DependantTask<>(nextPosition(), r, cdRunner.completeHandler, result, irnbl.TaskIdentifier(),  irnbl.TaskDependancies());
        }

        // Plain runnables get identifier -1, no dependencies and no handler.
        return new DependantTask<>(nextPosition(), r, null, result, Integer.valueOf(-1), new Integer[0] );
    }
}
