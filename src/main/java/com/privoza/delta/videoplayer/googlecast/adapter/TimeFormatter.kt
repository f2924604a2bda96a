/*
 * Turns a millisecond position into m:ss or h:mm:ss text for the cast controls, writing through
 * one Formatter into a shared StringBuilder that each call clears first.
 */
package com.privoza.delta.videoplayer.googlecast.adapter

import com.google.android.exoplayer2.C
import java.util.Formatter
import java.util.Locale
import java.util.concurrent.TimeUnit

class TimeFormatter {

    private val formatBuilder: StringBuilder = StringBuilder()
    private val formatter: Formatter = Formatter(formatBuilder, Locale.getDefault())

    /**
     * Converts milliseconds to a formatted time string displayed in the cast controls.
     */
    fun stringForTime(timeMs: Long): String {
        var adjustedTimeMs = timeMs
        // An unset time shows as 0:00.
        if (adjustedTimeMs == C.TIME_UNSET) {
            adjustedTimeMs = 0
        }
        // Adding 500 ms rounds to the nearest second: 1,499 ms gives 0:01 and 1,500 ms gives 0:02.
        val totalSeconds = TimeUnit.MILLISECONDS.toSeconds(adjustedTimeMs + fiveMillisSeconds)
        val seconds = totalSeconds % sixtySeconds
        val minutes = totalSeconds / sixtySeconds % sixtySeconds
        val hours = totalSeconds / hourInSeconds
        // Without clearing, the appending formatter would return all earlier results too.
        formatBuilder.setLength(0)
        // Example: 3,725,000 ms gives 1:02:05; minutes are zero-padded when hours show.
        return if (hours > 0) {
            formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
        } else {
            formatter.format("%d:%02d", minutes, seconds).toString()
        }
    }

    companion object {
        /**
         * Half a second in milliseconds, the rounding offset.
         */
        private var fiveMillisSeconds: Long = 500
        private var sixtySeconds: Long = 60
        private var hourInSeconds: Long = 3600
    }
}
