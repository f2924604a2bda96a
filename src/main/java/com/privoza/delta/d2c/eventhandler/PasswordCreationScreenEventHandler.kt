/*
 * Reports password-creation screen events: sign-in completion, forgot password, sign-in failure,
 * and sign-up start, completion and failure. Every method maps the source string with
 * PageSource.getPageSource, builds a UserProfileMetricsData or ProfileErrorAnalyticsData and sends
 * it to the injected UserProfileMetricsEvent. The error and sign-up methods attach plan data read
 * from an optional PlanSelectionAnalyticsListener. Sign-in completion and both error paths also
 * call AnalyticsHelper, and sign-up completion and error each fire two facade events from one
 * object.
 */
package com.privoza.delta.d2c.eventhandler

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
import com.privoza.delta.d2c.analytics.PlanSelectionAnalyticsListener
import com.privoza.delta.analytics.reporter.userprofile.UserProfileMetricsEvent

class PasswordCreationScreenEventHandler(private val userProfileMetricsFacade: UserProfileMetricsEvent) : BaseEventHandler() {
  /**
   * Like the login handler, activation here reaches the facade once, through
   * trackEventProfileSignInCompleted.
   */
  fun onProfileSignedIn(context: Context?,
                        sourceScreen: String?,
                        profileType: String?,
                        activationCode: String,
                        profileActivationMethod: ProfileActivationMethod) {

    // Legacy tracking runs before the strings are mapped, so it sees sourceScreen and profileType
    // exactly as passed.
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

  fun trackForgotPassword(source: String?) {
    // Sends only the page source, leaving every other field of UserProfileMetricsData at its
    // default.
    val data = UserProfileMetricsData(source = PageSource.getPageSource(source))
    userProfileMetricsFacade.trackEventProfileSignInForgotPassword(data)
  }

  fun trackProfileSignInError(
    source: String?,
    planSelectionAnalytics: PlanSelectionAnalyticsListener?,
    errorType: ErrorType,
    errorMessage: String?,
  ) {
    val pageSource = PageSource.getPageSource(source)
    // A null listener leaves planSelectionAnalyticsData null, and errorType.errorType is the
    // string reported for the ErrorType value.
    val error = ProfileErrorAnalyticsData(
      source = pageSource,
      errorAnalyticsData = ErrorAnalyticsData(errorType.errorType, errorMessage),
      planSelectionAnalyticsData = planSelectionAnalytics?.getPlanSelectionAnalyticsData()
    )

    userProfileMetricsFacade.trackEventProfileSignInError(error)

    // The legacy tracker records only the source, so error type and message reach the facade
    // alone.
    AnalyticsHelper.trackUserSignInError(source)
  }

  fun trackProfileSignUpCompleted(source: String?, planSelectionAnalytics: PlanSelectionAnalyticsListener?) {
    val pageSource: PageSource = PageSource.getPageSource(source)
    // Sign-up is always reported as ProfileType.GENERAL, whatever profile the caller has.
    val signupEventValue = ProfileType.GENERAL
    val data = UserProfileMetricsData(
      source = pageSource,
      profileType = signupEventValue,
      planSelectionAnalyticsData = planSelectionAnalytics?.getPlanSelectionAnalyticsData())
    // The same data object goes first to the general sign-up completion event and then to the
    // password-specific one.
    userProfileMetricsFacade.trackEventProfileSignUpCompleted(data)
    userProfileMetricsFacade.trackEventProfileSignUpPasswordCompleted(data)
  }

  /**
   * Unlike trackProfileSignInError, failures are logged to the legacy tracker as signup errors
   * and use the failure facade calls.
   */
  fun trackProfileSignUpError(
    source: String?,
    planSelectionAnalytics: PlanSelectionAnalyticsListener?,
    errorType: ErrorType,
    errorMessage: String?
  ) {
    val pageSource: PageSource = PageSource.getPageSource(source)
    val error = ProfileErrorAnalyticsData(
      source = pageSource,
      errorAnalyticsData = ErrorAnalyticsData(errorType.errorType, errorMessage),
      planSelectionAnalyticsData = planSelectionAnalytics?.getPlanSelectionAnalyticsData()
    )
    // Both the general and the password-specific sign-up error events receive one shared error
    // object.
    userProfileMetricsFacade.trackEventProfileSignUpError(error)
    userProfileMetricsFacade.trackEventProfileSignUpPasswordError(error)

    AnalyticsHelper.trackUserSignUpError(source)
  }

  /**
   * Reports only the password-specific start event, with no AnalyticsHelper call and no general
   * sign-up start.
   */
  fun trackProfileSignUpPasswordStarted(source: String?, planSelectionAnalytics: PlanSelectionAnalyticsListener?) {
    val pageSource: PageSource = PageSource.getPageSource(source)
    val signupEventValue = ProfileType.GENERAL
    val data = UserProfileMetricsData(
      source = pageSource,
      profileType = signupEventValue,
      planSelectionAnalyticsData = planSelectionAnalytics?.getPlanSelectionAnalyticsData()
    )
    userProfileMetricsFacade.trackEventProfileSignUpPasswordStarted(data)
  }
}
