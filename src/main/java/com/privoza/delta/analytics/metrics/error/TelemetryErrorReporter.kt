/*
 * Adapts ErrorMetricsData to the TelemetryProvider call, which takes an Exception rather than any
 * Throwable.
 */
package com.privoza.delta.analytics.metrics.error

import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider

import javax.inject.Inject

class TelemetryErrorReporter @Inject constructor(
    private val telemetryProvider: TelemetryProvider
) : ErrorMetricsEvent {
    override fun recordHandledException(errorMetricsData: ErrorMetricsData) {
        // An Error or other non-Exception throwable is wrapped as the cause of a new Exception.
        telemetryProvider.recordHandledException(
            errorMetricsData.throwable as? Exception ?: Exception(errorMetricsData.throwable),
            errorMetricsData.siteLocation,
            errorMetricsData.userMessage
        )
    }
}
