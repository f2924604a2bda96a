/*
 * Immutable record of one purchase, including its raw JSON and receipt.
 */
package com.privoza.delta.d2c

data class IapPurchaseDetails(
    val sku: String,
    val json: String,
    val price: String,
    val activeSubscription: Boolean,
    val receipt: String
)
