/*
 * Gson model holding an optional flag read from "enabled".
 */
package com.privoza.delta.configuration.models

import com.google.gson.annotations.SerializedName

data class AmazonBuyThrough(
    @SerializedName("enabled")
    val isEnabled: Boolean?
)
