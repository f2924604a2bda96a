/*
 * Keeps playback sessions and the cast device in step through three Rx subscriptions started by
 * apply. New chromecast requests have their media metadata loaded and become play-on-chromecast
 * sessions. Item sessions whose cast flag disagrees with the current cast state are reset to
 * pending. Progress reported by the cast device is stored as bookmarks for streams that are not
 * live.
 */
package playback.session

import android.content.Context
import com.privoza.delta.common.scheduler.SchedulerProvider
import app.epg.items.Clock2
import app.util5.ObservableZipper
import cast3.CastGateway
import chromecast.ChromecastManager
import com.privoza.delta.common.ContentRepository
import com.privoza.delta.common.VideoBookmark
import com.privoza.delta.common.policies.Policy
import com.privoza.delta.videoplayer.mpf.applyVideoToConfiguration
import com.privoza.delta.videoplayer.mpf.createMetadataSingle
import com.privoza.delta.videoplayer.mpf.isLiveStream
import com.valroto.android.video.player.args.ParcelableMediaMetadataLoader
import com.valroto.android.video.player.loaders.MediaMetadataLoader
import io.reactivex.Observable

class ChromecastBookmarkSync(
    private val videoSessionInteractor: VideoSessionInteractor,
    castGateway: CastGateway,
    private val mediaMetadataLoader: ParcelableMediaMetadataLoader,
    private val configurationBuilder: javax.inject.Provider<MediaMetadataLoader.Configuration>,
    private val bookmarkManager: ContentRepository,
    private val schedulerProvider: SchedulerProvider,
    private val dateProvider: Clock2,
    private val context: Context
) : Policy {

    /**
     * Cast data passes only while the gateway reports not connected, and maps to true unless the
     * state is Ended or Error. Repeated values are dropped, so only changes reach the combine
     * below.
     */
    private val shouldChromecast =
        castGateway.observeCastData()
            .filter { !castGateway.isConnected() }
            .map { it.connectedState != ChromecastManager.Ended && it.connectedState != ChromecastManager.Error }
            .distinctUntilChanged()
            .toObservable()

    private val castProgress =
        castGateway.observeCastState()
            .toObservable()

    override fun apply(): io.reactivex.disposables.Disposable {

        // The flatMap lambda captures this list and replaces it on each emission, so the diff is
        // always taken against the previous emission only.
        var previousState: List<PlaybackSession.RequestChromecast> = emptyList()

        val disposable =
            videoSessionInteractor.observeSessions()

                .map { it.filterIsInstance<PlaybackSession.RequestChromecast>() }

                // emits only the sessions that were not present in the previous emission
                .flatMap {

                    // For example, a previous list of [A, B] and a new list of [B, C] emits only
                    // C.
                    val diff = Observable.fromIterable(it.minus(previousState))

                    previousState = it

                    diff
                }

                .flatMapMaybe { oldSession ->

                    val configuration = configurationBuilder.get()
                        .applyVideoToConfiguration(oldSession.videoItem)

                    // If metadata loading fails, the Maybe completes empty, so that one session is
                    // skipped and the stream carries on.
                    mediaMetadataLoader
                        .createMetadataSingle(context, configuration)
                        .map { oldSession.toPlayOnChromecast(it) }
                        .toMaybe()
                        .onErrorComplete()
                }

                .subscribeOn(schedulerProvider.io())

                .observeOn(schedulerProvider.ui())

                .doAfterNext { videoSessionInteractor.updateVideoSession(it) }

                .subscribe()

        // A session is reset only when its isChromecast flag differs from the cast state. For
        // example, an item session flagged false while casting becomes PendingVideo.
        val disposable1 = ObservableZipper.combine(
            shouldChromecast.observeOn(schedulerProvider.ui()),
            videoSessionInteractor.observeVideoSession()
        )
            .filter { it.second is PlaybackSession.ItemSession
                    && it.second.isChromecast != it.first }
            .map { PlaybackSession.PendingVideo(it.second as PlaybackSession.ItemSession) }
            .subscribe {
                videoSessionInteractor.updateVideoSession(it)
            }

        val disposable2 = ObservableZipper.combine(
            castProgress,
            videoSessionInteractor.observeVideoSession()
        )
            .filter { it.second is PlaybackSession.PlayOnChromecast && !(it.second as PlaybackSession.PlayOnChromecast).streamMedia.isLiveStream }
            .subscribe { (progress, session) ->
                val chromecastSession = session as PlaybackSession.PlayOnChromecast
                // percentWatched is position times 100 divided by duration. For example, position
                // 30 and duration 120 give 25.
                val bookmark = VideoBookmark(
                    mediaId = chromecastSession.streamMedia.uid ?: "",
                    timePassed = progress.timeInSecs,
                    percentWatched = ((progress.position * 100) / progress.duration).toInt(),
                    lastUpdated = dateProvider.date
                )
                // A bookmark is written on every progress emission while the current session is a
                // non-live PlayOnChromecast.
                bookmarkManager.store(bookmark)
            }

        // Disposing this composite stops all three subscriptions together.
        return io.reactivex.disposables.CompositeDisposable(disposable, disposable1, disposable2)
    }

}
