/*
 * Turns login-screen events into analytics calls and keeps no state between them. Each method maps
 * raw source and profile-type strings through PageSource.getPageSource and
 * ProfileType.getProfileType, packs them into a metrics object and hands it to the injected
 * UserProfileMetricsEvent. Sign-in success and error are also sent to the static AnalyticsHelper
 * tracker, which receives the unmapped strings.
 */
package com.privoza.delta.d2c.eventhandler

import com.privoza.delta.analytics.AnalyticsHelper
import android.content.Context
import com.privoza.delta.commonuilib.eventhandler.BaseEventHandler
import com.privoza.delta.analytics.model.ErrorAnalyticsData
import com.privoza.delta.analytics.model.PageSource
import com.privoza.delta.analytics.model.ProfileActivationMethod
import com.privoza.delta.analytics.model.ProfileErrorAnalyticsData
import com.privoza.delta.analytics.model.ProfileType
import com.privoza.delta.analytics.model.UserProfileMetricsData
import com.privoza.delta.analytics.reporter.userprofile.UserProfileMetricsEvent

class LoginScreenEventHandler(private val userProfileMetricsFacade : UserProfileMetricsEvent): BaseEventHandler() {
    /**
     * Reports a completed login to the legacy tracker first, then sends the same data through
     * the facade.
     */
    fun onProfileSignedIn(context: Context?,
                          sourceScreen: String?,
                          profileType: String?,
                          activationCode: String,
                          profileActivationMethod: ProfileActivationMethod) {

        // The legacy call gets the raw strings and the context, which may be null.
        AnalyticsHelper.trackUserSignInSuccessfully(context,
            sourceScreen,
            profileType)


        val pageSource = PageSource.getPageSource(sourceScreen)
        val eventType = ProfileType.getProfileType(profileType)
        val data = UserProfileMetricsData(source = pageSource,
            profileType = eventType,
            profileActivationMethod = profileActivationMethod,
            activationCode = activationCode)

        userProfileMetricsFacade.trackEventProfileSignInCompleted(data)
    }

    /**
     * Reports a sign-in start, always with ProfileType.GENERAL and without activation code or
     * method.
     */
    fun trackGeneralEvent(source: String?) {
        val data = UserProfileMetricsData(source = PageSource.getPageSource(source),
            profileType = ProfileType.GENERAL)
        userProfileMetricsFacade.trackEventProfileSignInStarted(data)
    }

    /**
     * Only the facade receives errorType and errorMessage; the legacy tracker call gets just the
     * source.
     */
    fun onProfileSignInError(source: String?, errorType: String?, errorMessage: String?) = sendErrorEvent(source, errorType, errorMessage)

    /**
     * The error goes to the facade and then to the legacy tracker, so each error is reported
     * twice in total.
     */
    private fun sendErrorEvent(source: String?, errorType: String?, errorMessage: String?) {
        val pageSource = PageSource.getPageSource(source)
        val error = ProfileErrorAnalyticsData(source = pageSource)

        // errorAnalyticsData is assigned after construction, which yields the same object as
        // passing it as a constructor argument.
        error.apply { errorAnalyticsData = ErrorAnalyticsData(errorType, errorMessage) }

        userProfileMetricsFacade.trackEventProfileSignInError(error)

        AnalyticsHelper.trackUserSignInError(source)
    }
}
