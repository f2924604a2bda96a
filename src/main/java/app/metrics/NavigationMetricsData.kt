package app.metrics

/**
 * The page whose view is reported; reporters derive the event name from pageName.
 */
data class NavigationMetricsData(
    val pageName: String
)
