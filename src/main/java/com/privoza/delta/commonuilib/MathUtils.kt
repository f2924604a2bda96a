/*
 * Interpolation helpers that move a value a fraction of the way toward a target.
 */
package com.privoza.delta.commonuilib

object MathUtils {
    fun Int.abs(): Int {
        return Math.abs(this)
    }

    /**
     * A fraction of 0 gives this, and 1 gives target; 10 toward 20 at 0.5 gives 15.
     */
    fun Float.fractionToTarget(fraction: Float, target: Float): Float {
        return this - (this - target) * fraction
    }

    /**
     * The product is truncated, so 10 toward 13 at 0.5 gives 11.
     */
    fun Int.fractionToTarget(fraction: Float, target: Int): Int {
        return (this - (this - target) * fraction).toInt()
    }

    /** A whole percent (0..100) as a fraction (0.0..1.0). */
    fun convertIntPercentToFloat(percent: Int): Float = percent / 100f
}
