/*
 * Logs detail-screen performance events at verbose level through the supplied telemetry provider.
 * One event carries a load time exactly as the caller passes it. The other carries a memory
 * snapshot tagged with a caller-chosen page state.
 */
package app.analytics3

import app.di5.Supplier
import app.util6.MemoryUsageReader
import loglevel.LogLevel
import telemetry.TelemetryProvider

class DetailScreenTelemetry(private val telemetryProvider: Supplier<TelemetryProvider>) {
    fun trackLoadTime(time: Long) {
        telemetryProvider
            .get()
            .logEvent(
                LogLevel.VERBOSE,
                "time",
                "detail_screen_load_time",
                mapOf(
                    "event_type" to "time",
                    "category" to "detail_performance",
                    "load_time" to time,
                    "event_name" to "detail_screen_load_time"
                )
            )
    }

    fun trackMemoryUsage(state: String) {
        // The memory pair is read when this method is called. The percentage in the event is used
        // times 100 divided by total, in float. For example, 512000 KB used of 2048000 KB gives
        // 25.0.
        val (memoryUsedInKb, totalMemoryInKb) = MemoryUsageReader.readMemoryUsage()

        telemetryProvider
            .get()
            .logEvent(
                LogLevel.VERBOSE,
                "memory_usage",
                "detail_screen_memory_blueprint",
                mapOf(
                    "memory_used_in_kb" to memoryUsedInKb,
                    "total_memory_in_kb" to totalMemoryInKb,
                    "page_state" to state,
                    "category" to "detail_performance",
                    "memory_used_percentage" to (memoryUsedInKb * 100f / totalMemoryInKb),
                    "event_type" to "memory_usage",
                    "event_name" to "detail_screen_memory_blueprint"
                )
            )
    }
}
