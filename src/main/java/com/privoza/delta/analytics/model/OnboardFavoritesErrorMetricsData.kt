/*
 * Pairs required error details with a page source that defaults to OTHER.
 */
package com.privoza.delta.analytics.model

data class OnboardFavoritesErrorMetricsData(
    var source: PageSource = PageSource.OTHER,
    var errorAnalyticsData: ErrorAnalyticsData
)
