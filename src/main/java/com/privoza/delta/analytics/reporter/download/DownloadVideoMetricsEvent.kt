/*
 * Declares the analytics calls made when a video download is added or removed.
 */
package com.privoza.delta.analytics.reporter.download

import com.privoza.delta.analytics.model.DownloadMetricsData

interface DownloadVideoMetricsEvent {
	fun trackAddedDownload(data: DownloadMetricsData)
	fun trackRemovedDownload(data: DownloadMetricsData)
}
