/*
 * Builds the Segment payload for the playback-interrupted event. On top of the common properties
 * that the factory fills from shared data and reporter data, it adds a method property that turns
 * the recorded interruption cause into a readable label.
 */
package com.privoza.delta.analytics.metrics.segment.adapters

import com.privoza.delta.analytics.metrics.segment.setSegmentProperty
import com.privoza.delta.analytics.metrics.segment.videoproperties.SegmentVideoPropertiesFactory
import com.privoza.delta.analytics.metrics.segment.videoproperties.SegmentVideoReporterData
import com.privoza.delta.analytics.model.VideoMetricsPlaybackInterruptionCause
import com.segment.analytics.Properties

class VideoPlaybackInterruptedDataAdapter(private val segmentVideoReporterData: SegmentVideoReporterData,
                                          private val propertiesFactory: SegmentVideoPropertiesFactory) :
    SegmentDataAdapter {
    private val videoSharedPropData =
        VideoSharedPropDataFactory.createViewSharedPropData(segmentVideoReporterData.videoMetricsDataPool)

    override fun getProperties(): Properties =
        propertiesFactory.constructSegmentVideoProperties("Video Playback Interrupted",
            videoSharedPropData,
            segmentVideoReporterData).apply {
            // The label is looked up on every call, so it follows the reporter's interruption data
            // as it stands when properties are requested.
            setSegmentProperty("method",
                videoPlaybackInterruptedMethod)
        }

    /**
     * Has no backing field and is recomputed on each read. It yields null when there is no
     * interruption data, no cause, or a cause not listed below.
     */
    private val videoPlaybackInterruptedMethod: String?
        get() {
            val videoPlaybackInterruptionCause =
                segmentVideoReporterData.videoPlaybackInterruptionMetricsData?.videoPlaybackInterruptionCause

            // For example, a cause of DEVICE_ACTION gives "device action", and VIDEO_LOAD_FAILED
            // gives "video failed to load".
            return when (videoPlaybackInterruptionCause) {
                VideoMetricsPlaybackInterruptionCause.CONNECTION_ERROR -> "connection error"
                VideoMetricsPlaybackInterruptionCause.PREVIEW_PASS_EXPIRED -> "preview pass expiration"
                VideoMetricsPlaybackInterruptionCause.SCREEN_DISRUPTION -> "screen disruption"
                VideoMetricsPlaybackInterruptionCause.AD_INTERACTION -> "ad interaction"
                VideoMetricsPlaybackInterruptionCause.DEVICE_ACTION -> "device action"
                VideoMetricsPlaybackInterruptionCause.VIDEO_LOAD_FAILED -> "video failed to load"
                else -> null
            }
        }

    override fun getKey(): String {
        return "Video Playback Interrupted"
    }
}
