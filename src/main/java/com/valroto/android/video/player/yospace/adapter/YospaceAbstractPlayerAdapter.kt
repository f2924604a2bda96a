/*
 * Turns ExoPlayer listener callbacks into playback events for an AdEventListener handler and owns
 * that handler's shutdown. Subclasses supply playerPosition, and the player is attached through
 * setPlayer. Until setPlaybackEventHandler is called, the state and play/pause callbacks do
 * nothing. Once a handler is set, state changes are mapped to stall, continue and stop events.
 * Every non-idle change then re-runs the play/pause check, which depends on the isPaused flag kept
 * between calls.
 */
package com.valroto.android.video.player.yospace.adapter

import com.valroto.android.video.player.FoxExoPlayer
import com.valroto.android.video.player.args.ErrorEvent
import com.valroto.android.video.player.logging.FoxLogUtil.FoxLogger
import vast2.AdEventListener
import vast2.PlaybackSession
import vast2.SessionFactory
import com.google.android.exoplayer2.Player

/**
 * Provides a means of passing ExoPlayer events onto the Yospace SDK and providing the Yospace SDK access to the
 * data the SDK requires.
 */
abstract class YospaceAbstractPlayerAdapter: YospacePlayerAdapter {
    internal var playbackEventHandler: AdEventListener? = null
    internal var player: FoxExoPlayer? = null
    /**
     * Previous non-idle state seen while a handler was set. It lets STALL fire only on entering
     * buffering and CONTINUE only on moving from buffering to ready.
     */
    private var lastPlaybackState = Player.STATE_IDLE
    /**
     * Set when PAUSE is emitted, so the next play is reported as RESUME instead of START.
     */
    private var isPaused = false

    override fun getPlaybackEventHandler(): AdEventListener? = playbackEventHandler

    override fun setPlaybackEventHandler(session: AdEventListener) {
        playbackEventHandler = session
    }

    /**
     * Mutates isPaused, so each call counts as an emitted event. After a PAUSE, a true argument
     * yields RESUME once and START on later calls.
     */
    internal fun getPlaybackEventType(playWhenReady: Boolean) =
        when {
            playWhenReady && isPaused -> {
                isPaused = false
                AdEventListener.PlaybackEvent2.RESUME
            }
            playWhenReady && !isPaused -> AdEventListener.PlaybackEvent2.START
            else -> {
                isPaused = true
                AdEventListener.PlaybackEvent2.PAUSE
            }
        }

    override fun onError(event: ErrorEvent) {
        FoxLogger.yospaceDebugLog("An error occurred: ${event.error}")
        playbackEventHandler?.onSeekEvent(AdEventListener.PlaybackEvent2.STOP, event.position)
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        playbackEventHandler ?: return

        // Play/pause changes are reported only while the player is ready. Changes while buffering
        // or ended send nothing and leave isPaused unchanged.
        if (player?.playbackState == Player.STATE_READY) {
            val eventType = getPlaybackEventType(playWhenReady)
            playbackEventHandler?.onSeekEvent(eventType, playerPosition)
        }
    }

    override fun onPlaybackStateChanged(state: Int) {
        // Idle does not overwrite lastPlaybackState, so buffering, then idle, then ready still
        // yields CONTINUE.
        if (state == Player.STATE_IDLE) return
        val playbackEventHandler = playbackEventHandler ?: return

        val event = when {
            state == Player.STATE_ENDED -> AdEventListener.PlaybackEvent2.STOP
            state == Player.STATE_BUFFERING && lastPlaybackState != Player.STATE_BUFFERING ->
                AdEventListener.PlaybackEvent2.STALL
            state == Player.STATE_READY && lastPlaybackState == Player.STATE_BUFFERING ->
                AdEventListener.PlaybackEvent2.CONTINUE
            else -> null
        }

        event?.let {
            playbackEventHandler.onSeekEvent(it, playerPosition)
        }

        lastPlaybackState = state
        val playWhenReady = player?.playWhenReady ?: false
        // Re-checks play/pause against the new state, so entering ready with playWhenReady true
        // also emits START or RESUME after any CONTINUE. This class never reads the reason
        // argument.
        onPlayWhenReadyChanged(playWhenReady, 4)
    }

    override fun onViewSizeChange(size: AdEventListener.ViewSize) {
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
        playbackEventHandler?.onSeekEvent(AdEventListener.PlaybackEvent2.STOP, playerPosition)
        val actualSession = playbackEventHandler

        // Shut the session down if the handler is one, otherwise fall back to SessionFactory.shutdownAll()
        if (actualSession is PlaybackSession) {
            FoxLogger.yospaceDebugLog("Yospace session shut down")
            actualSession.shutdown()
            // Cleared only for a PlaybackSession; otherwise the handler stays set.
            playbackEventHandler = null
        } else {
            SessionFactory.shutdownAll()
        }
    }

    override fun setPlayer(foxExoPlayer: FoxExoPlayer) {
        this.player = foxExoPlayer
    }
}
