/*
 * Declares per-provider reads: a Flow of AnalyticsState, a cached value looked up by key, and a
 * unique user id.
 */
package app.analytics6;

import analytics.core.AnalyticsProvider;
import kotlinx.coroutines.flow.Flow;
import state.AnalyticsState;

public interface StateProvider {
    Flow<AnalyticsState> exposeStateFlow(AnalyticsProvider analyticsProvider);

    Object getCachedValue(String key, AnalyticsProvider analyticsProvider);

    String getUniqueUserId(AnalyticsProvider analyticsProvider);
}
