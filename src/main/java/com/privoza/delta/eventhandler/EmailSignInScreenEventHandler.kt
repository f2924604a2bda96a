package com.privoza.delta.eventhandler

import analytics.AnalyticsTracker
import android.content.Context
import com.privoza.delta.commonuilib.eventhandler.BaseEventHandler
import app.metrics.ErrorAnalyticsData
import app.metrics.ErrorOrigin
import app.metrics.PageSource
import metricsdata.ProfileActivationMethod
import app.metrics.ProfileErrorAnalyticsData
import metricsdata.ProfileType
import app.metrics.UserProfileMetricsData
import app.analytics.segment.UserProfileMetricsFacade

/**
 * Reports sign-in screen metrics to both the profile metrics facade and AnalyticsTracker.
 */
class EmailSignInScreenEventHandler(
    private val userProfileMetricsFacade: UserProfileMetricsFacade
) : BaseEventHandler() {

    /**
     * The legacy login error receives the error description taken from the built data, not the
     * page source label.
     */
    private fun sendErrorEvent(source: String?, errorType: ErrorOrigin, errorMessage: String?) {
        val profileErrorAnalyticsData = ProfileErrorAnalyticsData(
            PageSource.fromLabel(source),
            errorAnalyticsData = ErrorAnalyticsData(errorType.value, errorMessage)
        )
        userProfileMetricsFacade.trackProfileError(profileErrorAnalyticsData)
        AnalyticsTracker.trackProfileLoginError(profileErrorAnalyticsData.errorAnalyticsData.errorDescription)
    }

    /**
     * Public entry for sign-in failures; source is only mapped through PageSource.fromLabel.
     */
    fun reportSignInError(source: String?, errorType: ErrorOrigin, errorMessage: String?) {
        sendErrorEvent(source, errorType, errorMessage)
    }

    /**
     * The login-complete event is sent first with the raw strings; the facade then gets the
     * resolved page source, profile type, activation method and code.
     */
    fun trackProfileActivation(
        context: Context?,
        sourceScreen: String?,
        profileType: String?,
        activationCode: String,
        profileActivationMethod: ProfileActivationMethod
    ) {
        AnalyticsTracker.trackProfileLoginComplete(context, sourceScreen, profileType)
        val pageSource = PageSource.fromLabel(sourceScreen)
        val resolvedProfileType = ProfileType.resolve(profileType)
        val userProfileMetricsData = UserProfileMetricsData(
            pageSource,
            resolvedProfileType,
            profileActivationMethod = profileActivationMethod,
            activationCode = activationCode
        )
        userProfileMetricsFacade.trackProfileActivation(userProfileMetricsData)
    }

    fun trackSignInScreenView(source: String?) {
        val userProfileMetricsData = UserProfileMetricsData(PageSource.fromLabel(source))
        userProfileMetricsFacade.trackProfileScreenView(userProfileMetricsData)
    }
}
