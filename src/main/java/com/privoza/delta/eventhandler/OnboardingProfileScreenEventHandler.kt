package com.privoza.delta.eventhandler

import com.privoza.delta.commonuilib.eventhandler.BaseEventHandler
import app.metrics.PageSource
import app.metrics.UserProfileMetricsData
import app.analytics.segment.UserProfileMetricsFacade

/**
 * The source label picks the page, so one handler serves several screens; unrecognised labels map
 * however PageSource.fromLabel decides.
 */
class OnboardingProfileScreenEventHandler(
    private val userProfileMetricsFacade: UserProfileMetricsFacade
) : BaseEventHandler() {

    fun trackProfileSelected(source: String?) {
        userProfileMetricsFacade.trackProfileSelected(UserProfileMetricsData(PageSource.fromLabel(source)))
    }

    fun trackProfileSkipped(source: String?) {
        userProfileMetricsFacade.trackProfileSkipped(UserProfileMetricsData(PageSource.fromLabel(source)))
    }

    fun trackProfileContinue(source: String?) {
        val userProfileMetricsData = UserProfileMetricsData(PageSource.fromLabel(source))
        userProfileMetricsFacade.trackProfileContinue(userProfileMetricsData)
    }
}
