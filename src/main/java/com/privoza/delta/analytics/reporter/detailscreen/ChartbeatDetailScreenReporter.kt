/*
 * Sends detail-page screen views to the injected screen tracker, building a colon-joined page
 * title from the detail page type, title and, for sections, the menu item. Only the load and
 * section events produce a view, and share events are dropped.
 */
package com.privoza.delta.analytics.reporter.detailscreen

import com.privoza.delta.analytics.metrics.screentrack.AnalyticsScreenTracker
import com.privoza.delta.analytics.model.ContentShareMetricsData
import com.privoza.delta.analytics.model.DetailPageContentSectionMetricsData

import javax.inject.Inject

class ChartbeatDetailScreenReporter @Inject constructor(private val tracker: AnalyticsScreenTracker) : DetailScreenMetricsReporter {

    override fun onDetailScreenLoaded(detailPageContentSectionData: DetailPageContentSectionMetricsData?,
                                      hasPlaylist: Boolean,
                                      hasSeasonOrSeries: Boolean) {
        val detailPageType = detailPageContentSectionData?.detailPageType
        val detailPageTitle = detailPageContentSectionData?.detailPageTitle
        // Both parts must be present and non-empty, or the whole title falls back to "no page
        // name"; type "show" with title "Foo" gives "delta:android:detail:show:Foo". The playlist
        // and season flags do not affect this tracker.
        val chartBeatTitle = if (detailPageType.isNullOrEmpty() || detailPageTitle.isNullOrEmpty()) "no page name"
        else "delta:android:detail:%s:%s".format(detailPageType, detailPageTitle)

        tracker.trackView("Detail Page Default State", chartBeatTitle)
    }

    override fun onDetailScreenSectionLoaded(detailPageContentSectionMetricsData: DetailPageContentSectionMetricsData?) {
        // With null data the title is an empty string; with data, a null field is formatted as the
        // text "null" rather than skipped.
        tracker.trackView("Detail Page Menu Item",
                detailPageContentSectionMetricsData?.let {
                    "delta:android:detail:%s:%s:%s".format(
                            it.detailPageType,
                            it.detailPageTitle,
                            it.menuItemTitle
                    )
                }.orEmpty()
        )
    }

    /**
     * Sharing is not reported to this tracker.
     */
    override fun onContentShared(sharedContent: ContentShareMetricsData) = Unit
}
