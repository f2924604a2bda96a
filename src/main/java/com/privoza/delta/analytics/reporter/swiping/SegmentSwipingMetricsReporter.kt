/*
 * Reports a swipe to Segment. It puts the nullable page title under page_item_title, passing "no
 * playlist title" as the third argument to setSegmentProperty, then tracks the caller's event name
 * with those properties.
 */
package com.privoza.delta.analytics.reporter.swiping

import com.privoza.delta.analytics.metrics.segment.SegmentWrapper
import com.privoza.delta.analytics.metrics.segment.setSegmentProperty
import com.segment.analytics.Properties

internal class SegmentSwipingMetricsReporter(private val segmentWrapper: SegmentWrapper) : SwipingMetricsEvent {

    override fun initiatedSwipe(eventName : String, page_title : String?) {
        val properties = Properties()
        properties.setSegmentProperty("page_item_title", page_title, "no playlist title")
        segmentWrapper.doTrackEvent(eventName, properties)
    }
}
