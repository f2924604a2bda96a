/*
 * execute starts attempt 0. Each attempt arms an optional timer on the main looper and runs action
 * with a wrapping callback. Whichever comes first wins through that attempt's done flag: success,
 * failure, timeout, or an exception thrown by action. Failures go to retryOrFail, which starts a
 * new attempt with a new lock and flag until retries are used up, giving at most retries + 1
 * attempts.
 */
package tv.belsario.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * One asynchronous step that reports to an ICommandCallback. action is run again on failure up to
 * the set number of retries; with a timeout set, an attempt that has not answered in time counts
 * as failed. The caller's callback is called exactly once.
 */
public abstract class Command<T> {

    protected String LOG_TAG = getClass().getSimpleName();

    /**
     * One handler is shared by every command, so all timeouts run on the main thread.
     */
    private static final Handler timeoutHandler = new Handler(Looper.getMainLooper());

    /**
     * With these defaults, a command makes one attempt and has no timeout.
     */
    private int retries = 0;
    private long timeout = 0;

    public Command<T> setRetries(int retries) {
        this.retries = retries;
        return this;
    }

    public Command<T> setTimeout(long timeoutInMillis) {
        this.timeout = timeoutInMillis;
        return this;
    }

    public void execute(final ICommandCallback<T> callback) {
        attempt(0, callback);
    }

    private void attempt(final int attemptNumber, final ICommandCallback<T> callback) {
        final Object lock = new Object();
        // The flag lives in a one-element array so the anonymous classes can change it. The lock
        // makes check-and-set atomic, so an outcome that arrives after another one has won is
        // ignored.
        final boolean[] done = {false};

        final Runnable onTimeout = new Runnable() {
            @Override
            public void run() {
                synchronized (lock) {
                    if (done[0]) {
                        return;
                    }
                    done[0] = true;
                }
                Logger.w(LOG_TAG, "Command timed out after " + timeout + " ms (attempt " + (attemptNumber + 1) + ")");
                retryOrFail(attemptNumber, BelsarioError.newError("COMMAND_TIMEOUT", "Command timed out"), callback);
            }
        };
        // A timeout of 0 or below arms no timer, and the attempt waits for action to report.
        if (timeout > 0) {
            timeoutHandler.postDelayed(onTimeout, timeout);
        }

        try {
            action(new ICommandCallback<T>() {
                @Override
                public void onSuccess(T obj) {
                    synchronized (lock) {
                        if (done[0]) {
                            return;
                        }
                        done[0] = true;
                    }
                    // Cancels the pending timer so it does not run later for an attempt that has
                    // already finished.
                    timeoutHandler.removeCallbacks(onTimeout);
                    if (callback != null) {
                        callback.onSuccess(obj);
                    }
                }

                @Override
                public void onFailure(BelsarioError error) {
                    synchronized (lock) {
                        if (done[0]) {
                            return;
                        }
                        done[0] = true;
                    }
                    timeoutHandler.removeCallbacks(onTimeout);
                    retryOrFail(attemptNumber, error, callback);
                }
            });
        } catch (Exception e) {
            synchronized (lock) {
                if (done[0]) {
                    return;
                }
                done[0] = true;
            }
            timeoutHandler.removeCallbacks(onTimeout);
            retryOrFail(attemptNumber, BelsarioError.newError("COMMAND_FAILED", e.getLocalizedMessage()), callback);
        }
    }

    private void retryOrFail(int attemptNumber, BelsarioError error, ICommandCallback<T> callback) {
        // Example with retries = 2: attempts 0, 1 and 2 run. A failure in attempt 2 fails 2 < 2
        // and goes to onFailure with that attempt's error.
        if (attemptNumber < retries) {
            Logger.v(LOG_TAG, "Retrying command, attempt " + (attemptNumber + 2) + " of " + (retries + 1));
            // The retry starts at once, with no delay, on whichever thread reported the failure;
            // after a timeout, that is the main thread.
            attempt(attemptNumber + 1, callback);
        } else if (callback != null) {
            callback.onFailure(error);
        }
    }

    /**
     * Does the work of one attempt and reports it to the given callback.
     */
    protected abstract void action(ICommandCallback<T> callback);
}
