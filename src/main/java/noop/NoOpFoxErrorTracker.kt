package noop

import analytics.core.AnalyticsProvider
import analytics.core.ErrorRequest
import app.analytics6.ExceptionRecorder

/**
 * Error tracker that drops every exception; it stands in where error tracking is turned off.
 */
object NoOpFoxErrorTracker : ExceptionRecorder {
    override fun recordException(request: ErrorRequest, vararg tracker: AnalyticsProvider) {
    }
}
