package app.epg.grid

import java.util.Date

/**
 * Check if Epg Data could be played or display on the screen
 *
 * @return Boolean true for video Item that can be played
 */
fun EpgGridVideoItem.hasValidSchedule():Boolean {
    // Requires a live player URL before the dates are considered.
    var nonEmpty = false
    if (!livePlayerScreenUrl.isNullOrEmpty()) {
        nonEmpty = true
    }
    // Date(0) marks an unset time; an item with either bound at the epoch is treated as having no
    // schedule.
    return nonEmpty && Date(0) != startDate && Date(0) != endDate

}
