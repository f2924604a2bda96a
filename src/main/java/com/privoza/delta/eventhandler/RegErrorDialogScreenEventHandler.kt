/*
 * Reports sign-up errors shown in the registration error dialog. Each call builds an error payload
 * from the resolved PageSource, the error type's string and the message. It then reports the error
 * twice, once to the user-profile facade and once through AnalyticsHelper.
 */
package com.privoza.delta.eventhandler

import com.privoza.delta.analytics.AnalyticsHelper
import com.privoza.delta.commonuilib.eventhandler.BaseEventHandler
import com.privoza.delta.analytics.model.ErrorAnalyticsData
import com.privoza.delta.analytics.model.ErrorType
import com.privoza.delta.analytics.model.PageSource
import com.privoza.delta.analytics.model.ProfileErrorAnalyticsData
import com.privoza.delta.analytics.reporter.userprofile.UserProfileMetricsEvent

class RegErrorDialogScreenEventHandler(
    private val userProfileMetricsFacade: UserProfileMetricsEvent
) : BaseEventHandler() {

    private fun sendError(source: String?, errorType: ErrorType, errorMessage: String?) {
        val profileErrorData = ProfileErrorAnalyticsData(
            source = PageSource.getPageSource(source),
            errorAnalyticsData = ErrorAnalyticsData(
                errorType = errorType.errorType,
                errorDescription = errorMessage
            )
        )
        userProfileMetricsFacade.trackEventProfileSignUpError(profileErrorData)
        // The helper gets the raw source string, not the resolved PageSource, so a null source
        // reaches it as null.
        AnalyticsHelper.trackUserSignUpError(source)
    }

    fun onProfileSignUpError(source: String?, errorType: ErrorType, errorMessage: String?) {
        sendError(source, errorType, errorMessage)
    }
}
