package com.privoza.delta.d2c.eventhandler

import analytics.AnalyticsTracker
import android.content.Context
import com.privoza.delta.commonuilib.eventhandler.BaseEventHandler
import app.di5.Supplier
import logging.Verbosity
import app.metrics.ErrorAnalyticsData
import app.metrics.ErrorOrigin
import app.metrics.PageSource
import app.metrics.PlanSelectionAnalyticsData
import app.metrics.PlanSelectionErrorMetricsData
import app.metrics.PlanSelectionMetricsData
import purchasemetrics.InAppPurchaseMetricsFacade
import tracker.EventTracker
import analytics.core.AnalyticsProvider
import analytics.core.TrackEventRequest

class PlanSelectionScreenEventHandler(
  private val inAppPurchaseMetricsFacade: InAppPurchaseMetricsFacade,
  private val foxEventTracker: Supplier<EventTracker>,
) : BaseEventHandler() {

  /**
   * Per handler instance; a new instance reports a first view again.
   */
  private var hasTracked = false

  private fun getIAPUserType(isNewUser: Boolean): String = if (isNewUser) {
    "new user acquisition"
  } else {
    "upgrade plan"
  }
  private fun sendErrorEvent(
    pageSource: PageSource,
    planSelectionAnalyticsData: PlanSelectionAnalyticsData,
    errorOrigin: ErrorOrigin,
    errorMessage: String?,
  ) {
    val eventType = getIAPUserType(planSelectionAnalyticsData.isNewUser)
    // The event type, activation code and method all come from the same analytics data as the
    // plan.
    inAppPurchaseMetricsFacade.trackPlanError(PlanSelectionErrorMetricsData(pageSource,
      planSelectionAnalyticsData,
        ErrorAnalyticsData(errorOrigin.value, errorMessage),
      eventType,
      planSelectionAnalyticsData.activationCode,
      planSelectionAnalyticsData.profileActivationMethod))
  }

  private fun trackPlanViewEvent(context: Context?, requestSource: String?, planSelectionAnalyticsData: PlanSelectionAnalyticsData?) {
    // Nothing is sent when the context or the analytics data is null.
    context?.let {
      planSelectionAnalyticsData ?: return@let
      AnalyticsTracker.trackSelectPackageStart(context,
        requestSource,
        planSelectionAnalyticsData.packageName)
    }
  }

  private fun trackPlanDetails(pageSource: PageSource, planSelectionAnalyticsData: PlanSelectionAnalyticsData) {
    val eventType = getIAPUserType(planSelectionAnalyticsData.isNewUser)
    inAppPurchaseMetricsFacade.trackPlanDetails(
      PlanSelectionMetricsData(
        pageSource,
        planSelectionAnalyticsData.packageName,
        eventType,
        planSelectionAnalyticsData.activationCode,
        planSelectionAnalyticsData.profileActivationMethod
      )
    )
  }

  // Only the first plan view of this handler is reported.
  fun trackFirstPlanView(context: Context?, source: String?, planSelectionAnalyticsData: PlanSelectionAnalyticsData) {
    // The flag is set only after both events are sent, so an exception in either leaves it false
    // and a later call retries.
    if(!hasTracked) {
      trackPlanViewEvent(context, source, planSelectionAnalyticsData)
      trackPlanDetails(PageSource.getPageSource(source), planSelectionAnalyticsData)
      hasTracked = true
    }
  }

  /**
   * Sends only the legacy view event, on every call; plan details go out only from
   * trackFirstPlanView.
   */
  fun trackPlanView(context: Context?, source: String?, planSelectionAnalyticsData: PlanSelectionAnalyticsData?) {
    trackPlanViewEvent(context, source, planSelectionAnalyticsData)
  }

  fun trackPlanError(
    pageSource: PageSource,
    planSelectionAnalyticsData: PlanSelectionAnalyticsData,
    errorType: ErrorOrigin,
    errorDescription: String?,
  ) = sendErrorEvent(pageSource, planSelectionAnalyticsData, errorType, errorDescription)

  /**
   * pageSource is not used; the page name is a fixed string and the event goes only to the Adobe
   * provider.
   */
  fun trackPlanSelected(
    pageSource: PageSource,
    planSelectionAnalyticsData: PlanSelectionAnalyticsData,
  ) {
    // The supplier is asked for the tracker on each call, not when the handler is built.
    foxEventTracker.get().trackEvent(
      TrackEventRequest(
        eventType = "plan_screen",
        eventName = "plan_selected",
        verbosity = Verbosity.VERBOSE,
        attributes = mapOf(
          "page.name" to "delta:android:new user flow:select a package",
          "category" to "iap_purchase",
          "plan_details" to planSelectionAnalyticsData,
          "page.action" to "select_package_action"
        )
      ),
      AnalyticsProvider.ADOBE
    )
  }

  /**
   * Checkout uses the same package name, event type and activation fields as plan details, sent
   * through a different facade call.
   */
  fun trackPlanCheckout(
    pageSource: PageSource,
    planSelectionAnalyticsData: PlanSelectionAnalyticsData,
  ) {
    val eventType = getIAPUserType(planSelectionAnalyticsData.isNewUser)
    inAppPurchaseMetricsFacade.trackPlanCheckout(
      PlanSelectionMetricsData(
        pageSource,
        planSelectionAnalyticsData.packageName,
        eventType,
        planSelectionAnalyticsData.activationCode,
        planSelectionAnalyticsData.profileActivationMethod
      )
    )
  }
}
