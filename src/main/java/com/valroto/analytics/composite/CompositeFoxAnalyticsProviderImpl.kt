/*
 * Forwards state queries to the first StateProvider that the tracker filter returns for a given
 * tracker, and supplies fallbacks when the filter returns none.
 */
package com.valroto.analytics.composite

import analytics.core.AnalyticsProvider
import com.valroto.analytics.filter.tracker.TrackerFilter
import dagger.Lazy as Supplier
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import app.analytics6.StateProvider
import state.AnalyticsState

internal class CompositeFoxAnalyticsProviderImpl(private val trackerFilter: Supplier<TrackerFilter<StateProvider>>) : StateProvider {

    override fun exposeStateFlow(tracker: AnalyticsProvider): Flow<AnalyticsState> {
        // With no matching provider the flow is empty, so collectors complete without receiving
        // values.
        return trackerFilter.get()(tracker).firstOrNull()?.exposeStateFlow(tracker) ?: emptyFlow<Nothing>()
    }

    override fun getCachedValue(key: String, tracker: AnalyticsProvider): Any? {
        // No match yields an empty string rather than null, even though the return type allows
        // null.
        val stateProvider = trackerFilter.get()(tracker).firstOrNull() ?: return ""
        return stateProvider.getCachedValue(key, tracker)
    }

    override fun getUniqueUserId(tracker: AnalyticsProvider): String {
        return trackerFilter.get()(tracker).firstOrNull()?.let { stateProvider ->
            stateProvider.getUniqueUserId(tracker)
        } ?: ""
    }
}
