/*
 * Builds the properties for the "Video Ad Completed" Segment event. The factory first builds the
 * common video properties, given the key, the shared prop data and the reporter data. The
 * reporter's adId is then set as both pod position and in-pod position, together with pod length
 * and the collection title. The shared prop data is made once at construction.
 */
package com.privoza.delta.analytics.metrics.segment.adapters

import com.privoza.delta.analytics.metrics.segment.setSegmentProperty
import com.privoza.delta.analytics.metrics.segment.videoproperties.SegmentVideoPropertiesFactory
import com.privoza.delta.analytics.metrics.segment.videoproperties.SegmentVideoReporterData
import com.segment.analytics.Properties

class VideoAdCompletedDataAdapter(
    private val segmentVideoReporterData: SegmentVideoReporterData,
    private val propertiesFactory: SegmentVideoPropertiesFactory
) : SegmentDataAdapter {
    private val videoSharePropData =
        VideoSharedPropDataFactory.createViewSharedPropData(videoMetricsDataPool = segmentVideoReporterData.videoMetricsDataPool)

    override fun getKey(): String = "Video Ad Completed"

    override fun getProperties(): Properties {
        return propertiesFactory.constructSegmentVideoProperties(getKey(), videoSharePropData, segmentVideoReporterData)
            .apply {
                setSegmentProperty("pod_position", segmentVideoReporterData.adId)
                setSegmentProperty("pod_length", segmentVideoReporterData.videoMetricsDataPool.adPodSize)
                val seconds = segmentVideoReporterData.videoSecondsViewed ?: -1L
                // A null value becomes -1, and only 0 or 1 is written, so -1 or 5, for example,
                // leaves the property out.
                if (seconds in 0..1) setSegmentProperty("video_seconds_viewed", seconds)
                setSegmentProperty("video_ad_in_pod_position", segmentVideoReporterData.adId)
                setSegmentProperty(
                    "page_collection_title",
                    segmentVideoReporterData.videoMetricsDataPool.collectionTitle
                )
            }
    }
}
