package com.privoza.delta.d2c.eventhandler

import analytics.AnalyticsTracker
import android.content.Context
import com.privoza.delta.commonuilib.eventhandler.BaseEventHandler
import app.metrics.ErrorAnalyticsData
import app.metrics.ErrorOrigin
import app.metrics.PageSource
import metrics.ProfileActivationMethod
import app.metrics.ProfileErrorAnalyticsData
import app.metrics.SocialProvider
import app.metrics.UserProfileMetricsData
import di.providers.HolderSource
import app.analytics.segment.UserProfileMetricsFacade

class PasswordCreationScreenEventHandler(private val userProfileMetricsFacade: UserProfileMetricsFacade) : BaseEventHandler() {
  /**
   * Unlike the login handler, activation here reaches the facade only once, through
   * trackProfileActivation.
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
    val eventType = SocialProvider.resolver.resolve(profileType)
    val data = UserProfileMetricsData(source = pageSource,
      eventType = eventType,
      profileActivationMethod = profileActivationMethod,
      activationCode = activationCode)

    userProfileMetricsFacade.trackProfileActivation(data)
  }

  fun trackPageView(source: String?) {
    val data = UserProfileMetricsData(source = PageSource.getPageSource(source))
    userProfileMetricsFacade.trackPageView(data)
  }

  /**
   * Records one error through the facade and logs it to the legacy tracker as a login error.
   */
  fun trackErrorEvent(
    source: String?,
    planSelectionAnalytics: HolderSource?,
    errorType: ErrorOrigin,
    errorMessage: String?,
  ) {
    val pageSource = PageSource.getPageSource(source)
    // With no holder, the plan selection data is sent as null.
    val error = ProfileErrorAnalyticsData(
      pageSource = pageSource,
      errorAnalyticsData = ErrorAnalyticsData(errorType.value, errorMessage),
      planSelectionAnalyticsData = planSelectionAnalytics?.source
    )

    userProfileMetricsFacade.trackError(error)

    AnalyticsTracker.trackProfileLoginError(source)
  }

  /**
   * General events go out twice, as an event and as its details, both typed as the general
   * provider.
   */
  fun trackGeneralEvent(source: String?, planSelectionAnalytics: HolderSource?) {
    val pageSource: PageSource = PageSource.getPageSource(source)
    val signupEventValue = SocialProvider.GENERAL
    val data = UserProfileMetricsData(
      pageSource = pageSource,
      eventType = signupEventValue,
      planSelectionAnalyticsData = planSelectionAnalytics?.source)
    userProfileMetricsFacade.trackGeneralEvent(data)
    userProfileMetricsFacade.trackGeneralDetails(data)
  }

  /**
   * Unlike trackErrorEvent, failures are logged to the legacy tracker as signup errors and use the
   * failure facade calls.
   */
  fun trackFailure(
    source: String?,
    planSelectionAnalytics: HolderSource?,
    errorType: ErrorOrigin,
    errorMessage: String?
  ) {
    val pageSource: PageSource = PageSource.getPageSource(source)
    val error = ProfileErrorAnalyticsData(
      pageSource = pageSource,
      errorAnalyticsData = ErrorAnalyticsData(errorType.value, errorMessage),
      planSelectionAnalyticsData = planSelectionAnalytics?.source
    )
    userProfileMetricsFacade.trackFailure(error)
    userProfileMetricsFacade.trackFailureDetails(error)

    AnalyticsTracker.trackProfileSignupError(source)
  }

  /**
   * A submission has the same data shape as a general event but makes one facade call only.
   */
  fun trackSubmission(source: String?, planSelectionAnalytics: HolderSource?) {
    val pageSource: PageSource = PageSource.getPageSource(source)
    val signupEventValue = SocialProvider.GENERAL
    val data = UserProfileMetricsData(
      pageSource = pageSource,
      eventType = signupEventValue,
      planSelectionAnalyticsData = planSelectionAnalytics?.source
    )
    userProfileMetricsFacade.trackSubmission(data)
  }
}
