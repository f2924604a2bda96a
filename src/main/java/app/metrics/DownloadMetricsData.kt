package app.metrics

/**
 * Data object for download metrics
 */
data class DownloadMetricsData(
    val source: PageSource,
    val videoTitle: String?
)
