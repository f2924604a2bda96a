/*
 * Sealed result states of a subscription lookup; Success carries the UserSubscription, and Error's
 * responseCode is 0 unless the caller passes one.
 */
package com.privoza.delta.acdcauth.authentication

import com.privoza.delta.acdcauth.data.subscription.UserSubscription

sealed class HasSubscriptionStatus {
    data class Error(val throwable: Throwable, val responseCode: Int = 0) : HasSubscriptionStatus()
    data class Success(val userSubscription: UserSubscription) : HasSubscriptionStatus()
    object Loading : HasSubscriptionStatus()
}
