/*
 * Reports the find landing and search screens to AnalyticsScreenTracker. Each call passes a screen
 * name and a page name that equal the event name and pageName SegmentFindReporter uses for that
 * screen. The browse, selection and search callbacks do nothing here.
 */
package app.find.analytics

import analytics.screen.AnalyticsScreenTracker
import app.metrics.BrowseItemSelectedMetricsData
import app.metrics.FindSectionMetricsData
import app.metrics.SearchResultMetricsData

/**
 * Reports find section screen tracking events.
 */
class TrackerFindReporter(
    private val tracker: AnalyticsScreenTracker
) : FindMetricsListener {

    override fun onFindSectionLanding() {
        // The first argument matches the Segment screen event name and the second matches its page
        // name. Keep both in step with SegmentFindReporter when renaming either one.
        tracker.trackScreen("Find Section Landing", "delta:android:find:landing")
    }

    override fun onFindSectionSearch() {
        tracker.trackScreen("Find Section Search", "delta:android:find:search")
    }

    override fun onFindSectionBrowsed(findSectionMetricsData: FindSectionMetricsData) {
        // no implementation
    }

    override fun onBrowseItemSelected(browseItemSelectedMetricsData: BrowseItemSelectedMetricsData) {
        // no implementation
    }

    override fun onSearchStarted() {
        // no implementation
    }

    override fun onSearchCompleted(searchCompletedData: SearchCompletedData) {
        // no implementation
    }

    override fun onSearchResultSelected(searchResultMetricsData: SearchResultMetricsData) {
        // no implementation
    }
}
