/*
 * Top-level cloud config pairing live and vod settings, each defaulting to its no-argument
 * instance.
 */
package com.valroto.android.video.player.initializer.cloudconfig

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VDMSCloudConfig(
        val live: Live = Live(),
        val vod: VOD = VOD()
)
