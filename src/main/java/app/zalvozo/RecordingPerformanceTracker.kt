/*
 * Times tags in wall-clock milliseconds and hands the results to PerformanceDataStore on flush.
 * start stores the current time for a tag, and stop turns it into a TimeData entry. flush packages
 * the pending entries under mainTag, clears them and records them. After close, any later flush
 * does nothing.
 */
package app.zalvozo

class RecordingPerformanceTracker(private val mainTag: String): PerformanceTracker {

    companion object

    private var closed = false
    private val startTimes = mutableMapOf<String, Long>()
    private val timings = mutableListOf<TimeData>()
    override fun start(tag: String) {
        startTimes[tag] = System.currentTimeMillis()
    }

    override fun stop(tag: String) {
        val startTime = startTimes[tag]
        // For a tag that was never started, the start time is 0, so the duration equals the raw
        // System.currentTimeMillis() value; starting a tag again overwrites its earlier start
        // time.
        addTiming(tag, startTime ?: 0L)
    }

    // The duration is measured from the recorded start time of the tag; the total time goes first.
    override fun addTiming(tag: String,time: Long) {
        val isTotal = tag == "TotalTime"
        val startTime = startTimes[tag] ?: 0L
        val duration = System.currentTimeMillis() - startTime
        if (isTotal) {
            timings.add(0, TimeData(tag, duration))
        }
        else{
            timings.add(TimeData(tag, duration))
        }
    }

    override suspend fun <T> measureSuspend(
        tag: String,
        block: suspend () -> T
    ): T = PerformanceTracker.TrackerDefaults.measureSuspend(this, tag, block)

    override fun <T> measure(tag: String, block: () -> T): T =
        PerformanceTracker.TrackerDefaults.measure(this, tag, block)

    override fun flush() {
        if (closed) return
        val list =  timings.toList()
        val performanceTimeData = PerformanceTimeData(list, mainTag)
        // The store keeps one entry per mainTag, so each flush replaces this tracker's previous
        // batch.
        timings.clear()
        PerformanceDataStore.record(performanceTimeData)
    }

    override fun close() {
        closed = true
    }
}
