/*
 * Passes queued handled exceptions from LazyTelemetryLogQueue to the telemetry provider one record
 * at a time.
 */
package app.device2

import app.di5.Supplier
import app.telemetry.LazyTelemetryLogQueue
import telemetry.TelemetryProvider

class ExceptionReporter(
    private val lazyTelemetryProvider: Supplier<TelemetryProvider>
) {

    fun reportPendingExceptions() {
        // The provider is resolved only inside the loop, so an empty queue never triggers get().
        if (LazyTelemetryLogQueue.hasPendingLogs()) {
            while (true) {
                val queue = LazyTelemetryLogQueue
                // The loop ends only when firstLog returns null.
                val record = queue.firstLog() ?: break
                val telemetry = lazyTelemetryProvider.get()
                telemetry.recordHandledException(
                    record.exception,
                    record.siteLocation,
                    record.errorMessage,
                    record.attributes
                )
            }
        }
    }
}
