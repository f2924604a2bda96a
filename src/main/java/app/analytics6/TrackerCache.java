/*
 * Declares a per-provider map cache with get and put, plus a lookup of tracker mappings that takes
 * a function mapping each provider to a string.
 */
package app.analytics6;

import java.util.List;
import java.util.Map;

import analytics.core.AnalyticsProvider;
import config.TrackerMappingInfo;
import kotlin.jvm.functions.Function1;

public interface TrackerCache {
    Map<String, Object> fromCache(AnalyticsProvider analyticsProvider);

    List<TrackerMappingInfo> getTrackerMapping(Function1<? super AnalyticsProvider, String> function1);

    void putCache(AnalyticsProvider analyticsProvider, Map<String, Object> map);
}
