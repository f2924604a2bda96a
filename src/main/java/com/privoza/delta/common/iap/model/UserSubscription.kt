/*
 * Both fields have defaults, so UserSubscription() means unsubscribed with no services; the flag
 * is set separately from the list.
 */
package com.privoza.delta.common.iap.model

data class UserSubscription(
    val isUserSubscribed: Boolean = false,
    val serviceDetails: List<ServiceDetail> = emptyList()
)
