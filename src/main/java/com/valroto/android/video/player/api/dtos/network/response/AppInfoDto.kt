package com.valroto.android.video.player.api.dtos.network.response

import json.JsonKey

/**
 * Platform is nullable with a default, so a response without it still maps.
 */
data class AppInfoDto(

    @JsonKey("platform")
    val platform: String? = null
)
