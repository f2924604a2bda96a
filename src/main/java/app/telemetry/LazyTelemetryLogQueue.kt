/*
 * Keeps LazyTelemetryLog entries in insertion order in one process-wide list. firstLog neither
 * removes nor guards, so check hasPendingLogs first.
 */
package app.telemetry

object LazyTelemetryLogQueue {
    private val pendingLogs = mutableListOf<LazyTelemetryLog>()

    fun hasPendingLogs(): Boolean = pendingLogs.isNotEmpty()

    fun addLog(lazyLog: LazyTelemetryLog) {
        pendingLogs.add(lazyLog)
    }

    fun firstLog(): LazyTelemetryLog = pendingLogs.first()
}
