/*
 * Carries a DVR on/off flag and three millisecond values: fast-forward and rewind steps that
 * default to 15000 and a trailing-edge safe position that defaults to 5000.
 */
package com.valroto.android.video.player.initializer.cloudconfig

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LiveDvrConfig(
    val enabled: Boolean = false,
    val fastForwardDurationMs: Long = 15_000,
    val rewindDurationMs: Long = 15_000,
    @Json(name = "liveWindowTrailingEdgeSafePositionMs")
    val liveWindowTrailingEdgeSafePositionMs: Long = 5_000,
)
