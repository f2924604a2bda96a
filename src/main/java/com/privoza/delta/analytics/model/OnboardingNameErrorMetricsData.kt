/*
 * Holds a page source defaulting to OTHER, a nullable plan name and optional error details.
 */
package com.privoza.delta.analytics.model

data class OnboardingNameErrorMetricsData constructor(
    val source: PageSource = PageSource.OTHER,
    val planName: String?,
    val errorAnalyticsData: ErrorAnalyticsData? = null
)
