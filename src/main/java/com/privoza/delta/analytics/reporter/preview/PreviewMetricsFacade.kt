/*
 * Gives callers a single PreviewMetricsEvent that passes each call unchanged to every
 * PreviewMetricsReporter in the injected set. Adding a reporter therefore needs only a new
 * @IntoSet binding in PreviewMetricsModule.
 */
package com.privoza.delta.analytics.reporter.preview

import com.privoza.delta.analytics.model.PreviewFavoriteMetricsData
import com.privoza.delta.analytics.model.PreviewOpenMetricsData
import com.privoza.delta.analytics.model.PreviewScreenMetricsData
import com.privoza.delta.analytics.model.PreviewSubscriptionMetricsData
import javax.inject.Inject

class PreviewMetricsFacade @Inject constructor(
        private val reporters: Set<@JvmSuppressWildcards PreviewMetricsReporter>
) : PreviewMetricsEvent {
    override fun onPreviewOpened(preview: PreviewOpenMetricsData) {
        // Reporters run in set iteration order with no catch, so a throwing reporter stops the
        // rest for that event. With an empty set, every call does nothing.
        reporters.forEach { it.onPreviewOpened(preview) }
    }

    override fun onPreviewSubscribe(metrics: PreviewSubscriptionMetricsData) {
        reporters.forEach { it.onPreviewSubscribe(metrics) }
    }

    override fun onPreviewUnsubscribe(metrics: PreviewSubscriptionMetricsData) {
        reporters.forEach { it.onPreviewUnsubscribe(metrics) }
    }

    override fun onPreviewFavorite(metrics: PreviewFavoriteMetricsData) {
        reporters.forEach { it.onPreviewFavorite(metrics) }
    }

    override fun onPreviewUnfavorite(metrics: PreviewFavoriteMetricsData) {
        reporters.forEach { it.onPreviewUnfavorite(metrics) }
    }

    override fun onPreviewScreen(metrics: PreviewScreenMetricsData) {
        reporters.forEach { it.onPreviewScreen(metrics) }
    }
}
