/*
 * Holds one programme-guide listing as a mutable data class whose properties are all optional. The
 * listing counts as empty when it equals the default-constructed instance kept in the companion
 * object.
 */
package com.valroto.android.velsavio.rulesengine.responses.simplified.epg

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.valroto.android.velsavio.rulesengine.responses.original.models.common.RequiredEntitlements
import com.valroto.android.velsavio.rulesengine.responses.simplified.models.common.AnalyticsData
import com.valroto.android.velsavio.rulesengine.responses.simplified.models.common.CatchUpClip
import com.valroto.android.velsavio.rulesengine.responses.simplified.models.common.Channel
import com.valroto.android.velsavio.rulesengine.responses.simplified.models.common.ContentSkus
import com.valroto.android.velsavio.rulesengine.responses.simplified.models.common.Cta
import com.valroto.android.velsavio.rulesengine.responses.simplified.models.common.FavoritableItem
import com.valroto.android.velsavio.rulesengine.responses.simplified.models.common.HouseIdLinked
import com.valroto.android.velsavio.rulesengine.responses.simplified.models.common.Images
import com.valroto.android.velsavio.rulesengine.responses.simplified.models.common.Link
import com.valroto.android.velsavio.rulesengine.responses.simplified.models.common.PreviewBackground
import com.valroto.android.velsavio.rulesengine.responses.simplified.models.common.RatingStringData
import com.valroto.android.velsavio.rulesengine.responses.simplified.models.common.VideoTitleData

/**
 * Every property defaults to null except ctas, which defaults to an empty list. Because this is a
 * data class, equality, hashCode and copy cover all of these constructor properties, and isEmpty
 * depends on that.
 */
data class EpgListing(
    var id: String? = null,
    var type: String? = null,
    var startDate: String? = null,
    var endDate: String? = null,
    var airDate: String? = null,
    var description: String? = null,
    var displayBrand: String? = null,
    var callSign: String? = null,
    var nameOfProgram: String? = null,
    var showCode: String? = null,
    var seriesType: String? = null,
    var sportTag: String? = null,
    var releaseYear: Int? = null,
    var seriesScreenUrl: String? = null,
    var sportEventUri: String? = null,
    var eventShowType: Int? = null,
    var sportsdataEventId: Int? = null,
    var durationInSeconds: Any? = null,
    var evergreen: Boolean? = null,
    var requiresMvpdAuth: Boolean? = null,
    var isSeriesDetailAvailable: Boolean? = null,
    var hasBonusFeeds: Boolean? = null,
    var images: Images? = null,
    var streamTypes: List<String>? = null,
    var houseIdLinked: List<HouseIdLinked>? = null,
    var link: List<Link>? = null,
    var favoritableItems: List<FavoritableItem>? = null,
    var previewBackground: PreviewBackground? = null,
    var ratingStringData: RatingStringData? = null,
    var channel: Channel? = null,
    var catchUpClip: CatchUpClip? = null,
    var contentSkus: ContentSkus? = null,
    var videoTitleData: VideoTitleData? = null,
    var analyticsData: AnalyticsData? = null,
    var requiredEntitlements: RequiredEntitlements? = null,
    var ctas: List<Cta>? = emptyList()
) : EmptyStateInfo {

    /**
     * Uses data class structural equality, so the result is true only when every property matches
     * its default: all null, and ctas an empty list. For example, EpgListing(ctas =
     * null).isEmpty() is false, because null is not equal to emptyList(). EpgListing(ctas =
     * listOf()).isEmpty() is true, because lists are compared by their contents.
     */
    override fun isEmpty(): Boolean = this == EMPTY

    companion object {
        /**
         * There is one instance shared by every isEmpty call. Its properties are var, so any write
         * to EMPTY changes the baseline that all listings are compared against.
         */
        val EMPTY = EpgListing()
    }
}
