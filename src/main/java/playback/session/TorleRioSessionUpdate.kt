/*
 * Watches the session stream for newly added TorleRio requests and resolves each new batch against
 * the facade's state. Each request yields exactly one resolved session, which is written back
 * through the interactor. Only the Active state grants entitlement. For Available, eligibility is
 * checked once, and a positive answer re-reads the state instead of assuming Active. Work is
 * subscribed on the io scheduler, and results are applied on the ui scheduler after each emission.
 */
package playback.session

import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.common.policies.Policy
import com.privoza.delta.configuration.models.torlerio.TorleRioState
import playback.session.PlaybackSession.ItemSession
import playback.session.PlaybackSession.PendingVideo
import playback.session.PlaybackSession.RequestTorleRio
import playback.session.PlaybackSession.Unauthenticated
import com.privoza.delta.authentication.torlerio.TorleRioFacade
import io.reactivex.Single
import io.reactivex.disposables.Disposable

/**
 * Turns new RequestTorleRio sessions into PendingVideo or Unauthenticated sessions;
 * switchMapSingle drops an in-flight lookup when a newer batch of requests arrives.
 */
class TorleRioSessionUpdate(
    private val videoSessionInteractor: VideoSessionInteractor,
    private val torleRioFacade: TorleRioFacade,
    private val schedulerProvider: SchedulerProvider,
) : Policy {
    override fun apply(): Disposable {
        // Captured by the map lambda and holding the whole previous emission, so a request counts
        // as new only if no equal session was present last time.
        var previousState: Set<PlaybackSession> = emptySet()
        return videoSessionInteractor.observeSessions()
            .map<List<RequestTorleRio>> { newState ->
                val newRequests = newState.filterIsInstance<RequestTorleRio>().filter { it !in previousState }
                // Replaced on every emission, even when nothing is new, so a request that
                // disappears and later returns is treated as new again.
                previousState = newState
                newRequests
            }
            .filter { it.isNotEmpty() } // Skip when there are no new requests.
            .switchMapSingle { videoSessions ->
                torleRioFacade.torleRioState()
                    .let { eligibility ->
                        when (eligibility) {
                            // Available is not final: the first eligibility value decides between
                            // re-reading the state and falling back to Expired.
                            TorleRioState.AvailableTorleRio -> {
                                torleRioFacade.observeEligibility()
                                    .firstOrError()
                                    .map {
                                        if (it) {
                                            // The re-read state may still be Available, which the
                                            // mapper below turns into Unauthenticated.
                                            torleRioFacade.torleRioState()
                                        } else {
                                            TorleRioState.ExpiredTorleRio
                                        }
                                    }
                            }

                            TorleRioState.ActiveTorleRio,
                            TorleRioState.DisabledTorleRio,
                            TorleRioState.ExpiredTorleRio,
                            -> {
                                // These states already decide the outcome, so they are wrapped
                                // without another facade call.
                                Single.just(eligibility)
                            }
                        }
                    }
                    .map { state -> videoSessions.toPendingVideoOrUnauthenticated(state) }
            }
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .doAfterNext { newSessions -> newSessions.forEach { videoSessionInteractor.updateVideoSession(it) } }
            .subscribe()
    }

    /**
     * Maps requests one-to-one in their original order; for example, two requests under
     * ActiveTorleRio become two PendingVideo sessions whose items carry isUserAuthEntitled true
     * and keep their playback options.
     */
    private fun List<RequestTorleRio>.toPendingVideoOrUnauthenticated(torleRioState: TorleRioState): List<ItemSession> {
        return when (torleRioState) {
            TorleRioState.ActiveTorleRio -> map { session ->
                PendingVideo(
                    videoItem = session.videoItem.copy(isUserAuthEntitled = true),
                    playbackOptions = session.playbackOptions,
                )
            }

            // Every non-active state wraps the request unchanged in Unauthenticated, including an
            // Available state that survives the eligibility re-check.
            TorleRioState.DisabledTorleRio,
            TorleRioState.ExpiredTorleRio,
            TorleRioState.AvailableTorleRio,
            -> map { session ->
                Unauthenticated(session)
            }
        }
    }
}
