/*
 * Holds fixed theme values: four colours, four text sizes and three spacings. All of them are
 * computed once, when the class loads, and are read through static getters. Colours are longs,
 * taken either from e2_2.c on literals or from c2_2.b. Sizes come from s_2.d and spacings are
 * floats from g_2.i.
 */
package app.ui.background;

import app.ui.graphics.c2_2;
import app.ui.graphics.e2_2;

import ui.motion.g_2;
import ui.motion.s_2;

public abstract class ThemeDefaults {
    // Colors
    private static final long backgroundColor = e2_2.c(0xFF1A1A1AL);
    private static final long primaryColor = c2_2.b.h();
    private static final long surfaceColor = e2_2.c(0xFF303030L);
    private static final long secondaryColor = c2_2.b.a();

    // Sizes
    private static final long titleSize = s_2.d(18);
    /**
     * Built from the same input 14 as captionSize, so getBodySize and getCaptionSize return equal
     * values.
     */
    private static final long bodySize = s_2.d(14);
    private static final long iconSize = s_2.d(14);
    private static final long captionSize = s_2.d(14);

    // Spacing
    private static final float spacingSmall = g_2.i(10);
    private static final float spacingLarge = g_2.i(20);
    /**
     * Built from the same input 10 as spacingSmall, so getSpacingMedium equals getSpacingSmall,
     * while getSpacingLarge uses 20.
     */
    private static final float spacingMedium = g_2.i(10);

    public static final long getSurfaceColor() {
        return surfaceColor;
    }

    public static final long getSecondaryColor() {
        return secondaryColor;
    }

    public static final float getSpacingMedium() {
        return spacingMedium;
    }

    public static final float getSpacingSmall() {
        return spacingSmall;
    }

    public static final float getSpacingLarge() {
        return spacingLarge;
    }

    public static final long getBackgroundColor() {
        return backgroundColor;
    }

    public static final long getBodySize() {
        return bodySize;
    }

    public static final long getTitleSize() {
        return titleSize;
    }

    public static final long getCaptionSize() {
        return captionSize;
    }

    public static final long getPrimaryColor() {
        return primaryColor;
    }
}
