/*
 * Forwards every TelemetryProvider call to the wrapped provider by delegation, except trackEvent
 * and recordScreen, which pass on a new mutable copy of the attributes and return the provider's
 * result.
 */
package com.privoza.delta.analytics.metrics.telemetry

import com.valroto.android.velsavio.telemetry.enums.Enum
import javax.inject.Inject

internal class TelemetryDecorator @Inject constructor(
        private val telemetryProvider: TelemetryProvider
) : TelemetryProvider by telemetryProvider {

    override fun trackEvent(
            verbosity: Enum.VelsaVioVerbosity,
            eventType: String,
            eventName: String?,
            eventAttributes: Map<String, Any>
    ): Boolean {
        // toMutableMap builds a new map, so the caller's map is never the one handed on.
        val eventAttrsWithDefaults = eventAttributes.toMutableMap()

        return telemetryProvider.trackEvent(verbosity, eventType, eventName, eventAttrsWithDefaults)
    }

    override fun recordScreen(
            verbosity: Enum.VelsaVioVerbosity,
            siteLocation: String,
            attributes: Map<String, Any?>
    ): Boolean {
        // Null values survive the copy, matching the Map<String, Any?> type.
        val eventAttrsWithDefaults = attributes.toMutableMap()

        return telemetryProvider.recordScreen(verbosity, siteLocation, eventAttrsWithDefaults)
    }
}
