/*
 * Groups logging settings read from JSON by Moshi.
 */
package com.valroto.android.video.player.initializer.cloudconfig

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LogsConfig(
        @Json(name = "videoStartTimes") val vstLogger: VideoStartTimeLogger? = VideoStartTimeLogger()
) {
}
