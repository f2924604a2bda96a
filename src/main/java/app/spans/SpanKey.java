/*
 * Immutable SpanStyle pairing a text string with int flags.
 */
package app.spans;

public final class SpanKey implements SpanStyle {
    public final String text;
    public final int flags;

    public SpanKey(String text, int flags) {
        this.text = text;
        this.flags = flags;
    }
}
