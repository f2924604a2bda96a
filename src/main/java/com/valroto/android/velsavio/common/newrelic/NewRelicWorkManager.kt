/*
 * Schedules WorkManager jobs that save New Relic events and post them. The constructor enqueues
 * one periodic post job under a name unique to the SDK, then registers itself as a process
 * lifecycle observer. Logging an event enqueues a save job and then a one-time post job. When the
 * app is stopped, a one-time flush post is enqueued instead. Both one-time posts share one unique
 * work name with KEEP, so while one is pending a new one is dropped. A one-time post is also
 * skipped while the periodic job is running.
 */
package com.valroto.android.velsavio.common.newrelic

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import androidx.annotation.RequiresApi
import androidx.annotation.VisibleForTesting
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
import com.valroto.android.velsavio.common.newrelic.models.NewRelicConfiguration
import com.valroto.android.velsavio.common.newrelic.models.NewRelicEventRequest
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit

private const val TAG = "New Relic WorkManager"

/**
 * Sets up a periodic post task and only enqueues the one-time post tasks when events are logged
 * or the app is stopped.
 */
class NewRelicWorkManager(
    private val workManager: WorkManager,
    private val newRelicConfiguration: NewRelicConfiguration): NewRelicRequestExecutor,
    LifecycleObserver {

    // The device idle constraint requires API 23
    @RequiresApi(23)
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    val periodicWorkRequest = createPeriodicTask()
    /**
     * The same request object is reused on every call; with the KEEP policy, a repeat enqueue
     * while one is pending is ignored.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    val oneTimeWorkRequest = createUniqueOneTimeTask()
    /**
     * Differs from oneTimeWorkRequest only in passing isFlush = true to the post worker.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    val oneTimeFlushRequest = createUniqueOneTimeTask(true)

    /**
     * These names include sdkName; for example, "pay" gives "PERIODIC_NEW_RELIC_TASK_pay". This
     * keeps each SDK's unique work separate from the others.
     */
    private val periodicTaskName: String
    private val oneTimeTaskName: String

    companion object {
        @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
        const val PERIODIC_NEW_RELIC_TASK = "PERIODIC_NEW_RELIC_TASK_%s"
        @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
        const val ONE_TIME_NEW_RELIC_TASK = "ONE_TIME_NEW_RELIC_TASK_%s"
    }

    /**
     * The property initializers above run before this block, so periodicWorkRequest is already
     * built when it is enqueued here.
     */
    init {

        periodicTaskName = String.format(PERIODIC_NEW_RELIC_TASK, newRelicConfiguration.sdkName)
        oneTimeTaskName = String.format(ONE_TIME_NEW_RELIC_TASK, newRelicConfiguration.sdkName)

        // add the periodic task during our constructor as our default task which will handle
        // non-instant sends to New Relic.
        workManager.enqueueUniquePeriodicWork(
            periodicTaskName,
            ExistingPeriodicWorkPolicy.KEEP,
            periodicWorkRequest
        )

        // Add lifecycle observer to app for task
        Handler(Looper.getMainLooper()).post {
            // addObserver has to run on the main thread, so it is posted to the main looper. The
            // observer is therefore registered some time after construction, not at once.
            ProcessLifecycleOwner.get().lifecycle.addObserver(this@NewRelicWorkManager)
        }
    }

    /**
     * Fires when the whole process moves to the background, as reported by ProcessLifecycleOwner,
     * not when a single activity stops.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    override fun createFlushTask() {
        runUniquePostWorker(oneTimeFlushRequest)
    }

    override fun createTaskToLogEvent(event: NewRelicEventRequest) {

        // Persist Event
        val createEventTask = OneTimeWorkRequest.Builder(NewRelicEventWorker::class.java)
            .setInputData(NewRelicEventWorker.createEventData(event))
            .build()

        // The save job and the post job are enqueued independently rather than as a chain, so
        // WorkManager does not order one before the other.
        workManager.enqueue(createEventTask)

        // Run post worker
        runUniquePostWorker(oneTimeWorkRequest)
    }

    private fun runUniquePostWorker(oneTimeWorkRequest: OneTimeWorkRequest) {
        // get() blocks the calling thread until WorkManager answers. Every failure is logged and
        // turned into null.
        val workInfo = try {
            workManager
                .getWorkInfoById(periodicWorkRequest.id)
                .get()
        } catch(executionException: ExecutionException) {
            Logger.e(TAG, executionException.message, executionException)
            null
        } catch (interruptedException: InterruptedException) {
            Logger.e(TAG, interruptedException.message, interruptedException)
            null
        } catch (cancellationException: CancellationException) {
            Logger.e(TAG, cancellationException.message, cancellationException)
            null
        } catch (e: Exception) {
            // This catches anything not handled above, so no exception from the lookup escapes
            // this method.
            Logger.e(TAG, e.message, e)
            null
        }

        // Add worker if the periodic task is not running already
        if (workInfo?.state != WorkInfo.State.RUNNING) {
            // KEEP leaves any pending or running job with this name in place and discards the new
            // request.
            workManager
                .enqueueUniqueWork(
                    oneTimeTaskName,
                    ExistingWorkPolicy.KEEP,
                    oneTimeWorkRequest
                )
        }
    }

    /**
     * Both one-time variants need only a connected network, unlike the periodic job.
     */
    private fun createUniqueOneTimeTask(isFlush: Boolean = false): OneTimeWorkRequest {
        val networks = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        return OneTimeWorkRequest.Builder(NewRelicPostWorker::class.java)
            .setInputData(NewRelicPostWorker.createPostWorkerData(newRelicConfiguration, isFlush))
            .setConstraints(networks)
            .build()
    }

    /**
     * The periodic post waits for a network, an idle device and charging. Its interval comes from
     * the configuration in minutes, and WorkManager applies its own minimum interval.
     */
    @RequiresApi(23)
    @SuppressLint("IdleBatteryChargingConstraints")
    private fun createPeriodicTask(): PeriodicWorkRequest {
        val networks = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .setRequiresDeviceIdle(true)
            .setRequiresCharging(true)
            .build()

        // The periodic run is marked as a flush event in its input data.
        return PeriodicWorkRequest.Builder(
            NewRelicPostWorker::class.java,
            newRelicConfiguration.recurringTaskInMinutes, TimeUnit.MINUTES)
            .setInputData(NewRelicPostWorker.createPostWorkerData(newRelicConfiguration,
                isFlushEvent = true))
            .setConstraints(networks).build()
    }
}
