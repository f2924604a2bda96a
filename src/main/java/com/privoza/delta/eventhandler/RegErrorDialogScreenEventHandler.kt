package com.privoza.delta.eventhandler

import app.analytics3.AnalyticsTracker
import com.privoza.delta.commonuilib.eventhandler.BaseEventHandler
import app.metrics.ErrorAnalyticsData
import app.metrics.ErrorOrigin
import app.metrics.PageSource
import app.metrics.ProfileErrorAnalyticsData
import app.analytics.segment.UserProfileMetricsFacade

class RegErrorDialogScreenEventHandler(
    private val userProfileMetricsFacade: UserProfileMetricsFacade
) : BaseEventHandler() {

    /**
     * Builds the profile error event from the raw source label, so callers may pass null.
     */
    private fun sendError(source: String?, errorType: ErrorOrigin, errorMessage: String?) {
        val profileErrorData = ProfileErrorAnalyticsData(
            source = PageSource.fromLabel(source),
            errorAnalyticsData = ErrorAnalyticsData(
                errorType = errorType.value,
                errorDescription = errorMessage
            )
        )
        // The same failure is reported twice, first as a profile error event and then as a signup
        // error.
        userProfileMetricsFacade.trackProfileError(profileErrorData)
        // This call gets the raw source label, not the PageSource built from it above.
        AnalyticsTracker.trackProfileSignupError(source)
    }

    fun trackError(source: String?, errorType: ErrorOrigin, errorMessage: String?) {
        sendError(source, errorType, errorMessage)
    }
}
