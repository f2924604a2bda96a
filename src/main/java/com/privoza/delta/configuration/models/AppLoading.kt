/*
 * Holds the loading-screen video paths and API key strings, all nullable. Each property declares
 * the same key name for both Moshi (@Json) and Gson (@SerializedName), so either library maps the
 * same JSON.
 */
package com.privoza.delta.configuration.models

import com.squareup.moshi.Json
import com.google.gson.annotations.SerializedName

data class AppLoading(
    @Json(name = "videoPortrait")
    @field:SerializedName("videoPortrait")
    val videoPortrait: String?,
    @Json(name = "videoLandscape")
    @field:SerializedName("videoLandscape")
    val videoLandscape: String?,
    @Json(name = "loadingVideoConfig")
    @field:SerializedName("loadingVideoConfig")
    val loadingVideoConfigPath: String?,
    @Json(name = "apiKey")
    @field:SerializedName("apiKey")
    val apiKey: String?,
    @Json(name = "apiKeyPhone")
    @field:SerializedName("apiKeyPhone")
    val apiKeyPhone: String?,
    @Json(name = "apiKeyTablet")
    @field:SerializedName("apiKeyTablet")
    val apiKeyTablet: String?
)
