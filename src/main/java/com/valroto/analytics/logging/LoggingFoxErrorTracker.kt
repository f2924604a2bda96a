/*
 * Logs each exception request with its comma-separated trackers under the given tag. It then
 * passes the same request and trackers to the ExceptionRecorder fetched from the supplier.
 */
package com.valroto.analytics.logging

import app.analytics6.ExceptionRecorder
import app.di5.Supplier
import analytics.core.AnalyticsProvider
import analytics.core.ErrorRequest
import logging.AppLogger

class LoggingFoxErrorTracker<T : ExceptionRecorder>(
    private val tag: String,
    private val errorTracker: Supplier<T>,
) : ExceptionRecorder {
    override fun recordException(request: ErrorRequest, vararg tracker: AnalyticsProvider) {
        AppLogger.logger(tag).logTrace("recordException request=$request, tracker=${tracker.joinToString(",")}")
        errorTracker.get().recordException(request, *tracker)
    }
}
