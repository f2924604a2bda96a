package app.analytics11;

import java.util.HashMap;

/**
 * Receivers of analytics events and of Network2 metadata.
 */
public abstract interface AnalyticsSink {
    void report(String event, HashMap properties);
    void dispatch(Network2 metaprops);
}
