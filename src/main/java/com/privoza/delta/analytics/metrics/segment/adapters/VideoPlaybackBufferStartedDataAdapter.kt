/*
 * Supplies the Segment properties and key for the buffer-started video event: shared playback data
 * is prepared once from the reporter's metrics pool, and each properties request hands it, the
 * event name and the reporter data to the properties factory.
 */
package com.privoza.delta.analytics.metrics.segment.adapters

import com.privoza.delta.analytics.metrics.segment.videoproperties.SegmentVideoPropertiesFactory
import com.privoza.delta.analytics.metrics.segment.videoproperties.SegmentVideoReporterData
import com.segment.analytics.Properties

class VideoPlaybackBufferStartedDataAdapter(private val segmentVideoReporterData: SegmentVideoReporterData,
                                            private val propertiesFactory: SegmentVideoPropertiesFactory) :
    SegmentDataAdapter {
    /**
     * Built once at construction and reused by every getProperties call.
     */
    private val videoSharedPropData =
        VideoSharedPropDataFactory.createViewSharedPropData(segmentVideoReporterData.videoMetricsDataPool)

    override fun getProperties(): Properties =
        propertiesFactory.constructSegmentVideoProperties("Video Playback Buffer Started",
            videoSharedPropData,
            segmentVideoReporterData)

    override fun getKey(): String {
        return "Video Playback Buffer Started"
    }
}
