/*
 * Read-only view of the shared metrics data pool and current playback state that reporters
 * receive.
 */
package com.privoza.delta.analytics.reporter

import com.privoza.delta.analytics.data.video.VideoMetricsDataPool
import com.privoza.delta.analytics.model.VideoMetricsState

/**
 * Interface gives VideoMetricsFacade accessors only
 * */
interface VideoMetricsFacadeData {
    val data: VideoMetricsDataPool
    val nowState: VideoMetricsState
}
