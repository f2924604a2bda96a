/*
 * Maps one JSON object to a Kotlin value through Gson. Each property's @SerializedName fixes its
 * exact JSON key, so a property can be renamed while the key string, case included, must stay as
 * the server sends it: sitesection feeds siteSection, uID feeds uid and playlist feeds playList.
 * The keys @id and id map to two separate fields, _id and id, which can hold different values.
 * Every constructor parameter has a default, so Kotlin also provides a no-argument constructor,
 * which lets Gson start from the defaults and leave keys absent from the JSON unset. The
 * data-class equals, hashCode and copy cover every property, and the emptiness test relies on
 * that.
 */
package com.valroto.android.velsavio.metadata.api.responses

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.valroto.android.velsavio.metadata.api.responses.common.Actor
import com.valroto.android.velsavio.metadata.api.responses.common.AutoPlayStill
import com.valroto.android.velsavio.metadata.api.responses.common.AutoPlayVideo
import com.valroto.android.velsavio.metadata.api.responses.common.Chapter
import com.valroto.android.velsavio.metadata.api.responses.common.ContentSkuResolved
import com.valroto.android.velsavio.metadata.api.responses.common.DocumentRelease
import com.valroto.android.velsavio.metadata.api.responses.common.FavoritableItem
import com.valroto.android.velsavio.metadata.api.responses.common.Images
import com.valroto.android.velsavio.metadata.api.responses.common.ReleaseType
import com.valroto.android.velsavio.metadata.api.responses.common.TrackingData
import com.google.gson.annotations.SerializedName

/**
 * The watch playback data of one stream: the player metadata fields plus the stream's playback
 * URL, restart and retry flags, chapters and exit slate settings. Every field is nullable with a
 * null default.
 */
data class PlaybackDataResponse(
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
    val playList: String? = null,
    @SerializedName("autoPlayVideo")
    val autoPlayVideo: AutoPlayVideo? = null,
    @SerializedName("bookmarkSeconds")
    val bookmarkSeconds: Int? = null,
    @SerializedName("categoryTags")
    val categoryTags: List<String>? = null,
    @SerializedName("chapters")
    val chapters: List<Chapter>? = null,
    @SerializedName("eventShowType")
    val eventShowType: String? = null,
    @SerializedName("exitEventStreamAssets")
    val exitEventStreamAssets: List<String>? = null,
    @SerializedName("exitEventStreamSlateDuration")
    val exitEventStreamSlateDuration: Int? = null,
    @SerializedName("playbackUrl")
    val playbackUrl: String? = null,
    @SerializedName("priority")
    val priority: Int? = null,
    @SerializedName("restartEnabled")
    val restartEnabled: Boolean? = null,
    @SerializedName("retryAllowed")
    val retryAllowed: Boolean? = null,
    @SerializedName("sameAs")
    val sameAs: String? = null,
    @SerializedName("sportTag")
    val sportTag: String? = null,
    @SerializedName("startDate")
    val startDate: String? = null,
    @SerializedName("stationID")
    val stationID: String? = null,
    @SerializedName("streamCapabilities")
    val streamCapabilities: List<String>? = null
): EmptyStateInfo {
    // EMPTY is built once, on first use of the companion, from the no-argument call, and every
    // isEmpty check compares against that one instance; its properties are read-only, so what
    // counts as empty cannot change at run time.
    companion object {
        /**
         * Equality compares every property, with lists and maps compared by content. A response
         * holding only approved = false, or only actors = an empty list, is therefore not empty,
         * because false and an empty list both differ from null.
         */
        val EMPTY = PlaybackDataResponse()
    }

    /**
     * Empty only when every property is null, by data-class equality against EMPTY.
     */
    override fun isEmpty(): Boolean = this == EMPTY
}
