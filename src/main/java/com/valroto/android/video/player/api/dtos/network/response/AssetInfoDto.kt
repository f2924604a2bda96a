/*
 * Holds asset metadata parsed from JSON by Gson, then turns it into the player's stream info.
 * Every property is nullable and defaults to null, except isSlate. toStreamAssetInfo copies only a
 * few values into a ParcelableStreamAssetInfo: id, a live-or-vod type from contentType,
 * description, duration as a Double, and isSlate. Every other positional argument is fixed at null
 * or 0, so the rest of the parsed metadata is not carried over.
 */
package com.valroto.android.video.player.api.dtos.network.response

import com.valroto.android.video.player.args.ParcelableStreamAssetInfo
import com.valroto.android.video.player.args.StreamAssetInfo
import com.google.gson.annotations.SerializedName

data class AssetInfoDto(
    @field:SerializedName("altId") val altId: String? = null,
    @field:SerializedName("partner") val partner: String? = null,
    @field:SerializedName("id") val id: String? = null,
    @field:SerializedName("callSign") val callSign: String? = null,
    @field:SerializedName("channel") val channel: String? = null,
    @field:SerializedName("contentRating") val contentRating: String? = null,
    @field:SerializedName("creditCuePoint") val creditCuePoint: String? = null,
    @field:SerializedName("contentType") val contentType: String? = null,
    @field:SerializedName("datePublished") val datePublished: String? = null,
    @field:SerializedName("description") val description: String? = null,
    @field:SerializedName("durationInSeconds") val durationInSeconds: Long? = null,
    @field:SerializedName("name") val name: String? = null,
    @field:SerializedName("network") val network: String? = null,
    @field:SerializedName("originalAirDate") val originalAirDate: String? = null,
    @field:SerializedName("scrubbingEnabled") val scrubbingEnabled: Boolean? = null,
    @field:SerializedName("restartEnabled") val restartEnabled: Boolean? = null,
    @field:SerializedName("seriesName") val seriesName: String? = null,
    @field:SerializedName("seriesType") val seriesType: String? = null,
    @field:SerializedName("showCode") val showCode: String? = null,
    @field:SerializedName("tmsId") val tmsId: String? = null,
    @field:SerializedName("episodeNumber") val episodeNumber: String? = null,
    @field:SerializedName("genres") val genres: List<String>? = null,
    @field:SerializedName("seasonNumber") val seasonNumber: String? = null,
    @field:SerializedName("images") val images: AssetImagesDto? = null,
    @field:SerializedName("endDate") val endDate: String? = null,
    @field:SerializedName("startDate") val startDate: String? = null,
    @field:SerializedName("isSlate") val isSlate: Boolean
) {
    // contentType is lowercased before matching, so "Live" or "LIVE" gives live, while null, "vod"
    // or any other value gives vod. A durationInSeconds of 90 becomes 90.0, and null stays null.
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
