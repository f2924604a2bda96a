/*
 * Adds periodic playhead reporting to the base adapter for seekable HLS streams, with positions
 * converted to source PTS time. While playback runs, a Timer posts every 250 ms to the main
 * thread, which sends the position to the handler and to onPlayheadUpdate. The timer stops on
 * pause and at the end, and user seeks send a SEEK event plus one playhead update.
 */
package com.valroto.android.video.player.yospace.adapter

import android.os.Handler
import android.os.Looper
import com.valroto.android.video.player.FoxExoPlayer
import vast2.AdEventListener
import com.google.android.exoplayer2.Player
import java.util.Timer
import java.util.TimerTask

class YospaceSeekablePlayerAdapter(val onPlayheadUpdate: (Long) -> Unit) :
    YospaceAbstractPlayerAdapter() {

    private var playheadTimer: Timer? = null

    /**
     * getPlaybackEventType may already have run inside super, but a second call agrees on start
     * versus pause. RESUME clears isPaused, so the second call yields START, and PAUSE yields
     * PAUSE again.
     */
    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        super.onPlayWhenReadyChanged(playWhenReady, reason)

        if (player?.playbackState == Player.STATE_READY) {
            val playbackEvent = getPlaybackEventType(playWhenReady)

            if (isStartingPlayback(playbackEvent)) {
                addPlayheadObserver()
            } else {
                removePlayheadObserver()
            }
        }
    }

    override fun onPlaybackStateChanged(state: Int) {
        // The timer is removed before super because the re-check that super triggers sees an ended
        // player, not a ready one, and would leave the timer running.
        if (state == Player.STATE_ENDED) {
            removePlayheadObserver()
        }
        super.onPlaybackStateChanged(state)
    }

    override val playerPosition: Long
        get() = getPlayerPositionForHlsStream()

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int,
    ) {
        // Only seek discontinuities are reported; other reasons are ignored.
        if (reason == Player.DISCONTINUITY_REASON_SEEK) {
            val newPositionMs = playerPosition
            playbackEventHandler?.onSeekEvent(AdEventListener.PlaybackEvent2.SEEK, newPositionMs)
            onPlayheadUpdate.invoke(newPositionMs)
        }
    }

    /**
     * Returns the player position for HLS streams.
     *
     * The ExoPlayer position is converted with [FoxExoPlayer.convertExoPositionToPTSTime]
     * into the PTS position of the source content.
     */
    private fun getPlayerPositionForHlsStream(): Long {
        // Returns 0 when no player is attached.
        val exoPlayer = player ?: return 0
        return exoPlayer.convertExoPositionToPTSTime(exoPlayer.exoCurrentPosition)
    }

    private fun isStartingPlayback(playbackEvent: AdEventListener.PlaybackEvent2) =
        (playbackEvent == AdEventListener.PlaybackEvent2.START ||
                playbackEvent == AdEventListener.PlaybackEvent2.RESUME)

    private fun addPlayheadObserver() {
        // Cancels any earlier timer first so repeated starts never stack tasks. The first tick
        // runs without delay.
        removePlayheadObserver()
        playheadTimer = Timer()
        playheadTimer!!.schedule(
            object: TimerTask() {
                override fun run() {
                    // Timer ticks run on a background thread, so the position read and both
                    // callbacks are posted to the main looper.
                    Handler(Looper.getMainLooper()).post {
                        val position = playerPosition
                        playbackEventHandler?.onPositionUpdate(position)
                        onPlayheadUpdate.invoke(position)
                    }
                }
            },
            0,
            250
        )
    }

    private fun removePlayheadObserver() {
        playheadTimer?.cancel()
        playheadTimer = null
    }
}
