package com.valroto.android.velsavio.common.analytics.models

import json.JsonName

/**
 * Name and version strings for the sending SDK, both optional.
 */
data class Sdk(
    @JsonName("name")
    val name: String? = null,
    @JsonName("version")
    val version: String? = null
)
