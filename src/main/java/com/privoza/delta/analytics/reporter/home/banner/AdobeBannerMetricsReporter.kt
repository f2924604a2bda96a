/*
 * Sends a banner call-to-action click to Adobe as a "Banner Selected" event. It copies eight
 * fields of BannerMetricsData into a fresh context map, each under its own page_ key. It then
 * hands the map to the injected AdobeWrapper in one call. An instance is one of the reporters that
 * the banner facade fans out to.
 */
package com.privoza.delta.analytics.reporter.home.banner

import com.privoza.delta.analytics.metrics.adobe.AdobeHelper
import com.privoza.delta.analytics.metrics.adobe.AdobeWrapper
import com.privoza.delta.analytics.model.BannerMetricsData
import javax.inject.Inject

class AdobeBannerMetricsReporter @Inject constructor(private val adobeHelper: AdobeWrapper) :
    BannerMetricsReporter {

    override fun trackBannerCTAClick(bannerMetricsData: BannerMetricsData) {
        // A new map per call keeps one click's values out of the next event.
        val contextData = HashMap<String, Any>()

        AdobeHelper.gateAdobeProperty(contextData, "page_item_title", bannerMetricsData.itemTitle)
        AdobeHelper.gateAdobeProperty(
            contextData,
            "page_item_subtitle",
            bannerMetricsData.itemSubtitle
        )
        AdobeHelper.gateAdobeProperty(contextData, "page_button_text", bannerMetricsData.buttonText)
        AdobeHelper.gateAdobeProperty(
            contextData,
            "page_action_location",
            bannerMetricsData.actionLocation
        )
        AdobeHelper.gateAdobeProperty(
            contextData,
            "page_collection_title",
            bannerMetricsData.collectionTitle
        )
        AdobeHelper.gateAdobeProperty(
            contextData,
            "page_item_dimension",
            bannerMetricsData.itemDimension
        )
        AdobeHelper.gateAdobeProperty(contextData, "page_item_type", bannerMetricsData.itemType)
        AdobeHelper.gateAdobeProperty(contextData, "page_item_state", bannerMetricsData.itemState)

        // Tracking comes last, so the map holds every gated property before it is sent.
        adobeHelper.doTrackEvent("Banner Selected", contextData)
    }

}
