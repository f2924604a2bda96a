/*
 * Checks that a bookmark update range lies within a valid progress range, which defaults to 0..100
 * and can be replaced.
 */
package com.privoza.delta.common

import kotlin.ranges.IntRange

data class BookmarkRefreshRule(val updateRange: IntRange) {
    private var validProgressRange: IntRange = 0..100

    fun updateValidProgressRange(range: IntRange) {
        validProgressRange = range
    }

    /**
     * For example, 10..90 passes, 50..50 fails because first must be below last, and 90..110
     * fails.
     */
    fun isValidRule(): Boolean {
        return !updateRange.isEmpty()
                && (validProgressRange.first <= updateRange.first
                && updateRange.first <= validProgressRange.last)
                && (validProgressRange.first <= updateRange.last
                && updateRange.last <= validProgressRange.last)
                && updateRange.first < updateRange.last
    }
}
