package com.valroto.android.velsavio.metadata.api.requests.model

import json.JsonKey

/**
 * GAM data object.
 */
data class Gam (
    /**
     * Gets or sets gam stream id.
    * @return The streamId.
    */
    @JsonKey("streamId")
    var streamId: String? = null,

    /**
     * Gets or sets the playback url.
    * @return The playbackUrl.
    */
    @JsonKey("playbackUrl")
    var playbackUrl: String? = null)
