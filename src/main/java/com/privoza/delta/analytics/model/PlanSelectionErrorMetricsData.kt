/*
 * Groups nullable plan selection and error analytics data with page source, plan flow type and
 * activation details.
 */
package com.privoza.delta.analytics.model

/**
 * Only planFlowType lacks a default, so every caller must pass it.
 */
data class PlanSelectionErrorMetricsData(
    val source: PageSource = PageSource.OTHER,
    val planSelectionAnalyticsData: PlanSelectionAnalyticsData? = null,
    val errorAnalyticsData: ErrorAnalyticsData? = null,
    val planFlowType: String,
    val activationCode: String = "",
    val profileActivationMethod: ProfileActivationMethod = ProfileActivationMethod.UNKNOWN
)
