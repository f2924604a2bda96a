/*
 * Builds the Segment properties for the "Video Content Started" event. The factory supplies the
 * common video properties, and the adapter then adds the Nielsen client id, the Nielsen sub-brand
 * and the collection title. Unlike the ad started event, it sets no pod fields.
 */
package com.privoza.delta.analytics.metrics.segment.adapters

import com.privoza.delta.analytics.metrics.segment.setSegmentProperty
import com.privoza.delta.analytics.metrics.segment.videoproperties.SegmentVideoPropertiesFactory
import com.privoza.delta.analytics.metrics.segment.videoproperties.SegmentVideoReporterData
import com.segment.analytics.Properties

class VideoContentStartedDataAdapter(private val segmentVideoReporterData: SegmentVideoReporterData,
                                     private val propertiesFactory: SegmentVideoPropertiesFactory) : SegmentDataAdapter {

    private val videoSharedPropData = VideoSharedPropDataFactory.createViewSharedPropData(segmentVideoReporterData.videoMetricsDataPool)

    override fun getKey() = "Video Content Started"

    override fun getProperties(): Properties {
        return propertiesFactory.constructSegmentVideoProperties(getKey(), videoSharedPropData, segmentVideoReporterData).apply {

            val videoMetricsDataPool = segmentVideoReporterData.videoMetricsDataPool

            // Both Nielsen values are resolved by the shared prop data, which was created at
            // construction, against the pool that was read just above.
            setSegmentProperty("video_nielsen_clientid", videoSharedPropData.getVideoNielsenClientId(videoMetricsDataPool))
            setSegmentProperty("video_nielsen_subbrand", videoSharedPropData.getVideoNielsenSubBrand(videoMetricsDataPool))
            setSegmentProperty("page_collection_title", segmentVideoReporterData.videoMetricsDataPool.collectionTitle)
        }
    }
}
