/*
 * Sealed result states of a cable-provider subscription check: Error carrying a throwable,
 * Success, or Loading.
 */
package com.privoza.delta.acdcauth.authentication

sealed class HasMvpdSubscriptionStatus {
    data class Error(val throwable: Throwable) : HasMvpdSubscriptionStatus()
    object Success : HasMvpdSubscriptionStatus()
    object Loading : HasMvpdSubscriptionStatus()
}
