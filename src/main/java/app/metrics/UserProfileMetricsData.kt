/*
 * Holds profile-related metrics values, and every property has a default, so an empty constructor
 * call gives GENERAL as the source and profile type.
 */
package app.metrics

data class UserProfileMetricsData(
    val source: PageSource = PageSource.GENERAL,
    val profileType: SocialProvider = SocialProvider.GENERAL,
    val customProfileTypeName: String = "",
    val planSelectionAnalyticsData: PlanSelectionAnalyticsData? = null,
    val profileActivationMethod: ScreenType2 = ScreenType2.UNKNOWN,
    val activationCode: String = ""
)
