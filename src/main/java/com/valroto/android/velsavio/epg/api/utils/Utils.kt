/*
 * Validates optional start/end date pairs by throwing IllegalStateException, rounds times on a
 * default-zone Calendar, and converts hours to milliseconds.
 */
package com.valroto.android.velsavio.epg.api.utils

import java.util.Calendar
import java.util.Date

internal object Utils {
    /**
     * Passes when both dates are null or both are set; if exactly one is set, it throws with a
     * message naming the missing side.
     */
    fun checkThatBothDatesAreEitherNotNullOrNull(startDate: Date?, endDate: Date?) {
        if (startDate != null && endDate == null) {
            throw IllegalStateException(END_DATE_NULL_BUT_START_DATE_NOT_MESSAGE)
        } else if (startDate == null && endDate != null) {
            throw IllegalStateException(START_DATE_NULL_BUT_END_DATE_NOT_MESSAGE)
        }
    }
    fun isStartDatePastEndDate(startDate: Date, endDate: Date) {
        // Equal dates also throw, so startDate must be strictly earlier than endDate.
        if (startDate >= endDate) {
            throw IllegalStateException(START_DATE_IS_NOT_PAST_END_DATE_MESSAGE)
        }
    }
    fun roundToNearestHourOrHalf(date: Date): Date {
        val calendar = Calendar.getInstance()
        calendar.time = date

        val minute = calendar.get(Calendar.MINUTE)
        // Minutes 0–29 become :00 and minutes 30–59 become :30, so 10:44:50 gives 10:30:00.
        val roundedMinute = if (minute < 30) 0 else 30

        calendar.set(Calendar.MINUTE, roundedMinute)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)

        return calendar.time
    }
    fun roundToNearestMinute(date: Date): Date {
        val calendar = Calendar.getInstance()
        calendar.time = date

        val second = calendar.get(Calendar.SECOND)
        // Only seconds above 30 round up; a lenient Calendar carries minute 60 into the next hour,
        // so 10:59:45 becomes 11:00:00.
        if (second > 30) {
            calendar.set(Calendar.MINUTE, calendar.get(Calendar.MINUTE) + 1)
        }

        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)

        return calendar.time
    }
    fun hoursToMilliseconds(hours: Int): Long {
        // The multiplication runs in Int before widening, so results stay correct only up to 596
        // hours.
        return (hours * HOURS_TO_MILLISECONDS_FACTOR).toLong()
    }
    const val HOURS_TO_MILLISECONDS_FACTOR = 3600000
}

private const val START_DATE_IS_NOT_PAST_END_DATE_MESSAGE = "'startDate' is not past 'endDate'"
private const val START_DATE_NULL_BUT_END_DATE_NOT_MESSAGE =
    "A value for 'endDate' was provided but 'startDate' is null."
private const val END_DATE_NULL_BUT_START_DATE_NOT_MESSAGE =
    "A value for 'startDate' was provided but 'endDate' is null."
