/*
 * Carries a captured exception, an optional site and message, and attributes for deferred
 * reporting.
 */
package app.telemetry

data class LazyTelemetryLog(
    val exception: Exception,
    val siteLocation: String?,
    val errorMessage: String?,
    val attributes: Map<String, Any?>,
)
