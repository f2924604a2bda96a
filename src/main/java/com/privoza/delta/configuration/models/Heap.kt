/*
 * Five nullable strings read by Gson, three of them from snake_case keys; with no defaults, a
 * missing key leaves its field null.
 */
package com.privoza.delta.configuration.models

import com.google.gson.annotations.SerializedName

data class Heap(
    @SerializedName("primaryBusinessUnit")
    val primaryBusinessUnit: String?,
    @SerializedName("secondaryBusinessUnit")
    val secondaryBusinessUnit: String?,
    @SerializedName("app_name")
    val appName: String?,
    @SerializedName("app_platform")
    val appPlatform: String?,
    @SerializedName("video_cast_source_name")
    val videoCastSourceName: String?
)
