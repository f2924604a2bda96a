/*
 * Pairs an asset's still-image URL with its list of AssetFilmStripsDto entries; either stays null
 * when absent from the response.
 */
package com.valroto.android.video.player.api.dtos.network.response

import com.google.gson.annotations.SerializedName

data class AssetImagesDto(


    // still image url
    @SerializedName("still")
    val still: String? = null,

    @SerializedName("filmstrips")
    val filmstrips: List<AssetFilmStripsDto>? = null,

    )
