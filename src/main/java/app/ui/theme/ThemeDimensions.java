/*
 * Holds fixed dimension values, each converted once through Dimensions.dp when the class
 * initializes and returned by a matching getter.
 */
package app.ui.theme;

import ui.motion.Dimensions;

public abstract class ThemeDimensions {
    /**
     * All three heights hold 60 in separate fields, so changing one height leaves the other two
     * unchanged and each must be edited on its own.
     */
    private static final float heightLarge = Dimensions.dp(60);

    private static final float heightMedium = Dimensions.dp(60);

    private static final float heightExtra = Dimensions.dp(60);

    private static final float iconSize = Dimensions.dp(38);

    /**
     * Both margins are 30 but share no field, so editing one margin leaves the other unchanged.
     */
    private static final float marginMedium = Dimensions.dp(30);

    private static final float marginSmall = Dimensions.dp(30);

    private static final float spacingXs = Dimensions.dp(5);

    private static final float spacingSmall = Dimensions.dp(10);

    public static final float getHeightMedium() {
        return heightMedium;
    }

    public static final float getMarginMedium() {
        return marginMedium;
    }

    public static final float getIconSize() {
        return iconSize;
    }

    public static final float getHeightExtra() {
        return heightExtra;
    }

    public static final float getSpacingSmall() {
        return spacingSmall;
    }

    public static final float getSpacingXs() {
        return spacingXs;
    }

    public static final float getHeightLarge() {
        return heightLarge;
    }

    public static final float getMarginSmall() {
        return marginSmall;
    }
}
