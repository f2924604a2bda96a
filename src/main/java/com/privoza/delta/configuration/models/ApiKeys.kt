/*
 * Gson model pairing the handset and tablet API key strings.
 */
package com.privoza.delta.configuration.models

import com.google.gson.annotations.SerializedName

data class ApiKeys(
    @SerializedName("handset")
    val handsetApiKey: String,
    @SerializedName("tablet")
    val tabletApiKey: String
)
