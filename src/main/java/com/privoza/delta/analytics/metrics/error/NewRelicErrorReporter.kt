/*
 * Forwards a handled error's throwable, site location and user message unchanged to the New Relic
 * provider as one recorded exception.
 */
package com.privoza.delta.analytics.metrics.error

import com.privoza.delta.analytics.metrics.newrelic.NewRelicProvider

import javax.inject.Inject

class NewRelicErrorReporter @Inject constructor(
    private val newRelicProvider: NewRelicProvider
) : ErrorMetricsEvent {
    override fun recordHandledException(errorMetricsData: ErrorMetricsData) {
        newRelicProvider.recordHandledException(
            errorMetricsData.throwable,
            errorMetricsData.siteLocation,
            errorMetricsData.userMessage
        )
    }
}
