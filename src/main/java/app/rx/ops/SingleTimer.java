/*
 * Produces a Single that succeeds with 0L once the given delay elapses on the supplied scheduler.
 * The timer observer is both the scheduled task and the downstream's disposable. It holds the
 * scheduled task's handle in its atomic reference, so disposing the Single cancels the pending
 * run.
 */
package app.rx.ops;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

public final class SingleTimer extends Single {

    final long delay;

    final TimeUnit unit;

    final Scheduler scheduler;

    public SingleTimer(long delay, TimeUnit unit, Scheduler scheduler) {
        this.delay = delay;
        this.unit = unit;
        this.scheduler = scheduler;
    }

    @Override
    protected void subscribeActual(SingleObserver observer) {
        TimerObserver parent = new TimerObserver(observer);
        // Downstream receives the disposable before scheduling, so it can dispose at any point. If
        // it already has, replace disposes the newly scheduled task immediately.
        observer.onSubscribe(parent);
        parent.replace(scheduler.scheduleDirect(parent, delay, unit));
    }

    static final class TimerObserver extends AtomicReference implements Disposable, Runnable {

        private static final long serialVersionUID = 8465401857522493082L;

        final SingleObserver downstream;

        TimerObserver(SingleObserver downstream) {
            this.downstream = downstream;
        }

        @Override
        public void run() {
            // The emitted value is always 0L; only the timing carries meaning.
            downstream.onSuccess(0L);
        }

        @Override
        public boolean isDisposed() {
            return DisposableHelper.isDisposed((Disposable) get());
        }

        @Override
        public void dispose() {
            DisposableHelper.dispose(this);
        }

        void replace(Disposable d) {
            DisposableHelper.replace(this, d);
        }
    }
}
