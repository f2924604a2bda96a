/*
 * Formats a Date into coarse analytics buckets: the full English weekday name in lowercase, and
 * the 24-hour time rounded down to the start of its half hour.
 */
package com.privoza.delta.analytics.utilities;

import androidx.annotation.NonNull;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AnalyticDateUtilities {
    private static final String DAY_FORMAT = "EEEE";
    private static final String HOUR_FORMAT = "HH:mm";

    private static final SimpleDateFormat DAY_FORMATTER = new SimpleDateFormat(DAY_FORMAT, Locale.US);
    private static final SimpleDateFormat HOUR_FORMATTER = new SimpleDateFormat(HOUR_FORMAT, Locale.US);

    public static String getDayFormat(@NonNull Date date) {
        return DAY_FORMATTER.format(date).toLowerCase(Locale.ROOT);
    }

    public static String getHourFormat(@NonNull Date date) {
        String[] time = HOUR_FORMATTER.format(date).split(":");

        // Minutes 0 to 29 become "00" and 30 to 59 become "30", so 14:07 gives "14:00" and 14:45
        // gives "14:30". The hour part keeps the two-digit zero padding from the HH pattern, so
        // 09:12 gives "09:00".
        if (Integer.parseInt(time[1]) < 30) {
            time[1] = "00";
        } else {
            time[1] = "30";
        }

        return time[0] + ":" + time[1];
    }
}
