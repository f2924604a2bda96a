package expiry

import android.content.Context
import app.resources15.StringResources
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Formats the time left until an end date as the "expires in" text of detail screen items.
 */
object ExpiresInFormatter {

    /**
     * Returns "" for an unset end date (the epoch or earlier) and for more than 30 days left; a
     * past end date gives the expired text. Otherwise the largest unit above zero wins, so 1 day
     * 23 hours reads as one day, and less than one minute left gives "".
     */
    fun getExpiresIn(context: Context, endDate: Date): String {
        if (endDate.time <= 0L) return ""
        val current = Date()
        if (current.after(endDate)) return context.getString(StringResources.expired)

        var timeDiff = endDate.time - current.time
        val days = TimeUnit.MILLISECONDS.toDays(timeDiff)
        timeDiff -= TimeUnit.DAYS.toMillis(days)
        val hours = TimeUnit.MILLISECONDS.toHours(timeDiff)
        timeDiff -= TimeUnit.HOURS.toMillis(hours)
        val minutes = TimeUnit.MILLISECONDS.toMinutes(timeDiff)

        if (days > 30) return ""
        return when {
            days > 1 -> context.getString(StringResources.expires_days_fmt).format(days)
            days == 1L -> context.getString(StringResources.expires_1_day)
            hours > 1 -> context.getString(StringResources.expires_hours_fmt).format(hours)
            hours == 1L -> context.getString(StringResources.expires_1_hour)
            minutes > 1 -> context.getString(StringResources.expires_minutes_fmt).format(minutes)
            minutes == 1L -> context.getString(StringResources.expires_1_minute)
            else -> ""
        }
    }
}
