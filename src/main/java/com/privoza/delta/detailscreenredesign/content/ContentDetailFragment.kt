/*
 * Base fragment for content detail screens that feeds app services into two view models and keeps
 * list rows in step with offline download state. onCreate fills the lateinit services from the app
 * component. The nav-graph-scoped DetailScreenViewModel is built lazily from those services and
 * the arguments, so it must not be read before onCreate. Once the view exists, download
 * availability decides whether an activity-scoped DownloadVideoViewModel is created and its error
 * and status streams observed. While resumed, a download observer pushes per-asset updates to the
 * adapter, and unresolved cases fall back to polling engine status for every item.
 */
package com.privoza.delta.detailscreenredesign.content

import android.app.Application
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.navGraphViewModels
import com.privoza.delta.analytics.ccpa.CcpaRepository
import com.privoza.delta.analytics.model.PageSource
import com.privoza.delta.analytics.reporter.navigation.NavigationMetricsFacade
import com.privoza.delta.authentication.AuthManager
import com.privoza.delta.authentication.torlerio.TorleRioFacade
import com.privoza.delta.common.CommonStringsProvider
import com.privoza.delta.common.DateProvider
import com.privoza.delta.common.jwt.AccessTokenInteractor
import com.privoza.delta.common.scheduler.AppSchedulerProvider
import com.privoza.delta.common.util.safeLet
import com.privoza.delta.commonuilib.CommonUtils
import com.privoza.delta.commonuilib.extension.booleanValue
import com.privoza.delta.configuration.repository.DcgConfigRepository
import com.privoza.delta.datamanager.ContentService
import com.privoza.delta.datamanager.DataManager
import com.privoza.delta.datamanager.PlayerRepository
import com.privoza.delta.datamanager.gateway.detail.CategoryDetailsGateway
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.detailscreenredesign.actionbar.DetailsActionBarAdapter
import com.privoza.delta.detailscreenredesign.model.DetailScreenMetadata
import com.privoza.delta.detailscreenredesign.repository.DetailScreenApiRepository
import com.privoza.delta.detailscreenredesign.repository.DetailScreenDcgConfigurationRepository
import com.privoza.delta.detailscreenredesign.viewmodel.DetailScreenViewModel
import com.privoza.delta.downloads.DownloadMenuHelper
import com.privoza.delta.downloads.DownloadViewClickListener
import com.privoza.delta.eventhandler.DetailScreenEventHandler
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.featureflag.reader.currentStringFeatureFlag
import com.privoza.delta.inject.getAppComponent
import com.privoza.delta.modeladaptation.detailscreenredesign.model.DownloadDalbeBexDownloadStatus
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityStateSelector
import com.privoza.delta.modeladaptation.home.model.CollectionItemMetadata
import com.privoza.delta.mvpd.InteractiveMvpdLogoRepositoryImpl
import com.privoza.delta.network.NetworkManager
import com.privoza.delta.network.ProfileManager
import com.privoza.delta.network.model.shared.Items
import com.privoza.delta.network.model.shared.VideoItemDownloadStatus
import com.privoza.delta.network.model.shared.item.VideoItem
import com.privoza.delta.offlinevideo.NotificationType
import com.privoza.delta.offlinevideo.OfflineVideoRepository
import com.privoza.delta.offlinevideo.observers.DownloadObserver
import com.privoza.delta.offlinevideo.ui.alert.DownloadAlertActivity
import com.privoza.delta.offlinevideo.ui.alert.DownloadAlertFactory
import com.privoza.delta.offlinevideo.ui.exception.DownloadException
import com.privoza.delta.profile.inject.profileComponent
import com.privoza.delta.videoplayer.mpf.StreamMediaAdapter
import com.privoza.delta.videoplayer.playback.repository.DefaultScrubberThumbnailRepository
import com.privoza.delta.videoplayer.videosession.VideoSessionInteractor
import com.privoza.delta.watch.ui.app.offline.AssetNotFoundException
import com.privoza.delta.watch.ui.app.offline.DownloadPopupMenuCallbacks
import com.privoza.delta.watch.ui.app.offline.DownloadSettingsRepository
import com.privoza.delta.watch.ui.app.offline.DownloadVideoViewModel
import com.trello.rxlifecycle3.android.FragmentEvent
import com.trello.rxlifecycle3.components.support.RxFragment
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Base fragment for content detail screens
 */
abstract class ContentDetailFragment : RxFragment(),
    DetailAdapter.VideoItemClickListener,
    DownloadViewClickListener {

    /**
     * Every assignment also wires bookmark updates, so a non-null adapter may only be set while a
     * view exists, because observeBookmarks reads viewLifecycleOwner.
     */
    protected open var detailAdapter: DetailAdapter? = null
        set(detailAdapterValue) {
            // The field is stored before observeBookmarks runs so that the observer it registers
            // targets the new adapter rather than the previous one.
            field = detailAdapterValue
            observeBookmarks()
        }

    /**
     * Scoped to the detailscreen navigation graph, so every fragment in that graph shares one
     * instance. The factory lambda runs only on first access, and it reads lateinit services that
     * onCreate assigns.
     */
    protected val detailScreenViewModel: DetailScreenViewModel? by navGraphViewModels<DetailScreenViewModel>(
        R.id.detailscreen
    ) {
        getDetailsScreenViewModelFactory()
    }

    internal lateinit var detailScreenEventHandler: DetailScreenEventHandler

    private lateinit var featureFlagReader: FeatureFlagReader

    private lateinit var dcgConfigRepository: DcgConfigRepository

    /**
     * Held as a Single and handed unchanged to the repositories and the download view model
     * factory, which resolve it themselves.
     */
    private lateinit var profileManager: Single<ProfileManager>

    private lateinit var networkManager: Single<NetworkManager>

    private lateinit var dataManager: DataManager

    private lateinit var authManager: AuthManager

    private lateinit var playerRepository: PlayerRepository

    protected lateinit var ccpaRepository: CcpaRepository

    private lateinit var accessTokenInteractor: AccessTokenInteractor

    private lateinit var torleRioFacade: TorleRioFacade

    private lateinit var contentService: ContentService

    private lateinit var streamMediaAdapter: StreamMediaAdapter

    private lateinit var navigationMetricsFacade: NavigationMetricsFacade

    private lateinit var videoSessionInteractor: VideoSessionInteractor

    private lateinit var playabilityStateSelector: PlayabilityStateSelector

    protected var detailItemRefId: String? = null

    @JvmField
    protected val offlineVideoRepository: OfflineVideoRepository = OfflineVideoRepository.get()

    /**
     * Stays null until the offline repository first reports downloads as available and an activity
     * is attached. After that it keeps the same instance for the fragment's lifetime.
     */
    @JvmField
    protected var downloadVideoViewModel: DownloadVideoViewModel? = null

    /**
     * Created together with downloadVideoViewModel and bound to that same instance, so it is null
     * exactly when no download view model exists yet.
     */
    internal var downloadMenuHelper: DownloadMenuHelper? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val context = requireContext()
        val appComponent = getAppComponent(context)

        // All services are pulled here rather than in the constructor because the app component is
        // reached through a context, which is only available once the fragment is attached.
        detailScreenEventHandler = appComponent.detailScreenEventHandler
        featureFlagReader = appComponent.getFeatureFlagReader()
        dcgConfigRepository = appComponent.dcgConfigRepository
        profileManager = appComponent.profileManager
        networkManager = appComponent.getNetworkManager()
        dataManager = appComponent.dataManager
        authManager = appComponent.authManager
        playerRepository = appComponent.playerRepository
        ccpaRepository = appComponent.ccpaRepository
        accessTokenInteractor = appComponent.accessTokenInteractor
        torleRioFacade = appComponent.torleRioFacade
        contentService = appComponent.contentService
        streamMediaAdapter = appComponent.getStreamMediaAdapter()
        navigationMetricsFacade = appComponent.navigationMetricsFacade
        videoSessionInteractor = appComponent.getVideoSessionInteractor()
        playabilityStateSelector = appComponent.playabilityStateSelector
    }

    /**
     * The same downloadObserver instance is added here and removed in unregisterDownloadListener,
     * so removal matches the earlier registration.
     */
    private fun registerDownloadListener() {
        offlineVideoRepository.addObserver(downloadObserver)
    }

    private fun unregisterDownloadListener() {
        offlineVideoRepository.removeObserver(downloadObserver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Started here instead of onCreate because the observation is tied to viewLifecycleOwner.
        // It is dropped when the view is destroyed and set up again for a recreated view.
        observeLiveData()
    }

    private fun observeLiveData() {
        // A true value creates the download view model if needed and subscribes. Either false or
        // null unsubscribes. Repeated true values are harmless: init returns early, and LiveData
        // ignores re-adding the same observer with the same owner.
        offlineVideoRepository.isAvailable().observe(viewLifecycleOwner) { isDownloadAvailable ->
            if (isDownloadAvailable == true) {
                initDownloadVideoViewModel()
                subscribeToDownloadsLiveData()
            } else {
                unsubscribeToDownloadsLiveData()
            }
        }
    }

    private fun observeBookmarks() {
        // Nothing is observed unless both the view model and the adapter are present. Each
        // successful call adds another observer bound to the view lifecycle.
        detailScreenViewModel?.let { viewModel ->
            detailAdapter?.let { adapter ->
                viewModel.bookmarkLiveData.observe(viewLifecycleOwner) { bookmarks ->
                    adapter.updateBookmarks(bookmarks)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The download listener is off while paused, so changes made meanwhile are picked up here
        // by refreshing the engine status and re-polling all rows before listening resumes.
        if (offlineVideoRepository.isAvailable().booleanValue()) {
            downloadVideoViewModel?.refreshEngineStatus()
            refreshItemsDownloadStatus()
        }
        registerDownloadListener()
    }

    override fun onPause() {
        super.onPause()
        // Download notifications are only handled between onResume and onPause.
        unregisterDownloadListener()
    }

    /**
     * Absent string arguments become empty strings and an absent upcoming flag becomes false, so
     * the factory never fails on missing arguments. Some keys come from string resources and
     * others are literal keys, and both kinds must match what the caller put in the bundle.
     */
    private fun getDetailsScreenViewModelFactory(): DetailScreenViewModel.Factory {
        val dataId = arguments?.getString(getString(R.string.ARG_DATA)).orEmpty()
        val isUpcoming = arguments?.getBoolean("is_upcoming_collection") ?: false
        val collectionType = arguments?.getString(getString(R.string.ARG_COLLECTION_TYPE)).orEmpty()
        val collectionName = arguments?.getString(getString(R.string.ARG_COLLECTION_TITLE)).orEmpty()
        val seriesType = arguments?.getString("series type").orEmpty()
        // The arguments are positional and the first four are all Strings, so reordering them
        // would compile but silently mix up name, type, series type and id.
        val detailScreenMetadata = DetailScreenMetadata(collectionName, collectionType, seriesType, dataId, isUpcoming)

        // This is null if the fragment has no activity, and it is passed on as such. The later
        // requireContext call throws instead.
        val context = activity?.applicationContext
        // The same dataId serves both as the metadata id and as the series detail URL.
        val detailScreenDataRepository = DetailScreenApiRepository(
            appContext = context,
            dcgConfigRepository = dcgConfigRepository,
            profileManager = profileManager,
            networkManager = networkManager,
            seriesDetailUrl = dataId,
            categoryDetailsGateway = CategoryDetailsGateway(networkManager),
            accessTokenInteractor = accessTokenInteractor,
            contentService = contentService
        )

        val application = requireContext().applicationContext as Application
        val offlineVideoRepository = OfflineVideoRepository.get()
        val detailsScreenDcgConfigRepository =
            DetailScreenDcgConfigurationRepository.Factory().create(dcgConfigRepository)
        val actionBarAdapter = DetailsActionBarAdapter.Factory().create()
        // Both flags are read once while the factory is built, so a flag change does not reach a
        // view model that already exists.
        val logoId = featureFlagReader.currentStringFeatureFlag(FeatureFlagKey.ACTIVE_CLICKABLE_MVPD_LOGO_ID)
        val logoDestination = featureFlagReader.currentStringFeatureFlag(FeatureFlagKey.CLICKABLE_MVPD_LOGO_DESTINATION)

        val videoBookmarkManager = application.profileComponent.videoBookmarkManager
        val detailScreenLogoRepository = InteractiveMvpdLogoRepositoryImpl.factory(logoId, logoDestination)

        return DetailScreenViewModel.Factory(
            detailScreenRepository = detailScreenDataRepository,
            offlineVideoRepository = offlineVideoRepository,
            schedulerProvider = AppSchedulerProvider,
            stringsProvider = CommonStringsProvider,
            dateProvider = DateProvider.SYSTEM,
            detailScreenMetadata = detailScreenMetadata,
            detailScreenConfigurationRepository = detailsScreenDcgConfigRepository,
            actionBarAdapter = actionBarAdapter,
            interactiveMvpdLogoRepository = detailScreenLogoRepository,
            navigationMetricsFacade = navigationMetricsFacade,
            featureFlagReader = featureFlagReader,
            videoBookmarkManager = videoBookmarkManager,
            authManager = authManager,
            videoSessionInteractor = videoSessionInteractor,
            playabilityStateSelector = playabilityStateSelector
        )
    }

    /**
     * This is idempotent. If the activity is gone it returns without creating anything, and the
     * next true availability value will try again.
     */
    private fun initDownloadVideoViewModel() {
        if (downloadVideoViewModel != null) {
            // already initialised
            return
        }

        val activity = activity ?: return

        val application = activity.application
        val downloadSettingsRepository =
            DownloadSettingsRepository(dcgConfigRepository.config.toObservable())
        val thumbnailRepository = DefaultScrubberThumbnailRepository(activity)
        // The small-screen check is what is passed to the factory as its portrait flag.
        val isPortrait = CommonUtils.isSmallScreen(resources)

        val factory = DownloadVideoViewModel.Factory(
            dcgConfigRepository,
            profileManager,
            torleRioFacade,
            playerRepository,
            application,
            offlineVideoRepository,
            downloadSettingsRepository,
            isPortrait,
            thumbnailRepository,
            ccpaRepository
        )

        // Scoped to the activity, so the instance outlives this fragment and is shared with others
        // in the same activity. The factory is only used when the store has no instance yet.
        downloadVideoViewModel = ViewModelProvider(activity, factory).get(
            DownloadVideoViewModel::class.java
        ).also {
            downloadMenuHelper = DownloadMenuHelper(
                downloadVideoViewModel = it,
                stringProvider = CommonStringsProvider
            )
        }
    }

    private fun subscribeToDownloadsLiveData() {
        // The error stream is skipped when initDownloadVideoViewModel could not create the view
        // model, while the tray status stream below is still observed.
        downloadVideoViewModel?.downloadErrorLiveEvent
            ?.observe(viewLifecycleOwner, downloadExceptionObserver)

        detailScreenViewModel?.downloadStatusOfDalbeBexLiveData
            ?.observe(viewLifecycleOwner, downloadDalbeBexUiObserver)
    }

    private fun unsubscribeToDownloadsLiveData() {
        // Removal goes by observer instance, which is why both observers are stored in fields
        // rather than passed as fresh lambdas.
        downloadVideoViewModel?.downloadErrorLiveEvent?.removeObserver(downloadExceptionObserver)
        detailScreenViewModel?.downloadStatusOfDalbeBexLiveData?.removeObserver(downloadDalbeBexUiObserver)
    }

    /**
     * When attached, this reports the failed id to the download view model and opens the alert
     * screen. It then settles that row's badge, which downloadExceptionObserver has already set to
     * Error.
     */
    private fun showDownloadErrorDialog(downloadException: DownloadException?) {
        val context = getContext()
        if (context != null) {
            val exceptionVideoId = downloadException?.failedVideoId
            if (exceptionVideoId != null) {
                downloadVideoViewModel?.onDownloadError(exceptionVideoId)
            }
            val intent = DownloadAlertActivity.getIntent(
                context,
                DownloadAlertFactory().create(CommonStringsProvider, downloadException),
                "Offline Downloads"
            )

            startActivity(intent)
        }
        // Without a usable id the failing row cannot be found, so every row is re-polled. For
        // example, a failedVideoId of "  " takes the blank branch.
        val id = downloadException?.failedVideoId
        if (id == null) {
            refreshItemsDownloadStatus()
            return
        } else if (id.isBlank()) {
            refreshItemsDownloadStatus()
            return
        }
        // A missing asset resets the row to NotDownloaded so the badge offers a fresh download
        // instead of an error.
        if (downloadException?.cause is AssetNotFoundException) {
            detailAdapter?.updateDownloadStatusOf(id, VideoItemDownloadStatus.NotDownloaded())
        } else {
            downloadVideoViewModel?.apply {
                // The engine status is read again so the row shows whatever state the engine
                // settled on after the failure. The subscription is disposed when the fragment is
                // destroyed.
                getCurrentEngineStatus()
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribe(
                        { engineStatus ->
                            val downloadStatus =
                                getDownloadStatusOf(id, engineStatus)
                            detailAdapter?.updateDownloadStatusOf(id, downloadStatus)
                        },
                        {
                            // If the engine status cannot be read, the row stays marked Error.
                            Timber.e(it)
                            detailAdapter?.updateDownloadStatusOf(id, VideoItemDownloadStatus.Error())
                        }
                    )
            } ?: refreshItemsDownloadStatus()
        }
    }

    override fun onVideoItemClicked(videoItem: VideoItem, contentMetadata: CollectionItemMetadata) {
        // Both view model calls get the same item, and onVideoItemClicked comes before
        // itemSelected.
        detailScreenViewModel?.onVideoItemClicked(videoItem)
        detailScreenViewModel?.itemSelected(videoItem, contentMetadata, videoItem.name)
    }

    /**
     * Hides the loading indicator and signals that the content section has loaded
     */
    fun onContentLoaded() {
        detailScreenViewModel?.showLoading?.value = false
        detailScreenViewModel?.contentSectionLoadedEvent?.value = true
    }

    private fun refreshItemsDownloadStatus() {
        // Nothing happens unless the adapter has items and the download view model exists. The
        // adapter's own item list is handed to refreshDownloadStatusOf, and the whole list is then
        // redrawn instead of updating single rows.
        safeLet(detailAdapter?.items, downloadVideoViewModel) { items, downloadVideoViewModel ->
            downloadVideoViewModel.getNewEngineStatus()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(
                    { engineStatus ->
                        downloadVideoViewModel.refreshDownloadStatusOf(
                            items,
                            engineStatus
                        )
                        detailAdapter?.notifyDataSetChanged()
                    },
                    { throwable ->
                        Timber.e(throwable)
                    }
                )
        }
    }

    /**
     * Called when user clicks on the download badge
     */
    override fun onDownloadClick(view: View, video: VideoItem) {
        // A video without an id, or a click before downloads became available, is ignored. The
        // subscription ends when the view is destroyed because the popup is anchored to a view.
        safeLet(video.id, downloadVideoViewModel) { assetId, downloadVideoViewModel ->
            downloadVideoViewModel.handleDownloadClicked(video)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(
                    { requestData ->
                        val engineStatus = requestData.engineStatus
                        val queueLimit = requestData.downloadsSettings.queueLimit
                        val downloadStatusOfVideo =
                            downloadVideoViewModel.getDownloadStatusOf(assetId, engineStatus)
                        // Only a NotDownloaded item starts a download straight away. Every other
                        // status opens the popup menu with options for that status.
                        when (downloadStatusOfVideo) {
                            is VideoItemDownloadStatus.NotDownloaded -> {
                                detailScreenEventHandler.onDetailDownloadVideoClicked(video.name)
                                // The queue limit comes from the download settings delivered with
                                // this click's request data.
                                downloadVideoViewModel.startDownload(video, queueLimit)
                                // The status is worked out again from the same engineStatus
                                // snapshot taken before startDownload and pushed to both the
                                // adapter row and the view model's download tray.
                                val downloadStatus =
                                    downloadVideoViewModel.getDownloadStatusOf(
                                        assetId,
                                        engineStatus
                                    )
                                detailAdapter?.updateDownloadStatusOf(assetId, downloadStatus)
                                detailScreenViewModel?.updateDownloadTrayState(assetId, downloadStatus)
                            }

                            else -> {
                                downloadMenuHelper?.showPopMenu(
                                    view = view,
                                    assetId = assetId,
                                    status = downloadStatusOfVideo,
                                    callback = menuCallbacks,
                                    popupSource = PageSource.DETAIL_PAGE,
                                    videoTitle = video.name
                                )
                            }
                        }
                    },
                    { throwable ->
                        Timber.e(throwable)
                    }
                )
        }
    }

    /**
     * Retry and delete set the adapter row and the download tray to the same status so the two
     * views agree. Pause and resume do nothing here.
     */
    private val menuCallbacks = object : DownloadPopupMenuCallbacks {
        override fun onRetryDownload(assetId: String) {
            detailAdapter?.updateDownloadStatusOf(assetId, VideoItemDownloadStatus.Queued())
            detailScreenViewModel?.updateDownloadTrayState(assetId, VideoItemDownloadStatus.Queued())
        }

        override fun onDeleteDownload(assetId: String) {
            detailAdapter?.updateDownloadStatusOf(assetId, VideoItemDownloadStatus.NotDownloaded())
            detailScreenViewModel?.updateDownloadTrayState(assetId, VideoItemDownloadStatus.NotDownloaded())
        }

        override fun onPauseDownload() {
            // Not needed in detail screen
        }

        override fun onResumeDownload() {
            // Not needed in detail screen
        }
    }

    /**
     * The notification is moved to the UI thread before the adapter is touched. If the fragment
     * has no activity, the update is dropped.
     */
    private val downloadObserver = DownloadObserver { assetId, notificationType, _ ->
        activity?.runOnUiThread {
            handleDownloadUpdates(assetId, notificationType)
        }
    }

    private val downloadExceptionObserver = Observer<DownloadException> {
        // The failing row is marked Error first, even with a null id, and showDownloadErrorDialog
        // may then replace that status.
        val exceptionVideoId = it?.failedVideoId
        detailAdapter?.updateDownloadStatusOf(exceptionVideoId, VideoItemDownloadStatus.Error())
        showDownloadErrorDialog(it)
    }

    private val downloadDalbeBexUiObserver = Observer<DownloadDalbeBexDownloadStatus> {
        // Null values are skipped, and any other value updates just the row for its asset.
        if (it != null) {
            detailAdapter?.updateDownloadStatusOf(it.assetId, it.downloadStatus)
        }
    }

    private fun handleDownloadUpdates(assetId: String, notificationType: NotificationType) {
        // updated is non-null only when a status was resolved and applied. It is null when no
        // download view model exists or the notification maps to no status.
        val updated = downloadVideoViewModel?.getDownloadStatusFromNotification(
            assetId,
            notificationType
        )?.let { status ->
            // Fall back to polling if user paused download
            if (status is VideoItemDownloadStatus.Paused) {
                // Paused is not applied to the row directly; instead every row is re-polled.
                refreshItemsDownloadStatus()
            } else {
                detailAdapter?.updateDownloadStatusOf(assetId, status)
            }
        }
        // Only an unresolved download-start notification triggers polling, so the new download
        // still gets a badge. Unresolved notifications of other types are ignored.
        if (updated == null && NotificationType.NOTIFICATION_DOWNLOAD_START == notificationType) {
            // Fall back to polling if handling falls through
            refreshItemsDownloadStatus()
        }
    }

    fun updateAdapterItems(items: Items) {
        // The coroutine runs on the fragment's lifecycleScope, so it is cancelled on destroy and
        // the adapter update runs back on the main thread after the IO work.
        lifecycleScope.launch {
            // The items are used unchanged when the view model is absent or the lookup returns
            // null.
            val updatedBookmarkedItems = withContext(Dispatchers.IO) {
                detailScreenViewModel?.getUpdatedOfflineBookmarkItems(items)
            } ?: items

            detailAdapter?.setItems(updatedBookmarkedItems)
        }
    }
}
