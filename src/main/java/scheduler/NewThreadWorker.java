package scheduler;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import app.rx2.u_2;

public class NewThreadWorker extends u_2.c_2 implements pv0.b_2 {
    private final ScheduledExecutorService executor;

    volatile boolean disposed;

    public NewThreadWorker(ThreadFactory threadFactory) {
        executor = l_2.a(threadFactory);
    }

    @Override
    public pv0.b_2 b(Runnable run) {
        return c(run, 0, null);
    }

    @Override
    public pv0.b_2 c(Runnable action, long delayTime, TimeUnit unit) {
        // After dispose, the action is dropped and sv0.e_2.INSTANCE is returned.
        if (disposed) {
            return sv0.e_2.INSTANCE;
        }
        return e(action, delayTime, unit, null);
    }

    @Override
    public void dispose() {
        if (!disposed) {
            disposed = true;
            // shutdownNow interrupts running tasks and discards queued ones.
            executor.shutdownNow();
        }
    }

    public k_2 e(Runnable run, long delayTime, TimeUnit unit, sv0.c_2 parent) {
        k_2 sr = new k_2(iw0.a_2.u(run), parent);
        if (parent != null) {
            // If the parent refuses the task, it is returned unscheduled.
            if (!parent.a(sr)) {
                return sr;
            }
        }
        try {
            Future f;
            if (delayTime <= 0) {
                // The cast picks the submit(Callable) overload. A delay of zero or less, including
                // a negative one, means run now.
                f = executor.submit((Callable) sr);
            }
            else {
                f = executor.schedule((Callable) sr, delayTime, unit);
            }
            // The Future is stored after scheduling, so sr may already have run.
            sr.a(f);
        } catch (RejectedExecutionException ex) {
            // A rejected task is removed from the parent again before the error is reported.
            if (parent != null) {
                parent.b(sr);
            }
            iw0.a_2.s(ex);
        }

        return sr;
    }

    public pv0.b_2 f(Runnable run, long delayTime, TimeUnit unit) {
        // Not tracked by any parent. On rejection, sv0.e_2.INSTANCE is returned instead of the
        // task.
        j_2 task = new j_2(iw0.a_2.u(run));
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
            iw0.a_2.s(ex);
            return sv0.e_2.INSTANCE;
        }
    }

    public pv0.b_2 g(Runnable run, long initialDelay, long period, TimeUnit unit) {
        Runnable decoratedRun = iw0.a_2.u(run);
        // With a period of zero or less, c_2 reruns the task as soon as each run ends instead of
        // at a fixed rate. With a period of 0, it runs back to back continuously.
        if (period <= 0) {
            c_2 sr = new c_2(decoratedRun, executor);
            try {
                Future f;
                if (initialDelay <= 0) {
                    f = executor.submit(sr);
                }
                else {
                    f = executor.schedule(sr, initialDelay, unit);
                }
                sr.b(f);
                return sr;
            } catch (RejectedExecutionException ex) {
                iw0.a_2.s(ex);
                return sv0.e_2.INSTANCE;
            }
        }
        i_2 periodicTask = new i_2(decoratedRun);
        try {
            // scheduleAtFixedRate rejects a period of zero or less, which the branch above keeps
            // from reaching here.
            Future f = executor.scheduleAtFixedRate(periodicTask, initialDelay, period, unit);
            periodicTask.a(f);
            return periodicTask;
        } catch (RejectedExecutionException ex) {
            iw0.a_2.s(ex);
            return sv0.e_2.INSTANCE;
        }
    }

    // Lets already submitted tasks finish, unlike dispose().
    public void h() {
        if (!disposed) {
            disposed = true;
            // shutdown refuses new submissions, but already queued tasks still run.
            executor.shutdown();
        }
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }

}
