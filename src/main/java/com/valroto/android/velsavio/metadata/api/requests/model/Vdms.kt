package com.valroto.android.velsavio.metadata.api.requests.model

import json.JsonKey

/**
 * VDMS data object.
 */
data class Vdms (
    /**
     * Gets or sets the rays.
    * @return The rays.
    */
    @JsonKey("rays")
    var rays: String
)
