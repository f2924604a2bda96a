/*
 * Client settings read from JSON; apiKey and settings have defaults, but the "ExoPlayer" entry has
 * none and may be null.
 */
package com.valroto.android.video.player.initializer.cloudconfig

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ClientConfig(
    @Json(name = "apiKey")
    val apiKey: String? = "unknown",
    @Json(name = "settings")
    val clientSettings: ClientSettings = ClientSettings(),
    @Json(name = "ExoPlayer")
    val exoPlayerCloudConfig: ExoPlayerCloudConfig?
)
