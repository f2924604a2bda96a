package tv.belsario.utils;

import java.util.Locale;

/**
 * String helpers for log columns and player time labels.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /**
     * The first maxLength characters of str; a shorter string is returned whole and null as "null".
     */
    public static String subString(String str, int maxLength) {
        String s = String.valueOf(str);
        return s.length() > maxLength ? s.substring(0, maxLength) : s;
    }

    /**
     * Formats a time in milliseconds as m:ss, or h:mm:ss from one hour on. Negative times show as
     * 0:00.
     */
    public static String getDisplayTimeText(int timeInMillis) {
        int totalSeconds = Math.max(timeInMillis, 0) / 1000;
        int hours = totalSeconds / 3600;
        int minutes = (totalSeconds % 3600) / 60;
        int seconds = totalSeconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%d:%02d", minutes, seconds);
    }
}
