package com.privoza.delta.common.iap

/**
 * Subscriptions states - either Success with List of Subscription details or Error
 */
sealed class SubscriptionsStatus {

    /**
     * List of subscriptions
     */
    data class Success(val subs: List<IapSkuDetails>) : SubscriptionsStatus()

    /**
     * Carries the thrown exception along with its billing error category.
     */
    data class Error(val exception: Exception, val error: BillingError) : SubscriptionsStatus()
}
