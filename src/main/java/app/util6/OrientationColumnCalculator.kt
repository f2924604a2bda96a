/*
 * Computes two values, each 0 or 1, from the provider's screen metrics. Each is evaluated on first
 * access and cached by lazy, so later metric changes are not picked up. The calculate methods
 * return the same cached values as the properties.
 */
package app.util6

class OrientationColumnCalculator(
    private val provider: LogTag,
    private val isLandscape: Boolean
) {
    private val widthLazy = lazy {
        val calculatedImageWidth = (provider.widthDp() * provider.density())
        val calculatedImageHeight = (provider.heightDp() * provider.density())
        // In landscape the result is 1 when width/height is under 1.33: 1000x800 gives 1.25, so 1,
        // while 800x600 gives about 1.333, so 0. Density cancels out of the ratio.
        if (if (isLandscape) {
            ((calculatedImageWidth / calculatedImageHeight) - 1.33f) < DEFAULT_WIDTH_CONDITION_THRESHOLD
        } else {
            calculatedImageWidth < calculatedImageHeight
        }) 1 else 0
    }

    private val heightLazy = lazy {
        if (provider.smallestWidthDp() < PIXELS_THRESHOLD_HEIGHT_DOUBLE) 1 else 0
    }

    val spanCount: Int
        get() = widthLazy.value

    val maxSpanCount: Int
        get() = heightLazy.value

    fun calculateSpanCount(): Int {
        return spanCount
    }

    fun calculateMaxSpanCount(): Int {
        return maxSpanCount
    }

    companion object {
        private const val DEFAULT_WIDTH_CONDITION_THRESHOLD = -0.0f
        // determine if this is a tablet.
        private const val PIXELS_THRESHOLD_HEIGHT_DOUBLE = 600
    }
}
