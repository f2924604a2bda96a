/*
 * Process-wide first-in-first-out queue of deferred logs: push appends, and readFirst removes and
 * returns the oldest entry, or null when the queue is empty.
 */
package com.privoza.delta.common.telemetry

object LazyTelemetryLogger {
    private val logsData = mutableListOf<LazyTelemetryLog>()

    fun push(lazyLog: LazyTelemetryLog) {
        logsData.add(lazyLog)
    }

    fun isDataAvailable() = logsData.isNotEmpty()

    fun readFirst() = logsData.removeFirstOrNull()
}
