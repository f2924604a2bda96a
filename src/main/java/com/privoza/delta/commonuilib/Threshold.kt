/*
 * Base class for threshold watchers. Subclasses implement onChange and can use previous, the
 * direction checks and the reached helpers to call callback with DIRECTION_FORWARD or
 * DIRECTION_REVERSE.
 */
package com.privoza.delta.commonuilib

abstract class Threshold<T>(
    val threshold: T,
    private val initialValue: T,
    open val direction: Int,
    open val callback: (Int) -> Unit
) {
    companion object {
        const val DIRECTION_FORWARD = 0x20
        const val DIRECTION_REVERSE = 0x10
    }

    var previous: T = initialValue

    abstract fun onChange(current: T)

    /**
     * direction is a bit mask, so 0x30 enables both sides.
     */
    protected fun isForwarded() = direction and DIRECTION_FORWARD != 0
    protected fun isReversed() = direction and DIRECTION_REVERSE != 0

    protected fun reachedForward() = callback(DIRECTION_FORWARD)

    protected fun reachedReverse() = callback(DIRECTION_REVERSE)

    fun reset() {
        previous = initialValue
    }
}
