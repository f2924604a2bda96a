/*
 * Mutable holder of a source defaulting to GENERAL, a profile type and required, nullable error
 * details.
 */
package com.privoza.delta.analytics.model

data class PartnerSignInErrorMetricsData constructor(
    var source: PageSource = PageSource.GENERAL,
    var profileType: String = "",
    var errorAnalyticsData: ErrorAnalyticsData?
)
