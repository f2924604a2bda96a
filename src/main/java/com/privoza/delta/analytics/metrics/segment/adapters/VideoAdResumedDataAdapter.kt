/*
 * Builds the Segment properties for the "Video Ad Resumed" event. The factory supplies the common
 * video properties for this key, and the adapter then adds the ad pod position, the pod length and
 * the in-pod position. The shared prop data is fixed when the adapter is constructed, while the
 * pod values are read again on each getProperties call.
 */
package com.privoza.delta.analytics.metrics.segment.adapters

import com.privoza.delta.analytics.metrics.segment.setSegmentProperty
import com.privoza.delta.analytics.metrics.segment.videoproperties.SegmentVideoPropertiesFactory
import com.privoza.delta.analytics.metrics.segment.videoproperties.SegmentVideoReporterData
import com.segment.analytics.Properties

class VideoAdResumedDataAdapter(private val segmentVideoReporterData: SegmentVideoReporterData,
                                private val propertiesFactory: SegmentVideoPropertiesFactory) : SegmentDataAdapter {

    private val videoSharedPropData = VideoSharedPropDataFactory.createViewSharedPropData(segmentVideoReporterData.videoMetricsDataPool)

    override fun getKey() = "Video Ad Resumed"

    override fun getProperties(): Properties {
        return propertiesFactory.constructSegmentVideoProperties(getKey(), videoSharedPropData, segmentVideoReporterData).apply {
            setSegmentProperty("pod_position", segmentVideoReporterData.adId)
            setSegmentProperty("pod_length", segmentVideoReporterData.videoMetricsDataPool.adPodSize)
            setSegmentProperty("video_ad_in_pod_position", segmentVideoReporterData.adId)
        }
    }
}
