/*
 * Reports the steps of the user profile sign-in and sign-up flows. Most methods map a raw source
 * string to a PageSource and send a profile data object to the injected user-profile reporter,
 * then make a matching AnalyticsHelper call. The password and email steps go only to
 * AnalyticsHelper. Activation code and method default to empty and UNKNOWN throughout, and the
 * handler holds no state, so calls are independent.
 */
package com.privoza.delta.eventhandler

import android.app.Application
import android.content.Context
import com.privoza.delta.analytics.AnalyticsHelper
import com.privoza.delta.analytics.model.ErrorAnalyticsData
import com.privoza.delta.analytics.model.ErrorType
import com.privoza.delta.analytics.model.PageSource
import com.privoza.delta.analytics.model.ProfileActivationMethod
import com.privoza.delta.analytics.model.ProfileErrorAnalyticsData
import com.privoza.delta.analytics.model.ProfileType
import com.privoza.delta.analytics.model.UserProfileMetricsData
import com.privoza.delta.analytics.reporter.userprofile.UserProfileMetricsEvent
import javax.inject.Inject

class ProfileEventHandler @Inject constructor(
    private val userProfileMetricsFacade: UserProfileMetricsEvent
) {

    @JvmOverloads
    fun onProfileSignInStarted(source: String?, activationCode: String = "", profileActivationMethod: ProfileActivationMethod = ProfileActivationMethod.UNKNOWN) {
        val pageSource = PageSource.getPageSource(source)
        userProfileMetricsFacade.trackEventProfileSignInStarted(
            UserProfileMetricsData(
                pageSource,
                profileActivationMethod = profileActivationMethod,
                activationCode = activationCode
            )
        )
        AnalyticsHelper.trackUserSignInStarted(source)
    }

    /**
     * This method and onProfileSignInEmail reach only AnalyticsHelper; the profile reporter gets
     * no event for these steps.
     */
    fun onProfileSignInPassword(source: String?) {
        AnalyticsHelper.trackUserSignInPassword(source)
    }

    fun onProfileSignInEmail(source: String?) {
        AnalyticsHelper.trackUserSignInEmail(source)
    }

    /**
     * profileType is a string here that defaults to "general". AnalyticsHelper receives the raw
     * string first, and the reporter then gets the type mapped through ProfileType.getProfileType.
     */
    @Deprecated("Use UserProfileMetricsFacade instead")
    fun onProfileSignedIn(
        application: Application?,
        sourceScreen: String?,
        profileType: String? = "general",
        activationCode: String = "",
        profileActivationMethod: ProfileActivationMethod = ProfileActivationMethod.UNKNOWN
    ) {

        AnalyticsHelper.trackUserSignInSuccessfully(
            application?.applicationContext,
            sourceScreen,
            profileType
        )

        val pageSource = PageSource.getPageSource(sourceScreen)
        val userProfileType = ProfileType.getProfileType(profileType)
        userProfileMetricsFacade.trackEventProfileSignInCompleted(
            UserProfileMetricsData(
                pageSource,
                userProfileType,
                profileActivationMethod = profileActivationMethod,
                activationCode = activationCode
            )
        )
    }

    /**
     * Takes profileType as a ProfileType rather than a string, unlike onProfileSignedIn. Here the
     * reporter is called before AnalyticsHelper.
     */
    @Deprecated("Use UserProfileMetricsFacade instead")
    fun onProfileSignUpCompleted(
        application: Application?,
        sourceScreen: String?,
        profileType: ProfileType = ProfileType.GENERAL,
        activationMethod: ProfileActivationMethod = ProfileActivationMethod.UNKNOWN,
        activationCode: String = ""
    ) {
        userProfileMetricsFacade.trackEventProfileSignUpCompleted(
            UserProfileMetricsData(
                PageSource.getPageSource(sourceScreen),
                profileType,
                profileActivationMethod = activationMethod,
                activationCode = activationCode
            )
        )

        AnalyticsHelper.trackUserSignUpSuccessfully(
            application?.applicationContext,
            sourceScreen,
            "general",
            true
        )
    }

    /**
     * Unlike onProfileSignInStarted, this requires a non-null Context, which goes only to
     * AnalyticsHelper.
     */
    @JvmOverloads
    fun onProfileSignUpStarted(
        context: Context,
        sourceScreen: String?,
        activationCode: String = "",
        profileActivationMethod: ProfileActivationMethod = ProfileActivationMethod.UNKNOWN
    ) {
        val pageSource = PageSource.getPageSource(sourceScreen)
        userProfileMetricsFacade.trackEventProfileSignUpStarted(
            UserProfileMetricsData(pageSource, profileActivationMethod = profileActivationMethod, activationCode = activationCode)
        )

        AnalyticsHelper.trackUserSignUpStarted(context, sourceScreen)
    }

    /**
     * errorType.errorType and the message are wrapped into ErrorAnalyticsData inside the profile
     * error payload. AnalyticsHelper then receives the source name of the mapped PageSource rather
     * than the string the caller passed.
     */
    fun onProfileSignInError(
        source: String?,
        errorType: ErrorType,
        errorMessage: String?,
        activationCode: String = "",
        profileActivationMethod: ProfileActivationMethod = ProfileActivationMethod.UNKNOWN
    ) {
        val pageSource = PageSource.getPageSource(source)
        val errorAnalyticsData = ErrorAnalyticsData(errorType.errorType, errorMessage)
        val profileErrorAnalyticsData = ProfileErrorAnalyticsData(
            pageSource,
            profileActivationMethod = profileActivationMethod,
            activationCode = activationCode,
            errorAnalyticsData = errorAnalyticsData
        )
        userProfileMetricsFacade.trackEventProfileSignInError(profileErrorAnalyticsData)

        AnalyticsHelper.trackUserSignInError(profileErrorAnalyticsData.source.sourceName)
    }

    /**
     * Public entry that forwards every argument unchanged to the private helper. Here errorMessage
     * must be non-null, while sign-in errors accept null.
     */
    fun onProfileSignUpError(source: String?, activationMethod: ProfileActivationMethod = ProfileActivationMethod.UNKNOWN, activationCode: String = "", errorType: ErrorType, errorMessage: String) {
        trackProfileSignUpError(source, activationMethod, activationCode, errorType, errorMessage)
    }

    private fun trackProfileSignUpError(
        source: String?,
        activationMethod: ProfileActivationMethod = ProfileActivationMethod.UNKNOWN,
        activationCode: String = "",
        errorType: ErrorType,
        errorMessage: String
    ) {
        val data = ProfileErrorAnalyticsData(
            PageSource.getPageSource(source),
            profileActivationMethod = activationMethod,
            activationCode = activationCode,
            errorAnalyticsData = ErrorAnalyticsData(errorType.errorType, errorMessage)
        )
        userProfileMetricsFacade.trackEventProfileSignUpError(data)
        // Unlike sign-in errors, AnalyticsHelper receives the raw source string, not the mapped
        // page source name.
        AnalyticsHelper.trackUserSignUpError(source)
    }

    /**
     * activationCode comes before activationMethod here, the reverse of onProfileSignUpError, so
     * named arguments avoid mixing them up.
     */
    fun onProfileSignInForgotPassword(source: String?, activationCode: String = "", activationMethod: ProfileActivationMethod = ProfileActivationMethod.UNKNOWN) {
        val pageSource = PageSource.getPageSource(source)
        userProfileMetricsFacade.trackEventProfileSignInForgotPassword(
            UserProfileMetricsData(pageSource, profileActivationMethod = activationMethod, activationCode = activationCode)
        )
        AnalyticsHelper.trackUserSignInForgotPw(source)
    }
}
