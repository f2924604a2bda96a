package com.valroto.android.velsavio.common.analytics.models

import json.JsonName

/**
 * Device and OS details for an event; all fields are optional strings and default to null, with
 * snake_case keys set by JsonName.
 */
data class Platform(
    @JsonName("browser")
    val browser: String? = null,
    @JsonName("browser_version")
    val browserVersion: String? = null,
    @JsonName("device_make")
    val deviceMake: String? = null,
    @JsonName("device_model")
    val deviceModel: String? = null,
    @JsonName("device_type")
    val deviceType: String? = null,
    @JsonName("os")
    val os: String? = null,
    @JsonName("os_version")
    val osVersion: String? = null
)
