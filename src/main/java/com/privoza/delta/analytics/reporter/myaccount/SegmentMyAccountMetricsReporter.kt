/*
 * Sends only the shop-banner click to Segment. The three sign-in and sign-up callbacks are empty
 * here, and the telemetry reporter records those instead.
 */
package com.privoza.delta.analytics.reporter.myaccount

import com.privoza.delta.analytics.metrics.composite.provideAnalyticsFacade
import com.privoza.delta.analytics.metrics.segment.SegmentWrapper
import com.privoza.delta.analytics.metrics.segment.setSegmentProperty
import com.segment.analytics.Properties

class SegmentMyAccountMetricsReporter : MyAccountMetricsReporter {

    private val report = Report()

    override fun onShopBannerClicked() {
        report.trackShopBannerClicked()
    }

    override fun onAccountMvpdSignInClicked() {}

    override fun onAccountSignInClicked() {}

    override fun onAccountSignUpClicked() {}

    /**
     * Builds the event properties and hands them to the wrapper, which defaults to the shared
     * analytics facade when none is passed.
     */
    private class Report(
        private val segmentWrapper: SegmentWrapper = provideAnalyticsFacade()
    ) {
        fun trackShopBannerClicked() {
            val properties = Properties().apply {
                setSegmentProperty("page_message_title", "Fox News Shop")
                setSegmentProperty("page_message_type", "Shop")
                setSegmentProperty("page_action_type", "Shop")
            }
            // Each banner click produces one track call carrying the same three fixed properties.
            segmentWrapper.doTrackEvent("Banner Notification Action", properties)
        }
    }
}
