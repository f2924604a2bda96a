/*
 * Playback outcomes carrying an optional playback type; Error also holds the failure.
 */
package playback.preplay

import app.playback.Playback2

sealed class PlaybackResult(open val playbackType: Playback2?) {
    data class Error(
        override val playbackType: Playback2?,
        val throwable: Throwable
    ) : PlaybackResult(playbackType)
}
