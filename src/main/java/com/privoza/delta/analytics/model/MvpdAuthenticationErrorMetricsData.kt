/*
 * Pairs a page source, defaulting to GENERAL, with nullable error details.
 */
package com.privoza.delta.analytics.model

data class MvpdAuthenticationErrorMetricsData constructor(
    var source: PageSource = PageSource.GENERAL,
    var errorAnalyticsData: ErrorAnalyticsData?
)
