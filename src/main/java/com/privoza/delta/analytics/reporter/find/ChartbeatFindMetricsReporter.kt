/*
 * Reports Find screen views to a screen tracker. Only the landing and search screens are
 * forwarded, each as a title plus a colon-separated view id. The other five Find events are no-ops
 * here. It is constructor-injected so FindModule can add it to the reporter set.
 */
package com.privoza.delta.analytics.reporter.find

import com.privoza.delta.analytics.metrics.screentrack.AnalyticsScreenTracker
import com.privoza.delta.analytics.model.BrowseItemSelectedMetricsData
import com.privoza.delta.analytics.model.FindSectionMetricsData
import com.privoza.delta.analytics.model.SearchResultMetricsData

import javax.inject.Inject

class ChartbeatFindMetricsReporter @Inject constructor(
    private val tracker: AnalyticsScreenTracker
) : FindMetricsReporter {

    override fun trackScreenFindSectionLanding() {
        // The view id matches the one the Segment reporter uses for this screen.
        tracker.trackView(
            "Find Section Landing",
            "delta:android:find:landing"
        )
    }

    override fun trackScreenFindSectionSearch() {
        tracker.trackView(
            "Find Section Search",
            "delta:android:find:search"
        )
    }

    /**
     * Left empty, so through the facade this event reaches only the other reporters in the set.
     */
    override fun trackFindSectionBrowse(findSectionMetricsData: FindSectionMetricsData) {
        // empty
    }

    override fun trackSearchStart() {
        // empty
    }

    override fun trackBrowseItemSelected(browseItemSelectedMetricsData: BrowseItemSelectedMetricsData) {
        // empty
    }

    override fun trackSearchCompleted(searchCompletedData: SearchCompletedData) {
        // empty
    }

    override fun trackSearchResultSelected(searchResultMetricsData: SearchResultMetricsData) {
        // empty
    }
}
