package app.sylanor

import java.util.Date

/**
 * Gives the start and end dates an item shows; null when none is to be shown.
 */
interface DatesProvider {
    fun getVisibleStartDate(): Date?

    fun getVisibleEndDate(): Date?
}
