/*
 * Schedules the analytics work for one SDK on WorkManager. A periodic post worker is enqueued
 * once, at construction, under a name built from sdkName. Each logged event enqueues an event
 * worker and then asks for the shared one-time post worker. The one-time post and flush requests
 * share one unique name with the KEEP policy, so while either is still pending or running, a new
 * request under that name is ignored. The instance also observes the process lifecycle and asks
 * for a flush when the app stops.
 */
package com.valroto.android.velsavio.common.analytics.database

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.PeriodicWorkRequest
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager

import com.valroto.android.velsavio.common.analytics.client.AnalyticsRequestExecutor
import com.valroto.android.velsavio.common.analytics.configuration.AnalyticsConfiguration
import com.valroto.android.velsavio.common.analytics.models.AnalyticsEventRequest
import com.valroto.android.velsavio.common.logger.Logger

import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit

/**
 * Log tag used for every failure caught while reading the state of a work request.
 */
private const val TAG = "Analytics WorkManager"
private const val ERROR_POST_REQUEST = "error posting http request"

/*
* The AnalyticsWorkManager class is responsible for scheduling and managing analytics work requests.
* It implements the AnalyticsRequestExecutor interface and observes lifecycle events.
*
* When ON_STOP also calls flush event
*/
internal class AnalyticsWorkManager(
    private val workManager: WorkManager,
    private var analyticsConfiguration: AnalyticsConfiguration
): AnalyticsRequestExecutor, LifecycleObserver {

    /**
     * Built from the constructor configuration before the init block runs, because property
     * initializers and init blocks execute in declaration order; updateAnalyticsConfiguration
     * replaces all three requests.
     */
    internal var periodicWorkRequest: PeriodicWorkRequest = createPeriodicTask(analyticsConfiguration.requireDeviceIdle)
    internal var oneTimeWorkRequest: OneTimeWorkRequest = createUniqueOneTimeTask()
    internal var oneTimeFlushRequest: OneTimeWorkRequest = createUniqueOneTimeTask(true)
    private val periodicTaskName: String
    private val oneTimeTaskName: String

    init {
        // The %s is filled with sdkName, so sdkName "abc" gives "PERIODIC_ANALYTICS_TASK_abc".
        // Instances with different SDK names get separate unique work, while instances with the
        // same name share it.
        periodicTaskName = String.format(PERIODIC_ANALYTICS_TASK, analyticsConfiguration.sdkName)
        oneTimeTaskName = String.format(ONE_TIME_ANALYTICS_TASK, analyticsConfiguration.sdkName)
        // With KEEP, an existing periodic work under this name is left in place and this request
        // is dropped, so a rebuilt instance does not reset the schedule.
        workManager.enqueueUniquePeriodicWork(periodicTaskName, ExistingPeriodicWorkPolicy.KEEP, periodicWorkRequest)
        // The observer is added on the main thread because the lifecycle registry requires it. It
        // is posted, so it attaches only after construction has returned.
        Handler(Looper.getMainLooper()).post {
            ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        }
    }

    /**
     * The interval comes from recurringTaskInMinutes. WorkManager raises any period under its
     * 15-minute minimum to that minimum, so a value of 5 still runs every 15 minutes.
     */
    @SuppressLint("IdleBatteryChargingConstraints")
    private fun createPeriodicTask(requireDeviceIdle: Boolean) =
        PeriodicWorkRequestBuilder<AnalyticsPostWorker>(analyticsConfiguration.recurringTaskInMinutes, TimeUnit.MINUTES)
            .setInputData(AnalyticsPostWorker.createPostWorkerData(analyticsConfiguration, true))
            .setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .setRequiresDeviceIdle(requireDeviceIdle)
                    .setRequiresBatteryNotLow(true)
                    .build()
            )
            .build()

    /**
     * A flush differs from a normal post only in the isFlush flag placed in the worker input.
     * Neither request has a device-idle or battery constraint.
     */
    private fun createUniqueOneTimeTask(isFlush: Boolean = false) =
        OneTimeWorkRequestBuilder<AnalyticsPostWorker>()
            .setInputData(AnalyticsPostWorker.createPostWorkerData(analyticsConfiguration, isFlush))
            .setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
            )
            .build()

    private fun runUniquePostWorker(workRequest: OneTimeWorkRequest) {
        var info: WorkInfo? = null
        try {
            // This get() blocks the calling thread until WorkManager answers. The result can be
            // null if the id is unknown. Any exception leaves info null, which lets the work be
            // enqueued below.
            info = workManager.getWorkInfoById(workRequest.id).get()
        } catch (e: ExecutionException) {
            Logger.e(TAG, e.message, e)
        } catch (e: InterruptedException) {
            Logger.e(TAG, e.message, e)
        } catch (e: CancellationException) {
            Logger.e(TAG, e.message, e)
        } catch (e: Exception) {
            Logger.e(TAG, e.message, e)
        }

        // check if this post worker is already running, if not we run the worker
        if (info == null || info.state != WorkInfo.State.RUNNING) {
            // The unique name is shared by flush and normal posts. With KEEP, unfinished work
            // under that name makes this call do nothing.
            workManager.enqueueUniqueWork(
                oneTimeTaskName,
                ExistingWorkPolicy.KEEP,
                workRequest
            )
        }
    }

    /**
     * The ProcessLifecycleOwner sends ON_STOP when the app as a whole moves to the background, not
     * when a single screen stops.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    override fun createFlushTask() {
        runUniquePostWorker(oneTimeFlushRequest)
    }

    override fun createTaskToLogEvent(event: AnalyticsEventRequest) {

        val eventTask = OneTimeWorkRequestBuilder<AnalyticsEventWorker>()
            .setInputData(AnalyticsEventWorker.createEventData(event))
            .build()

        // The event worker and the post worker are enqueued separately, not chained, so
        // WorkManager may start the post before this event worker finishes.
        workManager.enqueue(eventTask)

        runUniquePostWorker(oneTimeWorkRequest)
    }

    /**
     * This method only replaces the stored requests and enqueues or cancels nothing. The periodic
     * work enqueued in init keeps its old request, and the task names keep the old sdkName.
     */
    override fun updateAnalyticsConfiguration(analyticsConfiguration: AnalyticsConfiguration) {
        this.analyticsConfiguration = analyticsConfiguration
        this.periodicWorkRequest =
            createPeriodicTask(analyticsConfiguration.requireDeviceIdle)
        this.oneTimeWorkRequest = createUniqueOneTimeTask()
        this.oneTimeFlushRequest = createUniqueOneTimeTask(true)
    }

    companion object {
        const val ONE_TIME_ANALYTICS_TASK = "ONE_TIME_ANALYTICS_TASK_%s"
        const val PERIODIC_ANALYTICS_TASK = "PERIODIC_ANALYTICS_TASK_%s"
    }
}
