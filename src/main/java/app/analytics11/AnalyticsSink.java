package app.analytics11;

import java.util.HashMap;

/**
 * Receivers of analytics events and of Adobe page views.
 */
public abstract interface AnalyticsSink {
    void report(String event, HashMap<String, ?> properties);
    void dispatch(AdobeMetricsEvent metaprops);
}
