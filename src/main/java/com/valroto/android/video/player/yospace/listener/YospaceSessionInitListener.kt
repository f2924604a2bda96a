/*
 * Takes the ad SDK's session result, stores the PlaybackSession and posts to the main looper,
 * where its state decides the branch. On INITIALISED it hands the session to the adapter and
 * player, registers an analytics observer, picks a playback policy by session type, starts VOD
 * playback with its linear breaks, then dispatches AD_MONITOR_STARTED. NO_ANALYTICS and FAILED
 * log, dispatch AD_MONITOR_ENDED carrying the session error code, and mark the stream media as
 * SDK-failed. A cancel() that lands before the posted callback runs turns initialization into a
 * release.
 */
package com.valroto.android.video.player.yospace.listener

import android.os.Handler
import android.os.Looper

import androidx.lifecycle.Lifecycle

import com.valroto.android.video.player.FASTLiveAssetMetadataService
import com.valroto.android.video.player.args.ParcelableStreamAds
import com.valroto.android.video.player.args.StreamAds
import com.valroto.android.video.player.args.StreamBreak
import com.valroto.android.video.player.args.StreamMedia
import com.valroto.android.video.player.event.FoxAdError
import com.valroto.android.video.player.event.FoxAdEvent
import com.valroto.android.video.player.event.FoxAdEventType
import com.valroto.android.video.player.logging.FoxLogUtil
import com.valroto.android.video.player.type.YospaceStreamPlayer
import com.valroto.android.video.player.yospace.toStreamBreak
import com.valroto.android.video.player.yospace.adapter.YospacePlayerAdapter
import com.valroto.android.video.player.yospace.handler.YospaceLivePlaybackPolicyHandler
import com.valroto.android.video.player.yospace.handler.YospaceSeekablePlaybackPolicyHandler

import vast2.AdBreak2
import vast2.DvrLiveSession
import vast2.EventListener
import vast2.LiveSession
import vast2.PlaybackSession
import vast2.SessionResult
import vast2.VodAdRequest

class YospaceSessionInitListener(
        private val player: YospaceStreamPlayer,
        private val adapter: YospacePlayerAdapter,
        private val streamMedia: StreamMedia?,
        private val liveAssetInfoService: FASTLiveAssetMetadataService?,
        private val lifecycle: Lifecycle?
) : EventListener {

    /**
     * Read only when the posted result is handled, so cancel() has an effect only if it comes
     * before that point.
     */
    private var isCancelled: Boolean = false
    /**
     * Assigned in handle before the main-thread post, so every error message and event can read
     * its errorCode; stays null until a non-null result arrives.
     */
    private var session: PlaybackSession? = null

    /**
     * Turns each LINEAR advert into a StreamBreak through toStreamBreak(true); a null session or a
     * null advert list gives an empty ParcelableStreamAds, never null.
     */
    private fun createVODBreakList(session: PlaybackSession?): StreamAds {
        val blockList = session?.getAdverts(AdBreak2.BreakType.LINEAR)
        val breakList = ArrayList<StreamBreak>()
        blockList?.forEach {
            breakList.add(it.toStreamBreak(true))
        }
        return ParcelableStreamAds(breakList)
    }

    private fun dispatchErrorEvent(message: String) {
        // The error code is widened to Long, or is null when the session or its code is null.
        val event = FoxAdEvent(
                FoxAdEventType.AD_MONITOR_ENDED, adError = FoxAdError(session?.errorCode?.toLong(),
                message)
        )
        player.dispatchAdEvent(event)
    }

    private fun initializeSession() {
        FoxLogUtil.FoxLogger.yospaceDebugLog("InitializeSession() enter")
        when {
            // The session is still set on the adapter before releaseYospace, but no observer,
            // policy or player session is attached and no event is dispatched.
            isCancelled -> {
                FoxLogUtil.FoxLogger.yospaceDebugLog("initializeSession() cancelled, calling releaseYospace()")
                session?.let {
                    adapter.setPlaybackEventHandler(it)
                }
                adapter.releaseYospace()
            }
            else -> {
                // Set the yospace session object on player
                session?.let {
                    adapter.setPlaybackEventHandler(it)
                    it.addAnalyticObserver(
                        YospaceAnalyticEventObserver(
                            player,
                            liveAssetInfoService,
                            lifecycle
                        )
                    )
                    player.setYospaceSession(it)
                }
                // Chosen by runtime type: LiveSession gets the live policy, while DvrLiveSession
                // and VodAdRequest share the seekable one; any other type gets no policy, yet
                // AD_MONITOR_STARTED is still sent.
                when (session) {
                    is LiveSession -> {
                        FoxLogUtil.FoxLogger.yospaceDebugLog("Yospace analytics session initialized for LIVE playback mode")
                        session?.setPolicy(YospaceLivePlaybackPolicyHandler)
                    }
                    is DvrLiveSession -> {
                        FoxLogUtil.FoxLogger.yospaceDebugLog("Yospace analytics session initialized for LIVE DVR playback mode")
                        session?.setPolicy(YospaceSeekablePlaybackPolicyHandler)
                    }
                    is VodAdRequest -> {
                        FoxLogUtil.FoxLogger.yospaceDebugLog("Yospace analytics session initialized for VOD playback mode")

                        session?.setPolicy(YospaceSeekablePlaybackPolicyHandler)
                        FoxLogUtil.FoxLogger.yospaceDebugLog("MCVOD: initializeSession() manifestUrl:${session?.sessionUrl}")
                        // Only the VOD branch starts playback here, using the session URL as the
                        // manifest and the LINEAR break list built from the same session.
                        player.yospaceVODStartPlayback(session?.sessionUrl, createVODBreakList(session))
                    }
                }
                player.dispatchAdEvent(
                        FoxAdEvent(FoxAdEventType.AD_MONITOR_STARTED)
                )
            }
        }

    }

    private fun logAnalyticsFailure() {
        val message = "Yospace session created but unable to start analytics, result code: " +
                "${session?.errorCode}"

        FoxLogUtil.FoxLogger.yospaceErrorLog(message)
        dispatchErrorEvent(message)
        // Same flag as logInitializationFailure; the two paths differ only in their message.
        streamMedia?.setYoSpaceSDKFailed(true)
    }

    private fun logInitializationFailure() {
        val message = "Failed to initialize Yospace analytics session, result code: " +
                "${session?.errorCode}"

        FoxLogUtil.FoxLogger.yospaceErrorLog(message)
        dispatchErrorEvent(message)
        streamMedia?.setYoSpaceSDKFailed(true)
    }

    /**
     * Cancels the session setup. A session that is initialised afterwards is handed to the
     * adapter and released instead of being started.
     */
    fun cancel() {
        FoxLogUtil.FoxLogger.yospaceDebugLog("YospaceSessionInitListener:: cancel() called")
        this.isCancelled = true
    }

    override fun handle(event: SessionResult?) {
        // A null event or null value is dropped with no event or log, and a value that is not a
        // PlaybackSession makes this cast throw.
        val psession = event?.value as PlaybackSession?
        if (psession != null) {
            session = psession
            val listener = this
            val current = psession
            // The state is read inside the posted block, so it is the state at run time on the
            // main thread, not at callback time.
            Handler(Looper.getMainLooper()).post {
                val state = current.state
                listener.handleInitializationResult(state)
            }
        }
    }

    /**
     * States other than the three named ones only log; they dispatch no event and do not flag the
     * stream media.
     */
    fun handleInitializationResult(result: PlaybackSession.SessionState) {
        return when (result) {
            PlaybackSession.SessionState.INITIALISED -> {
                initializeSession()
            }
            PlaybackSession.SessionState.NO_ANALYTICS -> {
                logAnalyticsFailure()
            }
            PlaybackSession.SessionState.FAILED -> {
                logInitializationFailure()
            }
            else -> {
                FoxLogUtil.FoxLogger.yospaceErrorLog("Failed to initialize Yospace analytics session, result code: " +
                        "${session?.errorCode}")
            }
        }
    }

}
