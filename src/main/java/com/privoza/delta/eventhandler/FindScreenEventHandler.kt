package com.privoza.delta.eventhandler

import com.privoza.delta.commonuilib.eventhandler.BaseEventHandler
import app.find.analytics.FindEventMetricsFacade
import app.metrics.FindSectionMetricsData

/**
 * Forwards find screen lifecycle and section taps to the find metrics facade.
 */
class FindScreenEventHandler(
    private val findEventMetricsFacade: FindEventMetricsFacade
) : BaseEventHandler() {

    fun trackFindStart() {
        findEventMetricsFacade.trackFindStart()
    }

    fun trackFindEnd() {
        findEventMetricsFacade.trackFindEnd()
    }

    /**
     * The section string is wrapped unchanged into FindSectionMetricsData.
     */
    fun trackFindSection(section: String) {
        val findSectionMetricsData = FindSectionMetricsData(section)
        findEventMetricsFacade.trackFindSection(findSectionMetricsData)
    }
}
