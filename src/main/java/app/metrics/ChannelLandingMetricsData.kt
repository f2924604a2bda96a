/*
 * Pairs a non-null genre string with a collection length count; neither field accepts null.
 */
package app.metrics

data class ChannelLandingMetricsData(
    val genre: String,
    val pageCollectionLength: Int
)
