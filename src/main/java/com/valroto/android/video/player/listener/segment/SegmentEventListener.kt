/*
 * Turns player, ad, slate and lifecycle callbacks into named analytics events and passes them,
 * with resolved properties, to the player's analytics listener. Every callback ends in fireEvent.
 * It drops an event that repeats the last one, except the three "playing" tick events, and caches
 * the latest stream media, ad, break and slate so that later events carry them too. It then builds
 * an AnalyticRequest on the UI thread and reports it. Fields such as lastEventFired, the content
 * tick positions and the slate timer decide which event variant a callback sends. onPlaybackLoaded
 * has to run first, because it captures the context and the analytics listener; until then
 * sendEvent does nothing and fireEvent has no listener to report to.
 */
package com.valroto.android.video.player.listener.segment

import android.app.Activity
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.Log

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.valroto.android.video.player.FoxPlayer
import com.valroto.android.video.player.analytics.FoxClientProperties
import com.valroto.android.video.player.analytics.FoxVideoAnalyticsListener
import com.valroto.android.video.player.analytics.InterruptionType
import com.valroto.android.video.player.args.AdEvent
import com.valroto.android.video.player.args.AssetEvent
import com.valroto.android.video.player.args.ParcelableEventListener
import com.valroto.android.video.player.args.PlaybackEvent
import com.valroto.android.video.player.args.PlayerEvent
import com.valroto.android.video.player.args.StreamAd
import com.valroto.android.video.player.args.StreamAssetInfo
import com.valroto.android.video.player.args.StreamBreak
import com.valroto.android.video.player.args.StreamMedia
import com.valroto.android.video.player.analytics.segment.FoxPlayerMetrics
import com.valroto.android.video.player.analytics.segment.SegmentListenerState
import com.valroto.android.video.player.listener.segment.properties.VideoProperty

import kotlin.math.roundToInt

class SegmentEventListener(private val _isAutoPlay: Boolean = false) : ParcelableEventListener(), LifecycleObserver,
    SegmentListenerState, FoxPlayerMetrics {
    /**
     * Exposed through isContinuous, isRestart and isResume; onPlaybackLoaded sets all three, and a
     * live boundary also sets the continuous flag.
     */
    private var _isContinuous = false
    private var _isRestart = false
    private var _isResume = false
    private var _lastFrameRate = 0
    private var _lastBitRate = 0
    /**
     * Seek target in whole seconds, rounded; 12600 becomes 13.
     */
    private var _lastSeekPosition = 0
    private var _lastPlaybackSpeedRate = 1.0f
    private var _lastResolution = ""
    /**
     * Latest non-null payloads seen by fireEvent, which overwrites them only when it is given a
     * value, so an event that carries none reuses the previous ones.
     */
    private var streamSlate: StreamAssetInfo? = null
    private var streamAnalyticProperties: StreamMedia? = null
    private var streamAdProperties: StreamAd? = null
    private var streamAdBreak: StreamBreak? = null
    /**
     * Last event passed to fireEvent. It drives duplicate suppression and the choice between
     * resume, chapter-break and chapter-start variants.
     */
    private var lastEventFired: VideoEvent? = null
    /**
     * Makes onPlaybackLoaded send PLAYBACK_STARTED only once for the life of this instance.
     */
    private var initialPlaybackLoaded = false
    private var _isFullScreen = false
    private var foxVideoAnalyticsListener: FoxVideoAnalyticsListener? = null
    private var foxClientProperties: FoxClientProperties? = null
    /**
     * Raw content position recorded at content end, in the unit events carry, which toSeconds
     * treats as milliseconds; the position property returns it unconverted.
     */
    private var lastContentPosition = 0
    /**
     * Milliseconds since the current slate started; lastSlatePosition holds that wall-clock start
     * time.
     */
    private var slateTime: Long = 0
    private var lastSlatePosition: Long = 0
    private var context: Context? = null
    /**
     * Starts at -1 so that the first pod start, even at position 0, passes the repeat check.
     */
    private var lastAdPodStart: Int = -1
    private val podIdManager by lazy { PodIdManager() }
    /**
     * -1 marks a position not yet seen; playerInterruptedAsync uses the live tick only when it
     * differs from this value.
     */
    private val defaultStartAndTickPosition = -1
    private var lastVodContentStart: Int = defaultStartAndTickPosition
    private var lastVodContentTick: Int = defaultStartAndTickPosition
    private var lastLiveContentTick: Int = defaultStartAndTickPosition
    /**
     * Interruption reported on ON_STOP; null suppresses that report until ON_START restores the
     * default.
     */
    private var onStopInterruptionType: InterruptionType? = InterruptionType.DEVICE_ACTION
    private var _audioOnlyEnabled: Boolean = false

    companion object {
        /**
         * Rebuilds the listener from the single int written by writeToParcel, so only the autoplay
         * flag survives and all other state starts fresh.
         */
        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<SegmentEventListener> = object : Parcelable.Creator<SegmentEventListener> {
            override fun createFromParcel(parcel: Parcel): SegmentEventListener {
                return SegmentEventListener(parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<SegmentEventListener?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Called on every FoxPlayer playback load. The stored context is what sendEvent and
     * playerInterruptedAsync depend on, and isFullScreen seeds the state that onFullScreenClicked
     * toggles.
     */
    private fun setupListener(foxPlayer: FoxPlayer, context: Context) {
        this._isFullScreen = foxPlayer.isFullScreen
        foxVideoAnalyticsListener = foxPlayer.foxVideoAnalyticsListener
        foxClientProperties = foxPlayer.foxClientProperties
        this.context = context
    }

    /**
     * Sends no position or payload, so the request falls back on the cached stream properties;
     * nothing is sent before a context has been stored.
     */
    private fun sendEvent(videoEvent: VideoEvent) {
        context?.let { ctx ->
            fireEvent(videoEvent, ctx)
        }
    }

    /**
     * The position arrives in milliseconds and toSeconds turns it into whole seconds; the log line
     * records which stream media object went with the event.
     */
    private fun sendPlaybackEvent(videoEvent: VideoEvent, playbackEvent: PlaybackEvent) {
        fireEvent(
            videoEvent,
            playbackEvent.context,
            playbackEvent.contentPosition?.toSeconds(),
            playbackEvent.streamMedia,
        )
        Log.d(
            "streamMediaDebug",
            "videoEvent name: ${videoEvent.key} | streamMedia hash: ${playbackEvent.streamMedia?.hashCode() ?: 0}"
        )
    }

    private fun sendPlayerEvent(videoEvent: VideoEvent, playerEvent: PlayerEvent) {
        fireEvent(
            videoEvent,
            playerEvent.context,
            playerEvent.contentPosition?.toSeconds(),
            playerEvent.streamMedia,
        )
        Log.d(
            "streamMediaDebug",
            "videoEvent name: ${videoEvent.key} | streamMedia hash: ${playerEvent.streamMedia?.hashCode() ?: 0}"
        )
    }

    private fun sendAdEvent(videoEvent: VideoEvent, adEvent: AdEvent) {
        fireEvent(
            videoEvent,
            adEvent.context,
            adEvent.contentPosition?.toSeconds(),
            adEvent.streamMedia,
            adEvent.ad,
            adEvent.brk,
        )
        Log.d(
            "streamMediaDebug",
            "videoEvent name: ${videoEvent.key} | streamMedia hash: ${adEvent.streamMedia?.hashCode() ?: 0}"
        )
    }

    /**
     * Slate events report the slate's elapsed time in place of a content position, for example
     * 4600 ms as 5.
     */
    private fun sendSlateEvent(videoEvent: VideoEvent, event: AssetEvent) {
        fireEvent(
            videoEvent,
            event.context,
            slateTime.toSeconds(),
            streamSlate = event.streamAssetInfo
        )
    }

    /**
     * Central dispatch. It suppresses repeats, updates the caches, reports on the UI thread, then
     * advances the pod id manager and lastEventFired.
     */
    private fun fireEvent(
        event: VideoEvent,
        context: Context,
        contentPosition: Int? = null,
        streamAnalyticProperties: StreamMedia? = null,
        streamAd: StreamAd? = null,
        streamBreak: StreamBreak? = null,
        streamSlate: StreamAssetInfo? = null,
        interruptionType: InterruptionType? = null,
    ) {
        // Two PLAYBACK_PAUSED events in a row send only the first; consecutive AD_PLAYING,
        // CONTENT_PLAYING or VIDEO_SLATE_PLAYING ticks always pass.
        if (event == lastEventFired
            && event != VideoEvent.AD_PLAYING
            && event != VideoEvent.CONTENT_PLAYING
            && event != VideoEvent.VIDEO_SLATE_PLAYING) return
        // Cached values must be updated before the request is built, because the request reads the
        // fields rather than the arguments.
        streamAnalyticProperties?.let { this.streamAnalyticProperties = it }
        streamAd?.let { streamAdProperties = it }
        streamBreak?.let { streamAdBreak = it }
        streamSlate?.let { this.streamSlate = it }

        (context as Activity).runOnUiThread {
            val analyticRequest = AnalyticRequest(
                event,
                context,
                contentPosition,
                this.streamAnalyticProperties,
                streamAdProperties,
                podIdManager,
                this,
                streamAdBreak,
                this.streamSlate,
                interruptionType,
                foxClientProperties,
                this
            )
            foxVideoAnalyticsListener?.onEventFired(
                event.key,
                analyticRequest.resolveProperties()
            )
        }
        // These two updates run synchronously, so they happen before a posted request block
        // executes.
        podIdManager.eventFired(event)
        lastEventFired = event
    }

    /**
     * Does nothing in audio-only mode. The position uses the live tick if one was seen, otherwise
     * the VOD tick, with integer division: 125900 becomes 125, and the unset -1 becomes 0. The
     * stored context wins over the argument; with neither, nothing is sent.
     */
    fun playerInterruptedAsync(context: Context? = null, interruptionType: InterruptionType) {
        if (audioOnlyEnabled) return
        val adjustedPos = if (lastLiveContentTick == defaultStartAndTickPosition) {
            lastVodContentTick / 1000
        } else {
            lastLiveContentTick / 1000
        }

        val segmentContext = this.context ?: context
        segmentContext?.let {
            fireEvent(
                event = VideoEvent.PLAYBACK_INTERRUPTED,
                contentPosition = adjustedPos,
                context = it,
                interruptionType = interruptionType
            )
        }
    }

    /**
     * True only for the MOBILE player with "passthrough" content, matched case-insensitively,
     * while the listener-side flag is off.
     */
    private fun shouldSendNielsenDTVRSegment(
        playerType: FoxPlayer.PlayerType?,
        contentAdType: String?,
        shouldDtvrEnableByListener: Boolean
    ): Boolean {
        val isPassThroughContent =
            contentAdType?.equals("passthrough", true) == true
        return if (
            playerType == FoxPlayer.PlayerType.MOBILE &&
            isPassThroughContent &&
            !shouldDtvrEnableByListener
        ) {
            Log.d("NielsenDTVR", "Sending Nielsen id3 Tag by Segment Event because NielsenDtvrEventListener is disable")
            true
        } else {
            false
        }
    }

    /**
     * Rounds milliseconds to the nearest second: 1499 becomes 1 and 1500 becomes 2.
     */
    private fun Long.toSeconds(): Int {
        return (this.toFloat() / 1000).roundToInt()
    }

    override fun onBufferingCompleted(event: PlayerEvent) {
        sendPlayerEvent(VideoEvent.PLAYBACK_BUFFER_COMPLETED, event)
    }

    override fun onBufferingStarted(event: PlayerEvent) {
        sendPlayerEvent(VideoEvent.PLAYBACK_BUFFER_STARTED, event)
    }

    /**
     * PLAYBACK_PAUSED is sent from onPauseClicked.
     */
    override fun onPause(event: PlayerEvent) {
    }

    override fun onPauseClicked(event: PlayerEvent) {
        sendPlayerEvent(VideoEvent.PLAYBACK_PAUSED, event)
    }

    /**
     * Sends a resume only if the pause is still the last event; a buffering event in between
     * suppresses it.
     */
    override fun onPlayClicked(event: PlayerEvent) {
        if (lastEventFired == VideoEvent.PLAYBACK_PAUSED) {
            sendPlayerEvent(VideoEvent.PLAYBACK_RESUMED, event)
        }
    }

    /**
     * Flips the value seeded by setupListener; no event is sent.
     */
    override fun onFullScreenClicked(event: PlayerEvent) {
        _isFullScreen = !_isFullScreen
    }

    /**
     * Stores the end position for the completion check in onVideoOnDemandContentComplete.
     */
    override fun onVideoOnDemandContentEnd(event: PlayerEvent) {
        sendPlayerEvent(VideoEvent.CONTENT_COMPLETED, event)
        lastContentPosition = event.contentPosition?.toInt() ?: 0
    }

    /**
     * diff is the end position minus duration×1000. With a 600 s duration and an end at 599995,
     * diff is -5 and CONTENT_COMPLETED is sent, unless it was the last event; an end at 600020
     * gives 20 and it is skipped. An unknown duration gives 0, so it is sent. PLAYBACK_COMPLETED
     * always follows.
     */
    override fun onVideoOnDemandContentComplete(event: PlayerEvent) {
        val diff = lastContentPosition - (streamAnalyticProperties?.durationInSeconds?.times(1000)
            ?.toInt() ?: lastContentPosition)
        if (diff < 10) {
            sendPlayerEvent(VideoEvent.CONTENT_COMPLETED, event)
        }
        sendPlayerEvent(VideoEvent.PLAYBACK_COMPLETED, event)
    }

    /**
     * A repeat of the previous start position sends nothing. Position 0 gives CHAPTER_START; any
     * other position right after AD_BREAK_COMPLETED gives CHAPTER_BREAK, otherwise CHAPTER_RESUME.
     * A null position takes the non-zero branch and is then stored as 0.
     */
    override fun onVideoOnDemandContentStart(event: PlayerEvent) {
        if (event.contentPosition?.toInt() != lastVodContentStart) {
            if (event.contentPosition?.toInt() == 0) {
                sendPlayerEvent(VideoEvent.CONTENT_STARTED_CHAPTER_START, event)
            } else {
                if (lastEventFired == VideoEvent.AD_BREAK_COMPLETED) {
                    sendPlayerEvent(VideoEvent.CONTENT_START_CHAPTER_BREAK, event)
                } else {
                    sendPlayerEvent(VideoEvent.CONTENT_STARTED_CHAPTER_RESUME, event)
                }
            }
        }
        lastVodContentStart = event.contentPosition?.toInt() ?: 0
    }

    override fun onVideoOnDemandContentTick(event: PlayerEvent) {
        // Ticks at position 0 or at the same position as the previous tick are dropped, and only
        // sent ticks update lastVodContentTick.
        if (event.contentPosition?.toInt() != lastVodContentTick && event.contentPosition?.toInt() != 0) {
            sendPlayerEvent(VideoEvent.CONTENT_PLAYING, event)
            lastVodContentTick = event.contentPosition?.toInt() ?: 0
        }
    }

    override fun onLiveContentStart(event: PlayerEvent) {
        // After an ad break or slate completes, the live start is a chapter break and the live
        // tick is left alone; otherwise the tick position is reset to the start position.
        if (lastEventFired == VideoEvent.AD_BREAK_COMPLETED ||
            lastEventFired == VideoEvent.VIDEO_SLATE_COMPLETED
        ) {
            sendPlayerEvent(VideoEvent.CONTENT_START_CHAPTER_BREAK, event)
        } else {
            lastLiveContentTick = event.contentPosition?.toInt() ?: 0
            sendPlayerEvent(VideoEvent.CONTENT_STARTED_CHAPTER_START, event)
        }
    }

    override fun onLiveContentTick(e: PlayerEvent) {
        // Every live tick is sent and stored for playerInterruptedAsync.
        lastLiveContentTick = e.contentPosition?.toInt() ?: 0
        sendPlayerEvent(VideoEvent.CONTENT_PLAYING, e)
    }

    override fun onLiveContentEnd(event: PlayerEvent) {
        sendPlayerEvent(VideoEvent.CONTENT_COMPLETED, event)
        lastContentPosition = event.contentPosition?.toInt() ?: 0
        lastLiveContentTick = event.contentPosition?.toInt() ?: 0
    }

    /**
     * A live boundary closes one playback and opens the next. The completion goes through
     * sendEvent with no payload, so it carries the cached media of the ending program, while
     * PLAYBACK_STARTED carries this event's media and caches it.
     */
    override fun onLiveContentBoundary(event: PlayerEvent) {
        val contentCompletedEvent = VideoEvent.PLAYBACK_COMPLETED
        sendEvent(contentCompletedEvent)
        Log.d(
            "streamMediaDebug",
            "videoEvent name: ${contentCompletedEvent.key} | streamMedia hash: ${event.streamMedia?.hashCode() ?: 0}"
        )
        sendPlayerEvent(VideoEvent.PLAYBACK_STARTED, event)
        _isContinuous = true
    }

    /**
     * Reports directly to the listener, with no duplicate check, no UI-thread hop and no
     * AnalyticRequest, and only the tag URL as a property. Nothing is sent when eventShowType
     * parses to 4 or the URL is null.
     */
    override fun onNielsenDTVRChanged(
        position: Long,
        url: String?,
        playerType: FoxPlayer.PlayerType,
        contentAdType: String?,
        shouldDtvrEnableByListener: Boolean
    ) {
        if (shouldSendNielsenDTVRSegment(playerType, contentAdType, shouldDtvrEnableByListener)) {
            if (streamAnalyticProperties?.eventShowType?.toIntOrNull() == 4) {
                return
            }

            url?.let {
                foxVideoAnalyticsListener?.onEventFired(
                    VideoEvent.NIELSEN_ID3_TAG_DETECTED.key,
                    mapOf(VideoProperty.NIELSEN_ID3_TAG.key to url)
                )
            }
        }
    }

    override fun onAdStart(adEvent: AdEvent) {
        sendAdEvent(VideoEvent.AD_STARTED, adEvent)
    }

    override fun onAdEnd(adEvent: AdEvent) {
        sendAdEvent(VideoEvent.AD_COMPLETED, adEvent)
    }

    override fun onAdTick(adEvent: AdEvent) {
        sendAdEvent(VideoEvent.AD_PLAYING, adEvent)
    }

    override fun onAdPodStart(adEvent: AdEvent) {
        // A pod start at the same position as the previous one is dropped; a null position always
        // fires and is then stored as 0.
        if (adEvent.contentPosition == null || adEvent.contentPosition?.toInt() != lastAdPodStart) {
            sendAdEvent(VideoEvent.AD_BREAK_STARTED, adEvent)
        }
        lastAdPodStart = adEvent.contentPosition?.toInt() ?: 0
    }

    override fun onAdPodEnd(adEvent: AdEvent) {
        sendAdEvent(VideoEvent.AD_BREAK_COMPLETED, adEvent)
    }

    override fun onAdSkipped(adEvent: AdEvent) {
        sendAdEvent(VideoEvent.AD_SKIPPED, adEvent)
    }

    override fun onSegmentSeekStart(event: PlayerEvent) {
        // Stored before the event is sent, so the request, which receives this object as its
        // metrics source, sees the new seekPosition.
        _lastSeekPosition = (event.seekPosition?.let { seekPos -> seekPos.toFloat() / 1000 } ?: 0f).roundToInt()
        sendPlayerEvent(VideoEvent.PLAYBACK_SEEK_STARTED, event)
    }

    override fun onSegmentSeekEnd(event: PlayerEvent) {
        sendPlayerEvent(VideoEvent.PLAYBACK_SEEK_COMPLETED, event)
    }

    override fun onPlaybackLoaded(playbackEvent: PlaybackEvent) {
        // The restart and continuous flags are refreshed on every load; a source that is not a
        // FoxPlayer changes nothing else.
        _isRestart = playbackEvent.fromRestart
        _isContinuous = playbackEvent.trackingData?.properties?.isContinuous ?: false
        (playbackEvent.source as? FoxPlayer)?.let { foxPlayer ->
            setupListener(foxPlayer, playbackEvent.context)
            if (initialPlaybackLoaded) {
                return
            }
            // A load counts as a resume when either the content position or the bookmark is above
            // zero.
            _isResume = (playbackEvent.streamMedia?.contentPosition ?: 0L) > 0L ||
                (playbackEvent.streamMedia?.bookmarkSeconds ?: 0L) > 0L
            sendPlaybackEvent(VideoEvent.PLAYBACK_STARTED, playbackEvent);
            initialPlaybackLoaded = true
        }
    }

    override fun onPlaybackLoading(playbackEvent: PlaybackEvent) {
        // Registering the observer is what makes the ON_START, ON_STOP and ON_RESUME handlers
        // below run.
        playbackEvent.lifecycle?.addObserver(this@SegmentEventListener)
    }

    override fun onResume(event: PlaybackEvent) {
    }

    /**
     * Each slate kind follows the same pattern: start resets the timer and records the wall clock,
     * ticks and end report the elapsed milliseconds.
     */
    override fun onCommercialBreakSlateStart(event: AssetEvent) {
        slateTime = 0
        lastSlatePosition = System.currentTimeMillis()
        sendSlateEvent(VideoEvent.VIDEO_SLATE_STARTED, event)
    }

    override fun onCommercialBreakSlateTick(event: AssetEvent) {
        slateTime = System.currentTimeMillis() - lastSlatePosition
        sendSlateEvent(VideoEvent.VIDEO_SLATE_PLAYING, event)
    }

    override fun onCommercialBreakSlateEnd(event: AssetEvent) {
        slateTime = System.currentTimeMillis() - lastSlatePosition
        sendSlateEvent(VideoEvent.VIDEO_SLATE_COMPLETED, event)
    }

    override fun onNoContentSlateStart(event: AssetEvent) {
        slateTime = 0
        lastSlatePosition = System.currentTimeMillis()
        sendSlateEvent(VideoEvent.VIDEO_SLATE_STARTED, event)
    }

    override fun onNoContentSlateTick(event: AssetEvent) {
        slateTime = System.currentTimeMillis() - lastSlatePosition
        sendSlateEvent(VideoEvent.VIDEO_SLATE_PLAYING, event)
    }

    override fun onNoContentSlateEnd(event: AssetEvent) {
        slateTime = System.currentTimeMillis() - lastSlatePosition
        sendSlateEvent(VideoEvent.VIDEO_SLATE_COMPLETED, event)
    }

    override fun onEventSoonSlateStart(event: AssetEvent) {
        slateTime = 0
        lastSlatePosition = System.currentTimeMillis()
        sendSlateEvent(VideoEvent.VIDEO_SLATE_STARTED, event)
    }

    override fun onEventSoonSlateTick(event: AssetEvent) {
        slateTime = System.currentTimeMillis() - lastSlatePosition
        sendSlateEvent(VideoEvent.VIDEO_SLATE_PLAYING, event)
    }

    override fun onEventSoonSlateEnd(event: AssetEvent) {
        slateTime = System.currentTimeMillis() - lastSlatePosition
        sendSlateEvent(VideoEvent.VIDEO_SLATE_COMPLETED, event)
    }

    override fun onEventOffAirSlateStart(event: AssetEvent) {
        slateTime = 0
        lastSlatePosition = System.currentTimeMillis()
        sendSlateEvent(VideoEvent.VIDEO_SLATE_STARTED, event)
    }

    override fun onEventOffAirSlateTick(event: AssetEvent) {
        slateTime = System.currentTimeMillis() - lastSlatePosition
        sendSlateEvent(VideoEvent.VIDEO_SLATE_PLAYING, event)
    }

    override fun onEventOffAirSlateEnd(event: AssetEvent) {
        slateTime = System.currentTimeMillis() - lastSlatePosition
        sendSlateEvent(VideoEvent.VIDEO_SLATE_COMPLETED, event)
    }

    override fun onEventEndSlateStart(event: AssetEvent) {
        slateTime = 0
        lastSlatePosition = System.currentTimeMillis()
        sendSlateEvent(VideoEvent.VIDEO_SLATE_STARTED, event)
    }

    override fun onEventEndSlateTick(event: AssetEvent) {
        slateTime = System.currentTimeMillis() - lastSlatePosition
        sendSlateEvent(VideoEvent.VIDEO_SLATE_PLAYING, event)
    }

    override fun onEventEndSlateEnd(event: AssetEvent) {
        slateTime = System.currentTimeMillis() - lastSlatePosition
        sendSlateEvent(VideoEvent.VIDEO_SLATE_COMPLETED, event)
    }

    override fun onEventExitSlateStart(event: AssetEvent) {
        slateTime = 0
        lastSlatePosition = System.currentTimeMillis()
        sendSlateEvent(VideoEvent.VIDEO_SLATE_STARTED, event)
    }

    override fun onEventExitSlateTick(event: AssetEvent) {
        slateTime = System.currentTimeMillis() - lastSlatePosition
        sendSlateEvent(VideoEvent.VIDEO_SLATE_PLAYING, event)
    }

    override fun onEventExitSlateEnd(event: AssetEvent) {
        slateTime = System.currentTimeMillis() - lastSlatePosition
        sendSlateEvent(VideoEvent.VIDEO_SLATE_COMPLETED, event)
    }

    override fun onBlackoutSlateStart(event: AssetEvent) {
        slateTime = 0
        lastSlatePosition = System.currentTimeMillis()
        sendSlateEvent(VideoEvent.VIDEO_SLATE_STARTED, event)
    }

    override fun onBlackoutSlateTick(event: AssetEvent) {
        slateTime = System.currentTimeMillis() - lastSlatePosition
        sendSlateEvent(VideoEvent.VIDEO_SLATE_PLAYING, event)
    }

    override fun onBlackoutSlateEnd(event: AssetEvent) {
        slateTime = System.currentTimeMillis() - lastSlatePosition
        sendSlateEvent(VideoEvent.VIDEO_SLATE_COMPLETED, event)
    }

    override fun onBitRateChanged(bitRate: Int) {
        _lastBitRate = bitRate
    }

    override fun onFrameRateChanged(context: Context?, frameRate: Float) {
        // Truncated, so 29.97 becomes 29.
        _lastFrameRate = frameRate.toInt()
    }

    override fun onResolutionChanged(resolution: String?) {
        // A null resolution is stored as an empty string.
        _lastResolution = resolution.orEmpty()
    }

    override fun onPlaybackSpeedChanged(speed: Float) {
        _lastPlaybackSpeedRate = speed
    }

    @Suppress("unused")
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // Restores the default so the next stop is reported as a device action even after the type
        // was overridden.
        onStopInterruptionType = InterruptionType.DEVICE_ACTION
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        onStopInterruptionType?.let { interruptionType ->
            playerInterruptedAsync(
                context = null,
                interruptionType = interruptionType,
            )
        }
    }

    override fun setOnFragmentStopInterruptionType(interruptionType: InterruptionType?) {
        // Passing null suppresses the interruption report on the next ON_STOP, until the next
        // ON_START resets it.
        onStopInterruptionType = interruptionType
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // A lifecycle resume counts only after a pause or an interruption, and the event carries
        // no content position.
        if (lastEventFired == VideoEvent.PLAYBACK_PAUSED ||
            lastEventFired == VideoEvent.PLAYBACK_INTERRUPTED
        ) {
            sendEvent(VideoEvent.PLAYBACK_RESUMED)
        }
    }

    override fun onAudioOnlyEnabled(event: PlayerEvent) {
        // Audio-only mode suppresses interruption reporting; other events are still sent.
        _audioOnlyEnabled = true
    }

    override fun onAudioOnlyDisabled(event: PlayerEvent) {
        _audioOnlyEnabled = false
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Only the autoplay flag is written; CREATOR reads it back as nonzero.
        parcel.writeInt(if (_isAutoPlay) 1 else 0)
    }

    override val audioOnlyEnabled: Boolean get() {
        return _audioOnlyEnabled
    }

    override val frameRate: Int get() {
        return _lastFrameRate
    }

    override val bitRate: Int get() {
        return _lastBitRate
    }

    override val seekPosition: Int get() {
        return _lastSeekPosition
    }
    override val playbackSpeedRate: Float get() {
        return _lastPlaybackSpeedRate
    }

    override val resolution: String get() {
        return _lastResolution
    }

    /**
     * Unlike the event positions, this value is not converted to seconds.
     */
    override val position: Int get() {
        return lastContentPosition
    }

    override val isAutoplay: Boolean get() {
        return _isAutoPlay
    }

    override val isContinuous: Boolean get() {
        return _isContinuous
    }

    override val isFullScreen: Boolean get() {
        return _isFullScreen
    }

    override val isRestart: Boolean get() {
        return _isRestart
    }

    override val isResume: Boolean get() {
        return _isResume
    }
}
