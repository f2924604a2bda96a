/*
 * Holds one member entry of a simplified screen-panel response as a flat bag of optional fields:
 * text, numbers, flags, lists and nested model objects. All fields are mutable and nullable, and
 * all default to null except ctas, which starts as an empty list. The class implements
 * EmptyStateInfo by comparing itself structurally against a shared all-defaults instance, so
 * "empty" means that no field has been set away from its default. Callers can fill the fields in
 * any order, and the emptiness check only reflects the values at the moment it is called.
 */
package com.valroto.android.velsavio.rulesengine.responses.simplified.screenpanel

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.valroto.android.velsavio.rulesengine.responses.original.models.common.RequiredEntitlements
import com.valroto.android.velsavio.rulesengine.responses.original.models.common.Series
import com.valroto.android.velsavio.rulesengine.responses.original.models.common.VideoType
import com.valroto.android.velsavio.rulesengine.responses.simplified.models.common.AnalyticsData
import com.valroto.android.velsavio.rulesengine.responses.simplified.models.common.CatchUpClip
import com.valroto.android.velsavio.rulesengine.responses.simplified.models.common.Channel
import com.valroto.android.velsavio.rulesengine.responses.simplified.models.common.ContentSkus
import com.valroto.android.velsavio.rulesengine.responses.simplified.models.common.Cta
import com.valroto.android.velsavio.rulesengine.responses.simplified.models.common.FavoritableItem
import com.valroto.android.velsavio.rulesengine.responses.simplified.models.common.Gracenote
import com.valroto.android.velsavio.rulesengine.responses.simplified.models.common.HouseIdLinked
import com.valroto.android.velsavio.rulesengine.responses.simplified.models.common.Images
import com.valroto.android.velsavio.rulesengine.responses.simplified.models.common.Link
import com.valroto.android.velsavio.rulesengine.responses.simplified.models.common.OldestEpisode
import com.valroto.android.velsavio.rulesengine.responses.simplified.models.common.PreviewBackground
import com.valroto.android.velsavio.rulesengine.responses.simplified.models.common.RatingStringData
import com.valroto.android.velsavio.rulesengine.responses.simplified.models.common.TrailerVideo
import com.valroto.android.velsavio.rulesengine.responses.simplified.models.common.VideoTitleData

/**
 * As a data class, equals, hashCode, toString and copy cover every constructor property. Because
 * every property is a var, changing a field after an instance is placed in a hash-based set or map
 * changes its hash code. Nested values such as images or series compare through their own equals
 * implementations. durationInSeconds is typed Any?, so its equality depends on the runtime type of
 * whatever value is stored there.
 */
data class SimplifiedSubMember(
    var id: String? = null,
    var type: String? = null,
    var _type: String? = null,
    var alternativeHeadline: String? = null,
    var availableDate: String? = null,
    var displayDate: String? = null,
    var countdownTo: String? = null,
    var ctaText: String? = null,
    var genre: String? = null,
    var headline: String? = null,
    var promoType: String? = null,
    var siteScanUrl: String? = null,
    var sportEventUri: String? = null,
    var subDescription: String? = null,
    var url: String? = null,
    var airDate: String? = null,
    var startDate: String? = null,
    var endDate: String? = null,
    var datePublished: String? = null,
    var description: String? = null,
    var displayBrand: String? = null,
    var expirationDate: String? = null,
    var network: String? = null,
    var callSign: String? = null,
    var detailUrl: String? = null,
    var categoryType: String? = null,
    var seriesScreenUrl: String? = null,
    var seriesType: String? = null,
    var currentSeasonHeadline: String? = null,
    var seriesName: String? = null,
    var showName: String? = null,
    var showCode: String? = null,
    var name: String? = null,
    var playlist: String? = null,
    var nameOfProgram: String? = null,
    var sportTag: String? = null,
    var stationId: String? = null,
    var tuneIn: String? = null,
    var videoType: String? = null,
    var homeTeam: String? = null,
    var awayTeam: String? = null,
    var customId: String? = null,
    var secondaryTitle: String? = null,
    var releaseYear: Int? = null,
    var durationInSeconds: Any? = null,
    var currentSeasonNumber: Int? = null,
    var freeEpisodeCount: Int? = null,
    var fullEpisodeCount: Int? = null,
    var seasonCount: Int? = null,
    var episodeNumber: Int? = null,
    var networkTpvValue: Int? = null,
    var priority: Int? = null,
    var releaseTypesCount: Int? = null,
    var creditCuePoint: Int? = null,
    var eventShowType: Int? = null,
    var sportsDataEventId: Int? = null,
    var bookmarkSeconds: Double? = null,
    var displaySeasonAndEpisodeCounts: Boolean? = null,
    var populated: Boolean? = null,
    var evergreen: Boolean? = null,
    var requiresMvpdAuth: Boolean? = null,
    var hasBonusFeeds: Boolean? = null,
    var audioOnly: Boolean? = null,
    var timeShiftedLiveRestart: Boolean? = null,
    var seasonsAvailable: List<Int>? = null,
    var genres: List<String>? = null,
    var streamTypes: List<String>? = null,
    var contentFlags: List<String>? = null,
    var images: Images? = null,
    var favoritableItems: List<FavoritableItem>? = null,
    var houseIdLinked: List<HouseIdLinked>? = null,
    var link: List<Link>? = null,
    var previewBackground: PreviewBackground? = null,
    var oldestEpisode: OldestEpisode? = null,
    var trailerVideo: TrailerVideo? = null,
    var videoTitleData: VideoTitleData? = null,
    var ratingStringData: RatingStringData? = null,
    var analyticsData: AnalyticsData? = null,
    var requiredEntitlements: RequiredEntitlements? = null,
    var contentSkus: ContentSkus? = null,
    var autoPlayStill: VideoType? = null,
    var autoPlayVideo: VideoType? = null,
    var series: Series? = null,
    var channel: Channel? = null,
    var catchUpClip: CatchUpClip? = null,
    var gracenote: Gracenote? = null,
    var ctas: List<Cta?>? = listOf()
) : EmptyStateInfo {
    // Returns true only when every property equals the matching property of EMPTY. For example,
    // SimplifiedSubMember(id = "x") is not empty. SimplifiedSubMember(ctas = emptyList()) is empty
    // because list equality compares contents. SimplifiedSubMember(ctas = null) is not empty
    // because EMPTY holds an empty list rather than null. Each call compares all properties, so
    // its cost grows with the number of fields and with how deep the nested objects go.
    override fun isEmpty(): Boolean = this == EMPTY

    companion object {
        /**
         * EMPTY is a single shared instance with mutable fields. Assigning any of its fields would
         * change the reference that isEmpty compares against, which affects every instance. It
         * should therefore be treated as read-only; use copy to derive a new value from it.
         */
        val EMPTY = SimplifiedSubMember()
    }
}
