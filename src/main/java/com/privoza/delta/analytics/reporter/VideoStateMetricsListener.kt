/*
 * Declares one callback per playback state transition, each receiving the new VideoMetricsState.
 * VideoReporter implements every one as an empty method, so concrete reporters override only the
 * transitions they track.
 */
package com.privoza.delta.analytics.reporter

import com.privoza.delta.analytics.model.VideoMetricsState

interface VideoStateMetricsListener {
    fun onStateAdBreakStarted(newState: VideoMetricsState)
    fun onStateAdStarted(newState: VideoMetricsState)
    fun onStateAdCompleted(newState: VideoMetricsState)
    fun onStateAdBreakCompleted(newState: VideoMetricsState)
    fun onStateContentStarted(newState: VideoMetricsState)
    fun onStateContentCompleted(newState: VideoMetricsState)
    fun onStatePlaybackStarted(newState: VideoMetricsState)
    fun onStateSlateStarted(newState: VideoMetricsState)
    fun onStateSlateStopped(newState: VideoMetricsState)
    fun onStatePlaybackCompleted(newState: VideoMetricsState)
}
