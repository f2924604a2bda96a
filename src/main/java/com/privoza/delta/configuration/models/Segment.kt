/*
 * Business units and app details for a segment, mapped from camelCase and snake_case JSON keys;
 * all fields are nullable and have no defaults.
 */
package com.privoza.delta.configuration.models

import com.google.gson.annotations.SerializedName

data class Segment(
    @SerializedName("primaryBusinessUnit")
    val primaryBusinessUnit: String?,
    @SerializedName("secondaryBusinessUnit")
    val secondaryBusinessUnit: String?,
    @SerializedName("app_name")
    val appName: String?,
    @SerializedName("app_platform")
    val appPlatform: String?,
    @SerializedName("video_cast_source_name")
    val videoCastSourceName: String?)
