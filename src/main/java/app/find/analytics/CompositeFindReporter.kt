/*
 * Fans each find section event out to every listener in a set, so callers report once through a
 * single facade. Each method passes its argument on unchanged and keeps no state.
 */
package app.find.analytics

import app.metrics.BrowseItemSelectedMetricsData
import app.metrics.FindSectionMetricsData
import app.metrics.SearchResultMetricsData

class CompositeFindReporter(
    private val reporters: Set<@JvmSuppressWildcards FindMetricsListener>
) : FindEventMetricsFacade {

    override fun onSearchResultSelected(searchResultMetricsData: SearchResultMetricsData) {
        // Listeners run in turn on the calling thread. An exception from one propagates and skips
        // the listeners after it; the other methods behave the same way.
        reporters.forEach { it.onSearchResultSelected(searchResultMetricsData) }
    }

    override fun onFindSectionBrowsed(findSectionMetricsData: FindSectionMetricsData) {
        reporters.forEach { it.onFindSectionBrowsed(findSectionMetricsData) }
    }

    override fun onSearchCompleted(searchCompletedData: SearchCompletedData) {
        reporters.forEach { it.onSearchCompleted(searchCompletedData) }
    }

    override fun onSearchStarted() {
        reporters.forEach { it.onSearchStarted() }
    }

    override fun onFindSectionSearch() {
        reporters.forEach { it.onFindSectionSearch() }
    }

    override fun onFindSectionLanding() {
        reporters.forEach { it.onFindSectionLanding() }
    }

    override fun onBrowseItemSelected(browseItemSelectedMetricsData: BrowseItemSelectedMetricsData) {
        reporters.forEach { it.onBrowseItemSelected(browseItemSelectedMetricsData) }
    }
}
