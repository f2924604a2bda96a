package com.privoza.delta.common.iap

/**
 * Purchase History states - either Success with history or Error
 */
sealed class PurchaseHistory {

    /**
     * List of subscriptions purchases
     */
    data class Success(val history: List<IapPurchaseHistory>) : PurchaseHistory()

    /**
     * Carries the thrown exception along with its billing error category.
     */
    data class Error(val exception: Exception, val error: BillingError) : PurchaseHistory()
}
