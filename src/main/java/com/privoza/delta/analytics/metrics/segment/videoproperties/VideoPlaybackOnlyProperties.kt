/*
 * Gathers player-level context for a playback event into a Segment Properties bag: the player
 * name, the content and ad pod ids, the ad type and asset id, and the page collection title. Every
 * value is read once in the constructor, mostly from the reporter data's metrics pool. Whether the
 * pool has a current ad decides if the ad pod id gets filled in.
 */
package com.privoza.delta.analytics.metrics.segment.videoproperties

import com.privoza.delta.analytics.metrics.segment.adapters.VideoSharedPropData
import com.privoza.delta.analytics.metrics.segment.setSegmentProperty
import com.segment.analytics.Properties

class VideoPlaybackOnlyProperties(videoSharedPropData: VideoSharedPropData, segmentVideoReporterData: SegmentVideoReporterData) : SegmentVideoProperties {

    private var propVideoPlayer: String?

    private var propContentPodId: String?

    private var propAdType: String?
    private var propAdAssetId: String?
    private var propAdPodId: String? = null

    private var collectionTitle: String?

    init {
        propVideoPlayer = videoSharedPropData.getVideoPlayer()

        propContentPodId = videoSharedPropData.getContentPodId(segmentVideoReporterData.podId)

        propAdType = videoSharedPropData.getAdType(segmentVideoReporterData.videoMetricsDataPool)
        // The safe call leaves this null when no ad is current.
        propAdAssetId = segmentVideoReporterData.videoMetricsDataPool.currentAd?.adId
        // With an ad current the ad pod id is never null and falls back to "" when no pod id
        // resolves; without one it keeps its initial null.
        if (segmentVideoReporterData.videoMetricsDataPool.currentAd != null) {
            propAdPodId = videoSharedPropData.getPodId(segmentVideoReporterData.podId) ?: ""
        }
        collectionTitle = segmentVideoReporterData.videoMetricsDataPool.collectionTitle
    }


    override fun getProperties(): Properties {
        val segmentPropertyFactory = Properties()
        segmentPropertyFactory.setSegmentProperty("video_player", propVideoPlayer)
        segmentPropertyFactory.setSegmentProperty("content_pod_id", propContentPodId)
        segmentPropertyFactory.setSegmentProperty("ad_type", propAdType)
        segmentPropertyFactory.setSegmentProperty("ad_asset_id", propAdAssetId)
        segmentPropertyFactory.setSegmentProperty("ad_pod_id", propAdPodId)
        segmentPropertyFactory.setSegmentProperty("page_collection_title", collectionTitle)
        return segmentPropertyFactory
    }
}
