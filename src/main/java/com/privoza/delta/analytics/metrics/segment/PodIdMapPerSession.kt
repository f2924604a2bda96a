/*
 * Tracks which pod number an analytics session is in, for live, short-form and on-demand video.
 * The constructor picks one Stream variant from the data pool. The wrapper then forwards player
 * state changes and scrub starts to that variant, and getPodId reads the podId it keeps updated.
 * On-demand streams work out the number by comparing the play position with the ad pod time ranges
 * in checkPodId. Live streams count content starts, and short-form keeps 1.
 */
package com.privoza.delta.analytics.metrics.segment

import com.privoza.delta.analytics.data.video.AdPodMetrics
import com.privoza.delta.analytics.data.video.VideoMetricsDataPool
import com.privoza.delta.analytics.model.VideoMetricsState

private const val LIVE_STREAM = "live"

class PodIdMapPerSession(dataPool: VideoMetricsDataPool) {
    /**
     * Chosen once per instance. A live release type wins over a clip video type, and anything else
     * is on-demand with the pool's ad pod list, which may be null.
     */
    private var stream: Stream = when {
        LIVE_STREAM.equals(other = dataPool.playerScreenResponse?.releaseType, ignoreCase = true) -> Stream.Live
        "clip".equals(other = dataPool.playerScreenResponse?.videoType, ignoreCase = true) -> Stream.ShortForm
        else -> Stream.Vod(dataPool.vodAdHandlerMetrics?.adPodList)
    }

    fun onStateChange(
        positionStreamTimeInMs: Long,
        previousState: VideoMetricsState,
        state: VideoMetricsState
    ) = stream.onStateChange(positionStreamTimeInMs, previousState, state)

    fun onEvenScrubStarted(positionStreamTimeInMs: Long) = stream.onEventScrubStarted(positionStreamTimeInMs)

    fun getPodId() = stream.podId

    private interface StreamListener {
        fun onStateChange(
            positionStreamTimeInMs: Long,
            previousState: VideoMetricsState,
            state: VideoMetricsState
        )

        fun onEventScrubStarted(positionStreamTimeInMs: Long)
    }

    /**
     * Every variant starts at pod 0 until an event sets it.
     */
    private sealed class Stream : StreamListener {
        var podId = 0

        /**
         * Ignores all events, so podId stays at 1.
         */
        object ShortForm : Stream() {
            init {
                podId = 1 //this value is the constant 1 for short form
            }

            override fun onStateChange(
                positionStreamTimeInMs: Long,
                previousState: VideoMetricsState,
                state: VideoMetricsState
            ) {
                //noop
            }

            override fun onEventScrubStarted(positionStreamTimeInMs: Long) {
                //noop
            }
        }

        /**
         * Recomputes podId from the current position on content, ad and break events and on scrub
         * starts.
         */
        data class Vod(val adPodList: List<AdPodMetrics>?) : Stream() {
            override fun onStateChange(
                positionStreamTimeInMs: Long,
                previousState: VideoMetricsState,
                state: VideoMetricsState
            ) {
                when (state) {
                    is VideoMetricsState.ContentStartedState -> calculatePodId(positionStreamTimeInMs)
                    is VideoMetricsState.ContentCompletedState -> {
                        // At content end the position maps one past the pod just played, so one is
                        // taken off when pods exist; for example, one mid-roll with no pre-roll
                        // gives 2 from checkPodId, and this makes it 1.
                        calculatePodId(positionStreamTimeInMs)
                        if (adPodList?.isNotEmpty() == true) {
                            podId--
                        }
                    }
                    is VideoMetricsState.AdStartedState,
                    VideoMetricsState.AdBreakStartedState,
                    VideoMetricsState.AdBreakCompleted -> calculatePodId(positionStreamTimeInMs)
                    is VideoMetricsState.PlaybackCompletedState -> {
                        // Resets only when playback ends straight after content ended.
                        if (previousState is VideoMetricsState.ContentCompletedState) {
                            podId = 0
                        }
                    }
                    else -> Unit
                }
            }

            override fun onEventScrubStarted(positionStreamTimeInMs: Long) {
                calculatePodId(positionStreamTimeInMs)
            }

            private fun calculatePodId(positionStreamTimeInMs: Long) {
                podId = checkPodId(positionStreamTimeInMs, adPodList)
            }
        }

        /**
         * As an object, its podId is one value shared by every PodIdMapPerSession that uses the
         * live variant. PlaybackStarted sets it to 0 and each ContentStarted adds one, so the
         * first content segment is pod 1.
         */
        object Live : Stream() {
            override fun onStateChange(
                positionStreamTimeInMs: Long,
                previousState: VideoMetricsState,
                state: VideoMetricsState
            ) {
                when (state) {
                    is VideoMetricsState.PlaybackStartedState -> podId = 0
                    is VideoMetricsState.ContentStartedState -> podId++
                    is VideoMetricsState.PlaybackCompletedState -> {
                        if (previousState is VideoMetricsState.ContentCompletedState) {
                            podId = 0
                        }
                    }
                    else -> Unit
                }
            }

            override fun onEventScrubStarted(positionStreamTimeInMs: Long) {
                //noop
            }
        }
    }

}

/**
 * Maps a stream position to a 1-based pod id, taking into account whether the first ad pod is a pre-roll.
 */
fun checkPodId(positionStreamTimeInMs: Long, adPodList: List<AdPodMetrics>?): Int {
    adPodList?.apply {
        // True when the first pod starts at 0 ms. Content after a pod then shares that pod's
        // number instead of taking the next one.
        var isFirstAdPodKicksOut = false
        forEachIndexed { index, adPod ->
            if (index == 0) {
                isFirstAdPodKicksOut = adPod.startTime == 0L
            }
            // Pods are checked in list order, and the first pod that starts after the position
            // decides the result.
            if (positionStreamTimeInMs < adPod.startTime) {
                // With pods at 0–30000 and 600000–630000, position 100000 passes pod 0 and returns
                // 1 here at index 1. With a single pod at 300000–330000, position 100000 returns 1
                // at index 0.
                return if (isFirstAdPodKicksOut) index else index + 1
            } else if (adPod.startTime <= positionStreamTimeInMs && positionStreamTimeInMs <= adPod.endTime) {
                // A position inside a pod, ends included, gets that pod's 1-based number.
                return index + 1
            }

            if (size == index + 1) {
                // Past the last pod: with the two-pod list above, 700000 gives 2, and with the
                // single mid-roll, 400000 gives 2.
                return if (isFirstAdPodKicksOut) index + 1 else index + 2
            }
        }
    }
    // Reached for a null or empty list.
    return 1
}
