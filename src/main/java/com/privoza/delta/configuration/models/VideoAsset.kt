/*
 * Holds a single optional video URL whose JSON key is url for both Gson and Moshi.
 */
package com.privoza.delta.configuration.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import com.google.gson.annotations.SerializedName

@JsonClass(generateAdapter = true)
data class VideoAsset(
    @field:SerializedName("url")
    @Json(name = "url")
    val url: String? = ""
)
