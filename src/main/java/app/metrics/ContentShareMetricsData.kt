package app.metrics

/**
 *  Common event traits for content share events
 */
data class ContentShareMetricsData(
    val pageShareMethod: String?,
    val pageContentShared: String?
)
