/*
 * Forwards each metrics event, unchanged, to the reporters in a set, so callers hold one
 * MetricsReporter while several receive the calls.
 */
package app.analytics14

import app.metrics.PreviewFavoriteMetricsData
import com.privoza.delta.analytics.model.PreviewOpenMetricsData
import app.metrics.PreviewScreenMetricsData
import app.metrics.PreviewSubscriptionMetricsData

/**
 * Equal reporters collapse in the Set, so each runs once per event; an empty set makes every call
 * a no-op.
 */
class CompositeMetricsReporter(private val reporters: Set<MetricsReporter>) : MetricsReporter {
    override fun onFavoriteAdded(metrics: PreviewFavoriteMetricsData) {
        // Reporters run in the set's iteration order; if one throws, the loop stops and later
        // reporters miss that event, as in every method here.
        reporters.forEach { it.onFavoriteAdded(metrics) }
    }

    override fun onFavoriteRemoved(metrics: PreviewFavoriteMetricsData) {
        reporters.forEach { it.onFavoriteRemoved(metrics) }
    }

    override fun onNotificationRemoved(metrics: PreviewSubscriptionMetricsData) {
        reporters.forEach { it.onNotificationRemoved(metrics) }
    }

    override fun onPlaylistButton(preview: PreviewOpenMetricsData) {
        reporters.forEach { it.onPlaylistButton(preview) }
    }

    override fun onNotificationAdded(metrics: PreviewSubscriptionMetricsData) {
        reporters.forEach { it.onNotificationAdded(metrics) }
    }

    override fun onPlaybackInterstitial(metrics: PreviewScreenMetricsData) {
        reporters.forEach { it.onPlaybackInterstitial(metrics) }
    }

}
