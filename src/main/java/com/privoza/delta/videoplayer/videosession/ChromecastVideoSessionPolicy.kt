/*
 * Keeps video sessions in step with Chromecast through three streams that apply() bundles into one
 * CompositeDisposable. New RequestChromecast sessions get their stream media loaded on the io
 * scheduler and written back on the ui scheduler. A change in cast connection swaps the active
 * session for a PendingVideo when its cast flag disagrees. Cast progress for a non-live
 * PlayOnChromecast session becomes a bookmark. Every change goes back through updateVideoSession,
 * which feeds the session streams read here, and disposing the result stops all three streams.
 */
package com.privoza.delta.videoplayer.videosession

import com.privoza.delta.common.DateProvider
import com.privoza.delta.common.VideoBookmark
import com.privoza.delta.common.VideoBookmarkManager
import com.privoza.delta.common.policies.Policy
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.videoplayer.googlecast.model.CastConnectedState
import com.privoza.delta.videoplayer.googlecast.model.gateway.ICastGateway
import com.privoza.delta.videoplayer.mpf.isLive
import com.privoza.delta.videoplayer.mpf.loadMediaMetadata
import com.privoza.delta.videoplayer.mpf.withVideoItem
import com.valroto.android.video.player.args.MediaMetadataLoaderConfiguration
import com.valroto.android.video.player.args.ParcelableMediaMetadataLoader
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.withLatestFrom
import javax.inject.Inject
import javax.inject.Provider

/**
 * The two cast streams are built once, at construction, from castGateway, but nothing subscribes
 * to them until apply runs.
 */
class ChromecastVideoSessionPolicy @Inject constructor(
    private val videoSessionInteractor: VideoSessionInteractor,
    castGateway: ICastGateway,
    private val mediaMetadataLoader: ParcelableMediaMetadataLoader,
    private val configurationBuilder: Provider<MediaMetadataLoaderConfiguration.Builder>,
    private val bookmarkManager: VideoBookmarkManager,
    private val schedulerProvider: SchedulerProvider,
    private val dateProvider: DateProvider
) : Policy {

    /**
     * Emits only when the true or false value changes. Both Connecting and Connected count as
     * casting. No value gets through while the Belsario check is true, and that check is made again
     * on each cast update.
     */
    private val shouldChromecast = castGateway.castData
        .filter { !castGateway.isBelsarioEnabled }
        .map { it.connectedState == CastConnectedState.Connected || it.connectedState == CastConnectedState.Connecting }
        .distinctUntilChanged()
        .toObservable()
    /**
     * Progress updates are neither filtered nor deduplicated, so each one that arrives while a
     * non-live PlayOnChromecast session is active writes a bookmark.
     */
    private val castProgress = castGateway.observeVideoProgress().toObservable()

    override fun apply(): Disposable {
        // The scan emits only sessions missing from the previous RequestChromecast list: [A]
        // followed by [A, B] yields just B, so A's metadata is not loaded twice. A failed load
        // completes that session's Maybe empty, which leaves the session as it was. Each
        // withLatestFrom drops its upstream values until activeVideoSession has emitted once.
        return CompositeDisposable(
            videoSessionInteractor.allVideoSessions
                .map { it.filterIsInstance<VideoSession.RequestChromecast>() }
                .scan(
                    Pair(
                        emptyList<VideoSession.RequestChromecast>(),
                        emptyList<VideoSession.RequestChromecast>()
                    )
                ) { previousStateAndEmittedUpdates, newState ->
                    Pair(
                        newState,
                        newState - previousStateAndEmittedUpdates.first
                    )
                }
                .flatMap { Observable.fromIterable(it.second) }
                .flatMapMaybe { oldSession ->
                    mediaMetadataLoader.loadMediaMetadata(configurationBuilder.get().withVideoItem(oldSession.videoItem).build())
                        .map(oldSession::withStreamMedia)
                        .toMaybe()
                        .onErrorComplete()
                }
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .doAfterNext(videoSessionInteractor::updateVideoSession)
                .subscribe(),

            shouldChromecast
                .observeOn(schedulerProvider.ui())
                .withLatestFrom(videoSessionInteractor.activeVideoSession)
                .filter { (shouldCast, session) ->
                    session is VideoSession.HasVideoItem && session.shouldPlayOnChromecast != shouldCast
                }
                .map { VideoSession.PendingVideo(it.second as VideoSession.HasVideoItem) }
                .subscribe(videoSessionInteractor::updateVideoSession),

            castProgress
                .withLatestFrom(videoSessionInteractor.activeVideoSession)
                .filter { (_, session) -> session is VideoSession.PlayOnChromecast && !session.streamMedia.isLive() }
                .subscribe { (videoProgress, session) ->
                    session as VideoSession.PlayOnChromecast
                    // timeInSecs is taken as is, while percentWatched comes from the millisecond
                    // fields: 30000 of 120000 ms gives 3000000 / 120000 = 25.
                    bookmarkManager.addBookmark(
                        VideoBookmark(
                            id = session.streamMedia.uid.orEmpty(),
                            timeInSecs = videoProgress.progressSeconds,
                            percentWatched = (videoProgress.progressMs * 100 / videoProgress.durationMs).toInt(),
                            dateModified = dateProvider.now
                        )
                    )
                }
        )
    }
}
