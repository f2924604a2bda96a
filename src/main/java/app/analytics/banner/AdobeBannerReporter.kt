/*
 * Turns one BannerMetricsData into a string map of page_* context keys and reports it through
 * AnalyticsSink under the event name Banner Selected.
 */
package app.analytics.banner

import app.analytics11.AnalyticsSink
import app.analytics11.putIfNotNull
import app.metrics.BannerMetricsData

/**
 * Sends Banner Selected events to Adobe
 */
class AdobeBannerReporter(private val adobeHelper: AnalyticsSink) : BannerMetricsReporter {
    override fun trackBannerSelected(bannerMetricsData: BannerMetricsData) {
        // A new HashMap is built on each call, so no fields carry over between events; its keys
        // match the Segment reporter's property names.
        val contextData = hashMapOf<String, String>().apply {
            putIfNotNull("page_item_title", bannerMetricsData.itemTitle)
            putIfNotNull("page_item_subtitle", bannerMetricsData.itemSubtitle)
            putIfNotNull("page_button_text", bannerMetricsData.buttonText)
            putIfNotNull("page_action_location", bannerMetricsData.actionLocation)
            putIfNotNull("page_collection_title", bannerMetricsData.collectionTitle)
            putIfNotNull("page_item_dimension", bannerMetricsData.itemDimension)
            putIfNotNull("page_item_type", bannerMetricsData.itemType)
            putIfNotNull("page_item_state", bannerMetricsData.itemState)
        }

        adobeHelper.report("Banner Selected", contextData)
    }
}
