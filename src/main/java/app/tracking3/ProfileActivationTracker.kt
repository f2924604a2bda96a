/*
 * Turns profile sign-in, activation, creation, switch and error callbacks into analytics reports.
 * Most methods parse the profile guid into a PageSource through PageSource.LOOKUP, wrap it with
 * the activation method and code in a UserProfileMetricsData or ProfileErrorAnalyticsData, send
 * that to the facade, and also call a static AnalyticsTracker method with the raw guid or the
 * source label. logProfileEvent and logProfileSelected only call AnalyticsTracker, and three
 * public methods just forward to another one. The class keeps no state besides the facade, so its
 * methods can be called in any order.
 */
package app.tracking3

import android.app.Application
import android.content.Context
import app.analytics.segment.UserProfileMetricsFacade
import app.analytics3.AnalyticsTracker
import app.metrics.ErrorAnalyticsData
import app.metrics.ErrorOrigin
import app.metrics.PageSource
import app.metrics.ProfileErrorAnalyticsData
import app.metrics.ScreenType2
import app.metrics.SocialProvider
import app.metrics.UserProfileMetricsData

/**
 * Responsible for tracking user profile activation and error-related events
 * via both user profile metrics and analytics tracking.
 *
 * Delegates actual logging to [AnalyticsTracker] and sends user profile data
 * to [UserProfileMetricsFacade] for managed tracking pipelines.
 *
 * @property userProfileMetricsFacade The facade for sending user profile-related metrics.
 */
class ProfileActivationTracker(
    private val userProfileMetricsFacade: UserProfileMetricsFacade
) {

    /**
     * Only AnalyticsTracker is called here; the facade is not involved, and a null label is handed
     * on as it is.
     */
    fun logProfileEvent(label: String?) {
        AnalyticsTracker.trackProfileLoginEmail(label)
    }

    fun reportProfileError(
        profileGuid: String?,
        errorType: ErrorOrigin,
        description: String?,
        activationCode: String = "",
        profileActivationMethod: ScreenType2 = ScreenType2.UNKNOWN
    ) {
        // The guid is parsed into a PageSource, and the label of that source, not the raw guid, is
        // what AnalyticsTracker receives below.
        val source = PageSource.LOOKUP.parse(profileGuid)
        val error = ErrorAnalyticsData(type = errorType.value, description = description)
        // activationCode fills subscriberId; with the defaults it is an empty string and the
        // activation method is ScreenType2.UNKNOWN.
        val data = ProfileErrorAnalyticsData(
            source = source,
            activationMethod = profileActivationMethod,
            subscriberId = activationCode,
            error = error
        )
        userProfileMetricsFacade.trackProfileError(data)
        AnalyticsTracker.trackProfileLoginError(data.source.label)
    }

    fun logProfileSelected(label: String?) {
        AnalyticsTracker.trackProfileLoginPassword(label)
    }

    fun reportActivation(
        profileGuid: String?,
        activationCode: String,
        activationMethod: ScreenType2
    ) {
        // This method has no defaults, so the caller must supply the code and method that fill
        // subscriberId and activationMethod.
        val data = UserProfileMetricsData(
            profileSource = PageSource.LOOKUP.parse(profileGuid),
            activationMethod = activationMethod,
            subscriberId = activationCode
        )
        userProfileMetricsFacade.trackActivation(data)
        // AnalyticsTracker gets the raw guid here, not the parsed source label as in
        // reportProfileError.
        AnalyticsTracker.trackProfileLoginForgotPassword(profileGuid)
    }

    fun reportActivationStart(profileLabel: String?) {
        // The label is passed as the profile guid, so this reports activation complete with an
        // empty code and the UNKNOWN method.
        reportActivationComplete(profileLabel)
    }

    fun reportActivationComplete(
        profileGuid: String?,
        activationCode: String = "",
        profileActivationMethod: ScreenType2 = ScreenType2.UNKNOWN
    ) {
        val data = UserProfileMetricsData(
            profileSource = PageSource.LOOKUP.parse(profileGuid),
            activationMethod = profileActivationMethod,
            subscriberId = activationCode
        )
        userProfileMetricsFacade.trackActivationComplete(data)
        // The facade receives the parsed data, while AnalyticsTracker receives the unparsed guid.
        AnalyticsTracker.trackProfileLoginStart(profileGuid)
    }

    fun reportProfileCreated(
        app: Application?,
        profileGuid: String?,
        profileType: SocialProvider = SocialProvider.GENERAL,
        activationMethod: ScreenType2 = ScreenType2.UNKNOWN,
        activationCode: String = ""
    ) {
        val data = UserProfileMetricsData(
            profileSource = PageSource.LOOKUP.parse(profileGuid),
            providerType = profileType,
            activationMethod = activationMethod,
            subscriberId = activationCode
        )
        userProfileMetricsFacade.trackProfileCreated(data)
        // The provider string sent here is always general, whatever profileType is, and the
        // context is null when app is null.
        AnalyticsTracker.trackProfileSignupComplete(
            app?.applicationContext,
            profileGuid,
            "general",
            true
        )
    }

    fun reportActivationFailure(
        profileGuid: String?,
        activationMethod: ScreenType2,
        activationCode: String,
        errorType: ErrorOrigin,
        errorMessage: String
    ) {
        // Every argument goes to sendActivationError unchanged.
        sendActivationError(
            profileGuid = profileGuid,
            activationMethod = activationMethod,
            activationCode = activationCode,
            errorType = errorType,
            errorMessage = errorMessage
        )
    }

    fun reportAppLaunchLogin(context: Context, profileGuid: String?) {
        // Forwards with an empty activation code and the UNKNOWN method.
        reportAppLaunchActivation(context, profileGuid)
    }

    fun reportAppLaunchActivation(
        context: Context,
        profileGuid: String?,
        activationCode: String = "",
        profileActivationMethod: ScreenType2 = ScreenType2.UNKNOWN
    ) {
        val data = UserProfileMetricsData(
            profileSource = PageSource.LOOKUP.parse(profileGuid),
            activationMethod = profileActivationMethod,
            subscriberId = activationCode
        )
        userProfileMetricsFacade.trackAppLaunchActivation(data)
        AnalyticsTracker.trackProfileSignupStart(context, profileGuid)
    }

    fun reportProfileSwitch(
        app: Application?,
        profileGuid: String?,
        providerType: String? = "general",
        activationCode: String = "",
        profileActivationMethod: ScreenType2 = ScreenType2.UNKNOWN
    ) {
        // Here AnalyticsTracker is called before the facade, and it gets the raw providerType
        // string, which may be null.
        AnalyticsTracker.trackProfileLoginComplete(
            app?.applicationContext,
            profileGuid,
            providerType
        )

        val source = PageSource.LOOKUP.parse(profileGuid)
        // The same providerType string is parsed into a SocialProvider for the facade; the default
        // input is general.
        val provider = SocialProvider.resolver.parse(providerType)

        val data = UserProfileMetricsData(
            profileSource = source,
            providerType = provider,
            activationMethod = profileActivationMethod,
            subscriberId = activationCode
        )
        userProfileMetricsFacade.trackProfileSwitch(data)
    }

    /**
     * Builds error data the same way as reportProfileError, but sends it to trackActivationError
     * and passes the raw guid, not the source label, to AnalyticsTracker.
     */
    private fun sendActivationError(
        profileGuid: String?,
        activationMethod: ScreenType2,
        activationCode: String,
        errorType: ErrorOrigin,
        errorMessage: String
    ) {
        val source = PageSource.LOOKUP.parse(profileGuid)
        val error = ErrorAnalyticsData(type = errorType.value, description = errorMessage)
        val data = ProfileErrorAnalyticsData(
            source = source,
            activationMethod = activationMethod,
            subscriberId = activationCode,
            error = error
        )
        userProfileMetricsFacade.trackActivationError(data)
        AnalyticsTracker.trackProfileSignupError(profileGuid)
    }
}
