/*
 * Turns sign-in page actions into analytics calls. The two click methods only write a log line.
 * The other methods build event, screen or exception requests and pass them to the tracker taken
 * from the matching Supplier. Error and completion each fan out to three events that share one
 * attribute map: the first event goes to APPSFLYER and ADOBE, and the other two go to APPSFLYER
 * only. The class holds no state of its own, so its methods may be called in any order.
 */
package app.signin.tracking

import analytics.core.AnalyticsProvider
import analytics.core.ErrorRequest
import analytics.core.TrackEventRequest
import app.analytics.model.ScreenTrackRequest
import app.analytics6.ActivityTracker
import app.analytics.AnalyticsTracker
import app.analytics6.ExceptionRecorder
import com.privoza.delta.authentication.decorator.MvpdProvider
import app.di5.Supplier
import app.metrics.PageSource
import app.metrics.AuthApi
import logging.Logger

/**
 * No tracker is kept in a field. Each method calls get() on its Supplier at the moment it fires an
 * event.
 */
class SignInPageTrackerImpl(
    private val foxErrorTracker: Supplier<ExceptionRecorder>,
    private val foxEventTracker: Supplier<AnalyticsTracker>,
    private val foxScreenTracker: Supplier<ActivityTracker>
) : SignInPageTracking {
    override suspend fun trackSignInClick() {
        Logger.log("SignInPageTracking ::trackSignInClick")
    }

    override suspend fun trackSignInTvProviderClick(provider: MvpdProvider?) {
        Logger.log("SignInPageTracking ::trackSignInTvProviderClick providerName = ${provider?.name}")
    }

    override suspend fun trackSignInError(tag: String, errorType: String?, errorCode: String?) {

        // A null errorType or errorCode is sent as an empty string, so every error event carries
        // all three keys. Note that errorCode is reported under the error_message key.
        val attributes = mapOf(
            "source" to "welcome_sign_in",
            Pair("error_type", errorType ?: ""),
            Pair("error_message", errorCode ?: "")
        )

        // toMap() gives each of the three requests its own map rather than the one shared
        // instance.
        foxEventTracker.get().trackEvent(
            TrackEventRequest(eventName = "sign_in_error", attributes = attributes.toMap()),
            AnalyticsProvider.APPSFLYER,
            AnalyticsProvider.ADOBE
        )

        foxEventTracker.get().trackEvent(
            TrackEventRequest(eventName = "sign_in_password_error", attributes = attributes.toMap()),
            AnalyticsProvider.APPSFLYER
        )

        foxEventTracker.get().trackEvent(
            TrackEventRequest(eventName = "sign_in_email_error", attributes = attributes.toMap()),
            AnalyticsProvider.APPSFLYER
        )

    }

    override suspend fun trackProfileSignInException(errorMessage: String?) {
        // The Exception is created here with no message or cause, so its stack trace points at
        // this method. The caller's text travels only in errorMessage, which may be null.
        foxErrorTracker.get().recordException(
            ErrorRequest(
                name = "profile_sign_in",
                exception = Exception(),
                errorMessage = errorMessage
            ),
            AnalyticsProvider.TELEMETRY
        )
    }

    override suspend fun trackSignInCompleted() {
        // The completion attributes hold only fixed values: an empty activation_code, and the
        // string form of AuthApi.UNKNOWN as the activation_method.
        val attributes = mapOf(
            "source" to "welcome_sign_in",
            "profile_type" to "general",
            "activation_code" to "",
            "activation_method" to AuthApi.UNKNOWN.toString()
        )

        foxEventTracker.get().trackEvent(
            TrackEventRequest(eventName = "sign_in_completed", attributes = attributes.toMap()),
            AnalyticsProvider.APPSFLYER,
            AnalyticsProvider.ADOBE
        )

        foxEventTracker.get().trackEvent(
            TrackEventRequest(eventName = "sign_in_password_completed", attributes = attributes.toMap()),
            AnalyticsProvider.APPSFLYER
        )

        foxEventTracker.get().trackEvent(
            TrackEventRequest(eventName = "sign_in_email_completed", attributes = attributes.toMap()),
            AnalyticsProvider.APPSFLYER
        )
    }

    override suspend fun trackSignInPasswordStarted() {
        foxEventTracker.get().trackEvent(
            TrackEventRequest(
                eventName = "sign_in_password_started",
                attributes = mapOf(
                    Pair("source", "welcome_sign_in"),
                    Pair("profile_type", "general")
                )
            ),
            AnalyticsProvider.APPSFLYER
        )
    }

    override suspend fun trackSignInScreen() {
        // Unlike the other methods, this one uses the screen tracker and sends only to
        // AnalyticsProvider.XF.
        foxScreenTracker.get().doTrackScreen(ScreenTrackRequest(
            name = "sign_in"
        ),
        AnalyticsProvider.XF
        )
    }

    override suspend fun trackForgotPasswordClick(pageSource: PageSource) {
        // The attributes hold only the fixed source value.
        foxEventTracker.get().trackEvent(
            TrackEventRequest(
                eventName = "forgot_password_click",
                attributes = mapOf(
                    Pair("source", "welcome_sign_in")
                )
            ),
            AnalyticsProvider.APPSFLYER
        )
    }
}
