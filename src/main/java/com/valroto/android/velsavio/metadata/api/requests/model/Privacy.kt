/*
 * Gson data object whose fields map to the JSON keys us and lat.
 */
package com.valroto.android.velsavio.metadata.api.requests.model

import com.google.gson.annotations.SerializedName

data class Privacy (
    @SerializedName("us")
    var us: String? = null,

    @SerializedName("lat")
    var lat: Boolean? = null
)
