/*
 * Holds two int identifiers as static finals, set once when the class initializes.
 */
package app.ids;

public abstract class MetricsIds {
    public static final int metricsDelegator;
    public static final int metricsStateHolder;

    static {
        metricsDelegator = 2131428703;
        metricsStateHolder = 2131428704;
    }
}
