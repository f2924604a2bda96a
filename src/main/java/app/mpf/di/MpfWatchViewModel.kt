/*
 * Holds the small function objects that the view model's reactive pipelines use, each turning one
 * value into the next. Navigation parameters become a player loader. Player events become Status2
 * states with a resolved bookmark. Stream media and overlay results are filtered and merged, and
 * up-next panels are refetched on a timer. Several are classes that hold a view model reference
 * and read its repositories, preferences, action handler or rendering factory, so they need a live
 * instance. Throwables are wrapped as Status2.ErrorStatus, and playback sessions are turned back
 * into navigation parameters.
 */
package app.mpf.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.playback.Playback2
import app.result.Status2
import com.privoza.delta.network.model.shared.item.VideoItem
import com.privoza.delta.network.model.upnext.UpNextPanel
import com.privoza.delta.videoplayer.mpf.CallbackLoader
import com.privoza.delta.watch.ui.app.mpf.ContentPlayerErrorType
import com.privoza.delta.watch.ui.app.mpf.endcard.EndCardRendering
import com.valroto.android.video.player.DefaultPlayerFragmentParameters
import com.valroto.android.video.playback.player.args.ErrorEvent
import com.valroto.android.video.player.args.PlayerEvent
import com.valroto.android.video.player.args.StreamMedia
import content.ContentType
import java.util.concurrent.TimeUnit
import io.reactivex.Flowable
import io.reactivex.SingleSource
import overlay.OverlayRendering
import playback.session.PlaybackSession
import playback.session.VideoSessionInteractor
import videoinfo.VideoInfoRendering

/**
 * Takes no constructor parameters, but the nested mappers call members such as contentRepository,
 * profileRepository, sharedPreferences, actionHandler and videoInfoRenderingFactory on the
 * instance they are given.
 */
class MpfWatchViewModel(
) : ViewModel() {
    /**
     * Uses the navigation origin directly as the content type.
     */
    object SessionConfigSelector : (NavigationParams) -> ContentType {
        override fun invoke(it: NavigationParams): ContentType = it.navigationOrigin
    }

    object ErrorEventMapper : (ErrorEvent) -> Status2 {
        /**
         * Every error event becomes a StreamPlaybackException tagged LOAD_ERROR, whatever the
         * event was. The event's code, cause, media and fatal flag are passed through.
         */
        override fun invoke(errorEvent: ErrorEvent): Status2 =
            Status2.ErrorStatus(
                StreamPlaybackException(
                    errorEvent.errorCode,
                    errorEvent.error,
                    errorEvent.streamMedia,
                    ContentPlayerErrorType.LOAD_ERROR,
                    errorEvent.isFatal
                )
            )
    }

    object StillImageUrlSelector : (StreamMedia?) -> String {
        /**
         * Prefers the "still" image and falls back to "seriesStill". It returns an empty string
         * when the media is null or neither image has a raw URL.
         */
        override fun invoke(media: StreamMedia?): String {
            val stillUrl = media?.images?.get("still")?.raw
            if (stillUrl != null) return stillUrl

            val seriesStillUrl = media?.images?.get("seriesStill")?.raw

            return seriesStillUrl ?: ""
        }
    }

    class CapturingSessionMapper(private val factory: MpfPlayerFactory) : (NavigationParams) -> CallbackLoader {
        /**
         * Creates a fresh player loader from the factory for each set of navigation parameters.
         */
        override fun invoke(it: NavigationParams): CallbackLoader = factory.createPlayer(it)
    }

    class BookmarkPositionUpdater(
        private val viewModel: MpfWatchViewModel,
        private val bookmark: Long?
    ) : (PlayerEvent) -> Status2 {
        /**
         * Resolves the resume position for the event's media and writes it onto that same media
         * object, then returns the media as a success. An event without media yields
         * SuccessStatus(null).
         */
        override fun invoke(playerEvent: PlayerEvent): Status2 {
            playerEvent.streamMedia?.let {
                val streamMedia = it
                val newBookmark = bookmark

                // A credit cue point from the view model, when present, is copied onto the media
                // before the bookmark is chosen.
                viewModel.creditCuePoint(streamMedia)?.let {
                    streamMedia.creditCuePoint = it.toLong()
                }
                // The stored position is looked up by the media uid and weighed against the
                // requested bookmark.
                val bookmarkFromDb = viewModel.contentRepository.lookup(playerEvent.streamMedia?.uid).positionSeconds
                val bookmarkFromStream = playerEvent.streamMedia?.bookmarkSeconds ?: 0L

                // A stored bookmark that is further along than the requested one wins
                it.bookmarkSeconds = when {
                    // Example: a request for 30 with 120 stored gives 120, and a request for 30
                    // with 10 stored gives 30.
                    newBookmark != null && bookmarkFromDb > newBookmark -> {
                        bookmarkFromDb
                    }
                    newBookmark != null -> {
                        newBookmark
                    }
                    // Without a requested bookmark, the stored position comes first and the
                    // stream's own bookmark second. For example, 0 stored and 45 on the stream
                    // gives 45.
                    newBookmark == null && bookmarkFromDb > 0 -> {
                        bookmarkFromDb
                    }
                    newBookmark == null && bookmarkFromStream > 0 -> {
                        bookmarkFromStream
                    }
                    else -> {
                        0L
                    }
                }
                // Content position is in milliseconds, so a 45 second bookmark becomes 45000.
                it.contentPosition = it.bookmarkSeconds * 1000
                return Status2.SuccessStatus(it)
            }
            return Status2.SuccessStatus(null)
        }
    }

    object PlaybackPairFilter : (Pair<Status2, Status2>) -> Boolean {
        /**
         * Lets a pair through only when both sides succeeded and the second holds an enabled
         * overlay. A loading or error state on either side drops the pair.
         */
        override fun invoke(pair: Pair<Status2, Status2>): Boolean {
            val (streamMedia, deltaContent) = pair
            return streamMedia is Status2.SuccessStatus<*> && deltaContent is Status2.SuccessStatus<*> && deltaContent.value is OverlayRendering.Enabled
        }
    }

    class ClosedCaptionsConfigurer(private val viewModel: MpfWatchViewModel) : (DefaultPlayerFragmentParameters.Builder) -> Unit {
        override fun invoke(it: DefaultPlayerFragmentParameters.Builder) {
            // Closed captions stay off when the preference has never been stored.
            it.shouldEnableClosedCaptions(viewModel.sharedPreferences.getBoolean("PREF_CLOSED_CAPTIONING_ENABLED", false))
        }
    }

    object ParametersToStateMapper : (DefaultPlayerFragmentParameters) -> Status2 {
        override fun invoke(it: DefaultPlayerFragmentParameters): Status2 {
            return Status2.SuccessStatus(it)
        }
    }

    object PlayerEventToIdleState : (PlayerEvent) -> Status2 {
        /**
         * Any player event resets the state to LoadingStatus, whatever the event carries.
         */
        override fun invoke(it: PlayerEvent): Status2 =
            Status2.LoadingStatus
    }

    object AlwaysFalseErrorMapper : (Throwable) -> Boolean {
        /**
         * Returns false for every throwable.
         */
        override fun invoke(it: Throwable): Boolean =
            false
    }

    object HasUpNextUrlPredicate : (Status2.SuccessStatus<*>) -> Boolean {
        /**
         * Casts the success value to StreamMedia, as does UpNextUrlSelector, so only successes
         * holding media may reach them; any other value throws ClassCastException.
         */
        override fun invoke(it: Status2.SuccessStatus<*>): Boolean =
            (it.value as StreamMedia).upNextUrl != null
    }

    object UpNextUrlSelector : (Status2.SuccessStatus<*>) -> String {
        /**
         * Pairs with HasUpNextUrlPredicate, which checks the same URL for null.
         */
        override fun invoke(it: Status2.SuccessStatus<*>): String =
            (it.value as StreamMedia).upNextUrl
    }

    class DelayedUpNextFetcher(
        private val viewModel: MpfWatchViewModel,
        private val upNextUrl: String
    ) : (UpNextPanel) -> Flowable<*> {
        // Fetches the next panel once the current one expires, waiting at least 5 seconds
        override fun invoke(it: UpNextPanel): Flowable<*> =
            if (it.validFor > 0) {
                val fetchMapper = UpNextFetchMapper(viewModel, upNextUrl)
                // Example: validFor 2000 waits 5000 ms and validFor 8000 waits 8000 ms. The timer
                // emits once, so exactly one fetch follows. A validFor of zero or less gives an
                // empty stream and no refetch.
                Flowable.timer(Math.max(it.validFor, 5000L), TimeUnit.MILLISECONDS)
                    .flatMapSingle { fetchMapper(it) }
            } else {
                Flowable.empty()
            }

        private class UpNextFetchMapper(

                private val viewModel: MpfWatchViewModel,
                private val upNextUrl: String,
        ) : (Long) -> SingleSource<*> {
            /**
             * Ignores the timer's tick value and asks the profile repository for the up-next panel
             * at the captured URL.
             */
            override fun invoke(it: Long): SingleSource<*> =
                viewModel.profileRepository.getUpNext(upNextUrl)
        }
    }

    object StreamUpNextCombiner : (Pair<Status2.SuccessStatus<*>, Status2>) -> Status2 {
        /**
         * The first element is already a success, and the up-next state is merged into it.
         */
        override fun invoke(pair: Pair<Status2.SuccessStatus<*>, Status2>): Status2 =
            Status2.merge(pair.first, pair.second)
    }

    object NoOpBooleanConsumer : (Boolean) -> Unit {
        /**
         * Discards its argument.
         */
        override fun invoke(b: Boolean) {
        }
    }

    object UpNextPanelToStateMapper : (UpNextPanel) -> Status2 {
        override fun invoke(it: UpNextPanel): Status2 =
            Status2.SuccessStatus(it)
    }

    object DialogDismisser : (DismissableDialog) -> Unit {
        override fun invoke(it: DismissableDialog) = it.dismiss()

    }

    class VideoItemHandler(
        private val viewModel: MpfWatchViewModel,
        private val panel: UpNextPanel,
        private val videoSessionInteractor: VideoSessionInteractor
    ) : (VideoItem) -> Unit {
        /**
         * Records the selection against its panel first. It then hands the action handler a
         * playback request for the item, with viewModelScope as the scope.
         */
        override fun invoke(it: VideoItem) {
            viewModel.selectVideo(it, panel)
            viewModel.actionHandler.get().execute(
                viewModel.viewModelScope,
                VideoReloadAction(videoSessionInteractor, it)
            )
        }

        private class VideoReloadAction(
            private val videoSessionInteractor: VideoSessionInteractor,
            private val item: VideoItem
        ) : () -> Unit {
            /**
             * Runs only when the action handler invokes it.
             */
            override fun invoke() =
                videoSessionInteractor.requestPlayback(item)
        }
    }

    object ThrowableToErrorState : (Throwable) -> Status2 {
        override fun invoke(it: Throwable): Status2 =
            Status2.ErrorStatus(it)
    }

    object EndCardStateMapper : (Unit) -> Status2.SuccessStatus<*> {
        /**
         * Each Unit signal maps to a hidden end card.
         */
        override fun invoke(it: Unit): Status2.SuccessStatus<*> =
            Status2.SuccessStatus(EndCardRendering.Hidden)
    }

    class MediaSessionCombiner(private val viewModel: MpfWatchViewModel, private val navigationParams: NavigationParams) : (Pair<StreamMedia, OverlayRendering>) -> VideoInfoRendering {
        override fun invoke(it: Pair<StreamMedia, OverlayRendering>): VideoInfoRendering {
            val (videoSession, bobRendering) = it
            // Combines the media and overlay rendering with the origin and mute flag from the
            // navigation parameters captured at construction.
            return viewModel.videoInfoRenderingFactory.create(videoSession, navigationParams.navigationOrigin, bobRendering, navigationParams.isMuted)
        }
    }

    object FetchErrorMapper : (Throwable) -> Status2 {
        /**
         * Wraps the throwable unchanged.
         */
        override fun invoke(it: Throwable): Status2 =
            Status2.ErrorStatus(it)
    }

    object LoadErrorMapper : (Throwable) -> Status2 {
        /**
         * Wraps the throwable unchanged.
         */
        override fun invoke(it: Throwable): Status2 =
            Status2.ErrorStatus(it)
    }

    object StreamUpNextPairCombiner : (Pair<Status2, Status2>) -> Status2 {
        /**
         * Unlike StreamUpNextCombiner, the first element here may be any Status2, not only a
         * success.
         */
        override fun invoke(pair: Pair<Status2, Status2>): Status2 {
            val (streamMedia, upNext) = pair
            return Status2.merge(streamMedia, upNext)
        }
    }

    object VideoSessionToSessionMapper : (PlaybackSession) -> NavigationParams {
        /**
         * Online sessions carry the video item. Offline sessions become entity params that resume
         * a download by asset id. Any other session type throws RuntimeException.
         */
        override fun invoke(videoSession: PlaybackSession): NavigationParams =
            when (videoSession) {
                is PlaybackSession.PlayVideo -> {
                    NavigationParams.VideoParams(
                        videoSession.playbackOptions.contentType,
                        videoSession.playbackOptions.isAutoplay,
                        videoSession.playbackOptions.isMuted,
                        videoSession.videoItem,
                        videoSession.playbackOptions.isLive
                    )
                }
                is PlaybackSession.PlayOfflineVideo -> {
                    val assetId = videoSession.assetId
                    // A missing start position resumes from 0.
                    val position = videoSession.playbackOptions.startPosition?.toLong() ?: 0L
                    NavigationParams.EntityParams(
                        videoSession.playbackOptions.contentType,
                        videoSession.playbackOptions.isAutoplay,
                        videoSession.playbackOptions.isMuted,
                        Playback2.OnDemandPlayback.OnDemandResumeDownload(assetId = assetId, startPosition = position),
                        videoSession.playbackOptions.isLive
                    )
                }
                else -> throw RuntimeException("Invalid VideoSession in MpfWatchViewModel")
            }
    }

    object SecondPairElementSelector : (Pair<*, *>) -> NavigationParams {
        /**
         * A pair whose second value is not NavigationParams throws ClassCastException.
         */
        override fun invoke(it: Pair<*, *>): NavigationParams =
            it.second as NavigationParams
    }
}
