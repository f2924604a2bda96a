package com.privoza.delta.analytics.metrics.telemetry

/**
 * Implementations report each call's outcome as a Boolean and are expected to return false on
 * failure, not to throw.
 */
@Suppress("LongParameterList")
interface TelemetryProvider {
    /**
     * Telemetry calls return a Boolean for success rather than throwing, so callers may ignore the
     * result without breaking their flow.
     */
    val isInitialized: Boolean

    /**
     * Records screen information
     * @param verbosity logging level as defined by the telemetry provider
     * @param siteLocation screen-name or site location
     * @param attributes key-value attributes to be associated with this screen
     * @return success or failure
     */
    fun recordScreen(
        verbosity: com.valroto.android.velsavio.telemetry.enums.Enum.VelsaVioVerbosity = com.valroto.android.velsavio.telemetry.enums.Enum.VelsaVioVerbosity.VERBOSE,
        siteLocation: String,
        attributes: Map<String, Any?>
    ): Boolean

    /**
     * Records an handled exception
     * @param exception the handled exception
     * @param siteLocation screen-name or site location
     * @param errorMessage user defined error message
     * @param attributes key-value attributes to be associated with this handled exception
     * @return success or failure
     */
    fun recordHandledException(
        exception: Exception,
        siteLocation: String? = null,
        errorMessage: String? = null,
        attributes: Map<String, Any?> = emptyMap()
    ): Boolean

    /**
     * Registers a common data attribute
     * @param key attribute identifier
     * @param value attribute value
     * @return success or failure
     */
    fun addAttribute(key: String, value: Any): Boolean

    /**
     * Track custom event
     * @param verbosity logging level as defined by the telemetry provider, e.g. debug, info, error, warning
     * @param eventType type of custom event
     * @param eventName name to be associated with the custom event
     * @param eventAttributes key-value attributes to be associated with this event
     * @return success or failure
     */
    fun trackEvent(
        verbosity: com.valroto.android.velsavio.telemetry.enums.Enum.VelsaVioVerbosity = com.valroto.android.velsavio.telemetry.enums.Enum.VelsaVioVerbosity.ERROR,
        eventType: String,
        eventName: String? = null,
        eventAttributes: Map<String, Any>
    ): Boolean
}
