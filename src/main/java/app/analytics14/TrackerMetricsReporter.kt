/*
 * Forwards preview metrics to AnalyticsScreenTracker, but only for the playback interstitial
 * screen. The other five callbacks have empty bodies, so this reporter ignores favorites,
 * notifications and playlist button events.
 */
package app.analytics14

import analytics.screen.AnalyticsScreenTracker
import app.metrics.PreviewFavoriteMetricsData
import com.privoza.delta.analytics.model.PreviewOpenMetricsData
import app.metrics.PreviewScreenMetricsData
import app.metrics.PreviewSubscriptionMetricsData

class TrackerMetricsReporter(private val tracker: AnalyticsScreenTracker) : MetricsReporter {
    override fun onFavoriteAdded(metrics: PreviewFavoriteMetricsData) {}

    override fun onFavoriteRemoved(metrics: PreviewFavoriteMetricsData) {}

    override fun onNotificationRemoved(metrics: PreviewSubscriptionMetricsData) {}

    override fun onPlaylistButton(preview: PreviewOpenMetricsData) {}

    override fun onNotificationAdded(metrics: PreviewSubscriptionMetricsData) {}

    override fun onPlaybackInterstitial(metrics: PreviewScreenMetricsData) {
        // If pageName is null, orEmpty passes an empty string, so a screen is still recorded.
        tracker.trackScreen("Top Level Section Playback Interstitial", metrics.pageName.orEmpty())
    }

}
