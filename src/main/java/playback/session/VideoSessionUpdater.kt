package playback.session

import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.common.policies.Policy
import io.reactivex.Observable
import playerscreen.VideoDataRepository
import io.reactivex.disposables.Disposable

/**
 * Refreshes each session item of type RefetchVideoItem once, when it first appears, by fetching
 * its video and passing the rebuilt session to updateVideoSession on the ui scheduler.
 */
class VideoSessionUpdater(
        private val videoSessionInteractor: VideoSessionInteractor,
        private val videoDataRepository: VideoDataRepository,
        private val schedulerProvider: SchedulerProvider
) : Policy {

    override fun apply(): Disposable {
        // Each apply call keeps its own snapshot, so the diff spans only the emissions of that
        // subscription.
        var previousState = emptyList<PlaybackSession.RefetchVideoItem>()
        // A failed fetch is dropped by onErrorComplete, so that item goes without an update and
        // the stream keeps running.
        return videoSessionInteractor.observeSessions()
                .map { it.filterIsInstance<PlaybackSession.RefetchVideoItem>() }
                .flatMap { newSessions ->
                    // Get diff between new sessionItems and old one and update the state
                    val updatesSessions = newSessions.minus(previousState)
                    // Only the latest list is kept, so with previous [A, B] and new [B, C] only C
                    // is fetched, and A is fetched again if it later returns.
                    previousState = newSessions
                    Observable.fromIterable(updatesSessions)
                }
                .flatMapMaybe { session->
                    videoDataRepository.fetchVideoItem(session.videoItem.refId)
                            .map { session.withVideoItem(Video(it)) }
                            .toMaybe()
                            .onErrorComplete()
                }
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .doAfterNext(videoSessionInteractor::updateVideoSession)
                .subscribe()
    }
}
