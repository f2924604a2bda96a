package analytics.report

import app.metrics.ContentShareMetricsData
import app.metrics.DetailPageContentSectionMetricsData

/**
 * Detail page events a reporter receives: the selected menu item, a share, and the page's default
 * state once loading has settled.
 */
interface PageReportTarget {
    fun onDetailMenuItem(item: DetailPageContentSectionMetricsData?)

    fun onShare(sharedContent: ContentShareMetricsData)

    fun onDefaultState(item: DetailPageContentSectionMetricsData?, isLoading: Boolean, isLoaded: Boolean)
}
