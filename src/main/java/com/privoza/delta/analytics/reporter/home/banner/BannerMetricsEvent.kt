/*
 * Declares the single banner tracking call that the facade and every reporter share.
 */
package com.privoza.delta.analytics.reporter.home.banner

import com.privoza.delta.analytics.model.BannerMetricsData

interface BannerMetricsEvent {
    fun trackBannerCTAClick(bannerMetricsData: BannerMetricsData)
}
