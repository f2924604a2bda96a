/*
 * Every field has a default, so an empty constructor call is valid: the five plan strings start
 * null, isNewUser starts true and profileActivationMethod starts ScreenType2.UNKNOWN.
 */
package app.metrics

data class PlanSelectionAnalyticsData(
    val packageName: String? = null,
    val planPrice: String? = null,
    val planDuration: String? = null,
    val planDurationUnit: String? = null,
    val planId: String? = null,
    val isNewUser: Boolean = true,
    val activationCode: String = "",
    val profileActivationMethod: ScreenType2 = ScreenType2.UNKNOWN
)
