package com.valroto.android.video.player.api.dtos.network.request

import com.google.gson.annotations.SerializedName

/**
 * select video stream
 */
data class WatchStreamInfoDto(

    // playback type of the stream, as the watch api's stream "type" (e.g. live, vod)
    @SerializedName("type")
    val playbackType: String
)
