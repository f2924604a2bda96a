/*
 * Holds a page source, a required profile type string and optional error details for a sign-in
 * error event.
 */
package app.metrics

data class PartnerSignInErrorMetricsData(
    val source: PageSource,
    val profileType: String,
    val errorAnalyticsData: ErrorAnalyticsData?
)
