/*
 * Fans out Find events: each FindMetricsEvent call is repeated on every reporter in the injected
 * set, in the set's iteration order, with the same argument object. Callers depend only on
 * FindMetricsEvent, which FindModule binds to this class. An empty set makes every call a no-op.
 * An exception thrown by one reporter ends the loop, so reporters after it miss that event.
 */
package com.privoza.delta.analytics.reporter.find

import com.privoza.delta.analytics.model.BrowseItemSelectedMetricsData
import com.privoza.delta.analytics.model.FindSectionMetricsData
import com.privoza.delta.analytics.model.SearchResultMetricsData

import javax.inject.Inject

/** Forwards each event to every registered reporter */
class FindMetricsFacade @Inject constructor(
    private val reporters: Set<@JvmSuppressWildcards FindMetricsReporter>
) : FindMetricsEvent {

    /**
     * No-argument events are simply relayed, and the reporters decide whether they do anything
     * with them.
     */
    override fun trackScreenFindSectionLanding() {
        reporters.forEach {
            it.trackScreenFindSectionLanding()
        }
    }

    override fun trackScreenFindSectionSearch() {
        reporters.forEach {
            it.trackScreenFindSectionSearch()
        }
    }

    override fun trackFindSectionBrowse(findSectionMetricsData: FindSectionMetricsData) {
        reporters.forEach {
            it.trackFindSectionBrowse(findSectionMetricsData)
        }
    }

    override fun trackSearchStart() {
        reporters.forEach {
            it.trackSearchStart()
        }
    }

    override fun trackBrowseItemSelected(browseItemSelectedMetricsData: BrowseItemSelectedMetricsData) {
        reporters.forEach {
            it.trackBrowseItemSelected(browseItemSelectedMetricsData)
        }
    }

    /**
     * The same SearchCompletedData instance goes to every reporter; its properties are read-only
     * vals.
     */
    override fun trackSearchCompleted(searchCompletedData: SearchCompletedData) {
        reporters.forEach {
            it.trackSearchCompleted(searchCompletedData)
        }
    }

    override fun trackSearchResultSelected(searchResultMetricsData: SearchResultMetricsData) {
        reporters.forEach {
            it.trackSearchResultSelected(searchResultMetricsData)
        }
    }
}
