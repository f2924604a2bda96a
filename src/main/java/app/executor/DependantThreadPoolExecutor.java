package app.executor;

import com.briridor.common.utility.Logger2;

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

/**
 * Extension of {@link CnCThreadPoolExecutor} that executes present tasks in an order determined by
 * {@link java.util.Comparator} methods provided by the task classes.
 */
public class DependantThreadPoolExecutor extends CnCThreadPoolExecutor {

    // ********************************************************************************************
    // Task Classes

    /**
     * This class realizes a {@link FutureTask} implementation that performs a callback after
     * executing the task, receiving some parameters from the {@link DependantRunnable} task.
     */
    public static class DependantFutureTask extends FutureTask
            implements IdentifiedRunnable, PrioritizedTask {

        final List dependencies;
        final Object identifier;
        private final int priority;
        final Callback2 callback;
        private final long createdAt;
        private final Callable callable;
        private Runnable runnable;

        public DependantFutureTask(int priority, Callable callable, Callback2 callback,
                                   Object identifier, Object... dependencies) {
            super(callable);
            // The varargs array is wrapped read-only. A caller that passes a single List gets that
            // list as one element.
            this.dependencies = Collections.unmodifiableList(Arrays.asList(dependencies));
            this.identifier = identifier;
            this.runnable = null;
            this.callable = callable;
            this.createdAt = System.currentTimeMillis();
            this.priority = priority;
            this.callback = callback;
        }

        public DependantFutureTask(int priority,
                                   Runnable runnable,
                                   Callback2 callback,
                                   Object result,
                                   Object identifier,
                                   List dependencies) {
            super(runnable, result);
            this.dependencies = Collections.unmodifiableList(dependencies);
            this.identifier = identifier;
            this.runnable = runnable;
            this.callable = null;
            this.createdAt = System.currentTimeMillis();
            this.priority = priority;
            this.callback = callback;
        }

        public DependantFutureTask(int priority,
                                   Runnable runnable,
                                   Callback2 callback,
                                   Object result,
                                   Object identifier,
                                   Object... dependencies) {
            super(runnable, result);
            this.dependencies = Collections.unmodifiableList(Arrays.asList(dependencies));
            this.identifier = identifier;
            this.runnable = runnable;
            this.callable = null;
            this.createdAt = System.currentTimeMillis();
            this.priority = priority;
            this.callback = callback;
        }

        @Override
        public int getPriority() {
            return priority;
        }

        @Override
        public int getWaitTime() {
            // Elapsed milliseconds since construction, truncated to int, so it wraps after about
            // 24.8 days.
            int factor = (int) (System.currentTimeMillis() - this.createdAt);
            // The label is used when the wrapped runnable is Labeled.
            Logger2.log(
                    "CnCThreadPoolExecutor.DependantTask unEqualizer of " +
                            (runnable instanceof Labeled ? ((Labeled) runnable).getLabel() : this) + " = " + factor);
            return factor;
        }

        @Override
        public Object getIdentifier() {
            return identifier;
        }

        /**
         * Getter to extract the {@link Runnable} object originally passed to the task, even if it
         * is already complete.
         *
         * @return a valid {@link Runnable} object if set during construction, or {@code null}.
         */
        public Runnable getRunnable() {
            return runnable;
        }

        @Override
        public int compare(Object lhs, Object rhs) {
            return compareByDependencies(((PrioritizedTask) lhs), ((PrioritizedTask) rhs));
        }

        @Override
        public int compareTo(Object another) {
            return compareToTask(((PrioritizedTask) another));
        }

        void invokeCallback(Callback2 callback, Object t, Object r) {
            Logger2.log("+do callback T,R");
            if (null != callback) {
                callback.accept(t, r);
            }
        }

        public int compareByDependencies(PrioritizedTask lhs, PrioritizedTask rhs) {
            return DependencyComparator.compare(lhs, rhs);
        }

        /**
         * Compares this task with another one using {@link DependencyComparator}.
         *
         * @param another another task to compare to.
         * @return the result of the comparison.
         */
        public int compareToTask(PrioritizedTask another) {
            return DependencyComparator.compare(this, another);
        }

        @SuppressWarnings({"unchecked"})
        protected void complete(Object t, Object r) {
            Logger2.log("+complete");
            // The callback receives the original callable or runnable, not the second argument t.
            invokeCallback(callback, runnable == null ? callable : runnable, r);
        }

        @Override
        public List getDependencies() {
            return dependencies;
        }

        @Override
        public String toString() {
            return "DependantTask{" +
                    "_identifier=" + identifier +
                    ", _dependancies=" + dependencies +
                    ", runnable=" + runnable +
                    ", _position=" + priority +
                    '}';
        }
    }

    /**
     * Base class for {@link Runnable} tasks that carry a priority, an identifier, a list of
     * dependencies and an optional callback.
     */
    public static abstract class DependantRunnable
            implements PrioritizedTask, IdentifiedRunnable, Labeled {

        final int priority;
        final List dependencies;
        final Object identifier;
        final Callback2 callback;

        /**
         * Base constructor to set a priority value and an identifier.
         *
         * @param identifier identifier to be set on the current occurrence.
         * @param positions  dependencies of this task.
         */
        public DependantRunnable(int priority,
                                 Callback2 callback,
                                 Object identifier,
                                 Object... positions) {
            this.priority = priority;
            this.dependencies = Collections.unmodifiableList(Arrays.asList(positions));
            this.identifier = identifier;
            this.callback = callback;
        }

        @Override
        public int getPriority() {
            return priority;
        }

        @Override
        public int getWaitTime() {
            return 0;
        }

        @Override
        public Object getIdentifier() {
            return identifier;
        }

        @Override
        public int compare(Object lhs, Object rhs) {
            return compareByDependencies(((PrioritizedTask) lhs), ((PrioritizedTask) rhs));
        }

        @Override
        public int compareTo(Object another) {
            return compareToTask(((PrioritizedTask) another));
        }

        public int compareByDependencies(PrioritizedTask lhs, PrioritizedTask rhs) {
            return DependencyComparator.compare(lhs, rhs);
        }

        /**
         * Compares this task with another one using {@link DependencyComparator}.
         *
         * @param another another task to compare to.
         * @return the result of the comparison.
         */
        public int compareToTask(PrioritizedTask another) {
            return DependencyComparator.compare(this, another);
        }

        @Override
        public List getDependencies() {
            return dependencies;
        }

        @Override
        public String toString() {
            return "DependantRunnable={" +
                    "_identifier=" + identifier +
                    ",\r\n _dependancies=" + dependencies +
                    ",\r\n _priority=" + priority +
                    '}';
        }
    }

    /**
     * Callback invoked when a {@link DependantFutureTask} completes.
     */
    public interface Callback2 {
        void accept(Object task, Object failure);
    }

    // ********************************************************************************************
    // Fields

    /**
     * Counter to keep track of tasks created in this executor.
     */
    private final AtomicInteger sequence = new AtomicInteger(Integer.MAX_VALUE);

    // ********************************************************************************************
    // Constructors

    /**
     * Creates a new instance of the executor.
     *
     * @param corePoolSize    the number of guaranteed core threads.
     * @param maximumPoolSize the maximum number of threads allowed to run simultaneously.
     * @param threadFactory   the factory implementation.
     * @param workQueue       the blocking work queue.
     */
    public DependantThreadPoolExecutor(int corePoolSize,
                                       int maximumPoolSize,
                                       ThreadFactory threadFactory,
                                       BlockingQueue workQueue) {
        super(corePoolSize, maximumPoolSize, threadFactory, workQueue);
    }

    // ********************************************************************************************
    // Interface

    @Override
    protected void afterExecute(Runnable task, Throwable throwable) {
        super.afterExecute(task, throwable);
        // Runs after the listener and logging in the superclass, so the callback fires once the
        // task has finished. A null failure means normal completion.
        if (task instanceof DependantFutureTask) {
            DependantFutureTask finished = (DependantFutureTask) task;
            Throwable failure = throwable;
            if (failure == null && finished.isDone()) {
                try {
                    finished.get();
                } catch (ExecutionException e) {
                    failure = e.getCause();
                } catch (CancellationException e) {
                    failure = e;
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            // The label is used when the wrapped runnable is Labeled.
            Logger2.log(
                    "Calling complete on %s with id of %s.",
                    String.valueOf(finished.runnable instanceof Labeled
                            ? ((Labeled) finished.runnable).getLabel() : finished),
                    finished.getIdentifier());
            finished.complete(
                    finished.runnable == null ? finished.callable : finished.runnable, failure
            );
        }
    }

    /**
     * Creates a new {@link RunnableFuture} for the given runnable. If the given task is a
     * {@link DependantFutureTask}, its position is reused for the new task.
     *
     * @param task      the task whose position is reused.
     * @param runnable  the runnable to wrap.
     * @param value     the identifier of the new task.
     * @param positions the dependencies of the new task.
     * @return the newly created {@link RunnableFuture} task.
     */
    @Override
    public RunnableFuture createTask(FutureTask task,
                                     Runnable runnable,
                                     Object value,
                                     List positions) {
        if (task instanceof DependantFutureTask) {
            DependantFutureTask futureTask = (DependantFutureTask) task;
            // Reuses the existing task's priority and drops its callback and result.
            return new DependantFutureTask(
                    futureTask.priority, runnable, null, null, value, positions
            );
        } else {
            return newTaskFor(runnable, null);
        }
    }

    public void resetSequence() {
        sequence.set(Integer.MAX_VALUE);
    }

    public int nextSequence() {
        // Returns the current value and then decrements it. Example: the first call returns
        // 2147483647 and the next returns 2147483646.
        return sequence.getAndDecrement();
    }

    @Override
    public void execute(Runnable command) {
        // The listener may veto execution. A vetoed command goes to the rejection handler, which
        // may retry it through execute.
        if (this.listener != null && !listener.acceptExecution(command)) {
            Logger2.log("CnCThreadPoolExecutor.Dependancy Execution rejected for  " +
                    command.toString());
            getRejectedExecutionHandler().rejectedExecution(command, this);
        } else {
            super.execute(command);
        }
    }

    @Override
    protected RunnableFuture newTaskFor(Callable callable) {
        if (callable instanceof IdentifiedRunnable) {
            int position = nextSequence();
            IdentifiedRunnable runnable = (IdentifiedRunnable) callable;
            // The dependency list is spread into the dependency elements
            return new DependantFutureTask(
                    position,
                    callable,
                    null,
                    runnable.getIdentifier(), runnable.getDependencies().toArray()
            );

        } else {
            int position = nextSequence();
            // Plain callables get identifier -1 and no dependencies.
            return new DependantFutureTask(position, callable, null, -1, new Object[0]);
        }
    }

    @Override
    protected RunnableFuture newTaskFor(Runnable runnable, Object value) {
        // Only DependantRunnable keeps its callback. Other runnables get identifier -1 and no
        // callback.
        if (runnable instanceof DependantRunnable) {
            int position = nextSequence();
            DependantRunnable command = (DependantRunnable) runnable;
            IdentifiedRunnable idr = (IdentifiedRunnable) runnable;
            return new DependantFutureTask(
                    position,
                    command,
                    command.callback,
                    value,
                    idr.getIdentifier(),
                    idr.getDependencies()
            );

        } else {
            int position = nextSequence();
            return new DependantFutureTask(position, runnable, null, value, -1, new Object[0]);
        }
    }
}
