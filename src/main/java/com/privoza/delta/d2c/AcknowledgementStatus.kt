/*
 * States of a purchase acknowledgement: idle, in progress, succeeded with the purchase, or failed
 * with an error.
 */
package com.privoza.delta.d2c

sealed class AcknowledgementStatus {
    object Empty: AcknowledgementStatus()
    object Loading: AcknowledgementStatus()
    data class Success(val purchase: IapPurchaseDetails): AcknowledgementStatus()
    data class Error(val error: BillingError): AcknowledgementStatus()
}
