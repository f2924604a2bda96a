package com.privoza.delta.videoplayer.videosession

import com.privoza.delta.common.policies.Policy
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.datamanager.repository.VideoDataRepository
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import javax.inject.Inject

/**
 * Loads video data for each FetchVideoItem session the first time it shows up, then puts the
 * session back with its video item attached.
 */
class FetchVideoSessionPolicy @Inject constructor(
    private val videoSessionInteractor: VideoSessionInteractor,
    private val videoDataRepository: VideoDataRepository,
    private val schedulerProvider: SchedulerProvider
) : Policy {

    override fun apply(): Disposable {
        // The scan pairs the latest list with the sessions that were not in the list before it.
        // This way a session that stays in the list is fetched only once. Removal uses equality,
        // so an equal session that is emitted again is not fetched again. A failed fetch is
        // dropped and the stream goes on.
        return videoSessionInteractor.allVideoSessions
            .map { it.filterIsInstance<VideoSession.FetchVideoItem>() }
            .scan(
                Pair(
                    emptyList<VideoSession.FetchVideoItem>(),
                    emptyList<VideoSession.FetchVideoItem>()
                )
            ) { previousStateAndEmittedUpdates, newState ->
                Pair(
                    newState,
                    newState - previousStateAndEmittedUpdates.first
                )
            }
            .flatMap { Observable.fromIterable(it.second) }
            .flatMapMaybe { oldSession ->
                videoDataRepository.getPlayerScreenUrl(oldSession.videoUrl)
                    .map { videoData ->
                        oldSession.withVideoItem(Video(videoData))
                    }
                    .toMaybe()
                    .onErrorComplete()
            }
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .doAfterNext(videoSessionInteractor::updateVideoSession)
            .subscribe()
    }
}
