package com.valroto.android.velsavio.profile.api.scheduler

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.valroto.android.velsavio.core.response.VelsaVioResponse

/**
 * VelsaVio bookmark scheduler base interface
 */
interface BaseBookmarkSchedulerInterface<T : EmptyStateInfo> {

    /**
     * onSuccess
     *
     * @param uid media uid
     * @param velsaVioResponse success response
     */
    fun onSuccess(uid: String, velsaVioResponse: VelsaVioResponse.Success<T>)


    /**
     * onFailure
     *
     * @param uid media uid
     * @param velsaVioFailure failure response
     */
    fun onFailure(uid: String, velsaVioFailure: VelsaVioResponse.Failure<T>)



    /**
     * Scheduler started lifecycle callback
     *
     * @param uid media uid
     */
    fun onSchedulerStart(uid: String) { /* default */ }

    /**
     * Scheduler paused lifecycle callback
     *
     * @param uid media uid
     */
    fun onSchedulerPause(uid: String) { /* default */ }

    /**
     * Scheduler stopped lifecycle callback
     *
     * @param uid media uid
     */
    fun onSchedulerStop(uid: String) { /* default */ }

}
