/*
 * Holds stream details that Gson reads from a JSON response, where each property is filled from
 * the JSON key named in its SerializedName annotation.
 */
package com.valroto.android.video.player.api.dtos.network.response

import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so a key missing from the JSON leaves it null. The field target
 * puts each annotation on the backing field, which Gson reads. Values such as exitSlateDuration
 * and maxRes stay raw strings.
 */
data class StreamInfoDto(
    @field:SerializedName("isMultiview") val isMultiview: Boolean? = null,
    @field:SerializedName("cdn") val cdn: String? = null,
    @field:SerializedName("exitEventStreamAssets") val exitEventStreamAssets: List<String>? = null,
    @field:SerializedName("maxRes") val maxRes: String? = null,
    @field:SerializedName("mediaSourceId") val mediaSourceId: String? = null,
    @field:SerializedName("name") val name: String? = null,
    @field:SerializedName("platform") val platform: String? = null,
    @field:SerializedName("playbackUrl") val playbackUrl: String? = null,
    @field:SerializedName("region") val region: String? = null,
    @field:SerializedName("retryAllowed") val retryAllowed: Boolean? = null,
    @field:SerializedName("type") val type: String? = null,
    @field:SerializedName("capabilities") val capabilities: List<String>? = null,
    @field:SerializedName("exitSlateDuration") val exitSlateDuration: String? = null
)
