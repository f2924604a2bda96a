/*
 * Holds a page source and an optional plan name for a metrics event, with no error details.
 */
package app.metrics

data class OnboardingNameMetricsData(
    val source: PageSource,
    val planName: String?
)
