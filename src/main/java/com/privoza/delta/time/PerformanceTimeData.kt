/*
 * Pairs a list of measured tag durations with one main tag.
 */
package com.privoza.delta.time

data class PerformanceTimeData(
    val result: List<TimeData>,
    val tag: String
)
