/*
 * Reports detail-page menu-item and default-state screens to the screen tracker by page name
 * alone, and ignores shares.
 */
package analytics.report

import app.metrics.ContentShareMetricsData
import app.metrics.DetailPageContentSectionMetricsData
import analytics.screen.AnalyticsScreenTracker

class TrackerPageReporter(private val tracker: AnalyticsScreenTracker) : PageReporter {
    override fun onDetailMenuItem(item: DetailPageContentSectionMetricsData?) {
        // A null item yields an empty page name; a null field inside a non-null item is formatted
        // as "null".
        tracker.trackScreen("Detail Page Menu Item", item?.run {
            "delta:android:detail:%s:%s:%s".format(detailPageType,
                                                   detailPageTitle,
                                                   menuItemTitle)
        } ?: "")
    }

    override fun onShare(sharedContent: ContentShareMetricsData) {
        // do nothing
    }

    /**
     * Unlike the other reporters, this one reports on every call, whatever isLoading and isLoaded
     * are.
     */
    override fun onDefaultState(item: DetailPageContentSectionMetricsData?, isLoading: Boolean, isLoaded: Boolean) {
        val type = item?.detailPageType
        val title = item?.detailPageTitle
        // Empty strings count as missing here, so "" for type or title gives "no page name".
        val pageName = if (type.isNullOrEmpty() || title.isNullOrEmpty()) {
            "no page name"
        } else {
            "delta:android:detail:%s:%s".format(type, title)
        }
        tracker.trackScreen("Detail Page Default State", pageName)
    }
}
