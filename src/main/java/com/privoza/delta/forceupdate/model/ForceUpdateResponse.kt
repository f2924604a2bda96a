/*
 * Top-level force-update payload whose "android" array maps to a list of tiers, empty when absent.
 */
package com.privoza.delta.forceupdate.model

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

data class ForceUpdateResponse(
    @SerializedName("android")
    @Json(name = "android")
    val forceUpdateTiers: List<ForceUpdateTier> = emptyList()
)
