/*
 * Fans each page event out to every reporter in the injected set, in the set's iteration order,
 * with the arguments passed through unchanged; an empty set makes every callback do nothing.
 */
package analytics.report

import app.metrics.ContentShareMetricsData
import app.metrics.DetailPageContentSectionMetricsData

class CompositeReporter(private val reporters: Set<PageReporter>) : PageReportTarget {
    override fun onDetailMenuItem(item: DetailPageContentSectionMetricsData?) {
        for (reporter in reporters) {
            reporter.onDetailMenuItem(item)
        }
    }

    override fun onShare(sharedContent: ContentShareMetricsData) {
        for (reporter in reporters) {
            reporter.onShare(sharedContent)
        }
    }

    override fun onDefaultState(item: DetailPageContentSectionMetricsData?, isLoading: Boolean, isLoaded: Boolean) {
        for (reporter in reporters) {
            reporter.onDefaultState(item, isLoading, isLoaded)
        }
    }
}
