package com.valroto.android.video.player.api.dtos.network.request

import json.JsonKey

/**
 * select video asset
 */
data class WatchAssetInfoDto(

    // video id
    @JsonKey("id")
    val id: String
)
