package com.privoza.delta.epg.channels

import com.privoza.delta.common.DateProvider
import com.privoza.delta.configuration.models.DcgConfig
import com.valroto.android.velsavio.epg.api.responses.VelsaVioGetScreensLiveResponse

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.LinkedList
import java.util.Locale
import java.util.Queue
import java.util.TimeZone
import java.util.concurrent.TimeUnit

import javax.inject.Inject

/**
 * Upper bound on a channel's total span in the grid; every channel is padded or cut to reach
 * exactly this total.
 */
private const val MAX_CHANNEL_SPAN = 4320

/**
 * Bonus feeds starting more than five minutes after the guide start are left out.
 */
private val UPCOMING_BONUS_FEED_TIME_WINDOW = TimeUnit.MINUTES.toMillis(5)

/**
 * Converts the live screens API response into an instance of [EpgChannelsFactoryData]
 * which can be consumed by the EPG Channel activity.
 */
class EpgChannelsDataFactory @Inject constructor(
    private val dateProvider: DateProvider
) {

    companion object {
        const val BONUS_FEED_EVENT_SHOW_TYPE = 4
    }

    private val formatter =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }

    fun convertVelsaVioGetScreensLiveResponse(
        dcgConfig: DcgConfig,
        response: VelsaVioGetScreensLiveResponse
    ): EpgChannelsFactoryData {
        return convertVelsaVioGetScreensLiveResponse(
            dcgConfig,
            VelsaVioGetScreensLiveResponseWrapper(response, formatter, dateProvider),
            getGuideStartTime()
        )
    }

    internal fun convertVelsaVioGetScreensLiveResponse(
        dcgConfig: DcgConfig,
        response: VelsaVioGetScreensLiveResponseWrapper,
        guideStartTime: Date,
    ): EpgChannelsFactoryData {
        val processedNetworks = ArrayList<EpgChannelsNetworkItem>()
        val allChannels = ArrayList<LinkedList<VelsaVioEpgListingWrapper>>()

        for (network in response.networks) {
            val callSign = network.callSign
            var listings = network.listings
            // Networks without a call sign or without listings produce no row.
            if (null != callSign && listings.isNotEmpty()) {

                // if the end time of the listing is after the guide start date its valid, so filter out all listings before guide start
                listings =
                    listings.filter { it.isValidListing() && it.endTime.after(guideStartTime) }.sortedBy { it.startTime }
                // Bonus feeds each get their own row; every other listing shares one row per
                // network.
                val (bonusFeedListings, standardListings) =
                    listings.partition { it.eventShowType == BONUS_FEED_EVENT_SHOW_TYPE }

                if (bonusFeedListings.isNotEmpty()) {
                    for (bonusFeedListing in bonusFeedListings) {
                        // Feeds that are already running give a negative difference, so they
                        // always pass this check.
                        if (bonusFeedListing.startTime.time - guideStartTime.time <= UPCOMING_BONUS_FEED_TIME_WINDOW) {
                            // Ids number repeated call signs, for example "X # 0" for the first
                            // row and "X # 1" for the next bonus row.
                            val id = generateNetworkGuideId(callSign, processedNetworks)
                            processedNetworks.add(
                                EpgChannelsNetworkItem(
                                    callSign,
                                    dcgConfig.getNetworkLogoAffiliateStackedFallback(callSign),
                                    false,
                                    networkGuideId = id
                                )
                            )

                            bonusFeedListing.networkGuideId = id
                            val filledListings = addressGapsAndOverlaps(listOf(bonusFeedListing))
                            allChannels.add(LinkedList(filledListings))
                        }
                    }
                }

                // The guard keeps addressGapsAndOverlaps from calling first() on an empty list.
                if (standardListings.isNotEmpty()) {
                    val id = generateNetworkGuideId(callSign, processedNetworks)
                    processedNetworks.add(
                        EpgChannelsNetworkItem(
                            callSign,
                            dcgConfig.getNetworkLogoAffiliateStackedFallback(callSign),
                            false,
                            networkGuideId = id
                        )
                    )

                    for (listing in standardListings) {
                        listing.networkGuideId = id
                    }
                    val filledListings = addressGapsAndOverlaps(standardListings)
                    allChannels.add(LinkedList(filledListings))
                }
            }
        }
        val cal = dateProvider.calendar
        cal.time = guideStartTime
        // The guide start is already rounded by getGuideStartTime, so it is used unchanged.
        val guideStartRoundedDate = guideStartTime

        val guideData = populateGuide(allChannels, guideStartRoundedDate)

        return EpgChannelsFactoryData(
            networks = processedNetworks,
            guide = guideData,
            earliestProgramStart = cal
        )
    }

    private fun generateNetworkGuideId(callSign: String, previousNetworks: List<EpgChannelsNetworkItem>): String {
        return "$callSign # ${previousNetworks.count { it.callSign == callSign }}"
    }

    private fun getGuideStartTime(): Date {
        val guideStartDate = dateProvider.calendar
        val minute = guideStartDate.get(Calendar.MINUTE)

        // Round down to the start of the current half hour
        val minuteOffset = if (minute < 30) minute else minute - 30
        // Rounds down to the half hour: minute 47 gives an offset of 17, so the result is minute
        // 30. Seconds are kept as they are.
        guideStartDate.add(Calendar.MINUTE, -minuteOffset)
        return guideStartDate.time
    }

    // Assumes the listings are sorted by start time and the list is non-empty; first() throws on
    // an empty list.
    private fun addressGapsAndOverlaps(programs: List<VelsaVioEpgListingWrapper>): List<VelsaVioEpgListingWrapper> {
        val fixedListings = ArrayList<VelsaVioEpgListingWrapper>()
        var start = programs.first().startTime
        programs.forEach { viewContent ->
            val diff =
                VelsaVioEpgListingWrapper.calculateSpanAmount(start, viewContent.startTime, dateProvider)
            when {
                // A gap before a listing becomes a blank item with the gap's span, placed ahead of
                // that listing.
                diff > 0 -> {
                    // gap copied VC has same start, end, and spanAmount as empty space
                    fixedListings.add(
                        VelsaVioEpgListingWrapper(
                            start,
                            viewContent.startTime,
                            diff,
                            programName = ""
                        )
                    )
                    fixedListings.add(viewContent)
                }

                // For an overlap, the listing is moved to start where the previous one ended, and
                // its span is recomputed up to its own end.
                diff < 0 -> {
                    fixedListings.add(
                        viewContent.copy(
                            startTime = start,
                            spanAmount = VelsaVioEpgListingWrapper.calculateSpanAmount(
                                start,
                                viewContent.endTime,
                                dateProvider
                            )
                        )
                    )
                }

                else -> {
                    fixedListings.add(viewContent)
                }
            }
            // The next comparison starts from this listing's own end time, even when the listing
            // was shifted.
            start = viewContent.endTime
        }
        return fixedListings
    }

    // Items come out in the order of the channel with the smallest running span, which interleaves
    // the channels by elapsed time.
    private fun populateGuide(
        theGuide: List<Queue<VelsaVioEpgListingWrapper>>,
        guideStartTime: Date?
    ): List<EpgChannelsProgramItem> {
        if (theGuide.isEmpty()) {
            return emptyList()
        }

        val channelSpans: IntArray = getBaselineSpanCounts(theGuide, guideStartTime)
        val theData: MutableList<EpgChannelsProgramItem> = initializeGuideWithBaseline(channelSpans, theGuide)

        // Step 3 (Repeat until all channels prefilled with blank where necessary)
        var lowestChannelSpanIndex: Int = getLowestSpanIndex(channelSpans)

        // Fill in each space on the EPG Grid.
        while (lowestChannelSpanIndex != Int.MAX_VALUE) {
            // A channel whose queue is used up is padded with one item up to MAX_CHANNEL_SPAN and
            // then retired.
            if (theGuide[lowestChannelSpanIndex].isEmpty()) {
                // If we are positive, then no channel should be beyond this count.
                // i.e. this is not a bug.
                val random = MAX_CHANNEL_SPAN - channelSpans[lowestChannelSpanIndex]
                if (random > 0) {
                    // Null fallback in case we wrote new code which is not covered but no event exists.
                    // ("Out of Range" will not be displayed in final product)
                    theData.add(EpgChannelsProgramItem.create("Out of Range", random))
                }
                // Int.MAX_VALUE marks a finished channel, so getLowestSpanIndex never picks it
                // again.
                channelSpans[lowestChannelSpanIndex] = Int.MAX_VALUE
            } else {
                var velsaVioEpgListingWrapper = theGuide[lowestChannelSpanIndex].remove()
                var spanOfListing = velsaVioEpgListingWrapper.spanAmount
                val currentChannelTotalSpan = channelSpans[lowestChannelSpanIndex]
                val futureChannelTotalSpan = currentChannelTotalSpan + spanOfListing

                // A total that reaches MAX_CHANNEL_SPAN exactly also ends the channel.
                if (futureChannelTotalSpan < MAX_CHANNEL_SPAN) {
                    channelSpans[lowestChannelSpanIndex] = futureChannelTotalSpan
                } else {
                    // If we exceed MAX_CHANNEL_SPAN, then we need to cut off the extra.
                    channelSpans[lowestChannelSpanIndex] = Int.MAX_VALUE
                    // The last listing is cut so the channel total equals MAX_CHANNEL_SPAN.
                    spanOfListing = MAX_CHANNEL_SPAN - currentChannelTotalSpan
                }
                val nextListingItem = velsaVioEpgListingWrapper.toEpgChannelsProgramItem(spanOfListing)
                theData.add(nextListingItem)
            }

            lowestChannelSpanIndex = getLowestSpanIndex(channelSpans)
        }

        return theData
    }

    // element() throws on an empty queue, so every queue must hold at least one listing.
    private fun getBaselineSpanCounts(theGuide: List<Queue<VelsaVioEpgListingWrapper>>, guideStartTime: Date?): IntArray {
        // Step 1 (Determine Guide Start Time)
        var startTime: Date = guideStartTime ?: theGuide.first().element().startTime
        if (null == guideStartTime) {
            // Used for fallbacks
            theGuide.forEach { channelListingQueue ->
                val listingStartTime = channelListingQueue.element().startTime
                if (listingStartTime.before(startTime)) {
                    startTime = listingStartTime
                }
            }
        }

        // Step 2 (Determine Starting Span Count for Channel).
        val spanCounts = IntArray(theGuide.size)

        theGuide.forEachIndexed { index, channel ->
            val listingStartTime = channel.element().startTime

            spanCounts[index] =
                VelsaVioEpgListingWrapper.calculateSpanAmount(startTime, listingStartTime, dateProvider)
        }
        return spanCounts
    }

    private fun initializeGuideWithBaseline(
        spanCounts: IntArray,
        theGuide: List<Queue<VelsaVioEpgListingWrapper>>
    ): MutableList<EpgChannelsProgramItem> {
        val theData = mutableListOf<EpgChannelsProgramItem>()
        // Step 4 (Prefill List with Blanks for non-zero, non-negative span entries)
        spanCounts.forEachIndexed { channelNumber, spanCount ->
            when {
                spanCount > 0 -> {
                    theData.add(EpgChannelsProgramItem.create("", spanCount))
                }

                // A negative count means the first listing started before the guide start. A span
                // of 60 with a count of -20 is shown as 40.
                spanCount < 0 -> {
                    // Otherwise, we have an offset. That offset means that our current item must be
                    // displayed as being shorter (the amount under 0).
                    val forceModifiedListingWrapper = theGuide[channelNumber].remove()
                    val forceSpanAmount = forceModifiedListingWrapper.spanAmount + spanCount

                    // If the listing item would exceed the span limit, we just need to scrap over the extra time for now.
                    val adjustedForceSpanAmount = if (forceSpanAmount > MAX_CHANNEL_SPAN) {
                        MAX_CHANNEL_SPAN
                    } else {
                        forceSpanAmount
                    }
                    theData.add(forceModifiedListingWrapper.toEpgChannelsProgramItem(adjustedForceSpanAmount, true))

                    // We just add a negative offset. Positive checks in the below are used to signal we need to
                    // check for lowest until it returns null (end).
                    spanCounts[channelNumber] = adjustedForceSpanAmount
                }

                else -> {
                    val modifiedListingWrapper = theGuide[channelNumber].remove()
                    val spanAmount = modifiedListingWrapper.spanAmount

                    // If the listing item would exceed the span limit, we just need to scrap over the extra time for now.
                    val adjustedSpanAmount = if (spanAmount > MAX_CHANNEL_SPAN) {
                        MAX_CHANNEL_SPAN
                    } else {
                        spanAmount
                    }
                    val nextListingItem = modifiedListingWrapper.toEpgChannelsProgramItem(adjustedSpanAmount, true)
                    theData.add(nextListingItem)
                    spanCounts[channelNumber] = adjustedSpanAmount
                }
            }
        }
        return theData
    }

    // Returns Int.MAX_VALUE once every channel is retired, which ends the fill loop. The strict
    // comparison resolves ties to the lowest index.
    private fun getLowestSpanIndex(channelSpans: IntArray): Int {
        // Step 5 (Find channel with lowest span, if positive != MAX_INT use that)
        var lowestChannelSpanIndex = Int.MAX_VALUE
        var lowestChannelSpan = Int.MAX_VALUE
        channelSpans.forEachIndexed { channelNumber, spanCount ->
            if (spanCount < lowestChannelSpan) {
                lowestChannelSpanIndex = channelNumber
                lowestChannelSpan = spanCount
            }
        }
        return lowestChannelSpanIndex
    }
}
