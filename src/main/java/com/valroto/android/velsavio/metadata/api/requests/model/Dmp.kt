package com.valroto.android.velsavio.metadata.api.requests.model

import com.google.gson.annotations.SerializedName

/**
 * DMP data object.
 */
data class Dmp (
    /**
     * Gets or sets the kuid.
    * @return The kuid.
    */
    @SerializedName("kuid")

    var kuid: String? = null,

    /**
     * Gets or sets the seg.
    */
    @SerializedName("seg")
    var seg: String? = null
)
