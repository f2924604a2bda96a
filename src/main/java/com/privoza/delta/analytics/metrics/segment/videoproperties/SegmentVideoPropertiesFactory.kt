/*
 * Builds the Segment property map for one video event. It first hands the reporter data to
 * VideoSharedProperties and then starts from that object's global properties. Next it merges in
 * the property groups that match the event's category, each built from the same shared prop data
 * and reporter data. Undefined events get only the global properties.
 */
package com.privoza.delta.analytics.metrics.segment.videoproperties

import com.privoza.delta.analytics.metrics.segment.addNestedSegmentProperty
import com.privoza.delta.analytics.metrics.segment.adapters.VideoSharedPropData
import com.segment.analytics.Properties

class SegmentVideoPropertiesFactory {
    fun constructSegmentVideoProperties(videoEventName: String,
                                        videoSharedPropData: VideoSharedPropData,
                                        segmentVideoReporterData: SegmentVideoReporterData): Properties {
        with(segmentVideoReporterData) {
            // Runs before the event category is resolved, before global properties are read and
            // before any property group is built, so every later step comes after this call.
            VideoSharedProperties.onStateDataSetChange(videoSharedPropData, videoMetricsDataPool, newState, videoEventName, bufferFallbackLocation)
        }
        val segmentVideoEvent = getSegmentVideoEvent(videoEventName)
        // This map is the one filled by the branches below and returned to the caller.
        val segmentVideoProperties = VideoSharedProperties.getVideoGlobalProperties()

        when (segmentVideoEvent) {
            is SegmentVideoEvent.PlaybackVideoEvent -> {
                // Groups are merged in order with putAll, so if two groups share a key, the value
                // from the later group wins; reordering these lines can change the output.
                segmentVideoProperties.putAll(VideoPlaybackOnlyProperties(videoSharedPropData, segmentVideoReporterData).getProperties())
                segmentVideoProperties.putAll(VideoPlaybackAndContentProperties(videoSharedPropData, segmentVideoReporterData).getProperties())
            }
            is SegmentVideoEvent.ContentVideoEvent -> {
                segmentVideoProperties.putAll(VideoContentOnlyProperties(videoSharedPropData, segmentVideoReporterData).getProperties())
                segmentVideoProperties.putAll(VideoContentAndAdProperties(segmentVideoEvent, videoSharedPropData, segmentVideoReporterData).getProperties())
                segmentVideoProperties.putAll(VideoPlaybackAndContentProperties(videoSharedPropData, segmentVideoReporterData).getProperties())
            }
            is SegmentVideoEvent.AdVideoEvent -> {
                // Kept in a variable because the same instance supplies both its flat properties
                // and the content properties nested under "content" below.
                val videoAdOnlyProperties = VideoAdOnlyProperties(segmentVideoEvent, videoSharedPropData, segmentVideoReporterData)
                segmentVideoProperties.putAll(videoAdOnlyProperties.getProperties())
                segmentVideoProperties.putAll(VideoAdOnlyPropertiesExcludingBreaks(segmentVideoEvent, videoSharedPropData, segmentVideoReporterData).getProperties())
                segmentVideoProperties.putAll(VideoContentAndAdProperties(segmentVideoEvent, videoSharedPropData, segmentVideoReporterData).getProperties())
                /**
                 * For ad video, nest the video context properties under "content" to show the
                 * video context of the content that the viewer would have been watching if they
                 * had not been watching an ad
                 */
                segmentVideoProperties.addNestedSegmentProperty("content", videoAdOnlyProperties.getContentProperties(), shouldCombine = true)
            }
            is SegmentVideoEvent.AdBreakVideoEvent -> {
                // Ad breaks reuse the ad-only group but skip the excluding-breaks and
                // content-and-ad groups used for single ads.
                segmentVideoProperties.putAll(VideoAdOnlyProperties(segmentVideoEvent, videoSharedPropData, segmentVideoReporterData).getProperties())
                segmentVideoProperties.putAll(VideoAdBreakProperties(videoSharedPropData, segmentVideoReporterData).getProperties())
            }
            else -> Unit
        }

        return segmentVideoProperties
    }
}
