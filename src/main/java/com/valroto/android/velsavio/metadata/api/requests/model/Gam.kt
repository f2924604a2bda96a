package com.valroto.android.velsavio.metadata.api.requests.model

import com.google.gson.annotations.SerializedName

/**
 * GAM data object.
 */
data class Gam (
    /**
     * Gets or sets gam stream id.
    * @return The streamId.
    */
    @SerializedName("streamId")
    var streamId: String? = null,

    /**
     * Gets or sets the playback url.
    * @return The playbackUrl.
    */
    @SerializedName("playbackUrl")
    var playbackUrl: String? = null)
