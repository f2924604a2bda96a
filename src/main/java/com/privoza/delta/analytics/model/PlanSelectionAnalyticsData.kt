/*
 * Describes a chosen plan and its activation details for analytics.
 */
package com.privoza.delta.analytics.model

/**
 * All fields have defaults, so no arguments are needed; isNewUser defaults to true.
 */
data class PlanSelectionAnalyticsData(
    val packageName: String? = null,
    val planPrice: String? = null,
    val planDuration: String? = null,
    val planDurationUnit: String? = null,
    val planId: String? = null,
    val isNewUser: Boolean = true,
    val activationCode: String = "",
    val profileActivationMethod: ProfileActivationMethod = ProfileActivationMethod.UNKNOWN
)
