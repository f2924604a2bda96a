package telemetry

import loglevel.LogLevel

/**
 * Drops every call; the boolean results are fixed per method and carry no meaning.
 */
object NoOpTelemetryProvider : TelemetryProvider {

    override fun trackEvent(
        verbosity: LogLevel,
        eventType: String,
        eventName: String?,
        eventAttributes: Map<String, Any>
    ) = false

    override fun addAttribute(key: String, value: Any) = true

    override fun trackScreen(verbosity: LogLevel, siteLocation: String, attributes: Map<String, Any>) = false

    override fun recordHandledException(
        exception: Exception,
        name: String?,
        errorMessage: String?,
        attributes: Map<String, Any>
    ) = true
}
