/*
 * Records one past purchase as a SKU and a Long purchase time.
 */
package com.privoza.delta.common.iap

data class IapPurchaseHistory(
    val sku: String,
    val purchaseTime: Long
)
