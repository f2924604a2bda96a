/*
 * Root of the cloud config: the "default" JSON object plus per-client overrides keyed by string,
 * both defaulted when absent.
 */
package com.valroto.android.video.player.cloudconfig

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CloudConfigBody(
    @Json(name = "default")
    val defaultBody: DefaultBody = DefaultBody(),
    val clientOverrides: MutableMap<String, Placeholder> = mutableMapOf(),
)
