package com.privoza.delta.commonuilib

/**
 * Integer variant of the crossing check; landing exactly on the threshold counts as crossing.
 */
class IntThreshold(
    threshold: Int,
    initialValue: Int,
    override val direction: Int,
    callback: (Int) -> Unit
) : Threshold<Int>(threshold, initialValue, direction, callback) {
    /**
     * Equal consecutive values match neither branch, so no callback fires.
     */
    override fun onChange(current: Int) {
        // Moving down onto or past the threshold counts as reverse, moving up onto or past it as forward
        if (previous > current && previous > threshold && current <= threshold) {
            if (isReversed()) reachedReverse()
        } else if (previous < current && previous < threshold && current >= threshold) {
            if (isForwarded()) reachedForward()
        }
        previous = current
    }
}
