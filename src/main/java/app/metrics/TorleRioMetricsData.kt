package app.metrics

/**
 * Data object for preview pass metrics
 */
data class TorleRioMetricsData(
    val torleRioLength: Long,
    val event: String
)
