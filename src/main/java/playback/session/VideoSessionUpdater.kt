package playback.session

import app.coroutine.SchedulerProvider
import com.privoza.delta.common.policies.Policy
import lv0.m_2
import playerscreen.VideoDataRepository
import pv0.b_2

class VideoSessionUpdater(
        private val videoSessionInteractor: VideoSessionInteractor,
        private val videoDataRepository: VideoDataRepository,
        private val schedulerProvider: SchedulerProvider
) : Policy {

    override fun apply(): b_2 {
        // Holds the refetch sessions from the last emission, so each one is fetched only once
        // while it stays in the set.
        var previousState = emptyList<VideoSession.RefetchVideoItem>()
        return videoSessionInteractor.observeSessions()
                .map { it.filterIsInstance<VideoSession.RefetchVideoItem>() }
                .flatMap { newSessions ->
                    // Get diff between new sessionItems and old one and update the state
                    val updatesSessions = newSessions.minus(previousState)
                    // Replaced on every emission, so a session that drops out and later comes back
                    // is fetched again.
                    previousState = newSessions
                    m_2.fromIterable(updatesSessions)
                }
                .flatMapSingle { session->
                    videoDataRepository.fetchVideoItem(session.videoItem.refId)
                            .w { session.withVideoItem(Video(it)) }
                }
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.main())
                .doAfterNext(videoSessionInteractor::updateVideoSession)
                .subscribe()
    }
}
