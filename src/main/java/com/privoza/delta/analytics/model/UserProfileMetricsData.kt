/*
 * Holds profile-related analytics values; every property has a default, so callers pass only the
 * ones they know, by name.
 */
package com.privoza.delta.analytics.model

/**
 * source, profileType and planSelectionAnalyticsData are var and can change after construction;
 * the other properties stay fixed.
 */
data class UserProfileMetricsData constructor(
    var source: PageSource = PageSource.GENERAL,
    var profileType: ProfileType = ProfileType.GENERAL,
    val customProfileTypeName: String = "",
    var planSelectionAnalyticsData: PlanSelectionAnalyticsData? = null,
    val profileActivationMethod: ProfileActivationMethod = ProfileActivationMethod.UNKNOWN,
    val activationCode: String = ""
)
