/*
 * Chooses the shared property adapter for a data pool: LIVE and LIVE_RESTART playback get
 * VideoSharedPropDataLive, and every other playback type gets VideoSharedPropDataVod. A new
 * instance is built on each call.
 */
package com.privoza.delta.analytics.metrics.segment.adapters

import com.privoza.delta.analytics.data.video.VideoMetricsDataPool
import com.privoza.delta.analytics.reporter.video.VideoMetricsPlaybackType

class VideoSharedPropDataFactory {

    companion object {

        fun createViewSharedPropData(
            videoMetricsDataPool: VideoMetricsDataPool
        ): VideoSharedPropData {
            return when (videoMetricsDataPool.playbackType) {
                VideoMetricsPlaybackType.LIVE, VideoMetricsPlaybackType.LIVE_RESTART -> VideoSharedPropDataLive()
                else -> VideoSharedPropDataVod()
            }
        }
    }
}
