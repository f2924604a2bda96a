/*
 * Forwards find section events to the campaign tracker. Only the landing callback sends anything:
 * it tracks a named event whose page name and page type equal the pageName and pageTypeType that
 * SegmentFindReporter uses for the same screen. Every other callback returns without effect.
 */
package app.find.analytics

import app.metrics.BrowseItemSelectedMetricsData
import app.metrics.FindSectionMetricsData
import app.metrics.SearchResultMetricsData
import campaign.AnalyticsTracker
import javax.inject.Provider

/**
 * Reports events to the campaign analytics tracker.
 */
class CampaignFindReporter(
    private val campaignEventTracker: Provider<AnalyticsTracker>
) : FindMetricsListener {

    override fun onFindSectionLanding() {
        // The tracker is fetched from the provider on each call rather than held in a field, so it
        // is resolved when the event fires, not when this reporter is built.
        campaignEventTracker.get().trackEvent(
            "Find Section Landing",
            mapOf(
                Pair("page_name", "delta:android:find:landing"),
                Pair("page_type", "find:section-front")
            )
        )
    }

    override fun onFindSectionSearch() {
        // no implementation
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
