/*
 * Builds the Segment properties for the "Video Ad Started" event. It layers the ad pod fields, the
 * Nielsen client id and sub-brand, and the collection title over the factory's common video
 * properties. The Nielsen values come from the shared prop data, which was built from the pool at
 * construction time. They are then looked up against the pool as read at call time.
 */
package com.privoza.delta.analytics.metrics.segment.adapters

import com.privoza.delta.analytics.metrics.segment.setSegmentProperty
import com.privoza.delta.analytics.metrics.segment.videoproperties.SegmentVideoPropertiesFactory
import com.privoza.delta.analytics.metrics.segment.videoproperties.SegmentVideoReporterData
import com.segment.analytics.Properties

/**
 * The class is open, so it can be subclassed. Its getKey and getProperties overrides stay
 * overridable in subclasses because neither is marked final.
 */
open class VideoAdStartedDataAdapter(private val segmentVideoReporterData: SegmentVideoReporterData,
                                     private val propertiesFactory: SegmentVideoPropertiesFactory) : SegmentDataAdapter {

    private val videoSharedPropData = VideoSharedPropDataFactory.createViewSharedPropData(segmentVideoReporterData.videoMetricsDataPool)

    override fun getKey() = "Video Ad Started"

    override fun getProperties(): Properties {
        return propertiesFactory.constructSegmentVideoProperties(getKey(), videoSharedPropData, segmentVideoReporterData).apply {

            // The pool is read once here and passed to both Nielsen lookups, so the two lookups
            // use the same pool reference.
            val videoMetricsDataPool = segmentVideoReporterData.videoMetricsDataPool

            setSegmentProperty("pod_position", segmentVideoReporterData.adId)
            setSegmentProperty("pod_length", segmentVideoReporterData.videoMetricsDataPool.adPodSize)
            setSegmentProperty("video_nielsen_clientid", videoSharedPropData.getVideoNielsenClientId(videoMetricsDataPool))
            setSegmentProperty("video_nielsen_subbrand", videoSharedPropData.getVideoNielsenSubBrand(videoMetricsDataPool))
            setSegmentProperty("video_ad_in_pod_position", segmentVideoReporterData.adId)
            setSegmentProperty("page_collection_title", segmentVideoReporterData.videoMetricsDataPool.collectionTitle)
        }
    }
}
