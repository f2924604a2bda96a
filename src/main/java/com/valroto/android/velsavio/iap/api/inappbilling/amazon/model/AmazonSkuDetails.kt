/*
 * Describes one purchasable SKU for display: text, price, icon, reward, promotions and trial or
 * subscription periods. Price and periods are plain strings, not numbers, and every field defaults
 * to null.
 */
package com.valroto.android.velsavio.iap.api.inappbilling.amazon.model

data class AmazonSkuDetails(
    val coinsReward: String? = null,
    val description: String? = null,
    val price: String? = null,
    val productType: AmazonProductType? = null,
    val sku: String? = null,
    val smallIconUrl: String? = null,
    val title: String? = null,
    val promotions: List<AmazonPromotion>? = null,
    val freeTrialPeriod: String? = null,
    val subscriptionPeriod: String? = null,
)
