package scheduler;

import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The stored value is null before scheduling, then the executor's Future, then c once finished or
 * d once disposed.
 */
abstract class AbstractDirectTask extends AtomicReference implements io.reactivex.disposables.Disposable {
    private static final long serialVersionUID = 1811839108042568751L;

    static {
        // Distinct instances that are compared only by identity.
        c = new FutureTask<Object>(io.reactivex.internal.functions.Functions.EMPTY_RUNNABLE, null);
        d = new FutureTask<Object>(io.reactivex.internal.functions.Functions.EMPTY_RUNNABLE, null);
    }

    // Marker futures: c when the task has finished, d when it has been disposed.
    protected static final FutureTask c;
    protected static final FutureTask d;
    protected Thread b;
    protected final Runnable a;

    AbstractDirectTask(Runnable task) {
        this.a = task;
    }

    @Override
    public final boolean isDisposed() {
        Future f = (Future) get();
        return f == c || f == d;
    }

    @Override
    public final void dispose() {
        Future f = (Future) get();
        if (f != c && f != d) {
            // The CAS lets only one of dispose and completion win the slot.
            if (compareAndSet(f, d)) {
                if (f != null) {
                    // Interrupts only when dispose runs on another thread than task thread b, so a
                    // task disposing itself is not interrupted.
                    f.cancel(b != Thread.currentThread());
                }
            }
        }
    }

    /**
     * Stores the executor's Future. It is dropped if the task already finished, cancelled if
     * already disposed, and retried if the CAS races.
     */
    public final void a(Future future) {
        for (; ; ) {
            Future f = (Future) get();
            if (f == c) {
                return;
            }
            if (f == d) {
                future.cancel(b != Thread.currentThread());
                return;
            }
            if (compareAndSet(f, future)) {
                return;
            }
        }
    }

}
