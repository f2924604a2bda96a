/*
 * Holds one required Long, read from and written to JSON key lData.
 */
package com.briridor.common.data.events.serialized

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LongEventData(
        @Json(name = "lData")
        val lData: Long
)
