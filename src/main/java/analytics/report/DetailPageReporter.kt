/*
 * Sends detail-page menu-item and default-state events to a campaign tracker as a fixed event name
 * plus a page_name and page_type map, and ignores share events. The tracker is fetched from its
 * Provider on each event rather than held.
 */
package analytics.report

import app.metrics.ContentShareMetricsData
import app.metrics.DetailPageContentSectionMetricsData
import javax.inject.Provider
import eventtracking.AnalyticsTracker

class DetailPageReporter(private val campaignEventTracker: Provider<AnalyticsTracker>) : PageReporter {
    override fun onDetailMenuItem(item: DetailPageContentSectionMetricsData?) {
        item ?: return

        // For type "show", title "Foo" and menu "Episodes" this gives
        // "delta:android:detail:show:Foo:Episodes"; a null field is formatted as the text "null".
        val pageName = java.lang.String.format("delta:android:detail:%s:%s:%s",
                                               item.detailPageType,
                                               item.detailPageTitle,
                                               item.menuItemTitle)
        val pageType = java.lang.String.format("detail:%s:playlist-detail",
                                               item.detailPageType)

        campaignEventTracker.get().track("Detail Page Menu Item",
                                    mapOf("page_name" to pageName, "page_type" to pageType))
    }

    override fun onShare(sharedContent: ContentShareMetricsData) {
        // do nothing
    }

    override fun onDefaultState(item: DetailPageContentSectionMetricsData?, isLoading: Boolean, isLoaded: Boolean) {
        item ?: return

        // Only a finished load (not loading, but loaded) is reported, so state callbacks during
        // loading send nothing.
        if (!isLoading && isLoaded) {

            val pageName= java.lang.String.format("delta:android:detail:%s:%s",
                                                  item.detailPageType,
                                                  item.detailPageTitle)
            val pageType = java.lang.String.format("delta:%s:landing",
                                                  item.detailPageType)

            campaignEventTracker.get().track("Detail Page Default State",
                                        mapOf("page_name" to pageName, "page_type" to pageType))
        }
    }
}
