/*
 * Turns timestamps into display strings: relative "ago" text for past dates, Today or Tomorrow
 * labels or a caller-supplied pattern for upcoming dates, and fixed numeric US-style dates. The
 * injected clock supplies the current date and calendar, the string provider supplies localized
 * templates and labels, and shared SimpleDateFormat instances in the companion handle the fixed
 * patterns.
 */
package com.privoza.delta.commonuilib.formatter

import app.epg.items.Clock2
import com.privoza.delta.common.StringProvider
import com.privoza.delta.commonuilib.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

class DateFormatter(
    private val dateProvider: Clock2,
    private val stringProvider: StringProvider
) {
    /**
     * Compares year, month and day of month only, so time of day is ignored; a fresh Calendar in
     * the default time zone is built from the date for each field.
     */
    private fun isSameDay(now: Calendar, date: Date): Boolean =
        now.get(Calendar.YEAR) == Calendar.getInstance().also { it.time = date }
            .get(Calendar.YEAR) && now.get(Calendar.MONTH) == Calendar.getInstance().also { it.time = date }
            .get(Calendar.MONTH) &&
                now.get(Calendar.DAY_OF_MONTH) == Calendar.getInstance().also { it.time = date }
            .get(Calendar.DAY_OF_MONTH)

    /**
     * The input is taken as seconds since the epoch and multiplied by 1000 before formatting, so
     * 86400 becomes 86,400,000 milliseconds.
     */
    fun formatSimpleDateFormat(date: Long): String = SIMPLE_DATE_FORMAT.format(Date(date).time.times(1000))

    fun formatTimeSinceDate(date: Date): String {
        val now = dateProvider.date
        val timeInterval = now.time - date.time

        val days = TimeUnit.DAYS.convert(timeInterval, TimeUnit.MILLISECONDS)
        val hours = TimeUnit.HOURS.convert(timeInterval, TimeUnit.MILLISECONDS)
        val minutes = TimeUnit.MINUTES.convert(timeInterval, TimeUnit.MILLISECONDS)
        // Each unit is truncated on its own; seconds is raised to at least 1, so a zero or
        // negative interval, such as a future date, reads as one second ago.
        val seconds = TimeUnit.SECONDS.convert(timeInterval, TimeUnit.MILLISECONDS).coerceAtLeast(1L)

        // The largest nonzero unit wins: 90 minutes gives days 0 and hours 1, so hours-ago text;
        // seven days or more shows an M/d/yy date instead.
        return when {
            days >= 7 -> {
                SHORT_FORM_DATE_FORMAT.format(date)
            }
            days > 0 -> {
                stringProvider.getFormattedString(R.string.time_format_days_ago, days)
            }
            hours > 0 -> {
                stringProvider.getFormattedString(R.string.time_format_hours_ago, hours)
            }
            minutes > 0 -> {
                stringProvider.getFormattedString(R.string.time_format_minutes_ago, minutes)
            }
            else -> {
                stringProvider.getFormattedString(R.string.time_format_seconds_ago, seconds)
            }
        }
    }

    fun formatUpcomingDate(date: Date, dateFormat: SimpleDateFormat): String = buildString {
        val now = dateProvider.calendar
        append(
            when {
                isSameDay(now, date) -> stringProvider.getString("global_daytimeTextToday", R.string.daytime_label_today)
                else -> {
                    // Moving the calendar forward one day lets the same check recognize tomorrow;
                    // any other date uses the caller's format.
                    now.add(Calendar.DATE, 1)
                    if (isSameDay(now, date)) {
                        stringProvider.getString("global_daytimeTextTomorrow", R.string.daytime_label_label_tomorrow)
                    } else {
                        dateFormat.format(date)
                    }
                }
            }
        )
        // format the time like 9:00pm
        append(", ${TimeFormatter.formatTime(date)}")
    }

    companion object {
        val DAY_DATE_FORMAT = SimpleDateFormat("EEEE", Locale.ENGLISH)
        val MONTH_DAY_DATE_FORMAT = SimpleDateFormat("M/d", Locale.ENGLISH)
        private val LONG_FORM_DATE_FORMAT = SimpleDateFormat("MMMM d, yyyy", Locale.US)
        private val SHORT_FORM_DATE_FORMAT = SimpleDateFormat("M/d/yy", Locale.US)
        val ISO_8601 = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
        val SIMPLE_DATE_FORMAT = SimpleDateFormat("MM/dd/yy", Locale.US)
    }
}
