/*
 * Sets a span on a range after removing any span of the same class that has exactly the same
 * start, end and flags.
 */
package app.spans;

import android.text.Spannable;

public abstract class SpanUtils {
    public static void replaceSpan(Spannable spannable, Object span, int start, int end, int flags) {
        // getSpans returns every overlapping span of the class; the check below narrows this to
        // exact matches, so repeated calls do not stack duplicates.
        final Object[] spans = spannable.getSpans(start, end, span.getClass());
        for (Object oldSpan : spans) {
            if (spannable.getSpanStart(oldSpan) == start &&
                    spannable.getSpanEnd(oldSpan) == end &&
                    spannable.getSpanFlags(oldSpan) == flags) {
                spannable.removeSpan(oldSpan);
            }
        }
        spannable.setSpan(span, start, end, flags);
    }
}
