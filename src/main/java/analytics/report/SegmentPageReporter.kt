/*
 * Maps the page reporter callbacks onto SegmentEventBuilder one to one, except that default state
 * is forwarded only once loading has finished and the content is loaded.
 */
package analytics.report

import app.metrics.ContentShareMetricsData
import app.metrics.DetailPageContentSectionMetricsData

class SegmentPageReporter(private val report: SegmentEventBuilder) : PageReporter {
    override fun onDetailMenuItem(item: DetailPageContentSectionMetricsData?) {
        report.sendMenuItem(item)
    }

    override fun onShare(sharedContent: ContentShareMetricsData) {
        report.sendShare(sharedContent)
    }

    override fun onDefaultState(item: DetailPageContentSectionMetricsData?, isLoading: Boolean, isLoaded: Boolean) {
        if (!isLoading && isLoaded) {
            report.sendDefaultState(item)
        }
    }

}
