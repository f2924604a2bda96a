package playback.session

import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.common.policies.Policy
import com.privoza.delta.network.model.shared.item.PlayerScreenVideoItem
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import playback.session.PlaybackSession.FetchVideoItem
import playerscreen.VideoDataRepository

/**
 * Refreshes each FetchVideoItem session with a freshly fetched item; flatMapMaybe runs fetches
 * concurrently, so updates may arrive out of order.
 */
class VideoSessionRefresh(
    private val videoSessionInteractor: VideoSessionInteractor,
    private val videoDataRepository: VideoDataRepository,
    private val schedulerProvider: SchedulerProvider
) : Policy {

    override fun apply(): Disposable {
        // The last list of FetchVideoItem sessions, kept so each emission fetches only the
        // sessions that are new or changed since the previous one.
        var previousState = emptyList<FetchVideoItem>()
        return videoSessionInteractor.observeSessions()
            .map { allPlayableItems ->
                allPlayableItems.filterIsInstance<FetchVideoItem>()
            }
            .flatMap { allVideoItemToFetch ->
                // only refresh the "changed" or "new" ones.
                val toRefresh = allVideoItemToFetch minus previousState
                // Replaced with the full current list, so a session that disappears and later
                // reappears is fetched again.
                previousState = allVideoItemToFetch
                Observable.fromIterable(toRefresh)
            }
            // refresh the videoItem and create a session that holds it
            .flatMapMaybe { oldSession ->
                videoDataRepository.videoItemFor(oldSession.videoUrl)
                    .map { freshItem: PlayerScreenVideoItem -> oldSession.withVideoItem(PlayableVideo(freshItem)) }
                    .toMaybe()
                    .onErrorComplete()
            }
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .doAfterNext(videoSessionInteractor::updateVideoSession)
            .subscribe()
    }
}
