/*
 * Holds a Gson-parsed playback response whose only value, sessionId, is null when absent.
 */
package com.valroto.android.video.player.api.dtos.network.response

import com.google.gson.annotations.SerializedName

data class PlaybackInfoDto(
    @field:SerializedName("sessionId") val sessionId: String? = null
)
