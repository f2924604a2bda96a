package com.valroto.android.velsavio.profile.api.scheduler

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.valroto.android.velsavio.core.response.VelsaVioResponse

/**
 * Interface which provides callbacks for the AccountRegCodeStatus endpoint scheduler
 */
interface BaseAccountRegCodeStatusSchedulerInterface<T:EmptyStateInfo> {

    /**
     * onSuccess
     *
     * @param velsaVioResponse success response
     */
    fun onSuccess(velsaVioResponse: VelsaVioResponse.Success<T>)


    /**
     * onFailure
     *
     * @param velsaVioFailure failure response
     */
    fun onFailure(velsaVioFailure: VelsaVioResponse.Failure<T>)


    /**
     * Scheduler started lifecycle callback
     */
    fun onSchedulerStart() { /* default */ }

    /**
     * Scheduler paused lifecycle callback
     */
    fun onSchedulerPause() { /* default */ }

    /**
     * Scheduler stopped lifecycle callback
     */
    fun onSchedulerStop() { /* default */ }

}
