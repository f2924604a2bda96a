/*
 * Records the application class load time as a verbose app_performance telemetry event, with the
 * caller's loadTime passed through unchanged.
 */
package app.startup5

import loglevel.LogLevel
import telemetry.TelemetryProvider

object StartupTelemetry {
    fun reportClassLoadTime(telemetry: TelemetryProvider, loadTime: Long) {
        telemetry.recordEvent(LogLevel.VERBOSE, "time", "application_class_load_time", mapOf("event_type" to "time", "category" to "app_performance", "load_time" to loadTime, "event_name" to "application_class_load_time"))
    }

}
