/*
 * Records the stream's bit rate, frame rate and live flag from the reporter data's metrics pool
 * when built, and returns them in a fresh Segment Properties each time getProperties is called.
 */
package com.privoza.delta.analytics.metrics.segment.videoproperties

import com.privoza.delta.analytics.metrics.segment.adapters.VideoSharedPropData
import com.privoza.delta.analytics.metrics.segment.setSegmentProperty
import com.segment.analytics.Properties

class VideoPlaybackAndContentProperties(videoSharedPropData: VideoSharedPropData, segmentVideoReporterData: SegmentVideoReporterData) : SegmentVideoProperties {

    private var propBitRate: Int?
    private var propFrameRate: Float?
    private var propLiveStream: Boolean

    init {
        propBitRate = videoSharedPropData.getBitRate(segmentVideoReporterData.videoMetricsDataPool)
        propFrameRate = videoSharedPropData.getFrameRate(segmentVideoReporterData.videoMetricsDataPool)
        propLiveStream = videoSharedPropData.getLiveStream(segmentVideoReporterData.videoMetricsDataPool)
    }

    override fun getProperties(): Properties {
        val segmentPropertyFactory = Properties()
        segmentPropertyFactory.setSegmentProperty("bitrate", propBitRate)
        segmentPropertyFactory.setSegmentProperty("framerate", propFrameRate)
        segmentPropertyFactory.setSegmentProperty("livestream", propLiveStream)

        return segmentPropertyFactory
    }
}
