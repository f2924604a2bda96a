package com.privoza.delta.common.util

/**
 * Wraps a model together with a flag that marks the work as cancelled.
 */

data class CancelableWorkUnit<out T>(val model: T) {
    /**
     * Mutable and outside the constructor, so it is left out of equals and hashCode.
     */
    var isCanceled = false
}
