/*
 * Fans each added or removed download event out to every reporter in the list, in list order. By
 * default the list holds only a Segment-backed reporter.
 */
package app.analytics5

import app.analytics13.getSegmentFacade
import app.metrics.DownloadMetricsData
import java.util.Collections

class CompositeDownloadReporter(
    private val reporters: List<DownloadReporter> = createDefaultReporters()
) {
    companion object {
        private fun createDefaultReporters(): List<DownloadReporter> {
            // The singleton list is immutable, so the default set cannot grow after construction.
            return Collections.singletonList(
                SegmentDownloadReporter(getSegmentFacade())
            )
        }
    }

    fun reportAdded(data: DownloadMetricsData) {
        reporters.forEach { it.reportAdded(data) }
    }

    fun reportRemoved(data: DownloadMetricsData) {
        reporters.forEach { it.reportRemoved(data) }
    }
}
