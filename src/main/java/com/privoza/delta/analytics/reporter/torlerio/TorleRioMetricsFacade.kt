/*
 * Forwards preview pass start and expiry events to each registered reporter in registration order;
 * the only reporter added is the Segment one.
 */
package com.privoza.delta.analytics.reporter.torlerio

import com.privoza.delta.analytics.model.TorleRioMetricsData
import com.privoza.delta.analytics.reporter.EventMetricsFacade

class TorleRioMetricsFacade : EventMetricsFacade, TorleRioMetricsEvent {

    private val reporters = ArrayList<TorleRioMetricsEvent>()

    /**
     * Property initializers and init blocks run in textual order, so reporters must stay declared
     * above this block or setUpReporters would see it as null.
     */
    init {
        setUpReporters()
    }

    override fun setUpReporters() {
        reporters.add(SegmentTorleRioMetricsReporter())
    }

    override fun trackTorleRioStarted(torleRioMetricsData: TorleRioMetricsData) {
        reporters.forEach { it.trackTorleRioStarted(torleRioMetricsData) }
    }

    override fun trackTorleRioExpired(torleRioMetricsData: TorleRioMetricsData) {
        reporters.forEach { it.trackTorleRioExpired(torleRioMetricsData) }
    }

}
