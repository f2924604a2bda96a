/*
 * Holds one required Double, ttff, read from and written to key ttff.
 */
package com.briridor.common.data.events.serialized

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlayStartEventData(
        @Json(name = "ttff")
        val ttff: Double
)
