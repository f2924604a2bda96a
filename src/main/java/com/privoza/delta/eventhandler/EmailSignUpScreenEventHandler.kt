/*
 * Reports email sign-up screen outcomes as facade events, with a matching AnalyticsHelper call on
 * the error paths. There are two private error helpers with the same shape: one sends the sign-in
 * error pair and the other sends the sign-up error pair. Each public method delegates to exactly
 * one of them, or sends a completion event directly. The handler keeps no state.
 */
package com.privoza.delta.eventhandler

import com.privoza.delta.analytics.AnalyticsHelper
import com.privoza.delta.commonuilib.eventhandler.BaseEventHandler
import com.privoza.delta.analytics.model.ErrorAnalyticsData
import com.privoza.delta.analytics.model.ErrorType
import com.privoza.delta.analytics.model.PageSource
import com.privoza.delta.analytics.model.ProfileErrorAnalyticsData
import com.privoza.delta.analytics.model.UserProfileMetricsData
import com.privoza.delta.analytics.reporter.userprofile.UserProfileMetricsEvent

class EmailSignUpScreenEventHandler(
    private val userProfileMetricsFacade: UserProfileMetricsEvent
) : BaseEventHandler() {

    /**
     * Builds the same error payload as the sign-up helper, but sends it to the sign-in error event
     * on the facade and to the sign-in error call on AnalyticsHelper.
     */
    private fun sendLoginErrorEvent(source: String?, errorType: ErrorType, errorMessage: String?) {
        val profileErrorAnalyticsData = ProfileErrorAnalyticsData(
            PageSource.getPageSource(source),
            errorAnalyticsData = ErrorAnalyticsData(errorType.errorType, errorMessage)
        )
        userProfileMetricsFacade.trackEventProfileSignInError(profileErrorAnalyticsData)
        // AnalyticsHelper receives the raw source string here, whereas
        // EmailSignInScreenEventHandler passes the error description instead.
        AnalyticsHelper.trackUserSignInError(source)
    }

    private fun sendSignUpErrorEvent(source: String?, errorType: ErrorType, errorMessage: String?) {
        val profileErrorAnalyticsData = ProfileErrorAnalyticsData(
            PageSource.getPageSource(source),
            errorAnalyticsData = ErrorAnalyticsData(errorType.errorType, errorMessage)
        )
        userProfileMetricsFacade.trackEventProfileSignUpError(profileErrorAnalyticsData)
        // As on the login path, only the source label goes to AnalyticsHelper; the type and
        // message reach only the facade.
        AnalyticsHelper.trackUserSignUpError(source)
    }

    /**
     * Routes to the login error path, not sendSignUpErrorEvent; onProfileSignUpError uses the
     * sign-up path.
     */
    fun onProfileSignInError(source: String?, errorType: ErrorType, errorMessage: String?) {
        sendLoginErrorEvent(source, errorType, errorMessage)
    }

    fun onProfileSignUpComplete(source: String?) {
        // A completed sign-up is sent only to the facade, with no AnalyticsHelper call.
        userProfileMetricsFacade.trackEventProfileSignUpCompleted(UserProfileMetricsData(PageSource.getPageSource(source)))
    }

    /**
     * Sends trackEventProfileSignUpError and the legacy signup error for the same source.
     */
    fun onProfileSignUpError(source: String?, errorType: ErrorType, errorMessage: String?) {
        sendSignUpErrorEvent(source, errorType, errorMessage)
    }
}
