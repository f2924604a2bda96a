/*
 * Gson maps these content flags and season or episode numbers to the key constants in
 * ContentCustomDataKt; every field defaults to false or null.
 */
package com.privoza.delta.videoplayer.googlecast.model.data

import com.google.gson.annotations.SerializedName

data class ContentCustomData(
    @SerializedName(movieKey) val isMovie: Boolean = false,
    @SerializedName(fullEpisodeKey) val isFullEpisode: Boolean = false,
    @SerializedName(seasonKey) val seasonNumber: String? = null,
    @SerializedName(episodeKey) val episodeNumber: String? = null
)
