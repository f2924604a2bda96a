/*
 * Adapts a coroutine Job to RxJava's Cancellable, so that cancel cancels the held job with no
 * explicit cause.
 */
package coroutine.bridge;

import kotlinx.coroutines.Job;

public final class JobCanceller implements io.reactivex.functions.Cancellable {
    private final Job job;

    public JobCanceller(Job job) {
        this.job = job;
    }

    @Override
    public void cancel() {
        this.job.cancel(null);
    }
}
