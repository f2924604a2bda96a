/*
 * Reports in-app payment start, failure and completion to an InAppPurchaseMetricsFacade and keeps
 * no state between calls. Each method maps the source name to a PageSource and turns isNewUser
 * into a user-type string. It then passes these with the plan and activation fields positionally
 * into PaymentMetricsData or PaymentErrorMetricsData.
 */
package com.privoza.delta.d2c.eventhandler

import com.privoza.delta.commonuilib.eventhandler.BaseEventHandler
import com.privoza.delta.analytics.model.ErrorAnalyticsData
import com.privoza.delta.analytics.model.PageSource
import com.privoza.delta.analytics.model.PaymentErrorMetricsData
import com.privoza.delta.analytics.model.PaymentMetricsData
import com.privoza.delta.analytics.model.ProfileActivationMethod
import com.privoza.delta.analytics.reporter.inapppurchase.InAppPurchaseMetricsFacade

/**
 * When no facade is supplied, the default argument creates a new InAppPurchaseMetricsFacade for
 * this handler.
 */
class PaymentScreenEventHandler(private val purchaseMetricsFacade: InAppPurchaseMetricsFacade = InAppPurchaseMetricsFacade()) : BaseEventHandler() {
  /**
   * For example, isNewUser true yields "new user acquisition" and false yields "upgrade plan"; the
   * string becomes the event type.
   */
  private fun getIAPUserType(isNewUser:Boolean): String = if (isNewUser) "new user acquisition" else "upgrade plan"
  fun trackPaymentStarted(
    sourceName: String?,
    planName: String?,
    planPrice: String?,
    planId: String?,
    isNewUser: Boolean,
    activationCode: String,
    profileActivationMethod: ProfileActivationMethod
  ) {
    val pageSource = PageSource.getPageSource(sourceName)
    val eventType = getIAPUserType(isNewUser)
    // Arguments are positional, so their order must match the PaymentMetricsData constructor:
    // source, plan name, price, plan id, user type, activation code, method.
    val data = PaymentMetricsData(pageSource,
      planName,planPrice,
      planId,
      eventType,
      activationCode,
      profileActivationMethod)

    purchaseMetricsFacade.trackEventPaymentStarted(data)
  }

  fun trackPaymentError(
    errorAnalyticsData: ErrorAnalyticsData,
    sourceName: String?,
    planName: String?,
    planId: String?,
    isNewUser: Boolean,
    activationCode: String,
    profileActivationMethod: ProfileActivationMethod
  ) {
    val pageSource = PageSource.getPageSource(sourceName)
    val eventType =getIAPUserType(isNewUser)
    // The error record carries no plan price and takes the error data first.
    val data = PaymentErrorMetricsData(
      errorAnalyticsData,
      pageSource,
      planName,
      planId,
      eventType,
      activationCode,
      profileActivationMethod
    )

    purchaseMetricsFacade.trackEventPaymentError(data)
  }

  fun trackPaymentCompleted(
    sourceName: String?,
    planName: String?,
    planPrice: String?,
    planId: String?,
    isNewUser: Boolean,
    activationCode: String,
    profileActivationMethod: ProfileActivationMethod
  ) {
    val pageSource = PageSource.getPageSource(sourceName)
    val eventType = getIAPUserType(isNewUser)
    val data = PaymentMetricsData(pageSource,
      planName,planPrice,
      planId,
      eventType,
      activationCode,
      profileActivationMethod)

    purchaseMetricsFacade.trackEventPaymentCompleted(data)
  }

}
