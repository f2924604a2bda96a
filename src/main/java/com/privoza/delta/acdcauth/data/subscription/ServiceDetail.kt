package com.privoza.delta.acdcauth.data.subscription

import com.squareup.moshi.JsonClass
import serialization.JsonKey

/**
 * Both fields lack defaults, so the generated adapter throws when either key is missing or null.
 */
@JsonClass(generateAdapter = true)
data class ServiceDetail(
    @field:JsonKey("appId") val appId: String,
    @field:JsonKey("packageDetails") val packageDetails: List<PackageDetail>
)
