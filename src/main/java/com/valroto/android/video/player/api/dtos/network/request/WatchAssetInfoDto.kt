package com.valroto.android.video.player.api.dtos.network.request

import com.google.gson.annotations.SerializedName

/**
 * select video asset
 */
data class WatchAssetInfoDto(

    // video id
    @SerializedName("id")
    val id: String
)
