/*
 * Groups the time slot headers and the listings with their total row span and a date label.
 */
package com.privoza.delta.modeladaptation.epg.model

import java.text.SimpleDateFormat
import java.util.Date

data class Schedule(
    val formattedDate: String,
    val totalRowSpan: Int,
    val timeSlots: List<TimeSlot>,
    val listings: List<Listing>
) {
    /**
     * Labels with the current date in the default locale and time zone, e.g. "Tue\n3/5", with the
     * newline splitting day and date.
     */
    constructor(totalRowSpan: Int, timeSlots: List<TimeSlot>, listings: List<Listing>) : this(
        formattedDate = SimpleDateFormat("EEE\nM/d").format(Date()),
        totalRowSpan = totalRowSpan,
        timeSlots = timeSlots,
        listings = listings
    )
}
