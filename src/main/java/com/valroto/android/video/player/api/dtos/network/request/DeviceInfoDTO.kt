package com.valroto.android.video.player.api.dtos.network.request

import com.google.gson.annotations.SerializedName

/**
 * Device Capabilities
 */
data class DeviceInfoDTO(
    // no_required_filed
    @SerializedName("model")
    val model: String? = null,

    // video capabilities supported by the device
    @SerializedName("capabilities")
    val capabilities: List<String>
)
