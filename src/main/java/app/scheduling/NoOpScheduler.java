/*
 * Accepts every ScheduledExecutorService call and runs nothing. Tasks passed to execute, submit,
 * invokeAll, invokeAny or schedule are dropped, and every call that returns a future, list or
 * result returns null. The status methods report false, and shutdown changes no state.
 */
package app.scheduling;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * No-op implementation of {@link ScheduledExecutorService}.
 */


public final class NoOpScheduler implements ScheduledExecutorService {
    @Override
    public void shutdown() {
    }

    @Override
    public List<Runnable> shutdownNow() {
        // Returns null rather than an empty list, so callers that iterate the result must check
        // for null first.
        return null;
    }

    @Override
    public boolean isShutdown() {
        // Stays false even after shutdown, since no state is kept.
        return false;
    }

    @Override
    public boolean isTerminated() {
        return false;
    }

    @Override
    public boolean awaitTermination(long timeout, TimeUnit unit) {
        // Returns false at once without waiting out the timeout, which is the result that normally
        // means termination did not happen in time.
        return false;
    }

    @Override
    public <T> Future<T> submit(Callable<T> task) {
        // The submit variants return null futures, so callers must not call get or cancel on the
        // result.
        return null;
    }

    @Override
    public <T> Future<T> submit(Runnable task, T result) {
        return null;
    }

    @Override
    public Future<?> submit(Runnable task) {
        return null;
    }

    @Override
    public <T> List<Future<T>> invokeAll(Collection<? extends Callable<T>> tasks) {
        return null;
    }

    @Override
    public <T> List<Future<T>> invokeAll(Collection<? extends Callable<T>> tasks, long timeout,
                                         TimeUnit unit) {
        return null;
    }

    @Override
    public <T> T invokeAny(Collection<? extends Callable<T>> tasks) {
        // Returns null without running any task, which a caller cannot tell apart from a task that
        // returned null.
        return null;
    }

    @Override
    public <T> T invokeAny(Collection<? extends Callable<T>> tasks, long timeout, TimeUnit unit) {
        return null;
    }

    /**
     * The command is dropped and never run.
     */
    @Override
    public void execute(Runnable command) {

    }

    @Override
    public ScheduledFuture<?> schedule(Runnable command, long delay, TimeUnit unit) {
        // The schedule variants return null futures and run nothing, whatever the delay.
        return null;
    }

    @Override
    public <V> ScheduledFuture<V> schedule(Callable<V> callable, long delay, TimeUnit unit) {
        return null;
    }

    @Override
    public ScheduledFuture<?> scheduleAtFixedRate(Runnable command, long initialDelay, long period,
                                                  TimeUnit unit) {
        // Periodic tasks are never run, not even once.
        return null;
    }

    @Override
    public ScheduledFuture<?> scheduleWithFixedDelay(Runnable command, long initialDelay,
                                                     long delay, TimeUnit unit) {
        return null;
    }
}
