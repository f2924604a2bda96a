/*
 * Formats an ad duration in milliseconds as minutes and zero-padded seconds.
 */
package com.valroto.android.video.player.utils

object AdBreakUtils {
    /**
     * Display ad duration in minutes/seconds format.
     */
    @JvmStatic
    fun getAdDurationTextFormatted(durationInMillis: Long): String {
        val totalSeconds = durationInMillis / 1000
        val minutes = totalSeconds / 60
        // The sub-second remainder is dropped, so 125999 ms gives 125 s, which prints as 2:05.
        val seconds = totalSeconds.mod(60)
        return "%d:%02d".format(minutes, seconds)
    }
}
