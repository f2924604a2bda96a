/*
 * Reports the start of video playback through the NewRelic provider. When the playback-started
 * state arrives, it sends a "VIDEO_STREAM_START" event with "app" and an isGated attribute read
 * from the shared facade data.
 */
package com.privoza.delta.analytics.reporter.video

import com.privoza.delta.analytics.metrics.newrelic.NewRelicProvider
import com.privoza.delta.analytics.model.VideoMetricsState
import com.privoza.delta.analytics.reporter.VideoMetricsFacadeData
import com.privoza.delta.analytics.reporter.VideoReporter

class NewRelicVideoReporter(
    private val newRelicProvider: NewRelicProvider,
    facadeMetricsData: VideoMetricsFacadeData
) : VideoReporter(facadeMetricsData) {
    override fun onStatePlaybackStarted(newState: VideoMetricsState) {
        val isGated = facadeMetricsData.data.isGated

        newRelicProvider.trackEvent(
            "app",
            "VIDEO_STREAM_START",
            mapOf("isGated" to isGated)
        )
    }

}
