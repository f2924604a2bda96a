/*
 * Schedules RxJava work on a ScheduledExecutorService built by l_2.a from the given thread
 * factory. The Worker schedule calls end in e, which wraps each action and can track it in a
 * DisposableContainer. f submits an untracked direct task, and g runs periodic work either at a
 * fixed rate or through InstantPeriodicTask. The disposed flag is checked only by schedule and is
 * set by dispose, which shuts the executor down at once, or by h, which shuts it down gracefully.
 * A RejectedExecutionException on any path goes to RxJavaPlugins.onError rather than being thrown.
 */
package scheduler;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import io.reactivex.Scheduler;

public class NewThreadWorker extends Scheduler.Worker implements io.reactivex.disposables.Disposable {
    private final ScheduledExecutorService executor;

    /**
     * Volatile so that a dispose on one thread is seen by schedule on another; once set it is
     * never cleared.
     */
    volatile boolean disposed;

    public NewThreadWorker(ThreadFactory threadFactory) {
        executor = l_2.a(threadFactory);
    }

    @Override
    public io.reactivex.disposables.Disposable schedule(Runnable run) {
        // A delay of 0 makes e take its submit branch, so the null unit is never read.
        return schedule(run, 0, null);
    }

    @Override
    public io.reactivex.disposables.Disposable schedule(Runnable action, long delayTime, TimeUnit unit) {
        // After dispose, the action is dropped and EmptyDisposable.INSTANCE is returned.
        if (disposed) {
            return io.reactivex.internal.disposables.EmptyDisposable.INSTANCE;
        }
        // A null parent means the wrapper is never registered anywhere and is always submitted.
        return e(action, delayTime, unit, null);
    }

    @Override
    public void dispose() {
        if (!disposed) {
            disposed = true;
            // shutdownNow interrupts running tasks and drops queued ones, unlike the shutdown in
            // h.
            executor.shutdownNow();
        }
    }

    /**
     * The action passes through the RxJavaPlugins.onSchedule hook before wrapping. It is added to
     * parent before submission, so disposing the parent can reach it even mid-submit.
     */
    public k_2 e(Runnable run, long delayTime, TimeUnit unit, io.reactivex.internal.disposables.DisposableContainer parent) {
        k_2 sr = new k_2(io.reactivex.plugins.RxJavaPlugins.onSchedule(run), parent);
        if (parent != null) {
            // If the container refuses the add, the wrapper comes back without ever being
            // submitted.
            if (!parent.add(sr)) {
                return sr;
            }
        }
        try {
            Future f;
            // Any delay of zero or less, such as -5, means an immediate submit.
            if (delayTime <= 0) {
                f = executor.submit((Callable) sr);
            }
            else {
                f = executor.schedule((Callable) sr, delayTime, unit);
            }
            sr.a(f);
        } catch (RejectedExecutionException ex) {
            // The wrapper is dropped from the parent so the container does not keep a task that
            // will never run; sr is still returned, unlike in f and g.
            if (parent != null) {
                parent.remove(sr);
            }
            io.reactivex.plugins.RxJavaPlugins.onError(ex);
        }

        return sr;
    }

    public io.reactivex.disposables.Disposable f(Runnable run, long delayTime, TimeUnit unit) {
        // Not tracked by any parent. On rejection, EmptyDisposable.INSTANCE is returned instead of
        // the task.
        j_2 task = new j_2(io.reactivex.plugins.RxJavaPlugins.onSchedule(run));
        try {
            Future f;
            if (delayTime <= 0L) {
                f = executor.submit(task);
            } else {
                f = executor.schedule(task, delayTime, unit);
            }
            task.a(f);
            return task;
        } catch (RejectedExecutionException ex) {
            io.reactivex.plugins.RxJavaPlugins.onError(ex);
            return io.reactivex.internal.disposables.EmptyDisposable.INSTANCE;
        }
    }

    public io.reactivex.disposables.Disposable g(Runnable run, long initialDelay, long period, TimeUnit unit) {
        Runnable decoratedRun = io.reactivex.plugins.RxJavaPlugins.onSchedule(run);
        // With a period of zero or less, InstantPeriodicTask reruns the task as soon as each run
        // ends instead of at a fixed rate. With a period of 0, it runs back to back continuously.
        if (period <= 0) {
            InstantPeriodicTask sr = new InstantPeriodicTask(decoratedRun, executor);
            try {
                Future f;
                if (initialDelay <= 0) {
                    f = executor.submit(sr);
                }
                else {
                    f = executor.schedule(sr, initialDelay, unit);
                }
                // If dispose already marked the first slot, setFirst cancels f instead of storing
                // it.
                sr.setFirst(f);
                return sr;
            } catch (RejectedExecutionException ex) {
                io.reactivex.plugins.RxJavaPlugins.onError(ex);
                return io.reactivex.internal.disposables.EmptyDisposable.INSTANCE;
            }
        }
        // With a positive period the task runs at a fixed rate; for example, an initialDelay of 0
        // and a period of 100 ms start runs near 0, 100 and 200 ms, and a late run delays the next
        // one rather than overlapping it.
        i_2 periodicTask = new i_2(decoratedRun);
        try {
            Future f = executor.scheduleAtFixedRate(periodicTask, initialDelay, period, unit);
            periodicTask.a(f);
            return periodicTask;
        } catch (RejectedExecutionException ex) {
            io.reactivex.plugins.RxJavaPlugins.onError(ex);
            return io.reactivex.internal.disposables.EmptyDisposable.INSTANCE;
        }
    }

    // Lets already submitted tasks finish, unlike dispose().
    public void h() {
        if (!disposed) {
            disposed = true;
            executor.shutdown();
        }
    }

    @Override
    public boolean isDisposed() {
        // True after either dispose or h.
        return disposed;
    }

}
