/*
 * One force-update rule: an enabled flag with minimum OS and app versions, both kept as strings,
 * mapped from identically named JSON keys.
 */
package com.privoza.delta.forceupdate.model

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

data class ForceUpdateTier(
    @SerializedName("enabled")
    @Json(name = "enabled")
    val enabled: Boolean,
    @SerializedName("minimumOSVersionNumber")
    @Json(name = "minimumOSVersionNumber")
    val minimumOSVersionNumber: String,
    @SerializedName("minimumVersionNumber")
    @Json(name = "minimumVersionNumber")
    val minimumVersionNumber: String
)
