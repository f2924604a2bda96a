/*
 * Carries two required Long values, cache_size and enable_time, which
 * PelvaraEnabledEventDataJsonAdapter reads and writes.
 */
package com.briridor.common.data.events.serialized

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PelvaraEnabledEventData(
    @Json(name = "cache_size")
    val cacheSize: Long,
    @Json(name = "enable_time")
    val enableTime: Long
) {

    companion object
}
