package app.telemetry3

/**
 * A telemetry sink; CompositeTelemetry groups several, DateAwareTelemetry stamps with a clock.
 */
interface TelemetryReporter
