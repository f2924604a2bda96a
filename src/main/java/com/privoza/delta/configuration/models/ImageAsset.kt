/*
 * Image asset with one "raw" string mapped for both Moshi and Gson, defaulting to an empty string.
 */
package com.privoza.delta.configuration.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.google.gson.annotations.SerializedName

@JsonClass(generateAdapter = true)
data class ImageAsset(
    @Json(name = "raw")
    @SerializedName("raw")
    val raw: String? = ""
)
