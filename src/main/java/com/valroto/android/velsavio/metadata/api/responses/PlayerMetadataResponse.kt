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
import serialization.JsonFieldName

data class PlayerMetadataResponse(
    @JsonFieldName("actors")
    val actors: List<Actor>? = null,
    @JsonFieldName("approved")
    val approved: Boolean? = null,
    @JsonFieldName("@id")
    val _id: String? = null,
    @JsonFieldName("audioOnly")
    val audioOnly: Boolean? = null,
    @JsonFieldName("autoPlayStill")
    val autoPlayStill: AutoPlayStill? = null,
    @JsonFieldName("available")
    val available: String? = null,
    @JsonFieldName("callSign")
    val callSign: String? = null,
    @JsonFieldName("clipType")
    val clipType: String? = null,
    @JsonFieldName("contentAdType")
    val contentAdType: String? = null,
    @JsonFieldName("contentRating")
    val contentRating: String? = null,
    @JsonFieldName("contentSKU")
    val contentSku: List<String>? = null,
    @JsonFieldName("contentSKUResolved")
    val contentSkuResolved: List<ContentSkuResolved>? = null,
    @JsonFieldName("creditCuePoint")
    val creditCuePoint: Int? = null,
    @JsonFieldName("dateCreated")
    val dateCreated: String? = null,
    @JsonFieldName("dateModified")
    val dateModified: String? = null,
    @JsonFieldName("datePublished")
    val datePublished: String? = null,
    @JsonFieldName("description")
    val description: String? = null,
    @JsonFieldName("displayBrand")
    val displayBrand: String? = null,
    @JsonFieldName("displaySeasonAndEpisodeCounts")
    val displaySeasonAndEpisodeCounts: Boolean? = null,
    @JsonFieldName("documentReleases")
    val documentReleases: List<DocumentRelease>? = null,
    @JsonFieldName("duration")
    val duration: String? = null,
    @JsonFieldName("durationInSeconds")
    val durationInSeconds: Int? = null,
    @JsonFieldName("endDate")
    val endDate: String? = null,
    @JsonFieldName("episodeNumber")
    val episodeNumber: Int? = null,
    @JsonFieldName("expires")
    val expires: String? = null,
    @JsonFieldName("externalId")
    val externalId: List<String>? = null,
    @JsonFieldName("favoritableItems")
    val favoritableItems: List<FavoritableItem>? = null,
    @JsonFieldName("format")
    val format: String? = null,
    @JsonFieldName("fullEpisodeCount")
    val fullEpisodeCount: Int? = null,
    @JsonFieldName("guid")
    val guid: String? = null,
    @JsonFieldName("genres")
    val genres: List<String>? = null,
    @JsonFieldName("headline")
    val headline: String? = null,
    @JsonFieldName("id")
    val id: String? = null,
    @JsonFieldName("images")
    val images: Map<String, Images>? = null,
    @JsonFieldName("isEntitled")
    val isEntitled: Boolean? = null,
    @JsonFieldName("isVodAvailable")
    val isVodAvailable: Boolean? = null,
    @JsonFieldName("mpaaRating")
    val mpaaRating: String? = null,
    @JsonFieldName("mpaaSubRatings")
    val mpaaSubRatings: String? = null,
    @JsonFieldName("name")
    val name: String? = null,
    @JsonFieldName("@type")
    val type: String? = null,
    @JsonFieldName("network")
    val network: String? = null,
    @JsonFieldName("originalAirDate")
    val originalAirDate: String? = null,
    @JsonFieldName("playerScreenUrl")
    val playerScreenUrl: String? = null,
    @JsonFieldName("releaseType")
    val releaseType: String? = null,
    @JsonFieldName("releaseTypes")
    val releaseTypes: List<ReleaseType>? = null,
    @JsonFieldName("releaseTypesCount")
    val releaseTypesCount: Int? = null,
    @JsonFieldName("releaseYear")
    val releaseYear: Int? = null,
    @JsonFieldName("requiresAuth")
    val requiresAuth: Boolean? = null,
    @JsonFieldName("requiresAuthLive")
    val requiresAuthLive: Boolean? = null,
    @JsonFieldName("requiresMVPDAuth")
    val requiresMvpdAuth: Boolean? = null,
    @JsonFieldName("scrubbingEnabled")
    val scrubbingEnabled: Boolean? = null,
    @JsonFieldName("seasonNumber")
    val seasonNumber: Int? = null,
    @JsonFieldName("seriesName")
    val seriesName: String? = null,
    @JsonFieldName("seriesScreenUrl")
    val seriesScreenUrl: String? = null,
    @JsonFieldName("seriesType")
    val seriesType: String? = null,
    @JsonFieldName("showCode")
    val showCode: String? = null,
    @JsonFieldName("showNetworkBug")
    val showNetworkBug: Boolean? = null,
    @JsonFieldName("showTvRatingOverlay")
    val showTvRatingOverlay: Boolean? = null,
    @JsonFieldName("sitesection")
    val siteSection: String? = null,
    @JsonFieldName("streamTypes")
    val streamTypes: List<String>? = null,
    @JsonFieldName("subRatings")
    val subRatings: List<String>? = null,
    @JsonFieldName("timeShiftedLiveRestart")
    val timeShiftedLiveRestart: Boolean? = null,
    @JsonFieldName("tmsId")
    val tmsId: String? = null,
    @JsonFieldName("trackingData")
    val trackingData: TrackingData? = null,
    @JsonFieldName("uID")
    val uid: String? = null,
    @JsonFieldName("url")
    val url: String? = null,
    @JsonFieldName("upNextUrl")
    val upNextUrl: String? = null,
    @JsonFieldName("videoType")
    val videoType: String? = null,
    @JsonFieldName("isLiveNow")
    val isLiveNow: Boolean? = null,
    @JsonFieldName("isLiveOnPreferredStation")
    val isLiveOnPreferredStation: Boolean? = null,
    @JsonFieldName("isSeriesDetailAvailable")
    val isSeriesDetailAvailable: Boolean? = null,
    @JsonFieldName("isPrimetime")
    val isPrimetime: Boolean? = null,
    @JsonFieldName("livePlayerScreenUrl")
    val livePlayerScreenUrl: String? = null,
    @JsonFieldName("longDescription")
    val longDescription: String? = null,
    @JsonFieldName("timeZone")
    val timeZone: String? = null,
    @JsonFieldName("playlist")
    val playList: String? = null
): EmptyStateInfo {
    // EMPTY is the all-default instance, built once with every property null, and serves as the
    // reference value for emptiness checks.
    companion object {
        val EMPTY = PlayerMetadataResponse()
    }

    // Emptiness uses data-class equality against EMPTY, so a response is empty only when every one
    // of its properties is null. A single non-null value, even an empty list, an empty map, a
    // blank string, false or zero, makes it non-empty, because those compare unequal to null. Any
    // property added to the constructor takes part in this comparison automatically, and giving it
    // a non-null default would also change EMPTY, so the same rule keeps holding. Properties
    // declared in the class body rather than the constructor are not part of data-class equality
    // and would be ignored here.
    override val isEmpty: Boolean
        get() = this == EMPTY
}
