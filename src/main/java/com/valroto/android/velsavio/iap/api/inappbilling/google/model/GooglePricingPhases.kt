/*
 * Groups the pricing phases that belong to one offer.
 */
package com.valroto.android.velsavio.iap.api.inappbilling.google.model

data class GooglePricingPhases(
    val pricingPhases: List<GooglePricingPhaseList>
)
