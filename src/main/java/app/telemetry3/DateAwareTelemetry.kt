/*
 * Implements TelemetryReporter, holding a telemetry provider and a Clock2 date source.
 */
package app.telemetry3

import app.epg.items.Clock2
import telemetry.TelemetryProvider

class DateAwareTelemetry(
    private val telemetryProvider: TelemetryProvider,
    private val dateProvider: Clock2
): TelemetryReporter {

    companion object
}
