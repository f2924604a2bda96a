/*
 * Holds a Gson-parsed ad response with optional contentAdType and decisioningService strings, each
 * null when missing.
 */
package com.valroto.android.video.player.api.dtos.network.response

import com.google.gson.annotations.SerializedName

data class StreamAdInfoDto(
    @field:SerializedName("contentAdType") val contentAdType: String? = null,
    @field:SerializedName("decisioningService") val decisioningService: String? = null
)
