/*
 * Holds two public int constants whose values differ by exactly one.
 */
package app.resources;

public final class ColorIds {
    public static final int firstResourceId = 2131099733;
    public static final int secondResourceId = 2131099734;
}
