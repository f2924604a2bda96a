package app.analytics6;

import analytics.core.AnalyticsProvider;
import tz0.g_2;

public interface StateProvider {
    /**
     * Each provider has its own state flow, user id and cached values.
     */
    g_2 exposeStateFlow(AnalyticsProvider analyticsProvider);

    Object getCachedValue(String str, AnalyticsProvider analyticsProvider);

    String getUniqueUserId(AnalyticsProvider analyticsProvider);
}
