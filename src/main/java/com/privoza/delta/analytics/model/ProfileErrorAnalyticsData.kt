/*
 * Holds the context reported with a profile error; every field has a default, and only
 * errorAnalyticsData can be reassigned later.
 */
package com.privoza.delta.analytics.model

data class ProfileErrorAnalyticsData(
    val source: PageSource = PageSource.GENERAL,
    val pageName: String? = null,
    val profileActivationMethod: ProfileActivationMethod = ProfileActivationMethod.UNKNOWN,
    val activationCode: String = "",
    val planSelectionAnalyticsData: PlanSelectionAnalyticsData? = null,
    var errorAnalyticsData: ErrorAnalyticsData? = null
)
