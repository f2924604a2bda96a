package com.privoza.delta.configuration.models

import serialization.Json

/**
 * Only enabled has a default; title and url are nullable and may be absent.
 */
data class LearnMoreButton(
    @field:Json(NAME_ENABLED) val enabled: Boolean = false,
    @field:Json(NAME_TITLE) val title: String?,
    @field:Json(NAME_URL) val url: String?
)
