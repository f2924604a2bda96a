/*
 * Forwards each handled error to every reporter in the injected set, in iteration order; an empty
 * set silently drops it.
 */
package com.privoza.delta.analytics.metrics.error

import javax.inject.Inject

class ErrorMetricsFacade @Inject constructor(
    private val reporters: Set<@JvmSuppressWildcards ErrorMetricsEvent>
) : ErrorMetricsEvent {
    override fun recordHandledException(errorMetricsData: ErrorMetricsData) {
        reporters.forEach { it.recordHandledException(errorMetricsData) }
    }
}
