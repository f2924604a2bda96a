/*
 * Reports plan-selection screen events to three sinks: the static AnalyticsHelper for screen
 * views, the InAppPurchaseMetricsFacade for plan start, error and checkout, and an EventTracker
 * from a Supplier for the plan-selected event. Facade calls derive a user-type string from
 * isNewUser and copy the activation code and method out of PlanSelectionAnalyticsData. The
 * hasTracked flag is the only state: trackFirstPlanView reports once per handler instance, while
 * trackPlanView may repeat the screen-view report without touching the facade.
 */
package com.privoza.delta.d2c.eventhandler

import com.privoza.delta.analytics.AnalyticsHelper
import android.content.Context
import com.privoza.delta.commonuilib.eventhandler.BaseEventHandler
import app.di5.Supplier
import logging.Verbosity
import com.privoza.delta.analytics.model.ErrorAnalyticsData
import com.privoza.delta.analytics.model.ErrorType
import com.privoza.delta.analytics.model.PageSource
import com.privoza.delta.analytics.model.PlanSelectionAnalyticsData
import com.privoza.delta.analytics.model.PlanSelectionErrorMetricsData
import com.privoza.delta.analytics.model.PlanSelectionMetricsData
import com.privoza.delta.analytics.reporter.inapppurchase.InAppPurchaseMetricsFacade
import app.analytics6.AnalyticsTracker as EventTracker
import analytics.core.AnalyticsProvider
import analytics.core.TrackEventRequest

class PlanSelectionScreenEventHandler(
  private val inAppPurchaseMetricsFacade: InAppPurchaseMetricsFacade,
  private val foxEventTracker: Supplier<EventTracker>,
) : BaseEventHandler() {

  /**
   * Set only after both first-view reports return and never reset, so a throw in either leaves it
   * false and the next call retries.
   */
  private var hasTracked = false

  /**
   * Gives the same strings as PaymentScreenEventHandler, so false yields "upgrade plan".
   */
  private fun getIAPUserType(isNewUser: Boolean): String = if (isNewUser) {
    "new user acquisition"
  } else {
    "upgrade plan"
  }
  private fun sendErrorEvent(
    pageSource: PageSource,
    planSelectionAnalyticsData: PlanSelectionAnalyticsData,
    errorOrigin: ErrorType,
    errorMessage: String?,
  ) {
    val eventType = getIAPUserType(planSelectionAnalyticsData.isNewUser)
    // The error type is sent as its errorType string, and the activation code and method come from
    // the plan data rather than from parameters.
    inAppPurchaseMetricsFacade.trackEventSelectPlanError(PlanSelectionErrorMetricsData(pageSource,
      planSelectionAnalyticsData,
        ErrorAnalyticsData(errorOrigin.errorType, errorMessage),
      eventType,
      planSelectionAnalyticsData.activationCode,
      planSelectionAnalyticsData.profileActivationMethod))
  }

  private fun trackPlanViewEvent(context: Context?, requestSource: String?, planSelectionAnalyticsData: PlanSelectionAnalyticsData?) {
    // Nothing is reported when either the context or the plan data is null; return@let leaves only
    // the lambda, which ends the method anyway.
    context?.let {
      planSelectionAnalyticsData ?: return@let
      AnalyticsHelper.trackPlanSelectionScreenViewed(context,
        requestSource,
        planSelectionAnalyticsData.packageName)
    }
  }

  private fun trackPlanDetails(pageSource: PageSource, planSelectionAnalyticsData: PlanSelectionAnalyticsData) {
    val eventType = getIAPUserType(planSelectionAnalyticsData.isNewUser)
    inAppPurchaseMetricsFacade.trackEventSelectPlanStarted(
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
    // The first call reports both the screen view and the plan-selection start, with the raw
    // source mapped to a PageSource for the facade.
    if(!hasTracked) {
      trackPlanViewEvent(context, source, planSelectionAnalyticsData)
      trackPlanDetails(PageSource.getPageSource(source), planSelectionAnalyticsData)
      hasTracked = true
    }
  }

  fun trackPlanView(context: Context?, source: String?, planSelectionAnalyticsData: PlanSelectionAnalyticsData?) {
    // Accepts null plan data, which makes the call report nothing.
    trackPlanViewEvent(context, source, planSelectionAnalyticsData)
  }

  /**
   * Takes an already mapped PageSource, unlike the view methods that map a raw source string.
   */
  fun trackPlanError(
    pageSource: PageSource,
    planSelectionAnalyticsData: PlanSelectionAnalyticsData,
    errorType: ErrorType,
    errorDescription: String?,
  ) = sendErrorEvent(pageSource, planSelectionAnalyticsData, errorType, errorDescription)

  fun trackPlanSelected(
    pageSource: PageSource,
    planSelectionAnalyticsData: PlanSelectionAnalyticsData,
  ) {
    // The tracker is fetched from the Supplier on each call, and the whole
    // PlanSelectionAnalyticsData object is placed under plan_details; the event goes only to the
    // ADOBE provider.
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

  fun trackPlanCheckout(
    pageSource: PageSource,
    planSelectionAnalyticsData: PlanSelectionAnalyticsData,
  ) {
    // Checkout is reported as select-plan completion, with the same fields as the start event sent
    // by trackPlanDetails.
    val eventType = getIAPUserType(planSelectionAnalyticsData.isNewUser)
    inAppPurchaseMetricsFacade.trackEventSelectPlanCompleted(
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
