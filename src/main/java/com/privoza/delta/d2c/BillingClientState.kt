/*
 * Outcome of connecting the billing client: connected, or failed with a response code.
 */
package com.privoza.delta.d2c

sealed class BillingClientState {
    object Connected: BillingClientState()
    data class Error(val billingErrorCode: BillingResponseCode): BillingClientState()
}
