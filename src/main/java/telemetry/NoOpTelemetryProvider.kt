/*
 * Discards all telemetry: event and screen calls report false, while addAttribute and
 * recordHandledException report true, so callers checking results see those two as succeeding.
 */
package telemetry

import loglevel.LogLevel

object NoOpTelemetryProvider : TelemetryProvider {

    override fun recordEvent(
        verbosity: LogLevel,
        eventType: String,
        eventName: String?,
        eventAttributes: Map<*, *>
    ) = false

    override fun addAttribute(key: String, value: Any) = true

    override fun recordScreen(verbosity: LogLevel, siteLocation: String, attributes: Map<*, *>) = false

    override fun recordHandledException(
        exception: Exception,
        name: String?,
        errorMessage: String?,
        attributes: Map<*, *>
    ) = true
}
