/*
 * Pairs a page source, defaulting to OTHER, with a nullable plan name that callers must pass.
 */
package com.privoza.delta.analytics.model

data class OnboardingNameMetricsData constructor(
    val source: PageSource = PageSource.OTHER,
    val planName: String?
)
