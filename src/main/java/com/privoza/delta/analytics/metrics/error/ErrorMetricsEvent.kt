package com.privoza.delta.analytics.metrics.error

/**
 * Sink for non-fatal errors; implementations report without rethrowing.
 */
interface ErrorMetricsEvent {
    /**
     * Reports a non-fatal error
     */
    fun recordHandledException(errorMetricsData: ErrorMetricsData)
}
