package com.valroto.android.velsavio.rulesengine.utils

import com.valroto.android.velsavio.rulesengine.responses.simplified.epg.EpgListing

/**
 * It is to get the epgListing list and organize the gap filler data in base to the sibblings dates
 */
internal object GapFillerModifier {

    /**
     * Moves the start and end dates of every gap filler so that it does not overlap
     * the previous and the next listings.
     */
    internal fun adjustFillersTimings(epgListings: List<EpgListing>) {
        // With one listing or none there is no neighbour to clamp against.
        if (epgListings.size <= 1)
            return

        for (i in epgListings.indices) {
            val currentEpgListing = epgListings[i]
            if (currentEpgListing.id == "gapFiller") {
                // The previous listing is used as it stands, so a filler that follows another
                // filler sees that filler's already-adjusted end date.
                i.minus(1).also {
                    if (it >= 0) {
                        val currentDate = Utils.parseStringToDate(currentEpgListing.startDate)
                        val prevEpgListing = epgListings[it]
                        val prevDate = Utils.parseStringToDate(prevEpgListing.endDate)
                        // The start is only moved later, never earlier, so a gap before the filler
                        // stays as it is.
                        if (prevDate != null && currentDate != null && prevDate.time > currentDate.time) {
                            // The listing is changed in place, which changes the network that
                            // holds it.
                            currentEpgListing.startDate = prevEpgListing.endDate
                        }
                    }
                }

                if (i + 1 < epgListings.size) {
                    val currentDate = Utils.parseStringToDate(currentEpgListing.endDate)
                    val nextEpgListing = epgListings[i + 1]
                    val nextDate = Utils.parseStringToDate(nextEpgListing.startDate)
                    // The end is only moved earlier, for example 11:00 becomes 10:45 when the next
                    // listing starts at 10:45.
                    if (nextDate != null && currentDate != null && nextDate.time < currentDate.time) {
                        currentEpgListing.endDate = nextEpgListing.startDate
                    }
                }
            }
        }
    }
}
