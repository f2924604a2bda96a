package app.spans;

/** EmptySpanStyle represents absence of span style. */
public final class EmptySpanStyle implements SpanStyle {
}
