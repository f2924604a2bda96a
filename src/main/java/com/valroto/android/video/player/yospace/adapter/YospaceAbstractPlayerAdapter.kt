package com.valroto.android.video.player.yospace.adapter

import com.valroto.android.video.player.FoxExoPlayer
import com.valroto.android.video.player.args.ErrorEvent
import com.valroto.android.video.player.logging.FoxLogUtil.FoxLogger
import vast2.a0_2
import vast2.g0_2
import vast2.m0_2
import com.google.android.exoplayer2.Player

/**
 * Provides a means of passing ExoPlayer events onto the Yospace SDK and providing the Yospace SDK access to the
 * data the SDK requires.
 */
abstract class YospaceAbstractPlayerAdapter: YospacePlayerAdapter {
    internal var playbackEventHandler: a0_2? = null
    internal var player: FoxExoPlayer? = null
    /**
     * Used to emit STALL only on entering buffering and CONTINUE only on leaving it, so repeated
     * BUFFERING states report once.
     */
    private var lastPlaybackState = Player.STATE_IDLE
    private var isPaused = false

    override fun getPlaybackEventHandler(): a0_2? = playbackEventHandler

    override fun setPlaybackEventHandler(session: a0_2) {
        playbackEventHandler = session
    }

    /**
     * Not a pure lookup: it updates isPaused, so calling it twice for one change can turn a RESUME
     * into a START on the second call.
     */
    internal fun getPlaybackEventType(playWhenReady: Boolean) =
        when {
            playWhenReady && isPaused -> {
                isPaused = false
                a0_2.a_2.RESUME
            }
            playWhenReady && !isPaused -> a0_2.a_2.START
            else -> {
                isPaused = true
                a0_2.a_2.PAUSE
            }
        }

    override fun onError(event: ErrorEvent) {
        FoxLogger.yospaceDebugLog("An error occurred: ${event.error}")
        // A player error is reported as STOP at the error's own position, not the adapter's
        // playerPosition.
        playbackEventHandler?.d(a0_2.a_2.STOP, event.position)
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        playbackEventHandler ?: return

        // Play/pause changes are only reported once the player is READY; while buffering or idle
        // they are dropped.
        if (player?.playbackState == Player.STATE_READY) {
            val eventType = getPlaybackEventType(playWhenReady)
            playbackEventHandler?.d(eventType, playerPosition)
        }
    }

    override fun onPlaybackStateChanged(state: Int) {
        // IDLE is ignored entirely and never recorded in lastPlaybackState.
        if (state == Player.STATE_IDLE) return
        val playbackEventHandler = playbackEventHandler ?: return

        val event = when {
            state == Player.STATE_ENDED -> a0_2.a_2.STOP
            state == Player.STATE_BUFFERING && lastPlaybackState != Player.STATE_BUFFERING ->
                a0_2.a_2.STALL
            state == Player.STATE_READY && lastPlaybackState == Player.STATE_BUFFERING ->
                a0_2.a_2.CONTINUE
            else -> null
        }

        event?.let {
            playbackEventHandler.d(it, playerPosition)
        }

        // Recorded after the event is chosen, so the comparison above sees the previous state.
        lastPlaybackState = state
        val playWhenReady = player?.playWhenReady ?: false
        // Re-evaluates play/pause after every state change so a READY transition also reports
        // START, RESUME or PAUSE.
        onPlayWhenReadyChanged(playWhenReady, 4)
    }

    override fun onViewSizeChange(size: a0_2.b_2) {
        FoxLogger.yospaceDebugLog("Player size changed to ${size.name}")
        playbackEventHandler?.onViewSizeChange(size)
    }

    override fun onVolumeChange(isMuted: Boolean) {
        FoxLogger.yospaceDebugLog(
            if (isMuted) {
                "Stream was muted"
            } else {
                "Stream was unmuted"
            }
        )
        playbackEventHandler?.onVolumeChange(isMuted)
    }

    override fun releaseYospace() {
        // STOP is sent before the handler is cleared, so it still reaches the session.
        playbackEventHandler?.d(a0_2.a_2.STOP, playerPosition)
        val actualSession = playbackEventHandler

        // Shut the session down if the handler is one, otherwise fall back to m0_2.f()
        if (actualSession is g0_2) {
            FoxLogger.yospaceDebugLog("Yospace session shut down")
            actualSession.b0()
            // Cleared only for a g0_2 session; otherwise the handler stays set.
            playbackEventHandler = null
        } else {
            m0_2.f()
        }
    }

    override fun setPlayer(foxExoPlayer: FoxExoPlayer) {
        this.player = foxExoPlayer
    }
}
