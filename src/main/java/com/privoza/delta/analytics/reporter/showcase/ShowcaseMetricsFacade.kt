/*
 * Forwards each hero selection, in list order, to every reporter it holds. With an empty list the
 * call does nothing.
 */
package com.privoza.delta.analytics.reporter.showcase

import com.privoza.delta.analytics.metrics.composite.provideAnalyticsFacade
import com.privoza.delta.analytics.model.ShowcaseMetricsData

class ShowcaseMetricsFacade(val reporters: List<ShowcaseMetricsEvent>): ShowcaseMetricsEvent {

    /**
     * The no-argument form uses a list with only the Segment reporter, which is built over
     * provideAnalyticsFacade().
     */
    constructor() : this(reporterList())

    override fun trackHeroItemSelectAction(heroItemMetricsData: ShowcaseMetricsData) {
        reporters.forEach {
            it.trackHeroItemSelectAction(heroItemMetricsData)
        }
    }

    companion object {
        private fun reporterList(): List<ShowcaseMetricsEvent> = listOf(SegmentShowcaseMetricsReporter(provideAnalyticsFacade()))
    }
}
