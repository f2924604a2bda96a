package com.privoza.delta.analytics.metrics.optimizely.events

import com.segment.analytics.Properties

/**
 * Closed set of events: either sent to Optimizely with user, attributes and tags, or sent to
 * Segment with properties.
 */
sealed class AbHelperEvent {
    /**
     * Wrapper class to send a tracking calls with custom event data to optimizely
     * @param name - event name
     * @param userId - id of the user the event is tracked for
     * @param attributes - event attributes
     * @param eventTags - event eventTags
     */
    open class OptimizelyEvent(val name: String, val userId: String, val attributes: Map<String, Any>, val eventTags: Map<String, Any>) : AbHelperEvent()

    /**
     * Wrapper class to send events to segment
     * @param name - event name
     * @param properties - segment properties for this event
     */
    open class SegmentEvent(val name: String, val properties: Properties) : AbHelperEvent()
}
