package com.privoza.delta.common.iap

/**
 * Purchase states - either Success with List of Subscription details or Error
 */
sealed class PurchaseStatus {

    /**
     * List of subscriptions purchases
     */
    data class Success(val subs: List<IapPurchaseDetails>) : PurchaseStatus()

    /**
     * Unlike the other result types, only the billing error is kept, without an exception.
     */
    data class Error(val error: BillingError) : PurchaseStatus()
}
