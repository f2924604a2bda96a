package com.privoza.delta.configuration.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Carries both annotations so it binds under the serialization.Json reader and under Moshi's
 * generated adapter.
 */
@JsonClass(generateAdapter = true)
data class LoadingImageAsset(
        @field:serialization.Json("appLogo") @Json(name = "appLogo")val appLogo: ImageAsset?,
        @field:serialization.Json("appLandscape") @Json(name = "appLandscape") val appLandscape: ImageAsset?
)
