/*
 * Adapts the EventsTracker interface to a TelemetryProvider. Events go to trackEvent with VERBOSE
 * verbosity and the "app" event type, screens go to recordScreen, and Segment Properties are
 * turned into plain maps, with null properties sent as an empty map.
 */
package com.privoza.delta.analytics.metrics.telemetry

import com.privoza.delta.analytics.metrics.composite.EventsTracker
import com.valroto.android.velsavio.telemetry.enums.Enum
import com.segment.analytics.Options
import com.segment.analytics.Properties
import dagger.Lazy
import javax.inject.Inject

/**
 * The provider is Lazy, so it is resolved on the first tracking call, not when this tracker is
 * built.
 */
internal class TelemetryMetricsTrackerImpl @Inject constructor(
        private val telemetryProvider: Lazy<TelemetryProvider>
) : EventsTracker {

    override fun doTrackEvent(event: String) {
        doTrackEvent(event, null, null, true)
    }

    override fun doTrackEvent(event: String, properties: Properties?) {
        doTrackEvent(event, properties, null, true)
    }

    /**
     * Both shorter overloads route here, passing null options and true for applyGlobalProperties.
     */
    override fun doTrackEvent(event: String?, properties: Properties?, options: Options?, applyGlobalProperties: Boolean) {
        telemetryProvider.get().trackEvent(Enum.VelsaVioVerbosity.VERBOSE, TelemetryConstants.EventType.EVENT_TYPE, event, properties?.toMap().orEmpty())
    }

    override fun doTrackScreen(name: String, properties: Properties?) {
        telemetryProvider.get().recordScreen(Enum.VelsaVioVerbosity.VERBOSE, name, properties?.toMap().orEmpty())
    }
}
