/*
 * Holds nullable error details, plan name and plan id, alongside a required source, flow type,
 * activation code and ScreenType2 activation method.
 */
package app.metrics

data class PaymentErrorMetricsData(
    val errorAnalyticsData: ErrorAnalyticsData?,
    val source: PageSource,
    val planName: String?,
    val planId: String?,
    val planFlowType: String,
    val activationCode: String,
    val profileActivationMethod: ScreenType2
)
