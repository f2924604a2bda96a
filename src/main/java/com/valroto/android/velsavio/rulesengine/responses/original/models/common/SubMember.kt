package com.valroto.android.velsavio.rulesengine.responses.original.models.common

import com.valroto.android.velsavio.rulesengine.responses.simplified.models.common.AnalyticsData
import com.valroto.android.velsavio.rulesengine.responses.simplified.models.common.CatchUpClip
import com.valroto.android.velsavio.rulesengine.responses.simplified.models.common.FavoritableItem
import com.valroto.android.velsavio.rulesengine.responses.simplified.models.common.Gracenote
import com.valroto.android.velsavio.rulesengine.responses.simplified.models.common.HouseIdLinked
import com.valroto.android.velsavio.rulesengine.responses.simplified.models.common.Link
import com.valroto.android.velsavio.rulesengine.responses.simplified.models.common.OldestEpisode
import com.google.gson.annotations.SerializedName

/**
 * Model for one item of a rules engine response group (a video, series, category, event, promo or
 * EPG listing), as the screens service sends it. Every field defaults to null; the rules read the
 * item through its JSON names.
 */
data class SubMember(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("@type")
    val type: String? = null,
    @SerializedName("alternativeHeadline")
    val alternativeHeadline: String? = null,
    @SerializedName("analyticsData")
    val analyticsData: AnalyticsData? = null,
    @SerializedName("audioOnly")
    val audioOnly: Boolean? = null,
    @SerializedName("autoPlayStill")
    val autoPlayStill: VideoType? = null,
    @SerializedName("autoPlayVideo")
    val autoPlayVideo: VideoType? = null,
    @SerializedName("availableDate")
    val availableDate: String? = null,
    @SerializedName("awayTeam")
    val awayTeam: String? = null,
    @SerializedName("bookmarkSeconds")
    val bookmarkSeconds: Double? = null,
    @SerializedName("callSign")
    val callSign: String? = null,
    @SerializedName("catchUpClip")
    val catchUpClip: CatchUpClip? = null,
    @SerializedName("categoryType")
    val categoryType: String? = null,
    @SerializedName("contentFlags")
    val contentFlags: List<String>? = null,
    @SerializedName("contentSKUResolved")
    val contentSkuResolved: List<ContentSkuResolved>? = null,
    @SerializedName("countdownTo")
    val countdownTo: String? = null,
    @SerializedName("creditCuePoint")
    val creditCuePoint: Int? = null,
    @SerializedName("ctaText")
    val ctaText: String? = null,
    @SerializedName("customId")
    val customId: String? = null,
    @SerializedName("datePublished")
    val datePublished: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("detailUrl")
    val detailUrl: String? = null,
    @SerializedName("displayBrand")
    val displayBrand: String? = null,
    @SerializedName("displayDate")
    val displayDate: String? = null,
    @SerializedName("displaySeasonAndEpisodeCounts")
    val displaySeasonAndEpisodeCounts: Boolean? = null,
    @SerializedName("durationInSeconds")
    val durationInSeconds: Any? = null,
    @SerializedName("endDate")
    val endDate: String? = null,
    @SerializedName("episodeNumber")
    val episodeNumber: Int? = null,
    @SerializedName("eventShowType")
    val eventShowType: Int? = null,
    @SerializedName("evergreen")
    val evergreen: Boolean? = null,
    @SerializedName("expirationDate")
    val expirationDate: String? = null,
    @SerializedName("favoritableItems")
    val favoritableItems: List<FavoritableItem>? = null,
    @SerializedName("freeEpisodeCount")
    val freeEpisodeCount: Int? = null,
    @SerializedName("fullEpisodeCount")
    val fullEpisodeCount: Int? = null,
    @SerializedName("genre")
    val genre: String? = null,
    @SerializedName("genres")
    val genres: List<String>? = null,
    @SerializedName("gracenote")
    val gracenote: Gracenote? = null,
    @SerializedName("hasBonusFeeds")
    val hasBonusFeeds: Boolean? = null,
    @SerializedName("headline")
    val headline: String? = null,
    @SerializedName("homeTeam")
    val homeTeam: String? = null,
    @SerializedName("houseIdLinked")
    val houseIdLinked: List<HouseIdLinked>? = null,
    @SerializedName("images")
    val images: Images? = null,
    @SerializedName("isSeriesDetailAvailable")
    val isSeriesDetailAvailable: Boolean? = null,
    @SerializedName("link")
    val link: List<Link>? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("network")
    val network: String? = null,
    @SerializedName("networkTpvValue")
    val networkTpvValue: Int? = null,
    @SerializedName("oldestEpisode")
    val oldestEpisode: OldestEpisode? = null,
    @SerializedName("originalAirDate")
    val originalAirDate: String? = null,
    @SerializedName("playlist")
    val playlist: String? = null,
    @SerializedName("@populated")
    val populated: Boolean? = null,
    @SerializedName("priority")
    val priority: Int? = null,
    @SerializedName("promoType")
    val promoType: String? = null,
    @SerializedName("releaseTypesCount")
    val releaseTypesCount: Int? = null,
    @SerializedName("releaseYear")
    val releaseYear: Int? = null,
    @SerializedName("requiredEntitlements")
    val requiredEntitlements: RequiredEntitlements? = null,
    @SerializedName("requiresMVPDAuth")
    val requiresMvpdAuth: Boolean? = null,
    @SerializedName("seasonCount")
    val seasonCount: Int? = null,
    @SerializedName("seasonNumber")
    val seasonNumber: Int? = null,
    @SerializedName("seasonsAvailable")
    val seasonsAvailable: List<Int>? = null,
    @SerializedName("secondaryTitle")
    val secondaryTitle: String? = null,
    @SerializedName("series")
    val series: Series? = null,
    @SerializedName("seriesName")
    val seriesName: String? = null,
    @SerializedName("seriesScreenUrl")
    val seriesScreenUrl: String? = null,
    @SerializedName("seriesType")
    val seriesType: String? = null,
    @SerializedName("showCode")
    val showCode: String? = null,
    @SerializedName("siteScanUrl")
    val siteScanUrl: String? = null,
    @SerializedName("sportEventUri")
    val sportEventUri: String? = null,
    @SerializedName("sportTag")
    val sportTag: String? = null,
    @SerializedName("sportsDataEventId")
    val sportsDataEventId: Int? = null,
    @SerializedName("startDate")
    val startDate: String? = null,
    @SerializedName("stationID")
    val stationId: String? = null,
    @SerializedName("streamTypes")
    val streamTypes: List<String>? = null,
    @SerializedName("subDescription")
    val subDescription: String? = null,
    @SerializedName("timeShiftedLiveRestart")
    val timeShiftedLiveRestart: Boolean? = null,
    @SerializedName("tuneIn")
    val tuneIn: String? = null,
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("videoType")
    val videoType: String? = null
)
