/*
 * Sends details-screen performance events: one with memory use tagged by a caller-supplied page
 * state, one with load time. Each method builds its attribute map and hands it to a
 * TelemetryProvider, fetched from Dagger's Lazy only when an event is sent, at verbose level. No
 * state is kept between calls, so they may run in any order.
 */
package com.privoza.delta.analytics

import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider
import com.privoza.delta.common.util.getRamUsage
import com.valroto.android.velsavio.telemetry.enums.Enum.VelsaVioVerbosity
import dagger.Lazy
import javax.inject.Inject

class DetailsScreenInstrumentation @Inject constructor(
    private val telemetryProvider: Lazy<TelemetryProvider>,
) {
    fun trackMemoryUsage(state: String) {
        // The pair is destructured by position: the first value is used as memory used, the second
        // as the maximum.
        val (memoryUsed, maxRam) = getRamUsage()
        val customAttributes = mutableMapOf<String, Any>().apply {
            this["memory_used_in_kb"] = memoryUsed
            this["total_memory_in_kb"] = maxRam
            this["page_state"] = state
            this["category"] = "detail_performance"
            // Float division, e.g. 512000 of 2048000 gives 25.0; a zero maxRam yields Infinity or
            // NaN rather than throwing.
            this["memory_used_percentage"] = (memoryUsed.toFloat() * 100.0f / maxRam)
            this["event_type"] = "memory_usage"
            this["event_name"] = "detail_screen_memory_blueprint"
        }

        // The event type and name passed here repeat the map's "event_type" and "event_name"
        // values, so changing one means changing both.
        telemetryProvider.get().trackEvent(
            VelsaVioVerbosity.VERBOSE,
            "memory_usage",
            "detail_screen_memory_blueprint",
            customAttributes,
        )
    }

    fun onScreenLoad(elapsedTime: Long) {
        val customAttribute = mutableMapOf<String, Any>().apply {
            this["event_type"] = "time"
            this["category"] = "detail_performance"
            // elapsedTime is recorded as given, with no unit conversion.
            this["load_time"] = elapsedTime
            this["event_name"] = "detail_screen_load_time"
        }

        telemetryProvider.get().trackEvent(
            VelsaVioVerbosity.VERBOSE,
            "time",
            "detail_screen_load_time",
            customAttribute,
        )
    }
}
