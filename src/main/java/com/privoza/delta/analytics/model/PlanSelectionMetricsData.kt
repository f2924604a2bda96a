/*
 * Pairs a nullable plan name with page source, flow type and activation details.
 */
package com.privoza.delta.analytics.model

/**
 * planName has no default, so even null must be passed.
 */
data class PlanSelectionMetricsData(
    val source: PageSource = PageSource.OTHER,
    val planName: String?,
    val planFlowType: String,
    val activationCode: String = "",
    val profileActivationMethod: ProfileActivationMethod = ProfileActivationMethod.UNKNOWN
)
