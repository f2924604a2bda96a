package com.privoza.delta.common.util

/**
 * Whole minutes in this many seconds; the remainder is dropped, so 90 seconds gives 1.
 */
fun Long.convertSecondIntoMinutes(): Long = this / 60
