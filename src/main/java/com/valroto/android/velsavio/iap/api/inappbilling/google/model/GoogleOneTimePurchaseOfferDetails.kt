/*
 * Price of a one-time purchase offer in micros, with currency and display text.
 */
package com.valroto.android.velsavio.iap.api.inappbilling.google.model

data class GoogleOneTimePurchaseOfferDetails(
    val priceAmountMicros: Long,
    val priceCurrencyCode: String,
    val formattedPrice: String
)
