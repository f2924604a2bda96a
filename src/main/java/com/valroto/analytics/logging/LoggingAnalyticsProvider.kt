/*
 * Wraps another StateProvider, writing a trace line that names the tracker before each call and
 * then returning the wrapped provider's result unchanged. The wrapped instance is fetched from the
 * supplier on every call rather than stored. The tag selects the logger.
 */
package com.valroto.analytics.logging

import state.AnalyticsState
import app.analytics6.StateProvider
import app.di5.Supplier
import analytics.core.AnalyticsProvider
import kotlinx.coroutines.flow.Flow
import logging.AppLogger

class LoggingAnalyticsProvider<T : StateProvider>(
    private val tag: String,
    private val foxAnalyticsProvider: Supplier<T>,
) : StateProvider {

    override fun exposeStateFlow(tracker: AnalyticsProvider): Flow<AnalyticsState> {
        AppLogger.logger(tag).logTrace("LoggingAnalyticsProvider ::exposeStateFlow tracker=$tracker")
        return foxAnalyticsProvider.get().exposeStateFlow(tracker)
    }

    /**
     * Only the tracker is logged here; the key is passed on but does not appear in the trace.
     */
    override fun getCachedValue(key: String, tracker: AnalyticsProvider): Any?{
        AppLogger.logger(tag).logTrace("LoggingAnalyticsProvider ::getCachedValue tracker=$tracker")
        return foxAnalyticsProvider.get().getCachedValue(key, tracker)
    }

    override fun getUniqueUserId(tracker: AnalyticsProvider): String {
        AppLogger.logger(tag).logTrace("LoggingAnalyticsProvider ::getUniqueUserId tracker=$tracker")
        return foxAnalyticsProvider.get().getUniqueUserId(tracker)
    }
}
