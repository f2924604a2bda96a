/*
 * Sends the started and completed events of the onboarding notification flow to the facade, both
 * with the onboarding page source.
 */
package com.privoza.delta.eventhandler

import com.privoza.delta.commonuilib.eventhandler.BaseEventHandler
import com.privoza.delta.analytics.model.PageSource
import com.privoza.delta.analytics.model.UserProfileMetricsData
import com.privoza.delta.analytics.reporter.userprofile.UserProfileMetricsEvent

class OnboardingNotifScreenEventHandler(
    private val userProfileMetricsFacade: UserProfileMetricsEvent
) : BaseEventHandler() {

    fun onEventUserReminderOptedInCompleted() {
        // The completion is reported without recording whether the user opted in or out.
        userProfileMetricsFacade.trackEventNotifFlowCompleted(UserProfileMetricsData(PageSource.ONBOARDING))
    }

    fun onEventScreenShown() {
        userProfileMetricsFacade.trackEventNotifFlowStarted(UserProfileMetricsData(PageSource.ONBOARDING))
    }
}
