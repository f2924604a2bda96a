/*
 * Nests a nullable PlanSelectionAnalyticsData and nullable error details, with a required source,
 * flow type, activation code and activation method.
 */
package app.metrics

data class PlanSelectionErrorMetricsData(
    val source: PageSource,
    val planSelectionAnalyticsData: PlanSelectionAnalyticsData?,
    val errorAnalyticsData: ErrorAnalyticsData?,
    val planFlowType: String,
    val activationCode: String,
    val profileActivationMethod: ScreenType2
)
