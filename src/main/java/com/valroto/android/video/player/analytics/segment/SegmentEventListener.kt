/*
 * Turns player, ad and slate callbacks into named analytics events and forwards each one, with its
 * resolved property map, to the analytics listener taken from the player source. Every event goes
 * through fireEvent. It drops an event equal to the previous one (except the two playing ticks),
 * caches the latest stream, ad, break and slate data, and builds the request on the UI thread.
 * Position fields, kept in milliseconds, suppress repeated start and tick callbacks and choose the
 * position reported when playback is interrupted. onPlaybackLoaded must run first: until it stores
 * a context and a listener, events without their own context are dropped and nothing is forwarded.
 */
package com.valroto.android.video.player.analytics.segment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.valroto.android.video.player.analytics.FoxClientProperties
import com.valroto.android.video.player.analytics.FoxVideoAnalyticsListener
import com.valroto.android.video.playback.analytics.StreamAnalyticProperties
import com.valroto.android.video.playback.player.FoxPlayer
import com.valroto.android.video.playback.player.args.AdEvent
import com.valroto.android.video.playback.player.args.AssetEvent
import com.valroto.android.video.playback.player.args.ParcelableAnalyticsEventListener
import com.valroto.android.video.playback.player.args.PlaybackEvent
import com.valroto.android.video.playback.player.args.PlayerEvent
import com.valroto.android.video.playback.player.args.StreamAd
import com.valroto.android.video.playback.player.args.StreamAssetInfo
import com.valroto.android.video.playback.player.args.StreamBreak
import com.valroto.android.video.player.analytics.segment.properties.VideoProperty
import kotlinx.android.parcel.IgnoredOnParcel
import kotlinx.android.parcel.Parcelize
import kotlin.math.roundToInt

private const val BONUS_SHOW_TYPE = 4

@Suppress("unused")
@Parcelize
class SegmentEventListener(private val _isAutoPlay: Boolean = false) : ParcelableAnalyticsEventListener(), LifecycleObserver, SegmentListenerState, FoxPlayerMetrics {
	/**
	 * Parcelize writes only the constructor's _isAutoPlay, so an unparceled copy starts these
	 * fields at their initial values. It must receive onPlaybackLoaded again before it can forward
	 * events.
	 */
	@IgnoredOnParcel
	private var foxVideoAnalyticsListener: FoxVideoAnalyticsListener? = null
	@IgnoredOnParcel
	private var foxClientProperties: FoxClientProperties? = null

	@IgnoredOnParcel
	private var _audioOnlyEnabled = false
	@IgnoredOnParcel
	private var _lastBitRate = 0
	@IgnoredOnParcel
	private var _lastFrameRate = 0
	@IgnoredOnParcel
	private var _isFullScreen = false
	@IgnoredOnParcel
	private var _isContinous = false
	@IgnoredOnParcel
	private var _lastPlaybackSpeedRate: Float = 1.0f
	@IgnoredOnParcel
	private var _lastResolution: String = ""
	@IgnoredOnParcel
	private var _lastSeekPosition = 0
	@IgnoredOnParcel
	private var _isResume: Boolean? = null
	@IgnoredOnParcel
	private var _isRestart = false

	@IgnoredOnParcel
	private var streamAdProperties: StreamAd? = null
	@IgnoredOnParcel
	private var streamAnalyticProperties: StreamAnalyticProperties? = null
	@IgnoredOnParcel
	private var streamAdBreak: StreamBreak? = null
	@IgnoredOnParcel
	private var streamSlate: StreamAssetInfo? = null

	@IgnoredOnParcel
	private var registered = false
	@IgnoredOnParcel
	private var context: Context? = null
	@IgnoredOnParcel
	private var registeredContext: Context? = null
	@IgnoredOnParcel
	private var lastEventFired: VideoEvent? = null

	/**
	 * Not a constructor property, like every field below, so it is not written to the parcel
	 * either. fireEvent tells it of every event that passes the repeat check.
	 */
	private val podIdManager: PodIdManager by lazy { PodIdManager() }
	/**
	 * Registered once in setupListener for system-dialog-close broadcasts and unregistered on
	 * ON_DESTROY; it is built around this listener.
	 */
	private val analyticsReceiver: DeviceBroadcastReceiver = DeviceBroadcastReceiver(this)

	/**
	 * Sentinel meaning no position has been seen yet. playerInterruptedAsync compares
	 * lastLiveContentTick with it to choose between the VOD and the live position.
	 */
	private val defaultStartAndTickPosition = -1
	/**
	 * Millisecond position recorded when VOD or live content ends. getPosition reports it, and
	 * onVideoOnDemandContentComplete compares it with the stream duration.
	 */
	private var lastContentPosition: Int = 0
	private var lastVodContentStart: Int = defaultStartAndTickPosition
	private var lastVodContentTick: Int = defaultStartAndTickPosition
	private var lastLiveContentTick: Int = defaultStartAndTickPosition
	private var lastAdPodStart: Int = defaultStartAndTickPosition
	private var lastAdStart: Int = defaultStartAndTickPosition
	/**
	 * Limits PLAYBACK_STARTED to the first load of this instance; later loads only refresh the
	 * player references and context.
	 */
	private var initialPlaybackLoaded: Boolean = false

	override fun onPlaybackLoading(playbackEvent: PlaybackEvent) {
		// Lifecycle registration lets ON_STOP report an interruption and ON_DESTROY unregister the
		// receiver.
		playbackEvent.lifeCycle.addObserver(this)
	}

	override fun onPlaybackLoaded(playbackEvent: PlaybackEvent) {
		// Recorded even when the source is not the expected player type; isRestart reports it.
		_isRestart = playbackEvent.fromRestart
		// Any other source type leaves the listener, context and receiver untouched and fires
		// nothing.
		val fox = (playbackEvent.source as? FoxPlayer)
		if (fox != null) {
			setupListener(fox, playbackEvent.context)

			if (initialPlaybackLoaded) {
				return
			}
			sendPlaybackEvent(VideoEvent.PLAYBACK_STARTED, playbackEvent)
			initialPlaybackLoaded = true
		}
	}

	// Paused
	override fun onPause(event: PlayerEvent) = Unit
	/**
	 * Only a user click counts as a pause; the player-driven onPause and onResume report nothing.
	 */
	override fun onPauseClicked(event: PlayerEvent) = sendPlayerEvent(VideoEvent.PLAYBACK_PAUSED, event)
	override fun onResume(event: PlaybackEvent) = Unit

	// Play
	override fun onPlayClicked(event: PlayerEvent) {
		// A play click after anything but a pause, such as the first play, fires nothing.
		// _isResume becomes true on any click, and no line in this class clears it.
		if (lastEventFired == VideoEvent.PLAYBACK_PAUSED) sendPlayerEvent(VideoEvent.PLAYBACK_RESUMED, event)
		_isResume = true
	}

	// Buffering
	override fun onBufferingStarted(event: PlayerEvent) = sendPlayerEvent(VideoEvent.PLAYBACK_BUFFER_STARTED, event)
	override fun onBufferingCompleted(event: PlayerEvent) = sendPlayerEvent(VideoEvent.PLAYBACK_BUFFER_COMPLETED, event)

	// Seeking
	override fun onSeekStart(event: PlayerEvent) = sendPlayerEvent(VideoEvent.PLAYBACK_SEEK_STARTED, event)
	override fun onSeekEnd(event: PlayerEvent) = sendPlayerEvent(VideoEvent.PLAYBACK_SEEK_COMPLETED, event)

	// vod content
	override fun onVideoOnDemandContentStart(event: PlayerEvent) {
		// Repeated start callbacks at the same position fire once. Position 0 is a chapter start;
		// a later start that follows a completed ad break is a chapter break; any other start is a
		// resume. Example: an ad break completes and content starts at 600000 ms, giving
		// CONTENT_START_CHAPTER_BREAK.
		if (event.contentPosition.toInt() != lastVodContentStart) {
			if(event.contentPosition.toInt() == 0)
				sendPlayerEvent(VideoEvent.CONTENT_STARTED_CHAPTER_START, event)
			else{
				if (lastEventFired == VideoEvent.AD_BREAK_COMPLETED) {
					sendPlayerEvent(VideoEvent.CONTENT_START_CHAPTER_BREAK, event)
				} else {
					sendPlayerEvent(VideoEvent.CONTENT_STARTED_CHAPTER_RESUME, event)
				}
			}

		}
		// Updated even when nothing fired, so only a change of position lets the next start
		// through.
		lastVodContentStart = event.contentPosition.toInt()
	}

	override fun onVideoOnDemandContentTick(event: PlayerEvent) {
		// Skips a repeated position and position 0, so a tick at the very start of content fires
		// nothing. The stored tick is the VOD position that an interruption reports.
		if (event.contentPosition.toInt() != lastVodContentTick && event.contentPosition.toInt() != 0) {
			sendPlayerEvent(VideoEvent.CONTENT_PLAYING, event)
			lastVodContentTick = event.contentPosition.toInt()
		}
	}

	override fun onVideoOnDemandContentEnd(event: PlayerEvent) {
		sendPlayerEvent(VideoEvent.CONTENT_COMPLETED, event)
		lastContentPosition = event.contentPosition.toInt()
	}

	override fun onVideoOnDemandContentComplete(event: PlayerEvent) {
		// Both sides are milliseconds. Example: a duration of 1800.0 s gives 1800000, and content
		// that ended at 1799500 gives -500, which is below 10, so CONTENT_COMPLETED is sent.
		// Without stream properties the difference is 0, so it is always sent. fireEvent still
		// drops it when onVideoOnDemandContentEnd has just sent CONTENT_COMPLETED.
		val duration = lastContentPosition - (streamAnalyticProperties?.durationInSeconds?.let { (it * 1000).toInt() } ?: lastContentPosition)
		// sendEvent carries no position and needs the stored context.
		if (duration < 10) sendEvent(VideoEvent.CONTENT_COMPLETED)
		sendPlayerEvent(VideoEvent.PLAYBACK_COMPLETED, event)
	}

	// Live content
	override fun onLiveContentStart(event: PlayerEvent) {
		// Position 0 also sets the live tick to 0, which moves playerInterruptedAsync onto the
		// live branch. A nonzero start that does not follow a completed ad break fires nothing.
		if (event.contentPosition.toInt() == 0){
			lastLiveContentTick  = event.contentPosition.toInt()
			sendPlayerEvent(VideoEvent.CONTENT_STARTED_CHAPTER_START, event)
		}

		else if (lastEventFired == VideoEvent.AD_BREAK_COMPLETED) {
			sendPlayerEvent(VideoEvent.CONTENT_START_CHAPTER_BREAK, event)
		}
	}

	override fun onLiveContentTick(e: PlayerEvent) {
		// Every live tick fires without a position check, since fireEvent lets CONTENT_PLAYING
		// repeat.
		lastLiveContentTick = e.contentPosition.toInt()
		sendPlayerEvent(VideoEvent.CONTENT_PLAYING, e)
	}

	override fun onLiveContentBoundary(event: PlayerEvent) {
		// A boundary closes the current playback and opens a new one. The completion is dropped
		// when no context is stored, and isContinuous reports true from here on.
		sendEvent(VideoEvent.PLAYBACK_COMPLETED)
		sendPlayerEvent(VideoEvent.PLAYBACK_STARTED, event)
		_isContinous = true
	}

	override fun onLiveContentEnd(event: PlayerEvent) {
		sendPlayerEvent(VideoEvent.CONTENT_COMPLETED, event)
		lastContentPosition = event.contentPosition.toInt()
		lastLiveContentTick = event.contentPosition.toInt()
	}

	/**
	 * Bypasses fireEvent, so the tag event is not deduplicated, does not change lastEventFired or
	 * the pod ids, and carries only the tag URL; a null URL sends nothing.
	 */
	override fun onNielsenDTVRChanged(position: Long, url: String?) {
		// Event show type 4 gets no ID3 tag event.
		if (streamAnalyticProperties?.eventShowType?.toInt() == 4) {
			return
		}
		if (url != null) {
			foxVideoAnalyticsListener?.onEventFired(
				VideoEvent.NIELSEN_ID3_TAG_DETECTED.key,
				mapOf(VideoProperty.NIELSEN_ID3_TAG.key to url)
			)
		}
	}

	// Pod/Ads
	override fun onAdPodStart(adEvent: AdEvent) {
		// Pod and ad starts at a repeated position fire once. As with VOD starts, the stored
		// position is updated either way.
		if (adEvent.contentPosition.toInt() != lastAdPodStart) {
			sendAdEvent(VideoEvent.AD_BREAK_STARTED, adEvent)
		}
		lastAdPodStart = adEvent.contentPosition.toInt()

	}

	override fun onAdStart(adEvent: AdEvent) {
		if (adEvent.contentPosition.toInt() != lastAdStart) {
			sendAdEvent(VideoEvent.AD_STARTED, adEvent)
		}
		lastAdStart = adEvent.contentPosition.toInt()
	}

	override fun onAdSkipped(adEvent: AdEvent) = sendAdEvent(VideoEvent.AD_SKIPPED, adEvent)
	override fun onAdTick(adEvent: AdEvent) = sendAdEvent(VideoEvent.AD_PLAYING, adEvent)
	override fun onAdEnd(adEvent: AdEvent) = sendAdEvent(VideoEvent.AD_COMPLETED, adEvent)
	override fun onAdPodEnd(adEvent: AdEvent) = sendAdEvent(VideoEvent.AD_BREAK_COMPLETED, adEvent)

	// Slate. Every slate type maps to the same start/tick/end events
	override fun onBlackoutSlateStart(event: AssetEvent) = sendSlateEvent(VideoEvent.VIDEO_SLATE_STARTED, event)
	override fun onBlackoutSlateTick(event: AssetEvent) = sendSlateEvent(VideoEvent.VIDEO_SLATE_PLAYING, event)
	override fun onBlackoutSlateEnd(event: AssetEvent) = sendSlateEvent(VideoEvent.VIDEO_SLATE_COMPLETED, event)

	override fun onCommercialBreakSlateStart(event: AssetEvent) = sendSlateEvent(VideoEvent.VIDEO_SLATE_STARTED, event)
	override fun onCommercialBreakSlateTick(event: AssetEvent) = sendSlateEvent(VideoEvent.VIDEO_SLATE_PLAYING, event)
	override fun onCommercialBreakSlateEnd(event: AssetEvent) = sendSlateEvent(VideoEvent.VIDEO_SLATE_COMPLETED, event)

	override fun onEventEndSlateStart(event: AssetEvent) = sendSlateEvent(VideoEvent.VIDEO_SLATE_STARTED, event)
	override fun onEventEndSlateTick(event: AssetEvent) = sendSlateEvent(VideoEvent.VIDEO_SLATE_PLAYING, event)
	override fun onEventEndSlateEnd(event: AssetEvent) = sendSlateEvent(VideoEvent.VIDEO_SLATE_COMPLETED, event)

	override fun onEventSoonSlateStart(event: AssetEvent) = sendSlateEvent(VideoEvent.VIDEO_SLATE_STARTED, event)
	override fun onEventSoonSlateTick(event: AssetEvent) = sendSlateEvent(VideoEvent.VIDEO_SLATE_PLAYING, event)
	override fun onEventSoonSlateEnd(event: AssetEvent) = sendSlateEvent(VideoEvent.VIDEO_SLATE_COMPLETED, event)

	override fun onEventOffAirSlateStart(event: AssetEvent) = sendSlateEvent(VideoEvent.VIDEO_SLATE_STARTED, event)
	override fun onEventOffAirSlateTick(event: AssetEvent) = sendSlateEvent(VideoEvent.VIDEO_SLATE_PLAYING, event)
	override fun onEventOffAirSlateEnd(event: AssetEvent) = sendSlateEvent(VideoEvent.VIDEO_SLATE_COMPLETED, event)

	override fun onNoContentSlateStart(event: AssetEvent) = sendSlateEvent(VideoEvent.VIDEO_SLATE_STARTED, event)
	override fun onNoContentSlateTick(event: AssetEvent) = sendSlateEvent(VideoEvent.VIDEO_SLATE_PLAYING, event)
	override fun onNoContentSlateEnd(event: AssetEvent) = sendSlateEvent(VideoEvent.VIDEO_SLATE_COMPLETED, event)

	// Lifecycle handling
	@OnLifecycleEvent(Lifecycle.Event.ON_STOP)
	fun onStop() = playerInterruptedAsync(interruptionType = InterruptionType.DEVICE_ACTION)

	/**
	 * Unregisters the receiver through the context that registered it. The ON_STOP handler above
	 * reports a device-action interruption and can use only the stored context, because it passes
	 * none.
	 */
	@OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
	fun onDestroy() = unregisterAnalyticsReceiver()

	private fun unregisterAnalyticsReceiver() {
		// The flag makes a second destroy do nothing and matches the single registration in
		// setupListener.
		if (registered) {
			registeredContext?.unregisterReceiver(analyticsReceiver)
			registeredContext = null
			registered = false
		}
	}

	fun playerInterruptedAsync(
		context: Context? = null,
		interruptionType: InterruptionType
	) {
		// Nothing is reported while audio-only playback is on, or when there is neither a stored
		// nor a passed context; the stored context wins over the parameter.
		if (!getAudioOnlyEnabled()) {
			(this.context ?: context)?.let { c ->
				when {
					// With no live tick recorded, the last VOD tick is used. Positions are in
					// milliseconds and integer division truncates: 65999 gives 65, and the -1
					// sentinel gives 0.
					lastLiveContentTick == defaultStartAndTickPosition -> {
						val playbackPosition: Int = lastVodContentTick / 1000
						fireEvent(
							VideoEvent.PLAYBACK_INTERRUPTED,
							c,
							contentPosition = playbackPosition,
							interruptionType = interruptionType
						)
					}
					else -> {
						val playbackPosition: Int = lastLiveContentTick / 1000
						fireEvent(
							VideoEvent.PLAYBACK_INTERRUPTED,
							c,
							contentPosition = playbackPosition,
							interruptionType = interruptionType
						)
					}
				}
			}
		}
	}

	override fun onBitRateChanged(bitRate: Int) {
		_lastBitRate = bitRate
	}

	override fun onFrameRateChanged(context: Context?, frameRate: Float) {
		// Truncates, so 29.97 is reported as 29.
		_lastFrameRate = frameRate.toInt()
	}

	override fun onFullScreenClicked(event: PlayerEvent) {
		// Toggles from the value read from the player in setupListener, which each load
		// overwrites.
		_isFullScreen = !_isFullScreen
	}

	override fun onPlaybackSpeedChanged(speed: Float) {
		_lastPlaybackSpeedRate = speed
	}

	override fun onResolutionChanged(resolution: String?) {
		// A null resolution is stored as an empty string.
		_lastResolution = resolution ?: ""
	}

	override fun onAudioOnlyEnabled(event: PlayerEvent) {
		_audioOnlyEnabled = true
	}

	override fun onAudioOnlyDisabled(event: PlayerEvent) {
		_audioOnlyEnabled = false
	}

	override fun getBitRate(): Int = _lastBitRate
	override fun getFrameRate(): Int {
		return _lastFrameRate
	}

	override fun isFullScreen(): Boolean = _isFullScreen
	override fun getPlaybackSpeedRate(): Float = _lastPlaybackSpeedRate
	override fun getPosition(): Int {
		return lastContentPosition
	}
	override fun getResolution(): String = _lastResolution
	override fun getSeekPosition(): Int {
		return _lastSeekPosition
	}

	override fun getAudioOnlyEnabled(): Boolean = _audioOnlyEnabled

	private fun sendEvent(videoEvent: VideoEvent) {
		// Dropped silently until setupListener stores a context. No stream data is passed, so
		// fireEvent reuses the cached properties.
		val context = this.context ?: return
		fireEvent(videoEvent, context = context)
	}

	private fun sendPlaybackEvent(videoEvent: VideoEvent, playbackEvent: PlaybackEvent) {
		val context = playbackEvent.context
		// The millisecond position is rounded to seconds. The cast requires streamMedia to be a
		// StreamAnalyticProperties and throws otherwise; player and ad events cast the same way.
		val position: Int? = toSeconds(playbackEvent.contentPosition)
		fireEvent(
			videoEvent,
			context = context,
			contentPosition = position,
			streamAnalyticProperties = playbackEvent.streamMedia as StreamAnalyticProperties
		)
	}

	private fun sendPlayerEvent(videoEvent: VideoEvent, playerEvent: PlayerEvent) {
		val context = playerEvent.context
		val position: Int? = toSeconds(playerEvent.contentPosition)
		fireEvent(
			videoEvent,
			context = context,
			contentPosition = position,
			streamAnalyticProperties = playerEvent.streamMedia as StreamAnalyticProperties
		)
	}

	private fun sendAdEvent(videoEvent: VideoEvent, adEvent: AdEvent) {
		val context = adEvent.context
		val position: Int? = toSeconds(adEvent.contentPosition)
		fireEvent(
			videoEvent,
			context = context,
			contentPosition = position,
			streamAnalyticProperties = adEvent.streamMedia as StreamAnalyticProperties,
			streamAd = adEvent.streamAd,
			streamBreak = adEvent.streamBreak
		)
	}

	private fun sendSlateEvent(videoEvent: VideoEvent, event: AssetEvent) {
		val context = event.context
		// Slate events pass no stream properties, so the cached content properties go along with
		// the slate info.
		val position: Int? = toSeconds(event.contentPosition)
		fireEvent(
			videoEvent,
			context = context,
			contentPosition = position,
			streamSlate = event.streamAssetInfo
		)
	}

	override fun describeContents(): Int {
		return 0
	}

	private fun setupListener(foxPlayer: FoxPlayer, context: Context) {
		// Refreshed on every load, replacing any full-screen toggle made since the previous load.
		_isFullScreen = foxPlayer.isFullScreen
		foxVideoAnalyticsListener = foxPlayer.foxVideoAnalyticsListener
		foxClientProperties = foxPlayer.foxClientProperties
		this.context = context
		// The receiver is registered at most once per instance, even when the context changes.
		// Unregistering uses the context that registered the receiver.
		if (registered) return
		context.registerReceiver(analyticsReceiver, IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS))
		registeredContext = context
		registered = true
	}

	/**
	 * Taken from _isAutoPlay, the only value written to the parcel, so it survives parceling.
	 */
	@IgnoredOnParcel
	override val isAutoplay: Boolean? = _isAutoPlay
	override val isContinuous: Boolean?
		get() = _isContinous
	override val isRestart: Boolean
		get() = _isRestart
	override val isResume: Boolean?
		get() = _isResume

	private fun fireEvent(
		event: VideoEvent,
		context: Context,
		contentPosition: Int? = null,
		streamAnalyticProperties: StreamAnalyticProperties? = null,
		streamAd: StreamAd? = null,
		streamBreak: StreamBreak? = null,
		streamSlate: StreamAssetInfo? = null,
		interruptionType: InterruptionType? = null
	) {
		// Repeated events are dropped, except the playing ticks
		if (event != lastEventFired || event == VideoEvent.AD_PLAYING || event == VideoEvent.CONTENT_PLAYING) {
			// Only non-null arguments replace the cache, so slate events and sendEvent calls reuse
			// the last stream, ad and break data. Example: PLAYBACK_PAUSED twice in a row fires
			// once, while every CONTENT_PLAYING tick fires.
			streamAnalyticProperties?.let { this.streamAnalyticProperties = it }
			streamAd?.let { this.streamAdProperties = it }
			streamBreak?.let { this.streamAdBreak = it }
			streamSlate?.let { this.streamSlate = it }
			// The context must be an Activity or the cast throws. runOnUiThread runs the block at
			// once on the UI thread and posts it otherwise. A posted block reads the cached fields
			// when it runs, and by then the pod id manager and lastEventFired already reflect this
			// event.
			val activity = context as Activity
			activity.runOnUiThread {
				val analyticRequest = AnalyticRequest(
					event, context,
					contentPosition = contentPosition,
					streamMedia = this.streamAnalyticProperties,
					streamProperty = this.streamAdProperties,
					podIdManager, this,
					this.streamAdBreak,
					this.streamSlate,
					interruptionType,
					foxClientProperties,
					this
				)

				foxVideoAnalyticsListener?.onEventFired(event.key, analyticRequest.resolveProperties())
			}
			podIdManager.eventFired(event)
			lastEventFired = event
		}

	}

	/**
	 * Rounds half up: 1499 ms gives 1 and 1500 ms gives 2.
	 */
	private fun toSeconds(millis: Long) = (millis / 1000f).roundToInt()
}
