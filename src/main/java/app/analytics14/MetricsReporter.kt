/*
 * Each preview-page action has its own callback, which receives that action's metrics object.
 * Favorites and notifications each have an added and a removed call that share one data type.
 */
package app.analytics14

import app.metrics.PreviewFavoriteMetricsData
import com.privoza.delta.analytics.model.PreviewOpenMetricsData
import app.metrics.PreviewScreenMetricsData
import app.metrics.PreviewSubscriptionMetricsData

/**
 * Reports preview-page metrics (favorites, notifications, playlist button, playback interstitial)
 * to one analytics sink.
 */
interface MetricsReporter {
    fun onFavoriteAdded(metrics: PreviewFavoriteMetricsData)

    fun onFavoriteRemoved(metrics: PreviewFavoriteMetricsData)

    fun onNotificationRemoved(metrics: PreviewSubscriptionMetricsData)

    /**
     * Unlike the other callbacks, this one takes the preview-open data rather than a page metrics
     * type.
     */
    fun onPlaylistButton(preview: PreviewOpenMetricsData)

    fun onNotificationAdded(metrics: PreviewSubscriptionMetricsData)

    fun onPlaybackInterstitial(metrics: PreviewScreenMetricsData)
}
