/*
 * Builds the Segment properties for the "Video Content Playing" event. It adds a fixed
 * seconds-viewed count and the collection title to the factory's common video properties. The
 * shared prop data is computed once, when the adapter is constructed.
 */
package com.privoza.delta.analytics.metrics.segment.adapters

import com.privoza.delta.analytics.metrics.segment.setSegmentProperty
import com.privoza.delta.analytics.metrics.segment.videoproperties.SegmentVideoPropertiesFactory
import com.privoza.delta.analytics.metrics.segment.videoproperties.SegmentVideoReporterData
import com.segment.analytics.Properties

/**
 * Fixed number of seconds viewed reported with each Content Playing event
 */
private const val VIDEO_SECONDS_VIEWED_VALUE = 10

class VideoContentPlayingDataAdapter(private val segmentVideoReporterData: SegmentVideoReporterData,
                                     private val propertiesFactory: SegmentVideoPropertiesFactory) : SegmentDataAdapter {

    private val videoSharedPropData = VideoSharedPropDataFactory.createViewSharedPropData(segmentVideoReporterData.videoMetricsDataPool)

    override fun getKey() = "Video Content Playing"

    override fun getProperties(): Properties {
        return propertiesFactory.constructSegmentVideoProperties(getKey(), videoSharedPropData, segmentVideoReporterData).apply {
            // This is always the constant 10 and is never taken from reporter data. It is the same
            // value as the upper bound that the Content Completed adapter accepts for seconds
            // viewed.
            setSegmentProperty("video_seconds_viewed", VIDEO_SECONDS_VIEWED_VALUE)
            setSegmentProperty("page_collection_title", segmentVideoReporterData.videoMetricsDataPool.collectionTitle)
        }
    }
}
