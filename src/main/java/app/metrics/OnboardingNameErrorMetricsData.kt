/*
 * Holds a page source with an optional plan name and optional error details for a metrics event.
 */
package app.metrics

data class OnboardingNameErrorMetricsData(
    val source: PageSource,
    val planName: String?,
    val errorAnalyticsData: ErrorAnalyticsData?
)
