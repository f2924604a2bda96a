package com.privoza.delta.common.iap.model.responses

import com.privoza.delta.common.iap.AddSubscriptionStatus
import com.privoza.delta.common.iap.BillingError
import com.privoza.delta.common.iap.IapPurchaseDetails

/**
 * Result of a launch flow: the purchase details or billing error of a purchase,
 * the add-subscription status, or the exception of a failure.
 */
sealed class LaunchFlowResponse {

    /**
     * Both fields default to null, so either may be set, or neither.
     */
    data class PurchaseResponse(
        val iapPurchaseDetails: IapPurchaseDetails? = null,
        val billingError: BillingError? = null
    ) : LaunchFlowResponse()

    /**
     * Carries the exception that ended the flow.
     */
    data class Failure (
        val exception: Exception
    ) : LaunchFlowResponse()

    /**
     * Reports the add-subscription status once the purchase has been handled.
     */
    data class AddSubscriptionResult(
        val addSubscriptionStatus: AddSubscriptionStatus
    ) : LaunchFlowResponse()

}
