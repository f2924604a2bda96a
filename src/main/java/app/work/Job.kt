/*
 * Wraps WorkManager requests in three kinds: a plain one-time request, and two named kinds. The
 * named kinds carry a jobId and a conflict policy. Each subclass hands its request to the base, so
 * work always exposes it.
 */
package app.work

import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkRequest

sealed class Job(val work: WorkRequest) {

    data class OneTimeJob(val oneTimeJob: OneTimeWorkRequest) : Job(oneTimeJob)
    data class PeriodicJob(
        val jobId: String,
        val policy: ExistingPeriodicWorkPolicy,
        val periodicWorkRequest: PeriodicWorkRequest
    ) : Job(periodicWorkRequest)

    data class UniqueOneTimeJob(
        val jobId: String,
        val policy: ExistingWorkPolicy,
        val oneTimeJob: OneTimeWorkRequest
    ) : Job(oneTimeJob)

}
