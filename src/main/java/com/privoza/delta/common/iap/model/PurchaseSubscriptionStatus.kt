/*
 * Represents a subscription purchase as loading, failed with its throwable and a response code
 * defaulting to 0, or succeeded with a UserSubscription.
 */
package com.privoza.delta.common.iap.model

sealed class PurchaseSubscriptionStatus {
    object Loading : PurchaseSubscriptionStatus()
    data class Error(val throwable: Throwable, val responseCode: Int = 0) : PurchaseSubscriptionStatus()
    data class Success(val userSubscription: UserSubscription) : PurchaseSubscriptionStatus()
}
