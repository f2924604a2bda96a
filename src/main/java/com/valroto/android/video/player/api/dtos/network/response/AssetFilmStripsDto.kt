/*
 * One film-strip image entry parsed by Gson; each field stays null when its key is absent.
 */
package com.valroto.android.video.player.api.dtos.network.response

import com.google.gson.annotations.SerializedName

/**
 * Width, height and aspectRatio are held as strings, so they need parsing before use as numbers.
 */
data class AssetFilmStripsDto(

    // image format
    @SerializedName("format")
    val format: String? = null,

    // image url
    @SerializedName("url")
    val url: String? = null,

    // image width
    @SerializedName("width")
    val width: String? = null,

    // image height
    @SerializedName("height")
    val height: String? = null,

    @SerializedName("aspectRatio")
    val aspectRatio: String? = null,

    )
