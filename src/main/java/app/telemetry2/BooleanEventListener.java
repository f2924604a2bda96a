package app.telemetry2;

/**
 * Listener for boolean telemetry events.
 */
public interface BooleanEventListener {
    void onEvent(String key, boolean value);
}
