/*
 * Holds one purchase's SKU, JSON, price text, receipt and active-subscription flag.
 */
package com.privoza.delta.common.iap

data class IapPurchaseDetails(
    val sku: String,
    val json: String,
    val price: String,
    val activeSubscription: Boolean,
    val receipt: String
)
