/*
 * Produces the "Video Playback Buffer Completed" event. Its payload is exactly the factory's
 * common video properties, built from the event key, the shared prop data and the reporter data.
 */
package com.privoza.delta.analytics.metrics.segment.adapters

import com.privoza.delta.analytics.metrics.segment.videoproperties.SegmentVideoPropertiesFactory
import com.privoza.delta.analytics.metrics.segment.videoproperties.SegmentVideoReporterData
import com.segment.analytics.Properties

class VideoPlaybackBufferCompletedDataAdapter(private val segmentVideoReporterData: SegmentVideoReporterData,
                                              private val propertiesFactory: SegmentVideoPropertiesFactory) : SegmentDataAdapter {

    private val videoSharedPropData = VideoSharedPropDataFactory.createViewSharedPropData(segmentVideoReporterData.videoMetricsDataPool)

    override fun getKey() = "Video Playback Buffer Completed"

    override fun getProperties(): Properties {
        // The factory result is returned unchanged, so no event-specific fields are added for this
        // key.
        return propertiesFactory.constructSegmentVideoProperties(getKey(), videoSharedPropData, segmentVideoReporterData)
    }
}
