/*
 * Sets up video playback in an AndroidViewModel and publishes the result through LiveData.
 * initPlayback turns a playback type into a PlayRequest in one of two ways: from a downloaded
 * asset's stored metadata, or by fetching the player-screen item, building and fetching a pre-play
 * URL, and running a DMA blackout check. Network steps run on io schedulers. The final mapping
 * runs on the UI scheduler, where it copies item data into public fields, builds the analytics
 * tracker and ad handler, and works out the start position from resume time, bookmarks and release
 * types. A separate up-next flow fetches panel data, fills the end-card lists and, for live types,
 * refreshes itself on timers. All subscriptions share one CompositeDisposable, which onCleared
 * clears along with the LiveData and up-next state.
 */
package com.privoza.delta.videoplayer.playback

import android.app.Application
import android.net.Uri
import androidx.annotation.MainThread
import androidx.annotation.WorkerThread
import androidx.core.util.Pair
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.privoza.delta.analytics.AnalyticsHelper
import com.privoza.delta.analytics.VideoAnalyticsTracker
import com.privoza.delta.analytics.ccpa.CcpaRepository
import com.privoza.delta.authentication.AuthManager
import com.privoza.delta.authentication.decorator.MvpdProvider
import com.privoza.delta.authentication.inject.authenticationComponent
import com.privoza.delta.common.IoUtils.closeQuietly
import com.privoza.delta.common.exponentialbackoff.ExponentialBackoff
import com.privoza.delta.common.extension.toAndroidSupportPair
import com.privoza.delta.common.inject.commonComponent
import com.privoza.delta.common.livedata.SingleLiveEvent
import com.privoza.delta.common.model.Status
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.commonuilib.extension.booleanValue
import com.privoza.delta.commonuilib.helper.CollectionUtils
import com.privoza.delta.configuration.models.ContentRights
import com.privoza.delta.configuration.models.DcgConfig
import com.privoza.delta.configuration.models.VideoPlayerConfig
import com.privoza.delta.configuration.repository.DcgConfigRepository
import com.privoza.delta.datamanager.PlayerRepository
import com.privoza.delta.exoplayerprovider.ExoPlayerProvider
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.featureflag.reader.currentStringFeatureFlag
import com.privoza.delta.inject.cmsComponent
import com.privoza.delta.network.ProfileManager
import com.privoza.delta.network.blackoutdma.DmaDataManager
import com.privoza.delta.network.blackoutdma.exception.VideoBlackoutError
import com.privoza.delta.network.blackoutdma.helper.DmaBlackoutHelper
import com.privoza.delta.network.model.shared.ReleaseType
import com.privoza.delta.network.model.shared.TrackingData
import com.privoza.delta.network.model.shared.VideoChapter
import com.privoza.delta.network.model.shared.item.PlayerScreenVideoItem
import com.privoza.delta.network.model.shared.item.VideoItem
import com.privoza.delta.network.model.upnext.UpNextPanel
import com.privoza.delta.offlinevideo.Asset
import com.privoza.delta.offlinevideo.FileAsset
import com.privoza.delta.offlinevideo.OfflineVideoRepository
import com.privoza.delta.offlinevideo.SegmentedAsset
import com.privoza.delta.videoplayer.AdHandler
import com.privoza.delta.videoplayer.PlayRequest
import com.privoza.delta.videoplayer.PlayerSettings
import com.privoza.delta.videoplayer.VideoContentDataSource
import com.privoza.delta.videoplayer.model.PlayerVideoData
import com.privoza.delta.videoplayer.model.event.PlaybackStartedEventData
import com.privoza.delta.videoplayer.model.vdms.AdGroup
import com.privoza.delta.videoplayer.model.vdms.PreplayResponse
import com.privoza.delta.videoplayer.model.vdms.truex.TrueXAdParameters
import com.privoza.delta.videoplayer.playback.exception.handler.FlakyNetworkOnVideoPlaybackErrorHandler
import com.privoza.delta.videoplayer.playback.repository.ScrubberThumbnailRepository
import com.valroto.playbacktypemodels.PlaybackTypeWithData
import com.google.gson.GsonBuilder
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.exceptions.Exceptions
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3
import io.reactivex.schedulers.Schedulers
import java.util.Date
import java.util.concurrent.TimeUnit
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import retrofit2.HttpException
import timber.log.Timber

const val VIDEO_START_POSITION = 0L
const val DEFAULT_ASPECT_RATIO = "16:9"
const val SITE_SECTION_BRAND = "{BRAND}"
const val SECOND_IN_MILLISECOND = 1000L
const val FIRST_ITEM = 0
/**
 * Same 0.99 fraction that setupStartPositionBasedOnBookmark applies when a bookmark lies past the
 * video's duration.
 */
const val FRACTION_99_PERCENT = 0.99F
const val PARAM_GOOGLE_ADVERTISING_ID = "google_advertising_id"
const val PARAM_APP_TRUEX = "app_truex"
const val AMPERSAND = "&"
const val PARAM_SITE_SECTION = "sitesection"
const val PARAM_PP2IP = "&pp2ip=0"
const val PARAM_VER_HLS = "&hlsver=5"
const val PARMA_EXTRA = "extra"
/**
 * Same format text that buildPreplayUrl passes to String.format for vcid2 when the advertising id
 * is empty.
 */
const val OPTOUT_PREFIX_FORMAT = "optout-%s"
const val LANGUAGE_RELEASE_TYPE = "en_US"
const val PARAM_VCID2 = "vcid2"
const val PARAM_CONTENT_RIGHTS_ZIP = "&repl.cbzip=%s"
const val PARAM_REPLACEMENT_EXTRA = "extra=&"

/**
 * This legacy code is used by legacy player.
 */
@Deprecated("This class is part of legacy playback and should be removed")
open class PlayerViewModel(
    private val dcgConfigRepository: DcgConfigRepository,
    private val profileManager: Single<ProfileManager>,
    application: Application,
    protected val schedulers: SchedulerProvider,
    private val playerScreenRepository: PlayerRepository,
    val videoContentDataSource: VideoContentDataSource,
    open val offlineVideoRepo: OfflineVideoRepository,
    private val scrubberThumbnailRepository: ScrubberThumbnailRepository,
    private val ccpaRepository: CcpaRepository
) : AndroidViewModel(application) {

    /**
     * maybeUpNext sets this from the first up-next member, and endDateSet then turns true; until
     * that happens, endDate holds the time the view model was created.
     */
    var endDate: Date = Date()
    var endDateSet: Boolean = false
    /**
     * Copied from the playback item's refId once the playback data is mapped on the UI thread;
     * onCleared resets it to null.
     */
    var currentVideoItemRefId: String? = null
    /**
     * Written twice per playback: first on an io thread in obsGetVideoDataStartWithPlayerScreen,
     * then on the UI thread in assignPlayerVideoDataToLocalFields. setUpNextTimer reads it later
     * to find the up-next URL to refresh.
     */
    var videoItem: PlayerScreenVideoItem? = null
    var creditCuePoint: Int = 0

    /**
     * Only read here: when true, getPlayRequest asks the builder for a low starting bandwidth, so
     * it must be set before initPlayback to affect the request.
     */
    var hasExperiencedBehindLiveWindow: Boolean = false

    /**
     * zonePrefix and sessionId are taken from the pre-play response's prefix and sid in
     * assignPlayerVideoDataToLocalFields.
     */
    var zonePrefix: String? = null
    var sessionId: String? = null
    var isLocal: Boolean = false

    /**
     * Entitled up-next items for the end card. Each successful fetch in maybeSetEndCard replaces
     * it with a new empty list, maybeUpNext appends to it, and clearUpNextPanel empties it.
     */
    var endCardVideos: ArrayList<PlayerScreenVideoItem> = arrayListOf()
    /**
     * Items already accepted as up next. maybeUpNext checks it to skip members it has seen on
     * earlier timer refreshes, and only clearUpNextPanel empties it.
     */
    private var upNextVideos: ArrayList<PlayerScreenVideoItem> = arrayListOf()
    var chapters: List<VideoChapter> = arrayListOf()

    /**
     * initPlayback sets this for the two download playback types and null for all others. A
     * non-null value makes the play request use the local playlist or file path with no tracker
     * and no ads.
     */
    private var downloadAsset: Asset? = null

    var stationId: String? = null

    /**
     * Assigned in initPlayback only after any needed download asset is found, so an early return
     * leaves the previous value in place.
     */
    var playbackTypeWithData: PlaybackTypeWithData? = null
      private set

    private val authManager: AuthManager = application.authenticationComponent.authManager

    /**
     * Receives Success or Error from initPlayback's subscription through postValue; onCleared sets
     * it back to null.
     */
    protected val playbackData: MutableLiveData<Status<PlaybackData>> = MutableLiveData()
    private val videoAnalyticsTracker: MutableLiveData<VideoAnalyticsTracker> = MutableLiveData()
    private val endCard: MutableLiveData<EndCard> = MutableLiveData()
    /**
     * Set to true on the UI thread when a start position is taken from a bookmark.
     */
    private val hbIsRestarted: MutableLiveData<Boolean> = MutableLiveData()
    private val disposableContainer: CompositeDisposable = CompositeDisposable()
    /**
     * Filled asynchronously from the config by loadAudioOnlyTooltipDuration; it stays 0 until the
     * config arrives and also becomes 0 when loading fails.
     */
    private var audioOnlyTooltipDurationInMillis: Int = 0

    private val backgroundAudioInfo: MutableLiveData<BackgroundAudioInfo> = MutableLiveData()
    private var showTvRatingOverlay: Boolean = false
    private val playbackStartedEventData: MutableLiveData<PlaybackStartedEventData> = MutableLiveData()

    private val upNextPanelLiveData: MutableLiveData<Status<UpNextPanel>> = MutableLiveData()

    /**
     * onCleared sets it to null; nothing else in this class emits on it.
     */
    private val pausePlayEvent: SingleLiveEvent<Unit> = SingleLiveEvent()

    var featureFlagReader: FeatureFlagReader = application.cmsComponent.getFeatureFlagReader()

    /**
     * Result of initPlayback: the resolved video data together with the PlayRequest built from it.
     */
    data class PlaybackData(val playerVideoData: PlayerVideoData, val playRequest: PlayRequest)

    /**
     * Payload for the end card; every post in this class passes false for isProgramOverrun.
     */
    data class EndCard(val videoRefId: String?, val isProgramOverrun: Boolean)

    init {
        // Starts loading the tooltip duration as soon as the view model exists, so the value is
        // usually ready before playback needs it.
        loadAudioOnlyTooltipDuration()
    }

    fun getPlaybackData(): LiveData<Status<PlaybackData>> = playbackData

    @MainThread
    fun initPlayback(
        videoStartCount: Int?,
        castConnected: Boolean,
        playerSettings: PlayerSettings,
        dcgConfig: DcgConfig,
        analyticInterface: AnalyticsHelper.AnalyticsInterface?
    ) {
        val playbackType: PlaybackTypeWithData? = playerSettings.playbackType
        // The resume position arrives in seconds, so 90 becomes 90000 ms; the download types below
        // may replace this value.
        var startPositionInMillis: Long = TimeUnit.SECONDS.toMillis(playerSettings.resumePosition)
        val sourceType: String? = playerSettings.sourceType
        val sourceName: String? = playerSettings.sourceName
        this.isLocal = playerSettings.isLocalChannel

        // With no playback type nothing is fetched and playbackData is never posted, so observers
        // get no result for this call.
        if (playbackType == null) {
            Timber.e(
                IllegalStateException("null PlaybackTypeWithData"),
                "PlayerViewModel.initPlayback requires a PlaybackTypeWithData"
            )
            return
        }

        // Only the two download types look up a local asset. If that asset is missing, the method
        // logs and returns before any fetch and before playbackTypeWithData is assigned.
        downloadAsset = when (playbackType) {
            is PlaybackTypeWithData.OnDemand.OnDemandWatchDownload -> {
                val asset = offlineVideoRepo.getByAssetId(playbackType.assetId)
                // Watching a download always starts at position 0, while resuming one uses the
                // type's own resumePosition converted from seconds.
                startPositionInMillis = 0
                if (asset == null) {
                    Timber.e(
                        IllegalStateException("download missing"),
                        "PlayerViewModel.initPlayback asset not found"
                    )
                    return
                }
                asset
            }
            is PlaybackTypeWithData.OnDemand.OnDemandResumeDownload -> {
                val asset = offlineVideoRepo.getByAssetId(playbackType.assetId)
                startPositionInMillis = TimeUnit.SECONDS.toMillis(playbackType.resumePosition)
                if (asset == null) {
                    Timber.e(
                        IllegalStateException("download missing"),
                        "PlayerViewModel.initPlayback asset not found"
                    )
                    return
                }
                asset
            }
            else -> null
        }

        playbackTypeWithData = playbackType

        // Built for every playback type; share() lets the single upstream chain serve all
        // subscribers instead of repeating the fetches. It is only subscribed when the download
        // path gives no stored metadata.
        val obsPlayerData: Observable<PlayerVideoData> = obsGetPlayerScreenAndAuthorizeInParallel(
            dcgConfig,
            castConnected,
            playbackType
        )
            .share()

        // Downloads with stored metadata skip the network entirely; everything else finishes the
        // shared chain with a pre-play request. The map below runs on the UI scheduler because it
        // writes fields and LiveData values directly with value.
        val obsVideoData: Single<PlaybackData> = (
            obsGetDownloadedVideoData(downloadAsset)
                ?: obsGetVideoDataFinishWithPreplayResponse(dcgConfig, obsPlayerData)
            )
            .observeOn(schedulers.ui())
            .map { argPlayerVideoData ->
                argPlayerVideoData.videoItem?.let {
                    maybeSetEndCard(it, argPlayerVideoData.playbackType)
                }
                assignPlayerVideoDataToLocalFields(argPlayerVideoData)

                val tracker = VideoAnalyticsTracker(
                    argPlayerVideoData.videoItem,
                    analyticInterface
                )

                val adGroup: AdGroup? = argPlayerVideoData.preplayResponse?.adGroup
                val adHandler = AdHandler(adGroup, featureFlagReader)

                // A download asset supplies the manifest path: an HLS segmented asset gives its
                // playlist, a file asset gives its file path, and any other asset gives an empty
                // string. Without an asset, the pre-play response's playURL is used together with
                // the tracker and the ad handler.
                val request: PlayRequest =
                    downloadAsset?.let {
                        val path = if (it is SegmentedAsset && it.fileType == SegmentedAsset.FileType.HLS) {
                            it.playlist.toString()
                        } else if (it is FileAsset) {
                            it.filePath
                        } else {
                            null
                        }
                        // Ads are disabled for downloads
                        getPlayRequest(
                            argPlayerVideoData.videoItem!!,
                            path ?: "",
                            playbackType,
                            startPositionInMillis,
                            argPlayerVideoData.resumeAllowed,
                            null,
                            null
                        )
                    } ?: getPlayRequest(
                        argPlayerVideoData.videoItem!!,
                        argPlayerVideoData.preplayResponse!!.playURL,
                        playbackType,
                        startPositionInMillis,
                        argPlayerVideoData.resumeAllowed,
                        tracker,
                        adHandler
                    )

                // Stores the final start position, which can differ from startPositionInMillis
                // after bookmark, 99%, clamp and ad adjustments.
                argPlayerVideoData.playRequestStartPosition = request.startPositionInMillis

                val url: String? = argPlayerVideoData.preplayResponse!!.playURL

                // The started event is skipped while casting. Its ad handler is passed only when
                // the pre-play response contained an ad group.
                if (!castConnected) {
                    playbackStartedEventData.value =
                        PlaybackStartedEventData(
                            argPlayerVideoData.videoItem,
                            if (adGroup != null) adHandler else null,
                            request.startPositionInMillis,
                            url,
                            playbackType,
                            playerSettings.sourceCollectionTitle
                        )
                }

                videoAnalyticsTracker.value = tracker

                PlaybackData(argPlayerVideoData, request)
            }

        // On an error, retryWhen resubscribes the whole chain, network fetches included, with
        // exponential backoff. How long retries continue is decided by the handler built from the
        // playback type and the config's retry value; once it gives up, the error is posted.
        disposableContainer.add(
            obsVideoData
                .retryWhen(
                    ExponentialBackoff(
                        errorHandler = FlakyNetworkOnVideoPlaybackErrorHandler(
                            playbackType,
                            dcgConfig.failureRetryOrDefault
                        )
                    )
                )
                .subscribe(
                    {
                        playbackData.postValue(Status.Success(it))
                    },
                    {
                        Timber.e(it, "Unable to get playerVideoData in PlayerViewModel!")
                        playbackData.postValue(Status.Error(it))
                    }
                )
        )
    }

    /**
     * Returns null when the asset has no metadata or no stored item, which makes initPlayback fall
     * back to the network path. The empty PreplayResponse keeps the later non-null assertions on
     * preplayResponse from throwing.
     */
    private fun obsGetDownloadedVideoData(downloadAsset: Asset?): Single<PlayerVideoData>? =
        downloadAsset?.metaData?.playerScreenVideoItem?.let { psvi ->
            val playerVideoData = PlayerVideoData(psvi)
            playerVideoData.preplayResponse = PreplayResponse()
            Single.just(playerVideoData)
        }

    override fun onCleared() {
        // Disposes every pending fetch, up-next request and timer before the LiveData values and
        // fields are reset.
        disposableContainer.clear()
        playbackData.value = null
        backgroundAudioInfo.value = null
        playbackStartedEventData.value = null
        videoItem = null
        currentVideoItemRefId = null
        pausePlayEvent.value = null
        clearUpNextPanel()
        scrubberThumbnailRepository.cancelAllScrubberThumbnailSetRequests()
        super.onCleared()
    }

    /**
     * Zips three sources: the player-screen item, the advertising id and the player config. Zip
     * waits for one value from each, then builds the pre-play URL, and the blackout check
     * afterwards can turn the emission into an error.
     */
    private fun obsGetPlayerScreenAndAuthorizeInParallel(
        dcgConfig: DcgConfig,
        castConnected: Boolean,
        playbackTypeWithData: PlaybackTypeWithData
    ): Observable<PlayerVideoData> {
        val obsVideoTempData = obsGetVideoDataStartWithPlayerScreen(playbackTypeWithData)
            .toObservable()
            .subscribeOn(Schedulers.io())
            .share()

        return Observable.zip<PlayerVideoData, String, VideoPlayerConfig, PlayerVideoData>(
            obsVideoTempData,
            videoContentDataSource.advertisingInfoObservable
                .toObservable()
                .subscribeOn(Schedulers.io()),
            playerScreenRepository.getVideoPlayerConfig(),
            Function3 { playerVideoData, googleAdId, playerConfig ->
                var authToken: String? = null
                var mvpdId: MvpdProvider? = null
                var mvpdHash: String? = null
                Timber.v("Handle building the preplay url")
                // When the user is not authenticated, token, hash and provider all stay null, so
                // buildPreplayUrl sends empty strings and adds no content-rights zip.
                if (authManager.isAuthenticated()) {
                    authToken = authManager.getCurrentToken()?.accessToken
                    if (authManager.getCurrentProvider() != null) {
                        mvpdId = authManager.getCurrentProvider()
                        mvpdHash = authManager.getCurrentProvider()?.mvpdHash
                    }
                }
                val preplayUrl = buildPreplayUrl(
                    dcgConfig,
                    authToken,
                    mvpdHash,
                    mvpdId,
                    playerVideoData.videoItem,
                    castConnected,
                    googleAdId,
                    dcgConfig.contentRights,
                    playerConfig
                )
                playerVideoData.preplayUrl = preplayUrl
                playerVideoData
            }
        ).flatMap { playerVideoData -> performDmaBlackoutCheck(dcgConfig, playerVideoData).toObservable() }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Fetches the item on io, wraps it, and pairs it with the profile manager. resumeAllowed is
     * true only for logged-in users, and it later decides whether bookmarks are honoured.
     */
    private fun obsGetVideoDataStartWithPlayerScreen(playbackTypeWithData: PlaybackTypeWithData): Single<PlayerVideoData> =
        playerScreenRepository.getVideoItemFromPlayerScreenUrl(playbackTypeWithData)
            .doOnSuccess { item -> Timber.d("Successful $item") }
            .subscribeOn(schedulers.io())
            .map { item -> PlayerVideoData(item) }
            .zipWith(
                profileManager,
                BiFunction<PlayerVideoData, ProfileManager, PlayerVideoData> { playerVideoData, profileManager ->
                    playerVideoData.playbackType = playbackTypeWithData
                    val item = playerVideoData.videoItem
                    // This write runs on an io thread, ahead of the UI-thread copy made in
                    // assignPlayerVideoDataToLocalFields.
                    videoItem = item
                    playerVideoData.resumeAllowed = profileManager.isLoggedInUser()
                    VideoItem.isLive(item)
                    playerVideoData
                }
            )

    /**
     * singleOrError turns the shared observable into a Single and errors if it completes empty or
     * emits more than once. The URL is then rewritten and fetched synchronously on the io
     * scheduler.
     */
    private fun obsGetVideoDataFinishWithPreplayResponse(
        dcgConfig: DcgConfig,
        videoTempDataSingle: Observable<PlayerVideoData>
    ): Single<PlayerVideoData> = videoTempDataSingle
        .observeOn(schedulers.io())
        .singleOrError()
        .map { argPlayerVideoData -> appendPreplayUrl(dcgConfig, argPlayerVideoData, ccpaRepository) }
        .flatMap(::requestPreplayResponse)

    /**
     * Rebuilds the pre-play URL's query parameter by parameter, in the original order, so that one
     * parameter can be replaced; zipParam holds each parameter's value in turn.
     */
    private fun appendPreplayUrl(
        dcgConfig: DcgConfig,
        playerVideoData: PlayerVideoData,
        ccpaRepository: CcpaRepository
    ): PlayerVideoData {
        var zipParam: String? = null
        var modifiedSiteSection = false
        val uri: Uri = Uri.parse(playerVideoData.preplayUrl)
        val paramNames = uri.queryParameterNames
        // clearQuery keeps the scheme, host and path but drops the query, so each parameter can be
        // appended again below.
        val uriBuilder = uri.buildUpon().clearQuery()

        paramNames.forEach {
            // For the site section, a non-empty debug flag swaps in the value from
            // getDebugSiteSection. Whichever value is chosen is also stored on the video item.
            if (it == "sitesection") {
                val debugStringFeatureFlag: String? =
                    featureFlagReader.currentStringFeatureFlag(FeatureFlagKey.SITE_SECTION_DEBUG_STRING)

                zipParam = if (debugStringFeatureFlag.isNullOrEmpty()) {
                    uri.getQueryParameter(it)
                } else {
                    modifiedSiteSection = true
                    getDebugSiteSection(dcgConfig, playerVideoData.videoItem)
                }
                playerVideoData.videoItem.setSiteSection(zipParam)
            } else {
                zipParam = uri.getQueryParameter(it)
            }
            uriBuilder.appendQueryParameter(it, zipParam)
        }
        // The stored privacy value is appended as _fw_us_privacy, and only in that case does
        // preplayUrl take the rebuilt URL text.
        if (!ccpaRepository.getCcpaSettingsValue().isNullOrBlank()) {
            playerVideoData.preplayUrl = uriBuilder.appendQueryParameter(
                "_fw_us_privacy", ccpaRepository.getCcpaSettingsValue()
            ).toString()
        }
        Timber.tag("PlayerViewmodel").d("Pre-play Url: $uriBuilder")
        if (modifiedSiteSection) {
            Timber.tag("sitesectionDebug").d("modified sitesection videoUrl: %s", playerVideoData.preplayUrl)
        }
        return playerVideoData
    }

    /**
     * Makes a blocking OkHttp call, so it has to run off the main thread; it is reached through
     * flatMap after observeOn(io).
     */
    private fun requestPreplayResponse(playerVideoData: PlayerVideoData): Single<PlayerVideoData> {
        val prePlayURL = playerVideoData.preplayUrl
        var response: Response? = null
        var responseBody: ResponseBody? = null

        try {
            val request = Request.Builder()
                .url(prePlayURL)
                .get()
                .build()
            response = videoContentDataSource.okHttpClient.newCall(request).execute()
            responseBody = response.body
            if (response.isSuccessful && responseBody != null) {
                // A Gson instance is built on each call with the two custom adapters, so TrueX
                // parameters and the pre-play response are parsed by their own converters.
                val gson = GsonBuilder()
                    .registerTypeAdapter(
                        TrueXAdParameters::class.java,
                        TrueXAdParameters.TrueXAdParametersAdapter()
                    )
                    .registerTypeAdapter(
                        PreplayResponse::class.java,
                        PreplayResponse.PreplayResponseConverter()
                    )
                    .create()
                playerVideoData.preplayResponse = gson.fromJson(responseBody.charStream(), PreplayResponse::class.java)
                // Response and body are closed on every exit path, including the catch block, so
                // the call's resources are released whatever the outcome.
                closeQuietly(response, "requestPreplayResponse")
                closeQuietly(responseBody, "requestPreplayResponse")
                return Single.just(playerVideoData)
            } else if (responseBody == null) {
                Timber.e(RuntimeException("null response from $prePlayURL"))
            } else {
                Timber.e(
                    HttpException(
                        retrofit2.Response.error<Any>(
                            responseBody,
                            response
                        )
                    )
                )
            }
            closeQuietly(response, "requestPreplayResponse")
            closeQuietly(responseBody, "requestPreplayResponse")
            // An unsuccessful status and a null body both end here with the same exception type,
            // so the retry handler sees a single error class for every fetch failure.
            return Single.error(getPrePlayException(playerVideoData))
        } catch (e: Exception) {
            Timber.e(e, "Unable to fetch PrePlayResponse")
            closeQuietly(response, "requestPreplayResponse")
            closeQuietly(responseBody, "requestPreplayResponse")
            return Single.error(getPrePlayException(playerVideoData))
        }
    }

    /**
     * Picks the exception form from what data holds. A non-empty pre-play URL gives a URL-based
     * exception; an empty URL gives code 400 with the preferred player-screen URL; null data gives
     * an empty URL.
     */
    private fun getPrePlayException(data: PlayerVideoData?): VideoContentDataSource.VideoDataSourceException {
        return if (data != null && data.preplayUrl.isNotEmpty()) {
            VideoContentDataSource.VideoDataSourceException(
                data.preplayUrl ?: "",
                "Unable to fetch or parse pre-play response.", null
            )
        } else if (data != null) {
            VideoContentDataSource.VideoDataSourceException(
                400, data.playbackType?.preferredPlayerScreenUrl ?: "",
                "Unable to fetch or parse pre-play response.", null
            )
        } else {
            VideoContentDataSource.VideoDataSourceException(
                data?.playbackType?.preferredPlayerScreenUrl ?: "",
                "Unable to fetch or parse pre-play response.", null
            )
        }
    }

    /**
     * Example: the flag "ss_{BRAND}_vod" with a network whose brand is "xyz" gives "ss_xyz_vod". A
     * null brand just removes the placeholder, and a missing network or placeholder returns the
     * flag text unchanged.
     */
    private fun getDebugSiteSection(dcgConfig: DcgConfig, item: VideoItem?): String? {
        var siteSection: String? = featureFlagReader.currentStringFeatureFlag(FeatureFlagKey.SITE_SECTION_DEBUG_STRING)
        if (item != null &&
            !item.network.isNullOrEmpty() && !siteSection.isNullOrEmpty() && siteSection?.contains("{BRAND}") == true
        ) {
            val brandName =
                dcgConfig.adsOrDefault.getNetworkBrand(item.network)
            siteSection = siteSection.replace("{BRAND}", brandName ?: "")
        }
        return siteSection
    }

    /**
     * Runs on a worker thread; when not casting it also reads ExoPlayer's bandwidth meter.
     */
    @WorkerThread
    private fun buildPreplayUrl(
        dcgConfig: DcgConfig,
        authToken: String?,
        mvpdHashId: String?,
        provider: MvpdProvider?,
        videoItem: VideoItem,

        castConnected: Boolean,
        googleAdId: String,
        contentRightsMap: Map<String, ContentRights>?,
        playerConfig: VideoPlayerConfig
    ): String {
        val queries: MutableList<Pair<String, String>> = ArrayList<Pair<String, String>>()
        // app_truex is always sent with the value true.
        queries.add(Pair.create("app_truex", true.toString()))

        Timber.d("About to use the Google Advertising Id in VPVM: %s", googleAdId)
        // With an advertising id, that id is sent both as google_advertising_id and as vcid2.
        // Without one, vcid2 carries "optout-" followed by the key ring's uuid, so vcid2 is
        // present in every URL.
        if (googleAdId.isNotEmpty()) {
            queries.add(Pair.create("google_advertising_id", googleAdId))
            queries.add(Pair.create("vcid2", googleAdId))
        } else {
            val app = getApplication<Application>()
            val keyRing = app.commonComponent.keyRing
            val optOut = String.format("optout-%s", keyRing.uuid)
            queries.add(Pair.create("vcid2", optOut))
        }

        // Builds the single "extra" value. It always starts with "&hlsver=5", adds "&pp2ip=0" when
        // casting, and puts the zip replacement last. For example, not casting with no debug flag
        // and zip 10001 gives "&hlsver=5&repl.cbzip=10001".
        val extraBuilder = StringBuilder()
        extraBuilder.append("&hlsver=5")
        if (castConnected) {
            extraBuilder.append("&pp2ip=0")
        }
        // When the ad debug flag is non-empty, an "&" is added, then the config's debug parameters
        // with any leading "extra=&" removed, then the flag text.
        if (featureFlagReader.currentStringFeatureFlag(FeatureFlagKey.AD_DEBUG_STRING).isNotEmpty()) {
            var adsDebugParams = dcgConfig.adsOrDefault.debugParameter ?: ""
            if (adsDebugParams.startsWith("extra=&")) {
                adsDebugParams = adsDebugParams.replace(
                    "extra=&",
                    ""
                )
            }

            extraBuilder.apply {
                append("&")
                append(adsDebugParams)
                append(featureFlagReader.currentStringFeatureFlag(FeatureFlagKey.AD_DEBUG_STRING))
            }
        }
        // Only local playback adds a bitrate query: the config's initialBitrate maps the current
        // bandwidth estimate to a query pair. Nothing is added when there is no initialBitrate or
        // the mapping gives null.
        if (!castConnected) {
            // add bandwidth estimate
            val bandwidthMeter = ExoPlayerProvider.player.getBandwidthMeter()
            playerConfig.initialBitrate?.let {
                val maybeRaysParams = it.getRaysQueryParamPairForBitrate(bandwidthMeter.bitrateEstimate)
                if (maybeRaysParams != null) {
                    queries.add(maybeRaysParams.toAndroidSupportPair())
                }
            }
        }
        // A zip is looked up only when a provider is known, keyed by that provider's adobePassId.
        val zipCode = provider?.let { getContentRightsZip(videoItem.network, it.adobePassId, contentRightsMap) }

        if (zipCode != null) {
            val zipParam = String.format("&repl.cbzip=%s", zipCode)

            extraBuilder.append(zipParam)
        }
        // The string is copied after the zip text is appended, so the zip reaches this query.
        queries.add(Pair.create("extra", extraBuilder.toString()))
        // A missing token or hash is passed as an empty string.
        var videoUrl = videoItem.buildVideoUrl(queries, authToken ?: "", mvpdHashId ?: "")
        // When casting, the Chromecast extra params are appended to the finished URL as raw text,
        // with an "&" inserted if they don't start with one. For example, "...?a=1" plus "b=2"
        // gives "...?a=1&b=2".
        if (castConnected) {
            var additionalQueryParams = dcgConfig.chromecast?.extraParams ?: ""
            if (additionalQueryParams.isNotEmpty()) {
                if (!additionalQueryParams.startsWith("&")) {
                    videoUrl = videoUrl.plus("&")
                }
                videoUrl = videoUrl.plus(additionalQueryParams)
            }
        }
        Timber.i(" buildPreplayUrl returning videoUrl: $videoUrl")
        return videoUrl
    }

    /**
     * Finds the rights entry by provider id and returns its zip only when that entry's network
     * equals the item's network, ignoring case, so "ABC" matches "abc". Any null input, or no
     * entry for the id, gives null.
     */
    private fun getContentRightsZip(network: String?, mvpdId: String?, contentRightsMap: Map<String, ContentRights>?): String? {
        Timber.d("getContentRightsZip() called with: network = [$network], mvpdId = [$mvpdId], contentRightsMap = [$contentRightsMap]")

        val contentRights = if (network != null && mvpdId != null && contentRightsMap != null) {
            contentRightsMap[mvpdId]
        } else {
            null
        }

        val zipcode = if (network == null || contentRights == null || !network.equals(contentRights.network, ignoreCase = true)) {
            null
        } else {
            contentRights.zipcode
        }
        Timber.d("getContentRightsZip() returned: $zipcode")
        return zipcode
    }

    /**
     * A null item fails the chain at once. Otherwise the data passes through unchanged unless
     * blackout is enabled in the config and the item requires authentication for the chosen mode:
     * requiresAuthLive for types with live metadata display, requiresAuth for all others.
     */
    private fun performDmaBlackoutCheck(dcgConfig: DcgConfig, playerVideoData: PlayerVideoData): Single<PlayerVideoData> {
        val videoItem = playerVideoData.videoItem
        if (videoItem == null) {
            return Single.error(NullPointerException("PlayerScreenVideoItem is null!"))
        }

        return if (!DmaBlackoutHelper.isBlackoutEnabled(dcgConfig) || !(
            (playerVideoData.playbackType?.usesLiveMetadataDisplay == true && videoItem.requiresAuthLive) ||
                (playerVideoData.playbackType?.usesLiveMetadataDisplay != true && videoItem.requiresAuth)
            )
        ) {
            Single.just(playerVideoData)
        } else {
            DmaDataManager.shouldVideoItemBlackedOut(
                getApplication(),
                dcgConfig,
                DmaBlackoutHelper.getVideoType(
                    (playerVideoData.playbackType?.usesLiveMetadataDisplay == true)
                ),
                videoItem.network
            ).map { blackoutObject ->
                if (blackoutObject.shouldBlackout) {
                    // Exceptions.propagate rethrows an unchecked throwable as it is and wraps a
                    // checked one in a RuntimeException. Either way, the blackout error reaches
                    // initPlayback's retry handler and then its error branch.
                    throw Exceptions.propagate(VideoBlackoutError(blackoutObject))
                }
                playerVideoData
            }
        }
    }

    /**
     * Converts the config's seconds to milliseconds, so 5 becomes 5000. On an error the duration
     * is set to UNKNOWN_AUDIO_ONLY_TOOLTIP_DURATION_IN_MILLIS, which is 0.
     */
    private fun loadAudioOnlyTooltipDuration() {
        disposableContainer.add(
            dcgConfigRepository.config
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe(
                    { dcgConfig ->
                        audioOnlyTooltipDurationInMillis = TimeUnit.SECONDS
                            .toMillis(dcgConfig.backgroundPlay.tooltipDurationInSeconds.toLong()).toInt()
                    },
                    {
                        Timber.e(it)
                        audioOnlyTooltipDurationInMillis = UNKNOWN_AUDIO_ONLY_TOOLTIP_DURATION_IN_MILLIS
                    }
                )
        )
    }

    private fun assignPlayerVideoDataToLocalFields(playerVideoData: PlayerVideoData) {
        // Item fields are copied only when an item is present. The zone prefix and session id
        // below always come from the pre-play response, which is empty for downloads.
        playerVideoData.videoItem?.let {
            videoItem = it
            creditCuePoint = it.creditCuePoint
            currentVideoItemRefId = it.refId
            chapters = it.chapters ?: arrayListOf()
            // The rating overlay is shown only for full-content items that also ask for it.
            showTvRatingOverlay = it.showTvRatingOverlay && it.isFullContentType
            stationId = it.stationId
        }

        zonePrefix = playerVideoData.preplayResponse.prefix
        sessionId = playerVideoData.preplayResponse.sid
    }

    private fun getPlayRequest(
        videoItem: VideoItem,
        hlsManifestUrl: String,
        playbackTypeWithData: PlaybackTypeWithData,
        startPositionInMillis: Long,
        resumeAllowed: Boolean,
        videoAnalyticsTracker: VideoAnalyticsTracker?,
        adHandler: AdHandler?
    ): PlayRequest {
        // When resume is not allowed, a bookmark is ignored and playback starts at 0 unless an
        // explicit position was given.
        val playbackStartedFromStart: Boolean = !resumeAllowed

        val playRequestBuilder = PlayRequest.Builder(hlsManifestUrl, playbackTypeWithData)

        if (videoItem.allowBookmarking()) {
            playRequestBuilder.setBookmarks(
                playbackTypeWithData.supportsBookmarks,
                videoItem.contentAdType,
                videoItem.uid
            )
        }

        // Set only on requests built after hasExperiencedBehindLiveWindow became true; the flag is
        // not reset here.
        if (hasExperiencedBehindLiveWindow) {
            playRequestBuilder.setLowStartingBandwidth(true)
        }

        playRequestBuilder.apply {
            setAudio(true)
            setTracker(videoAnalyticsTracker)
            setLargeBuffer(true)

            // The start position is 0 for types without resume support. A positive explicit
            // position is adjusted for ads, and otherwise the bookmark decides. For example, a
            // resume at 90 s with an ad handler uses getStreamTime(90000).
            val startPosition = if (!playbackTypeWithData.supportsResumeAtProgressPoint) 0L else
                if (startPositionInMillis > 0) {
                    setupPlaybackStartPosition(adHandler, startPositionInMillis)
                } else {
                    setupStartPositionBasedOnBookmark(
                        playbackStartedFromStart,
                        videoItem,
                        adHandler,
                        playbackTypeWithData
                    )
                }

            setStartPosition(startPosition)
            setRecommendationId(TrackingData.getRecommendedIdForVideo(videoItem.trackingData))
        }

        return playRequestBuilder.createPlayRequest()
    }

    private fun setupStartPositionBasedOnBookmark(
        shouldRestart: Boolean,
        videoItem: VideoItem,
        adHandler: AdHandler?,
        playbackTypeWithData: PlaybackTypeWithData
    ): Long {
        // The item's own bookmark is used unless the selected release type has a lastViewed value;
        // in that case its bookmarkSeconds replaces it.
        var bookmarkValue = videoItem.bookmarkPosition
        val releaseType = getSelectedReleaseType(playbackTypeWithData, videoItem.releaseTypes)
        if (releaseType != null && releaseType.lastViewed != null) {
            bookmarkValue = releaseType.bookmarkSeconds
        }

        var position: Long = 0
        // Only a positive bookmark counts, and only when the playback is not forced to restart.
        if (bookmarkValue > 0 && !shouldRestart) {
            position = TimeUnit.MILLISECONDS.convert(bookmarkValue.toLong(), TimeUnit.SECONDS)
            position = setupPlaybackStartPosition(
                adHandler,
                if (bookmarkValue > videoItem.durationInSeconds) {
                    // bookmark past the duration: start at 99% of the duration
                    (TimeUnit.MILLISECONDS.convert(videoItem.durationInSeconds.toLong(), TimeUnit.SECONDS) * 0.99f).toLong()
                } else {
                    position
                }
            )
            // The position is in milliseconds, so dividing by 1000 logs whole seconds.
            Timber.d("Playing mVideo from bookmark at ${position / 1000}")
            // Uses value rather than postValue because this runs inside initPlayback's map on the
            // UI scheduler.
            hbIsRestarted.value = true
        } else {
            Timber.d("Playing mVideo, shouldRestart=$shouldRestart")
        }
        return position
    }

    /**
     * False for any type that is not on demand, whatever its language.
     */
    private fun isContentLangEmpty(playbackTypeWithData: PlaybackTypeWithData) =
        (playbackTypeWithData is PlaybackTypeWithData.OnDemand) &&
            playbackTypeWithData.contentLanguage.isNullOrEmpty()

    /**
     * False for any type that is not on demand, whatever its aspect ratio.
     */
    private fun isContentAspectRatioEmpty(playbackTypeWithData: PlaybackTypeWithData) =
        (playbackTypeWithData is PlaybackTypeWithData.OnDemand) &&
            playbackTypeWithData.aspectRatio.isNullOrEmpty()

    /**
     * Does nothing without an item, a type, or an up-next URL. On success, live types also start
     * the refresh timer and collect members from index 1 up to the second-to-last. Then the first
     * member, if entitled, is added to the end card and announced.
     */
    private fun maybeSetEndCard(videoItem: PlayerScreenVideoItem?, playbackTypeWithData: PlaybackTypeWithData?) {
        if (videoItem == null || playbackTypeWithData == null) return
        val isLive = playbackTypeWithData is PlaybackTypeWithData.LiveEdge ||
            playbackTypeWithData is PlaybackTypeWithData.LiveRestart

        val upNextUrl = videoItem.upNextUrl

        if (!upNextUrl.isNullOrEmpty()) {
            Timber.d("starting upnext with url " + videoItem.upNextUrl)
            // Loading is posted before the fetch starts so observers can show progress.
            upNextPanelLiveData.postValue(Status.Loading)
            disposableContainer.add(
                playerScreenRepository.getUpNext(videoItem.upNextUrl ?: "", playbackTypeWithData)
                    .subscribe({
                        upNextPanelLiveData.postValue(Status.Success(it))
                        // Each successful fetch starts a new end-card list, while upNextVideos
                        // keeps the members accepted earlier.
                        endCardVideos = arrayListOf()

                        if (isLive) {
                            setUpNextTimer(it.validFor, playbackTypeWithData)
                            maybeUpNext(it.members, playbackTypeWithData)
                        }

                        if (CollectionUtils.isCollectionNotEmpty(it.members)) {
                            val videoItem: PlayerScreenVideoItem? = it.members?.get(0)
                            val entitled = videoItem?.let {
                                // Entitlement is checked against live or regular authentication,
                                // depending on whether the first member itself is live.
                                if (VideoItem.isLive(videoItem)) {
                                    videoItem.isUserAuthEntitledLive
                                } else {
                                    videoItem.isUserAuthEntitled
                                }
                            }
                            if (videoItem != null && entitled == true) {
                                endCardVideos.add(videoItem)
                                endCard.postValue(EndCard(videoItem.refId, false))
                            }
                        }
                    }, {
                        Timber.e(it)
                        // On failure the panel receives the error, and all up-next lists and the
                        // end card are emptied.
                        clearUpNextPanel(Status.Error(it))
                    })
            )
        }
    }

    /**
     * Used by the refresh timer. It fetches again, posts the panel, schedules the next timer with
     * the new validFor and merges any new members. The cycle repeats until the subscriptions are
     * cleared or a fetch fails.
     */
    private fun startUpNext(upNextUrl: String, playbackTypeWithData: PlaybackTypeWithData) {
        if (upNextUrl.isEmpty()) {
            Timber.w("Attempting to start up next. The up next URL cannot be empty.")
        } else {
            disposableContainer.add(
                playerScreenRepository.getUpNext(upNextUrl, playbackTypeWithData)
                    .subscribe({ upnext ->
                        upNextPanelLiveData.postValue(Status.Success(upnext))
                        setUpNextTimer(upnext.validFor, playbackTypeWithData)
                        maybeUpNext(upnext.members, playbackTypeWithData)
                    }, {
                        Timber.w("Attempting to start up next. The up next URL cannot be empty or null. msg %s", it.message)
                        clearUpNextPanel()
                    })
            )
        }
    }

    /**
     * Without a type no timer is scheduled. Otherwise it waits validFor milliseconds once, then
     * refetches using the current videoItem's upNextUrl; an empty URL there ends the cycle with a
     * warning.
     */
    private fun setUpNextTimer(validFor: Long, playbackTypeWithData: PlaybackTypeWithData?) {
        if (playbackTypeWithData == null) {
            return
        }
        disposableContainer.add(
            Observable.timer(validFor, TimeUnit.MILLISECONDS)
                .singleOrError()
                .subscribeOn(Schedulers.io())
                .subscribe(
                    {
                        videoItem?.let {
                            startUpNext(it.upNextUrl ?: "", playbackTypeWithData)
                        }
                    }
                )
        )
    }

    /**
     * Needs at least two members, and the first member's endDate is recorded. The loop skips the
     * first and last members, so 5 members means indices 1, 2 and 3 are checked, and exactly 2
     * members means none are.
     */
    private fun maybeUpNext(members: List<PlayerScreenVideoItem>?, playbackTypeWithData: PlaybackTypeWithData) {
        if (members != null && members.size > 1) {
            endDate = members[0].endDate
            endDateSet = true

            // the first and the last member are not added as up next
            for (i in 1 until members.size - 1) {
                val videoItem: PlayerScreenVideoItem = members[i]
                // A member already accepted is skipped. A new member needs a player-screen URL for
                // this type, plus live or regular entitlement as chosen by usesLiveEntitlements.
                if (!upNextVideos.contains(videoItem)) {
                    val userAuthEntitled = if (playbackTypeWithData.usesLiveEntitlements) {
                        videoItem.isUserAuthEntitledLive
                    } else {
                        videoItem.isUserAuthEntitled
                    }
                    if (hasUpNextPlayerScreenUrl(videoItem, playbackTypeWithData) && userAuthEntitled) {
                        upNextVideos.add(videoItem)
                        endCardVideos.add(videoItem)
                    } else {
                        Timber.d("Unable to add UpNext because of missing LPSU/PSU")
                    }
                }
            }
            // Announces the first collected item only if the loop or an earlier pass added one.
            if (endCardVideos.firstOrNull() != null) {
                endCard.postValue(EndCard(endCardVideos[0].refId, false))
            }
        }
    }

    /**
     * Without an ad handler the position is returned unchanged. With one, it is mapped through
     * getStreamTime, raised to 0 if the result is negative, and handed back to the handler via
     * setAdsDisabledBeforeTime.
     */
    private fun setupPlaybackStartPosition(adHandler: AdHandler?, positionInMillis: Long): Long {
        var startPosition = positionInMillis

        if (adHandler != null) {
            startPosition = adHandler.getStreamTime(positionInMillis)

            if (startPosition < 0) {
                startPosition = 0
            }

            adHandler.setAdsDisabledBeforeTime(startPosition)
        }

        return startPosition
    }

    private fun getSelectedReleaseType(
        playbackTypeWithData: PlaybackTypeWithData,
        releaseTypes: List<ReleaseType>?
    ): ReleaseType? {
        // Only applies to on-demand types that offer more than one release type. If language and
        // aspect ratio are both set, the first release type matching both is returned. If both are
        // empty, the first one that is en_US and 16:9 is returned. If only one is set, the result
        // is null.
        if (releaseTypes != null && releaseTypes.size > 1 && playbackTypeWithData is PlaybackTypeWithData.OnDemand) {
            val vodContentAspectRatio: String? = playbackTypeWithData.aspectRatio
            val vodContentLanguage: String? = playbackTypeWithData.contentLanguage
            for (releaseType in releaseTypes) {
                if (!isContentLangEmpty(playbackTypeWithData) &&
                    !isContentAspectRatioEmpty(playbackTypeWithData) &&
                    vodContentLanguage == releaseType.language &&
                    vodContentAspectRatio == releaseType.aspectRatio
                ) {
                    return releaseType
                } else if (vodContentAspectRatio.isNullOrEmpty()) {
                    if (vodContentLanguage.isNullOrEmpty()) {
                        if ("en_US" == releaseType.language) {
                            if ("16:9" == releaseType.aspectRatio) {
                                return releaseType
                            }
                        }
                    }
                }
            }
        }
        return null
    }

    /**
     * True only when offline storage reports itself available and this playback is using a
     * download asset.
     */
    private fun shouldSaveOfflineBookmark(): Boolean =
        offlineVideoRepo.isAvailable().booleanValue() && downloadAsset != null

    private fun hasUpNextPlayerScreenUrl(upNext: PlayerScreenVideoItem, playbackType: PlaybackTypeWithData): Boolean {
        // On-demand types and restarts backed by on-demand content need playerScreenUrl. Live edge
        // and time-shifted live restarts need livePlayerScreenUrl. Any other type gives false.
        val upnextPlayerScreenUrl = when (playbackType) {
            is PlaybackTypeWithData.OnDemand -> upNext.playerScreenUrl
            is PlaybackTypeWithData.LiveEdge -> upNext.livePlayerScreenUrl
            is PlaybackTypeWithData.LiveRestart.LiveRestartWithOnDemand -> upNext.playerScreenUrl
            is PlaybackTypeWithData.LiveRestart.LiveRestartWithTimeShiftedLiveStream -> upNext.livePlayerScreenUrl
            else -> null
        }
        return !upnextPlayerScreenUrl.isNullOrEmpty()
    }

    private fun getUpNextPanel(): LiveData<Status<UpNextPanel>> {
        return upNextPanelLiveData
    }

    /**
     * The default null reason empties the panel, while failures post their Error instead. Both
     * up-next lists are emptied and the end card is set to null.
     */
    fun clearUpNextPanel(reason: Status.Error? = null) {
        upNextPanelLiveData.postValue(reason)
        endCardVideos.clear()
        upNextVideos.clear()
        endCard.postValue(null)
    }

    /**
     * Ignores modelClass and always builds a PlayerViewModel from its stored dependencies, cast
     * unchecked to T.
     */
    class Factory constructor(
        private val dcgConfigRepository: DcgConfigRepository,
        private val profileManager: Single<ProfileManager>,
        private val application: Application,
        private val schedulers: SchedulerProvider,
        private val playerScreenRepository: PlayerRepository,
        private val videoContentDataSource: VideoContentDataSource,
        private val offlineVideoRepository: OfflineVideoRepository,
        private val scrubberThumbnailRepository: ScrubberThumbnailRepository,
        private val ccpaRepository: CcpaRepository
    ) : ViewModelProvider.NewInstanceFactory() {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            PlayerViewModel(
                dcgConfigRepository,
                profileManager,
                application,
                schedulers,
                playerScreenRepository,
                videoContentDataSource,
                offlineVideoRepository,
                scrubberThumbnailRepository,
                ccpaRepository
            ) as T
    }

    companion object {

        /**
         * Tooltip duration used when loading the config fails.
         */
        const val UNKNOWN_AUDIO_ONLY_TOOLTIP_DURATION_IN_MILLIS: Int = 0
    }
}
