/*
 * Keeps the playback sessions as a set in a BehaviorRelay, and each operation replaces that whole
 * set. The mutators build the new set from the current one: they add pending or fetch requests
 * next to the active sessions, overwrite a matching item session, or filter by class, title,
 * origin or active flag. Observers get either the full set or one chosen session. requestPlayback
 * records bookmark progress before it delegates, and saveState and restoreState carry the current
 * item session through a Bundle.
 */
package playback.session

import android.os.Bundle
import androidx.core.os.bundleOf
import app.util.PlaybackProgress
import com.privoza.delta.common.ContentRepository
import com.privoza.delta.common.util.transformAndAccept
import com.privoza.delta.network.model.shared.item.VideoItem
import io.reactivex.Observable
import replay.VideoReplayManager
import com.jakewharton.rxrelay2.BehaviorRelay
import navigation.ContentType

class ReplaySessionManager(
    private val videoReplayManager: VideoReplayManager,
    private val videoBookmarkManager: ContentRepository
) : VideoSessionInteractor {

    companion object

    /**
     * Starts as an empty set, so a new subscriber, and blockingFirst in saveState, gets a value at
     * once.
     */
    private val stateRelay: BehaviorRelay<Set<PlaybackSession>> = BehaviorRelay.createDefault(emptySet())

    /**
     * Chooses the first active session, then any first session, then EmptySession. Repeats are
     * dropped, so a change that leaves the chosen session equal emits nothing.
     */
    private val sessionState: Observable<PlaybackSession> = stateRelay.map {
        it.firstOrNull(PlaybackSession::isActive) ?: it.firstOrNull() ?: PlaybackSession.EmptySession
    }.distinctUntilChanged()

    private val distinctState = stateRelay.distinctUntilChanged()

    override fun updateVideoSession(newSession: PlaybackSession.ItemSession) {
        stateRelay.transformAndAccept { currentSessions ->
            currentSessions.mapNotNull {
                // The cases are checked in order. A session with the same title, or a fetch
                // request whose URL equals the new item's refId, is replaced even when it is
                // active. Only after that are other active sessions dropped, and only if the new
                // session is active. Because the result is a Set, two matching entries collapse
                // into one new session.
                when {
                    // Overwrite current session when updating
                    (it is PlaybackSession.ItemSession && it.videoTitle == newSession.videoTitle) ||
                            it is PlaybackSession.FetchVideoItem && it.videoUrl == newSession.videoItem.refId -> {
                        newSession
                    }
                    // When starting a new session, remove existing active sessions
                    it.isActive && newSession.isActive -> {
                        null
                    }
                    // Leave all other sessions alone
                    else -> {
                        it
                    }
                }
            }.toSet()
        }
    }

    override fun handleEvent(videoSession: PlaybackSession.PlayOfflineVideo) {
        // Discards every other session, active or not.
        stateRelay.accept(setOf(videoSession))
    }

    override fun observeVideoSession(): Observable<PlaybackSession> {
        return sessionState
    }

    override fun requestPlaybackById(videoUrl: String, playbackOptions: PlaybackOptions) {
        // Keeps only the active sessions, so {active A, inactive B} becomes {A,
        // FetchVideoItem(videoUrl)}.
        stateRelay.transformAndAccept { currentSessions ->
            currentSessions.filter(PlaybackSession::isActive).toSet().plus(
                PlaybackSession.FetchVideoItem(videoUrl, playbackOptions)
            )
        }
    }

    override fun requestPlayback(videoItem: VideoItem, playbackOptions: PlaybackOptions) {
        videoReplayManager.addVideoItem(videoItem)

        videoItem.uid?.let { uid ->
            if (videoItem.bookmarkSeconds != 0L) {
                val info = videoBookmarkManager.lookup(uid)
                val percentWatched = PlaybackProgress.percentOf(
                    videoItem.bookmarkPosition,
                    videoItem.durationInSeconds
                ).toInt()
                val updatedInfo = info.copy(
                    timeInSecs = videoItem.bookmarkSeconds,
                    percentWatched = percentWatched
                )
                videoBookmarkManager.store(updatedInfo)
            }
        }
        super.requestPlayback(videoItem, playbackOptions)
    }

    override fun openScreen(clazz: Class<*>) {
        stateRelay.transformAndAccept { currentSessions ->
            currentSessions.filterNot {
                // isInstance also matches subclasses of clazz.
                clazz.isInstance(it)
            }.toSet()
        }
    }

    override fun stopPlayback() {
        // The opposite of the filter in startPlayback: only inactive sessions survive.
        stateRelay.transformAndAccept { currentSessions ->
            currentSessions.filterNot(PlaybackSession::isActive).toSet()
        }
    }

    override fun startPlayback(videoItem: PlayableVideo, playbackOptions: PlaybackOptions) {
        stateRelay.transformAndAccept { currentSessions ->
            currentSessions.filter(PlaybackSession::isActive).toSet().plus(
                PlaybackSession.PendingVideo(videoItem, playbackOptions)
            )
        }
    }

    override fun saveState(bundle: Bundle?) {
        // Saves only when the chosen session is an ItemSession and a bundle is given.
        val session = observeVideoSession().blockingFirst()
        if (session is PlaybackSession.ItemSession && bundle != null) {
            bundle.putAll(
                bundleOf(
                    "videoItemState" to session.videoItem,
                    "playbackOptionsState" to session.playbackOptions
                )
            )
        }
    }

    override fun observeSessions(): Observable<Set<PlaybackSession>> {
        return distinctState
    }

    override fun removeSessions(vararg idsToRemove: String) {
        // With no ids, nothing is published to the relay.
        if (idsToRemove.isNotEmpty()) {
            stateRelay.transformAndAccept { current ->
                current.filterNot {
                    it is PlaybackSession.ItemSession && it.videoTitle in idsToRemove
                }.toSet()
            }
        }
    }

    override fun restoreState(bundle: Bundle?): Pair<PlayableVideo?, PlaybackOptions?> {
        // A null bundle or a missing key gives null in the pair.
        val videoItem = bundle?.get("videoItemState") as PlayableVideo?
        val playbackOptions = bundle?.get("playbackOptionsState") as PlaybackOptions?

        return Pair(videoItem, playbackOptions)
    }

    override fun setPlayerListener(origin: ContentType) {
        stateRelay.transformAndAccept { currentSessions ->
            currentSessions.filterNot { session ->
                session is PlaybackSession.ItemSession && session.playbackOptions.navigationOrigin == origin
            }.toSet()
        }
    }

    override fun release() {
        stateRelay.transformAndAccept { currentSessions ->
            currentSessions.map { session ->
                if (session is PlaybackSession.ResumeUpsell) session.resume() else session
            }.toSet()
        }
    }
}
