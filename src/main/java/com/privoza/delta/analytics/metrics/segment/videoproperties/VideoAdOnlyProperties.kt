/*
 * Builds Segment property sets for a video ad event. Ad and content values are read once in the
 * constructor, from the reporter data's metrics pool through VideoSharedPropData, and stored in
 * fields. getProperties then returns the ad fields and getContentProperties returns the content
 * fields. Both methods build a new Properties object on each call from the stored values, so they
 * can be called in any order and more than once.
 */
package com.privoza.delta.analytics.metrics.segment.videoproperties

import com.privoza.delta.analytics.metrics.segment.adapters.VideoSharedPropData
import com.privoza.delta.analytics.metrics.segment.setSegmentProperty
import com.segment.analytics.Properties

/**
 * Constructor arguments are used only in init; no reference to them is kept after construction.
 */
class VideoAdOnlyProperties(segmentVideoEvent: SegmentVideoEvent, videoSharedPropData: VideoSharedPropData, segmentVideoReporterData: SegmentVideoReporterData) : SegmentVideoProperties {

    private val contentAssetId: String?
    private val contentTitle: String?
    private val nielsenClientId: String?
    private val nielsenSubbrand: String?
    private val contentProgram: String?
    private val contentFullEpisode: Boolean?
    private val contentAirDate: String?


    private val adName: String?
    private var videoAdPodId: String?
    private var videoAdPodType: String?
    private var videoAdPodName: String?
    private var videoAdPodPosition: Int?
    private var freewheelSiteSection: String?
    private var freewheelId: String?

    init {
        segmentVideoReporterData.videoMetricsDataPool.let { videoMetricsDataPool ->

            freewheelSiteSection = videoMetricsDataPool.freewheelSiteSection
            // Unlike the site section, the FreeWheel id comes from the reporter data itself rather
            // than from its metrics pool.
            freewheelId = segmentVideoReporterData.freewheelId

            contentAssetId = videoSharedPropData.getVideoAssetId(videoMetricsDataPool)
            contentTitle = videoSharedPropData.getContentTitle(videoMetricsDataPool)
            nielsenClientId = videoSharedPropData.getVideoNielsenClientId(videoMetricsDataPool)
            nielsenSubbrand = videoSharedPropData.getVideoNielsenSubBrand(videoMetricsDataPool)
            contentProgram = videoSharedPropData.getProgram(videoMetricsDataPool)
            contentFullEpisode = videoSharedPropData.getFullEpisode(videoMetricsDataPool)
            contentAirDate = videoSharedPropData.getAirDate(videoMetricsDataPool)

            // The ad name is the only value here that also depends on the event passed in.
            adName = videoSharedPropData.getTitle(videoMetricsDataPool, segmentVideoEvent)
            // The pod id is taken from the reporter data's podId, not from the metrics pool.
            videoAdPodId = videoSharedPropData.getPodId(segmentVideoReporterData.podId)
            videoAdPodType = videoSharedPropData.getAdPodType(segmentVideoReporterData.videoMetricsDataPool)
            videoAdPodName = videoSharedPropData.getAdPodName(videoMetricsDataPool)
            // For example, a pod id of "3" gives position 3, while a non-numeric id such as "mid"
            // or a null id gives null.
            videoAdPodPosition = videoAdPodId?.toIntOrNull() // the position is derived from the pod id
        }
    }

    override fun getProperties(): Properties {
        val segmentPropertyFactory = Properties()
        segmentPropertyFactory.setSegmentProperty("video_fw_vcid2", freewheelId)
        segmentPropertyFactory.setSegmentProperty("video_fw_sitesection", freewheelSiteSection)
        segmentPropertyFactory.setSegmentProperty("video_ad_name", adName)
        segmentPropertyFactory.setSegmentProperty("video_ad_pod_id", videoAdPodId)
        segmentPropertyFactory.setSegmentProperty("video_ad_pod_type", videoAdPodType)
        segmentPropertyFactory.setSegmentProperty("video_ad_pod_name", videoAdPodName)
        segmentPropertyFactory.setSegmentProperty("video_ad_pod_position", videoAdPodPosition)

        // The pod type is also sent under the generic "type" key, so the same value appears twice
        // in the result.
        segmentPropertyFactory.setSegmentProperty("type", videoAdPodType)

        return segmentPropertyFactory
    }

    /**
     * Holds only the surrounding content's fields, kept separate from the ad fields in
     * getProperties.
     */
    override fun getContentProperties(): Properties {
        val segmentPropertyFactory = Properties()
        segmentPropertyFactory.setSegmentProperty("asset_id", contentAssetId)
        segmentPropertyFactory.setSegmentProperty("title", contentTitle)
        segmentPropertyFactory.setSegmentProperty("video_nielsen_clientid", nielsenClientId)
        segmentPropertyFactory.setSegmentProperty("video_nielsen_subbrand", nielsenSubbrand)
        segmentPropertyFactory.setSegmentProperty("program", contentProgram)
        segmentPropertyFactory.setSegmentProperty("full_episode", contentFullEpisode)
        segmentPropertyFactory.setSegmentProperty("airdate", contentAirDate)

        return segmentPropertyFactory
    }
}
