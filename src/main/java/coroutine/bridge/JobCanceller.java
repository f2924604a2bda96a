package coroutine.bridge;

import qz0.z1_2;

/**
 * Nothing stops cancel from running more than once on the same job.
 */
public final class JobCanceller implements rv0.f_2 {
    private final z1_2 job;

    public JobCanceller(z1_2 job) {
        this.job = job;
    }

    @Override
    public void cancel() {
        z1_2.a_2.a(this.job, null, 1, null);
    }
}
