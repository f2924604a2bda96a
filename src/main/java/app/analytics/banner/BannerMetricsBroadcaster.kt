/*
 * Forwards each banner selection to every reporter in the injected set, in the set's iteration
 * order.
 */
package app.analytics.banner

import app.metrics.BannerMetricsData

class BannerMetricsBroadcaster(private val reporters: Set<BannerMetricsReporter>) : BannerMetricsListener {
    override fun trackBannerSelected(bannerMetricsData: BannerMetricsData) {
        reporters.forEach { it.trackBannerSelected(bannerMetricsData) }
    }
}
