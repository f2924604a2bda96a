/*
 * Binds six identifier strings from JSON through Gson; each defaults to empty when its key is
 * missing.
 */
package com.privoza.delta.configuration.models.ccpa

import com.google.gson.annotations.SerializedName

/**
 * Two Kotlin names differ from their keys: lastKnownProfileId reads foxProfileId and
 * lastAnonymousProfileId reads foxAnonymousId.
 */
data class ZennonexIdentifiers(
    @field:SerializedName("aaid") val aaid: String? = "",
    @field:SerializedName("foxProfileId") val lastKnownProfileId: String? = "",
    @field:SerializedName("foxAnonymousId") val lastAnonymousProfileId: String? = "",
    @field:SerializedName("segmentAnonymousId") val segmentAnonymousId: String? = "",
    @field:SerializedName("xid") val xid: String? = "",
    @field:SerializedName("appSetId") val appSetId: String? = ""
)
