package com.privoza.delta.configuration.models

import serialization.FieldName

/**
 * Groups the three criteria under which an upsell may be shown.
 */
data class UpsellCriteria(
    @field:FieldName("upsellByEntitlements")
    val upsellByEntitlements: Criteria,
    @field:FieldName("upsellByAuthN")
    val upsellByAuthN: Criteria,
    @field:FieldName("upsellByFoxBTEligible")
    val upsellByFoxBTEligible: Criteria
)
