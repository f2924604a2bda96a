/*
 * Groups three Criteria entries, each bound by Gson to its own JSON key within the upsell criteria
 * object.
 */
package com.privoza.delta.configuration.models

import com.google.gson.annotations.SerializedName

data class UpsellCriteria(
    @field:SerializedName("upsellByEntitlements")
    val upsellByEntitlements: Criteria,
    @field:SerializedName("upsellByAuthN")
    val upsellByAuthN: Criteria,
    @field:SerializedName("upsellByFoxBTEligible")
    val upsellByFoxBTEligible: Criteria
)
