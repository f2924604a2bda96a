package com.valroto.android.video.player.api.dtos.network.response

import jk0.c_2

/**
 * Both values are kept as raw strings and stay null when absent.
 */
data class StreamAdInfoDto(
    @field:c_2("contentAdType") val contentAdType: String? = null,
    @field:c_2("decisioningService") val decisioningService: String? = null
)
