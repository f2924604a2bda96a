package com.privoza.delta.eventhandler

import com.privoza.delta.commonuilib.eventhandler.BaseEventHandler
import app.metrics.ErrorAnalyticsData
import app.metrics.ErrorOrigin
import app.metrics.PageSource
import app.metrics.ProfileErrorAnalyticsData
import app.analytics.segment.UserProfileMetricsFacade

class PasswordSetupScreenEventHandler(
    private val userProfileMetricsFacade: UserProfileMetricsFacade
) : BaseEventHandler() {

    /**
     * The source label is converted to a PageSource here, so callers pass the raw label string and
     * may pass null.
     */
    private fun sendError(source: String?, errorType: ErrorOrigin, errorMessage: String?) {
        val profileErrorData = ProfileErrorAnalyticsData(
            source = PageSource.fromLabel(source),
            errorAnalyticsData = ErrorAnalyticsData(
                errorType = errorType.value,
                errorDescription = errorMessage
            )
        )
        userProfileMetricsFacade.trackProfileError(profileErrorData)
    }

    /**
     * Public entry point that only delegates to sendError, which builds the profile error event.
     */
    fun trackError(source: String?, errorType: ErrorOrigin, errorMessage: String?) {
        sendError(source, errorType, errorMessage)
    }
}
