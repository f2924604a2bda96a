/*
 * Scheduler whose workers each get their own executor built from a ThreadFactory; the no-argument
 * constructor uses a shared factory named RxNewThreadScheduler.
 */
package scheduler;

import java.util.concurrent.ThreadFactory;

import io.reactivex.Scheduler;

public final class NewThreadScheduler extends Scheduler {
    final ThreadFactory threadFactory;

    private static final h_2 d;

    static {
        int requested = Integer.getInteger("rx2.newthread-priority", Thread.NORM_PRIORITY);
        // Clamps the priority to 1..10: a property of 15 gives min(10, 15) = 10, 0 gives max(1, 0)
        // = 1, and an absent property gives 5.
        d = new h_2("RxNewThreadScheduler", Math.max(Thread.MIN_PRIORITY, Math.min(Thread.MAX_PRIORITY, requested)));
    }

    public NewThreadScheduler() {
        this(d);
    }

    public NewThreadScheduler(ThreadFactory threadFactory) {
        this.threadFactory = threadFactory;
    }

    @Override
    public Scheduler.Worker createWorker() {
        return new NewThreadWorker(threadFactory);
    }

}
