/*
 * Result of a purchase update: either the purchase details or a BillingError.
 */
package com.privoza.delta.d2c

sealed class PurchaseStatus {
    data class Success(val subs: List<IapPurchaseDetails>) : PurchaseStatus()
    data class Error(val error: BillingError) : PurchaseStatus()
}
