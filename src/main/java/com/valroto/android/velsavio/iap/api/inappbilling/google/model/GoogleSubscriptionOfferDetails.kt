/*
 * Immutable holder pairing a subscription offer token with its tags and pricing phases.
 */
package com.valroto.android.velsavio.iap.api.inappbilling.google.model

data class GoogleSubscriptionOfferDetails(
    val offerToken: String,
    val offerTags: List<String>,
    val pricingPhases: GooglePricingPhases
)
