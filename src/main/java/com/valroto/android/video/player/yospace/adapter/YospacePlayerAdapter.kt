/*
 * Contract for adapters that listen to ExoPlayer and forward playback, volume, view-size and error
 * events to an injected ad handler, including releasing that handler when done.
 */
package com.valroto.android.video.player.yospace.adapter

import com.valroto.android.video.player.FoxExoPlayer
import com.valroto.android.video.player.args.ErrorEvent
import vast2.AdEventListener
import com.google.android.exoplayer2.Player

interface YospacePlayerAdapter: Player.Listener {
    fun getPlaybackEventHandler(): AdEventListener?
    fun setPlaybackEventHandler(session: AdEventListener)
    val playerPosition: Long
    fun setPlayer(foxExoPlayer: FoxExoPlayer)
    fun releaseYospace()
    fun onVolumeChange(isMuted: Boolean)
    fun onViewSizeChange(size: AdEventListener.ViewSize)
    fun onError(event: ErrorEvent)
}
