/*
 * Carries plan and activation details for a failed payment event.
 */
package com.privoza.delta.analytics.model

/**
 * Callers must pass planName, planId and planFlowType, which lack defaults.
 */
data class PaymentErrorMetricsData(
    val errorAnalyticsData: ErrorAnalyticsData? = null,
    val source: PageSource = PageSource.OTHER,
    val planName: String?,
    val planId: String?,
    val planFlowType: String,
    val activationCode: String = "",
    val profileActivationMethod: ProfileActivationMethod = ProfileActivationMethod.UNKNOWN
)
