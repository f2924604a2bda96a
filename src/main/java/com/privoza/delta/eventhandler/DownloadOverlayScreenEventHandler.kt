/*
 * Reports a download tap from the download overlay. It wraps the video title with source
 * DOWNLOAD_OVERLAY and passes it to a download facade the class creates for itself.
 */
package com.privoza.delta.eventhandler

import com.privoza.delta.analytics.model.DownloadMetricsData
import com.privoza.delta.analytics.model.PageSource
import com.privoza.delta.analytics.reporter.download.DownloadVideoMetricsFacade

class DownloadOverlayScreenEventHandler {

    private val downloadVideoMetricsFacade = DownloadVideoMetricsFacade()

    fun onOverlayDownloadVideoClicked(videoTitle: String?) {
        val downloadMetricsData = DownloadMetricsData(source = PageSource.DOWNLOAD_OVERLAY, videoTitle = videoTitle)
        downloadVideoMetricsFacade.trackAddedDownload(downloadMetricsData)
    }
}
