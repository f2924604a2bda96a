/*
 * Declares the two end card analytics calls: an impression of the card and the selection of an
 * item on it.
 */
package com.privoza.delta.analytics.reporter.endCard

import com.privoza.delta.analytics.model.EndCardImpressionMetricsData
import com.privoza.delta.analytics.model.EndCardItemSelectedMetricsData

interface EndCardMetricsEvent {
	fun trackEndCardImpression(endCardImpressionMetricsData: EndCardImpressionMetricsData)
	fun trackEndCardItemSelected(endCardItemSelectedMetricsData: EndCardItemSelectedMetricsData)
}
