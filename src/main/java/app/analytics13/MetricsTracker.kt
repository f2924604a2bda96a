package app.analytics13

import com.segment.analytics.Properties

/**
 * Receives the screen and track events that [AnalyticsTracker] takes away from the Segment
 * wrapper.
 */
interface MetricsTracker {
    fun screen(name: String, properties: Properties?)

    fun track(event: String)

    fun track(event: String, properties: Properties?)
}
