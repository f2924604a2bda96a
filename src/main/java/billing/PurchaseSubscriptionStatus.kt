/*
 * Represents a subscription purchase as idle, as a success carrying the user's subscription, or as
 * an error whose response code defaults to zero.
 */
package billing

sealed class PurchaseSubscriptionStatus {
    object Idle : PurchaseSubscriptionStatus()

    data class Success(val userSubscription: UserSubscription) : PurchaseSubscriptionStatus()

    data class Error(val throwable: Throwable, val responseCode: Int = 0) :
        PurchaseSubscriptionStatus()
}
