/*
 * Decorates an AnalyticsTracker. Each call is traced to the logger named by logTag and then
 * forwarded with the same arguments to the tracker from dagger's Lazy, which creates it on the
 * first get() and returns that same instance afterwards. The vararg providers are spread again
 * with *, so the target receives them as separate arguments rather than as one array.
 */
package com.valroto.analytics.logging

import app.analytics6.AnalyticsTracker
import dagger.Lazy as Supplier
import analytics.core.AnalyticsAction
import analytics.core.AnalyticsProvider
import analytics.core.TrackEventRequest
import logging.AppLogger

class LoggingEventTracker<T:AnalyticsTracker>(
    private val logTag:String,
    private val eventTracker: Supplier<T>
):AnalyticsTracker {
    override fun addGlobalProperty(
        key: String,
        value: Any?,
        vararg tracker: AnalyticsProvider
    ) {
        AppLogger.logger(logTag).logTrace("addGlobalProperty key=$key, value=$value tracker=${tracker.joinToString("")}")
        eventTracker.get().addGlobalProperty(key, value, *tracker)
    }

    override fun trackEvent(request: TrackEventRequest, vararg tracker: AnalyticsProvider) {
        AppLogger.logger(logTag).logTrace("trackEvent request=$request, tracker=${tracker.joinToString("")}")
        eventTracker.get().trackEvent(request, *tracker)
    }

    override fun updateConfig(config: AnalyticsAction, vararg tracker: AnalyticsProvider) {
        AppLogger.logger(logTag).logTrace("updateConfig config=$config, tracker=${tracker.joinToString("")}")
        eventTracker.get().updateConfig(config, *tracker)
    }


    /**
     * This call is forwarded without a trace line, so session id changes do not appear in the log.
     */
    override fun updateSessionID(sessionId: String, vararg tracker: AnalyticsProvider) {
        eventTracker.get().updateSessionID(sessionId, *tracker)
    }
}
