package com.valroto.android.video.player.api.dtos.network.response

import json.JsonKey

/**
 * Width, height and aspect ratio arrive as strings, not numbers; every field may be absent.
 */
data class AssetFilmStripsDto(

    // image format
    @JsonKey("format")
    val format: String? = null,

    // image url
    @JsonKey("url")
    val url: String? = null,

    // image width
    @JsonKey("width")
    val width: String? = null,

    // image height
    @JsonKey("height")
    val height: String? = null,

    @JsonKey("aspectRatio")
    val aspectRatio: String? = null,

    )
