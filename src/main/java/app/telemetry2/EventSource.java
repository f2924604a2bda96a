package app.telemetry2;

/**
 * Source of telemetry event.
 */
public enum EventSource {
    NETWORK,
    SOURCE,
    CONSOLE,
    LOGGER,
    AGENT,
    WEBVIEW
}
