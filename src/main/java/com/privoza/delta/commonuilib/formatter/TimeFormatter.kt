package com.privoza.delta.commonuilib.formatter

import logging.Logger2
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

const val NO_FORMAT = ""

private const val HOURS_MINUTES_SECONDS_FORMAT = "%d:%02d:%02d"
private const val MINUTES_SECONDS_FORMAT = "%d:%02d"
private const val NO_TIME = 0

private const val DEFAULT_HOUR_UNIT = "h"
private const val DEFAULT_MINUTE_UNIT = "m"
private const val DEFAULT_SECOND_UNIT = "s"
private const val DEFAULT_DURATION_SEPARATOR = " "

private const val DEFAULT_HOUR_PATTERN = "h"
private const val DEFAULT_MINUTE_PATTERN = "mm"
private const val DEFAULT_SECOND_PATTERN = NO_FORMAT
private const val DEFAULT_MARKER_PATTERN = "a"
private const val DEFAULT_TIME_SEPARATOR = ":"

private const val HALF_SECOND = 500

internal val TIME_FORMAT = SimpleDateFormat("h:mma", Locale.ENGLISH)

object TimeFormatter {

    /**
     * Formats the given time as a string (12 hour time with the marker appended).
     *
     * @param dateTime Date object to format.
     * @param hourPattern Pattern to be used for formatting hour.
     * @param minutePattern Pattern to be used for formatting minute.
     * @param secondPattern Pattern to be used for formatting second.
     * @param markerPattern Pattern to be used for formatting marker.
     * @param separator Separator to be used to divide hour / minute / second.
     *
     * @return Formatted time.
     */
    @JvmStatic
    fun formatTime(
        dateTime: Date,
        hourPattern: String = DEFAULT_HOUR_PATTERN,
        minutePattern: String = DEFAULT_MINUTE_PATTERN,
        secondPattern: String = DEFAULT_SECOND_PATTERN,
        markerPattern: String = DEFAULT_MARKER_PATTERN,
        separator: String = DEFAULT_TIME_SEPARATOR
    ): String {
        // Separators go in only between two non-blank parts, so the defaults build "h:mma", and an
        // empty minute pattern gives "ha".
        val pattern = "$hourPattern${if (hourPattern.isNotBlank() && minutePattern.isNotBlank()) {
            separator
        } else {
            NO_FORMAT
        }}" +
                "$minutePattern${if (minutePattern.isNotBlank() && secondPattern.isNotBlank()) {
                    separator
                } else {
                    NO_FORMAT
                }}" +
                "$secondPattern$markerPattern"

        synchronized(TIME_FORMAT) {
            try {
                // This rewrites the shared TIME_FORMAT; its pattern stays set for later callers.
                TIME_FORMAT.applyLocalizedPattern(pattern)
            } catch (exception: Throwable) {
                Logger2.AppLogger.log("Unrecognized pattern: '$pattern' when attempting to format time.")
                return NO_FORMAT
            }

            // Lowercasing with the root locale turns "PM" into "pm" whatever the device locale.
            return TIME_FORMAT.format(dateTime).lowercase(Locale.ROOT)
        }
    }

    /**
     * Formats the duration as a string.
     *
     * @param durationInSeconds (Double) Duration to be used in seconds.
     * @param hourUnit (String) Unit to be suffixed on hours.
     * @param minuteUnit (String) Unit to be suffixed on minutes.
     * @param secondUnit (String) Unit to be suffixed on seconds.
     * @param separator (String) Separator to be used to divide hours, minutes & seconds.
     */
    @JvmStatic
    @JvmOverloads
    fun formatDuration(
        durationInSeconds: Double,
        hourUnit: String = DEFAULT_HOUR_UNIT,
        minuteUnit: String = DEFAULT_MINUTE_UNIT,
        secondUnit: String = DEFAULT_SECOND_UNIT,
        separator: String = DEFAULT_DURATION_SEPARATOR,
    ) = mutableListOf<String>().apply {
        // Zero, negative, NaN and values too large for a Long yield an empty string.
        if (durationInSeconds > 0.0 && durationInSeconds < Long.MAX_VALUE.toDouble()) {
            // Fractions are truncated, so 59.9 shows as "59s".
            val durationInSecondsLong = durationInSeconds.toLong()
            // durations under a minute are shown in seconds only
            if (durationInSecondsLong < 60) {
                add("$durationInSecondsLong$secondUnit")
            } else {
                val hours = TimeUnit.SECONDS.toHours(durationInSecondsLong)
                if (hours > 0) {
                    add("$hours$hourUnit")
                }

                // Whole minutes left after the hours, e.g. 3725 seconds gives 1 hour and 2
                // minutes, shown as "1h 2m". Leftover seconds are dropped once the duration
                // reaches a minute.
                val minutes =
                    (TimeUnit.SECONDS.toMinutes(durationInSecondsLong) - TimeUnit.MINUTES.convert(hours, TimeUnit.HOURS))
                // An exact hour omits the minutes, so 3600 shows as "1h".
                if (minutes > 0) {
                    add("$minutes$minuteUnit")
                }
            }
        }
    }.joinToString(prefix = NO_FORMAT, postfix = NO_FORMAT, separator = separator)

    @JvmStatic
    fun millisToTimeString(milliseconds: Long): String {
        // Zero and negative times both show as "0:00".
        if (milliseconds <= 0) {
            return String.format(MINUTES_SECONDS_FORMAT, NO_TIME, NO_TIME)
        }

        // Adding half a second rounds to the nearest second, e.g. 1500 ms shows as "0:02" and 1499
        // ms as "0:01".
        val seconds = TimeUnit.MILLISECONDS.toSeconds(milliseconds + HALF_SECOND)
        val hours = TimeUnit.SECONDS.toHours(seconds)
        val minutes = TimeUnit.SECONDS.toMinutes(seconds) - TimeUnit.HOURS.toMinutes(hours)
        val remainingSeconds = seconds - TimeUnit.MINUTES.toSeconds(minutes) - TimeUnit.HOURS.toSeconds(hours)

        // Hours appear only when present, giving "1:02:05", otherwise "2:05"; minutes are not
        // zero-padded in the short form.
        return if (hours > 0) {
            String.format(HOURS_MINUTES_SECONDS_FORMAT, hours, minutes, remainingSeconds)
        } else {
            String.format(MINUTES_SECONDS_FORMAT, minutes, remainingSeconds)
        }
    }

    @JvmStatic
    fun secondsToTimeString(seconds: Long): String = millisToTimeString(TimeUnit.SECONDS.toMillis(seconds))
}
