/*
 * Tracks one Conviva video session for a player by turning player, metadata, lifecycle and timer
 * events into Conviva reports. The session object lives in _videoAnalytics.
 * getConvivaVideoAnalytics builds it lazily, and releaseConvivaAnalytics ends it and clears it.
 * Sessions are opened through createConvivaSession from the metadata-loading, playback-loading and
 * resume paths, each first running startConvivaInstance so the SDK is initialized before a session
 * is built. onPlaybackLoaded stores the player and a stats helper, which the periodic
 * onConvivaCallbackUpdate reads to report bitrate, average bitrate, head time and buffer metrics.
 * Pause, destroy, VOD completion and the five-minute slate timers all end the session.
 */
package com.valroto.android.video.player.listener.conviva

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.conviva.sdk.ConvivaAnalytics
import com.conviva.sdk.ConvivaVideoAnalytics
import com.valroto.android.video.player.FoxPlayer
import com.valroto.android.video.player.args.ErrorEvent
import com.valroto.android.video.player.args.MetadataEvent
import com.valroto.android.video.player.args.PlaybackEvent
import com.valroto.android.video.player.args.PlayerEvent
import com.valroto.android.video.player.args.StreamMedia
import com.valroto.android.video.player.initializer.FoxPlayerSDKInitializer
import com.valroto.android.video.player.initializer.cloudconfig.ClientConfig
import com.valroto.android.video.player.initializer.cloudconfig.FoxPlayerCloudConfigManager
import com.valroto.android.video.player.loaders.MediaMetadataLoader
import com.valroto.android.video.player.logging.FoxLogUtil
import kotlin.math.roundToInt

/**
 * Delegate of video analytics event listener methods for Conviva.
 */
internal class ConvivaEventDelegate(
    private val convivaEventListener: ConvivaEventListener,
    private val customerKey: String,
    private val gatewayUrl: String?,
    private val logLevel: FoxConvivaConstants.LogLevel?
) {
    /**
     * Set only in onPlaybackLoaded. While it is null, onConvivaCallbackUpdate and
     * onDispatchPlayerSeekEvents report nothing, and onPause skips its keep-alive checks.
     */
    private var _foxPlayer: FoxPlayer? = null
    private var _foxPlayerStats: FoxPlayerStats? = null
    /**
     * The current session, or null when none exists. onEmptySessionCreated and onResumePlayback
     * test for null so they never replace a live session.
     */
    private var _videoAnalytics: ConvivaVideoAnalytics? = null
    /**
     * Kept so the previous listener can be detached from the ExoPlayer before a new one is
     * attached; otherwise each new session would add another listener.
     */
    private var _convivaExoPlayerListener: FoxConvivaExoPlayerListener? = null

    /**
     * Latest bitrate in kbps, written by onBitRateChanged and read on every callback tick.
     */
    private var _bitRate = 0
    /**
     * Multiplier from bps to kbps, for example 2,500,000 × .001 = 2500.
     */
    private val CONVERT_TO_KBPS = .001f
    /**
     * Running sum of _bitRate over the ticks where playback advanced; reset to zero by
     * createConvivaSession.
     */
    private var _totalBitRate = 0
    /**
     * Number of ticks added to _totalBitRate, so the average is _totalBitRate / totalPlayTime in
     * integer division.
     */
    private var totalPlayTime = 0
    /**
     * Position read on the previous tick, used to count only ticks where playback moved forward.
     */
    private var prevPosition: Long = 0

    // Delays the release of the Conviva session after an event slate starts
    var exitEventSlateHandler = Handler()

    /**
     * Removing the observer before adding it means repeated calls leave the listener registered
     * once. A null lifecycle skips registration, and a null context skips SDK init.
     */
    private fun startConvivaInstance(context: Context?, lifecycle: Lifecycle?) {
        debugLog("startConvivaInstance")
        try {
            lifecycle?.apply {
                removeObserver(convivaEventListener)
                addObserver(convivaEventListener)
            }
            context?.let {
                ConvivaAnalytics.init(it, customerKey, emptyMap())
            }
        } catch (e: Exception) {
            // Failures are only logged, so callers carry on even if the SDK failed to initialize.
            Log.e(context?.getString(R.string.error_conviva),
                e.message ?: "error message unavailable")
        }
    }

    /**
     * Called periodically. Everything runs only once a player has been stored, and any exception
     * is logged and swallowed.
     */
    fun onConvivaCallbackUpdate() {
        try {
            _foxPlayer?.apply {

                // Conviva average bitrate calc
                if ((_foxPlayerStats?.currentPosition ?: 0) > prevPosition) {
                    totalPlayTime += 1
                    _totalBitRate += _bitRate
                    val averageBitRate = (_totalBitRate / totalPlayTime)
                    _videoAnalytics?.reportPlaybackMetric("Conviva.playback_avg_bitrate", averageBitRate)
                    Log.d("onConvivaCallBackUpdate", "avg bit rate - ${(_totalBitRate / totalPlayTime)}")
                }
                // Read before sync() runs below, so the next tick compares the position refreshed
                // in this tick against the one from the tick before.
                prevPosition = _foxPlayerStats?.currentPosition ?: 0

                // Conviva bitrate updates
                _videoAnalytics?.reportPlaybackMetric("Conviva.playback_bitrate", _bitRate)
                Log.d("onConvivaCallBackUpdate", "bit rate - $_bitRate")

                // Conviva position updates
                _foxPlayerStats?.let {
                    it.sync()
                    _videoAnalytics?.reportPlaybackMetric("Conviva.playback_head_time", it.currentPosition)
                    Log.d("onConvivaCallBackUpdate", "current position - ${it.currentPosition}")

                    // Live streams report the buffered position, VOD streams the buffer length,
                    // and any other media type reports -1.
                    _videoAnalytics?.reportPlaybackMetric("Conviva.playback_buffer_length", when (mediaType) {
                            StreamMedia.MediaType.Live -> it.currentBufferedPosition().toInt()
                            StreamMedia.MediaType.VideoOnDemand -> it.currentBufferLength().toInt()
                            else -> -1
                        })
                    if (mediaType == StreamMedia.MediaType.Live) {
                        Log.d("onConvivaCallBackUpdate", "current buffered position - ${it.currentBufferedPosition().toInt()}")
                    } else {
                        Log.d("onConvivaCallBackUpdate", "current buffered length - ${it.currentBufferLength().toInt()}")
                    }
                }
            }
        } catch (e: Exception) {
            Log.e("onConvivaCallBackUpdate", "conviva callback - ${e.localizedMessage}")
        }
    }

    /**
     * The pending slate timer is cancelled first so it cannot release the SDK after teardown; then
     * the session is released and the lifecycle observer removed.
     */
    fun onDestroy(source: LifecycleOwner) {
        debugLog("onDestroy")
        try {
            exitEventSlateHandler.removeCallbacksAndMessages(null)
            releaseConvivaAnalytics()
            source.lifecycle.removeObserver(convivaEventListener)
        } catch (error: Exception) {
            Log.e("AndroidPlayer", error.message ?: "error")
        }
    }

    fun onPause() {
        debugLog("onPause")
        // Keep the session while playing in background audio, PiP or mobile VOD
        _foxPlayer?.let {
            // Background audio, picture-in-picture on home, and VOD on the mobile player type keep
            // the session alive through a pause.
            if (it.isBackgroundAudio || it.shouldPipOnHome || (it.isVod && it.playerType == FoxPlayer.PlayerType.MOBILE))
                return
        }
        // Releases only when a session exists and its metadataInfo is non-null.
        _videoAnalytics?.metadataInfo?.let {
            releaseConvivaAnalytics()
        }
    }

    /**
     * Creates a placeholder session only when none exists, so an active session is never replaced.
     * The null lifecycle means no observer is registered on this path.
     */
    fun onEmptySessionCreated(
        context: Context?,
        isDebugMode: Boolean,
        viewerId: String,
        metadataConfig: MediaMetadataLoader.Configuration
    ) {
        try {
            if (_videoAnalytics == null) {
                debugLog("onEmptySessionCreated")
                startConvivaInstance(context, null)
                val clientData = mapOf(
                    "debug" to isDebugMode,
                    "Conviva.isLive" to metadataConfig.streamType.isLive(),
                    "Conviva.assetName" to metadataConfig.streamName,
                    "Conviva.viewerId" to viewerId
                )
                // Map plus gives right-hand values precedence, so cloud-config appName or
                // playerName entries win over clientData keys of the same name.
                val flatContentInfo = clientData + getDefaultClientCloudConfigValues()
                _videoAnalytics = context?.let { getConvivaVideoAnalytics(it) }
                _videoAnalytics?.reportPlaybackRequested(flatContentInfo)
                _videoAnalytics?.reportPlaybackEvent("onEmptySessionCreated")
            }
        } catch (error: Exception) {
            Log.e("AndroidPlayer", error.message ?: "error")
        }
    }

    /**
     * Error retries skip this, so a retried load keeps its existing session rather than starting a
     * new one.
     */
    fun onMetadataLoading(event: MetadataEvent) {
        val context = event.context
        val isDebugMode = event.isDebugMode
        debugLog("onMetadataLoading")
        if (!event.isErrorRetry) {
            // Replace any previous Conviva session with a new one
            releaseConvivaAnalytics()
            startConvivaInstance(context, event.lifecycle)

            // Initialize Conviva video tracker
            createConvivaSession(
                "onMetadataLoading", event, mutableMapOf<String, Any>(
                    "debug" to isDebugMode // Retrieving client's debug mode
                ))
        }
    }

    /**
     * getConvivaVideoAnalytics builds a session if none exists, so the error branch runs only when
     * building returns null.
     */
    fun onMetadataLoaded(event: MetadataEvent) {
        debugLog("onMetadataLoaded")
        getConvivaVideoAnalytics(event.context)?.apply {
            reportPlaybackEvent("onMetadataLoaded")
        } ?: Log.e("AndroidPlayer", "ConvivaEventDelegate::onMetadataLoaded => ERROR: Attempting to report playback event but could not because there is no ConvivaVideoAnalytics object")
    }

    fun onBitRateChanged(bitRate: Int) {
        // For example, 1,234,567 bps × .001 = 1234.567, which rounds to 1235 kbps.
        _bitRate = (bitRate * CONVERT_TO_KBPS).roundToInt()
    }

    /**
     * Logs the event name, then hands the event to the caller-supplied logger.
     */
    fun onMetadataError(eventType: String, event: ErrorEvent, logError: (String, ErrorEvent) -> Unit) {
        debugLog(eventType)
        logError(eventType, event)
    }

    /**
     * Cancels any pending slate release so an old timer cannot end the new session, and resets the
     * average-bitrate counters. The ExoPlayer listener is swapped only when the event source is a
     * FoxPlayer with an ExoPlayer.
     */
    private fun createConvivaSession(eventName: String, event: PlayerEvent, contentInfo: MutableMap<String, Any>) {
        debugLog("createConvivaSession")
        exitEventSlateHandler.removeCallbacksAndMessages(null)
        _totalBitRate = 0
        totalPlayTime = 0
        getConvivaVideoAnalytics(event.context)?.let {
            (event.source as? FoxPlayer)?.exoPlayer?.let { exoPlayer ->
                _convivaExoPlayerListener?.let { old -> exoPlayer.removeAnalyticsListener(old) }
                _convivaExoPlayerListener = FoxConvivaExoPlayerListener(exoPlayer, it).also { listener ->
                    exoPlayer.addAnalyticsListener(listener)
                }
            }
            // Overwrites any "debug" entry the caller placed in contentInfo with the event's own
            // flag.
            contentInfo["debug"] = event.isDebugMode
            it.reportPlaybackRequested(contentInfo)
            it.reportPlaybackEvent(eventName)
            FoxLogUtil.FoxLogger.trackVstMetrics("ConvivaEventListener::createConvivaSession")
        } ?: Log.e("AndroidPlayer", "ConvivaEventDelegate::createConvivaSession => ERROR: There is no instance of the ConvivaVideoAnalytics object")
    }

    /**
     * Initializes the SDK and registers the lifecycle observer even when streamMedia is null, but
     * a session is created only when streamMedia is present. A missing URL is sent as the
     * placeholder text.
     */
    fun onPlaybackLoading(event: PlaybackEvent, contentInfo: MutableMap<String, Any>) {
        val onPlaybackLoading = "onPlaybackLoading"
        debugLog(onPlaybackLoading)
        val context = event.context
        val lifecycle = event.lifecycle
        startConvivaInstance(context, lifecycle)
        // Initialize Conviva video tracker
        val streamMedia = event.streamMedia
        if (streamMedia != null) {
            contentInfo["selectorUrl"] = streamMedia.linkPlatformUrl ?: "ERROR: URL IS UNKNOWN"
            createConvivaSession(onPlaybackLoading, event, contentInfo)
        } else {
            Log.e("AndroidPlayer", "StreamMedia is null")
        }
    }

    /**
     * This is called on Playback Complete
     */
    fun onVodContentComplete(event: PlayerEvent) {
        debugLog("onVodContentComplete")
        // Ends the session only when its metadataInfo is non-null.
        getConvivaVideoAnalytics(event.context)?.metadataInfo?.let {
            releaseConvivaAnalytics()
        }
    }

    /**
     * The caller's loadSession runs first; after that, the player and a stats helper bound to the
     * main looper are stored for the periodic callback.
     */
    fun onPlaybackLoaded(event: PlaybackEvent, loadSession: (String, PlaybackEvent) -> Unit) {
        debugLog("onPlaybackLoaded")
        loadSession("onPlaybackLoaded", event)
        _foxPlayer = ConvivaEventHelper.getFoxPlayerFromEvent(event)
        _foxPlayerStats = FoxPlayerStats(_foxPlayer, Looper.getMainLooper())
    }


    /**
     * Reports only when the event carries ads, sending the break size and ad size.
     */
    fun onPlaybackTimelineLoading(event: PlaybackEvent) {
        debugLog("onPlaybackTimelineLoading")
        val ads = event.ads
        if (ads != null) {

            getConvivaVideoAnalytics(event.context)?.apply {
                reportPlaybackEvent("onPlaybackTimelineLoading", mapOf(
                    "adPodSize" to ads.breakSize,
                    "adSize" to ads.adSize
                ))

            } ?: Log.e(
                "AndroidPlayer",
                "ConvivaEventDelegate::onPlaybackTimelineLoading => ERROR: Attempting to report playback event but could not because there is no ConvivaVideoAnalytics object"
            )
        }
    }

    fun onPlaybackTimelineLoaded(event: PlaybackEvent) {
        debugLog("onPlaybackTimelineLoaded")
        getConvivaVideoAnalytics(event.context)?.apply {
            reportPlaybackEvent("onPlaybackTimelineLoaded")
        } ?: Log.e("AndroidPlayer", "ConvivaEventDelegate::onPlaybackTimelineLoaded => ERROR: Attempting to report playback event but could not because there is no ConvivaVideoAnalytics object")
    }

    fun onEventExitSlateStart() {
        // Releases the session after 5 × 60 × 1000 = 300,000 ms unless createConvivaSession or
        // onDestroy cancels it first.
        exitEventSlateHandler.postDelayed({
            endSlateTimerEnd()
        }, 5 * 60 * 1000)
    }

    fun onEventEndSlateStart() {
        // Shares the handler with the exit slate, so if both start, two releases are queued and
        // both are cancelled together.
        exitEventSlateHandler.postDelayed({
            endSlateTimerEnd()
        }, 5 * 60 * 1000)

    }

    /**
     * Timer target: ends the session and releases the SDK.
     */
    fun endSlateTimerEnd() {

        releaseConvivaAnalytics()

    }

    /**
     * Acts only when no session exists. If streamMedia is null, the SDK is still started but no
     * session is created and loadSession is not called.
     */
    fun onResumePlayback(
        event: PlaybackEvent,
        contentInfo: MutableMap<String, Any>,
        loadSession: (String, PlaybackEvent) -> Unit
    ) {
        val convivaEventChannel = "onResumePlayback"
        debugLog(convivaEventChannel)
        // If creating our video analytics object for the first time (no old object to replace)
        if (_videoAnalytics == null) {
            startConvivaInstance(event.context, event.lifecycle)
            event.streamMedia?.let {
                contentInfo["selectorUrl"] = it.linkPlatformUrl ?: "ERROR: URL IS UNKNOWN"
                createConvivaSession(convivaEventChannel, event, contentInfo)
                loadSession(convivaEventChannel, event)
            }
        }
    }

    fun onFrameRateChanged(context: Context, frameRate: Float) {
        debugLog("onFrameRateChanged")
        getConvivaVideoAnalytics(context)?.apply {
            // Truncates the frame rate, so 29.97 becomes 29.
            val newFrameRate = frameRate.toInt()
            reportPlaybackMetric("Conviva.playback_frame_rate", newFrameRate)
            reportPlaybackEvent("onFrameRateChanged", mapOf("Conviva.encodedFrameRate" to newFrameRate))
            Log.d("DEBUG_MPF_ANDROID", "onFrameRateChange() conviva update newFrameRate: $newFrameRate")
        } ?: Log.e("AndroidPlayer", "ConvivaEventDelegate::onFrameRateChanged => ERROR: Attempting to report playback event but could not because there is no ConvivaVideoAnalytics object")
    }

    fun onDispatchPlayerSeekEvents(seekStartContentPosition: Long) {
        try {
            _foxPlayer?.let {
                // Positions outside the Int range are sent as 0; for example, 3,000,000,000 ms
                // becomes 0.
                val newSeekPositionAsInt = if (seekStartContentPosition in -0x80000000..0x7fffffff) seekStartContentPosition.toInt() else 0
                Log.d("DEBUG_MPF_ANDROID", "onDispatchPlayerSeekEvents Conviva Reports: $newSeekPositionAsInt")
                _videoAnalytics?.reportPlaybackMetric("Conviva.playback_seek_started", newSeekPositionAsInt)
                // Seek end is reported immediately after seek start, so each dispatch marks a
                // complete seek.
                _videoAnalytics?.reportPlaybackMetric("Conviva.playback_seek_ended")
            }
        } catch (e: Exception) {
            Log.e("AndroidPlayer", "ConvivaEventDelegate::onDispatchPlayerSeekEvents => ERROR: Attempting to report to Conviva${e.localizedMessage}")
        }
    }


    /**
     * Returns an empty map when there is no API key, no client override matches it, or any step of
     * the nested config chain is null. Otherwise it uses the first matching override.
     */
    private fun getDefaultClientCloudConfigValues(): Map<String, String> {
        val cloudConfig = FoxPlayerCloudConfigManager.cloudConfig
        val apiKey = FoxPlayerSDKInitializer.clientParameters.apiKey
        val appName = "appName"
        val playerName = "Conviva.playerName"
        val clientConfigValues = mutableMapOf<String, String>()
        apiKey?.let { _apiKey ->
            val clientConfig: ClientConfig? =
                cloudConfig.clientOverrides.firstOrNull { _apiKey == it.apiKey }
            clientConfig?.clientSettings?.analyticsCloudConfig?.convivaDataCloudConfig?.let { convivaDataCloudConfig ->
                convivaDataCloudConfig.appName?.let { appNameValue ->
                    clientConfigValues[appName] = appNameValue
                }
                convivaDataCloudConfig.platform?.let { playerNameValue ->
                    clientConfigValues[playerName] = playerNameValue
                }
            }
        }
        return clientConfigValues
    }

    /**
     * Builds lazily, so calls after a release create a fresh session object.
     */
    fun getConvivaVideoAnalytics(context: Context): ConvivaVideoAnalytics? {
        if (_videoAnalytics == null)
            _videoAnalytics = ConvivaAnalytics.buildVideoAnalytics(context)
        return _videoAnalytics
    }

    /**
     * Ends and releases the session if there is one, then always releases the global SDK. Clearing
     * the field makes the next getConvivaVideoAnalytics call build anew, and startConvivaInstance
     * must run again before that.
     */
    fun releaseConvivaAnalytics() {
        debugLog("releaseConvivaAnalytics")
        _videoAnalytics?.apply {
            debugLog("Cleaning Conviva analytics up...")
            reportPlaybackEnded()
            release()
        }
        ConvivaAnalytics.release()

        _videoAnalytics = null
    }

    private fun debugLog(message: String) {
        // Every message shares one tag, so the whole delegate can be filtered together.
        Log.d("DEBUG_MPF_ANDROID", "ConvivaEventDelegate => $message")
    }

}
