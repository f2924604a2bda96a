package com.valroto.android.video.player.api.dtos.network.response

import com.valroto.android.video.player.args.ParcelableStreamAssetInfo
import com.valroto.android.video.player.args.StreamAssetInfo
import jk0.c_2

/**
 * Every field except isSlate defaults to null, so a response that omits a key still constructs;
 * isSlate has no default and must always be supplied.
 */
data class AssetInfoDto(
    @field:c_2("altId") val altId: String? = null,
    @field:c_2("partner") val partner: String? = null,
    @field:c_2("id") val id: String? = null,
    @field:c_2("callSign") val callSign: String? = null,
    @field:c_2("channel") val channel: String? = null,
    @field:c_2("contentRating") val contentRating: String? = null,
    @field:c_2("creditCuePoint") val creditCuePoint: String? = null,
    @field:c_2("contentType") val contentType: String? = null,
    @field:c_2("datePublished") val datePublished: String? = null,
    @field:c_2("description") val description: String? = null,
    @field:c_2("durationInSeconds") val durationInSeconds: Long? = null,
    @field:c_2("name") val name: String? = null,
    @field:c_2("network") val network: String? = null,
    @field:c_2("originalAirDate") val originalAirDate: String? = null,
    @field:c_2("scrubbingEnabled") val scrubbingEnabled: Boolean? = null,
    @field:c_2("restartEnabled") val restartEnabled: Boolean? = null,
    @field:c_2("seriesName") val seriesName: String? = null,
    @field:c_2("seriesType") val seriesType: String? = null,
    @field:c_2("showCode") val showCode: String? = null,
    @field:c_2("tmsId") val tmsId: String? = null,
    @field:c_2("episodeNumber") val episodeNumber: String? = null,
    @field:c_2("genres") val genres: List<String>? = null,
    @field:c_2("seasonNumber") val seasonNumber: String? = null,
    @field:c_2("images") val images: AssetImagesDto? = null,
    @field:c_2("endDate") val endDate: String? = null,
    @field:c_2("startDate") val startDate: String? = null,
    @field:c_2("isSlate") val isSlate: Boolean
) {
    // Maps this response onto the player's asset model; positions not carried by the response are
    // passed as null or 0. contentType is compared case-insensitively: "LIVE" or "live" gives
    // live, and anything else, including null or an unknown type, falls back to vod.
    // durationInSeconds is widened to Double, so 90 becomes 90.0 and a missing duration stays
    // null.
    fun toStreamAssetInfo() = ParcelableStreamAssetInfo(
        null,
        null,
        id,
        when (contentType?.lowercase()) {
            "live" -> StreamAssetInfo.AssetType.live
            else -> StreamAssetInfo.AssetType.vod
        },
        null,
        null,
        description,
        durationInSeconds?.toDouble(),
        null,
        null,
        null,
        null,
        null,
        0,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        0,
        isSlate
    )
}
