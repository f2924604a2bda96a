/*
 * Sends sign-in analytics for the email sign-in screen to two sinks: the injected
 * UserProfileMetricsEvent and the static AnalyticsHelper. Each public method turns the screen's
 * raw source label into a PageSource through PageSource.getPageSource before building metrics
 * data. Screen view, success and error each map to their own started, completed or error event on
 * the facade. No state is held between calls, so the methods can be called in any order.
 */
package com.privoza.delta.eventhandler

import com.privoza.delta.analytics.AnalyticsHelper
import android.content.Context
import com.privoza.delta.commonuilib.eventhandler.BaseEventHandler
import com.privoza.delta.analytics.model.ErrorAnalyticsData
import com.privoza.delta.analytics.model.ErrorType
import com.privoza.delta.analytics.model.PageSource
import com.privoza.delta.analytics.model.ProfileActivationMethod
import com.privoza.delta.analytics.model.ProfileErrorAnalyticsData
import com.privoza.delta.analytics.model.ProfileType
import com.privoza.delta.analytics.model.UserProfileMetricsData
import com.privoza.delta.analytics.reporter.userprofile.UserProfileMetricsEvent

/**
 * Reports sign-in screen metrics to both the profile metrics facade and AnalyticsHelper.
 */
class EmailSignInScreenEventHandler(
    private val userProfileMetricsFacade: UserProfileMetricsEvent
) : BaseEventHandler() {

    /**
     * Builds one ProfileErrorAnalyticsData and sends it to both sinks, so the facade and
     * AnalyticsHelper report the same error in a single call.
     */
    private fun sendErrorEvent(source: String?, errorType: ErrorType, errorMessage: String?) {
        val profileErrorAnalyticsData = ProfileErrorAnalyticsData(
            PageSource.getPageSource(source),
            errorAnalyticsData = ErrorAnalyticsData(errorType.errorType, errorMessage)
        )
        // The facade gets the full object, with the mapped page source and the error type and
        // message.
        userProfileMetricsFacade.trackEventProfileSignInError(profileErrorAnalyticsData)
        // AnalyticsHelper gets only the description read back from the error data built above; the
        // safe call passes null if that nested data is absent.
        AnalyticsHelper.trackUserSignInError(profileErrorAnalyticsData.errorAnalyticsData?.errorDescription)
    }

    /**
     * Public entry for sign-in failures; source is only mapped through PageSource.getPageSource.
     */
    fun reportSignInError(source: String?, errorType: ErrorType, errorMessage: String?) {
        sendErrorEvent(source, errorType, errorMessage)
    }

    fun onProfileSignedIn(
        context: Context?,
        sourceScreen: String?,
        profileType: String?,
        activationCode: String,
        profileActivationMethod: ProfileActivationMethod
    ) {
        // AnalyticsHelper is sent the raw, unmapped screen and profile-type strings together with
        // the context, before any mapping happens.
        AnalyticsHelper.trackUserSignInSuccessfully(context, sourceScreen, profileType)
        // The facade event uses the mapped forms instead: PageSource for the screen and
        // ProfileType for the profile-type label.
        val pageSource = PageSource.getPageSource(sourceScreen)
        val resolvedProfileType = ProfileType.getProfileType(profileType)
        val userProfileMetricsData = UserProfileMetricsData(
            pageSource,
            resolvedProfileType,
            profileActivationMethod = profileActivationMethod,
            activationCode = activationCode
        )
        // Sends the completed event with the activation code and method, which the AnalyticsHelper
        // call above does not receive.
        userProfileMetricsFacade.trackEventProfileSignInCompleted(userProfileMetricsData)
    }

    fun trackSignInScreenView(source: String?) {
        val userProfileMetricsData = UserProfileMetricsData(PageSource.getPageSource(source))
        // Only the facade learns of the screen view; AnalyticsHelper is not called here.
        userProfileMetricsFacade.trackEventProfileSignInStarted(userProfileMetricsData)
    }
}
