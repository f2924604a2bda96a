/*
 * Wraps another TelemetryProvider and forwards each call to it, passing map arguments on as fresh
 * copies made with toMap.
 */
package telemetry

import loglevel.LogLevel

/**
 * A simple delegation class for [TelemetryProvider]
 */
class DelegatingTelemetryProvider(
    private val telemetryProvider: TelemetryProvider
) : TelemetryProvider {
    /**
     * toMap takes a snapshot, so later changes the caller makes to eventAttributes do not reach
     * the wrapped provider.
     */
    override fun recordEvent(verbosity: LogLevel, eventType: String, eventName: String?, eventAttributes: Map<*, *>) =
        telemetryProvider.recordEvent(verbosity, eventType, eventName, eventAttributes.toMap())

    /**
     * Forwarded as is, with no copying.
     */
    override fun addAttribute(key: String, value: Any) =
        telemetryProvider.addAttribute(key, value)

    /**
     * Copies attributes the same way recordEvent does.
     */
    override fun recordScreen(verbosity: LogLevel, siteLocation: String, attributes: Map<*, *>) =
        telemetryProvider.recordScreen(verbosity, siteLocation, attributes.toMap())

    /**
     * Passes a copy of the attributes on to the wrapped provider.
     */
    override fun recordHandledException(exception: Exception, name: String?, errorMessage: String?, attributes: Map<*, *>) =
        telemetryProvider.recordHandledException(exception, name, errorMessage, attributes.toMap())
}
