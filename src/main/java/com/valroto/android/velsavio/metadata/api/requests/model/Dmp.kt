package com.valroto.android.velsavio.metadata.api.requests.model

import json.JsonKey

/**
 * DMP data object.
 */
data class Dmp (
    /**
     * Gets or sets the kuid.
    * @return The kuid.
    */
    @JsonKey("kuid")

    var kuid: String? = null,

    /**
     * Gets or sets the seg.
    */
    @JsonKey("seg")
    var seg: String? = null
)
