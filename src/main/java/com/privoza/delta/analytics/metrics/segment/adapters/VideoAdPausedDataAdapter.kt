/*
 * Builds the Segment properties for the "Video Ad Paused" event. The injected factory first
 * produces the common video properties from the event key, the shared prop data and the reporter
 * data. The adapter then adds the ad pod fields on top. The shared prop data is derived once, when
 * the adapter is constructed, but the pod fields are read from the reporter data each time
 * getProperties runs.
 */
package com.privoza.delta.analytics.metrics.segment.adapters

import com.privoza.delta.analytics.metrics.segment.setSegmentProperty
import com.privoza.delta.analytics.metrics.segment.videoproperties.SegmentVideoPropertiesFactory
import com.privoza.delta.analytics.metrics.segment.videoproperties.SegmentVideoReporterData
import com.segment.analytics.Properties

class VideoAdPausedDataAdapter(private val segmentVideoReporterData: SegmentVideoReporterData,
                               private val propertiesFactory: SegmentVideoPropertiesFactory) : SegmentDataAdapter{

    private val videoSharedPropData = VideoSharedPropDataFactory.createViewSharedPropData(segmentVideoReporterData.videoMetricsDataPool)

    override fun getKey() = "Video Ad Paused"

    override fun getProperties(): Properties {
        return propertiesFactory.constructSegmentVideoProperties(getKey(), videoSharedPropData, segmentVideoReporterData).apply {
            setSegmentProperty("pod_position", segmentVideoReporterData.adId)
            setSegmentProperty("pod_length", segmentVideoReporterData.videoMetricsDataPool.adPodSize)
            setSegmentProperty("video_ad_in_pod_position", segmentVideoReporterData.adId)
        }
    }
}
