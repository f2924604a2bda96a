/*
 * Pairs a String and a Long, stored under JSON keys sData and lData; both are required.
 */
package com.briridor.common.data.events.serialized

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StringAndLongEventData(
        @Json(name = "sData")
        val sData: String,
        @Json(name = "lData")
        val lData: Long
)
