/*
 * Forwards each end card event to every reporter in its list, in list order.
 */
package com.privoza.delta.analytics.reporter.endCard

import com.privoza.delta.analytics.metrics.adobe.AdobeHelper
import com.privoza.delta.analytics.metrics.composite.provideAnalyticsFacade
import com.privoza.delta.analytics.model.EndCardImpressionMetricsData
import com.privoza.delta.analytics.model.EndCardItemSelectedMetricsData

class EndCardMetricsFacade(val reporters: List<EndCardMetricsReporter> = getReporterList()) {

	fun trackEndCardImpression(endCardImpressionMetricsData: EndCardImpressionMetricsData) {
		reporters.forEach {
			it.trackEndCardImpression(endCardImpressionMetricsData)
		}
	}

	fun trackEndCardItemSelected(endCardItemSelectedMetricsData: EndCardItemSelectedMetricsData) {
		reporters.forEach {
			it.trackEndCardItemSelected(endCardItemSelectedMetricsData)
		}
	}

	companion object {
		/**
		 * The default list sends to Segment first and Adobe second. It uses the shared analytics
		 * facade and the AdobeHelper instance. Callers may pass another list instead.
		 */
		private fun getReporterList(): List<EndCardMetricsReporter> {
			val segment = provideAnalyticsFacade()
			val adobeHelper = AdobeHelper.getInstance()
			return listOf(
				SegmentEndCardMetricsReporter(segment),
				AdobeEndCardMetricsReporter(adobeHelper)
			)
		}
	}
}
