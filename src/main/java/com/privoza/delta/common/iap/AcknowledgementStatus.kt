/*
 * Represents the outcome of acknowledging a purchase as one of four states.
 */
package com.privoza.delta.common.iap

sealed class AcknowledgementStatus {
    object Empty : AcknowledgementStatus()
    object Loading : AcknowledgementStatus()
    data class Success(val purchase: IapPurchaseDetails) : AcknowledgementStatus()
    /**
     * Failure carries a BillingError, not a Throwable.
     */
    data class Error(val error: BillingError) : AcknowledgementStatus()
}
