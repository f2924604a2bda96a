/*
 * Declares a single call that records an ErrorRequest for the given varargs providers.
 */
package app.analytics6;

import analytics.core.AnalyticsProvider;
import analytics.core.ErrorRequest;

public interface ExceptionRecorder {
    void recordException(ErrorRequest errorRequest, AnalyticsProvider... analyticsProviderArr);
}
