/*
 * Body of one Datadog log entry, serialised under the JSON names shown; source and service default
 * to "player" and "APF".
 */
package com.valroto.android.video.player.listener.logging.dtos.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DatadogLogRequestDto(
    @Json(name = "ddsource") val ddSource: String = "player",
    @Json(name = "service") val service: String = "APF",
    @Json(name = "status") val status: String? = null,
    @Json(name = "message") val message: String? = null,
    @Json(name = "ddtags") val ddTags: String? = null
)
