/*
 * Pairs a subscription status with a purchase price string in one immutable value.
 */
package com.privoza.delta.d2c.onboarding.model

import com.privoza.delta.acdcauth.authentication.HasSubscriptionStatus

data class AnalyticsSubscriptionData(
        val hasSubscriptionStatus: HasSubscriptionStatus,
        val purchasePrice: String)
