/*
 * Watches the video-session set and handles each newly appearing RequestTorleRio session once.
 * Depending on the TorleRio state, it becomes either a PendingVideo marked user-auth entitled or
 * an Unauthenticated session. When the state is AvailableTorleRio, a login runs before the state
 * is read again. Results are written back through updateVideoSession on the UI scheduler, and
 * apply returns the subscription for the caller to dispose.
 */
package com.privoza.delta.videoplayer.videosession

import com.privoza.delta.authentication.torlerio.TorleRioFacade
import com.privoza.delta.common.policies.Policy
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.configuration.models.torlerio.TorleRioState
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class RequestTorleRioPolicy @Inject constructor(
    private val videoSessionInteractor: VideoSessionInteractor,
    private val torleRioFacade: TorleRioFacade,
    private val schedulerProvider: SchedulerProvider
) : Policy {
    override fun apply(): Disposable {
        // This lives only in the closure of this subscription, so each apply call keeps its own
        // history. It starts empty, so every request in the first emission counts as new.
        var previousState = emptySet<VideoSession>()
        // switchMapSingle disposes an earlier batch's pending login when a newer batch arrives;
        // those earlier requests are already in previousState and are not picked up again.
        return videoSessionInteractor.allVideoSessions
            .map { newState ->
                val requestStates = newState.filterIsInstance<VideoSession.RequestTorleRio>()
                // Example: previous {A, B} and new {B, C, D}, where B and C are requests, gives
                // [C]; B was already seen and is not handled twice.
                val newRequests = requestStates.filterNot { it in previousState }
                previousState = newState
                newRequests
            }
            .filter { it.isNotEmpty() }
            .switchMapSingle { requests ->
                when (val state = torleRioFacade.getTorleRioState()) {
                    // An available preview pass is logged in first,
                    // and the resulting state is processed instead
                    TorleRioState.AvailableTorleRio ->
                        torleRioFacade.login()
                            .firstOrError()
                            .map { success ->
                                // A failed login is treated as an expired preview pass
                                if (success) torleRioFacade.getTorleRioState() else TorleRioState.ExpiredTorleRio
                            }
                    TorleRioState.ActiveTorleRio,
                    TorleRioState.DisabledTorleRio,
                    TorleRioState.ExpiredTorleRio -> Single.just(state)
                }.map { newState ->
                    when (newState) {
                        // The copy carries the entitlement flag, and the request's own playback
                        // options are kept.
                        TorleRioState.ActiveTorleRio -> requests.map {
                            val sessionVideoItem = it.videoItem.copy(isUserAuthEntitled = true)
                            VideoSession.PendingVideo(sessionVideoItem, it.playbackOptions)
                        }
                        // AvailableTorleRio can still reach here if the state read after a
                        // successful login reports it, and then the requests stay unauthenticated.
                        TorleRioState.AvailableTorleRio,
                        TorleRioState.DisabledTorleRio,
                        TorleRioState.ExpiredTorleRio ->
                            requests.map { VideoSession.Unauthenticated(it) }
                    }
                }
            }
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .doAfterNext { newSessions -> newSessions.forEach { videoSessionInteractor.updateVideoSession(it) } }
            .subscribe()
    }
}
