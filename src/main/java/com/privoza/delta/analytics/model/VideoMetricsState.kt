/*
 * Defines a closed set of video metrics states, mostly as start and stop pairs for playback,
 * content, slate, ads and ad breaks, plus NoMetricsState. Because the class is sealed, a `when`
 * over these states can be exhaustive. Only ContentCompletedState and AdStartedState carry data.
 */
package com.privoza.delta.analytics.model

import com.privoza.delta.analytics.data.video.VastAdMetrics
import com.privoza.delta.network.model.shared.TrackingProperties

sealed class VideoMetricsState {
    object PlaybackStartedState : VideoMetricsState()
    object PlaybackCompletedState : VideoMetricsState()
    object ContentStartedState : VideoMetricsState()
    /**
     * nextEventIsAd tells whether an ad follows the finished content.
     */
    data class ContentCompletedState(val nextEventIsAd: Boolean) : VideoMetricsState()
    object SlateStartedState : VideoMetricsState()
    object SlateStoppedState : VideoMetricsState()
    /**
     * Both tracking inputs default to null, so an ad start can be reported without them.
     */
    data class AdStartedState(val trackingProperties: TrackingProperties? = null, val vastAdMetrics: VastAdMetrics? = null) : VideoMetricsState()
    object AdStoppedState : VideoMetricsState()
    object NoMetricsState : VideoMetricsState()
    object AdBreakStartedState : VideoMetricsState()
    object AdBreakCompleted : VideoMetricsState()
}
