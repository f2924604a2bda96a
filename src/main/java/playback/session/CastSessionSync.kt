/*
 * Keeps local video sessions and a cast receiver in step through three reactive subscriptions that
 * apply() bundles into one disposable. Newly seen cast requests among the active sessions have
 * their media metadata loaded on the io scheduler, take a start position from the stored bookmark,
 * and replace the session as a cast playback session on the ui scheduler. A shared cast-activity
 * flag stops local playback while the receiver is not idle. Once it turns idle, a session marked
 * as cast is reopened as a pending local video tagged as a cast disconnection. Progress of
 * non-live cast playback outside ads is stored as bookmarks keyed by uid, which the request path
 * reads back.
 */
package playback.session

import android.content.Context
import app.cast.BelsarioWrapper
import com.privoza.delta.common.scheduler.SchedulerProvider
import app.epg.items.Clock
import app.util5.ObservableZipper
import cast2.CastData
import cast3.CastGateway
import castmodel.CastStatus
import com.privoza.delta.common.ContentRepository
import com.privoza.delta.common.VideoBookmark
import com.privoza.delta.common.policies.Policy
import com.privoza.delta.videoplayer.mpf.applyVideoToConfiguration
import com.privoza.delta.videoplayer.mpf.createMetadataSingle
import com.privoza.delta.videoplayer.mpf.isLiveStream
import com.valroto.android.video.player.args.ParcelableMediaMetadataLoader
import com.valroto.android.video.player.loaders.MediaMetadataLoader
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import javax.inject.Provider
import navigation.ContentType

/**
 * Nothing is observed until apply() is called, and disposing its result ends all three
 * subscriptions together.
 */
internal class CastSessionSync(
    private val videoSessionInteractor: VideoSessionInteractor,
    castGateway: CastGateway,
    private val mediaMetadataLoader: ParcelableMediaMetadataLoader,
    private val configurationBuilder: Provider<MediaMetadataLoader.Configuration>,
    private val bookmarkManager: ContentRepository,
    private val schedulerProvider: SchedulerProvider,
    private val dateProvider: Clock,
    private val context: Context,
) : Policy {

    /**
     * Emits true while the receiver is in any state other than IDLE. Emissions that arrive while
     * casting is disabled are dropped. Because of distinctUntilChanged, only changes go on
     * downstream.
     */
    private val shouldBelsario: Observable<Boolean> = castGateway.observeCastData()
        .filter { castGateway.isCastEnabled() }
        .map { with(CastIdlePredicate) { !it.isCastIdle() } }
        .distinctUntilChanged()
        .share()
    private val castStateStream = castGateway.observeCastProgress().share()

    override fun apply(): Disposable {
        // Local to each apply() call and captured by the first chain, so each call tracks its own
        // previous list of requests.
        var previousState: List<PlaybackSession.RequestBelsario> = listOf()

        return CompositeDisposable(
            videoSessionInteractor.observeSessions()
                .map { with(CastUpdateFilter) { it.filterUpdateEvents() } }
                // only requests that were not in the previous emission
                .flatMap {
                    // List minus removes every element equal to one in the previous list. With a
                    // previous list of [A] and a new one of [A, B], only B is emitted, so a
                    // request that stays in the set is not loaded twice.
                    val newEvents = Observable.fromIterable(it - previousState)
                    previousState = it
                    newEvents
                }
                .flatMapMaybe { oldSession ->
                    val configuration = configurationBuilder.get().applyVideoToConfiguration(oldSession.videoItem)
                    // flatMapMaybe runs loads concurrently, so results can arrive in a different
                    // order from the requests. A failed load completes empty and drops only that
                    // request, without ending the chain.
                    mediaMetadataLoader.createMetadataSingle(context, configuration)
                        .map {
                            // The bookmark stores seconds and contentPosition takes milliseconds,
                            // so a bookmark of 90 gives 90000.
                            it.contentPosition = bookmarkManager.lookup(it.uid ?: "").timeInSecs * 1000L
                            oldSession.toPlayOnBelsario(it)
                        }
                        .toMaybe()
                        .onErrorComplete()
                }
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .doAfterNext(videoSessionInteractor::updateVideoSession)
                .subscribe(),
            ObservableZipper.combine(
                    shouldBelsario.observeOn(schedulerProvider.ui()),
                    videoSessionInteractor.observeVideoSession()
                )
                .filter {
                    val shouldBelsario = it.first
                    val activeSession = it.second
                    // Whenever casting is active, local playback is stopped and nothing passes; only
                    // an idle value can turn a cast session back into a local one.
                    if (shouldBelsario) {
                        // Runs on every pair that arrives while casting is active, not only on the
                        // change to active.
                        videoSessionInteractor.stopPlayback()
                        return@filter false
                    } else if (activeSession is PlaybackSession.ItemSession) {
                        // Passes only when the session's belsario state differs from shouldBelsario,
                        // and never for sessions opened from the EPG.
                        return@filter activeSession.isBelsario != shouldBelsario
                                && activeSession.playbackOptions.navigationOrigin != ContentType.EPG
                    }
                    // While idle, sessions other than ItemSession are ignored.
                    return@filter false
                }
                .map { with(DisconnectionMapper) { it.toDisconnectedSession() } }
                .subscribe(videoSessionInteractor::updateVideoSession),

            castStateStream?.let {
                ObservableZipper.combine(
                        it,
                        videoSessionInteractor.observeVideoSession()
                    )
                    ?.filter {
                        val castProgress = it.first
                        val session = it.second

                        // The nonzero duration guards the percentage division below. A null video
                        // status fails the ad check, so no bookmark is stored while it is unknown.
                        return@filter session is PlaybackSession.PlayOnBelsario
                                && !session.streamMedia.isLiveStream()
                                && BelsarioWrapper.videoStatus?.isAdPlaying == false
                                && castProgress.duration() != 0L
                    }
                    ?.subscribe {
                        val castProgress = it.first
                        // The filter above lets only PlayOnBelsario through, so this cast holds.
                        val session = it.second as PlaybackSession.PlayOnBelsario

                        // The percentage is position times 100 divided by duration, so a position
                        // of 30000 against a duration of 120000 stores 25.
                        val videoBookmark = VideoBookmark(
                                session.streamMedia.uid ?: "",
                                castProgress.positionInSecs(),
                                (castProgress.position() * 100 / castProgress.duration()).toInt(),
                                dateProvider.date
                            )
                        bookmarkManager.store(videoBookmark)
                    }
            }

        )
    }

    private object CastUpdateFilter {

        fun Set<PlaybackSession>.filterUpdateEvents(): List<PlaybackSession.RequestBelsario> {
            // Keeps only cast requests, in the set's iteration order. An empty set yields an empty
            // list, which the next step turns into no emissions.
            val result = ArrayList<PlaybackSession.RequestBelsario>()
            for (s in this) if (s is PlaybackSession.RequestBelsario) result.add(s)
            return result
        }
    }

    private object DisconnectionMapper {

        fun Pair<Boolean, PlaybackSession>.toDisconnectedSession(): PlaybackSession.ItemSession {
            // The filter above passes only ItemSession sessions, so this cast holds for every
            // value reaching it.
            val oldItemSession = second as PlaybackSession.ItemSession
            val oldPlaybackOptions = oldItemSession.playbackOptions
            // Keeps the navigation source and context but replaces the origin with the
            // disconnection marker and sets the last option to null.
            val newPlaybackOptions = PlaybackOptions(
                    ContentType.BELSARIO_DISCONNECTION,
                    oldPlaybackOptions.navigationSource,
                    oldPlaybackOptions.navigationContext,
                    null
                )
            // Wraps the old item session as pending, so the item is started again locally with the
            // new options.
            return PlaybackSession.PendingVideo(oldItemSession).withPlaybackOptions(
                    newPlaybackOptions
                )
        }
    }

    private object CastIdlePredicate {

        fun CastData.isCastIdle(): Boolean {
            return connectedState == CastStatus.IDLE
        }
    }
}
