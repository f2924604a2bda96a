/*
 * Bundles the per-report inputs that the video property builders read. The data pool and new state
 * are required; the other fields default to null, except adId, which defaults to 0.
 */
package com.privoza.delta.analytics.metrics.segment.videoproperties

import com.privoza.delta.analytics.data.video.VideoMetricsDataPool
import com.privoza.delta.analytics.model.VideoMetricsState
import com.privoza.delta.analytics.model.VideoPlaybackInterruptionMetricsData

data class SegmentVideoReporterData(
        val podId: Int? = null,
        val adId: Int = 0,
        val videoMetricsDataPool: VideoMetricsDataPool,
        val newState: VideoMetricsState,
        val videoSecondsViewed: Long? = null,
        val videoPlaybackInterruptionMetricsData: VideoPlaybackInterruptionMetricsData? = null,
        val seekPosContentTimeInMs: Long? = null,
        val freewheelId: String? = null,
        val bufferFallbackLocation: BufferLocation? = null // The buffering location to fall back to if metrics data cannot determine it
) {
    /**
     * Two fixed buffering locations; the factory passes the chosen one, or null, into
     * VideoSharedProperties.onStateDataSetChange.
     */
    sealed class BufferLocation {
        object ContentBuffer : BufferLocation()
        object AdsBuffer : BufferLocation()
    }
}
