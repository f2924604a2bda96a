/*
 * Carries a nullable plan name plus a required source, flow type, activation code and activation
 * method.
 */
package app.metrics

data class PlanSelectionMetricsData(
    val source: PageSource,
    val planName: String?,
    val planFlowType: String,
    val activationCode: String,
    val profileActivationMethod: ScreenType2
)
