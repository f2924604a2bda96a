/*
 * Holds live and VOD settings, each defaulting to its no-argument instance.
 */
package com.valroto.android.video.player.cloudconfig

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VDMSCloudConfig(
    val live: Live = Live(),
    val vod: VOD = VOD()
)
