/*
 * Implements ScheduledJobManager over an injected WorkManager: addToJobSchedule sends each
 * JobRequest case to its matching enqueue call, and each observe method returns WorkManager's
 * LiveData query directly.
 */
package com.privoza.delta.common.scheduledjobs

import androidx.lifecycle.LiveData
import androidx.work.WorkInfo
import androidx.work.WorkManager
import java.util.UUID
import javax.inject.Inject

class ScheduledJobManagerImpl @Inject constructor(
    private val workManager: WorkManager
) : ScheduledJobManager {

    override fun addToJobSchedule(job: JobRequest) {
        when (job) {
            is JobRequest.OneTimeJob -> {
                // A OneTimeJob carries no name, so calling this twice enqueues two separate runs.
                workManager.enqueue(job.workRequest)
            }
            is JobRequest.UniqueOneTimeJob -> {
                // With ExistingWorkPolicy KEEP, pending work already under jobId stays and this
                // request is dropped, while REPLACE cancels the old work first.
                workManager.enqueueUniqueWork(
                    job.jobId,
                    job.policy,
                    job.oneTimeJob
                )
            }
            is JobRequest.PeriodicJob -> {
                workManager.enqueueUniquePeriodicWork(
                    job.jobId,
                    job.policy,
                    job.periodicWorkRequest
                )
            }
        }
    }

    override fun observeWorkInfoByTag(tag: String): LiveData<List<WorkInfo>> {
        return workManager.getWorkInfosByTagLiveData(tag)
    }

    override fun observeWorkInfoByUniqueName(uniqueName: String): LiveData<List<WorkInfo>> {
        return workManager.getWorkInfosForUniqueWorkLiveData(uniqueName)
    }

    /**
     * Returns a single WorkInfo for one request, unlike the list-returning queries above.
     */
    override fun observeWorkInfoById(id: UUID): LiveData<WorkInfo> {
        return workManager.getWorkInfoByIdLiveData(id)
    }
}
