/*
 * Derives a guide row's header timeslots and total column span from a timing window. Assigning
 * epgWindow rebuilds both through its setter, so timeSlots and totalRowSpan always match the
 * current window. Each slot gets an uppercased date label and a clock-time label in the default
 * locale.
 */
package com.privoza.delta.modeladaptation.epg.model

import com.privoza.delta.modeladaptation.epg.model.EpgConstants.Companion.MIN_DURATION_MINUTES
import com.privoza.delta.modeladaptation.epg.model.EpgConstants.Companion.TIMESLOT_DURATION_MILLIS
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Day name, a line break, then month/day; the result is uppercased in updateTimeSlots.
 */
const val FORMAT_LISTING_DATE = "EEE\nM/d"
private const val FORMAT_TIMESLOT_DATE = "h:mm aaa"

class EpgRowData(epgWindow: TimingWindow) {

    /**
     * Order matters only in that both updates read the new field value, so the field is assigned
     * first.
     */
    var epgWindow = epgWindow
        set(value) {
            field = value
            updateTimeSlots()
            updateSpan()
        }

    var totalRowSpan: Int = 0

    val timeSlots: ArrayList<TimeSlot> = ArrayList()

    private val timeSlotDateFormat = SimpleDateFormat(FORMAT_LISTING_DATE, Locale.getDefault())
    private val timeSlotDisplayTextDateFormat = SimpleDateFormat(FORMAT_TIMESLOT_DATE, Locale.getDefault())

    /**
     * The constructor's initial value skips the custom setter, so this reassignment is what fills
     * timeSlots and totalRowSpan on creation.
     */
    init {
        this.epgWindow = epgWindow
    }

    private fun getTimeSlotDisplayText(currentTime: Long): String {
        return timeSlotDisplayTextDateFormat.format(currentTime)
    }

    /**
     * Both the minute conversion and the division truncate. For example, a 3-hour window is 180
     * minutes / 5 = 36 columns, and a 7-minute window gives 1.
     */
    private fun updateSpan() {
        val startTime: Long = epgWindow.startTime.time
        val endTime: Long = epgWindow.endTime.time
        val disposition: Long = endTime - startTime
        val disparityArequest: Long = TimeUnit.MINUTES.convert(disposition, TimeUnit.MILLISECONDS)
        totalRowSpan = (disparityArequest / MIN_DURATION_MINUTES).toInt()
    }

    private fun updateTimeSlots() {
        timeSlots.clear()
        val startTime: Long = epgWindow.startTime.time
        val endTime: Long = epgWindow.endTime.time
        val step: Long = TIMESLOT_DURATION_MILLIS

        // The end is inclusive when it falls on a 30-minute step: a 3-hour window gives 7 slots
        // (0, 30, …, 180 min). If the end is before the start, there are no slots.
        for (currentTime in startTime..endTime step step) {
            val timeSlotDate: String = timeSlotDateFormat.format(Date(currentTime)).uppercase(Locale.getDefault())
            val timeSlotDisplayText: String = getTimeSlotDisplayText(currentTime)
            timeSlots.add(TimeSlot(timeSlotDate, timeSlotDisplayText, currentTime))
        }
    }
}
