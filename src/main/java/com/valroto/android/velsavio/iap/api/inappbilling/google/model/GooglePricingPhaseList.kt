/*
 * A single pricing phase: display price, billing period, cycle count, amount in micros and
 * recurrence mode.
 */
package com.valroto.android.velsavio.iap.api.inappbilling.google.model

data class GooglePricingPhaseList(
    val formattedPrice: String,
    val billingPeriod: String,
    val priceCurrencyCode: String,
    val billingCycleCount: Int,
    val priceAmountMicros: Long,
    val recurrenceMode: Int,
)
