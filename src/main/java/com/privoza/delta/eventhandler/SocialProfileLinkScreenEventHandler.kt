package com.privoza.delta.eventhandler

import app.analytics3.AnalyticsTracker
import android.content.Context
import com.privoza.delta.commonuilib.eventhandler.BaseEventHandler
import app.metrics.ErrorAnalyticsData
import app.metrics.ErrorOrigin
import app.metrics.PageSource
import metrics.ProfileActivationMethod
import app.metrics.ProfileErrorAnalyticsData
import app.metrics.SocialProvider
import app.metrics.UserProfileMetricsData
import app.analytics.segment.UserProfileMetricsFacade

class SocialProfileLinkScreenEventHandler(
    private val userProfileMetricsFacade: UserProfileMetricsFacade
) : BaseEventHandler() {

    private fun sendError(source: String?, errorType: ErrorOrigin, errorMessage: String?) {
        val profileErrorData = ProfileErrorAnalyticsData(
            source = PageSource.fromLabel(source),
            errorAnalyticsData = ErrorAnalyticsData(
                errorType = errorType.value,
                errorDescription = errorMessage
            )
        )
        userProfileMetricsFacade.sendProfileError(profileErrorData)
        // This call reports the label of the resolved PageSource, not the raw source string.
        AnalyticsTracker.trackProfileLoginError(profileErrorData.source.label)
    }

    fun trackError(source: String?, errorType: ErrorOrigin, errorMessage: String?) {
        sendError(source, errorType, errorMessage)
    }

    /**
     * Records one activation in both trackers; the activation code and method are passed through
     * unchanged.
     */
    fun onProfileLinkActivated(
        context: Context?,
        sourceScreen: String?,
        profileType: String?,
        activationCode: String,
        profileActivationMethod: ProfileActivationMethod
    ) {
        // The legacy login complete call receives the raw screen and profile strings before they
        // are converted to typed values.
        AnalyticsTracker.trackProfileLoginComplete(context, sourceScreen, profileType)
        val pageSource  = PageSource.fromLabel(sourceScreen)
        // The profile type string is mapped to a SocialProvider, which is sent as the profileType
        // of the metrics data.
        val socialProvider  = SocialProvider.fromValue(profileType)

        val userProfileMetricsData = UserProfileMetricsData(
            source = pageSource,
            profileType = socialProvider,
            profileActivationMethod = profileActivationMethod,
            activationCode = activationCode
        )

        userProfileMetricsFacade.trackProfileActivation(userProfileMetricsData)
    }
}
