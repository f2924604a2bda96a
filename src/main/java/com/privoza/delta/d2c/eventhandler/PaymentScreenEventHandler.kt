package com.privoza.delta.d2c.eventhandler

import com.privoza.delta.commonuilib.eventhandler.BaseEventHandler
import app.metrics.ErrorAnalyticsData
import app.metrics.PageSource
import app.metrics.PaymentErrorMetricsData
import app.metrics.PaymentMetricsData
import metrics.ProfileActivationMethod
import purchasemetrics.InAppPurchaseMetricsFacade

class PaymentScreenEventHandler(private val purchaseMetricsFacade: InAppPurchaseMetricsFacade) : BaseEventHandler() {
  /**
   * Both purchase handlers map the new user flag to one of two fixed labels, so reports can tell
   * acquisition from upgrades.
   */
  private fun getIAPUserType(isNewUser:Boolean): String = if (isNewUser) "new user acquisition" else "upgrade plan"
  /**
   * Selection and purchase build the same PaymentMetricsData; only the facade call differs.
   */
  fun trackPlanSelected(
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

    purchaseMetricsFacade.trackPlanSelected(data)
  }

  /**
   * Unlike the other two calls, this carries no price and puts the caller's error data first.
   */
  fun trackPurchaseError(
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
    val data = PaymentErrorMetricsData(
      errorAnalyticsData,
      pageSource,
      planName,
      planId,
      eventType,
      activationCode,
      profileActivationMethod
    )

    purchaseMetricsFacade.trackPurchaseError(data)
  }

  fun trackPurchase(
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

    purchaseMetricsFacade.trackPurchase(data)
  }

}
