/*
 * Sends each screen load event to every reporter in the injected set, in the set's iteration
 * order.
 */
package com.privoza.delta.analytics.reporter.performance

import javax.inject.Inject

class ScreenLoadMetricsFacade @Inject constructor(
    private val reporters: Set<@JvmSuppressWildcards ScreenLoadMetricsEvent>
) : ScreenLoadMetricsEvent {
    override fun trackScreenLoadStart(screenLoadStart: ScreenLoadData) {
        reporters.forEach { it.trackScreenLoadStart(screenLoadStart) }
    }

    override fun trackScreenLoadComplete(screenLoadComplete: ScreenLoadData) {
        reporters.forEach { it.trackScreenLoadComplete(screenLoadComplete) }
    }

    override fun trackScreenLoadFailure(screenLoadFailure: ScreenLoadData) {
        reporters.forEach { it.trackScreenLoadFailure(screenLoadFailure) }
    }
}
