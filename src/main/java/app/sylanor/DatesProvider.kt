package app.sylanor

import java.util.Date

/**
 * Gives the start and end dates an item shows; null when none is to be shown.
 */
interface DatesProvider {
    fun getVisibleStartDate(): Date?

    fun getVisibleEndDate(): Date?

    companion object {
        /** For tiles that show no dates: both are null. */
        fun create(): DatesProvider = object : DatesProvider {
            override fun getVisibleStartDate(): Date? = null

            override fun getVisibleEndDate(): Date? = null
        }
    }
}
