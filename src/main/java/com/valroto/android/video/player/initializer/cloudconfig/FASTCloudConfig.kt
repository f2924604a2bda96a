package com.valroto.android.video.player.initializer.cloudconfig

import com.squareup.moshi.JsonClass

/**
 * Data class for the FAST cloud config.
 */

@JsonClass(generateAdapter = true)
data class FASTCloudConfig(

    val live: Live = Live(),

    val vod: VOD = VOD()
)
