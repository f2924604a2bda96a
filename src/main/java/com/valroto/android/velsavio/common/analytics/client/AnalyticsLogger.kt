/*
 * Declares the analytics logging contract. Callers can read and replace both the configuration and
 * the metadata event request, and can update the session and application ids. Events come in as
 * plain strings, ready-made requests, performance event names, or error items with an optional sub
 * type and custom code. The contract also covers flushing queued events, turning logging on or off
 * and setting a logging percentage.
 */
package com.valroto.android.velsavio.common.analytics.client

import com.valroto.android.velsavio.common.analytics.configuration.AnalyticsConfiguration
import com.valroto.android.velsavio.common.analytics.enums.ExceptionSubType
import com.valroto.android.velsavio.common.analytics.models.AnalyticsEventRequest
import com.valroto.android.velsavio.core.http.error.VelsaVioErrorItem

internal interface AnalyticsLogger {
  val analyticsConfiguration: AnalyticsConfiguration
  fun updateAnalyticsConfiguration(analyticsConfiguration: AnalyticsConfiguration)
  val eventRequestWithMetadata: AnalyticsEventRequest
  fun updateEventRequestWithMetadata(analyticsEventRequest: AnalyticsEventRequest)
  fun updateSessionId(sessionId: String)
  fun updateApplicationId(applicationId: String)
  fun logEvent(event: String)
  fun logEvent(eventRequest: AnalyticsEventRequest)
  fun logPerformanceEvent(event: String)
  /**
   * Error overload; the sub type and custom code default to null, so callers may pass only the
   * error item.
   */
  fun logEvent(
    velsaVioErrorItem: VelsaVioErrorItem,
    exceptionSubType: ExceptionSubType? = null,
    customErrorCode: String? = null,
  )

  fun flushEvents()
  fun updateEventLogging(isEnabled: Boolean)
  fun updateEventLoggingPercentage(percent: Float)
}
