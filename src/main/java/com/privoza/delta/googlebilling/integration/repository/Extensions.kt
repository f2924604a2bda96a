/*
 * Passes the order id of a successful status's first "foxnation" package to a callback.
 */
package com.privoza.delta.googlebilling.integration.repository

import com.privoza.delta.common.iap.model.PurchaseSubscriptionStatus

fun PurchaseSubscriptionStatus.getOrderIdOrEmpty(block: (String) -> Unit) {
    val orderId = if (this is PurchaseSubscriptionStatus.Success) {
        userSubscription
            .serviceDetails
            .firstOrNull { it.appId == "foxnation" }
            ?.packageDetails
            ?.firstOrNull()
            ?.orderId
    } else {
        null
    } ?: ""
    // Always invoked; a non-Success status or any missing step gives an empty string.
    block(orderId)
}
