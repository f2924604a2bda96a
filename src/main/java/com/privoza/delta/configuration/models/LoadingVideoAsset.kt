/*
 * Holds up to three optional loading video assets, one per screen form. Both Moshi and Gson can
 * read it under the same JSON names.
 */
package com.privoza.delta.configuration.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.google.gson.annotations.SerializedName

@JsonClass(generateAdapter = true)
data class LoadingVideoAsset(
    @Json(name = "default") @field:SerializedName("default") val default: VideoAsset?,
    @Json(name = "mobileLandscape") @field:SerializedName("mobileLandscape") val mobileLandscape: VideoAsset?,
    @Json(name = "mobilePortrait") @field:SerializedName("mobilePortrait") val mobilePortrait: VideoAsset?
)
