package com.privoza.delta.epg.channels

import android.os.Parcelable
import com.privoza.delta.modeladaptation.home.model.CollectionItemType
import com.privoza.delta.profile.inject.FavoriteItemDto
import com.privoza.delta.videoplayer.videosession.Video
import kotlinx.parcelize.Parcelize
import java.util.Date

/**
 * Data from each EpgChannel used to populate a program item
 * @params
 * [programName] is the title of the program
 * [programSpanScalar] is the relative length of this program compared to other programs on the same channel
 * [isFirstProgram] marks the program as the first one shown for its channel
 */
@Parcelize
data class EpgChannelsProgramItem(
    val programName: String? = null,
    val programSpanScalar: Int = 1,
    val isFirstProgram: Boolean = false,
    val startTime: Date? = null,
    val endTime: Date? = null,
    val listingThumbnail: String? = null,
    val season: Int? = null,
    val episode: Int? = null,
    val summary: String? = null,
    val durationInSeconds: Int? = null,
    val rating: String? = null,
    val callSign: String? = null,
    val livePlayerUrl: String? = null,
    val isUserEntitled: Boolean = false,
    val type: String? = null,
    val id: String? = null,
    val videoTitle: String? = null,
    val network: String? = null,
    val showCode: String? = null,
    val favoritableItems: List<FavoriteItemDto>? = null,
    val freeWheelSiteSection: String? = null,
    val seriesType: String? = null,
    val eventShowType: Int? = null,
    var networkGuideId: String? = null
) : Parcelable {
    /**
     * A sporting event listing without a livePlayerUrl is treated as restricted content.
     */
    private fun isRestrictedContent(): Boolean {
        // The series type is compared ignoring case, so "SportingEvent" also counts; any
        // non-sporting listing is never restricted, whether or not it has a URL.
        return "sportingEvent".equals(seriesType, true) && livePlayerUrl == null
    }

    fun toVideoItem(): Video {
        // Missing id, URL, title and program name become empty strings because Video takes
        // non-null values here.
        return Video(
            id = id ?: "",
            refType = CollectionItemType.RefType.EPG_LISTING,
            isLive = true, // epg items are always program
            livePlayerScreenUrl = livePlayerUrl ?: "",
            title = videoTitle ?: "",
            seriesName = programName ?: "",
            isUserAuthEntitled = isUserEntitled,
            isRestrictedContent = isRestrictedContent()
        )
    }

    /**
     * True when the start time lies before the current time.
     */
    fun hasBegun(): Boolean = startTime?.before(Date()) == true

    val displayTitle: String?
        get() {
            // Both season and episode must be present; with only one, the plain program name is
            // shown. For example, "News", season 3, episode 12 gives "News - S3 E12". A null
            // program name prints as "null".
            return if (episode != null && season != null) {
                "$programName - S$season E$episode"
            } else {
                programName
            }
        }

    /**
     * The match is exact and case-sensitive, so "Movie" does not count.
     */
    val isMovieType: Boolean
        get() = type == "movie"

    companion object {
        /**
         * Create a [EpgChannelsProgramItem] from a program name and span amount.
         *
         * When [listingWrapper] yields an item, that item is returned; otherwise an item holding only the
         * program name, span amount and first-program flag is created.
         */
        fun create(
            programName: String,
            spanAmount: Int,
            isFirstProgram: Boolean = false,
            listingWrapper: VelsaVioEpgListingWrapper? = null
        ): EpgChannelsProgramItem {
            val epgChannelsProgramItem =
                listingWrapper?.run {
                    // The wrapper's own conversion supplies all fields, and the programName
                    // argument is not passed to it.
                    toEpgChannelsProgramItem(spanAmount, isFirstProgram)
                }
            // When the wrapper is null or its conversion yields null, the fallback keeps only the
            // name, span and first-program flag, so all other fields stay at their defaults.
            return epgChannelsProgramItem ?: EpgChannelsProgramItem(
                programName = programName,
                programSpanScalar = spanAmount,
                isFirstProgram = isFirstProgram
            )
        }
    }
}
