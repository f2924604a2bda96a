package com.valroto.android.video.player.api.dtos.network.response

import json.JsonKey

/**
 * Both fields default to null, so a missing still or filmstrip list parses.
 */
data class AssetImagesDto(


    // still image url
    @JsonKey("still")
    val still: String? = null,

    @JsonKey("filmstrips")
    val filmstrips: List<AssetFilmStripsDto>? = null,

    )
