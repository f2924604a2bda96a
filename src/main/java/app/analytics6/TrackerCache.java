package app.analytics6;

import java.util.List;
import java.util.Map;

import analytics.core.AnalyticsProvider;
import kotlin.jvm.functions.Function1;

/**
 * Cached maps are stored and read back per AnalyticsProvider.
 */
public interface TrackerCache {
    Map fromCache(AnalyticsProvider analyticsProvider);

    List getTrackerMapping(Function1 function1);

    void putCache(AnalyticsProvider analyticsProvider, Map map);
}
