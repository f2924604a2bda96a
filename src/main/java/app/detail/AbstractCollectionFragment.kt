/*
 * Base fragment for collection screens that wires a grid adapter to a nav-graph-scoped
 * DetailScreenViewModel and an activity-scoped DownloadVideoViewModel, and keeps each item's
 * bookmark and download status current. Dependencies come from the application component in
 * onCreate and must be set before the view model factory first runs. onViewCreated starts
 * observing the OfflineManager availability flag, which adds or removes the LiveData observers for
 * download errors and statuses. onResume refreshes every status and registers a progress monitor,
 * and onPause unregisters it. Download clicks either start a download or open a popup menu, and
 * the results flow back into both the adapter and the view model.
 */
package app.detail

import com.privoza.delta.common.jwt.AccessTokenInteractor
import analytics.AnalyticsTracker
import android.app.Application
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.navGraphViewModels
import app.resources13.AuthManager
import collection.CollectionRequest
import com.privoza.delta.common.ResourceStrings
import com.privoza.delta.commonuilib.extension.booleanValue
import com.privoza.delta.inject.ApplicationComponentAccess
import com.privoza.delta.modeladaptation.detailscreenredesign.model.DownloadDalbeBexDownloadStatus
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityStateSelector
import com.privoza.delta.modeladaptation.home.model.CollectionItemMetadata
import com.privoza.delta.network.NetworkManager
import com.privoza.delta.network.model.shared.Items
import com.privoza.delta.network.model.shared.VideoItemDownloadStatus
import com.privoza.delta.network.model.shared.item.VideoItem
import com.privoza.delta.offlinevideo.ui.alert.DownloadAlertActivity
import com.privoza.delta.profile.ProfileManager
import com.privoza.delta.videoplayer.mpf.AssetRequester
import config.mapping.ConfigRepository
import app.content2.ContentService
import app.content2.DataManager
import app.content2.VideoRepository
import dagger.Lazy
import dagger.internal.DoubleCheck
import collection.ui.getCommonComponent
import downloadqueue.DownloadActionCallback
import download.DownloadQueueLimitException
import com.privoza.delta.watch.ui.app.offline.DownloadVideoViewModel
import com.privoza.delta.offlinevideo.ui.alert.DownloadAlertFactory
import downloadmenu.DownloadClickListener
import com.privoza.delta.downloads.DownloadMenuHelper as DownloadPopupMenu
import com.privoza.delta.offlinevideo.ui.exception.DownloadException
import com.privoza.delta.common.util.safeLet
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import featureflags.readString
import com.privoza.delta.featureflag.FeatureFlagKey
import com.trello.rxlifecycle3.android.FragmentEvent
import com.trello.rxlifecycle3.components.support.RxFragment
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import layout.LayoutOptions
import app.detail.ErrorLogger
import io.reactivex.Single
import app.click.CompositeAnalyticsReporter
import mvpd.ClickableMvpdLogo
import app.download.model.NotificationType
import app.download.model.OfflineManager
import io.reactivex.android.schedulers.AndroidSchedulers
import com.privoza.delta.authentication.torlerio.TorleRioFacade
import progress.DownloadProgressMonitor
import remote.NetworkDataSource
import repository.DetailScreenConfig
import detailscreen2.DetailScreenRepository
import com.privoza.delta.common.scheduler.SchedulerProvider
import session.SessionStore
import com.privoza.delta.analytics.model.PageSource
import app.analytics6.ConfigSetter
import app.tracking3.DetailScreenTracker
import ui.R
import videosession.VideoSessionInteractor
import app.reminders.DetailScreenViewModel

/**
 * Base class for collection screens: shows the items, their bookmarks and their video download states.
 */
abstract class AbstractCollectionFragment : RxFragment(), ItemGridAdapter.OnVideoItemClickListener, DownloadClickListener {
    /**
     * Reached through getAdapter/setAdapter so subclasses can override them; every status update
     * below is silently skipped while this is null.
     */
    private var adapter: ItemGridAdapter? = null

    private var collectionId: String? = null

    private lateinit var navigationMetricsFacade: CompositeAnalyticsReporter

    private lateinit var videoSessionInteractor: VideoSessionInteractor

    private var downloadHelper: DownloadPopupMenu? = null

    private lateinit var playabilityStateSelector: PlayabilityStateSelector

    /**
     * Never assigned in this class, so it has to be set before downloadViewModel is first read, or
     * the lateinit access throws.
     */
    lateinit var factory: ViewModelProvider.Factory

    lateinit var analyticsTracker: AnalyticsTracker
        protected set

    private lateinit var detailScreenEventHandler: DetailScreenTracker

    /**
     * Assigned in onCreate as a DoubleCheck lazy, so getConfigSetter is called at most once, on
     * the first get.
     */
    lateinit var component: Lazy<ConfigSetter>

    private lateinit var dcgConfigRepository: ConfigRepository

    private lateinit var featureFlagReader: FeatureFlagReader

    private lateinit var profileManager: Single<ProfileManager>

    private lateinit var networkManager: Single<NetworkManager>

    private lateinit var playbackRepository: DataManager

    private lateinit var authManager: AuthManager

    /**
     * Scoped to the R.id.detailscreen navigation graph, so fragments in that graph share one
     * instance; createViewModelFactory runs only on first access, which therefore must come after
     * onCreate has filled the fields it reads.
     */
    private val viewModelLazy = navGraphViewModels<DetailScreenViewModel>(R.id.detailscreen) {
        createViewModelFactory()
    }

    protected val viewModel: DetailScreenViewModel?
        get() = viewModelLazy.value

    /**
     * Scoped to the activity, so other fragments in the same activity get the same instance; built
     * with the externally supplied factory.
     */
    private val downloadVideoViewModelLazy = lazy {
        ViewModelProvider(requireActivity(), factory)[DownloadVideoViewModel::class.java]
    }

    val downloadViewModel: DownloadVideoViewModel?
        get() = downloadVideoViewModelLazy.value

    private lateinit var downloadManager: VideoRepository

    private lateinit var accessTokenInteractor: AccessTokenInteractor

    private lateinit var sessionHelper: TorleRioFacade

    private lateinit var contentService: ContentService

    private lateinit var playerRepository: AssetRequester

    /**
     * OfflineManager singleton; its isAvailable LiveData decides whether download refreshes and
     * observers are active, and it holds the register/unregister list for the progress monitor.
     */
    protected val downloadRepository = OfflineManager.getInstance()

    /**
     * Fills every lateinit dependency; anything that builds the view model factory or reads these
     * fields before this runs would throw.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val appComponent = ApplicationComponentAccess.getAppComponent(requireContext())

        detailScreenEventHandler = appComponent.getPlaybackController()

        featureFlagReader = appComponent.getNavigator()

        dcgConfigRepository = appComponent.getDcgConfigRepository()

        profileManager = appComponent.getProfileManager()

        networkManager = appComponent.getNetworkManager()

        playbackRepository = appComponent.getPlaybackRepository()

        authManager = appComponent.getAuthManager()

        downloadManager = appComponent.getDownloadManager()

        analyticsTracker = appComponent.getAnalyticsTracker()

        accessTokenInteractor = appComponent.getAccessTokenInteractor()

        sessionHelper = appComponent.getSessionHelper()

        contentService = appComponent.getContentService()

        playerRepository = appComponent.getPlayerRepository()

        navigationMetricsFacade = appComponent.getNavigationMetricsFacade()

        videoSessionInteractor = appComponent.getVideoSessionInteractor()

        playabilityStateSelector = appComponent.getPlayabilityStateSelector()

        component = DoubleCheck.lazy(Provider {
            appComponent.getConfigSetter()
        })
    }

    /**
     * Paired with the registration in onResume, so progress callbacks reach this fragment only
     * while it is resumed.
     */
    override fun onPause() {
        super.onPause()
        unregisterDownloadListener()
    }

    /**
     * Updates missed while paused are recovered by a full refresh, done only when the availability
     * flag is true; the listener is registered either way.
     */
    override fun onResume() {
        super.onResume()

        if (downloadRepository.isAvailable.booleanValue()) {
            downloadViewModel?.let {
                it.refreshEngineStatus()
            }
            refreshDownloadStatuses()
        }

        registerDownloadListener()
    }

    /**
     * Connectivity is observed with viewLifecycleOwner, so it has to start here, once the view
     * exists, and it stops automatically when the view is destroyed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeConnectivity()
    }

    protected open fun getAdapter(): ItemGridAdapter? {
        return adapter
    }

    /**
     * Also subscribes the new adapter to bookmark updates; viewLifecycleOwner throws if there is
     * no view yet, and each call adds another observer.
     */
    protected open fun setAdapter(adapter: ItemGridAdapter?) {
        this.adapter = adapter
        observeBookmarks()
    }

    /**
     * The let expression is non-null when a status was found and handled; it is null when the view
     * model or status is missing, or when the adapter is missing in the else branch, and then only
     * a start notification triggers a refresh. A Paused status refreshes the whole list instead of
     * the single item.
     */
    private fun handleDownloadStatus(itemId: String, notificationType: NotificationType) {
        if ((downloadViewModel?.getDownloadStatusFromNotification(itemId, notificationType)?.let { downloadStatus ->
                if (downloadStatus is VideoItemDownloadStatus.Paused) {
                    refreshDownloadStatuses()
                } else {
                    getAdapter()?.updateDownloadStatus(itemId, downloadStatus)
                }
            }) != null)
            return
        // nothing was applied; a download that has just started needs a full refresh
        if (NotificationType.NOTIFICATION_DOWNLOAD_START == notificationType) {
            refreshDownloadStatuses()
        }
    }


    /**
     * Created at most once, on the first time connectivity is reported; until then
     * onDownloadClicked cannot show its popup menu.
     */
    private fun initDownloadHelper() {
        if (downloadHelper == null) {
            downloadHelper = DownloadPopupMenu(downloadViewModel, ResourceStrings)
        }
    }

    private fun observeBookmarks() {
        viewModel?.let { viewModel ->
            getAdapter()?.let { adapter ->
                viewModel.bookmarkData.observe(viewLifecycleOwner) { userBookmarks ->
                    adapter.updateBookmarks(userBookmarks)
                }
            }
        }
    }

    private fun observeConnectivity() {
        downloadRepository.isAvailable.observe(viewLifecycleOwner, Observer { isNetworkConnected: Boolean? ->
            if (isNetworkConnected == true) {
                initDownloadHelper()
                registerLiveDataObservers()
            } else {
                unregisterLiveDataObservers()
            }
        })
    }

    private fun refreshDownloadStatuses() {
        // runs only when both the adapter items and the download view model exist
        safeLet(getAdapter()?.items, downloadViewModel) { items, downloadViewModel ->
            downloadViewModel.getNewEngineStatus()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe({ downloadState ->
                    downloadViewModel.refreshDownloadStatusOf(items, downloadState)
                    // The whole list is redrawn because the refresh may have changed any item's
                    // status; the subscription is dropped when the fragment is destroyed.
                    getAdapter()?.notifyDataSetChanged()
                }) { error: Throwable? ->
                    ErrorLogger.log(error)
                }
        }
    }

    /**
     * Handed to the popup menu so queue and remove actions update both the adapter and the view
     * model.
     */
    private val downloadActionListener = DownloadActionListener()

    /**
     * Work is posted with runOnUiThread because adapter updates must run on the main thread; if
     * the fragment is detached (activity is null), the callback is dropped. The third callback
     * argument is ignored.
     */
    private val downloadProgressMonitor: DownloadProgressMonitor =
        DownloadProgressMonitor { assetId, downloadStatus, _ ->
            activity?.apply {
                runOnUiThread {
                    handleDownloadStatus(assetId, downloadStatus)
                }
            }
        }

    private fun registerDownloadListener() {
        downloadRepository.register(downloadProgressMonitor)
    }

    private fun unregisterDownloadListener() {
        downloadRepository.unregister(downloadProgressMonitor)
    }

    /**
     * Called each time availability becomes true; reusing the same observer instances keeps
     * LiveData from adding duplicates for the same owner and lets removeObserver find them later.
     */
    private fun registerLiveDataObservers() {
        downloadViewModel?.let { itDownloadViewModel ->
            itDownloadViewModel.downloadErrorLiveEvent.observe(viewLifecycleOwner, downloadErrorObserver)
        }

        viewModel?.let { itViewModel ->
            itViewModel.downloadStatusData?.observe(viewLifecycleOwner, downloadStatusObserver)
        }
    }

    /**
     * Stops error and status delivery while unavailable; removing an observer that was never added
     * does nothing.
     */
    private fun unregisterLiveDataObservers() {
        downloadViewModel?.let { itDownloadViewModel ->
            itDownloadViewModel.downloadErrorLiveEvent.removeObserver(downloadErrorObserver)
        }

        viewModel?.let { itViewModel ->
            itViewModel.downloadStatusData?.removeObserver(downloadStatusObserver)
        }
    }

    /**
     * Marks the failed item as Error right away; showDownloadError may then replace that status
     * with a more precise one.
     */
    private val downloadErrorObserver: Observer<in DownloadException> =
        Observer { downloadException: DownloadException ->
            getAdapter()?.updateDownloadStatus(downloadException.failedVideoId, VideoItemDownloadStatus.Error())
            showDownloadError(downloadException)
        }

    /**
     * Applies each status change published by the detail view model to the matching adapter item.
     */
    private val downloadStatusObserver: Observer<in DownloadDalbeBexDownloadStatus> =
        Observer { downloadDalbeBexDownloadStatus: DownloadDalbeBexDownloadStatus ->
            getAdapter()?.updateDownloadStatus(
                downloadDalbeBexDownloadStatus.assetId,
                downloadDalbeBexDownloadStatus.downloadStatus
            )
        }


    /**
     * With a context, tells the download view model about the failure and opens the alert
     * activity. The item status is then corrected: a null exception, a null id or a blank id
     * refreshes every item; a queue-limit cause resets the item to NotDownloaded; any other cause
     * re-reads that asset's status from the engine.
     */
    private fun showDownloadError(downloadException: DownloadException?) {
        context?.let { currentContext ->
            downloadException?.let {
                downloadException.failedVideoId?.apply {
                    downloadViewModel?.onDownloadError(this)
                }
            }
            startActivity(
                DownloadAlertActivity.getIntent(
                    currentContext,
                    DownloadAlertFactory().create(
                        ResourceStrings,
                        downloadException
                    ), "Offline Downloads"
                )
            )
        }

        downloadException?.let { exception ->
            val assetId = exception.failedVideoId

            assetId?.let {
                if (assetId.isNotBlank()) {
                    // A queue-limit failure leaves the item NotDownloaded, so it is shown as
                    // downloadable again without an engine query; the return only skips the
                    // remaining branches.
                    if (exception.cause is DownloadQueueLimitException) {
                        getAdapter()?.updateDownloadStatus(
                            assetId,
                            VideoItemDownloadStatus.NotDownloaded()
                        )
                        return
                    } else {
                        downloadViewModel?.apply {
                            // If the engine query fails, the item falls back to Error; the
                            // subscription ends when the fragment is destroyed.
                            getCurrentEngineStatus()
                                .observeOn(AndroidSchedulers.mainThread())
                                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                                .subscribe(
                                    { downloadState ->
                                        val status = getDownloadStatusOf(assetId, downloadState)
                                        getAdapter()?.updateDownloadStatus(assetId, status)
                                    },
                                ) { error: Throwable? ->
                                    ErrorLogger.log(error)
                                    getAdapter()?.updateDownloadStatus(
                                        assetId,
                                        VideoItemDownloadStatus.Error()
                                    )
                                }
                        }
                    }
                } else {
                    refreshDownloadStatuses()
                }
            } ?: refreshDownloadStatuses()
        } ?: refreshDownloadStatuses()
    }

    /**
     * Mirrors each popup menu action into both the adapter and the view model so the two stay in
     * step; the menu show and dismiss callbacks need no work here.
     */
    inner class DownloadActionListener : DownloadActionCallback {
        override fun onDownloadQueued(assetId: String) {
            getAdapter()?.updateDownloadStatus(assetId, VideoItemDownloadStatus.Queued())
            viewModel?.updateVideoDownloadStatus(assetId, VideoItemDownloadStatus.Queued())
        }

        override fun onDownloadRemoved(assetId: String) {
            getAdapter()?.updateDownloadStatus(assetId, VideoItemDownloadStatus.NotDownloaded())
            viewModel?.updateVideoDownloadStatus(assetId, VideoItemDownloadStatus.NotDownloaded())
        }

        override fun onMenuShown() {

        }

        override fun onMenuDismissed() {

        }
    }


    /**
     * Only stores the id in this class; subclasses call it.
     */
    protected fun setCollectionId(collectionId: String?) {
        this.collectionId = collectionId
    }

    // builds the view model factory from the fragment arguments and the injected dependencies
    private fun createViewModelFactory(): DetailScreenViewModel.Factory {
        // Missing arguments fall back to an empty string, or to false for the upcoming flag; two
        // of the keys are literal strings rather than string resources.
        val data = arguments?.getString(getString(R.string.ARG_DATA)) ?: ""
        val isUpcomingCollection = arguments?.getBoolean("is_upcoming_collection") ?: false
        val collectionType = arguments?.getString(getString(R.string.ARG_COLLECTION_TYPE)) ?: ""
        val collectionTitle = arguments?.getString(getString(R.string.ARG_COLLECTION_TITLE)) ?: ""
        val seriesType = arguments?.getString("series type") ?: ""
        val collectionRequest = CollectionRequest(collectionTitle, collectionType, seriesType, data, isUpcomingCollection)
        // The same data string is passed to both the repository and the CollectionRequest.
        val repository = DetailScreenRepository(
            activity?.applicationContext,
            dcgConfigRepository,
            profileManager,
            networkManager,
            data,
            NetworkDataSource(networkManager),
            accessTokenInteractor,
            contentService
        )
        // requireContext throws if the fragment is not attached, so the view model must first be
        // read while the fragment is attached.
        val application = requireContext().applicationContext as Application
        return DetailScreenViewModel.Factory(
            repository,
            OfflineManager.getInstance(),
            SchedulerProvider,
            ResourceStrings,
            SessionStore.getInstance(),
            collectionRequest,
            DetailScreenConfig.Factory().create(dcgConfigRepository),
            LayoutOptions.Builder().build(),
            ClickableMvpdLogo.create(
                featureFlagReader.readString(FeatureFlagKey.ACTIVE_CLICKABLE_MVPD_LOGO_ID),
                featureFlagReader.readString(FeatureFlagKey.CLICKABLE_MVPD_LOGO_DESTINATION)
            ),
            navigationMetricsFacade,
            featureFlagReader,
            getCommonComponent(application).contentRepository,
            authManager,
            videoSessionInteractor,
            playabilityStateSelector
        )
    }

    // prepares the items in the background, then hands them to the adapter
    fun loadItems(items: Items) {
        lifecycleScope.launch {
            // The merge runs on the Default dispatcher off the main thread; without a view model
            // the items pass through unchanged.
            val itemsWithOfflineAssetsAdded = withContext(Dispatchers.Default) {
                viewModel?.mergeOfflineBookmarks(items) ?: items
            }

            // Back on lifecycleScope's main dispatcher, so the adapter is touched only from the
            // main thread; a destroyed lifecycle cancels the launch before this line runs.
            getAdapter()?.setItems(itemsWithOfflineAssetsAdded)
        }
    }

    /**
     * postValue delivers on the main thread asynchronously, so observers see these values only
     * after this call returns.
     */
    fun updateLoadingState() {
        viewModel?.showcaseEnabled?.postValue(false)
        viewModel?.showcaseState?.postValue(true)
    }

    /**
     * Both actions go through the view model; without one the click does nothing.
     */
    public override fun onVideoItemClicked(
        videoItem: VideoItem,
        contentMetadata: CollectionItemMetadata
    ) {
        viewModel?.playVideoOrBookmark(videoItem)
        viewModel?.trackCollectionItemClick(videoItem, contentMetadata, videoItem.name)
    }

    /**
     * Runs only when the video has an id and the download view model exists; the subscription ends
     * with the view. Example: an engine status that yields NotDownloaded tracks the event and
     * starts a download with the current queue limit; any other status opens the popup menu for
     * that asset.
     */
    override fun onDownloadClicked(view: View, video: VideoItem) {
        safeLet(video.id, downloadViewModel) { itAssetId, downloadViewModel ->
            downloadViewModel.handleDownloadClicked(video)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe({ settingsRequest: DownloadVideoViewModel.DownloadRequestData ->
                    val queueLimit = settingsRequest.downloadsSettings.queueLimit
                    val status: VideoItemDownloadStatus? =
                        downloadViewModel.getDownloadStatusOf(itAssetId, settingsRequest.engineStatus)

                    if (status is VideoItemDownloadStatus.NotDownloaded) {
                        detailScreenEventHandler.trackDownload(video.name)

                        downloadViewModel.startDownload(video, queueLimit)

                        // The status is read again from the same engine snapshot and pushed to
                        // both the adapter and the view model, so the two stay in step.
                        downloadViewModel.getDownloadStatusOf(itAssetId, settingsRequest.engineStatus).let { currentStatus ->
                            getAdapter()?.updateDownloadStatus(itAssetId, currentStatus)
                            viewModel?.updateVideoDownloadStatus(itAssetId, currentStatus)
                        }

                    } else {
                        // Does nothing if downloadHelper was never created, which happens when
                        // availability has not yet been reported as true.
                        downloadHelper?.showPopMenu(
                            view,
                            itAssetId,
                            status,
                            downloadActionListener,
                            PageSource.DETAIL_PAGE,
                            video.name
                        )
                    }
                }) { exception: Throwable? ->
                    ErrorLogger.log(
                        exception
                    )
                }
        }
    }
}
