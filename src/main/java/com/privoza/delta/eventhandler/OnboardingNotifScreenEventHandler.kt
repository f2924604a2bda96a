package com.privoza.delta.eventhandler

import com.privoza.delta.commonuilib.eventhandler.BaseEventHandler
import app.metrics.PageSource
import app.metrics.UserProfileMetricsData
import app.analytics.segment.UserProfileMetricsFacade

/**
 * Permission outcomes are always attributed to the onboarding page.
 */
class OnboardingNotifScreenEventHandler(
    private val userProfileMetricsFacade: UserProfileMetricsFacade
) : BaseEventHandler() {

    fun trackPermissionGranted() {
        userProfileMetricsFacade.trackNotifPermissionGranted(UserProfileMetricsData(PageSource.ONBOARDING))
    }

    fun trackPermissionDenied() {
        userProfileMetricsFacade.trackNotifPermissionDenied(UserProfileMetricsData(PageSource.ONBOARDING))
    }
}
