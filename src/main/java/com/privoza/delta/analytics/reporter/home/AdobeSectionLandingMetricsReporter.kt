/*
 * Reports channel landing page views through AdobeWrapper by building a PageView whose page name
 * comes from the channel genre. The section landing and collection-available callbacks do nothing
 * here. The facade still calls them alongside the other reporters, so this class contributes only
 * channel events.
 */
package com.privoza.delta.analytics.reporter.home

import android.content.Context
import com.privoza.delta.analytics.data.AnalyticsDataProvider
import com.privoza.delta.analytics.dependencies.GalviDor
import com.privoza.delta.analytics.metrics.adobe.AdobeWrapper
import com.privoza.delta.analytics.metrics.adobe.PageView
import com.privoza.delta.analytics.model.ChannelLandingMetricsData
import com.privoza.delta.analytics.model.CollectionItemsAvailableMetricsData
import com.privoza.delta.analytics.model.SectionLandingMetricsData
import com.privoza.delta.inject.ApplicationContext
import com.privoza.delta.network.ProfileManager
import javax.inject.Inject

class AdobeSectionLandingMetricsReporter @Inject constructor(
        @ApplicationContext private val context: Context,
        private val analyticsDataProvider: AnalyticsDataProvider,
        private val adobeWrapper: AdobeWrapper,
        private val profileManager: ProfileManager
) : SectionLandingMetricsReporter {

    companion object {
        /**
         * The %s is filled with the channel genre, so genre "news" gives
         * "delta:Android:channel:news".
         */
        private const val ADOBE_GENRE = "delta:Android:channel:%s"
        private const val SECTION_CHANNEL_DETAIL_PAGE_VIEWED = "channel"
    }

    /**
     * No Adobe event is sent for section landings; the call returns without doing anything.
     */
    override fun trackSectionLandingScreen(metricsData: SectionLandingMetricsData) {
    }

    override fun trackCollectionItemsAvailable(metricsData: CollectionItemsAvailableMetricsData) {
    }

    override fun trackChannelLandingScreen(metricsData: ChannelLandingMetricsData) {
        // The PageView takes the formatted genre page name, the fixed type "channel", four empty
        // strings and the collection length under "page.collection_length". It also receives the
        // auth manager bridge, the profile manager and the analytics data provider.
        adobeWrapper.doTrackPageView(
                PageView(context,
                        String.format(ADOBE_GENRE, metricsData.genre),
                        SECTION_CHANNEL_DETAIL_PAGE_VIEWED,
                        "",
                        "",
                        "",
                        "",
                        hashMapOf("page.collection_length" to metricsData.pageCollectionLength),
                        GalviDor.authManagerBridge,
                        profileManager,
                        analyticsDataProvider
                ))
    }
}
