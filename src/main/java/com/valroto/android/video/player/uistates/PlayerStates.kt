/*
 * Sealed player states: initial, or a picture-in-picture mode change.
 */
package com.valroto.android.video.player.uistates

sealed class PlayerStates {
    object Initial: PlayerStates()
    data class PiPStateChange(val isPiPMode: Boolean): PlayerStates()
}
