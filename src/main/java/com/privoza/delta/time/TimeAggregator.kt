/*
 * A process-wide, unsynchronized list that collects each saved PerformanceTimeData; result exposes
 * that same list as read-only.
 */
package com.privoza.delta.time

object TimeAggregator {
    private val results: MutableList<PerformanceTimeData> = mutableListOf()

    val result: List<PerformanceTimeData>
        get() = results

    @JvmStatic
    fun push(data: PerformanceTimeData) {
        results.add(data)
    }
}
