/*
 * Sends each Job kind to the matching WorkManager enqueue call. Plain one-time jobs get no name,
 * so observe by unique name only follows the named kinds.
 */
package app.work

import androidx.lifecycle.LiveData
import androidx.work.WorkManager

class WorkJobScheduler internal constructor(private val workManager: WorkManager) : JobScheduler2 {
    override fun schedule(job: Job) {
        // Because Job is sealed, this when must cover every subclass, and adding a subclass forces
        // a new branch here.
        when (job) {
            is Job.OneTimeJob -> workManager.enqueue(job.work)
            is Job.UniqueOneTimeJob -> workManager.enqueueUniqueWork(job.jobId, job.policy, job.oneTimeJob)
            is Job.PeriodicJob -> workManager.enqueueUniquePeriodicWork(job.jobId, job.policy, job.periodicWorkRequest)
        }
    }

    override fun observe(uniqueName: String): LiveData<*> {
        return workManager.getWorkInfosForUniqueWorkLiveData(uniqueName)
    }
}
