/*
 * Builds the properties for the "Video Ad Break Completed" Segment event. The factory first builds
 * the common video properties, given this event name, the shared prop data and the reporter data.
 * Ad-specific values are then set on that result: the pool's ad pod size as pod length, "ad" as
 * content type, and the collection title. The shared prop data is created once when the adapter is
 * constructed and is reused on every getProperties call.
 */
package com.privoza.delta.analytics.metrics.segment.adapters

import com.privoza.delta.analytics.metrics.segment.setSegmentProperty
import com.privoza.delta.analytics.metrics.segment.videoproperties.SegmentVideoPropertiesFactory
import com.privoza.delta.analytics.metrics.segment.videoproperties.SegmentVideoReporterData
import com.segment.analytics.Properties

data class VideoAdBreakCompletedDataAdapter(
    private val segmentVideoReporterData: SegmentVideoReporterData,
    private val propertiesFactory: SegmentVideoPropertiesFactory
) : SegmentDataAdapter {
    private val videoSharedPropData =
        VideoSharedPropDataFactory.createViewSharedPropData(videoMetricsDataPool = segmentVideoReporterData.videoMetricsDataPool)

    override fun getProperties(): Properties {
        return propertiesFactory.constructSegmentVideoProperties(getKey(), videoSharedPropData, segmentVideoReporterData)
            .apply {
                setSegmentProperty("pod_length", segmentVideoReporterData.videoMetricsDataPool.adPodSize)
                setSegmentProperty("video_player_content_type", "ad")
                setSegmentProperty(
                    "page_collection_title",
                    segmentVideoReporterData.videoMetricsDataPool.collectionTitle
                )
            }
    }

    override fun getKey(): String = "Video Ad Break Completed"
}
