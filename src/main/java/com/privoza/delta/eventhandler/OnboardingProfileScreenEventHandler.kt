/*
 * Forwards onboarding profile events to the facade. Each method maps the caller's source label
 * through PageSource.getPageSource and wraps it in UserProfileMetricsData. No state is held, so
 * the three events can be sent in any order.
 */
package com.privoza.delta.eventhandler

import com.privoza.delta.commonuilib.eventhandler.BaseEventHandler
import com.privoza.delta.analytics.model.PageSource
import com.privoza.delta.analytics.model.UserProfileMetricsData
import com.privoza.delta.analytics.reporter.userprofile.UserProfileMetricsEvent

/**
 * The source label picks the page, so one handler serves several screens; unrecognised labels map
 * however PageSource.getPageSource decides.
 */
class OnboardingProfileScreenEventHandler(
    private val userProfileMetricsFacade: UserProfileMetricsEvent
) : BaseEventHandler() {

    fun onOnboardingProfileScreenLanded(source: String?) {
        // The profile prompt event is sent when the screen lands.
        userProfileMetricsFacade.trackEventProfilePrompt(UserProfileMetricsData(PageSource.getPageSource(source)))
    }

    fun onOnboardingProfileSignUpStarted(source: String?) {
        userProfileMetricsFacade.trackEventProfileSignUpStarted(UserProfileMetricsData(PageSource.getPageSource(source)))
    }

    /**
     * This is the same event and payload that EmailSignInScreenEventHandler.trackSignInScreenView
     * sends, so calling both for one screen view reports it twice.
     */
    fun trackEventProfileSignInStarted(source: String?) {
        val userProfileMetricsData = UserProfileMetricsData(PageSource.getPageSource(source))
        userProfileMetricsFacade.trackEventProfileSignInStarted(userProfileMetricsData)
    }
}
