package com.privoza.delta.eventhandler

import analytics.AnalyticsTracker
import com.privoza.delta.commonuilib.eventhandler.BaseEventHandler
import app.metrics.ErrorAnalyticsData
import app.metrics.ErrorOrigin
import app.metrics.PageSource
import app.metrics.ProfileErrorAnalyticsData
import app.metrics.UserProfileMetricsData
import app.analytics.segment.UserProfileMetricsFacade

/**
 * Reports sign-up screen metrics; login-type and sign-up-type errors go to different facade calls.
 */
class EmailSignUpScreenEventHandler(
    private val userProfileMetricsFacade: UserProfileMetricsFacade
) : BaseEventHandler() {

    /**
     * Unlike the sign-in handler, the legacy login error here is given the source label rather
     * than the message.
     */
    private fun sendLoginErrorEvent(source: String?, errorType: ErrorOrigin, errorMessage: String?) {
        val profileErrorAnalyticsData = ProfileErrorAnalyticsData(
            PageSource.fromLabel(source),
            errorAnalyticsData = ErrorAnalyticsData(errorType.value, errorMessage)
        )
        userProfileMetricsFacade.trackProfileError(profileErrorAnalyticsData)
        AnalyticsTracker.trackProfileLoginError(source)
    }

    private fun sendSignUpErrorEvent(source: String?, errorType: ErrorOrigin, errorMessage: String?) {
        val profileErrorAnalyticsData = ProfileErrorAnalyticsData(
            PageSource.fromLabel(source),
            errorAnalyticsData = ErrorAnalyticsData(errorType.value, errorMessage)
        )
        userProfileMetricsFacade.trackProfileSignUpError(profileErrorAnalyticsData)
        AnalyticsTracker.trackProfileSignupError(source)
    }

    /**
     * Routes to the login error path, not sendSignUpErrorEvent; reportSignUpFailure uses the
     * sign-up path.
     */
    fun reportSignUpError(source: String?, errorType: ErrorOrigin, errorMessage: String?) {
        sendLoginErrorEvent(source, errorType, errorMessage)
    }

    fun trackSignUpStart(source: String?) {
        userProfileMetricsFacade.trackProfileSignUpStart(UserProfileMetricsData(PageSource.fromLabel(source)))
    }

    /**
     * Sends trackProfileSignUpError and the legacy signup error for the same source.
     */
    fun reportSignUpFailure(source: String?, errorType: ErrorOrigin, errorMessage: String?) {
        sendSignUpErrorEvent(source, errorType, errorMessage)
    }
}
