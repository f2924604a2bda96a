/*
 * Maps a JSON object to a web URL and nested identifiers, null when absent.
 */
package com.privoza.delta.configuration.models.ccpa

import com.google.gson.annotations.SerializedName

data class ZennonexConfig(
    @field:SerializedName("webURL") val webURL: String? = "",
    @field:SerializedName("identifiers") val identifiers: ZennonexIdentifiers? = null
)
