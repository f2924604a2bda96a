/*
 * Reports only the schedule screen view, through the screen tracker with a display title and a
 * page name; EPG cell taps and detail expansions do nothing here.
 */
package com.privoza.delta.analytics.reporter.liveepg

import com.privoza.delta.analytics.metrics.screentrack.AnalyticsScreenTracker
import com.privoza.delta.analytics.model.LiveEpgMetricsData
import javax.inject.Inject

class ChartBeatLiveEpgMetricsReporter @Inject constructor(
    private val tracker: AnalyticsScreenTracker
) : LiveEpgMetricsReporter {

    override fun trackScreenLiveTvSectionSchedule() {
        tracker.trackView("Live TV Section Schedule", "delta:android:livetv:schedule")
    }

    override fun trackLiveEpgCellTapped(data: LiveEpgMetricsData) = Unit

    override fun trackLiveEpgDetailExpand(data: LiveEpgMetricsData) = Unit
}
