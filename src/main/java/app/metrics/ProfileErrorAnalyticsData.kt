/*
 * Profile error context; every field has a default, so it can be built empty, and only
 * errorAnalyticsData is reassignable.
 */
package app.metrics

data class ProfileErrorAnalyticsData (
    val source: PageSource = PageSource.GENERAL,
    val pageName: String? = null,
    val profileActivationMethod: ScreenType2 = ScreenType2.UNKNOWN,
    val activationCode: String = "",
    val planSelectionAnalyticsData: PlanSelectionAnalyticsData? = null,
    var errorAnalyticsData: ErrorAnalyticsData? = null )
