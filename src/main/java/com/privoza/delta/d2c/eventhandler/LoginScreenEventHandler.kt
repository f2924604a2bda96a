package com.privoza.delta.d2c.eventhandler

import analytics.AnalyticsTracker
import android.content.Context
import com.privoza.delta.commonuilib.eventhandler.BaseEventHandler
import app.metrics.ErrorAnalyticsData
import app.metrics.PageSource
import metrics.ProfileActivationMethod
import app.metrics.ProfileErrorAnalyticsData
import app.metrics.SocialProvider
import app.metrics.UserProfileMetricsData
import app.analytics.segment.UserProfileMetricsFacade

class LoginScreenEventHandler(private val userProfileMetricsFacade : UserProfileMetricsFacade): BaseEventHandler() {
    /**
     * Reports a completed login to the legacy tracker first, then sends the same data through
     * three separate facade calls.
     */
    fun trackProfileActivation(context: Context?,
                               sourceScreen: String?,
                               profileType: String?,
                               activationCode: String,
                               profileActivationMethod: ProfileActivationMethod) {

        AnalyticsTracker.trackProfileLoginComplete(context,
            sourceScreen,
            profileType)


        val pageSource = PageSource.getPageSource(sourceScreen)
        // The profile type string decides the event type; sourceScreen may be null and is still
        // passed to the label lookup.
        val eventType = SocialProvider.resolver.resolve(profileType)
        val data = UserProfileMetricsData(source = pageSource,
            eventType = eventType,
            profileActivationMethod = profileActivationMethod,
            activationCode = activationCode)

        userProfileMetricsFacade.trackProfileActivation(data)
        userProfileMetricsFacade.trackProfileActivationDetails(data)
        userProfileMetricsFacade.trackProfileActivationEvent(data)
    }

    /**
     * Screen views are always tagged with the general event type, whatever the provider.
     */
    fun trackGeneralEvent(source: String?) {
        val data = UserProfileMetricsData(source = PageSource.getPageSource(source),
            eventType = SocialProvider.GENERAL)
        userProfileMetricsFacade.trackScreenView(data)
    }

    fun reportError(source: String?, errorType: String?, errorMessage: String?) = sendErrorEvent(source, errorType, errorMessage)

    /**
     * The error goes to three facade calls and then to the legacy tracker, so each error is
     * reported four times in total.
     */
    private fun sendErrorEvent(source: String?, errorType: String?, errorMessage: String?) {
        val pageSource = PageSource.getPageSource(source)
        val error = ProfileErrorAnalyticsData(pageSource = pageSource)

        // Error type and message are attached after construction; both may be null.
        error.apply { errorAnalyticsData = ErrorAnalyticsData(errorType, errorMessage) }

        userProfileMetricsFacade.trackError(error)
        userProfileMetricsFacade.trackErrorDetails(error)
        userProfileMetricsFacade.trackErrorEvent(error)

        AnalyticsTracker.trackProfileLoginError(source)
    }
}
