/*
 * Holds the string keys for a metrics-event broadcast: the intent action name, an event key and an
 * intent extra name.
 */
package tv.belsario.metrics;

public class Constants {

    public static final String INTENT_METRICS_EVENT_NOTIFICATION = "tv.belsario.METRICS_EVENT_NOTIFICATION";
    public static final String METRICS_EVENT_KEY = "EVENT";
    public static final String INTENT_EXTRA_METRICS_EVENT = "tv.belsario.EXTRA.METRICS_EVENT";
}
