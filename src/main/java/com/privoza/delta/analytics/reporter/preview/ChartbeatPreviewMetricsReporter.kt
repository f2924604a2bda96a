/*
 * Sends only preview screen views to an AnalyticsScreenTracker; the open, subscribe, unsubscribe,
 * favorite and unfavorite callbacks do nothing. It is one of the PreviewMetricsReporter entries
 * that PreviewMetricsFacade passes each event to, so those other events still reach the Segment
 * reporter.
 */
package com.privoza.delta.analytics.reporter.preview

import com.privoza.delta.analytics.metrics.screentrack.AnalyticsScreenTracker
import com.privoza.delta.analytics.model.PreviewFavoriteMetricsData
import com.privoza.delta.analytics.model.PreviewOpenMetricsData
import com.privoza.delta.analytics.model.PreviewScreenMetricsData
import com.privoza.delta.analytics.model.PreviewSubscriptionMetricsData
import javax.inject.Inject

class ChartbeatPreviewMetricsReporter @Inject constructor(private val tracker: AnalyticsScreenTracker) : PreviewMetricsReporter {

    override fun onPreviewOpened(preview: PreviewOpenMetricsData) {
        // unsupported
    }

    override fun onPreviewSubscribe(metrics: PreviewSubscriptionMetricsData) {
        // unsupported
    }

    override fun onPreviewUnsubscribe(metrics: PreviewSubscriptionMetricsData) {
        // unsupported
    }

    override fun onPreviewFavorite(metrics: PreviewFavoriteMetricsData) {
        // unsupported
    }

    override fun onPreviewUnfavorite(metrics: PreviewFavoriteMetricsData) {
        // unsupported
    }

    override fun onPreviewScreen(metrics: PreviewScreenMetricsData) {
        // The section name is the same screen name the Segment reporter uses. A null pageName
        // becomes an empty string here rather than being dropped.
        tracker.trackView(
                "Top Level Section Playback Interstitial",
                metrics.pageName.orEmpty()
        )
    }
}
