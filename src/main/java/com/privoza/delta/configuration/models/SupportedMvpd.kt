/*
 * Pairs an Adobe Pass identifier with a help link that Gson reads from the url key.
 */
package com.privoza.delta.configuration.models

import com.google.gson.annotations.SerializedName

data class SupportedMvpd(
    @SerializedName("adobePassId")
    val adobePassId: String?,
    @SerializedName("url")
    val helpUrl: String?
)
