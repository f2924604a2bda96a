/*
 * A lazily created daemon Timer runs each task, and a set guarded by this object's lock records
 * the tasks not yet reached. A task drops itself from the set before calling its handler, so
 * cancel ignores handles that have already run. Clear cancels only what remains and keeps the
 * timer for later schedules.
 */
package adobe.mediaheartbeat;

import core.CommandHandler;
import core.Logger;

import java.util.HashSet;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Runs command handlers once after a delay, on one timer thread. schedule returns the handle that
 * cancel takes; clear cancels everything still pending.
 */
final class TaskScheduler {

    private static final String TAG = "TaskScheduler";

    private final Logger logger;
    private final Set<TimerTask> pending = new HashSet<>();
    private Timer timer;

    TaskScheduler(Logger logger) {
        this.logger = logger;
    }

    synchronized Object schedule(final CommandHandler handler, long delayMillis) {
        if (timer == null) {
            timer = new Timer(TAG, true);
        }
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                synchronized (TaskScheduler.this) {
                    pending.remove(this);
                }
                handler.call(null);
            }
        };
        pending.add(task);
        // Timer.schedule throws on a negative delay, so the delay is clamped: a delay of -50 runs
        // the task as soon as the timer thread is free.
        timer.schedule(task, Math.max(0L, delayMillis));
        logger.debug(TAG, "Scheduled task to run in " + delayMillis + " ms.");
        return task;
    }

    // A null or already finished handle is ignored.
    synchronized void cancel(Object handle) {
        if (handle instanceof TimerTask && pending.remove(handle)) {
            ((TimerTask) handle).cancel();
            logger.debug(TAG, "Cancelled scheduled task.");
        }
    }

    synchronized void clear() {
        for (TimerTask task : pending) {
            task.cancel();
        }
        pending.clear();
        if (timer != null) {
            timer.purge();
        }
    }
}
