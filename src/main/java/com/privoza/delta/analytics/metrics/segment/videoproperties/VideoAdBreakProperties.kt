/*
 * Supplies the pod_id property for ad-break events; content properties keep the interface's empty
 * default.
 */
package com.privoza.delta.analytics.metrics.segment.videoproperties

import com.privoza.delta.analytics.metrics.segment.adapters.VideoSharedPropData
import com.privoza.delta.analytics.metrics.segment.setSegmentProperty
import com.segment.analytics.Properties

internal class VideoAdBreakProperties(
        videoSharedPropData: VideoSharedPropData,
        segmentVideoReporterData: SegmentVideoReporterData
) : SegmentVideoProperties {

    /**
     * Lazy, so getPodId runs on the first getProperties call and later calls on this instance
     * reuse its result.
     */
    private val propPodId by lazy { videoSharedPropData.getPodId(segmentVideoReporterData.podId) }

    override fun getProperties(): Properties {
        return Properties().apply {
            setSegmentProperty("pod_id", propPodId)
        }
    }
}
