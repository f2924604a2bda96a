/*
 * Converts a raw EPG listing into an immutable guide row whose spanAmount is the program length in
 * whole minutes. fromListing reads fields from the listing and its network, turning several
 * nullable strings into empty ones, and passes them to create. create parses the start and end
 * strings with the supplied formatter and gets the span from calculateDurationMinutes. A missing
 * or unparseable time becomes the shared PlaceholderDate, which forces a span of 0.
 * toEpgListingItem later turns a wrapper into an EpgChannelsProgramItem, and the caller supplies
 * the on-screen scalar.
 */
package app.epg

import app.epg.items.Clock
import com.valroto.android.velsavio.epg.api.rulesengine.models.VelsaVioEpgListing
import com.valroto.android.velsavio.epg.api.rulesengine.models.VelsaVioEpgNetwork
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

/**
 * spanAmount holds the whole minutes between start and end, or 0 when either time is the
 * placeholder. networkGuideId is the only mutable field, and create never sets it, so it stays
 * null until assigned.
 */
data class VelsaVioEpgListingWrapper(
    val startTime: Date,
    val endTime: Date,
    val spanAmount: Int,
    val programName: String,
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
    val favoritableItems: List<FavoritableItem>? = null,
    val freewheelSiteSection: String? = null,
    val seriesType: String? = null,
    val eventShowType: Int? = null,
    var networkGuideId: String? = null
) {
    /**
     * False for rows built on the placeholder, and also when the end precedes the start, since the
     * minute count is then negative.
     */
    val hasSpan
        get() = spanAmount > 0

    /**
     * Copies the row's fields into a program item. programSpanScalar comes from the caller rather
     * than from spanAmount, and networkGuideId is read at call time, so a value assigned after
     * creation is carried over.
     */
    fun toEpgListingItem(programSpanScalar: Int, isFirstProgram: Boolean = false) =
        EpgChannelsProgramItem(
            programName, programSpanScalar, isFirstProgram, startTime, endTime, listingThumbnail,
            season, episode, summary, durationInSeconds, rating, callSign, livePlayerUrl,
            isUserEntitled, type, id, videoTitle, network, showCode, favoritableItems,
            freewheelSiteSection, seriesType, networkGuideId = networkGuideId
        )

    // Stands in for a missing or unparseable start or end time
    private object PlaceholderDate : Date()

    companion object {
        // orEmpty turns a null program name, description, rating, type, id or video title into an
        // empty string, while the call sign, show code, site section and series type keep their
        // nulls.
        fun fromListing(
            listing: VelsaVioEpgListing,
            network: VelsaVioEpgNetwork,
            dateFormatter: SimpleDateFormat,
            dateProvider: Clock
        ) = create(
            startDate = listing.startDate,
            endDate = listing.endDate,
            dateFormatter = dateFormatter,
            dateProvider = dateProvider,
            programName = listing.nameOfProgram.orEmpty(),
            listingThumbnail = getThumbnailUrl(listing),
            season = listing.videoTitleData?.seasonNumber,
            episode = listing.videoTitleData?.episodeNumber,
            summary = listing.description.orEmpty(),
            durationInSeconds = getDurationSeconds(listing),
            rating = listing.ratingStringData?.rating.orEmpty(),
            callSign = listing.callSign,
            livePlayerUrl = getWatchCtaUrl(listing),
            isUserEntitled = canPlayVideo(listing),
            type = listing.type.orEmpty(),
            id = listing.id.orEmpty(),
            videoTitle = listing.videoTitleData?.title.orEmpty(),
            network = network.network,
            showCode = listing.showCode,
            favoritableItems = listing.toFavoritableItems(),
            freewheelSiteSection = listing.analyticsData?.freewheelSiteSection,
            seriesType = listing.seriesType,
            eventShowType = listing.eventShowType
        )

        fun create(
            startDate: String?,
            endDate: String?,
            dateFormatter: SimpleDateFormat,
            dateProvider: Clock,
            programName: String,
            listingThumbnail: String?,
            season: Int?,
            episode: Int?,
            summary: String?,
            durationInSeconds: Int?,
            rating: String?,
            callSign: String?,
            livePlayerUrl: String?,
            isUserEntitled: Boolean,
            type: String?,
            id: String?,
            videoTitle: String?,
            network: String?,
            showCode: String?,
            favoritableItems: List<FavoritableItem>?,
            freewheelSiteSection: String?,
            seriesType: String?,
            eventShowType: Int?
        ): VelsaVioEpgListingWrapper {
            // Parsing happens before the duration step because calculateDurationMinutes detects a
            // failure only through the PlaceholderDate returned here.
            val startDate = parseDate(startDate, dateFormatter)
            val endDate = parseDate(endDate, dateFormatter)

            // For example, a start of 20:00 and an end of 21:30 on the same day differ by
            // 5,400,000 ms, so the span is 90 minutes.
            val minutes = calculateDurationMinutes(startDate, endDate, dateProvider)

            return VelsaVioEpgListingWrapper(
                startDate,
                endDate,
                minutes,
                programName,
                listingThumbnail,
                season,
                episode,
                summary,
                durationInSeconds,
                rating,
                callSign,
                livePlayerUrl,
                isUserEntitled,
                type,
                id,
                videoTitle,
                network,
                showCode,
                favoritableItems,
                freewheelSiteSection,
                seriesType,
                eventShowType
            )
        }

        private fun parseDate(date: String?, dateFormatter: SimpleDateFormat): Date =
            try {
                // Null or empty input skips the formatter, and a null result from parse also maps
                // to the placeholder.
                if (date.isNullOrEmpty()) PlaceholderDate
                else dateFormatter.parse(date) ?: PlaceholderDate
            } catch (e: ParseException) {
                // A string the formatter rejects yields the placeholder instead of throwing, so
                // one bad listing still produces a row.
                PlaceholderDate
            }

        /**
         * To calculate the duration of the program, use the amount of milliseconds difference
         * between its start and end times to determine the number of minutes the program lasts.
         */
        fun calculateDurationMinutes(
            startTime: Date,
            endTime: Date,
            dateProvider: Clock
        ): Int {
            val nullPlaceholder = PlaceholderDate

            // The check uses Date equality, so if either side equals the placeholder the program
            // gets no span.
            return if (startTime != nullPlaceholder && endTime != nullPlaceholder) {
                // Both times go through calendars from dateProvider only to read back
                // timeInMillis. The division by 60000 truncates toward zero, so a 59-second gap
                // counts as 0 minutes, and a gap of minus 90 seconds becomes -1.
                val startCalendar = dateProvider.getCalendar()
                startCalendar.time = startTime
                val endCalendar = dateProvider.getCalendar()
                endCalendar.time = endTime
                ((endCalendar.timeInMillis - startCalendar.timeInMillis) / 60000).toInt()
            } else {
                0
            }
        }
    }
}
