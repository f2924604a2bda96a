/*
 * Pairs a required action location with an item title that may be null.
 */
package app.metrics

data class PreviewSubscriptionMetricsData(
    val actionLocation: String,
    val itemTitle: String?
)
