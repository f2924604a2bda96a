/*
 * Turns dates into a lowercase US-English weekday name and a 24-hour time floored to the half
 * hour, each through one shared formatter that callers lock while formatting.
 */
package com.valroto.analytics.provider.date

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateFormatProvider {

    private const val DAY_FORMAT = "EEEE"
    private const val HOUR_FORMAT = "HH:mm"

    /**
     * SimpleDateFormat is not thread-safe, so every caller locks the shared instance while it
     * formats.
     */
    private val DAY_FORMATTER = SimpleDateFormat(
        DAY_FORMAT,
        Locale.US
    )

    private val HOUR_FORMATTER = SimpleDateFormat(
            HOUR_FORMAT,
            Locale.US
        )

    /**
     * Lowercasing runs after the lock is released, so Monday becomes monday.
     */
    fun getDayFormat(date: Date = Date()): String = synchronized(DAY_FORMATTER) { DAY_FORMATTER.format(date) }.lowercase()

    fun getHourFormat(date: Date = Date()): String {
        val time: Array<String> =
            synchronized(HOUR_FORMATTER) { HOUR_FORMATTER.format(date) }.split(":".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()
        val minute = time[1].toInt()
        // Minutes are floored, never rounded up: 14:29 gives 14:00 and 14:47 gives 14:30, with the
        // hour unchanged.
        if (minute < 30) {
            time[1] = "00"
        } else {
            time[1] = "30"
        }
        val returnString: String = time[0] + ":" + time[1]
        return returnString
    }
}
