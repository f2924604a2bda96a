package com.privoza.delta.videoplayer.googlecast.model.facade

import com.valroto.playbacktypemodels.PlaybackTypeWithData

/**
 * Informs the client whether or not there is a pending playback request, useful when a receiver
 * is trying to connect.
 */
sealed class PendingPlayback(open val playbackType: PlaybackTypeWithData?) {

    object None : PendingPlayback(null) {
        override fun toString(): String {
            return "None"
        }
    }

    /**
     * Data class, so two Playback values with equal playback types compare equal.
     */
    data class Playback(override val playbackType: PlaybackTypeWithData) : PendingPlayback(playbackType) {
        override fun toString(): String {
            return "Playback $playbackType"
        }
    }
}
