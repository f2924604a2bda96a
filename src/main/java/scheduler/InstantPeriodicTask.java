package scheduler;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicReference;

// Runs the task and resubmits itself to the executor after each run.
final class InstantPeriodicTask implements Callable, io.reactivex.disposables.Disposable {
    static final FutureTask CANCELLED = new FutureTask<Object>(io.reactivex.internal.functions.Functions.EMPTY_RUNNABLE, null);

    final Runnable task;

    final AtomicReference first;

    final AtomicReference rest;

    Thread runner;

    final ExecutorService executor;

    InstantPeriodicTask(Runnable task, ExecutorService executor) {
        this.task = task;
        this.first = new AtomicReference();
        this.rest = new AtomicReference();
        this.executor = executor;
    }

    @Override
    public Void call() {
        // Records the running thread so that a dispose from inside the task does not interrupt it.
        runner = Thread.currentThread();
        try {
            task.run();
            // Rescheduling happens only after a run returns normally, so runs never overlap. The
            // new Future goes to slot rest.
            setRest(executor.submit(this));
            runner = null;
        } catch (Throwable ex) {
            runner = null;
            // A throwing run is not resubmitted, so the loop ends and the error goes to
            // RxJavaPlugins.onError.
            io.reactivex.plugins.RxJavaPlugins.onError(ex);
        }
        return null;
    }

    void setFirst(Future future) {
        for (; ; ) {
            Future current = (Future) first.get();
            if (current == CANCELLED) {
                future.cancel(runner != Thread.currentThread());
                return;
            }
            if (first.compareAndSet(current, future)) {
                return;
            }
        }
    }

    void setRest(Future future) {
        for (; ; ) {
            Future current = (Future) rest.get();
            if (current == CANCELLED) {
                future.cancel(runner != Thread.currentThread());
                return;
            }
            if (rest.compareAndSet(current, future)) {
                return;
            }
        }
    }

    @Override
    public void dispose() {
        // getAndSet marks both slots with CANCELLED, so any Future stored later by setFirst() or
        // setRest() is cancelled at once.
        Future current = (Future) first.getAndSet(CANCELLED);
        if (current != null && current != CANCELLED) {
            current.cancel(runner != Thread.currentThread());
        }
        current = (Future) rest.getAndSet(CANCELLED);
        if (current != null && current != CANCELLED) {
            current.cancel(runner != Thread.currentThread());
        }
    }

    @Override
    public boolean isDisposed() {
        // Only first is checked; dispose marks it before rest.
        return first.get() == CANCELLED;
    }
}
