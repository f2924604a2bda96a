/*
 * Declares a single call that records a RecordRequest for the given providers.
 */
package app.analytics6;

import analytics.core.AnalyticsProvider;

public interface EventRecorder {

    void record(RecordRequest recordRequest, AnalyticsProvider... analyticsProviderArr);
}
