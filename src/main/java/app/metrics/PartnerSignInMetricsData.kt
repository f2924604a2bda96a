/*
 * Both fields have defaults, so it can be built with no arguments, giving PageSource.GENERAL.
 */
package app.metrics

data class PartnerSignInMetricsData(
    val source: PageSource = PageSource.GENERAL,
    val profileType: String = ""
)
