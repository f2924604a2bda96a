/*
 * Single entry point for recording a metrics event with its properties.
 */
package tv.belsario.metrics;

public interface IMetrics {

    void log(MetricsEvent event, MetricsProperties properties);

}
