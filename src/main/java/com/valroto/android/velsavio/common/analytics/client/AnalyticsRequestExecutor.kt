/*
 * Declares a task-based executor: one task logs a single event request, another flushes, and the
 * configuration it uses can be replaced.
 */
package com.valroto.android.velsavio.common.analytics.client

import com.valroto.android.velsavio.common.analytics.configuration.AnalyticsConfiguration
import com.valroto.android.velsavio.common.analytics.models.AnalyticsEventRequest

internal interface AnalyticsRequestExecutor {
  fun createTaskToLogEvent(event: AnalyticsEventRequest)
  fun createFlushTask()
  fun updateAnalyticsConfiguration(analyticsConfiguration: AnalyticsConfiguration)
}
