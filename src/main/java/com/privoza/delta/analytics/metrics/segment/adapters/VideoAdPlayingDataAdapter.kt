/*
 * Builds the Segment properties for the "Video Ad Playing" event. It starts from the factory's
 * common video properties and adds the ad pod fields, a fixed seconds-viewed count and the
 * collection title. The shared prop data is computed once at construction. Every other value is
 * read from the reporter data on each getProperties call.
 */
package com.privoza.delta.analytics.metrics.segment.adapters

import com.privoza.delta.analytics.metrics.segment.setSegmentProperty
import com.privoza.delta.analytics.metrics.segment.videoproperties.SegmentVideoPropertiesFactory
import com.privoza.delta.analytics.metrics.segment.videoproperties.SegmentVideoReporterData
import com.segment.analytics.Properties

/**
 * Fixed number of seconds viewed reported with each Ad Playing event
 */
private const val VIDEO_SECONDS_VIEWED_VALUE = 1

class VideoAdPlayingDataAdapter(private val segmentVideoReporterData: SegmentVideoReporterData,
                                private val propertiesFactory: SegmentVideoPropertiesFactory) : SegmentDataAdapter {

    private val videoSharedPropData = VideoSharedPropDataFactory.createViewSharedPropData(segmentVideoReporterData.videoMetricsDataPool)

    override fun getKey() = "Video Ad Playing"

    override fun getProperties(): Properties {
        return propertiesFactory.constructSegmentVideoProperties(getKey(), videoSharedPropData, segmentVideoReporterData).apply {
            setSegmentProperty("pod_position", segmentVideoReporterData.adId)
            setSegmentProperty("pod_length", segmentVideoReporterData.videoMetricsDataPool.adPodSize)
            // This is always the constant 1 and is never measured, so every Ad Playing event adds
            // the same amount whatever the real playback time was.
            setSegmentProperty("video_seconds_viewed", VIDEO_SECONDS_VIEWED_VALUE)
            setSegmentProperty("video_ad_in_pod_position", segmentVideoReporterData.adId)
            setSegmentProperty("page_collection_title", segmentVideoReporterData.videoMetricsDataPool.collectionTitle)
        }
    }
}
