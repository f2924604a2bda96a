/*
 * Holds one required String, read from and written to JSON key sData.
 */
package com.briridor.common.data.events.serialized

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StringEventData(
        @Json(name = "sData")
        val sData: String
)
