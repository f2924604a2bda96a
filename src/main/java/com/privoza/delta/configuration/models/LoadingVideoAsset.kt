package com.privoza.delta.configuration.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import serialization.JsonFieldName

/**
 * Every variant is nullable, so a key missing from the payload yields null rather than failing the
 * whole parse.
 */
@JsonClass(generateAdapter = true)
data class LoadingVideoAsset(
    @Json(name = "default") @field:JsonFieldName("default") val default: VideoAsset?,
    @Json(name = "mobileLandscape") @field:JsonFieldName("mobileLandscape") val mobileLandscape: VideoAsset?,
    @Json(name = "mobilePortrait") @field:JsonFieldName("mobilePortrait") val mobilePortrait: VideoAsset?
)
