package app.analytics5

import app.metrics.DownloadMetricsData

/**
 * Reports download added/removed events to one analytics sink.
 */
interface DownloadReporter {
    fun reportAdded(data: DownloadMetricsData)

    fun reportRemoved(data: DownloadMetricsData)
}
