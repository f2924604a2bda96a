/*
 * Turns a raw EPG listing and its network into a guide row that holds parsed start and end dates
 * plus a span in whole minutes, then maps that row onto an EpgChannelsProgramItem for drawing.
 * wrapListing reads the listing's fields and hands them to generateListing. generateListing parses
 * both date strings with the caller's SimpleDateFormat and gets the span from calculateSpanAmount.
 * A missing or unparseable date becomes the shared InvalidDate sentinel, which forces the span to
 * 0, so isValidListing returns false. networkGuideId is the only mutable field and is set after
 * construction.
 */
package com.privoza.delta.epg.channels

import com.privoza.delta.common.DateProvider
import com.privoza.delta.profile.inject.FavoriteItemDto
import com.valroto.android.velsavio.epg.api.rulesengine.models.VelsaVioEpgListing
import com.valroto.android.velsavio.epg.api.rulesengine.models.VelsaVioEpgNetwork
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Because this is a data class, equals, hashCode and copy cover every constructor field, including
 * the var networkGuideId, so setting it later changes the instance's hash.
 */
data class VelsaVioEpgListingWrapper(
        val startTime: Date,
        val endTime: Date,
        val spanAmount: Int,
        val programName: String,
        val listingThumbnail : String? = null,
        val season : Int? = null,
        val episode : Int? = null,
        val summary : String? = null,
        val durationInSeconds: Int? = null,
        val rating: String? = null,
        val callSign: String? = null,
        val livePlayerUrl : String? = null,
        val isUserEntitled:Boolean = false,
        val type:String? = null,
        val id:String? = null,
        val videoTitle:String? = null,
        val network: String? = null,
        val showCode: String? = null,
        val favoritableItems: List<FavoriteItemDto>? = null,
        val freewheelSiteSection : String? = null,
        val seriesType: String? = null,
        val eventShowType: Int? = null,
        var networkGuideId:String? = null // filled in after the listing is generated
) {

    /**
     * Sentinel for an absent or unparseable time. Because it is a Date subclass, it can fill the
     * non-null startTime and endTime fields, and calculateSpanAmount detects it with an equals
     * comparison.
     */
    private object InvalidDate: Date()

    companion object {


        /**
         * A missing program name, description, rating, type, id or video title becomes an empty
         * string, while the other absent values stay null. Season, episode and video title all
         * come from videoTitleData.
         */
        fun wrapListing(listing: VelsaVioEpgListing, network: VelsaVioEpgNetwork, formatter: SimpleDateFormat, dateProvider: DateProvider): VelsaVioEpgListingWrapper {
            return generateListing(
                startDate = listing.startDate,
                endDate = listing.endDate,
                formatter = formatter,
                dateProvider = dateProvider,
                programName = listing.nameOfProgram ?: "",
                thumbnail = listing.thumbnail,
                season = listing.videoTitleData?.seasonNumber,
                episode = listing.videoTitleData?.episodeNumber,
                description = listing.description ?: "",
                durationInSeconds = listing.getDurationInSeconds(),
                rating = listing.ratingStringData?.rating ?: "",
                callSign = listing.callSign,
                livePlayerUrl = listing.livePlayerUrl,
                isUserEntitled = listing.isUserEntitled,
                type = listing.type ?:"",
                id = listing.id ?: "",
                videoTitle = listing.videoTitleData?.title ?: "",
                network = network.network,
                showCode = listing.showCode,
                favoritableItems = listing.getFavoritableItems(),
                freewheelSiteSection = listing.analyticsData?.freewheelSiteSection,
                seriesType = listing.seriesType,
                eventShowType = listing.eventShowType
            )
        }

        /**
         * Both date strings go through the same formatter, so they must match its pattern. A bad
         * date gives a span of 0 instead of an exception, and the wrapper is still built.
         */
        fun generateListing(startDate: String?,
                            endDate:String?,
                            formatter: SimpleDateFormat,
                            dateProvider: DateProvider,
                            programName: String,
                            thumbnail : String? = null,
                            season : Int? = null,
                            episode : Int? = null,
                            description : String? = null,
                            durationInSeconds: Int? = null,
                            rating: String? = null,
                            callSign: String? = null,
                            livePlayerUrl : String? = null,
                            isUserEntitled:Boolean = false,
                            type:String? = null,
                            id:String? = null,
                            videoTitle:String? = null,
                            network: String? = null,
                            showCode: String? = null,
                            favoritableItems: List<FavoriteItemDto>? = null,
                            freewheelSiteSection : String? = null,
                            seriesType: String? = null,
                            eventShowType: Int? = null): VelsaVioEpgListingWrapper {
            val start = calculateDateFromString(startDate, formatter)
            val end = calculateDateFromString(endDate, formatter)
            // The span is computed from the parsed Date objects, not from durationInSeconds, so
            // the two can disagree.
            val amount = calculateSpanAmount(start, end, dateProvider)
            return VelsaVioEpgListingWrapper(start,
                    end,
                    amount,
                    programName,
                    listingThumbnail = thumbnail,
                    season = season,
                    episode = episode,
                    summary = description,
                    durationInSeconds = durationInSeconds,
                    rating = rating,
                    callSign = callSign,
                    livePlayerUrl = livePlayerUrl,
                    isUserEntitled = isUserEntitled,
                    id = id,
                    type = type,
                    videoTitle = videoTitle,
                    network = network,
                    showCode = showCode,
                    favoritableItems = favoritableItems,
                    freewheelSiteSection = freewheelSiteSection,
                    seriesType = seriesType,
                    eventShowType = eventShowType)
        }

        private fun calculateDateFromString(time:String?, formatter:SimpleDateFormat):Date {
            // A null or empty string skips parsing entirely.
            if (time.isNullOrEmpty()) return InvalidDate
            // Only ParseException is caught here. A null result from the platform call also falls
            // back to the sentinel.
            return try {
                formatter.parse(time) ?: InvalidDate
            } catch (e: ParseException) {
                InvalidDate
            }
        }

        /**
         * The result is whole minutes, truncated toward zero. For example, 10:00:00 to 10:45:30 is
         * 2,730,000 ms, and 2,730,000 / 60000 gives 45. An end before the start gives a negative
         * value.
         */
        fun calculateSpanAmount(startTime: Date, endTime: Date, dateProvider: DateProvider):Int {
            // If either side is the sentinel, the listing has no usable span, so the result is 0.
            if (startTime == InvalidDate || endTime == InvalidDate) return 0

            val startCalendar = dateProvider.calendar
            startCalendar.time = startTime

            val endCalendar = dateProvider.calendar
            endCalendar.time = endTime

            // The subtraction is done in Long milliseconds before dividing, and the result is
            // narrowed to Int only after conversion to minutes.
            return ((endCalendar.timeInMillis - startCalendar.timeInMillis) / 60000L).toInt()
        }
    }

    /**
     * Only a strictly positive span is valid. Zero-length, reversed and unparsed listings all fail
     * this check.
     */
    fun isValidListing(): Boolean {
        return spanAmount > 0
    }

    /**
     * The caller supplies the span to draw, which may differ from spanAmount.
     */
    fun toEpgChannelsProgramItem(span:Int, isFirstProgram:Boolean = false):EpgChannelsProgramItem {
        // The caller's span goes into programSpanScalar in place of spanAmount.
        // freewheelSiteSection is passed as freeWheelSiteSection. networkGuideId is read at the
        // moment of this call, so it must be assigned beforehand to reach the item.
        return EpgChannelsProgramItem(
            programName = programName,
            programSpanScalar = span,
            isFirstProgram = isFirstProgram,
            startTime = startTime,
            endTime = endTime,
            listingThumbnail = listingThumbnail,
            season = season,
            episode = episode,
            summary = summary,
            durationInSeconds = durationInSeconds,
            rating = rating,
            callSign = callSign,
            livePlayerUrl = livePlayerUrl,
            isUserEntitled = isUserEntitled,
            type = type,
            id = id,
            videoTitle = videoTitle,
            network = network,
            showCode = showCode,
            favoritableItems = favoritableItems,
            freeWheelSiteSection = freewheelSiteSection,
            seriesType = seriesType,
            networkGuideId = networkGuideId
        )
    }
}
