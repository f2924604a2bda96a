/*
 * Mirrors PaymentErrorMetricsData, but has a nullable plan price where that class has error
 * details; all other fields match.
 */
package app.metrics

data class PaymentMetricsData(
    val source: PageSource,
    val planName: String?,
    val planPrice: String?,
    val planId: String?,
    val planFlowType: String,
    val activationCode: String,
    val profileActivationMethod: ScreenType2
)
