package app.spans;

/** A style a span can carry: the text-and-flags pair of SpanKey, or EmptySpanStyle for none. */
public interface SpanStyle {
}
