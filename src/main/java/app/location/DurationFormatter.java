/*
 * Renders a millisecond count as a compact string of day, hour, minute, second and millisecond
 * units, leaving out zero units. For example, 90061001 becomes "1d1h1m1s1ms", 0 becomes "0s" and
 * negatives get a leading "-". formatDuration reuses one shared StringBuilder under its lock,
 * while appendDuration writes into a builder the caller owns.
 */
package app.location;

import java.text.SimpleDateFormat;
import java.util.Locale;

public abstract class DurationFormatter {
    private static final SimpleDateFormat FORMAT;
    private static final StringBuilder BUILDER;
    private static final SimpleDateFormat MILLIS_FORMAT;

    static {
        MILLIS_FORMAT = new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.ROOT);
        FORMAT = new SimpleDateFormat("MM-dd HH:mm:ss", Locale.ROOT);
        BUILDER = new StringBuilder(33);
    }

    public static String formatDuration(final long millis) {
        final StringBuilder builder = DurationFormatter.BUILDER;
        // The static builder is shared by every caller; holding its lock across the reset, the
        // append and toString keeps concurrent calls from mixing their output.
        synchronized (builder) {
            builder.setLength(0);
            appendDuration(millis, builder);
            return builder.toString();
        }
    }

    public static void appendDuration(long millis, final StringBuilder sb) {
        if (millis == 0L) {
            sb.append("0s");
            return;
        }
        sb.ensureCapacity(sb.length() + 27);
        boolean wasMinValue = false;
        // Negating Long.MIN_VALUE would overflow back to itself, so it is replaced by
        // Long.MAX_VALUE and flagged instead.
        if (millis < 0L) {
            sb.append("-");
            if (millis == Long.MIN_VALUE) {
                millis = Long.MAX_VALUE;
                wasMinValue = true;
            }
            else {
                millis = -millis;
            }
        }
        if (millis >= 86400000L) {
            sb.append(millis / 86400000L);
            sb.append("d");
            millis %= 86400000L;
        }
        // The magnitude of Long.MIN_VALUE is one more than Long.MAX_VALUE, so use its exact sub-day remainder.
        if (true == wasMinValue) {
            // From 25975808 the later units come out as 7h12m55s808ms, after 106751991167d from
            // the day division, so Long.MIN_VALUE prints as -106751991167d7h12m55s808ms.
            millis = 25975808L;
        }
        if (millis >= 3600000L) {
            sb.append(millis / 3600000L);
            sb.append("h");
            millis %= 3600000L;
        }
        if (millis >= 60000L) {
            sb.append(millis / 60000L);
            sb.append("m");
            millis %= 60000L;
        }
        if (millis >= 1000L) {
            sb.append(millis / 1000L);
            sb.append("s");
            millis %= 1000L;
        }
        if (millis > 0L) {
            sb.append(millis);
            sb.append("ms");
        }
    }
}
