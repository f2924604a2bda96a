/*
 * Turns a playback request into one published result by building a single data record step by
 * step: the record starts from the playback type, then gains the video item, bookmark, resume
 * permission, compiled preplay url, DMA blackout status and player config. Each step either zips
 * with a Single or flat-maps into one, so a subscription yields exactly one record, or an error if
 * any step fails. Subscribers to preplayResult get a Loading value when the work is subscribed,
 * then one Success or Error. Each in-flight request is held in a shared CompositeDisposable until
 * it finishes.
 */
package com.privoza.delta.videoplayer.playback.repository

import android.content.Context

import com.privoza.delta.common.VideoBookmark
import com.privoza.delta.common.VideoBookmarkManager
import com.privoza.delta.common.scheduler.AppSchedulerProvider
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.configuration.inject.configComponent
import com.privoza.delta.configuration.models.VideoPlayerConfig
import com.privoza.delta.configuration.repository.ConfigItemRepository
import com.privoza.delta.configuration.repository.mapTo
import com.privoza.delta.datamanager.inject.dataManagerComponent
import com.privoza.delta.datamanager.repository.VideoDataRepository
import com.privoza.delta.network.ProfileManagerProvider
import com.privoza.delta.network.blackoutdma.DmaDataManager
import com.privoza.delta.network.blackoutdma.helper.DmaBlackoutHelper
import com.privoza.delta.network.model.shared.item.PlayerScreenVideoItem
import com.privoza.delta.profile.inject.profileComponent
import com.privoza.delta.videoplayer.playback.model.BasePreplayUrl
import com.privoza.delta.videoplayer.playback.model.BasePreplayUrlWithQueryParams
import com.privoza.delta.videoplayer.playback.model.PlayerDataStream
import com.privoza.delta.videoplayer.playback.model.PreplayUrl
import com.privoza.delta.videoplayer.playback.model.PreplayUrlResult
import com.privoza.delta.videoplayer.playback.model.QueryParamSet
import com.privoza.delta.videoplayer.playback.preplay.adapter.PreplayUrlQueryParamAdapter
import com.privoza.delta.videoplayer.playback.preplay.queryparam.provider.GenericVideoQueryParamProviderDelegate
import com.privoza.delta.videoplayer.playback.preplay.queryparam.provider.QueryParamProviderWithVideo
import com.privoza.delta.videoplayer.playback.preplay.repository.AppPreplayUrlBuilderRepository
import com.privoza.delta.videoplayer.playback.preplay.repository.PreplayUrlBuilderRepository
import com.valroto.playbacktypemodels.PlaybackTypeWithData
import com.jakewharton.rxrelay2.PublishRelay

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Flowables

import java.util.Date

/**
 * Component responsible for querying the full preplay url for a [PlaybackTypeWithData].
 */
class NetworkPreplayUrlRepository(
    private val preplayUrlBuilderRepository: PreplayUrlBuilderRepository,
    private val schedulers: SchedulerProvider,
    private val resumePermissionProvider: ResumePermissionProvider,
    private val queryParamProvider: QueryParamProviderWithVideo,
    private val videoPlayerConfigRepo: ConfigItemRepository<VideoPlayerConfig>,
    private val videoDataRepository: VideoDataRepository,
    private val bookmarkManager: VideoBookmarkManager,
    private val dmaBlackoutRepository: DmaBlackoutRepository
): PreplayUrlRepository {

    /**
     * Holds every request started by startPreplayUrlRequest that has not yet finished, so several
     * requests can be in flight at once.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * A relay never emits errors, so results reach subscribers only through accept calls; it is
     * hot, so subscribers see only results published after they subscribe.
     */
    private val preplayResultRelay: PublishRelay<PreplayUrlResult> = PublishRelay.create()
    /**
     * BUFFER keeps relay values queued for a subscriber that has not requested them yet, so no
     * Loading, Success or Error value is dropped.
     */
    override val preplayResult: Flowable<PreplayUrlResult> = preplayResultRelay
        .toFlowable(BackpressureStrategy.BUFFER)
        .onErrorReturn { PreplayUrlResult.Error(null, it) }

    override fun startPreplayUrlRequest(playbackType: PlaybackTypeWithData) {
        // The callbacks below refer to this variable, which stays null until subscribe returns;
        // the ?.let guards cover that window.
        var request: Disposable? = null
        // Loading is published when the chain is subscribed, which happens on the io scheduler;
        // Success or Error is published later on the ui scheduler. singleOrError turns anything
        // other than one emitted result into the error branch.
        request = getPlayerUrlStream(playbackType)
            .let(::toPreplayUrlResult)
            .let { processPlaybackPrepLoading(it, PreplayUrlResult.Loading(playbackType)) }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .singleOrError()
            .subscribe({
                processPlaybackPrepSuccess(it)
                request?.let { done -> compositeDisposable.delete(done) }
            }, { error ->
                processPlaybackPrepError(PreplayUrlResult.Error(playbackType, error))
                request?.let { done -> compositeDisposable.delete(done) }
            })
        // Tracking the disposable lets the repository hold every pending request; each one removes
        // itself in its own callback.
        compositeDisposable.add(request)
    }

    /**
     * Order matters: withPlayerScreen must come first because every later step reads videoItem.
     * isResumeAllowed() and getConfiguration() are called here when the chain is built, not when
     * it is subscribed.
     */
    override fun getPlayerUrlStream(playbackType: PlaybackTypeWithData): Flowable<PlayerDataStream.VideoItemRequiredPlayerDataStream> {
        return createDataStream(playbackType)
            .let { withPlayerScreen(it) }
            .let { withBookmark(it) }
            .let { addResumeableStatus(it, resumePermissionProvider.isResumeAllowed()) }
            .let { withPreplayUrl(it) }
            .let { withDmaBlackout(it) }
            .let { withVideoPlayerConfig(it) }
    }

    /**
     * Any null field turns a record into an Error rather than a failed stream, so the caller still
     * gets a single result. The checks run in the order shown, so the first missing field names
     * the error.
     */
    private fun toPreplayUrlResult(source: Flowable<PlayerDataStream.VideoItemRequiredPlayerDataStream>): Flowable<PreplayUrlResult> {
        return source.map {
            // For example, a record with a bookmark but no resumeAllowed becomes an Error whose
            // message is "No resumeAllowed has been set for" followed by the record itself.
            // videoItem is not checked here.
            when {
                it.bookmark == null -> getPlaybackError(it.playbackType, "bookmark", it)
                it.resumeAllowed == null -> getPlaybackError(it.playbackType, "resumeAllowed", it)
                it.playerConfig == null -> getPlaybackError(it.playbackType, "playerConfig", it)
                it.preplayUrl == null -> getPlaybackError(it.playbackType, "preplayUrl", it)
                it.blackout == null -> getPlaybackError(it.playbackType, "blackout", it)
                else -> PreplayUrlResult.Success(
                    playbackType = it.playbackType,
                    videoItem = it.videoItem,
                    bookmark = it.bookmark!!,
                    resumeAllowed = it.resumeAllowed!!,
                    playerConfig = it.playerConfig!!,
                    preplayUrl = it.preplayUrl!!,
                    blackout = it.blackout!!
                )
            }
        }
    }

    /**
     * doOnSubscribe sits before subscribeOn, so Loading is accepted on the thread that performs
     * the subscription, before any data is fetched.
     */
    private fun <T> processPlaybackPrepLoading(source: Flowable<T>, result: PreplayUrlResult.Loading): Flowable<T> {
        return source.doOnSubscribe { preplayResultRelay.accept(result) }
    }

    private fun processPlaybackPrepError(error: PreplayUrlResult.Error) {
        preplayResultRelay.accept(error)
        // Only the finished request is removed from the tracked subscriptions; other in-flight
        // requests keep running.
    }

    /**
     * zip pairs the one base url with the one query param set, so the result emits at most one
     * value. If the url step fails, the whole zip fails.
     */
    private fun addQueryParams(source: Flowable<BasePreplayUrl>, queryParamSet: Single<QueryParamSet>): Flowable<BasePreplayUrlWithQueryParams> {
        return Flowables.zip(source, queryParamSet.toFlowable()) { url, params -> BasePreplayUrlWithQueryParams(url.baseUrl, params) }
    }

    /**
     * The permission Single is combined with the record's single emission, and the result is
     * copied into a new record.
     */
    private fun addResumeableStatus(source: Flowable<PlayerDataStream.VideoItemRequiredPlayerDataStream>, resumeAllowed: Single<Boolean>): Flowable<PlayerDataStream.VideoItemRequiredPlayerDataStream> {
        return Flowables.zip(source, resumeAllowed.toFlowable()) { dataStream, allowed -> dataStream.copy(resumeAllowed = allowed) }
    }

    /**
     * The configuration Single was obtained when the chain was built, and its value is attached to
     * the one record.
     */
    private fun withVideoPlayerConfig(source: Flowable<PlayerDataStream.VideoItemRequiredPlayerDataStream>): Flowable<PlayerDataStream.VideoItemRequiredPlayerDataStream> {
        return Flowables.zip(source, videoPlayerConfigRepo.getConfiguration().toFlowable()) { dataStream, config -> dataStream.copy(playerConfig = config) }
    }

    private fun processPlaybackPrepSuccess(result: PreplayUrlResult) {
        preplayResultRelay.accept(result)
        // Same as on error: only the finished request is removed from the tracked subscriptions,
        // and the repository can still take new requests afterwards.
    }

    /**
     * The result selector of flatMap merges the blackout object back into the record that produced
     * it.
     */
    private fun withDmaBlackout(source: Flowable<PlayerDataStream.VideoItemRequiredPlayerDataStream>): Flowable<PlayerDataStream.VideoItemRequiredPlayerDataStream> {
        return source.flatMap({
            getDmaBlackoutErrorOrPass(it).toFlowable()
        }, { dataStream, blackout ->
            dataStream.copy(blackout = blackout)
        })
    }

    private fun getDmaBlackoutErrorOrPass(stream: PlayerDataStream.VideoItemRequiredPlayerDataStream): Single<DmaDataManager.BlackoutObject> {
        // Live entitlements use the live auth flag, everything else the regular one
        val requiresAuth = (stream.playbackType.usesLiveEntitlements && stream.videoItem.requiresAuthLive) ||
            (!stream.playbackType.usesLiveEntitlements && stream.videoItem.requiresAuth)
        // The video type comes from the same live-entitlement flag, so a live request checks
        // blackout with both the live video type and the live auth flag.
        return dmaBlackoutRepository.checkDmaBlackout(
            videoType = DmaBlackoutHelper.getVideoType(stream.playbackType.usesLiveEntitlements),
            network = stream.videoItem.network,
            requiresAuth = requiresAuth
        )
    }

    /**
     * The error message embeds the value's toString, so the logged exception shows the whole
     * record that lacked the field.
     */
    private fun getPlaybackError(playbackType: PlaybackTypeWithData, field: String, value: Any): PreplayUrlResult.Error {
        return PreplayUrlResult.Error(playbackType, IllegalStateException("No $field has been set for $value"))
    }

    /**
     * The query params are requested per item, at emission time, from the record's video item. Any
     * error from building the base url ends the whole chain in the error callback of
     * startPreplayUrlRequest.
     */
    private fun withPreplayUrl(source: Flowable<PlayerDataStream.VideoItemRequiredPlayerDataStream>): Flowable<PlayerDataStream.VideoItemRequiredPlayerDataStream> {
        return source.flatMap { item ->
            createPreplayUrl(item.videoItem)
                .let { queryParams -> addQueryParams(queryParams, queryParamProvider.getQueryParams(item.videoItem)) }
                .let { adaptQueryParams -> compilePreplayUrl(adaptQueryParams) }
                .map { item.copy(preplayUrl = it) }
        }
    }

    /**
     * The builder repository turns the base url and its query param set into the final PreplayUrl,
     * one at a time.
     */
    private fun compilePreplayUrl(source: Flowable<BasePreplayUrlWithQueryParams>): Flowable<PreplayUrl> {
        return source.flatMapSingle { preplayUrlBuilderRepository.adaptQueryParams(it) }
    }

    /**
     * A null url makes this step fail with a NullPointerException instead of emitting a url.
     */
    private fun createPreplayUrl(item: PlayerScreenVideoItem?): Flowable<BasePreplayUrl> {
        return item
            ?.let { it.url?.let { url -> Flowable.just(BasePreplayUrl(url)) } ?: Flowable.error(NullPointerException("Cannot create a preplayUrl because the VideoItem's url was null or empty")) }
            ?: Flowable.error(NullPointerException("Cannot create a preplayUrl before VideoItem"))
    }

    /**
     * This step converts the flexible record into the variant that requires a video item, by
     * fetching the player screen item for the playback type.
     */
    private fun withPlayerScreen(source: Flowable<PlayerDataStream.FlexiblePlayerDataStream>): Flowable<PlayerDataStream.VideoItemRequiredPlayerDataStream> {
        return source.flatMap({
           videoDataRepository.getPlayerScreenUrl(it.playbackType).toFlowable()
        }, { dataStream, videoItem ->
            PlayerDataStream.VideoItemRequiredPlayerDataStream(dataStream.playbackType, videoItem)
        })
    }

    /**
     * fromCallable delays creating the record until subscription and emits exactly one item, which
     * gives the single emission every later zip relies on.
     */
    private fun createDataStream(playbackType: PlaybackTypeWithData): Flowable<PlayerDataStream.FlexiblePlayerDataStream> {
        return Flowable.fromCallable { PlayerDataStream.FlexiblePlayerDataStream(playbackType) }
    }

    private fun withBookmark(source: Flowable<PlayerDataStream.VideoItemRequiredPlayerDataStream>): Flowable<PlayerDataStream.VideoItemRequiredPlayerDataStream> {
        return source.flatMap({
            getBookmark(it.videoItem).toFlowable()
        }, { dataStream, bookmark ->
            dataStream.copy(bookmark = bookmark)
        })
    }

    /**
     * For non-live items a stored bookmark wins. If none is stored, one is built from the item's
     * own position, percent and date. Live items skip the lookup.
     */
    private fun getBookmark(videoItem: PlayerScreenVideoItem): Single<VideoBookmark> {
        return if (!videoItem.isLive) {
            bookmarkManager.awaitBookmark(videoItem.uid).map {
                // The uid falls back to an empty string and the date falls back to the current
                // time when the item has none.
                if (it == VideoBookmark.EMPTY) {
                    // Bookmark never existed, create a new one based off the passed in data
                    VideoBookmark(videoItem.uid ?: "", videoItem.bookmarkPosition, videoItem.percentWatched, videoItem.dateModified ?: Date())
                } else {
                    // Bookmark exists and we are going to use that, regardless of the passed in deeplink or feed data
                    it
                }
            }
        } else {
            // EMPTY is still a non-null bookmark, so live items pass the bookmark check in
            // toPreplayUrlResult.
            Single.just(VideoBookmark.EMPTY)
        }
    }

    class Factory {

        /**
         * Collects each dependency from the context's components and wires it into a new
         * repository. A fresh query param adapter and builder repository are created for each
         * instance.
         */
        fun newInstance(context: Context): NetworkPreplayUrlRepository {
            val dcgConfigRepo = context.configComponent.dcgConfigRepository
            val appSchedulerProvider = AppSchedulerProvider
            val appContext = context.applicationContext
            // Maps the dcg configuration repository onto VideoPlayerConfig, so getConfiguration
            // yields the player config.
            val videoPlayerConfigRepo = dcgConfigRepo.config.mapTo(VideoPlayerConfig::class.java)
            // A property delegate on the application context; its value is read when it is passed
            // to the constructor below.
            val dmaBlackoutRepository by appContext.dmaManagerBlackoutRepo()
            val profileManager = ProfileManagerProvider.getProfileManager(context)
            val resumePermissionProvider = ProfileManagerResumePermissionProvider(profileManager)
            // This is also a delegated property, built from the application context and read once
            // when it is passed to the constructor below.
            val queryPramProvider by GenericVideoQueryParamProviderDelegate(appContext)
            return NetworkPreplayUrlRepository(
                preplayUrlBuilderRepository = AppPreplayUrlBuilderRepository(PreplayUrlQueryParamAdapter()),
                queryParamProvider = queryPramProvider,
                resumePermissionProvider = resumePermissionProvider,
                schedulers = appSchedulerProvider,
                videoPlayerConfigRepo = videoPlayerConfigRepo,
                videoDataRepository = context.dataManagerComponent.videoDataRepository,
                bookmarkManager = context.profileComponent.videoBookmarkManager,
                dmaBlackoutRepository = dmaBlackoutRepository
            )
        }

    }

}
