/*
 * Fans one banner click out to every injected BannerMetricsReporter.
 */
package com.privoza.delta.analytics.reporter.home.banner

import com.privoza.delta.analytics.model.BannerMetricsData
import javax.inject.Inject

class BannerMetricsFacade @Inject constructor(private val reporters: Set<BannerMetricsReporter>) :
    BannerMetricsEvent {

    override fun trackBannerCTAClick(bannerMetricsData: BannerMetricsData) {
        // Calls run in sequence, so an exception from one reporter stops the rest for this click.
        reporters.forEach {
            it.trackBannerCTAClick(bannerMetricsData)
        }
    }
}
