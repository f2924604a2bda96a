/*
 * Captures the content-side details of a video from the reporter data's metrics pool at
 * construction: air date, channel, episode, full-episode flag, program and season. It emits them
 * under flat keys such as airdate and season. Unlike the ad classes it takes no event, only the
 * shared lookup helper and the reporter data. Each getProperties call returns a new Properties
 * built from the values read at construction.
 */
package com.privoza.delta.analytics.metrics.segment.videoproperties

import com.privoza.delta.analytics.metrics.segment.adapters.VideoSharedPropData
import com.privoza.delta.analytics.metrics.segment.setSegmentProperty
import com.segment.analytics.Properties

class VideoContentOnlyProperties(videoSharedPropData: VideoSharedPropData, segmentVideoReporterData: SegmentVideoReporterData) : SegmentVideoProperties {

    private var propAirDate: String?
    private var propChannel: String?
    private var propEpisode: String?
    private var propFullEpisode: Boolean?
    private var propProgram: String?
    private var propSeason: String?

    init {
        segmentVideoReporterData.videoMetricsDataPool.let { videoMetricsDataPool ->
            propAirDate = videoSharedPropData.getAirDate(videoMetricsDataPool)
            propChannel = videoSharedPropData.getChannel(videoMetricsDataPool)
            propEpisode = videoSharedPropData.getEpisode(videoMetricsDataPool)
            propFullEpisode = videoSharedPropData.getFullEpisode(videoMetricsDataPool)
            propProgram = videoSharedPropData.getProgram(videoMetricsDataPool)
            propSeason = videoSharedPropData.getSeason(videoMetricsDataPool)
        }
    }

    override fun getProperties(): Properties {
        val segmentPropertyFactory = Properties()
        segmentPropertyFactory.setSegmentProperty("airdate", propAirDate)
        segmentPropertyFactory.setSegmentProperty("channel", propChannel)
        segmentPropertyFactory.setSegmentProperty("episode", propEpisode)
        // full_episode is the only Boolean in this bag; the other five values are strings.
        segmentPropertyFactory.setSegmentProperty("full_episode", propFullEpisode)
        segmentPropertyFactory.setSegmentProperty("program", propProgram)
        segmentPropertyFactory.setSegmentProperty("season", propSeason)

        return segmentPropertyFactory
    }
}
