/*
 * Schedules and runs a one-shot background job under the unique name ClockSync. scheduleSync picks
 * RemoteWorkManager or WorkManager by the current process type. It builds a network-constrained
 * request with linear backoff and an optional delay, and enqueues it with REPLACE. When the job
 * later runs, doWork obtains the SessionController and calls setMuted(true), reporting success in
 * every case.
 */
package com.briridor.common.utility

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.multiprocess.RemoteWorkManager
import app.session.SessionController
import app.backplane.store.AppContextHolder
import java.util.concurrent.TimeUnit

class ClockWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

    companion object {

        /**
         * delay is in seconds, and 0 or a negative value enqueues with no initial delay; for
         * example, delay = 30 runs no earlier than 30 s after enqueue, and only once a network is
         * connected. Each call replaces any pending ClockSync work, so repeated calls keep only
         * the last request.
         */
        fun scheduleSync(delay: Long) {
            val context = AppContextHolder.getDefaultInstance().getAppContext()
            // The remote process must enqueue through RemoteWorkManager, while the main process,
            // or one whose type is unknown, uses WorkManager directly. Any other result only logs
            // a warning and schedules nothing.
            when (SdkSettings.ProcessNameResolver.getProcessType(context)) {
                SdkSettings.ProcessNameResolver.ProcessType.REMOTE_PROCESS -> {

                    val constraints = Constraints.Builder()
                            .setRequiredNetworkType(NetworkType.CONNECTED)
                            .build()
                    // The chained builder calls return the generic builder type, so the casts
                    // restore OneTimeWorkRequest.Builder; a retry would wait 60 s and then grow
                    // linearly (60 s, 120 s, 180 s).
                    val request = (OneTimeWorkRequest.Builder(ClockWorker::class.java)
                            .setConstraints(constraints) as OneTimeWorkRequest.Builder)
                            .setBackoffCriteria(BackoffPolicy.LINEAR, 60, TimeUnit.SECONDS)
                            .addTag("ClockSync") as OneTimeWorkRequest.Builder
                    if (delay > 0) {
                        request.setInitialDelay(delay, TimeUnit.SECONDS)
                    }
                    val workRequest = request.build() as OneTimeWorkRequest
                    val manager = RemoteWorkManager.getInstance(context)
                    // REPLACE cancels ClockSync work that is still enqueued or running in favour
                    // of this request; both branches use the same unique name and tag.
                    manager.enqueueUniqueWork("ClockSync"
                            , ExistingWorkPolicy.REPLACE, workRequest)
                }
                // An UNKNOWN process type is handled like the main process and enqueues through
                // WorkManager from this process.
                SdkSettings.ProcessNameResolver.ProcessType.MAIN_PROCESS,
                SdkSettings.ProcessNameResolver.ProcessType.UNKNOWN -> {

                    val constraints = Constraints.Builder()
                            .setRequiredNetworkType(NetworkType.CONNECTED)
                            .build()
                    val request = (OneTimeWorkRequest.Builder(ClockWorker::class.java)
                            .setConstraints(constraints) as OneTimeWorkRequest.Builder)
                            .setBackoffCriteria(BackoffPolicy.LINEAR, 60, TimeUnit.SECONDS)
                            .addTag("ClockSync") as OneTimeWorkRequest.Builder
                    if (delay > 0) {
                        request.setInitialDelay(delay, TimeUnit.SECONDS)
                    }
                    val workRequest = request.build() as OneTimeWorkRequest
                    val manager = WorkManager.getInstance(context)
                    manager.enqueueUniqueWork("ClockSync",
                            ExistingWorkPolicy.REPLACE, workRequest)
                }
                else -> Logger2.warn("Process detection failed in clock sync")
            }
        }
    }

    /**
     * Exceptions from setMuted are logged and swallowed, and the result is success either way, so
     * this method's result never triggers the LINEAR backoff set in scheduleSync.
     */
    override fun doWork(): ListenableWorker.Result {
        val controller = SessionController.getOrCreateInstance(applicationContext)
        try {
            controller.setMuted(true)
        } catch (e: Exception) {
            Logger2.warn("Issue in clock worker connected: ${e.message}")
        }
        val result = ListenableWorker.Result.success()

        return result
    }
}
