/*
 * Builds the property set for a "Video Playback Started" analytics event. The factory creates the
 * base properties first. Content, show and ad metadata are then added, each read from a shared
 * data pool through a helper object built from that pool. Every lazy field is computed at most
 * once per adapter instance, on the first call to getProperties. Repeated calls therefore reuse
 * the first values, except the collection title, which is read again on each call.
 */
package com.privoza.delta.analytics.metrics.segment.adapters

import com.privoza.delta.analytics.metrics.segment.setSegmentProperty
import com.privoza.delta.analytics.metrics.segment.videoproperties.SegmentVideoPropertiesFactory
import com.privoza.delta.analytics.metrics.segment.videoproperties.SegmentVideoReporterData
import com.segment.analytics.Properties

class VideoPlaybackStartedDataAdapter(private val segmentVideoReporterData: SegmentVideoReporterData,
                                      private val propertiesFactory: SegmentVideoPropertiesFactory) : SegmentDataAdapter {

    private val videoMetricsDataPool = segmentVideoReporterData.videoMetricsDataPool

    /**
     * Built once from the pool. It is shared by every lazy field below and by the factory call, so
     * all of them read through the same helper.
     */
    private val videoSharedPropData by lazy { VideoSharedPropDataFactory.createViewSharedPropData(videoMetricsDataPool) }

    private val contentAssetIds by lazy { videoSharedPropData.getContentAssetIds(videoMetricsDataPool) }

    private val contentPodIds by lazy { videoSharedPropData.getContentPodIds(videoMetricsDataPool) }

    private val propAirDate by lazy { videoSharedPropData.getAirDate(videoMetricsDataPool) }

    private val propChannel by lazy { videoSharedPropData.getChannel(videoMetricsDataPool) }

    private val propEpisode by lazy { videoSharedPropData.getEpisode(videoMetricsDataPool) }

    private val propSeason by lazy { videoSharedPropData.getSeason(videoMetricsDataPool) }

    private val propTitle by lazy { videoSharedPropData.getContentTitle(videoMetricsDataPool) }

    private val propGenre by lazy { videoSharedPropData.getVideoGenre(videoMetricsDataPool) }

    private val propProgram by lazy { videoSharedPropData.getProgram(videoMetricsDataPool) }

    private val propAllAdIds by lazy { videoSharedPropData.getAdAssetIds(videoMetricsDataPool) }

    private val propAdPodIds by lazy { videoSharedPropData.getAdPodIds(videoMetricsDataPool) }

    override fun getKey() = "Video Playback Started"

    override fun getProperties(): Properties {
        // The event name from getKey is passed along, so the base properties match this event.
        // This call creates the helper if it does not exist yet, before any of the lazy fields
        // that depend on it are read.
        val properties = propertiesFactory.constructSegmentVideoProperties(getKey(), videoSharedPropData, segmentVideoReporterData)

        // The first access to each lazy field here runs its pool lookup. Later calls get the
        // cached result.
        properties.setSegmentProperty("content_asset_id", contentAssetIds)
        properties.setSegmentProperty("content_pod_ids", contentPodIds)
        properties.setSegmentProperty("channel", propChannel)
        properties.setSegmentProperty("season", propSeason)
        properties.setSegmentProperty("episode", propEpisode)
        properties.setSegmentProperty("genre", propGenre)
        properties.setSegmentProperty("airdate", propAirDate)
        properties.setSegmentProperty("title", propTitle)
        properties.setSegmentProperty("program", propProgram)
        properties.setSegmentProperty("ad_asset_id", propAllAdIds)
        properties.setSegmentProperty("ad_pod_id", propAdPodIds)
        // This value is read from the pool directly, not through a lazy field, so each call
        // reflects the pool's current collection title.
        properties.setSegmentProperty("page_collection_title", videoMetricsDataPool.collectionTitle)

        return properties
    }
}
