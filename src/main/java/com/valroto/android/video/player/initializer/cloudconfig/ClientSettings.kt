/*
 * Holds the client settings section of the cloud config as three nested objects.
 */
package com.valroto.android.video.player.initializer.cloudconfig

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property has a default, so any of its JSON keys may be absent.
 */
@JsonClass(generateAdapter = true)
data class ClientSettings(
    @Json(name = "analytics")
    val analyticsCloudConfig: AnalyticsCloudConfig = AnalyticsCloudConfig(),

    @Json(name = "liveDvr")
    val liveDvr: ClientSettingsLiveDvr = ClientSettingsLiveDvr(),

    @Json(name = "customLoadControls")
    val customLoadControls: ClientSettingsLoadControls = ClientSettingsLoadControls()
)
