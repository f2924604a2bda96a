package com.valroto.android.velsavio.metadata.api.requests.model

import json.JsonKey

/**
 * Freewheel data object.
 */
data class Freewheel (
    /**
     * Gets or sets the did.
    * @return The did.
    */
    @JsonKey("did")

    var did: String? = null,

    /**
     * Gets or sets the useragent.
    */
    @JsonKey("useragent")
    var useragent: String? = null)
