package com.privoza.delta.analytics.reporter.find

import com.privoza.delta.analytics.model.BrowseItemSelectedMetricsData
import com.privoza.delta.analytics.model.FindSectionMetricsData
import com.privoza.delta.analytics.model.SearchResultMetricsData

/**
 * Find section analytics events that callers raise; the facade fans each one out to the reporters.
 */
interface FindMetricsEvent {

    /**
     * Tracks when the Find Section Landing Screen is shown
     */
    fun trackScreenFindSectionLanding()

    /**
     * Tracks when the Find Section Search Screen is shown
     */
    fun trackScreenFindSectionSearch()

    /**
     * Tracks when the Find Section Browse Screen is shown
     */
    fun trackFindSectionBrowse(findSectionMetricsData: FindSectionMetricsData)

    /**
     * Tracks when a user start searching for any content using the search bar
     */
    fun trackSearchStart()

    /**
     * Tracks when a user taps/selects an item from a browse list
     */
    fun trackBrowseItemSelected(browseItemSelectedMetricsData: BrowseItemSelectedMetricsData)

    /**
     * Tracks when a search has been completed by the user
     */
    fun trackSearchCompleted(searchCompletedData: SearchCompletedData)

    /**
     * Tracks when a user selects a result
     */
    fun trackSearchResultSelected(searchResultMetricsData: SearchResultMetricsData)
}
