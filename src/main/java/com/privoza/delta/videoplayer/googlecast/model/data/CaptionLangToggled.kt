package com.privoza.delta.videoplayer.googlecast.model.data

import com.google.gson.annotations.SerializedName

/**
 * Caption state sent to the receiver; option is the "on"/"off" form the receiver reads, and
 * SerializedName gives Gson the same form.
 */
enum class CaptionLangToggled(val option: String) {

    @SerializedName("on")
    ON("on"),

    @SerializedName("off")
    OFF("off")
}
