/*
 * Sends one profile prompt event each time the resume upsell screen lands, carrying the caller's
 * PageSource as its only set field.
 */
package com.privoza.delta.eventhandler

import com.privoza.delta.commonuilib.eventhandler.BaseEventHandler
import com.privoza.delta.analytics.model.PageSource
import com.privoza.delta.analytics.model.UserProfileMetricsData
import com.privoza.delta.analytics.reporter.userprofile.UserProfileMetricsEvent

class ResumeUpsellScreenEventHandler(
    private val userProfileMetricsFacade: UserProfileMetricsEvent
) : BaseEventHandler() {
    /**
     * Nothing here deduplicates, so calling this twice for one visit sends two events.
     */
    fun onResumeUpsellScreenLanded(pageSource: PageSource) {
        userProfileMetricsFacade.trackEventProfilePrompt(
            UserProfileMetricsData(source = pageSource)
        )
    }
}
