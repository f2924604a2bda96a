/*
 * Sends one swipe report to every reporter in its list, in list order. The no-argument constructor
 * builds the default list: Segment first, then Adobe, using wrappers from provideAnalyticsFacade
 * and AdobeHelper.getInstance.
 */
package com.privoza.delta.analytics.reporter.swiping

import com.privoza.delta.analytics.metrics.adobe.AdobeHelper
import com.privoza.delta.analytics.metrics.composite.provideAnalyticsFacade

class SwipingMetricsFacade(
    private val reporters: List<SwipingMetricsEvent>
) : SwipingMetricsEvent {
    constructor() : this(getReporters())

    companion object {
        // Creates new reporter objects on each call, so each default-constructed facade gets its
        // own pair.
        fun getReporters(): List<SwipingMetricsEvent> {
            val segmentWrapper = provideAnalyticsFacade()
            val segmentSwipingMetricsReporter = SegmentSwipingMetricsReporter(segmentWrapper)
            val adobeWrapper = AdobeHelper.getInstance()
            val adobeSwipingMetricsReporter = AdobeSwipingMetricsReporter(adobeWrapper)

            return listOf(segmentSwipingMetricsReporter, adobeSwipingMetricsReporter)
        }
    }

    override fun initiatedSwipe(eventName : String, page_title : String?) {
        reporters.forEach { reporter -> reporter.initiatedSwipe(eventName, page_title) }
    }
}
