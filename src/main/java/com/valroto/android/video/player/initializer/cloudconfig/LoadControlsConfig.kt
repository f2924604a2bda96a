package com.valroto.android.video.player.initializer.cloudconfig

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Per-load-control settings, plus the low-memory threshold and the enabled flag.
 *
 * @property isEnabled Whether these load control settings are enabled.
 * @property lowMemoryThresholdMb Memory threshold in MB for the low-memory settings.
 * @property liveDefaultMobileSettings Live, default device, mobile.
 * @property liveDefaultTvSettings Live, default device, TV.
 * @property liveLowMemorySettings Live, low-memory device.
 * @property vodDefaultMobileSettings VOD, default device, mobile.
 * @property vodDefaultTvSettings VOD, default device, TV.
 * @property vodLowMemorySettings VOD, low-memory device.
 */
@JsonClass(generateAdapter = true)
data class LoadControlsConfig(
    @Json(name = "isEnabled")
    val isEnabled: Boolean = false,
    @Json(name = "lowMemoryThresholdMb")
    val lowMemoryThresholdMb: Long = 1024L,
    @Json(name = "liveDefaultsMobile")
    val liveDefaultMobileSettings: LoadControlsConfigSetting = LoadControlsConfigSetting(),
    @Json(name = "liveDefaultsTv")
    val liveDefaultTvSettings: LoadControlsConfigSetting = LoadControlsConfigSetting(),
    @Json(name = "liveLowMemory")
    val liveLowMemorySettings: LoadControlsConfigSetting = LoadControlsConfigSetting(),
    @Json(name = "vodDefaultsMobile")
    val vodDefaultMobileSettings: LoadControlsConfigSetting = LoadControlsConfigSetting(),
    @Json(name = "vodDefaultsTv")
    val vodDefaultTvSettings: LoadControlsConfigSetting = LoadControlsConfigSetting(),
    @Json(name = "vodLowMemory")
    val vodLowMemorySettings: LoadControlsConfigSetting = LoadControlsConfigSetting(),
)
