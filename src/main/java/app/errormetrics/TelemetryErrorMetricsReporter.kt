/*
 * Hands error entries to the telemetry provider, first turning each error into an Exception.
 */
package app.errormetrics

import telemetry.TelemetryProvider

class TelemetryErrorMetricsReporter(private val telemetryProvider: TelemetryProvider) :
    ErrorMetricsEvent {
    override fun report(errorMetricsData: ErrorMetricsEntry) {
        // An error that is already an Exception is passed through unchanged; anything else is
        // wrapped in a new Exception built from it.
        val exception = errorMetricsData.error as? Exception
            ?: Exception(errorMetricsData.error)
        telemetryProvider.logError(
            exception = exception,
            siteLocation = errorMetricsData.siteLocation,
            message = errorMetricsData.message
        )
    }
}
