package com.valroto.android.video.player.yospace.adapter

import com.valroto.android.video.player.FoxExoPlayer
import com.valroto.android.video.player.args.ErrorEvent
import vast2.a0_2
import com.google.android.exoplayer2.Player

/**
 * Each implementation supplies its own playerPosition, which is the time passed with every event
 * sent to the handler.
 */
interface YospacePlayerAdapter: Player.Listener {
    fun getPlaybackEventHandler(): a0_2?
    fun setPlaybackEventHandler(session: a0_2)
    val playerPosition: Long
    fun setPlayer(foxExoPlayer: FoxExoPlayer)
    fun releaseYospace()
    fun onVolumeChange(isMuted: Boolean)
    fun onViewSizeChange(size: a0_2.b_2)
    fun onError(event: ErrorEvent)
}
