package com.valroto.android.velsavio.metadata.api.requests.model

import json.JsonKey

/**
 * Both fields default to null, so an unset value stays distinguishable from false.
 */
data class Privacy (
    @JsonKey("us")
    var us: String? = null,

    @JsonKey("lat")
    var lat: Boolean? = null
)
