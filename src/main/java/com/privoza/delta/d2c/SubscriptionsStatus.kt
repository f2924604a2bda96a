/*
 * Result of a SKU details request: either the IapSkuDetails list or a BillingError.
 */
package com.privoza.delta.d2c

sealed class SubscriptionsStatus {
    data class Success(val subs: List<IapSkuDetails>) : SubscriptionsStatus()
    data class Error(val error: BillingError) : SubscriptionsStatus()
}
