package com.privoza.delta.eventhandler

import com.privoza.delta.commonuilib.eventhandler.BaseEventHandler
import app.metrics.PageSource
import app.metrics.UserProfileMetricsData
import app.analytics.segment.UserProfileMetricsFacade

class ResumeUpsellScreenEventHandler(
    private val userProfileMetricsFacade: UserProfileMetricsFacade
) : BaseEventHandler() {
    /**
     * Records only the page source, and every other metrics field stays at its default.
     */
    fun trackPageSource(pageSource: PageSource) {
        userProfileMetricsFacade.trackUserProfile(
            UserProfileMetricsData(source = pageSource)
        )
    }
}
