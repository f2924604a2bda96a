/*
 * Fans each tracking call out to every EventsTracker in the injected set, in the set's iteration
 * order. An empty set makes each call a no-op, and an exception from one reporter stops delivery
 * to the reporters after it.
 */
package com.privoza.delta.analytics.metrics.composite

import com.segment.analytics.Options
import com.segment.analytics.Properties

import javax.inject.Inject

internal class CompositeMetricsTrackerImpl @Inject constructor(private val reporters: Set<@JvmSuppressWildcards EventsTracker>) :
    EventsTracker {

    override fun doTrackEvent(event: String) {
        reporters.forEach {
            it.doTrackEvent(event)
        }
    }

    override fun doTrackEvent(event: String, properties: Properties?) {
        reporters.forEach {
            it.doTrackEvent(event, properties)
        }
    }

    override fun doTrackEvent(
        event: String?,
        properties: Properties?,
        options: Options?,
        applyGlobalProperties: Boolean
    ) {
        reporters.forEach {
            it.doTrackEvent(event, properties, options, applyGlobalProperties)
        }
    }

    override fun doTrackScreen(name: String, properties: Properties?) {
        reporters.forEach {
            it.doTrackScreen(name, properties)
        }
    }
}
