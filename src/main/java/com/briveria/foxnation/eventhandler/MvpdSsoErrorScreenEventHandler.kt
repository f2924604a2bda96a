/*
 * Reports partner sign-in error screens to two sinks: a reporter the handler creates itself and
 * the injected profile metrics facade. Both receive the same source, profile type, error origin
 * and message. The reporter also gets a no-access landing event after an error for an unentitled
 * user, and each time the screen comes to the foreground.
 */
package com.briveria.foxnation.eventhandler

import app.analytics.segment.UserProfileMetricsFacade
import com.privoza.delta.commonuilib.eventhandler.BaseEventHandler
import app.metrics.ErrorAnalyticsData
import app.metrics.ErrorOrigin
import app.metrics.PageSource
import app.metrics.PartnerSignInErrorMetricsData
import app.metrics.ProfileErrorAnalyticsData
import app.signin.metrics.CompositePartnerSignInMetricsReporter

class MvpdSsoErrorScreenEventHandler(private val userProfileMetricsFacade: UserProfileMetricsFacade,
) : BaseEventHandler() {
    private val tracker = CompositePartnerSignInMetricsReporter()
    /**
     * Sends the no-access landing event, both after unentitled errors and on every foreground.
     */
    private fun resetTracker() {
        tracker.onNoAccessLanding()
    }

    private fun trackErrorScreen(source: PageSource, pageProfileType: String?, errorType: ErrorOrigin, errorMessage: String?

    ) {
        // A null profile type becomes an empty string in both reports, and the error origin is
        // reduced to its value before it is paired with the message.
        val data = PartnerSignInErrorMetricsData(
            source, pageProfileType
                ?: "", ErrorAnalyticsData(errorType.value, errorMessage)
        )
        tracker.onSignInError(data)
        userProfileMetricsFacade.trackProfileError(
            ProfileErrorAnalyticsData(
                source,
                pageProfileType ?: "",
                error = ErrorAnalyticsData(
                    errorType.value,
                    errorMessage
                )
            ),
        )
    }

    /**
     * The error is always tracked first. The no-access event follows only when entitled is false,
     * so an unentitled error produces two reporter calls in that order.
     */
    fun showSsoError(
        source: PageSource, pageProfileType: String?, errorType: ErrorOrigin, errorMessage: String?, entitled: Boolean,
    ) {
        trackErrorScreen(source, pageProfileType, errorType, errorMessage)
        if (!entitled) {
            resetTracker()
        }
    }

    /**
     * The base foreground handling runs before the no-access landing is reported.
     */
    override fun onForeground() {
        super.onForeground()
        resetTracker()
    }
}
