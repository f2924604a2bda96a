/*
 * Turns dates into display text: a localized countdown for the time left until an end date, and a
 * dash-separated month-day-year string.
 */
package com.privoza.delta.videoplayer.utilities;

import android.content.Context;

import androidx.annotation.Nullable;

import com.privoza.delta.videoplayer.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class DateUtils {

    /**
     * One formatter is shared by every call, built with the default locale and time zone. Month
     * and day print without zero padding and the year prints with four digits.
     */
    private static final SimpleDateFormat dateFormatter = new SimpleDateFormat("M-d-yyyy");

    /**
     * @return days/hours left to go.
     */
    public static String getExpiresIn(Context context, @Nullable Date endDate) {
        Date startDate = new Date();
        if (endDate == null) return "";
        String expiresIn;
        long diffInMs = endDate.getTime() - startDate.getTime();
        // TimeUnit.convert truncates toward zero, so 47 hours left gives diffInDays of 1 and the
        // single-day text.
        long diffInDays = TimeUnit.DAYS.convert(diffInMs, TimeUnit.MILLISECONDS);
        long diffInHours = TimeUnit.HOURS.convert(diffInMs, TimeUnit.MILLISECONDS);

        if (diffInDays > 1) {
            expiresIn = String.format(context.getString(R.string.expires_days_fmt), diffInDays);
        } else if (diffInDays == 1) {
            expiresIn = context.getString(R.string.expires_1_day);
        } else if (diffInHours > 1) {
            expiresIn = String.format(context.getString(R.string.expires_hours_fmt), diffInHours);
        } else {
            // Reached for anything under two hours, including an end date already past.
            expiresIn = context.getString(R.string.expires_1_hour);
        }

        return expiresIn;
    }

    @Nullable
    public static String getDateFromFormat(@Nullable Date date) {
        if (date == null) {
            return null;
        }

        return dateFormatter.format(date);
    }

}
