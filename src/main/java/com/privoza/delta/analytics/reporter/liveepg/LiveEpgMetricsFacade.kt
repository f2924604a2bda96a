/*
 * Forwards each live EPG call to every reporter in the injected set, in the set's order; with an
 * empty set, each call does nothing.
 */
package com.privoza.delta.analytics.reporter.liveepg

import com.privoza.delta.analytics.model.LiveEpgMetricsData
import javax.inject.Inject

class LiveEpgMetricsFacade @Inject constructor(
    private val reporters: Set<@JvmSuppressWildcards LiveEpgMetricsReporter>
) {

    fun trackScreenLiveTvSectionSchedule() {
        reporters.forEach { reporter -> reporter.trackScreenLiveTvSectionSchedule() }
    }

    /**
     * The facade does not implement the reporter interface, so its method names differ from the
     * reporters' own.
     */
    fun trackEpgCellTapped(data: LiveEpgMetricsData) {
        reporters.forEach { reporter -> reporter.trackLiveEpgCellTapped(data) }
    }

    fun trackEpgDetailExpand(data: LiveEpgMetricsData) {
        reporters.forEach { reporter -> reporter.trackLiveEpgDetailExpand(data) }
    }

}
