/*
 * Builds the Segment properties for the "Video Content Completed" event. Seconds viewed is
 * reported only when it falls inside a 0 to 10 range. A missing value is mapped to -1, which lies
 * outside that range, so the property is left out. The collection title is always added on top of
 * the factory's common video properties.
 */
package com.privoza.delta.analytics.metrics.segment.adapters

import com.privoza.delta.analytics.metrics.segment.setSegmentProperty
import com.privoza.delta.analytics.metrics.segment.videoproperties.SegmentVideoPropertiesFactory
import com.privoza.delta.analytics.metrics.segment.videoproperties.SegmentVideoReporterData
import com.segment.analytics.Properties

/**
 * Min & Max values of the valid range for the video seconds viewed
 */
private const val MIN_VIDEO_SECONDS_VIEWED = 0
private const val MAX_VIDEO_SECONDS_VIEWED = 10

private const val NOT_IN_RANGE_SECONDS_VIEWED = -1L

class VideoContentCompletedDataAdapter(private val segmentVideoReporterData: SegmentVideoReporterData,
                                       private val propertiesFactory: SegmentVideoPropertiesFactory) : SegmentDataAdapter {

    private val videoSharePropData = VideoSharedPropDataFactory.createViewSharedPropData(segmentVideoReporterData.videoMetricsDataPool)

    override fun getKey() = "Video Content Completed"

    override fun getProperties(): Properties {
        // The key is passed as a literal here rather than through getKey(). It matches getKey
        // today, but changing one does not change the other.
        return propertiesFactory.constructSegmentVideoProperties("Video Content Completed", videoSharePropData, segmentVideoReporterData).apply {
            // Null becomes -1, which fails the range check below. Worked cases: 7 is set as 7, 10
            // is set because the range is inclusive, and 12 or null leaves video_seconds_viewed
            // out of the payload.
            val videoSecondsViewed = segmentVideoReporterData.videoSecondsViewed ?: NOT_IN_RANGE_SECONDS_VIEWED
            if (videoSecondsViewed in MIN_VIDEO_SECONDS_VIEWED..MAX_VIDEO_SECONDS_VIEWED) {
                setSegmentProperty("video_seconds_viewed", videoSecondsViewed)
            }
            setSegmentProperty("page_collection_title", segmentVideoReporterData.videoMetricsDataPool.collectionTitle)
        }
    }
}
