package com.valroto.android.velsavio.profile.api.scheduler

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver

import com.valroto.android.velsavio.core.response.VelsaVioResponse
import com.valroto.android.velsavio.core.response.VelsaVioResponseCallback
import com.valroto.android.velsavio.profile.api.client.VelsaVioProfileApiInterface
import com.valroto.android.velsavio.profile.api.requests.AccountRegCodeStatusRequest
import com.valroto.android.velsavio.profile.api.responses.AccountRegCodeStatusResponse

/**
 * One instance drives polling for many devices, each task keyed by its request's device id.
 */
class VelsaVioAccountRegCodeStatusScheduler(
    private val velsaVioApiClient: VelsaVioProfileApiInterface,
    lifecycle: Lifecycle,
    private val taskScheduler: TaskScheduler = TaskScheduler(lifecycle)
): LifecycleObserver {

    /**
     * AccountRegCodeStatus scheduler runnable
     *
     * @param schedulerInterface AccountRegCodeStatus scheduler interface
     */
    data class AccountRegCodeStatusSchedulerRunnable(
        private val request: AccountRegCodeStatusRequest,
        val schedulerInterface: AccountRegCodeStatusSchedulerInterface<AccountRegCodeStatusResponse>,
        private val velsaVioApiClient: VelsaVioProfileApiInterface,
        val v2: Boolean
    ): Runnable {

        /**
         * Each run issues exactly one request; repetition comes from the task scheduler, not from
         * this method.
         */
        override fun run() {


            val callback = object : VelsaVioResponseCallback<AccountRegCodeStatusResponse> {

                override fun onSuccess(velsaVioResponse: VelsaVioResponse.Success<AccountRegCodeStatusResponse>) {

                    schedulerInterface.onSuccess(velsaVioResponse)

                }

                override fun onFailure(velsaVioFailure: VelsaVioResponse.Failure<AccountRegCodeStatusResponse>) {

                    schedulerInterface.onFailure(velsaVioFailure)

                }

            }


            // The v2 flag is fixed when the runnable is built, so switching endpoints requires
            // creating a new scheduler task.
            if (v2) {
                // call the api
                velsaVioApiClient.accountRegCodeStatusV2(request, callback)

            } else {
                // call the api
                velsaVioApiClient.accountRegCodeStatus(request, callback)

            }

        }

    }

    enum class AccountRegCodeStatus { DONE_CHECKAUTHN, DONE_NO_MVPD, DONE }


    /**
     * Create the AccountRegCodeStatus scheduler
     *
     * @param request AccountRegCodeStatus request
     * @param schedulerInterface AccountRegCodeStatus interface
     */
    fun createAccountRegCodeStatusScheduler(
        request: AccountRegCodeStatusRequest,
        schedulerInterface: AccountRegCodeStatusSchedulerInterface<AccountRegCodeStatusResponse>,
        v2: Boolean
    ) {

        // The caller's interface is stored in the runnable so start and stop can reach it later
        // through the cast.
        val runnable = AccountRegCodeStatusSchedulerRunnable(request, schedulerInterface, velsaVioApiClient, v2)
        // With no interval on the request, polling falls back to every 10 seconds.
        taskScheduler.setTask(runnable, request.deviceId, request.recurringTaskInSeconds ?: 10)

    }

    /**
     * Check if the scheduler is running the given device id
     *
     * @param uid device id
     *
     */
    fun isRunning(uid: String?): Boolean = taskScheduler.isRunning(uid)

    /**
     * Start the scheduler to execute the given device id
     *
     * @param uid device id
     */
    fun start(uid: String): TaskScheduler.ScheduledTask? =
        taskScheduler.doStart(uid)?.let { scheduledTask ->
            (scheduledTask.runnable as AccountRegCodeStatusSchedulerRunnable).schedulerInterface.onSchedulerStart()
            // The start callback fires only when a task was found for the id; otherwise null is
            // returned and nothing is called.
            scheduledTask
        }

    // todo? lifecycle observer pause

    /**
     * Stop the scheduler for the given device id
     *
     * @param uid device id
     */
    fun stop(uid: String): TaskScheduler.ScheduledTask? =
        taskScheduler.doStop(uid)?.let { scheduledTask ->
            (scheduledTask.runnable as AccountRegCodeStatusSchedulerRunnable).schedulerInterface.onSchedulerStop()
            // As with start, a missing task yields null and the stop callback is not invoked.
            scheduledTask
        }

}
