package com.valroto.android.video.player.flowsproviders

import com.valroto.android.video.player.uistates.PlayerStates

/**
 * Receives each player state that PlayerStateFlowProvider emits.
 */
fun interface PlayerStateListener {
    fun onPlayerStateChanged(playerState: PlayerStates)
}
