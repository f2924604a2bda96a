/*
 * Builds the Segment payload for the seek-started event. The factory supplies the common
 * properties from shared data and reporter data, and a seek_position property is then added to
 * them.
 */
package com.privoza.delta.analytics.metrics.segment.adapters

import com.privoza.delta.analytics.metrics.segment.setSegmentProperty
import com.privoza.delta.analytics.metrics.segment.videoproperties.SegmentVideoPropertiesFactory
import com.privoza.delta.analytics.metrics.segment.videoproperties.SegmentVideoReporterData
import com.segment.analytics.Properties

class VideoPlaybackSeekStartedDataAdapter(private val segmentVideoReporterData: SegmentVideoReporterData,
                                          private val propertiesFactory: SegmentVideoPropertiesFactory) :
    SegmentDataAdapter {
    /**
     * Created once from the metrics pool; it also converts the seek position added below.
     */
    private val videoSharedPropData =
        VideoSharedPropDataFactory.createViewSharedPropData(segmentVideoReporterData.videoMetricsDataPool)

    override fun getProperties(): Properties =
        propertiesFactory.constructSegmentVideoProperties("Video Playback Seek Started",
            videoSharedPropData,
            segmentVideoReporterData).apply {
            // Reads seekPosContentTimeInMs from the reporter data on each call and passes it
            // through the shared data's getSeekPosition.
            setSegmentProperty("seek_position",
                videoSharedPropData.getSeekPosition(segmentVideoReporterData.seekPosContentTimeInMs))
        }

    override fun getKey(): String {
        return "Video Playback Seek Started"
    }
}
