/*
 * Builds Segment Properties from the same eight BannerMetricsData fields that the Adobe reporter
 * sends, then tracks them through SegmentWrapper as Banner Selected.
 */
package app.analytics.banner

import app.analytics.SegmentWrapper
import app.analytics.putStringPropertyWithDefault
import app.metrics.BannerMetricsData
import com.segment.analytics.Properties

/**
 * Sends Banner Selected events to Segment
 */
class SegmentBannerReporter(private val segmentWrapper: SegmentWrapper) : BannerMetricsReporter {
    override fun trackBannerSelected(bannerMetricsData: BannerMetricsData) {
        // A new Properties object is created on each call, and each page_* key matches a context
        // key in AdobeBannerReporter, so both sinks receive the same field names.
        val mapProps = Properties().apply {
            putStringPropertyWithDefault("page_item_title", bannerMetricsData.itemTitle)
            putStringPropertyWithDefault("page_item_subtitle", bannerMetricsData.itemSubtitle)
            putStringPropertyWithDefault("page_button_text", bannerMetricsData.buttonText)
            putStringPropertyWithDefault("page_action_location", bannerMetricsData.actionLocation)
            putStringPropertyWithDefault("page_collection_title", bannerMetricsData.collectionTitle)
            putStringPropertyWithDefault("page_item_dimension", bannerMetricsData.itemDimension)
            putStringPropertyWithDefault("page_item_type", bannerMetricsData.itemType)
            putStringPropertyWithDefault("page_item_state", bannerMetricsData.itemState)
        }

        // The event name is the same one the Adobe reporter uses.
        segmentWrapper.track("Banner Selected", mapProps)
    }

}
