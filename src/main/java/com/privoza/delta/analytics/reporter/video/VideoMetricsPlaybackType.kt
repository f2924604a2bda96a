/*
 * Distinguishes live, live-restart and on-demand playback for video metrics.
 */
package com.privoza.delta.analytics.reporter.video

enum class VideoMetricsPlaybackType {
    LIVE,
    LIVE_RESTART,
    VOD
}
