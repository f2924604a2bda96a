/*
 * An analytics tracker that adds event tracking with traits and options, identify calls, and
 * lookup of stored values by key.
 */
package app.analytics;

import tracking.AnalyticsTracker;

import com.segment.analytics.Options;
import com.segment.analytics.Traits;

public interface SegmentWrapper extends AnalyticsTracker {
    void trackEvent(String eventName, Traits traits, Options customOptions);
    void identify(Traits traits);
    Object getStoredValue(String key);
}
