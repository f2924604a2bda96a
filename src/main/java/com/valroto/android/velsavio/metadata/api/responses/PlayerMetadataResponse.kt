/*
 * Holds the player metadata for one item as parsed from JSON through Gson's @SerializedName key
 * mapping, and lets callers test whether anything was parsed at all. Every property is nullable
 * and defaults to null, so a key absent from the payload leaves its property null instead of
 * failing the parse. The shared EMPTY instance is the all-null value, and isEmpty compares against
 * it through data-class equality, so an instance counts as empty only when no mapped key produced
 * a value.
 */
package com.valroto.android.velsavio.metadata.api.responses

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.valroto.android.velsavio.metadata.api.responses.common.Actor
import com.valroto.android.velsavio.metadata.api.responses.common.AutoPlayStill
import com.valroto.android.velsavio.metadata.api.responses.common.ContentSkuResolved
import com.valroto.android.velsavio.metadata.api.responses.common.DocumentRelease
import com.valroto.android.velsavio.metadata.api.responses.common.FavoritableItem
import com.valroto.android.velsavio.metadata.api.responses.common.Images
import com.valroto.android.velsavio.metadata.api.responses.common.ReleaseType
import com.valroto.android.velsavio.metadata.api.responses.common.TrackingData
import com.google.gson.annotations.SerializedName

data class PlayerMetadataResponse(
    @SerializedName("actors")
    val actors: List<Actor>? = null,
    @SerializedName("approved")
    val approved: Boolean? = null,
    @SerializedName("@id")
    val _id: String? = null,
    @SerializedName("audioOnly")
    val audioOnly: Boolean? = null,
    @SerializedName("autoPlayStill")
    val autoPlayStill: AutoPlayStill? = null,
    @SerializedName("available")
    val available: String? = null,
    @SerializedName("callSign")
    val callSign: String? = null,
    @SerializedName("clipType")
    val clipType: String? = null,
    @SerializedName("contentAdType")
    val contentAdType: String? = null,
    @SerializedName("contentRating")
    val contentRating: String? = null,
    @SerializedName("contentSKU")
    val contentSku: List<String>? = null,
    @SerializedName("contentSKUResolved")
    val contentSkuResolved: List<ContentSkuResolved>? = null,
    @SerializedName("creditCuePoint")
    val creditCuePoint: Int? = null,
    @SerializedName("dateCreated")
    val dateCreated: String? = null,
    @SerializedName("dateModified")
    val dateModified: String? = null,
    @SerializedName("datePublished")
    val datePublished: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("displayBrand")
    val displayBrand: String? = null,
    @SerializedName("displaySeasonAndEpisodeCounts")
    val displaySeasonAndEpisodeCounts: Boolean? = null,
    @SerializedName("documentReleases")
    val documentReleases: List<DocumentRelease>? = null,
    @SerializedName("duration")
    val duration: String? = null,
    @SerializedName("durationInSeconds")
    val durationInSeconds: Int? = null,
    @SerializedName("endDate")
    val endDate: String? = null,
    @SerializedName("episodeNumber")
    val episodeNumber: Int? = null,
    @SerializedName("expires")
    val expires: String? = null,
    @SerializedName("externalId")
    val externalId: List<String>? = null,
    @SerializedName("favoritableItems")
    val favoritableItems: List<FavoritableItem>? = null,
    @SerializedName("format")
    val format: String? = null,
    @SerializedName("fullEpisodeCount")
    val fullEpisodeCount: Int? = null,
    @SerializedName("guid")
    val guid: String? = null,
    @SerializedName("genres")
    val genres: List<String>? = null,
    @SerializedName("headline")
    val headline: String? = null,
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("images")
    val images: Map<String, Images>? = null,
    @SerializedName("isEntitled")
    val isEntitled: Boolean? = null,
    @SerializedName("isVodAvailable")
    val isVodAvailable: Boolean? = null,
    @SerializedName("mpaaRating")
    val mpaaRating: String? = null,
    @SerializedName("mpaaSubRatings")
    val mpaaSubRatings: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("@type")
    val type: String? = null,
    @SerializedName("network")
    val network: String? = null,
    @SerializedName("originalAirDate")
    val originalAirDate: String? = null,
    @SerializedName("playerScreenUrl")
    val playerScreenUrl: String? = null,
    @SerializedName("releaseType")
    val releaseType: String? = null,
    @SerializedName("releaseTypes")
    val releaseTypes: List<ReleaseType>? = null,
    @SerializedName("releaseTypesCount")
    val releaseTypesCount: Int? = null,
    @SerializedName("releaseYear")
    val releaseYear: Int? = null,
    @SerializedName("requiresAuth")
    val requiresAuth: Boolean? = null,
    @SerializedName("requiresAuthLive")
    val requiresAuthLive: Boolean? = null,
    @SerializedName("requiresMVPDAuth")
    val requiresMvpdAuth: Boolean? = null,
    @SerializedName("scrubbingEnabled")
    val scrubbingEnabled: Boolean? = null,
    @SerializedName("seasonNumber")
    val seasonNumber: Int? = null,
    @SerializedName("seriesName")
    val seriesName: String? = null,
    @SerializedName("seriesScreenUrl")
    val seriesScreenUrl: String? = null,
    @SerializedName("seriesType")
    val seriesType: String? = null,
    @SerializedName("showCode")
    val showCode: String? = null,
    @SerializedName("showNetworkBug")
    val showNetworkBug: Boolean? = null,
    @SerializedName("showTvRatingOverlay")
    val showTvRatingOverlay: Boolean? = null,
    @SerializedName("sitesection")
    val siteSection: String? = null,
    @SerializedName("streamTypes")
    val streamTypes: List<String>? = null,
    @SerializedName("subRatings")
    val subRatings: List<String>? = null,
    @SerializedName("timeShiftedLiveRestart")
    val timeShiftedLiveRestart: Boolean? = null,
    @SerializedName("tmsId")
    val tmsId: String? = null,
    @SerializedName("trackingData")
    val trackingData: TrackingData? = null,
    @SerializedName("uID")
    val uid: String? = null,
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("upNextUrl")
    val upNextUrl: String? = null,
    @SerializedName("videoType")
    val videoType: String? = null,
    @SerializedName("isLiveNow")
    val isLiveNow: Boolean? = null,
    @SerializedName("isLiveOnPreferredStation")
    val isLiveOnPreferredStation: Boolean? = null,
    @SerializedName("isSeriesDetailAvailable")
    val isSeriesDetailAvailable: Boolean? = null,
    @SerializedName("isPrimetime")
    val isPrimetime: Boolean? = null,
    @SerializedName("livePlayerScreenUrl")
    val livePlayerScreenUrl: String? = null,
    @SerializedName("longDescription")
    val longDescription: String? = null,
    @SerializedName("timeZone")
    val timeZone: String? = null,
    @SerializedName("playlist")
    val playList: String? = null
): EmptyStateInfo {
    companion object {
        /**
         * Built from the no-argument constructor, so every one of its properties is null. It is
         * created once with the class and shared by every isEmpty check instead of building a
         * fresh all-null instance on each call.
         */
        val EMPTY = PlayerMetadataResponse()
    }

    // Data-class equality compares every constructor property, so this returns true only when all
    // of them are null. For example, a response whose only key is "id": "abc" is not empty, and
    // neither is one carrying just "actors": [], because an empty list does not equal null. A JSON
    // object body of {} leaves every property at its null default and so is reported as empty.
    override fun isEmpty(): Boolean = this == EMPTY
}
