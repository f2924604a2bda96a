package app.color;

import graphics.ColorSpace;
import graphics.Luminance;

/**
 * Utilities for picking colors with enough contrast against a background.
 */
public abstract class ContrastUtils {

    /**
     * Returns the contrast ratio between the two colors, computed from their luminances.
     */
    public static final double contrastRatio(final long foregroundColor, final long backgroundColor) {
        final var foregroundLuminance = Luminance.luminance(foregroundColor);
        final var backgroundLuminance = Luminance.luminance(backgroundColor);
        // The luminances are passed background first, foreground second.
        return androidx.core.graphics.a_2.e(backgroundLuminance, foregroundLuminance);
    }

    /**
     * Returns the dark or the light palette color, whichever has the higher
     * {@link #contrastRatio(long, long) contrast ratio} against {@code backgroundColor}.
     */
    public static final long pickContrastingColor(final long backgroundColor) {
        // Ties go to the light color, since dark wins only on a strictly higher ratio.
        return contrastRatio(backgroundColor, ColorSpace.PALETTE.dark()) > contrastRatio(backgroundColor, ColorSpace.PALETTE.light()) ? ColorSpace.PALETTE.dark() : ColorSpace.PALETTE.light();
    }

    /**
     * Returns {@code color} if it is not the primary palette color and has a contrast ratio of at
     * least 4.5 against {@code backgroundColor}, otherwise a contrasting palette color.
     */
    public static final long ensureContrast(final long backgroundColor, final long color) {
        // The primary color is always rejected even when its ratio reaches 4.5; a ratio of exactly
        // 4.5 is accepted.
        if (!ColorSpace.isSame(color, ColorSpace.PALETTE.primary()) && contrastRatio(backgroundColor, color) >= 4.5) {
            return color;
        }
        return pickContrastingColor(backgroundColor);
    }
}
