package com.valroto.android.video.player.logging.logger

import android.content.Context
import android.util.Log
import com.valroto.android.video.player.initializer.cloudconfig.FoxPlayerCloudConfigManager
import com.valroto.android.video.player.logging.models.LoggingVideo

internal object VideoStartTimeLogger : IVideoStartTimeLogger {

    private const val TAG = "VST_TRACKING"
    /**
     * Both values are read once when the object is first touched, so later cloud config changes
     * have no effect for the life of the process.
     */
    private val isEnabled: Boolean
    private val hstLogThresholdInMs: Long

    private var csvTotals = StringBuilder()
    private var isVSTFinished = false
    private var video: LoggingVideo? = null
    private var cumulativeTimeBeforeConvivaCreated = 0L
    private var lastTimeTracked = 0L
    private var cumulativeTimeTracked = 0L

    init {
        val vstLogger = FoxPlayerCloudConfigManager.cloudConfig
            .defaultBody.analyticsCloudConfig.logsConfig?.vstLogger
        isEnabled = vstLogger?.isEnabled ?: false
        // Defaults to 10000 ms when config is missing, so endVstTracking returns the CSV only for
        // starts of 10 s or more.
        hstLogThresholdInMs = vstLogger?.hstDurationThreshold ?: 10000
    }

    private fun createTotalsForCsv(event: String, eventDuration: Long) {
        // The first entry also writes the header row; entries after that append one "event,
        // duration" line each.
        if (csvTotals.isEmpty()) {
            csvTotals.append("Event Name, Duration").append('\n')
            csvTotals.append("$event, $eventDuration").append('\n')
        } else if ((event.isNotEmpty()) && event.contains("Actual Conviva Vst time tracked")) {
            csvTotals.append(event).append('\n')
        } else {
            csvTotals.append("$event, $eventDuration").append('\n')
        }
    }

    private fun getTimeDifference(currTime: Long): Pair<Long, Long> {
        // The first call after a reset has no previous timestamp and counts as zero duration
        // rather than time since the epoch.
        val timeDiffInMillis = if (lastTimeTracked != 0L) {
            currTime - lastTimeTracked
        } else {
            0
        }

        //update last time tracked
        lastTimeTracked = currTime

        //add the time difference to the cumulative time tracked
        cumulativeTimeTracked += timeDiffInMillis

        return Pair(timeDiffInMillis, cumulativeTimeTracked)
    }

    override fun beginVstTracking(message: String, video: LoggingVideo) {
        if (!isEnabled) {
            return
        }
        // The finished flag is cleared here, not in resetTimer.
        this.isVSTFinished = false
        this.video = video

        Log.v(TAG, "***")
        Log.v(TAG, "--- Stream Info ---")
        Log.v(TAG, "Name: ${video.name}")
        Log.v(TAG, "MediaId: ${video.mediaId}")
        Log.v(TAG, "EpisodeNumber: ${video.episodeNumber}")
        Log.v(TAG, "***")
        Log.v(TAG, "---------------")
        trackVstMetrics(message)
    }

    /**
     * Returns CSV string containing all of the times the trackVstMetric was called, when the time
     * tracked since the Conviva session was created reaches the threshold; otherwise an empty string.
     *
     * @param message message explaining the event
     * @param context context
     */
    override fun endVstTracking(message: String, context: Context?): String {
        if (!isEnabled) {
            return ""
        }
        isVSTFinished = true
        trackVstMetrics(message)

        // Time spent before the Conviva session existed is subtracted. Example: 12000 ms tracked
        // with 3000 ms before session creation gives 9000 ms.
        trackVstMetrics("Actual Conviva Vst time tracked: ${cumulativeTimeTracked - cumulativeTimeBeforeConvivaCreated}")
        // The threshold applies to the Conviva-relative time, not the raw cumulative total.
        if (cumulativeTimeTracked - cumulativeTimeBeforeConvivaCreated >= hstLogThresholdInMs) {
            return csvTotals.toString()
        }

        // An empty string means either tracking is disabled or the start was quicker than the
        // threshold.
        return ""
    }

    override fun getIsVSTFinished(): Boolean {
        return isVSTFinished
    }

    override fun resetTimer() {
        csvTotals.clear()
        cumulativeTimeTracked = 0L
        lastTimeTracked = 0L
        cumulativeTimeBeforeConvivaCreated = 0L
    }

    /**
     * Print logs for the VST time including the event being tracked, current time in milliseconds, event duration,
     * and cumulative time tracked
     * @param message the event to explain what will be tracked
     */
    override fun trackVstMetrics(message: String) {
        if (!isEnabled) {
            return
        }
        val currentTimeInMillis = System.currentTimeMillis()

        val timeDifference = getTimeDifference(currentTimeInMillis)

        if (message == "ConvivaEventListener::createConvivaSession") {
            // Records the cumulative total up to the previous event, excluding this event's own
            // gap. Example: cumulative 5000 with a gap of 800 gives 4200. The message must match
            // exactly or the offset stays 0.
            cumulativeTimeBeforeConvivaCreated = timeDifference.second - timeDifference.first
        }

        // Different log levels are used only so each field shows in its own logcat colour; none of
        // them signals an actual warning or error.
        Log.d(TAG, message) // event message to be recorded

        Log.i(TAG, "Current time in millis: $currentTimeInMillis") // current time in milliseconds

        Log.w(TAG, "Event Duration: ${timeDifference.first}") // duration between time difference

        Log.e(TAG, "Cumulative time tracked: ${timeDifference.second}") //cumulative time tracked

        Log.v(TAG, "---------------")
        createTotalsForCsv(message, timeDifference.first)
    }
}
