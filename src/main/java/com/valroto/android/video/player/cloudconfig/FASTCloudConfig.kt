/*
 * Groups Live and VOD settings, each defaulting to a fresh instance.
 */
package com.valroto.android.video.player.cloudconfig

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FASTCloudConfig(
    val live:Live = Live(),
    val vod:VOD = VOD()
)
