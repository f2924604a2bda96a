package com.valroto.analytics.mapping.domain

import analytics.core.AnalyticsProvider

/**
 * A class which is able to take an incoming class as input and map it to another class
 * (may or may not be the same).
 */
interface AnalyticsMapper<T> {
    /**
     * The same incoming value may be mapped differently for each tracker, so callers pass the
     * provider on every call.
     */
    fun map(incoming: T, tracker: AnalyticsProvider): T
}
