package com.valroto.android.video.player.logging.logger

import android.content.Context
import com.valroto.android.video.player.logging.models.LoggingVideo

/**
 * Tracks video start time (VST) as a sequence of timestamped events between a begin and an end
 * call, all against shared state.
 */
interface IVideoStartTimeLogger {
    /**
     * Starts the VST tracking
     *
     * @param message message explaining the event
     * @param video logging video that contains stream info
     */
    fun beginVstTracking(message: String, video: LoggingVideo)

    /**
     * Ends the VST tracking and returns the CSV of the tracked events when the tracked time
     * reaches the threshold, else an empty string.
     *
     * @param message message explaining the event
     * @param context context
     */
    fun endVstTracking(message: String, context: Context?): String

    /**
     * Return true or false indicating if the timer has been finished
     */
    fun getIsVSTFinished(): Boolean

    /**
     * Clears the collected CSV and all timing counters; does not clear the finished flag, so call
     * before beginVstTracking for a fresh session.
     */
    fun resetTimer()

    /**
     * Print logs for the VST time including the event being tracked, current time in milliseconds, event duration,
     * and cumulative time tracked
     *
     * @param message message explaining the event
     */
    fun trackVstMetrics(message: String)
}
