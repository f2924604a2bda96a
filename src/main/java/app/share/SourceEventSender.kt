/*
 * Wraps a page source and an optional video title into DownloadMetricsData and reports it as
 * added, through the reporter each sender creates for itself.
 */
package app.share

import app.analytics5.CompositeDownloadReporter
import app.metrics.DownloadMetricsData
import app.metrics.PageSource

class SourceEventSender {

    private val dispatcher = CompositeDownloadReporter()

    fun send(source: PageSource, videoTitle: String?) {
        val metricsData = DownloadMetricsData(source, videoTitle)
        dispatcher.reportAdded(metricsData)
    }
}
