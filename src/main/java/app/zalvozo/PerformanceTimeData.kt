/*
 * Pairs a tracker's main tag with the timings it collected.
 */
package app.zalvozo

data class PerformanceTimeData(
    val result: List<TimeData>,
    val tag: String
)
