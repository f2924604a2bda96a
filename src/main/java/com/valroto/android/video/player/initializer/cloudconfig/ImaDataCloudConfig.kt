/*
 * Holds one flag, isEnabled, which Moshi reads from JSON and which is false when the key is
 * absent.
 */
package com.valroto.android.video.player.initializer.cloudconfig

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ImaDataCloudConfig(
    @Json(name = "isEnabled")
    val isEnabled: Boolean = false
)
