/*
 * Wraps a WorkManager request in one of three cases, so the scheduler can choose plain, uniquely
 * named, or uniquely named periodic enqueueing.
 */
package com.privoza.delta.common.scheduledjobs

import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkRequest

sealed class JobRequest(val workRequest: WorkRequest) {
    data class OneTimeJob(val oneTimeJob: OneTimeWorkRequest) : JobRequest(oneTimeJob)

    data class UniqueOneTimeJob(
        val jobId: String,
        val policy: ExistingWorkPolicy,
        val oneTimeJob: OneTimeWorkRequest
    ) : JobRequest(oneTimeJob)

    /**
     * jobId names the periodic work, and policy decides what happens when work under that name
     * already exists.
     */
    data class PeriodicJob(
        val jobId: String,
        val policy: ExistingPeriodicWorkPolicy,
        val periodicWorkRequest: PeriodicWorkRequest
    ) : JobRequest(periodicWorkRequest)
}
