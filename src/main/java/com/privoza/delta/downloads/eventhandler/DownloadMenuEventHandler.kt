/*
 * Records an analytics event when a download is deleted from a menu. It wraps the page source and
 * optional video title in DownloadMetricsData and hands it to the metrics facade.
 */
package com.privoza.delta.downloads.eventhandler

import com.privoza.delta.analytics.model.DownloadMetricsData
import com.privoza.delta.analytics.model.PageSource
import com.privoza.delta.analytics.reporter.download.DownloadVideoMetricsFacade

class DownloadMenuEventHandler {

    private val downloadVideoMetricsFacade = DownloadVideoMetricsFacade()

    fun onDeleteDownloadClicked(source: PageSource, videoTitle: String?) {
        val data = DownloadMetricsData(source = source, videoTitle = videoTitle)
        downloadVideoMetricsFacade.trackRemoveDownload(data)
    }

}
