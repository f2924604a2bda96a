package scheduler;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicReference;

// Runs the task and resubmits itself to the executor after each run.
final class InstantPeriodicTask implements Callable, io.reactivex.disposables.Disposable {
    static final FutureTask f = new FutureTask<Object>(io.reactivex.internal.functions.Functions.EMPTY_RUNNABLE, null);

    final Runnable a;

    final AtomicReference c;

    final AtomicReference b;

    Thread e;

    final ExecutorService d;

    InstantPeriodicTask(Runnable task, ExecutorService executor) {
        this.a = task;
        this.c = new AtomicReference();
        this.b = new AtomicReference();
        this.d = executor;
    }

    @Override
    public Void call() {
        // Records the running thread so that a dispose from inside the task does not interrupt it.
        e = Thread.currentThread();
        try {
            a.run();
            // Rescheduling happens only after a run returns normally, so runs never overlap. The
            // new Future goes to slot b.
            c(d.submit(this));
            e = null;
        } catch (Throwable ex) {
            e = null;
            // A throwing run is not resubmitted, so the loop ends and the error goes to
            // RxJavaPlugins.onError.
            io.reactivex.plugins.RxJavaPlugins.onError(ex);
        }
        return null;
    }

    void b(Future future) {
        for (; ; ) {
            Future current = (Future) c.get();
            if (current == f) {
                future.cancel(e != Thread.currentThread());
                return;
            }
            if (c.compareAndSet(current, future)) {
                return;
            }
        }
    }

    void c(Future future) {
        for (; ; ) {
            Future current = (Future) b.get();
            if (current == f) {
                future.cancel(e != Thread.currentThread());
                return;
            }
            if (b.compareAndSet(current, future)) {
                return;
            }
        }
    }

    @Override
    public void dispose() {
        // getAndSet marks both slots with f, so any Future stored later by b() or c() is cancelled
        // at once.
        Future current = (Future) c.getAndSet(f);
        if (current != null && current != f) {
            current.cancel(e != Thread.currentThread());
        }
        current = (Future) b.getAndSet(f);
        if (current != null && current != f) {
            current.cancel(e != Thread.currentThread());
        }
    }

    @Override
    public boolean isDisposed() {
        // Only c is checked; dispose marks c first.
        return c.get() == f;
    }
}
