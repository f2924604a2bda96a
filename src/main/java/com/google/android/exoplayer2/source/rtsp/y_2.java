/*
 * Holds an int, an m_2 and a String in public final fields, which cannot change after
 * construction.
 */
package com.google.android.exoplayer2.source.rtsp;

@Deprecated
final class y_2 {
    public final m_2 b;
    public final int a;
    public final String c;

    public y_2(final int a, final m_2 b, final String c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    /**
     * Delegates to the three-argument constructor with an empty string for c.
     */
    public y_2(final int a, final m_2 b) {
        this(a, b, "");
    }
}
