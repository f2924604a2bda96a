package com.valroto.android.velsavio.metadata.api.responses.common

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

/**
 * Collection child member
 *
 * @property _id Endpoint location of the member content
 * @property type The type field should be valid schema.org Type where applicable
 * @property actors An object representing information about the actors appearing in this media item
 * @property approved true or none.
 * @property audioOnly Start the live stream in full screen audio-only mode with no video controls.
 * true, or none.
 * @property autoPlayStill Auto Play Still
 * @property autoPlayVideo Auto Play Video
 * @property available Time available (ISO UTC).
 * @property callSign API callSign
 * @property contentAdType A string indicating what kind of ads should appear sub-editorial ads or editorial ads.
 * @property contentFlags Content flags
 * @property contentRating Content Rating
 * @property contentSkuResolved ContentSKUResolved
 * @property currentSeason Indicates the current season of the Series
 * @property dateModified Date modified(ISO UTC)
 * @property datePublished Date Published (ISO UTC)
 * @property description Description
 * @property displayBrand Display brand
 * @property displayOrder Display order
 * @property displaySeasonAndEpisodeCounts false or none.
 * @property duration Duration that is human readable
 * @property durationInSeconds Duration in seconds
 * @property dvrRights Content digital video recorder rights.
 * @property endDate Air end date for content (ISO UTC).
 * @property episodeNumber Episode number
 * @property externalId ExternalID
 * @property favoritableItems Favoritable items
 * @property fdss fDSS
 * @property fdssId FDSS id
 * @property fullEpisodeCount Indicates the number of full-length episodes in the Series season.
 * @property guid GUID
 * @property headline The name of the headline; or the title of the content
 * @property id ID
 * @property images Main object of the Images
 * @property internationalRights Intl. Rights
 * @property isFeatureEligible <code>true</code> if the event can be served as a featured event.
 * @property isLiveNow <code>true</code> if the event is live at the time it was returned, otherwise <code>false</code>.
 * @property isLiveOnPreferredStation <code>true</code> if station is preferred station
 * @property isReplay <code>true</code> if the event is a replay of a prior episode
 * @property isSeriesDetailAvailable Is series detail available
 * @property isVodAvailable Is vod available
 * @property livePlayerScreenUrl App screen
 * @property locationRequired Is location require
 * @property longDescription Long description
 * @property name Name
 * @property network Network
 * @property originalAirDate Original Air Date
 * @property outOfMarketEnabled Whether Out of Market is enabled or none for the resource
 * @property playerScreenUrl Player Screen URL
 * @property priority Priority of content
 * @property promoValue A numerical value for the promo.
 * @property releaseTypes Release types
 * @property releaseTypesCount releaseTypesCount
 * @property releaseYear Release year
 * @property requiredEntitlements Entitlements
 * @property requiresMVPDAuth <code>true</code> if the event requires authentication, otherwise <code>false</code>.
 * @property restartEnabled restart enabled
 * @property sameAs sameAs
 * @property seasonNumber Season number
 * @property seriesName Series name
 * @property seriesScreenUrl Series screen URL
 * @property seriesType The type of series.
 * @property se0v2 SEO
 * @property showCode showCode
 * @property startDate Indicates when content is available to watch (ISO UTC).
 * @property stationID The ID/Callsign of the station the media is shown on.
 * @property streamTypes Stream Types.
 * @property timeZone Time zone.
 * @property tmsId EPGID
 * @property totalPromotionalValue Total promotion value
 * @property trackingData Tracking data
 * @property tuneIn Tune in
 * @property uid UID
 * @property videoId The ID of the video.
 * @property videoType Video type
 */
data class Member(
    @field:SerializedName("@id")
    val _id: String? = null,
    @field:SerializedName("@type")
    val type: String? = null,
    @field:SerializedName("actors")
    val actors: List<Actor>? = null,
    @field:SerializedName("approved")
    val approved: Boolean? = null,
    @field:SerializedName("audioOnly")
    val audioOnly: Boolean? = null,
    @field:SerializedName("autoPlayStill")
    val autoPlayStill: AutoPlayStill? = null,
    @field:SerializedName("autoPlayVideo")
    val autoPlayVideo: AutoPlayVideo? = null,
    @field:SerializedName("available")
    val available: String? = null,
    @field:SerializedName("callSign")
    val callSign: String? = null,
    @field:SerializedName("contentAdType")
    val contentAdType: String? = null,
    @field:SerializedName("contentFlags")
    val contentFlags: List<String>? = null,
    @field:SerializedName("contentRating")
    val contentRating: String? = null,
    @field:SerializedName("contentSKUResolved")
    val contentSkuResolved: List<ContentSkuResolved>? = null,
    @field:SerializedName("currentSeason")
    val currentSeason: Int? = null,
    @field:SerializedName("dateModified")
    val dateModified: String? = null,
    @field:SerializedName("datePublished")
    val datePublished: String? = null,
    @field:SerializedName("description")
    val description: String? = null,
    @field:SerializedName("displayBrand")
    val displayBrand: String? = null,
    @field:SerializedName("displayOrder")
    val displayOrder: Int? = null,
    @field:SerializedName("displaySeasonAndEpisodeCounts")
    val displaySeasonAndEpisodeCounts: Boolean? = null,
    @field:SerializedName("duration")
    val duration: String? = null,
    @field:SerializedName("durationInSeconds")
    val durationInSeconds: Long? = null,
    @field:SerializedName("dvrRights")
    val dvrRights: String? = null,
    @field:SerializedName("endDate")
    val endDate: String? = null,
    @field:SerializedName("episodeNumber")
    val episodeNumber: Int? = null,
    @field:SerializedName("externalId")
    val externalId: List<String>? = null,
    @field:SerializedName("favoritableItems")
    val favoritableItems: List<FavoritableItem>? = null,
    @field:SerializedName("fdss")
    val fdss: Fdss? = null,
    @field:SerializedName("fdssId")
    val fdssId: String? = null,
    @field:SerializedName("fullEpisodeCount")
    val fullEpisodeCount: Int? = null,
    @field:SerializedName("guid")
    val guid: String? = null,
    @field:SerializedName("headline")
    val headline: String? = null,
    @field:SerializedName("id")
    val id: String? = null,
    @field:SerializedName("images")
    val images: Map<String, Images>? = null,
    @field:SerializedName("internationalRights")
    val internationalRights: InternationalRights? = null,
    @field:SerializedName("isFeatureEligible")
    val isFeatureEligible: Boolean? = null,
    @field:SerializedName("isLiveNow")
    val isLiveNow: Boolean? = null,
    @field:SerializedName("isLiveOnPreferredStation")
    val isLiveOnPreferredStation: Boolean? = null,
    @field:SerializedName("isReplay")
    val isReplay: Boolean? = null,
    @field:SerializedName("isSeriesDetailAvailable")
    val isSeriesDetailAvailable: Boolean? = null,
    @field:SerializedName("isVodAvailable")
    val isVodAvailable: Boolean? = null,
    @field:SerializedName("livePlayerScreenUrl")
    val livePlayerScreenUrl: String? = null,
    @field:SerializedName("locationRequired")
    val locationRequired: Boolean? = null,
    @field:SerializedName("longDescription")
    val longDescription: String? = null,
    @field:SerializedName("name")
    val name: String? = null,
    @field:SerializedName("network")
    val network: String? = null,
    @field:SerializedName("originalAirDate")
    val originalAirDate: String? = null,
    @field:SerializedName("outOfMarketEnabled")
    val outOfMarketEnabled: String? = null,
    @field:SerializedName("playerScreenUrl")
    val playerScreenUrl: String? = null,
    @field:SerializedName("priority")
    val priority: Int? = null,
    @field:SerializedName("promoValue")
    val promoValue: Int? = null,
    @field:SerializedName("releaseTypes")
    val releaseTypes: List<ReleaseType>? = null,
    @field:SerializedName("releaseTypesCount")
    val releaseTypesCount: Int? = null,
    @field:SerializedName("releaseYear")
    val releaseYear: Int? = null,
    @field:SerializedName("requiredEntitlements")
    val requiredEntitlements: Map<String, List<String>>? = null,
    @field:SerializedName("requiresMVPDAuth")
    val requiresMVPDAuth: Boolean? = null,
    @field:SerializedName("restartEnabled")
    val restartEnabled: Boolean? = null,
    @field:SerializedName("sameAs")
    val sameAs: String? = null,
    @field:SerializedName("seasonNumber")
    val seasonNumber: Int? = null,
    @field:SerializedName("seriesName")
    val seriesName: String? = null,
    @field:SerializedName("seriesScreenUrl")
    val seriesScreenUrl: String? = null,
    @field:SerializedName("seriesType")
    val seriesType: String? = null,
    @field:SerializedName("SEOV2")
    val se0v2: SEOV2? = null,
    @field:SerializedName("showCode")
    val showCode: String? = null,
    @field:SerializedName("startDate")
    val startDate: String? = null,
    @field:SerializedName("stationID")
    val stationID: String? = null,
    @field:SerializedName("streamTypes")
    val streamTypes: List<String>? = null,
    @field:SerializedName("timeZone")
    val timeZone: String? = null,
    @field:SerializedName("tmsId")
    val tmsId: String? = null,
    @field:SerializedName("totalPromotionalValue")
    val totalPromotionalValue: Any? = null,
    @field:SerializedName("trackingData")
    val trackingData: TrackingData? = null,
    @field:SerializedName("tuneIn")
    val tuneIn: String? = null,
    @field:SerializedName("uID")
    val uid: String? = null,
    @field:SerializedName("videoId")
    val videoId: String? = null,
    @field:SerializedName("videoType")
    val videoType: String? = null
) : EmptyStateInfo {
    // Relies on the data-class equals, which compares every constructor property in turn, so this
    // is true only when all of them are null, the default each one is given. An empty list or map
    // is not null and counts as content: a member with actors = emptyList() is not empty, nor is
    // one whose contentFlags is an empty list. Lists and maps compare by their elements, and
    // nested types such as Fdss or TrackingData compare by their own equals. So a nested object
    // that holds nothing still makes this member non-empty unless that field is itself null.
    // totalPromotionalValue is typed Any, so whatever the parser stores there decides the result
    // through that object's equals. A Long and an Int holding the same number are not equal, but
    // any non-null value already rules out emptiness. Adding a constructor property changes this
    // check with no edit here. It must default to null, or every instance, EMPTY included, starts
    // out with a value.
    override fun isEmpty(): Boolean {
        return this == EMPTY
    }

    // Holds the single all-null instance that isEmpty compares against. Being a data class,
    // instances are never compared by identity, so a freshly built Member() is also reported
    // empty.
    companion object {
        /**
         * Built from the no-argument constructor, so every property takes its null default. Being
         * a val on the companion, it is created once per class load and shared by all callers.
         * Since every property is a val, it cannot be changed after creation.
         */
        val EMPTY = Member()
    }
}
