/*
 * Creates one AnalyticsProvider when the class loads and returns it from getInstance; a Log2
 * logger is fetched at the same time.
 */
package app.analytics2;

import java.util.concurrent.atomic.AtomicReference;

import app.logging2.Log2;
import app.logging2.Logger2;

public class AnalyticsProvider implements AnalyticsSink {

    static final AnalyticsProvider INSTANCE = new AnalyticsProvider();
    static final Logger2 config = Log2.getLogger();
    AtomicReference selfReference = new AtomicReference<>(this);

    public static final AnalyticsProvider getInstance() {
        return INSTANCE;
    }

}
