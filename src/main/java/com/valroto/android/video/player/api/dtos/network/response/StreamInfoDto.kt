package com.valroto.android.video.player.api.dtos.network.response

import json.JsonField

data class StreamInfoDto(
    @field:JsonField("isMultiview") val isMultiview: Boolean? = null,
    @field:JsonField("cdn") val cdn: String? = null,
    @field:JsonField("exitEventStreamAssets") val exitEventStreamAssets: List<String>? = null,
    @field:JsonField("maxRes") val maxRes: String? = null,
    @field:JsonField("mediaSourceId") val mediaSourceId: String? = null,
    @field:JsonField("name") val name: String? = null,
    @field:JsonField("platform") val platform: String? = null,
    @field:JsonField("playbackUrl") val playbackUrl: String? = null,
    @field:JsonField("region") val region: String? = null,
    @field:JsonField("retryAllowed") val retryAllowed: Boolean? = null,
    @field:JsonField("type") val type: String? = null,
    @field:JsonField("capabilities") val capabilities: List<String>? = null,
    @field:JsonField("exitSlateDuration") val exitSlateDuration: String? = null
)
