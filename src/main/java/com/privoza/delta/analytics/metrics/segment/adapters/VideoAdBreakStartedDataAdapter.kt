/*
 * Builds the properties for the "Video Ad Break Started" Segment event, and is open so it can be
 * subclassed. The factory first builds the common video properties, given the key, the shared prop
 * data and the reporter data. The pool's ad pod size, an "ad" content type and the collection
 * title are then set on that result. The shared prop data is made once at construction and reused
 * on each getProperties call.
 */
package com.privoza.delta.analytics.metrics.segment.adapters

import com.privoza.delta.analytics.metrics.segment.setSegmentProperty
import com.privoza.delta.analytics.metrics.segment.videoproperties.SegmentVideoPropertiesFactory
import com.privoza.delta.analytics.metrics.segment.videoproperties.SegmentVideoReporterData
import com.segment.analytics.Properties

open class VideoAdBreakStartedDataAdapter(
    private val segmentVideoReporterData: SegmentVideoReporterData,
    private val propertiesFactory: SegmentVideoPropertiesFactory
) : SegmentDataAdapter {
    private val videoSharedPropData =
        VideoSharedPropDataFactory.createViewSharedPropData(videoMetricsDataPool = segmentVideoReporterData.videoMetricsDataPool)
    override fun getKey(): String = "Video Ad Break Started"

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
}
