/*
 * Logo flag plus loading image and video assets, mapped by both Gson and Moshi under matching JSON
 * names.
 */
package com.privoza.delta.configuration.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import com.google.gson.annotations.SerializedName

/**
 * Moshi codegen generates this class's adapter, and displayLogo defaults to false.
 */
@JsonClass(generateAdapter = true)
data class AppConfig(
    @SerializedName("displayLogo")
    @Json(name = "displayLogo")
    val displayLogo: Boolean? = false,
    @SerializedName("appLoadingImage")
    @Json(name = "appLoadingImage")
    val imageAsset: LoadingImageAsset?,
    @SerializedName("appLoadingVideo")
    @Json(name = "appLoadingVideo")
    val videoAsset: LoadingVideoAsset?
)
