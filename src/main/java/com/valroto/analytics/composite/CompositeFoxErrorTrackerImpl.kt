/*
 * Fans an exception record out to every ExceptionRecorder the filter selects for the given
 * trackers, passing the same trackers on; an empty selection records nothing.
 */
package com.valroto.analytics.composite

import analytics.core.AnalyticsProvider
import analytics.core.ErrorRequest
import com.valroto.analytics.filter.tracker.TrackerFilter
import dagger.Lazy as Supplier
import app.analytics6.ExceptionRecorder

internal class CompositeFoxErrorTrackerImpl(private val trackerFilter: Supplier<TrackerFilter<ExceptionRecorder>>) : ExceptionRecorder {
    override fun recordException(request: ErrorRequest, vararg tracker: AnalyticsProvider) {
        trackerFilter.get()(*tracker).forEach { it.recordException(request, *tracker) }
    }
}
