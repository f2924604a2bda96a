package com.valroto.android.velsavio.common.analytics.models

import com.google.gson.annotations.SerializedName

/**
 * Device and OS details for an event; all fields are optional strings and default to null, with
 * snake_case keys set by SerializedName.
 */
data class Platform(
    @SerializedName("browser")
    val browser: String? = null,
    @SerializedName("browser_version")
    val browserVersion: String? = null,
    @SerializedName("device_make")
    val deviceMake: String? = null,
    @SerializedName("device_model")
    val deviceModel: String? = null,
    @SerializedName("device_type")
    val deviceType: String? = null,
    @SerializedName("os")
    val os: String? = null,
    @SerializedName("os_version")
    val osVersion: String? = null
)
