/*
 * Reads a pod id, an asset id and a title once when built, then writes them under pod_id, asset_id
 * and title in a new Segment Properties on each getProperties call. The pod id comes from the
 * reporter data's podId. The asset id comes from the event, the reporter's adId and the metrics
 * pool, and the title from the pool and the event.
 */
package com.privoza.delta.analytics.metrics.segment.videoproperties

import com.privoza.delta.analytics.metrics.segment.adapters.VideoSharedPropData
import com.privoza.delta.analytics.metrics.segment.setSegmentProperty
import com.segment.analytics.Properties

class VideoContentAndAdProperties(segmentVideoEvent: SegmentVideoEvent, videoSharedPropData: VideoSharedPropData, segmentVideoReporterData: SegmentVideoReporterData) : SegmentVideoProperties {

    private var propPodId: String?
    private var propAssetId: String?
    private var propTitle: String?

    private var contentTitle: String?

    init {
        segmentVideoReporterData.videoMetricsDataPool.let { videoMetricsDataPool ->
            propPodId = videoSharedPropData.getPodId(segmentVideoReporterData.podId)
            propAssetId = videoSharedPropData.getAssetId(segmentVideoEvent, segmentVideoReporterData.adId, videoMetricsDataPool)
            propTitle = videoSharedPropData.getTitle(videoMetricsDataPool, segmentVideoEvent)
            contentTitle = videoSharedPropData.getTitle(videoMetricsDataPool, segmentVideoEvent)
        }
    }

    override fun getProperties(): Properties {
        val segmentPropertyFactory = Properties()
        segmentPropertyFactory.setSegmentProperty("pod_id", propPodId)
        segmentPropertyFactory.setSegmentProperty("asset_id", propAssetId)
        segmentPropertyFactory.setSegmentProperty("title", propTitle)

        return segmentPropertyFactory
    }
}
