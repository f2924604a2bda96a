package com.privoza.delta.configuration.models.ccpa

import jk0.c_2

/**
 * identifiers defaults to null rather than an empty object, so callers must handle it being
 * missing.
 */
data class ZennonexConfig(
    @field:c_2("webURL") val webURL: String? = "",
    @field:c_2("identifiers") val identifiers: ZennonexIdentifiers? = null
)
