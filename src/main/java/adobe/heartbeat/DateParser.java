/*
 * Converts date text to a Date, trying a local ISO-style timestamp, then a textual form with a
 * zone name, and returning the current time when neither matches.
 */
package adobe.heartbeat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public abstract class DateParser {
    public static final Date parseDate(String s) {
        return parseDefault(s);
    }

    // Returns null when the text does not match the pattern.
    private static final Date parseWithPattern(String s, String pattern) {
        Date result = null;
        try {
            // A new formatter per call keeps SimpleDateFormat's mutable state unshared; Locale.US
            // lets names like Mon and Jan parse under any default locale.
            Date parsed = (new SimpleDateFormat(pattern, Locale.US)).parse(s);
            if (parsed != null) {
                result = parsed;
            } else {
                result = new Date();
            }
        } catch (ParseException e) {
            result = null;
        }

        return result;
    }

    // Tries both known formats and falls back to the current date.
    private static final Date parseDefault(String s) {
        Date date = null;
        // Text matching the ISO form is never checked against the second pattern.
        date = parseWithPattern(s, "yyyy-MM-dd'T'HH:mm:ss");
        if (date == null) {
            date = parseWithPattern(s, "EEE MMM d HH:mm:ss z yyyy");
            if (date == null) {
                date = new Date();
            }
        }

        return date;
    }
}
