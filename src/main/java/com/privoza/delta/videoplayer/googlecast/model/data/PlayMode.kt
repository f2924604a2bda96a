/*
 * Lists playback modes; Gson writes each one as its lowercase name, the same text held in mode.
 */
package com.privoza.delta.videoplayer.googlecast.model.data

import com.google.gson.annotations.SerializedName

enum class PlayMode(val mode: String) {

    @SerializedName("vod")
    VOD("vod"),

    @SerializedName("live")
    LIVE("live"),

    @SerializedName("unknown")
    UNKNOWN("unknown")
}
