package app.mpf.di

import app.telemetry.video.VideoLoadTimeReporter

/**
 * Measures the time between [start] and [reportElapsed] for a video and reports it.
 *
 * For this class to record watch time the following must be called in order:
 * 1. Call [setEventName] with the name of the event to be reported
 * 2. Call [start] with the relevant videoId for which to report watch time.
 * 3. Call [reportElapsed] to report the time elapsed since [start].
 *
 * Starting with a different videoId will clear the stored start time and video id!
 */
class WatchTimeTracker(private val instrumentation: VideoLoadTimeReporter) {
    private var startTimeMillis: Long? = null
    private var videoId: String? = null
    private var eventName: String? = null

    fun setEventName(value: String?) {
        eventName = value
    }

    fun start(videoId: String) {
        // Switching to a different video drops the old start time, so a later report for the old
        // id is ignored.
        if (videoId != this.videoId) {
            reset()
        }

        // A repeated start for the same video keeps the first timestamp, so elapsed time counts
        // from the earliest call.
        if (startTimeMillis != null) {
            return
        }

        this.videoId = videoId
        this.startTimeMillis = System.currentTimeMillis()
    }

    /**
     * Report time elapsed since [start] was called.
     *
     * @param [videoId] to track time for. Report will be ignored if a different video id is stored!
     * @param [isCached] passed on to the reporter together with the elapsed time.
     */
    fun reportElapsed(videoId: String, isCached: Boolean) {
        if (videoId != this.videoId) {
            return
        }

        // Without an event name nothing is reported, even if a start time exists.
        val eventName = this.eventName ?: return
        this.startTimeMillis?.run {
            val currentTimeMillus = System.currentTimeMillis()
            // Elapsed is wall-clock milliseconds, e.g. start at 1000 and report at 1450 gives 450.
            val elapsed = currentTimeMillus - this
            instrumentation.reportVideoLoadTime(eventName, elapsed, isCached)
        }
    }

    /**
     * Clears the video and start time but keeps the event name for later sessions.
     */
    fun reset() {
        startTimeMillis = null
        videoId = null
    }
}
