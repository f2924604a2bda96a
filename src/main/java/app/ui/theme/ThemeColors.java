/*
 * Holds three fixed colors, each built once by ColorFactory.valueOf from a packed long when the
 * class initializes and returned unchanged by its getter.
 */
package app.ui.theme;

import graphics.ColorFactory;

public abstract class ThemeColors {
    private static final long primaryColor = ColorFactory.valueOf(4280163870L);

    private static final long secondaryColor = ColorFactory.valueOf(4290585391L);

    private static final long tertiaryColor = ColorFactory.valueOf(4292401368L);

    public static final long getPrimaryColor() {
        return primaryColor;
    }

    public static final long getSecondaryColor() {
        return secondaryColor;
    }

    public static final long getTertiaryColor() {
        return tertiaryColor;
    }
}
