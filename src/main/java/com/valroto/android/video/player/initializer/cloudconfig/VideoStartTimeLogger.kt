/*
 * Holds an on/off switch and a Long threshold, both parsed from JSON by Moshi.
 */
package com.valroto.android.video.player.initializer.cloudconfig

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VideoStartTimeLogger(
        @Json(name = "isEnabled") val isEnabled: Boolean = false,
        @Json(name = "hstDurationThreshold") val hstDurationThreshold: Long = 10000L
) {
}
