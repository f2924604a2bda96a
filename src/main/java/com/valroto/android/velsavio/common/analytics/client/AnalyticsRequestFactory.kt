/*
 * Declares builders for analytics event requests. An init request comes from an Android context
 * and configuration. Performance and plain events are derived from the metadata request plus an
 * event string. Error events add an error item with an optional sub type and custom code.
 * mergeEventObjects combines a client-supplied request with the metadata request into one.
 */
package com.valroto.android.velsavio.common.analytics.client

import android.content.Context

import com.valroto.android.velsavio.common.analytics.configuration.AnalyticsConfiguration
import com.valroto.android.velsavio.common.analytics.enums.ExceptionSubType
import com.valroto.android.velsavio.common.analytics.models.AnalyticsEventRequest
import com.valroto.android.velsavio.core.http.error.VelsaVioErrorItem

internal interface AnalyticsRequestFactory {
  fun createInitEventRequest(context: Context, analyticsConfiguration: AnalyticsConfiguration): AnalyticsEventRequest
  fun createPerformanceEventRequest(
    eventRequestWithMetadata: AnalyticsEventRequest,
    event: String,
  ): AnalyticsEventRequest

  fun createEventRequest(eventRequestWithMetadata: AnalyticsEventRequest, event: String): AnalyticsEventRequest
  /**
   * Sub type and custom code default to null, so callers with only an error item can omit them.
   */
  fun createEventRequest(
    eventRequestWithMetadata: AnalyticsEventRequest,
    velsaVioErrorItem: VelsaVioErrorItem,
    exceptionSubType: ExceptionSubType? = null,
    customErrorCode: String? = null,
  ): AnalyticsEventRequest

  fun mergeEventObjects(
    clientEventRequest: AnalyticsEventRequest,
    eventRequestWithMetadata: AnalyticsEventRequest
  ): AnalyticsEventRequest
}

private const val OS = "Android"
private const val SCHEMA_VERSION = "1.0"
