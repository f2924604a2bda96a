/*
 * Turns player callbacks into analytics calls. Almost every event goes to one VideoMetricsFacade,
 * which this class registers as an observer of the given lifecycle when it is built. Two flags
 * link the callbacks. A scrub flag stops progress updates from overwriting positions while a seek
 * is running. A first-frame flag, cleared when playback starts, lets the first frame be reported
 * once. Some handlers also create extra events from what they see: content start after a seek or
 * at the first frame, completion at the end state, and interruptions for some pause reasons and
 * audio-focus losses.
 */
package com.privoza.delta.videoplayer.event

import android.content.Context
import android.media.AudioManager.AUDIOFOCUS_LOSS
import android.media.AudioManager.AUDIOFOCUS_LOSS_TRANSIENT
import android.media.AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK

import androidx.lifecycle.Lifecycle

import com.privoza.delta.analytics.metrics.segment.checkPodId
import com.privoza.delta.analytics.model.TorleRioMetricsData
import com.privoza.delta.analytics.model.VideoMetricsPlaybackInterruptionCause
import com.privoza.delta.analytics.model.VideoMetricsState
import com.privoza.delta.analytics.model.VideoPlaybackInterruptionMetricsData
import com.privoza.delta.analytics.reporter.VideoComponentProvider
import com.privoza.delta.analytics.reporter.VideoMetricsFacade
import com.privoza.delta.analytics.reporter.torlerio.TorleRioMetricsFacade
import com.privoza.delta.analytics.utilities.AnalyticsLogger
import com.privoza.delta.configuration.repository.DcgConfigRepository
import com.privoza.delta.videoplayer.AdHandler
import com.privoza.delta.videoplayer.analytic.adapter.VideoMetricsDataAdapter
import com.privoza.delta.videoplayer.event.interruption.VideoPlaybackInterruption
import com.privoza.delta.videoplayer.model.event.VideoState
import com.valroto.playbacktypemodels.PlaybackTypeWithData

import java.lang.ref.WeakReference

class VideoEventHandler(
    context: Context,
    dcgConfigRepository: DcgConfigRepository,
    lifecycle: Lifecycle,
    componentProvider: WeakReference<VideoComponentProvider?>
) : VideoEventListener {

    private val videoMetricFacade: VideoMetricsFacade =
        VideoMetricsFacade(context, dcgConfigRepository, lifecycle, componentProvider)

    private val torleRioMetricsFacade: TorleRioMetricsFacade = TorleRioMetricsFacade()

    /**
     * True from onEventScrubStarted until onEventScrubStopped. While it is set,
     * onVideoProgressUpdated does not write progress positions into the facade data, so a
     * scrub-stop position is not overwritten.
     */
    private var hasScrubStarted: Boolean = false
    /**
     * Cleared by each VideoState.PlaybackStarted. Set by the first progress update whose stream
     * position is above zero, so onEventStreamFirstFrame runs at most once per playback.
     */
    private var hasSentFirstFrameOfVideo = false

    val lifecycle = lifecycle

    init {
        // The facade receives lifecycle callbacks from construction on. The TorleRio facade is not
        // registered.
        lifecycle.addObserver(videoMetricFacade)
    }

    override fun onStateChanged(videoMetricsState: VideoState) {
        if (videoMetricsState is VideoState.PlaybackStarted) {
            // The flag is reset before the state is mapped, so the next positive progress update
            // reports a first frame again.
            hasSentFirstFrameOfVideo = false
        }
        VideoMetricsDataAdapter.applyMappingDataState(videoMetricFacade, videoMetricsState)
    }

    override fun onEventBufferStarted(bufferingContent: Boolean?) {
        AnalyticsLogger.d("eventBufferedStarted")
        videoMetricFacade.onEventBufferStarted(bufferingContent)
    }

    override fun onEventBufferStopped(bufferingContent: Boolean?) {
        AnalyticsLogger.d("eventBufferStopped")
        videoMetricFacade.onEventBufferStopped(bufferingContent)
    }

    override fun onEventNielsenId3Tag(id3Tag: String) {
        videoMetricFacade.onEventNielsenId3Tag(id3Tag)
    }

    override fun onEventScrubStarted(
        positionStreamTimeInMs: Long,
        contentStreamTimeInMs: Long,
        isUserInitiatedSeek: Boolean,
        isSeekIntoAd: Boolean
    ) {
        hasScrubStarted = true

        AnalyticsLogger.d("eventScrubStarted")
        // Both values are read before the facade handles the scrub, so the ad-pod comparison below
        // uses the position from before the seek.
        val prevStreamPosition = videoMetricFacade.data.videoStreamProgressInMilliSec
        val adPodDataList = videoMetricFacade.data.vodAdHandlerMetrics?.adPodList
        videoMetricFacade.onEventScrubStarted(
            positionStreamTimeInMs,
            contentStreamTimeInMs,
            isUserInitiatedSeek,
            isSeekIntoAd
        )
        // Track if the seek time position is moved in and out of an ad break.
        // If it is, content start is sent again when not seeking into an ad.
        val currentState = videoMetricFacade.nowState
        // Content start is sent again only if content had already started, the target is not an
        // ad, and checkPodId gives different results for the old and new positions. An example is
        // a seek from inside a pod back out to content.
        if (currentState is VideoMetricsState.ContentStartedState &&
            !isSeekIntoAd &&
            (checkPodId(prevStreamPosition, adPodDataList) != checkPodId(
                positionStreamTimeInMs, adPodDataList
            ))
        ) {
            // This goes through this class's own onStateChanged, so the state passes through
            // VideoMetricsDataAdapter like any other state.
            onStateChanged(VideoState.VideoContentStarted())
        }
    }

    override fun onEventScrubStopped(
        seekPosStreamTimeInMs: Long,
        seekPosContentTimeInMs: Long,
        isUserInitiatedSeek: Boolean
    ) {
        // The flag is cleared for every scrub stop. Only user-initiated seeks store the new
        // positions and notify the facade; other stops are otherwise ignored.
        hasScrubStarted = false

        if (isUserInitiatedSeek) {
            AnalyticsLogger.d("eventScrubStopped")
            videoMetricFacade.data.videoContentProgressInMilliSec = seekPosContentTimeInMs
            videoMetricFacade.data.videoStreamProgressInMilliSec = seekPosStreamTimeInMs
            videoMetricFacade.onEventScrubStopped(seekPosStreamTimeInMs, isUserInitiatedSeek)
        }
    }

    override fun onEventPlayerPaused(reason: String?) {
        AnalyticsLogger.d("eventPaused")

        // Every pause is forwarded. Only the exact reason string below also records an
        // interruption. A null reason or any other text adds nothing.
        videoMetricFacade.onEventPlayerPaused(VideoMetricsDataAdapter.adapt(reason))

        when (reason) {
            "App Foregrounded/Backgrounded" -> {
                videoMetricFacade.onEventPlaybackInterrupted(
                    VideoPlaybackInterruptionMetricsData(
                        videoPlaybackInterruptionCause = VideoMetricsPlaybackInterruptionCause.DEVICE_ACTION
                    )
                )
            }
        }
    }

    override fun onEventPlayerFullScreen(isFullScreen: Boolean) {
        videoMetricFacade.onEventPlayerFullScreen(isFullScreen)
    }

    override fun onEventPlayerPlay(reason: String?) {
        AnalyticsLogger.d("eventPlayerPlay")

        videoMetricFacade.onEventPlayerPlay(VideoMetricsDataAdapter.adapt(reason))
    }

    override fun onEventPlayerBitRateChange(bitrate: Int) {
        AnalyticsLogger.d("eventBitRateChange")
        videoMetricFacade.onEventPlayerBitRateChange(bitrate)
    }

    override fun onEventPlayerFrameRateChange(frameRate: Float) {
        videoMetricFacade.onEventPlayerFrameRateChange(frameRate)
    }

    override fun onEventPlayerStateChanged(playWhenReady: Boolean, playbackState: Int, playerDurationSec: Int) {
        AnalyticsLogger.d("eventPlayerStateChanged")
        videoMetricFacade.onEventPlayerStateChanged(playWhenReady, playbackState, playerDurationSec)

        // 4: the player has reached the end of the media
        if (playbackState == 4) {
            // Content completion is sent before playback completion, and both go through
            // onStateChanged.
            onStateChanged(VideoState.VideoContentCompleted(false))
            onStateChanged(VideoState.PlaybackCompleted)
        }
    }

    override fun onEventResumeWithPlayerState(playbackState: Int, playerDurationSec: Int) {
        videoMetricFacade.onEventResumeWithPlayerState(playbackState, playerDurationSec)
    }

    override fun onVideoProgressUpdated(
        streamProgressInMilliSec: Long,
        adHandler: AdHandler?,
        playbackTypeWithData: PlaybackTypeWithData?
    ) {
        // If there is no adHandler, or getContentTime returns null, content time equals stream
        // time. For example, stream 5000 ms with no handler gives content 5000 ms.
        val contentPositionMs = adHandler?.getContentTime(streamProgressInMilliSec) ?: streamProgressInMilliSec
        if (!hasScrubStarted) {
            videoMetricFacade.data.videoContentProgressInMilliSec = contentPositionMs
            videoMetricFacade.data.videoStreamProgressInMilliSec = streamProgressInMilliSec
        }

        // A position of 0 does not count as a first frame. Progress 0 then 250 ms fires the first
        // frame on the 250 ms update.
        if (!hasSentFirstFrameOfVideo && streamProgressInMilliSec > 0) {
            hasSentFirstFrameOfVideo = true
            onEventStreamFirstFrame(streamProgressInMilliSec, adHandler, playbackTypeWithData)
        }

        // The quartile checker gets stream time, not content time, on every update, including
        // during a scrub.
        videoMetricFacade.updateQuartileChecker(streamProgressInMilliSec)
    }

    private fun onEventStreamFirstFrame(
        streamProgressInMilliSec: Long,
        adHandler: AdHandler?,
        playbackTypeWithData: PlaybackTypeWithData?
    ) {
        // A null playbackTypeWithData counts as no preplay ad info, so only the first-frame event
        // is sent.
        val supportsAdInfoInPreplay = playbackTypeWithData?.supportsAdInfoInPreplay ?: false

        videoMetricFacade.onEventStreamFirstFrame()
        // Content start is added only when preplay ad info is supported and the position is not
        // inside an ad. A null adHandler counts as not in an ad.
        if (supportsAdInfoInPreplay && (adHandler == null || !adHandler.checkIfInAd(streamProgressInMilliSec))) {
            onStateChanged(VideoState.VideoContentStarted())
        }
    }

    override fun onEventPlayerError(message: String?, isCritical: Boolean) {
        videoMetricFacade.onEventPlayerError(message, isCritical)
    }

    override fun onEventPlaybackInterrupted(videoPlaybackInterruption: VideoPlaybackInterruption) {
        videoMetricFacade.onEventPlaybackInterrupted(VideoMetricsDataAdapter.adapt(videoPlaybackInterruption))
    }

    override fun onEventAudioFocusChanged(audioFocus: Int) {
        videoMetricFacade.onEventAudioFocusChanged(audioFocus)

        when (audioFocus) {
            // All three loss kinds give the same interruption cause. Focus gains and other values
            // are only forwarded.
            AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK, AUDIOFOCUS_LOSS_TRANSIENT, AUDIOFOCUS_LOSS -> {
                videoMetricFacade.onEventPlaybackInterrupted(
                    VideoPlaybackInterruptionMetricsData(
                        videoPlaybackInterruptionCause = VideoMetricsPlaybackInterruptionCause.SCREEN_DISRUPTION
                    )
                )
            }
        }
    }

    override fun onEventPlayerAudioOnly(isAudioOnly: Boolean) {
        videoMetricFacade.onEventPlayerAudioOnly(isAudioOnly)
    }

    override fun onAdInfoClicked() {
        videoMetricFacade.onEventAdInfoClicked()
    }

    /**
     * Tracks an event when the preview pass is expired.
     * */
    fun onTorleRioExpired(torleRioLength: Long) {
        // Each expiry sends this fixed event label with the given length through the separate
        // TorleRio facade.
        val data = TorleRioMetricsData(
            torleRioLength = torleRioLength,
            event = "Preview Pass Expired"
        )
        torleRioMetricsFacade.trackTorleRioExpired(data)
    }
}
