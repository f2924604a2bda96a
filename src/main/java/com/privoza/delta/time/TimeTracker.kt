package com.privoza.delta.time

/**
 * Times named steps under one main tag: each start is paired with a finish of the same tag, and
 * save hands the collected timings on.
 */
interface TimeTracker {
    fun start(tag: String)

    fun finish(tag: String)

    fun save()

    fun getData(): PerformanceTimeData
}
