/*
 * Reports the outcome of signing in through a linked social profile. An error is built into a
 * profile error payload from the resolved PageSource, the error type's string and the message,
 * then sent to the user-profile facade and to AnalyticsHelper. A successful sign-in is reported to
 * AnalyticsHelper with the raw context, screen and profile type. It is also sent to the facade as
 * UserProfileMetricsData built from the resolved source and profile type plus the activation
 * method and code.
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

class SocialProfileLinkScreenEventHandler(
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
        userProfileMetricsFacade.trackEventProfileSignInError(profileErrorData)
        // This call reports the name of the resolved PageSource, not the raw source string.
        AnalyticsHelper.trackUserSignInError(profileErrorData.source.sourceName)
    }

    fun onProfileSignInError(sourceScreen: String?, errorType: ErrorType, errorMessage: String?) {
        sendError(sourceScreen, errorType, errorMessage)
    }

    fun onProfileSignedIn(
        context: Context?,
        sourceScreen: String?,
        profileType: String?,
        activationCode: String,
        profileActivationMethod: ProfileActivationMethod
    ) {
        // The helper is called first and with the unresolved values, so it sees a null context,
        // screen or profile type exactly as given.
        AnalyticsHelper.trackUserSignInSuccessfully(context, sourceScreen, profileType)
        val pageSource  = PageSource.getPageSource(sourceScreen)
        // The profile type string is mapped to a ProfileType, which is sent as the profileType of
        // the metrics data.
        val socialProvider  = ProfileType.getProfileType(profileType)

        val userProfileMetricsData = UserProfileMetricsData(
            source = pageSource,
            profileType = socialProvider,
            profileActivationMethod = profileActivationMethod,
            activationCode = activationCode
        )

        // activationCode is a non-null String, so the completed event always carries one.
        userProfileMetricsFacade.trackEventProfileSignInCompleted(userProfileMetricsData)
    }
}
