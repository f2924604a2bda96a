/*
 * Carries a link, its image URL and alt text, and an enabled flag, all read by Gson and all
 * nullable.
 */
package com.privoza.delta.configuration.models

import com.google.gson.annotations.SerializedName

data class StoreConfig(
    @SerializedName("url") val url: String?,
    @SerializedName("altText") val altText: String?,
    @SerializedName("imageUrl") val imageUrl: String?,
    @SerializedName("enabled") val enabled: Boolean?
)
