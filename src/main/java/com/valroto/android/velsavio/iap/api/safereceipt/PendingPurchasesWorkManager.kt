/*
 * Schedules WorkManager jobs that store pending purchases and upload them. On construction it
 * registers a periodic upload job that needs network and charging, and subscribes to the process
 * lifecycle. Each new purchase enqueues a persist job and then a one-time upload. When the app
 * goes to the background, a flush upload is enqueued. One-time uploads are skipped while the
 * periodic job is running.
 */
package com.valroto.android.velsavio.iap.api.safereceipt

import android.annotation.SuppressLint
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.valroto.android.velsavio.common.logger.Logger
import com.valroto.android.velsavio.iap.api.requests.PurchaseRequest
import com.valroto.android.velsavio.iap.api.safereceipt.configuration.PendingPurchasesConfiguration
import com.valroto.android.velsavio.iap.api.safereceipt.room.repository.PendingPurchaseExecutor
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit

@Suppress("IdleBatteryChargingConstraints")
internal class PendingPurchasesWorkManager(
    private val workManager: WorkManager,
    configuration: PendingPurchasesConfiguration,
) : PendingPurchaseExecutor, LifecycleObserver {

    /**
     * Must stay above the request fields, because their builders read this.configuration while the
     * object is being initialised. Moved below them, it would still be null at that point.
     */
    private val configuration = configuration
    /**
     * All three requests are built once here and reused for every later enqueue call.
     */
    private val uploadPendingPurchasesPeriodicTask = createUploadPendingPurchasesPeriodicTask()
    private val uploadPendingPurchasesOneTimeTask = createUploadPendingPurchasesUniqueOneTimeTask()
    private val flushAllPendingPurchasesOneTimeTask = createUploadPendingPurchasesUniqueOneTimeTask(isFlush = true)

    init {
        // KEEP leaves an already scheduled periodic job untouched. A changed
        // recurringTaskInMinutes therefore does not reach a job that was scheduled earlier.
        workManager.enqueueUniquePeriodicWork(
            periodicTaskName,
            ExistingPeriodicWorkPolicy.KEEP,
            uploadPendingPurchasesPeriodicTask
        )
        // Registering the observer makes the ON_STOP handler below run whenever the whole app
        // process moves to the background.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    @SuppressLint("IdleBatteryChargingConstraints")
    private fun createUploadPendingPurchasesPeriodicTask(): PeriodicWorkRequest {

        val constraint = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .setRequiresCharging(true)
            .build()

        // WorkManager raises intervals below its 15-minute minimum, so a configured value of 5
        // still repeats about every 15 minutes.
        return PeriodicWorkRequest.Builder(
            workerClass = PostPendingPurchasesWorker::class.java,
            repeatInterval = this.configuration.recurringTaskInMinutes,
            repeatIntervalTimeUnit = TimeUnit.MINUTES
        ).setConstraints(constraint).build()
    }

    /**
     * Both one-time uploads use the same worker class. They differ only in the isFlush flag
     * written into the input data.
     */
    private fun createUploadPendingPurchasesUniqueOneTimeTask(isFlush: Boolean = false): OneTimeWorkRequest {
        val constraint = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()


        return OneTimeWorkRequest.Builder(
            PostPendingPurchasesWorker::class.java
        ).setInputData(PostPendingPurchasesWorker.createPostPendingPurchasesWorkerData(this.configuration, isFlush))
            .setConstraints(constraint)
            .build()
    }

    /**
     * Enqueues an unique worker if there is no periodic worker running at the moment
     * @param[taskToEnqueueName] the name of the unique work task to be added
     * @param[taskToEnqueue] the unique work task to be enqueued
     * @param[periodicWorkRequest] the periodic work request to be checked before enqueuing the unique work task
     */
    private fun enqueueUniqueWorkerIfNoPeriodicWorkerIsRunning(
        taskToEnqueueName: String,
        taskToEnqueue: OneTimeWorkRequest,
        periodicWorkRequest: PeriodicWorkRequest
    ) {
        var pendingPurchasePeriodicWorkerInfo: WorkInfo? = null
        try {
            // get() blocks the calling thread until WorkManager answers the query about the
            // periodic job's state.
            pendingPurchasePeriodicWorkerInfo =
                workManager.getWorkInfosForUniqueWork(periodicTaskName).get()
                    .firstOrNull { it.state == WorkInfo.State.RUNNING }

        } catch (ee: ExecutionException) {
            ee.printStackTrace()
            Logger.e(TAG, ee.message, ee)
        } catch (ie: InterruptedException) {
            ie.printStackTrace()
            Logger.e(TAG, ie.message, ie)
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.e(TAG, e.message, e)
        }

        // After any exception the info stays null, so the one-time job is still enqueued.
        if (pendingPurchasePeriodicWorkerInfo?.state != WorkInfo.State.RUNNING) {
            // KEEP drops the new request while one under the same name is still pending or
            // running. The upload and the flush share oneTimeTaskName, so whichever is queued
            // first wins.
            workManager.enqueueUniqueWork(
                taskToEnqueueName,
                ExistingWorkPolicy.KEEP,
                taskToEnqueue
            )
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    override fun createFlushTask() {
        enqueueUniqueWorkerIfNoPeriodicWorkerIsRunning(
            oneTimeTaskName,
            flushAllPendingPurchasesOneTimeTask,
            uploadPendingPurchasesPeriodicTask
        )
    }

    override fun createTaskToPostPendingPurchase(pendingPurchase: PurchaseRequest) {

        // Plain enqueue with no unique name, so every purchase gets its own persist job.
        val request = OneTimeWorkRequest.Builder(PersistPendingPurchaseWorker::class.java)
            .setInputData(PersistPendingPurchaseWorker.createPendingPurchaseData(pendingPurchase)).build()

        workManager.enqueue(request)

        enqueueUniqueWorkerIfNoPeriodicWorkerIsRunning(
            oneTimeTaskName,
            uploadPendingPurchasesOneTimeTask,
            uploadPendingPurchasesPeriodicTask
        )
    }
}
