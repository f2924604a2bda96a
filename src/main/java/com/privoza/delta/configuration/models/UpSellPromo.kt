package com.privoza.delta.configuration.models

import serialization.FieldName

/**
 * Configuration for the upsell promo; each field is bound to the JSON key named in its FieldName,
 * so renaming a property keeps the wire format.
 */
data class UpSellPromo(
    @field:FieldName("enabled")
    val enabled: Boolean,
    @field:FieldName("dismissPromoLocalCacheLimit")
    val dismissPromoLocalCacheLimit: Int,
    @field:FieldName("entitlement")
    val entitlement: String,
    @field:FieldName("upsellCriteria")
    val upsellCriteria: UpsellCriteria,
    @field:FieldName("entitledNetworks")
    val entitledNetworks: List<String>,
    @field:FieldName("package")
    val packageId: String
)
