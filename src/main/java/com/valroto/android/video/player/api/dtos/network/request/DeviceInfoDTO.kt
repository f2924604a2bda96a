package com.valroto.android.video.player.api.dtos.network.request

import json.JsonKey

/**
 * Device Capabilities
 */
data class DeviceInfoDTO(
    // no_required_filed
    @JsonKey("model")
    val model: String? = null,

    // video capabilities supported by the device
    @JsonKey("capabilities")
    val capabilities: List<String>
)
