package com.privoza.delta.configuration.models

import com.google.gson.annotations.SerializedName

/**
 * Configuration for the upsell promo; each field is bound to the JSON key named in its SerializedName,
 * so renaming a property keeps the wire format.
 */
data class UpSellPromo(
    @field:SerializedName("enabled")
    val enabled: Boolean,
    @field:SerializedName("dismissPromoLocalCacheLimit")
    val dismissPromoLocalCacheLimit: Int,
    @field:SerializedName("entitlement")
    val entitlement: String,
    @field:SerializedName("upsellCriteria")
    val upsellCriteria: UpsellCriteria,
    @field:SerializedName("entitledNetworks")
    val entitledNetworks: List<String>,
    @field:SerializedName("package")
    val packageId: String
)
