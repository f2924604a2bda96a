/*
 * Pairs a start and end date, checks their order and renders both with the duration between them
 * as text.
 */
package com.privoza.delta.modeladaptation.epg.model

import app.epg.grid.EpgGridVideoItem
import java.util.Date
import java.util.concurrent.TimeUnit

class TimingWindow(
    val startTime: Date = Date(),
    val endTime: Date = Date()
) {
    /**
     * False when start equals or follows end; a default window can fail, since both defaults take
     * the current time.
     */
    fun hasValidTimingWindow(): Boolean {
        return startTime.before(endTime)
    }

    override fun toString(): String {
        val startTime = startTime
        val endTime = endTime
        // Truncates toward zero, e.g. 90,500 ms gives 1; a reversed window gives a negative count.
        val durationInMinutes = TimeUnit.MILLISECONDS.toMinutes(endTime.time - startTime.time)
        return "start time: $startTime, end time: $endTime, duration (in minutes): $durationInMinutes"
    }

    companion object {
        fun from(item: EpgGridVideoItem): TimingWindow {
            return TimingWindow(item.startDate, item.endDate)
        }
    }
}
