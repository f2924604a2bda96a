/*
 * Pairs a page source with error details, and both are required here, unlike the nullable error
 * field in the other error classes.
 */
package app.metrics

data class OnboardFavoritesErrorMetricsData(
    val source: PageSource,
    val errorAnalyticsData: ErrorAnalyticsData
)
