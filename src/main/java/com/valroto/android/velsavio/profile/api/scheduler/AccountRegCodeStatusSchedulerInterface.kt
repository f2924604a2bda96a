/*
 * Extends the base registration-code status callback interface, re-declaring its lifecycle
 * callbacks as overrides that keep the base's empty default bodies.
 */
package com.valroto.android.velsavio.profile.api.scheduler

import com.valroto.android.velsavio.core.response.EmptyStateInfo

/**
 * Interface which provides callbacks for the AccountRegCodeStatus endpoint scheduler
 */
interface AccountRegCodeStatusSchedulerInterface<T:EmptyStateInfo>:BaseAccountRegCodeStatusSchedulerInterface<T> {

    /**
     * Each of these overrides only calls super, so implementers can leave the lifecycle callbacks
     * out and need only define onSuccess and onFailure.
     */
    override fun onSchedulerStart() = super.onSchedulerStart()
    override fun onSchedulerPause() = super.onSchedulerPause()
    override fun onSchedulerStop() = super.onSchedulerStop()

}
