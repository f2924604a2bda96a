package com.privoza.delta.configuration.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.google.gson.annotations.SerializedName

/**
 * Carries both annotations so it binds under Gson (SerializedName) and under Moshi's
 * generated adapter.
 */
@JsonClass(generateAdapter = true)
data class LoadingImageAsset(
        @field:SerializedName("appLogo") @Json(name = "appLogo")val appLogo: ImageAsset?,
        @field:SerializedName("appLandscape") @Json(name = "appLandscape") val appLandscape: ImageAsset?
)
