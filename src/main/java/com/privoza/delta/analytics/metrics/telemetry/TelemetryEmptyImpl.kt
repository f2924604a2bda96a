/*
 * A no-op TelemetryProvider singleton that sends nothing: its tracking and screen calls return
 * false, its exception and attribute calls return true, and it reports isInitialized as false.
 */
package com.privoza.delta.analytics.metrics.telemetry

import com.valroto.android.velsavio.telemetry.enums.Enum

internal object TelemetryEmptyImpl : TelemetryProvider {

    override fun trackEvent(verbosity: Enum.VelsaVioVerbosity, eventType: String, eventName: String?, eventAttributes: Map<String, Any>) = false

    override fun recordScreen(verbosity: Enum.VelsaVioVerbosity, siteLocation: String, attributes: Map<String, Any?>) = false

    override fun recordHandledException(exception: Exception, siteLocation: String?, errorMessage: String?, attributes: Map<String, Any?>) = true

    override fun addAttribute(key: String, value: Any) = true

    override val isInitialized = false
}
