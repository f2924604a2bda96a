/*
 * Drives video session state from the cast gateway through three Rx subscriptions, all bundled
 * into the one Disposable that apply returns. Newly added RequestBelsario sessions are resolved on
 * the io scheduler into stream media starting at their bookmarked position, then written back to
 * the interactor on the ui scheduler. Connection changes cancel the active session on connect and
 * return a session still wanting Belsario to PendingVideo on disconnect. Progress from a non-live
 * PlayOnBelsario session with no ad playing is stored as a bookmark with its percentage watched.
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
import com.privoza.delta.videoplayer.vizbeecast.wrapper.BelsarioWrapper
import com.valroto.android.video.player.args.MediaMetadataLoaderConfiguration
import com.valroto.android.video.player.args.ParcelableMediaMetadataLoader
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.withLatestFrom
import javax.inject.Inject
import javax.inject.Provider

/**
 * Keeps video sessions in step with the Belsario cast state. It has three jobs: resolving stream
 * media for Belsario requests, reacting to connect and disconnect, and bookmarking Belsario progress.
 */
class BelsarioVideoSessionPolicy @Inject constructor(
    private val videoSessionInteractor: VideoSessionInteractor,
    castGateway: ICastGateway,
    private val mediaMetadataLoader: ParcelableMediaMetadataLoader,
    private val configurationBuilder: Provider<MediaMetadataLoaderConfiguration.Builder>,
    private val bookmarkManager: VideoBookmarkManager,
    private val schedulerProvider: SchedulerProvider,
    private val dateProvider: DateProvider,
) : Policy {

    /**
     * When Belsario is disabled, all cast data is dropped, so no connection change is ever seen.
     * distinctUntilChanged keeps repeated identical states from cancelling or resetting sessions
     * again.
     */
    private val shouldBelsario: Observable<Boolean> =
        castGateway.castData
            .filter { castGateway.isBelsarioEnabled }
            .map { it.connectedState == CastConnectedState.Connected }
            .distinctUntilChanged()
            .toObservable()
    /**
     * Progress is paired by withLatestFrom further down, so any progress emitted before
     * activeVideoSession has produced a value is dropped.
     */
    private val belsarioProgress = castGateway.observeVideoProgress().toObservable()

    /**
     * Each call builds fresh subscriptions with its own previousState, and disposing the result
     * stops all three streams together.
     */
    override fun apply(): Disposable {

        // Tracks the last seen belsario requests so only newly added ones are processed
        var previousState = emptyList<VideoSession.RequestBelsario>()

        // The three subscriptions are independent and share only the interactor and the bookmark
        // manager.
        return CompositeDisposable(
            videoSessionInteractor.allVideoSessions
                .map { it.filterIsInstance<VideoSession.RequestBelsario>() }
                .flatMap {
                    // minus drops every request equal to one in the previous list. For example,
                    // previous [A] and current [A, B] emits only B. A request that leaves the list
                    // and later returns is processed again.
                    val newSessions = Observable.fromIterable(it.minus(previousState))
                    // The current list replaces the previous one before the new requests are
                    // resolved, so a list emitted while a load is still running is diffed against
                    // it.
                    previousState = it
                    newSessions
                }
                .flatMapMaybe { oldSession ->
                    configurationBuilder.get()
                        .withVideoItem(oldSession.videoItem)
                        .build()
                        .let { metadataLoaderConfiguration ->
                            mediaMetadataLoader.loadMediaMetadata(metadataLoaderConfiguration)
                        }
                        .map { streamMedia ->
                            streamMedia.contentPosition = bookmarkManager.getBookmark(streamMedia.uid ?: "").timeInSecs * 1000L

                            // The bookmark is stored in seconds, so 42 becomes a contentPosition
                            // of 42000 ms. A load error completes the Maybe empty, so that request
                            // is left unchanged and the stream keeps running.
                            oldSession.withStreamMedia(streamMedia)
                        }
                        .toMaybe()
                        .onErrorComplete()
                }.subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .doAfterNext { videoSessionInteractor.updateVideoSession(it) }
                .subscribe(),

            shouldBelsario
                .observeOn(schedulerProvider.ui())
                .withLatestFrom(videoSessionInteractor.activeVideoSession)
                .filter { (shouldBelsario, activeVideoSession) ->
                    when {
                        // On connect, the active session is cancelled here as a side effect, and
                        // returning false keeps the event from reaching the PendingVideo mapping.
                        shouldBelsario -> {
                            // This runs on the ui scheduler because of the observeOn above.
                            videoSessionInteractor.cancelActiveVideoSession()
                            false
                        }
                        // The cast to HasVideoItem in the following map depends on this branch
                        // being the only one that can return true.
                        activeVideoSession is VideoSession.HasVideoItem -> {
                            // This branch is reached only while disconnected, so it passes exactly
                            // when the session still wants Belsario playback.
                            activeVideoSession.shouldPlayOnBelsario != shouldBelsario
                        }
                        else -> {
                            // On disconnect, a session that has no video item is left alone.
                            false
                        }
                    }
                }
                .map { (_, activeVideoSession) ->
                    VideoSession.PendingVideo(activeVideoSession as VideoSession.HasVideoItem)
                }
                .subscribe {
                    // A session left by the Belsario device goes back to PendingVideo so it can be
                    // started again locally.
                    videoSessionInteractor.updateVideoSession(it)
                },

            belsarioProgress
                .withLatestFrom(videoSessionInteractor.activeVideoSession)
                .filter { (progressResult, activeSession) ->
                    @Suppress("IMPLICIT_CAST_TO_ANY")
                    when (activeSession) {
                        is VideoSession.PlayOnBelsario -> {
                            // If videoStatus is null, isAdPlaying == false is false, so nothing is
                            // bookmarked while the status is unknown. The durationMs check keeps
                            // the percentage below from dividing by zero. For example, progressMs
                            // 30000 and durationMs 120000 give 25.
                            !activeSession.streamMedia.isLive() && BelsarioWrapper.videoStatus?.isAdPlaying == false && progressResult.durationMs != 0L
                        }
                        else -> {
                            // Progress that arrives while the active session is not PlayOnBelsario
                            // is discarded, so only Belsario playback writes bookmarks.
                            false
                        }
                    }
                }
                .subscribe { (progressResult, activeSession) ->
                    bookmarkManager.addBookmark(
                        VideoBookmark(
                            (activeSession as VideoSession.PlayOnBelsario).streamMedia.uid ?: "",
                            progressResult.progressSeconds,
                            ((progressResult.progressMs * 100) / progressResult.durationMs).toInt(),
                            dateProvider.now
                        )
                    )
                }
        )
    }
}
