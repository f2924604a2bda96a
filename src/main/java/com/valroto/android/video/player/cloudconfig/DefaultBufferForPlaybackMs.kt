/*
 * Holds two nested configs, keyed "vdms" and "fast" in JSON, each of which defaults to a fresh
 * instance when missing.
 */
package com.valroto.android.video.player.cloudconfig

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DefaultBufferForPlaybackMs(
    @Json(name = "vdms") val vdmsCloudConfig: VDMSCloudConfig = VDMSCloudConfig(),
    @Json(name = "fast") val fastCloudConfig: FASTCloudConfig = FASTCloudConfig(),
)
