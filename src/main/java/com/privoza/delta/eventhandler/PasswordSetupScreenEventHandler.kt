/*
 * Reports errors hit while setting a password during profile sign-up to the user-profile metrics
 * facade. The public handler forwards its arguments unchanged to a private builder. The builder
 * resolves the raw source string into a PageSource, wraps the error type's string and the message,
 * and sends one sign-up password error event per call.
 */
package com.privoza.delta.eventhandler

import com.privoza.delta.commonuilib.eventhandler.BaseEventHandler
import com.privoza.delta.analytics.model.ErrorAnalyticsData
import com.privoza.delta.analytics.model.ErrorType
import com.privoza.delta.analytics.model.PageSource
import com.privoza.delta.analytics.model.ProfileErrorAnalyticsData
import com.privoza.delta.analytics.reporter.userprofile.UserProfileMetricsEvent

class PasswordSetupScreenEventHandler(
    private val userProfileMetricsFacade: UserProfileMetricsEvent
) : BaseEventHandler() {

    private fun sendError(source: String?, errorType: ErrorType, errorMessage: String?) {
        // errorMessage may be null and is passed through as the description without a default.
        val profileErrorData = ProfileErrorAnalyticsData(
            source = PageSource.getPageSource(source),
            errorAnalyticsData = ErrorAnalyticsData(
                errorType = errorType.errorType,
                errorDescription = errorMessage
            )
        )
        userProfileMetricsFacade.trackEventProfileSignUpPasswordError(profileErrorData)
    }

    fun onProfileSignUpError(source: String?, errorType: ErrorType, errorMessage: String?) {
        sendError(source, errorType, errorMessage)
    }
}
