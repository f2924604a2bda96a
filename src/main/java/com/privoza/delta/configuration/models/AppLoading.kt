package com.privoza.delta.configuration.models

import com.squareup.moshi.Json
import serialization.JsonKey

data class AppLoading(
    @Json(name = "videoPortrait")
    @field:JsonKey("videoPortrait")
    val videoPortrait: String?,
    @Json(name = "videoLandscape")
    @field:JsonKey("videoLandscape")
    val videoLandscape: String?,
    @Json(name = "loadingVideoConfig")
    @field:JsonKey("loadingVideoConfig")
    val loadingVideoConfigPath: String?,
    @Json(name = "apiKey")
    @field:JsonKey("apiKey")
    val apiKey: String?,
    @Json(name = "apiKeyPhone")
    @field:JsonKey("apiKeyPhone")
    val apiKeyPhone: String?,
    @Json(name = "apiKeyTablet")
    @field:JsonKey("apiKeyTablet")
    val apiKeyTablet: String?
)
