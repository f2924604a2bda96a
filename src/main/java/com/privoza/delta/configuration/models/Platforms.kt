/*
 * Holds one nullable buy-through settings object, deserialized by Gson.
 */
package com.privoza.delta.configuration.models

import com.google.gson.annotations.SerializedName

data class Platforms(
    @SerializedName("amazon")
    val amazonBuyThrough: AmazonBuyThrough?
)
