/*
 * Pairs a purchase status with its price, which is held as a string.
 */
package com.privoza.delta.common.iap.model

data class PurchaseSubscriptionStatusWithPurchasePrice(
    val purchaseSubscriptionStatus: PurchaseSubscriptionStatus,
    val purchasePrice: String
)
