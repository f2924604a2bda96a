package com.valroto.android.velsavio.metadata.api.requests.model

import com.google.gson.annotations.SerializedName

/**
 * VDMS data object.
 */
data class Vdms (
    /**
     * Gets or sets the rays.
    * @return The rays.
    */
    @SerializedName("rays")
    var rays: String?
)
