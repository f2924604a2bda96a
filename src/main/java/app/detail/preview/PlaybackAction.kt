/*
 * Either no playback step, or playing the first episode of the given show.
 */
package app.detail.preview

sealed class PlaybackAction {
    object None : PlaybackAction()
    data class PlayFirstEpisode(val showId: String) : PlaybackAction()
}
