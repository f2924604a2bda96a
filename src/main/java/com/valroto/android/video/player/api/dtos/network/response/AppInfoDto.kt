/*
 * Response model parsed by Gson; a missing "platform" key leaves platform null.
 */
package com.valroto.android.video.player.api.dtos.network.response

import com.google.gson.annotations.SerializedName

data class AppInfoDto(

    @SerializedName("platform")
    val platform: String? = null
)
