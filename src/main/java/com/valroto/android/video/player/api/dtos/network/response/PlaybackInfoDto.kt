package com.valroto.android.video.player.api.dtos.network.response

import jk0.c_2

/**
 * sessionId stays null when the response omits it.
 */
data class PlaybackInfoDto(
    @field:c_2("sessionId") val sessionId: String? = null
)
