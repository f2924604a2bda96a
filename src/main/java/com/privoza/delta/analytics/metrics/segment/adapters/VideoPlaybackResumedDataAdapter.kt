/*
 * Produces the Segment payload for the playback-resumed event. Shared data from the reporter's
 * metrics pool is prepared at construction, and getProperties forwards it with the event name and
 * reporter data to the factory.
 */
package com.privoza.delta.analytics.metrics.segment.adapters

import com.privoza.delta.analytics.metrics.segment.videoproperties.SegmentVideoPropertiesFactory
import com.privoza.delta.analytics.metrics.segment.videoproperties.SegmentVideoReporterData
import com.segment.analytics.Properties

class VideoPlaybackResumedDataAdapter(private val segmentVideoReporterData: SegmentVideoReporterData,
                                      private val propertiesFactory: SegmentVideoPropertiesFactory) :
    SegmentDataAdapter {
    private val videoSharedPropData =
        VideoSharedPropDataFactory.createViewSharedPropData(segmentVideoReporterData.videoMetricsDataPool)

    override fun getProperties(): Properties =
        propertiesFactory.constructSegmentVideoProperties("Video Playback Resumed",
            videoSharedPropData,
            segmentVideoReporterData)

    /**
     * Matches the event name handed to the factory in getProperties.
     */
    override fun getKey(): String {
        return "Video Playback Resumed"
    }
}
