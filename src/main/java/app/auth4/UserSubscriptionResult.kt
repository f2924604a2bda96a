/*
 * Models a user subscription request as success with the subscription, loading, or error with its
 * cause and a response code that defaults to zero.
 */
package app.auth4

import com.privoza.delta.acdcauth.data.subscription.UserSubscription

/**
 * Result of a user subscription request
 */
sealed class UserSubscriptionResult {
    data class Success(val userSubscription: UserSubscription) : UserSubscriptionResult()

    data class Error(val throwable: Throwable, val responseCode: Int = 0) : UserSubscriptionResult()

    object Loading : UserSubscriptionResult()
}
