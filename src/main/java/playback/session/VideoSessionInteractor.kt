/*
 * Defines the contract for playback sessions: starting, stopping and restoring playback, observing
 * sessions and saving state. Only requestPlayback has a body, which turns a network VideoItem into
 * a Video and hands it to startPlayback.
 */
package playback.session

import android.os.Bundle
import com.privoza.delta.network.model.shared.item.VideoItem
import io.reactivex.Observable
import com.privoza.delta.common.navigation.NavigationOrigin as ContentType

interface VideoSessionInteractor {

    fun updateVideoSession(session: PlaybackSession.ItemSession)

    fun handleEvent(event: PlaybackSession.PlayOfflineVideo)

    fun observeVideoSession(): Observable<PlaybackSession>

    fun requestPlaybackById(assetId: String, playbackOptions: PlaybackOptions)

    fun requestPlayback(videoItem: VideoItem, playbackOptions: PlaybackOptions = PlaybackOptions()) {
        val playableVideo = Video(videoItem)
        val parameters = playbackOptions.run {
            // A start position of 0 counts as unset, so the bookmark takes its place: 0 with a
            // bookmark of 42000 starts at 42000, while 5000 stays 5000.
            copy(startPosition = startPosition.takeIf { it != 0L } ?: videoItem.bookmarkPosition)
        }
        return startPlayback(playableVideo, parameters)
    }

    fun openScreen(activityClass: Class<*>)

    fun stopPlayback()

    fun startPlayback(playableVideo: Video, playbackOptions: PlaybackOptions = PlaybackOptions())

    fun saveState(outState: Bundle?)

    fun observeSessions(): Observable<Set<PlaybackSession>>

    fun clearVideoIds(vararg videoId: String)

    fun restoreState(savedInstanceState: Bundle?): Pair<Video?, PlaybackOptions?>

    /**
     * origin is a NavigationOrigin imported under the alias ContentType, not the analytics
     * ContentType that Video uses.
     */
    fun setPlayerListener(origin: ContentType)

    fun release()
}
