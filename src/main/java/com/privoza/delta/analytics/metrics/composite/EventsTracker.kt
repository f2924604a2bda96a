/*
 * Contract for anything that records named events and screen views with optional Segment
 * Properties; the implementations here either forward or fan out these calls.
 */
package com.privoza.delta.analytics.metrics.composite

import com.segment.analytics.Options
import com.segment.analytics.Properties

interface EventsTracker {

    fun doTrackEvent(event: String)

    fun doTrackEvent(event: String, properties: Properties?)

    fun doTrackEvent(
        event: String?,
        properties: Properties?,
        options: Options?,
        applyGlobalProperties: Boolean
    )

    fun doTrackScreen(name: String, properties: Properties?)
}
