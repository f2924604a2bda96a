/*
 * Keeps a set of telemetry reporters behind the TelemetryReporter type.
 */
package app.telemetry3

class CompositeTelemetry(
    private val reporters: Set<TelemetryReporter>
) : TelemetryReporter {
}
