/*
 * Keeps the app-wide set of video sessions in one relay that starts empty, and every method
 * rewrites that set through updateValue or accept. Two derived streams read it: one picks a single
 * session to play, the other passes on the whole set when it changes. New playback requests keep
 * only the active sessions and add one new entry. Offline requests replace the whole set. Save and
 * restore move the chosen session's video item and options through a Bundle under the two
 * companion keys.
 */
package com.privoza.delta.videoplayer.videosession

import android.os.Bundle
import androidx.core.os.bundleOf
import com.privoza.delta.common.navigation.NavigationOrigin
import com.privoza.delta.common.util.updateValue
import com.privoza.delta.inject.ApplicationScope
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import javax.inject.Inject

@ApplicationScope
class VideoSessionRepository @Inject constructor() : VideoSessionInteractor {

    private val stateRelay = BehaviorRelay.createDefault<Set<VideoSession>>(setOf())

    /**
     * Picks the first active session, else the first session of any kind, else Empty, so
     * subscribers always receive a value, even when the set is empty.
     */
    override val activeVideoSession: Observable<VideoSession> = stateRelay
        .map { videoSessions ->
            videoSessions.firstOrNull { videoSession ->
                videoSession.isActive
            } ?: videoSessions.firstOrNull() ?: VideoSession.Empty
        }
        .distinctUntilChanged()

    override val allVideoSessions: Observable<Set<VideoSession>> = stateRelay
        .distinctUntilChanged()

    /**
     * A null bundle, or one without these keys, gives a pair of nulls.
     */
    override fun getSessionState(savedInstanceState: Bundle?) =
        Pair(
            savedInstanceState?.get(VIDEO_ITEM_STATE) as Video?,
            savedInstanceState?.get(PLAYBACK_OPTIONS_STATE) as PlaybackOptions?
        )

    override fun saveSessionState(savedInstanceState: Bundle?) {
        (activeVideoSession.blockingFirst() as? VideoSession.HasVideoItem)?.run {
            savedInstanceState?.putAll(
                bundleOf(
                    VIDEO_ITEM_STATE to videoItem,
                    PLAYBACK_OPTIONS_STATE to playbackOptions
                )
            )
        }
    }

    override fun requestPlayback(videoItem: Video, playbackOptions: PlaybackOptions) {
        // Sessions that are not active are dropped, so older pending or fetch entries do not build
        // up alongside the new request.
        stateRelay.updateValue {
            filter { it.isActive }
                .toSet() + VideoSession.PendingVideo(videoItem, playbackOptions)
        }
    }

    override fun requestPlayback(videoUrl: String, playbackOptions: PlaybackOptions) {
        stateRelay.updateValue {
            filter { it.isActive }
                .toSet() + VideoSession.FetchVideoItem(videoUrl, playbackOptions)
        }
    }

    override fun requestPlayback(videoSession: VideoSession.PlayOfflineVideo) {
        // Replaces every session, active ones included, with this single offline session.
        stateRelay.accept(setOf(videoSession))
    }

    override fun updateVideoSession(newSession: VideoSession.HasVideoItem) {
        stateRelay.updateValue {
            mapNotNull { videoSession ->
                when {
                    // A fetch session is swapped in when its URL equals the new item's refId, so a
                    // fetched result takes the place of its request.
                    videoSession is VideoSession.HasVideoItem && videoSession.id == newSession.id || videoSession is VideoSession.FetchVideoItem && videoSession.videoUrl == newSession.videoItem.refId -> newSession
                    // When the new session is active, any other active session is removed; for
                    // example, with active A, new active B and an unrelated fetch F, the result is
                    // B plus F.
                    videoSession.isActive && newSession.isActive -> null
                    else -> videoSession
                }
            }.toSet()
        }
    }

    override fun cancelVideoSessions(vararg idsToRemove: String) {
        // An empty argument list leaves the set unchanged.
        if (idsToRemove.isEmpty()) return
        stateRelay.updateValue {
            // Only sessions with a video item are matched by id, so fetch sessions survive this
            // call.
            filterNot { videoSession ->
                videoSession is VideoSession.HasVideoItem && idsToRemove.contains(videoSession.id)
            }.toSet()
        }
    }

    override fun cancelVideoSessions(origin: NavigationOrigin) {
        stateRelay.updateValue {
            filterNot { videoSession ->
                videoSession is VideoSession.HasVideoItem && videoSession.playbackOptions.navigationOrigin == origin
            }.toSet()
        }
    }

    override fun <T : VideoSession> cancelVideoSessions(clazz: Class<T>) {
        stateRelay.updateValue {
            filterNot { videoSession ->
                clazz.isInstance(videoSession)
            }.toSet()
        }
    }

    override fun cancelActiveVideoSession() {
        stateRelay.updateValue {
            filterNot { it.isActive }.toSet()
        }
    }

    override fun startFromBeginning() {
        stateRelay.updateValue {
            // toSet may merge sessions that become equal after the ResumeUpsell conversion.
            map {
                when (it) {
                    is VideoSession.ResumeUpsell -> it.startFromBeginning()
                    else -> it
                }
            }.toSet()
        }
    }

    /**
     * Shared by saveSessionState and getSessionState, so both must use the same keys.
     */
    companion object {
        const val VIDEO_ITEM_STATE = "videoItemState"
        const val PLAYBACK_OPTIONS_STATE = "playbackOptionsState"
    }
}
