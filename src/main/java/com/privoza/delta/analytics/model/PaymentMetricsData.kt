/*
 * Carries plan, price and activation details for a payment event.
 */
package com.privoza.delta.analytics.model

/**
 * Plan name, price and id must be passed, though each may be null.
 */
data class PaymentMetricsData(
    val source: PageSource = PageSource.OTHER,
    val planName: String?,
    val planPrice: String?,
    val planId: String?,
    val planFlowType: String,
    val activationCode: String = "",
    val profileActivationMethod: ProfileActivationMethod = ProfileActivationMethod.UNKNOWN
)
