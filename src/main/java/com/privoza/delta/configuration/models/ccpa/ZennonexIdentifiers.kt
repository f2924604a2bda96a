package com.privoza.delta.configuration.models.ccpa

import jk0.c_2

/**
 * Kotlin names differ from the JSON keys: "foxProfileId" fills lastKnownProfileId and
 * "foxAnonymousId" fills lastAnonymousProfileId. Every identifier defaults to an empty string.
 */
data class ZennonexIdentifiers(
    @field:c_2("aaid") val aaid: String? = "",
    @field:c_2("foxProfileId") val lastKnownProfileId: String? = "",
    @field:c_2("foxAnonymousId") val lastAnonymousProfileId: String? = "",
    @field:c_2("segmentAnonymousId") val segmentAnonymousId: String? = "",
    @field:c_2("xid") val xid: String? = "",
    @field:c_2("appSetId") val appSetId: String? = ""
)
