/*
 * Formats durations and timestamps and parses "H:M:S.mmm" time strings from VAST/VMAP into
 * milliseconds, falling back to a default. The number parsers return null instead of throwing.
 */
package app.util8;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import vast2.LogTag;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public abstract class ParseUtils {
    public static String formatDuration(long durationMillis) {
        long milliseconds = durationMillis % 1000;
        long seconds = (durationMillis / 1000) % 60;
        long minutes = (durationMillis / (1000 * 60)) % 60;
        // Hours wrap at 24. For example, 90061001 ms gives 25 hours, so the result is
        // "01:01:01.001".
        long hours = (durationMillis / (1000 * 60 * 60)) % 24;
        return String.format("%02d:%02d:%02d.%03d", hours, minutes, seconds, milliseconds);
    }

    public static String formatIsoDate(long durationMillis){
        // The argument is treated as epoch milliseconds and formatted with a numeric zone offset.
        // A new formatter is built per call because SimpleDateFormat is not thread-safe.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);
        return sdf.format(new Date(durationMillis));
    }

    // Parse the time string from VMAP/VAST as durations in milliseconds
    public static int parseTimeMillis(@Nullable String timeString) {
        return parseTimeMillisOrDefault(timeString, 0);
    }

    // Parse the time string from VMAP/VAST as durations in milliseconds
    public static int parseTimeMillisOrDefault(@Nullable String timeString, int defaultIfNullOrBadFormat) {
        // Null or empty input returns the default without a warning.
        if (TextUtils.isEmpty(timeString)) {
            return defaultIfNullOrBadFormat;
        }
        String[] parts = timeString.split(":");
        // Exactly three colon-separated parts are required.
        if (parts.length != 3) {
            Log2.warn(LogTag.getTag(), "Badly formed time string in VAST/VMAP:" + timeString);
            return defaultIfNullOrBadFormat;
        }
        Integer hours = parseIntOrNull(parts[0]);
        Integer mins = parseIntOrNull(parts[1]);
        String[] secsAndMillis = parts[2].split("\\.");
        Integer secs;
        Integer millis = 0;
        // Without a fraction, the whole third part is parsed as seconds and millis stays 0, so
        // "00:01:05" gives 65000.
        if (secsAndMillis.length != 2) {
            Log2.warn(LogTag.getTag(), "no milliseconds in time string in VAST/VMAP: " + timeString);
            secs = parseIntOrNull(parts[2]);
        } else {
            secs = parseIntOrNull(secsAndMillis[0]);
            millis = parseIntOrNull(secsAndMillis[1]);
        }
        // Any part that is not an integer falls back to the default.
        if (hours == null || mins == null || secs == null || millis == null) {
            Log2.warn(LogTag.getTag(), "Badly formed time string in VAST/VMAP:" + timeString);
            return defaultIfNullOrBadFormat;
        }
        // Example: "01:02:03.250" gives 3600000 + 120000 + 3000 + 250 = 3723250.
        return hours * 60 * 60 * 1000 + mins * 60 * 1000 + secs * 1000 + millis;
    }

    @Nullable
    public static Double parseDoubleOrNull(String input) {
        double value;
        try {
            value = Double.parseDouble(input);
        } catch (Exception e) {
            return null;
        }
        return value;
    }

    @Nullable
    public static Float parseFloatOrNull(String input) {
        float value;
        try {
            value = Float.parseFloat(input);
        } catch (Exception e) {
            return null;
        }
        return value;
    }

    @Nullable
    public static Integer parseIntOrNull(String input) {
        int value;
        try {
            value = Integer.parseInt(input);
        } catch (Exception e) {
            return null;
        }
        return value;
    }
}
