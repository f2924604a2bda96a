/*
 * Holds one app's identifier and its package details, mapped from JSON for both Moshi and Gson.
 */
package com.privoza.delta.acdcauth.data.subscription

import com.squareup.moshi.JsonClass
import com.google.gson.annotations.SerializedName

@JsonClass(generateAdapter = true)
data class ServiceDetail(
    @field:SerializedName("appId") val appId: String,
    @field:SerializedName("packageDetails") val packageDetails: List<PackageDetail>
)
