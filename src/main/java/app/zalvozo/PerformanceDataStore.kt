package app.zalvozo

object PerformanceDataStore {

    private val records = mutableListOf<PerformanceTimeData>()

    // Keeps only the latest data per main tag, in first-recorded order.
    private val recordsByTag = linkedMapOf<String, PerformanceTimeData>()

    @JvmStatic
    fun record(data: PerformanceTimeData) {
        // Re-recording a tag replaces its data but keeps the key in its first-recorded position.
        recordsByTag[data.tag] = data
    }

    /**
     * Returns a copy, so later recording does not change a list already handed out.
     */
    fun snapshot(): List<PerformanceTimeData> = recordsByTag.values.toList()
}
