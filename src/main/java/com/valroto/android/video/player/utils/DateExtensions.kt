/*
 * Renders a Date's time of day as 12-hour text with an AM/PM suffix, either built by hand from a
 * Calendar or through a SimpleDateFormat pattern.
 */
package com.valroto.android.video.player.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

fun Date.getTimeAsString(): String {
    val builder = StringBuilder()
    val timeCalendar = Calendar.getInstance()
    timeCalendar.time = this
    val hour = timeCalendar.get(Calendar.HOUR)
    val minutes = timeCalendar.get(Calendar.MINUTE)
    val am = timeCalendar.get(Calendar.AM_PM) == Calendar.AM
    // Calendar.HOUR gives 0 for both noon and midnight, so 12 is shown instead, and 00:05 becomes
    // 12:05 AM.
    if (hour == 0) {
        builder.append(12)
        builder.append(':')
    } else {
        builder.append(hour)
        builder.append(':')
    }
    if (minutes == 0) {
        builder.append("00")
    } else if (minutes in 1..9) {
        builder.append("0")
        builder.append(minutes)
    } else {
        builder.append(minutes)
    }
    builder.append(if (am) " AM" else " PM")
    return builder.toString()
}

fun Date.getCurrentTimeAsString(): String {
    // Unlike getTimeAsString, hh pads single-digit hours, giving 09:05 rather than 9:05.
    val timeFormat: SimpleDateFormat = SimpleDateFormat("hh:mm a", Locale.getDefault())

    return timeFormat.format(this).uppercase()
}
