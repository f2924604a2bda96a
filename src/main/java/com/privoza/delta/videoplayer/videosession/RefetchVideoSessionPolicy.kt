/*
 * Watches all video sessions and, for each refetch item not present in the previous emission,
 * fetches a player screen URL and writes the rebuilt session back through the interactor on the UI
 * scheduler.
 */
package com.privoza.delta.videoplayer.videosession

import com.privoza.delta.common.policies.Policy
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.datamanager.repository.VideoDataRepository
import com.privoza.delta.videoplayer.videosession.VideoSession.RefetchVideoItem
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class RefetchVideoSessionPolicy @Inject constructor(
    private val videoSessionInteractor: VideoSessionInteractor,
    private val videoDataRepository: VideoDataRepository,
    private val schedulerProvider: SchedulerProvider
) : Policy {

    override fun apply(): Disposable {
        // Holds the refetch items from the last emission, so items still present are not fetched
        // again.
        var previousState = emptyList<RefetchVideoItem>()
        return videoSessionInteractor.allVideoSessions
            .map { it.filterIsInstance<RefetchVideoItem>() }
            .flatMap {
                // Example: previous [A, B], current [B, C] emits only C, then previousState
                // becomes [B, C].
                Observable.fromIterable(it.minus(previousState))
                    .apply { previousState = it }
            }.flatMapMaybe { oldSession ->
                videoDataRepository.getPlayerScreenUrl(oldSession.videoItem.refId).map {
                    oldSession.withNewVideoItem(Video(it))
                }.toMaybe().onErrorComplete()
            }.subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .doAfterNext(videoSessionInteractor::updateVideoSession)
            .subscribe()
    }
}
