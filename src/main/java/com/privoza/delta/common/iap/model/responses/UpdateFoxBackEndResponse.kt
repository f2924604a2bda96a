package com.privoza.delta.common.iap.model.responses

import com.privoza.delta.common.iap.AddSubscriptionStatus

/**
 * Result of updating the back end: the add-subscription status on success,
 * or the exception on failure.
 */
sealed class UpdateFoxBackEndResponse {

    /**
     * Holds the add-subscription status returned by the back end.
     */
    data class Success(
        val addSubscriptionStatus: AddSubscriptionStatus
    ) : UpdateFoxBackEndResponse()

    /**
     * Wraps the exception raised while updating the back end.
     */
    data class Failure (
        val exception: Exception
    ) : UpdateFoxBackEndResponse()

}
