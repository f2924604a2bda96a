package app.work

import androidx.lifecycle.LiveData

/**
 * Schedules background jobs and observes a unique job's work by name.
 */
interface JobScheduler2 {
    fun schedule(job: Job)

    fun observe(uniqueName: String): LiveData<*>
}
