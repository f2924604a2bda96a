package scheduler;

import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The stored value is null before scheduling, then the executor's Future, then FINISHED once
 * finished or DISPOSED once disposed.
 */
abstract class AbstractDirectTask extends AtomicReference implements io.reactivex.disposables.Disposable {
    private static final long serialVersionUID = 1811839108042568751L;

    static {
        // Distinct instances that are compared only by identity.
        FINISHED = new FutureTask<Object>(io.reactivex.internal.functions.Functions.EMPTY_RUNNABLE, null);
        DISPOSED = new FutureTask<Object>(io.reactivex.internal.functions.Functions.EMPTY_RUNNABLE, null);
    }

    // Marker futures: FINISHED when the task has finished, DISPOSED when it has been disposed.
    protected static final FutureTask FINISHED;
    protected static final FutureTask DISPOSED;
    protected Thread runner;
    protected final Runnable runnable;

    AbstractDirectTask(Runnable task) {
        this.runnable = task;
    }

    @Override
    public final boolean isDisposed() {
        Future f = (Future) get();
        return f == FINISHED || f == DISPOSED;
    }

    @Override
    public final void dispose() {
        Future f = (Future) get();
        if (f != FINISHED && f != DISPOSED) {
            // The CAS lets only one of dispose and completion win the slot.
            if (compareAndSet(f, DISPOSED)) {
                if (f != null) {
                    // Interrupts only when dispose runs on another thread than task thread runner,
                    // so a task disposing itself is not interrupted.
                    f.cancel(runner != Thread.currentThread());
                }
            }
        }
    }

    /**
     * Stores the executor's Future. It is dropped if the task already finished, cancelled if
     * already disposed, and retried if the CAS races.
     */
    public final void setFuture(Future future) {
        for (; ; ) {
            Future f = (Future) get();
            if (f == FINISHED) {
                return;
            }
            if (f == DISPOSED) {
                future.cancel(runner != Thread.currentThread());
                return;
            }
            if (compareAndSet(f, future)) {
                return;
            }
        }
    }

}
