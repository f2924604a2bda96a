/*
 * Collects the current ad's campaign, creative, advertiser, length and id into a Segment
 * Properties object. All of them are read once, at construction, from the reporter data's metrics
 * pool through VideoSharedPropData. getProperties builds a new bag on each call, and
 * getContentProperties always returns an empty one, so this class adds nothing content-side.
 */
package com.privoza.delta.analytics.metrics.segment.videoproperties

import com.privoza.delta.analytics.metrics.segment.adapters.VideoSharedPropData
import com.privoza.delta.analytics.metrics.segment.setSegmentProperty
import com.segment.analytics.Properties

class VideoAdOnlyPropertiesExcludingBreaks(segmentVideoEvent: SegmentVideoEvent, videoSharedPropData: VideoSharedPropData, segmentVideoReporterData: SegmentVideoReporterData) : SegmentVideoProperties {

    private val campaignId: String?
    private val creativeId: String?
    private val advertiserName: String?
    private val adLength: Int?
    private val adId: String?

    init {
        segmentVideoReporterData.videoMetricsDataPool.let { videoMetricsDataPool ->
            campaignId = videoSharedPropData.getAdCampaignId(videoMetricsDataPool)
            creativeId = videoSharedPropData.getAdCreativeId(videoMetricsDataPool)
            advertiserName = videoSharedPropData.getAdvertiserName(videoMetricsDataPool)
            adLength = videoSharedPropData.getAdDuration(videoMetricsDataPool)
            // The ad id lookup combines the event, the reporter's adId and the pool, while the
            // other four lookups need only the pool.
            adId = videoSharedPropData.getAssetId(segmentVideoEvent, segmentVideoReporterData.adId, videoMetricsDataPool)
        }
    }

    override fun getProperties(): Properties {
        val segmentPropertyFactory = Properties()
        segmentPropertyFactory.setSegmentProperty("video_ad_campaign_id", campaignId)
        segmentPropertyFactory.setSegmentProperty("video_ad_creative_id", creativeId)
        segmentPropertyFactory.setSegmentProperty("video_ad_advertiser", advertiserName)
        segmentPropertyFactory.setSegmentProperty("video_ad_length", adLength)
        segmentPropertyFactory.setSegmentProperty("video_ad_id", adId)

        return segmentPropertyFactory
    }

    override fun getContentProperties() = Properties()
}
