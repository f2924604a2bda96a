/*
 * Turns a live screens response into guide data: a list of network rows and a flat list of program
 * cells clipped to a window of VISIBLE_MINUTES that begins at the guide start time.
 * createFromScreens wraps the response with a UTC date parser, rounds the current time down to the
 * half hour and calls buildChannelData. That method filters and sorts each network's listings,
 * gives every sports event its own row, puts the other listings in one shared row and normalizes
 * each row into a gapless timeline. fillGuideRows then turns the row queues into cells, always
 * extending the row with the fewest filled minutes, so cells from different rows come out
 * interleaved. The network list and the row queues are appended in step, so index i of one matches
 * index i of the other.
 */
package app.epg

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

class EpgChannelsFactory(private val dateProvider: DateProvider) {

    /**
     * Parses timestamps ending in a literal Z as UTC, and is handed to each EpgScreensWrapper
     * built in createFromScreens.
     */
    private val utcDateFormat: SimpleDateFormat =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }

    /**
     * Gaps create a filler [EpgListingWrapper], overlaps TRIM the current listing, otherwise it just emits the current listing.
     */
    private fun normalizeTimeline(listings: List<EpgListingWrapper>): List<EpgListingWrapper> {
        val out = mutableListOf<EpgListingWrapper>()
        // Requires a non-empty list sorted by start. The cursor starts at the first listing's
        // start, so that listing always has a zero gap and is always kept. Example: with the
        // cursor at 10:00, a listing from 10:30 to 11:00 gives a 30-minute filler from 10:00 to
        // 10:30, then the listing, and moves the cursor to 11:00.
        var cursor = listings.first().startTime
        for (listing in listings) {
            val gap = EpgListingWrapper.calculateDurationMinutes(cursor, listing.startTime, dateProvider)
            when {
                gap > 0 -> {
                    out.add(EpgListingWrapper(cursor, listing.startTime, gap, ""))
                    out.add(listing)
                }
                gap < 0 -> {
                    // Only the start moves to the cursor; a listing that the overlap covers wholly
                    // is dropped.
                    if (listing.endTime.after(cursor)) {
                        // Example: with the cursor at 11:00, a listing from 10:45 to 11:30 becomes
                        // 11:00 to 11:30 with a span of 30.
                        val trimmed = listing.copy(startTime = cursor, spanAmount = EpgListingWrapper.calculateDurationMinutes(cursor, listing.endTime, dateProvider))
                        out.add(trimmed)
                    }
                }
                else -> out.add(listing)
            }
            // The cursor follows each listing's own end, even when the listing was trimmed, but never
            // moves back, so the next gap is measured from there.
            if (listing.endTime.after(cursor)) cursor = listing.endTime
        }
        return out
    }

    /**
     * Appends the number of already added items with the same call sign, so each network row gets a distinct id.
     */
    private fun makeUniqueGuideId(sign: String, existingListings: List<EpgChannelsNetworkItem>): String {
        // Counts only rows already in the list, so the first row of a call sign gets "# 0" and the
        // next gets "# 1". The count covers both sports rows and the shared row.
        var sign_count = 0
        existingListings.forEach { net -> if (net.callSign == sign) sign_count++ }
        return "$sign # $sign_count"
    }

    /**
     * Minutes from [startTime] (or, without one, the earliest first listing of all rows) to the first listing of each row.
     */
    private fun computeStartOffsets(tableQueue: List<Queue<EpgListingWrapper>>, startTime: Date?): IntArray {
        // Every queue must be non-empty, because element() throws on an empty queue.
        // normalizeTimeline always keeps a row's first listing, so the rows built in
        // buildChannelData meet this.
        var initialStartTime = startTime ?: tableQueue.first().element().startTime
        if (startTime == null) {
            tableQueue.forEach { eventBlock ->
                val blockTime = eventBlock.element().startTime
                if (blockTime.before(initialStartTime)) {
                    initialStartTime = blockTime
                }
            }
        }
        val startOffsets = IntArray(tableQueue.size) { 0 }

        tableQueue.forEachIndexed { index, eventBlock ->
            val blockTime = eventBlock.element().startTime

            // A positive offset means the row starts after the reference time, and a negative one
            // means its first listing is already running. Example: a reference of 10:00 and a row
            // starting at 9:40 give -20.
            startOffsets[index] = EpgListingWrapper.calculateDurationMinutes(initialStartTime, blockTime, dateProvider)
        }
        return startOffsets
    }

    private fun getGuideStartTime(): Date {
        val clockNow: Calendar = dateProvider.calendar
        val currentMinute: Int = clockNow[Calendar.MINUTE]
        // Rounds down to the hour or half hour, and only the minute field is moved. Examples:
        // 10:47 gives a delta of 17 and so 10:30, and 10:12 gives 10:00.
        val deltaMinute: Int = if (currentMinute < 30) clockNow[Calendar.MINUTE] else (currentMinute - 30)
        clockNow.add(Calendar.MINUTE, -deltaMinute)
        return clockNow.time
    }

    private fun findMinIndex(array: IntArray): Int {
        // Returns the first index holding the smallest value. It returns Integer.MAX_VALUE when
        // the array is empty or every entry is Integer.MAX_VALUE, which fillGuideRows uses both to
        // mark closed rows and as its stop signal.
        var index = Integer.MAX_VALUE
        var minValue = Integer.MAX_VALUE
        array.forEach { value ->
            if (value < minValue) {
                index = array.indexOf(value)
                minValue = value
            }
        }
        return index
    }

    /**
     * Emits the first cell of each row: a space filler for a positive offset, otherwise the row's first listing
     * capped to the visible range. Each offset is then replaced by the minutes already filled in its row.
     */
    private fun emitInitialListings(offsets: IntArray, tableQueue: List<Queue<EpgListingWrapper>>): MutableList<EpgChannelsProgramItem> {
        val guideEvents = mutableListOf<EpgChannelsProgramItem>()
        offsets.forEachIndexed { index, value ->
            when {
                // The row's first listing stays queued for fillGuideRows. The offset is left as it
                // is because the filler already covers exactly that many minutes.
                value > 0 -> guideEvents.add(EpgChannelsProgramItem.create(name = "", spanAmount = value, isSpace = true))
                value < 0 -> {
                    val rawItem = tableQueue[index].remove()
                    // The offset plus the span is what remains visible after the guide start.
                    // Example: an offset of -20 and a 60-minute listing give 40, capped at
                    // VISIBLE_MINUTES.
                    val spanAmount = (value + rawItem.spanAmount)
                        .takeIf { it <= VISIBLE_MINUTES }
                        ?: VISIBLE_MINUTES
                    guideEvents.add(rawItem.toEpgListingItem(spanAmount, true))
                    offsets[index] = spanAmount
                }
                else -> {
                    val rawItem = tableQueue[index].remove()
                    val spanAmount = rawItem.spanAmount.takeIf { it <= VISIBLE_MINUTES } ?: VISIBLE_MINUTES
                    guideEvents.add(rawItem.toEpgListingItem(spanAmount, true))
                    offsets[index] = spanAmount
                }
            }
        }
        return guideEvents
    }

    /**
     * Keeps appending the next listing of the least filled row until every row reaches the visible range;
     * an exhausted row is closed with an "Out of Range" filler.
     */
    private fun fillGuideRows(tableRows: List<Queue<EpgListingWrapper>>, startTime: Date): List<EpgChannelsProgramItem> {
        if (tableRows.isEmpty()) return listOf()

        // Offsets are measured from the guide start time, so a row starting before it yields a
        // negative offset that emitInitialListings clips.
        val startOffsets: IntArray = computeStartOffsets(tableRows, startTime)
        val visibleEvents: MutableList<EpgChannelsProgramItem> = emitInitialListings(startOffsets, tableRows)

        // Each pass extends the least-filled row, taking the first one on a tie. A row drops out
        // once its offset is set to Integer.MAX_VALUE.
        var index = findMinIndex(startOffsets)
        var nextItem: EpgListingWrapper
        while (index != Integer.MAX_VALUE) {
            if (tableRows[index].isEmpty()) {
                val finalOffset = startOffsets[index]
                // Example: a row exhausted at 4000 filled minutes gets a 320-minute "Out of Range"
                // filler, while a row exhausted at VISIBLE_MINUTES gets none.
                val spaceBlock = VISIBLE_MINUTES - finalOffset

                if (spaceBlock > 0) visibleEvents.add(EpgChannelsProgramItem.create("Out of Range", spaceBlock))
                startOffsets[index] = Integer.MAX_VALUE

            } else {
                nextItem = tableRows[index].remove()

                var spanAmount = nextItem.spanAmount
                val offsetAmount = startOffsets[index]

                if (offsetAmount + spanAmount < VISIBLE_MINUTES) startOffsets[index] = (offsetAmount + spanAmount)
                else {
                    // A listing that crosses the window end is cut to the minutes that remain and
                    // closes the row. Example: an offset of 4300 and a 60-minute listing give 20.
                    spanAmount = VISIBLE_MINUTES - offsetAmount
                    startOffsets[index] = Integer.MAX_VALUE
                }
                val eventItem = nextItem.toEpgListingItem(spanAmount)
                visibleEvents.add(eventItem)
            }
            index = findMinIndex(startOffsets)
        }

        return visibleEvents
    }

    fun buildChannelData(
        dcgConfig: DcgConfig,
        response: EpgScreensWrapper,
        guideStartTime: Date,
    ): EpgChannelsFactoryData {
        val networkList = mutableListOf<EpgChannelsNetworkItem>()
        val tableQueue = mutableListOf<LinkedList<EpgListingWrapper>>()

        for (network in response.networks) {

            // A network without a call sign or without listings adds no row.
            val callSign = network.callSign ?: continue

            val rawList = network.listings
            if (rawList.isEmpty()) continue

            // Keeps listings that have a span and still end after the guide start. sortedWith is
            // stable, so listings with equal start times keep their response order.
            val filteredListings = rawList
                .filter { it.hasSpan == true && it.endTime.after(guideStartTime) }
                .sortedWith(StartTimeComparator())

            val (sportEvents, channelEntries) = filteredListings.partition {
                it.eventShowType == EVENT_SHOW_TYPE_SPORTS
            }

            if (sportEvents.isNotEmpty()) {
                for (eventListing in sportEvents) {
                    // Sports events starting more than maxListingStartOffsetMillis after the guide
                    // start get no row. Events that started before it have a negative offset and
                    // always pass.
                    val historicalOffset = eventListing.startTime.time - guideStartTime.time
                    val valid = historicalOffset <= maxListingStartOffsetMillis

                    if (valid) {
                        val uniqueId = makeUniqueGuideId(callSign, networkList)
                        networkList.add(EpgChannelsNetworkItem(callSign, dcgConfig.getNetworkLogoAffiliateStackedFallback(callSign), false, uniqueId))
                        eventListing.setNetworkGuideId(uniqueId)
                        // A single listing passes through normalizeTimeline unchanged, because its
                        // gap to the cursor is zero.
                        val normalizedTimeline = normalizeTimeline(listOf(eventListing))
                        tableQueue.add(LinkedList(normalizedTimeline))
                    }
                }
            }

            if (channelEntries.isNotEmpty()) {
                // All non-sports listings of a network share one row, which is registered after
                // that network's sports rows.
                val uniqueId = makeUniqueGuideId(callSign, networkList)
                networkList.add(EpgChannelsNetworkItem(callSign, dcgConfig.getNetworkLogoAffiliateStackedFallback(callSign), false, uniqueId))

                channelEntries.forEach { item -> item.setNetworkGuideId(uniqueId) }
                val switchedEventList = normalizeTimeline(channelEntries)
                tableQueue.add(LinkedList(switchedEventList))
            }
        }
        // The returned calendar carries the guide start time.
        val earliestProgramStart = dateProvider.calendar.apply { time = guideStartTime }
        return EpgChannelsFactoryData(networkList, fillGuideRows(tableQueue, guideStartTime), earliestProgramStart)
    }

    fun createFromScreens(dcgConfig: DcgConfig, response: VelsaVioGetScreensLiveResponse): EpgChannelsFactoryData {
        val wrapper = EpgScreensWrapper(response, utcDateFormat, dateProvider)
        // The guide start is the current time rounded down to the half hour, and listings are kept
        // and clipped relative to that moment.
        val guideStartTime = getGuideStartTime()
        return buildChannelData(dcgConfig, wrapper, guideStartTime)
    }

    companion object {
        private const val VISIBLE_MINUTES = 4320
        private const val EVENT_SHOW_TYPE_SPORTS = 4
    }

    // Pre-Sort helpers:
    class StartTimeComparator(): Comparator<EpgListingWrapper> {override fun compare(p0: EpgListingWrapper, p1: EpgListingWrapper) = p0.startTime compareTo p1.startTime}
}
