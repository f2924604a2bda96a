package com.privoza.delta.commonuilib

/**
 * Fires the callback once per crossing of the threshold, in the enabled direction.
 */
class FloatThreshold(
    threshold: Float,
    initialValue: Float,
    override val direction: Int,
    callback: (Int) -> Unit
) : Threshold<Float>(threshold, initialValue, direction, callback) {
    /**
     * previous must be updated after the check so each crossing is detected exactly once.
     */
    override fun onChange(current: Float) {
        // Moving down onto or past the threshold counts as reverse, moving up onto or past it as forward
        if (previous > current && previous > threshold && current <= threshold) {
            if (isReversed()) reachedReverse()
        } else if (previous < current && previous < threshold && current >= threshold) {
            if (isForwarded()) reachedForward()
        }
        previous = current
    }
}
