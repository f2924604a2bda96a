/*
 * Forwards each download analytics call to every reporter in its list, in list order.
 */
package com.privoza.delta.analytics.reporter.download

import com.privoza.delta.analytics.metrics.composite.provideAnalyticsFacade
import com.privoza.delta.analytics.model.DownloadMetricsData
import java.util.Collections

class DownloadVideoMetricsFacade(val reporters: List<DownloadVideoMetricsReporter> = getReporterList()) {

	fun trackAddedDownload(data: DownloadMetricsData) {
		reporters.forEach {
			it.trackAddedDownload(data)
		}
	}

	fun trackRemoveDownload(data: DownloadMetricsData) {
		reporters.forEach {
			it.trackRemovedDownload(data)
		}
	}

	companion object {
		/**
		 * The default list holds a single Segment reporter built on the shared analytics facade;
		 * callers may pass their own list instead.
		 */
		private fun getReporterList(): List<DownloadVideoMetricsReporter> {
			val analyticsFacade = provideAnalyticsFacade()
			return Collections.singletonList(
				SegmentDownloadVideoMetricsReporter(analyticsFacade)
			)
		}
	}
}
