package com.valroto.android.velsavio.metadata.api.requests.model

import com.google.gson.annotations.SerializedName

/**
 * Freewheel data object.
 */
data class Freewheel (
    /**
     * Gets or sets the did.
    * @return The did.
    */
    @SerializedName("did")

    var did: String? = null,

    /**
     * Gets or sets the useragent.
    */
    @SerializedName("useragent")
    var useragent: String? = null)
