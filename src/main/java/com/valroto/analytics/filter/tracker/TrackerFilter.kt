package com.valroto.analytics.filter.tracker

import analytics.core.AnalyticsProvider

/**
 * Picks the tracker implementations of type T for the given providers.
 */
interface TrackerFilter<T> {
    /**
     * Providers that map to nothing are left out of the result.
     */
    operator fun invoke(vararg tracker: AnalyticsProvider) : List<T>
}
