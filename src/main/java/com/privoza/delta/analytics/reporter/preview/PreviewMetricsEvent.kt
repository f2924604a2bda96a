/*
 * Declares the six preview events that callers report: opening, subscribing, unsubscribing,
 * favoriting, unfavoriting and viewing the preview screen. Both the facade and every reporter
 * implement it.
 */
package com.privoza.delta.analytics.reporter.preview

import com.privoza.delta.analytics.model.PreviewFavoriteMetricsData
import com.privoza.delta.analytics.model.PreviewOpenMetricsData
import com.privoza.delta.analytics.model.PreviewScreenMetricsData
import com.privoza.delta.analytics.model.PreviewSubscriptionMetricsData

interface PreviewMetricsEvent {
    fun onPreviewOpened(preview: PreviewOpenMetricsData)
    /**
     * Subscribe and unsubscribe take the same data type, so only the method tells the direction.
     */
    fun onPreviewSubscribe(metrics: PreviewSubscriptionMetricsData)
    fun onPreviewUnsubscribe(metrics: PreviewSubscriptionMetricsData)
    fun onPreviewFavorite(metrics: PreviewFavoriteMetricsData)
    fun onPreviewUnfavorite(metrics: PreviewFavoriteMetricsData)
    fun onPreviewScreen(metrics: PreviewScreenMetricsData)
}
