/*
 * Routes ExoPlayer control requests to subclass hooks and to a FoxPlayerMediaSession. Play/pause
 * and seeks go to the abstract onPauseOrUnpause and onSeekTo. Fast forward and rewind become seeks
 * 15 seconds from the content position. Next, previous and stop are forwarded to the session, and
 * parameter, repeat and shuffle requests are declined.
 */
package com.valroto.android.video.playback.player.ext.tv.mediasession

import com.google.android.exoplayer2.ControlDispatcher
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player

abstract class FoxPlayerControlDispatcher(private val mediaSession: FoxPlayerMediaSession) : ControlDispatcher {
    companion object {
        private const val DEFAULT_SEEK_MS = 15_000L
    }

    override fun dispatchSetPlayWhenReady(player: Player, playWhenReady: Boolean): Boolean {
        return onPauseOrUnpause(player, playWhenReady)
    }

    override fun dispatchSeekTo(player: Player, windowIndex: Int, positionMs: Long): Boolean {
        return onSeekTo(player, windowIndex, positionMs)
    }

    abstract fun onPauseOrUnpause(player: Player, play: Boolean): Boolean

    abstract fun onSeekTo(player: Player, windowIndex: Int, positionMs: Long): Boolean

    override fun isRewindEnabled(): Boolean = true

    override fun isFastForwardEnabled(): Boolean = true

    override fun dispatchFastForward(player: Player): Boolean {
        // This goes through dispatchSeekTo, so the subclass's onSeekTo decides the result. From
        // 50_000 ms the target is 65_000 ms in the current window.
        return dispatchSeekTo(player, player.currentWindowIndex, player.contentPosition + DEFAULT_SEEK_MS)
    }

    override fun dispatchRewind(player: Player): Boolean {
        // Applies the same 15-second step backwards, and onSeekTo gets the target as computed.
        return dispatchSeekTo(player, player.currentWindowIndex, player.contentPosition - DEFAULT_SEEK_MS)
    }

    override fun dispatchNext(player: Player): Boolean {
        // Only the session is notified, and false is returned without moving the player to another
        // window.
        mediaSession.onNext()
        return false
    }

    override fun dispatchPrevious(player: Player): Boolean {
        mediaSession.onPrevious()
        return false
    }

    /**
     * Playback parameter, repeat mode and shuffle requests are declined without touching the
     * player.
     */
    override fun dispatchSetPlaybackParameters(player: Player, playbackParameters: PlaybackParameters): Boolean {
        return false
    }

    override fun dispatchSetRepeatMode(player: Player, repeatMode: Int): Boolean {
        return false
    }

    override fun dispatchSetShuffleModeEnabled(player: Player, shuffleModeEnabled: Boolean): Boolean {
        return false
    }

    override fun dispatchStop(player: Player, reset: Boolean): Boolean {
        // Clears playWhenReady on the player before telling the session.
        player.playWhenReady = false
        mediaSession.onStop()
        return false
    }
}
