/*
 * Runs the API client's data-change callback periodically through a TaskScheduler, under one fixed
 * uid. createDataChangeScheduler registers the job. After that, the scheduler's process-lifecycle
 * handling pauses and resumes it, and stopSchedulers removes it for good.
 */
package com.valroto.android.velsavio.epg.api.scheduler

import androidx.lifecycle.LifecycleObserver

import com.valroto.android.velsavio.epg.api.client.VelsaVioEpgApiClient
import com.valroto.android.velsavio.epg.api.scheduler.interfaces.DataChangeInterface

/**
 * Serves as both the initial delay and the delay between runs, so the first callback comes 60
 * seconds after createDataChangeScheduler.
 */
private const val DEFAULT_SCHEDULER_INTERVAL = 60 // seconds
private const val APPLY_RULES_TO_LIVE_RESPONSE_UID = "applyRulesToScreensLiveResponse"

internal class DataChangeScheduler(
    private val velsaVioEpgApiClient: VelsaVioEpgApiClient,
    private val taskScheduler: TaskScheduler = TaskScheduler()
) : LifecycleObserver, DataChangeInterface {
    private var dataChangeSchedulerRunnable: DataChangeSchedulerRunnable? = null

    fun createDataChangeScheduler() {
        this.dataChangeSchedulerRunnable = DataChangeSchedulerRunnable(velsaVioEpgApiClient).apply {
            taskScheduler.setTask(
                this,
                APPLY_RULES_TO_LIVE_RESPONSE_UID,
                DEFAULT_SCHEDULER_INTERVAL,
                DEFAULT_SCHEDULER_INTERVAL
            )
        }
    }

    /**
     * Stays true while the app is paused, because pausing cancels the future but keeps the entry.
     */
    override fun isRunning(): Boolean =
        taskScheduler.isRunning(APPLY_RULES_TO_LIVE_RESPONSE_UID)

    /**
     * This cancels and removes the task, so later resumes no longer restart it.
     */
    override fun stopSchedulers() {
        taskScheduler.stop(APPLY_RULES_TO_LIVE_RESPONSE_UID)
    }

    data class DataChangeSchedulerRunnable(private val velsaVioEpgApiClient: VelsaVioEpgApiClient) : Runnable {
        override fun run() {
            velsaVioEpgApiClient.onDataChangeScheduler()
        }
    }
}
