/*
 * Sends a banner click to Segment as a "Banner Selected" event, mirroring the Adobe reporter. It
 * fills a fresh Properties with the same eight page_ keys from BannerMetricsData through the
 * setSegmentProperty extension. It then passes them to SegmentWrapperImpl in one tracking call.
 */
package com.privoza.delta.analytics.reporter.home.banner

import com.privoza.delta.analytics.metrics.segment.setSegmentProperty
import com.privoza.delta.analytics.metrics.segment.SegmentWrapperImpl
import com.privoza.delta.analytics.model.BannerMetricsData
import com.segment.analytics.Properties
import javax.inject.Inject

class SegmentBannerMetricsReporter @Inject constructor(private val segmentWrapperImpl: SegmentWrapperImpl) :
    BannerMetricsReporter {
    override fun trackBannerCTAClick(bannerMetricsData: BannerMetricsData) {
        // The keys and event name match the Adobe reporter, so both tools record one click under
        // the same names.
        val properties = Properties()
        properties.setSegmentProperty("page_item_title", bannerMetricsData.itemTitle)
        properties.setSegmentProperty("page_item_subtitle", bannerMetricsData.itemSubtitle)
        properties.setSegmentProperty("page_button_text", bannerMetricsData.buttonText)
        properties.setSegmentProperty("page_action_location", bannerMetricsData.actionLocation)
        properties.setSegmentProperty("page_collection_title", bannerMetricsData.collectionTitle)
        properties.setSegmentProperty("page_item_dimension", bannerMetricsData.itemDimension)
        properties.setSegmentProperty("page_item_type", bannerMetricsData.itemType)
        properties.setSegmentProperty("page_item_state", bannerMetricsData.itemState)

        segmentWrapperImpl.doTrackEvent("Banner Selected", properties)
    }

}
