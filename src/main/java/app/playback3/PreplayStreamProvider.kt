/*
 * Builds, for one playback type, a single PlayerDataStream that holds the video item, its
 * bookmark, the login state, the finished preplay url, the blackout result and the player config.
 * streamFor starts from a one-item Flowable and passes it through extension operators in a fixed
 * order; each stage either flatMaps to a repository call and copies the result into the item, or
 * zips the item with another source. The preplay url stage reads the video item, so the video data
 * stage must run first. PreplayStreamFactory wires the real dependencies from Context components.
 */
package app.playback3

import android.content.Context
import com.privoza.delta.common.ContentRepository
import com.privoza.delta.common.VideoBookmark
import com.privoza.delta.configuration.models.VideoPlayerConfig
import com.privoza.delta.network.model.shared.item.PlayerScreenVideoItem
import app.auth.getSingleManager
import app.blackout.DmaBlackout
import app.coroutine.RxSchedulerProvider
import com.privoza.delta.common.scheduler.SchedulerProvider
import app.di2.getProfileComponent
import app.network2.providePreferenceStore
import app.playback.Playback2
import app.playback.preplay.PreplayUrlBuilderRepository
import app.playback.preplay.PreplayUrlDataSource
import blackout2.BlackoutHelper
import config.mapping.ConfigMapper
import config.mapping.ConfigProperty
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Flowables
import network.getNetworkComponent
import playback.params.AppParamsRegistry
import playback.params.VideoParamsProvider
import playback.params.VideoParamsSource
import playback.preplay.BasePreplayUrl
import playback.preplay.BasePreplayUrlWithQueryParams
import playback.preplay.PlaybackResult
import playback.preplay.PlayerDataStream
import playback.preplay.QueryParamSet
import playback.query.UrlQueryParamAdapter
import playerscreen.VideoDataRepository
import java.util.Date

/**
 * Implements PlaybackStreamSource; the only public entry point is streamFor, and the private
 * helpers are all stages of its chain.
 */
class PreplayStreamProvider(

        /** Turns the base preplay url and its query params into the preplay url  */
        private val preplayUrlBuilderRepository: PreplayUrlBuilderRepository,

        private val schedulers: SchedulerProvider,

        // tells whether resuming content is allowed
        private val resumePermissionProvider: LoggedInSource,

        // Source of the query parameters added to the preplay url
        private val queryParamProvider: VideoParamsProvider,

        // Source of the video player config
        private val videoPlayerConfigRepo: ConfigProperty,

        // Source of the video item for a playback type
        private val videoDataRepository: VideoDataRepository,

        private val bookmarkManager: ContentRepository,

        /** a repository dedicated to fetching blackouts  */
        private val dmaBlackoutRepository: BlackoutChecker
) : PlaybackStreamSource {

    private val disposables = CompositeDisposable()
    private val preplayResultRelay: com.jakewharton.rxrelay2.PublishRelay<PlaybackResult> = com.jakewharton.rxrelay2.PublishRelay.create()
    private val preplayResults: Flowable<PlaybackResult> = preplayResultRelay
        .toFlowable(BackpressureStrategy.BUFFER)
        .onErrorReturn { PlaybackResult.Error(null, it) }

    /**
     * A null item or a null url gives a Flowable that errors with NullPointerException, so the
     * whole stream errors instead of emitting; a non-null url is wrapped as is.
     */
    private fun toPreplayUrl(videoItem: PlayerScreenVideoItem?): Flowable<BasePreplayUrl> =
      videoItem?.let {
          it.url?.let {
              Flowable.just(BasePreplayUrl(it))
          } ?: Flowable.error(NullPointerException("Cannot create a preplayUrl because the VideoItem's url was null or empty"))
      } ?: Flowable.error(NullPointerException("Cannot create a preplayUrl before VideoItem"))

    /**
     * Live items always get VideoBookmark.EMPTY, so a live stream never resumes from a stored
     * position.
     */
    private fun loadBookmark(videoItem: PlayerScreenVideoItem): Single<VideoBookmark> {
        return if (videoItem.isLive) {
            Single.just(VideoBookmark.EMPTY)
        } else {
            bookmarkManager.getBookmark(videoItem.uid)
                .map {
                    // When the repository has no bookmark, one is built from the item's own
                    // fields, so server-side progress is still used. Example: uid null and
                    // dateModified null give a bookmark with uid "" stamped with the current time.
                    if (it == VideoBookmark.EMPTY) {
                        VideoBookmark(
                                videoItem.uid ?: "",
                                videoItem.bookmarkPosition,
                                videoItem.percentWatched,
                                videoItem.dateModified ?: Date()
                        )
                    } else {
                        it
                    }
                }
        }
    }

    /**
     * Asks the blackout checker about this item, passing the channel, the item's network and
     * whether a signature is needed.
     */
    private fun dmaBlackoutFor(dataStream: PlayerDataStream.VideoItemRequired): Single<DmaBlackout.BlackoutObject> {
        // Live playback reads requiresAuthLive and VOD reads requiresAuth, so only one flag
        // counts. Example: live with requiresAuthLive=true and requiresAuth=false gives
        // requiresSignature=true; the same item as VOD gives false.
        val isAuthLive = dataStream.playbackType.isLive
                && dataStream.videoItem.requiresAuthLive

        val isAuthVod = !dataStream.playbackType.isLive
                && dataStream.videoItem.requiresAuth

        val requiresSignature = isAuthLive || isAuthVod

        val channel = BlackoutHelper.channelFor(dataStream.playbackType.isLive)
        val network = dataStream.videoItem.network

        return dmaBlackoutRepository.checkBlackout(channel, network, requiresSignature)
    }

    /**
     * Uses the flatMap overload with a result selector: each upstream item is paired with the
     * bookmark it loaded and copied with that bookmark set.
     */
    private fun Flowable<PlayerDataStream.VideoItemRequired>.withBookmarks() =
                flatMap(
                        { seedVideoItem ->
                            seedVideoItem.videoItem.bookmarkDataStream()
                        },{ preplayDataStream, bookmark ->
                            preplayDataStream.copy(
                                    bookmark = bookmark
                            )
                        }
                )

    private fun PlayerScreenVideoItem.bookmarkDataStream() =
            bookmarkOf()
                    .toFlowable()

    /**
     * Same pairing pattern as withBookmarks, storing the blackout result in blackoutObject.
     */
    private fun Flowable<PlayerDataStream.VideoItemRequired>.withBlackouts() =
                    flatMap(
                            { seedStream ->
                                seedStream.withBlackouts()
                            },{ preplayDataStream, blackout ->
                                preplayDataStream.copy(
                                        blackoutObject = blackout
                                )
                            }
                    )

    private fun PlayerDataStream.VideoItemRequired.withBlackouts(): Flowable<DmaBlackout.BlackoutObject> =
            dmaBlackoutOf()
                    .toFlowable()

    /**
     * The first real stage: it turns the playback-type-only seed into a VideoItemRequired by
     * fetching the item from the video data repository. If that fetch errors, no later stage runs.
     */
    private fun Flowable<PlayerDataStream.FlexiblePlayerDataStream>.withVideoData() =
                    flatMap(
                            { seedStream ->
                                seedStream.playbackType.videoDataStream()
                            },{ seed, video ->
                                PlayerDataStream.VideoItemRequired(
                                        playbackType = seed.playbackType,
                                        videoItem = video
                                )
                            }
                    )

    private fun Playback2.videoDataStream() =
        videoDataRepository.getVideoItem(this)
                .toFlowable()

    /**
     * Despite its name, this stage fills preplayUrl and does not touch resumeAllowed, which
     * joinResumeAllowed sets earlier.
     */
    private fun Flowable<PlayerDataStream.VideoItemRequired>.withResumePermission(): Flowable<PlayerDataStream.VideoItemRequired> =
                    flatMap { seed ->
                        seed.withResumePermission()
                    }

    /**
     * Base url from the item, zipped with the item's query params, then passed through the url
     * builder to add base params; the result is copied into preplayUrl.
     */
    private fun PlayerDataStream.VideoItemRequired.withResumePermission(): Flowable<PlayerDataStream.VideoItemRequired> =
            videoItem.preplayUrlOf()
            .combineQueryParams(videoItem)
            .applyBaseParams()
            .map { preplayUrl ->
                this.copy(preplayUrl = preplayUrl)
            }

    /**
     * Zips with the config source. Because the upstream emits one item, the result also emits at
     * most one item, with playerConfig set.
     */
    private fun Flowable<PlayerDataStream.VideoItemRequired>.withPlayerConfig(): Flowable<PlayerDataStream> =
            Flowables.zip(
                    this,
                    videoPlayerConfigRepo.getConfiguration().toFlowable()
            ) { playbackWindowStream, videoConfig ->
                playbackWindowStream.copy(
                        playerConfig = videoConfig
                )
            }

    private fun Flowable<BasePreplayUrl>.combineQueryParams(videoItem: PlayerScreenVideoItem) =
            joinQueryParams(queryParamProvider.getQueryParams(videoItem))

    private fun Flowable<BasePreplayUrlWithQueryParams>.applyBaseParams() =
            addBaseParams()

    private fun PlayerScreenVideoItem.preplayUrlOf() =
            toPreplayUrl(this)

    private fun PlayerScreenVideoItem.bookmarkOf() =
            loadBookmark(this)

    private fun PlayerDataStream.VideoItemRequired.dmaBlackoutOf() =
            dmaBlackoutFor(this)

    /**
     * zip pairs emissions in order, so the single base url is matched with the single query param
     * set; if either source errors, the combined Flowable errors.
     */
    private fun Flowable<BasePreplayUrl>.joinQueryParams(queryParamSet: Single<QueryParamSet>) =
            Flowables.zip(
                    this,
                    queryParamSet.toFlowable()
            ) { basePreplayUrl, paramSet ->
                BasePreplayUrlWithQueryParams(basePreplayUrl.url, paramSet)
            }

    /**
     * The login Single passed in is subscribed only when this zip is subscribed, not when
     * streamFor is called.
     */
    private fun Flowable<PlayerDataStream.VideoItemRequired>.joinResumeAllowed(resumeAllowed: Single<Boolean>) =
            Flowables.zip(
                    this,
                    resumeAllowed.toFlowable()
            ) { upstream, resumeAllowed ->
                upstream.copy(resumeAllowed = resumeAllowed)
            }

    /**
     * flatMapSingle lets the url builder finish asynchronously for each url that carries query
     * params.
     */
    private fun Flowable<BasePreplayUrlWithQueryParams>.addBaseParams() =
            flatMapSingle { basePreplayUrlWithQueryParams ->
                preplayUrlBuilderRepository.withBaseParams(basePreplayUrlWithQueryParams)
            }

    private fun Playback2.createStreamSeed() =
            PlayerDataStream.FlexiblePlayerDataStream(
                    playbackType = this
            )

    /**
     * fromCallable makes the seed when someone subscribes, so each subscriber starts a fresh chain
     * and runs every repository call again.
     */
    private fun Playback2.createDataStream() =
            Flowable.fromCallable {
                createStreamSeed()
            }

    /**
     * The order matters: video data must come before every stage that reads videoItem, and the
     * player config comes last to turn the stream into PlayerDataStream. An error in any stage
     * ends the stream with that error.
     */
    override fun streamFor(playbackType: Playback2): Flowable<PlayerDataStream> =
            playbackType.createDataStream()
                    .withVideoData()
                    .withBookmarks()
                    .joinResumeAllowed(resumePermissionProvider.isLoggedIn())
                    .withResumePermission()
                    .withBlackouts()
                    .withPlayerConfig()

    /**
     * Builds a PreplayStreamProvider from the components reachable through a Context.
     */
    class PreplayStreamFactory {
        // Reads the BlackoutChecker through a Kotlin local delegated property, so the value comes
        // from the delegate's getValue operator when it is returned.
        private fun provideDmaBlackoutRepository(dmaBlackoutDelegate: DmaBlackoutDelegate): BlackoutChecker {
            val dmaBlackoutRepository: BlackoutChecker by dmaBlackoutDelegate
            return dmaBlackoutRepository
        }

        // Gets the query param source from the registry through the same delegated-property
        // lookup.
        private fun provideQueryParamProvider(appParamsRegistry: AppParamsRegistry): VideoParamsSource {
            val queryPramProvider: VideoParamsSource by appParamsRegistry
            return queryPramProvider
        }

        // Each call builds a new set of collaborators, apart from the shared RxSchedulerProvider
        // object and the components taken from the context.
        fun create15(context: Context): PreplayStreamProvider {
            val coreComponent = context.providePreferenceStore()
            val configRepository = coreComponent.configRepository()
            val schedulers: SchedulerProvider = RxSchedulerProvider
            val applicationContext: Context = context.getApplicationContext()
            // Maps the root config onto VideoPlayerConfig so the provider can read the player
            // config as a ConfigProperty.
            val configProperty: ConfigProperty = ConfigMapper.mapTo2(
                    configRepository.rootConfig(), VideoPlayerConfig::class.java
            )
            val dmaBlackoutDelegate = DmaBlackoutFactory.create(applicationContext)
            val singleManager = context.getSingleManager()
            // The provider's login check is backed by the single manager taken from the context.
            val loggedInUserSource: LoggedInSource = LoggedInUserSource(singleManager)
            val appParamsRegistry = AppParamsRegistry(applicationContext)
            val urlQueryParamAdapter = UrlQueryParamAdapter()
            // The url builder turns query param sets into url query strings through the adapter.
            val preplayUrlDataSource: PreplayUrlBuilderRepository =
                PreplayUrlDataSource(urlQueryParamAdapter)
            val networkComponent = context.getNetworkComponent()
            val videoDataRepository: VideoDataRepository = networkComponent.videoDataRepository()
            val bookmarkRepository: ContentRepository =
                context.getProfileComponent().bookmarkManager()
            // The argument order must match the constructor: url builder, schedulers, login
            // source, query params, config, video data, bookmarks, blackout checker.
            return PreplayStreamProvider(
                preplayUrlDataSource,
                schedulers,
                loggedInUserSource,
                provideQueryParamProvider(appParamsRegistry),
                configProperty,
                videoDataRepository,
                bookmarkRepository,
                provideDmaBlackoutRepository(dmaBlackoutDelegate)
            )
        }
    }
}
