/*
 * Models starting playback as loading, success or error, and each state exposes the playback type
 * it concerns.
 */
package playback.preplay

import app.playback.Playback2 as PlaybackType

sealed class PlaybackState(open val playbackType: PlaybackType?) {
    data class Loading(override val playbackType: PlaybackType) : PlaybackState(playbackType)

    /**
     * Success takes its playback type from playbackData, so it is never null here; only Error
     * allows a null type.
     */
    data class Success(val playbackData: PlaybackInitData) : PlaybackState(playbackData.playbackType)

    data class Error(override val playbackType: PlaybackType?, val throwable: Throwable) :
        PlaybackState(playbackType)
}
