/*
 * Shows a list of downloadable video items as an overlay over a detail screen, starts downloads
 * when a row is clicked and keeps each row's download status in step with the offline download
 * engine. onCreate injects dependencies and builds the adapter. onViewCreated binds the views,
 * builds the DownloadDetailViewModel presenter, loads the detail model from the shared nav-graph
 * view model and observes the presenter's item LiveData. Each successful item list gets its
 * statuses from the activity-scoped DownloadVideoViewModel before the rows are redrawn. Engine
 * events arrive through engineListener only between onResume and onPause, and they either patch a
 * single row or trigger a full refresh.
 */
package com.privoza.delta.fragment

import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.RecyclerView
import app.lifecycle2.BaseFragment
import com.privoza.delta.analytics.ccpa.CcpaRepository
import com.privoza.delta.common.VideoBookmarkManager
import com.privoza.delta.common.ResourceStrings
import com.privoza.delta.commonuilib.FragmentUtils
import com.privoza.delta.commonuilib.view.LoaderImageView
import com.privoza.delta.commonuilib.view.itemdecoration.PaddingItemDecoration
import com.privoza.delta.configuration.models.DownloadQueueLimit
import com.privoza.delta.commonuilib.CommonUtils
import com.privoza.delta.configuration.repository.DcgConfigRepository
import com.privoza.delta.datamanager.PlayerRepository
import com.privoza.delta.inject.appComponent
import com.privoza.delta.modeladaptation.detailscreenredesign.model.DetailScreenModel
import com.privoza.delta.modeladaptation.detailscreenredesign.model.GenericDetailsModel
import com.privoza.delta.network.model.shared.VideoItemDownloadStatus
import com.privoza.delta.network.model.shared.item.ShowItem
import com.privoza.delta.network.model.shared.item.VideoItem
import connectivity.ConnectionState
import connectivity.getNetworkType
import com.privoza.delta.detailscreenredesign.viewmodel.DetailScreenViewModel
import com.privoza.delta.downloads.DownloadOverlayItemDownloadViewClickListener as DownloadActionListener
import com.privoza.delta.downloads.DownloadItemConfig
import com.privoza.delta.downloads.DownloadMenuHelper as DownloadPopupMenu
import download.OverlayDownloadAdapter
import com.privoza.delta.downloads.DownloadOverlayListener as OverlayListener
import com.privoza.delta.watch.ui.app.offline.DownloadPopupMenuCallbacks
import com.privoza.delta.watch.ui.app.offline.DownloadVideoViewModel
import app.downloads2.DownloadAllViewHolder
import com.privoza.delta.offlinevideo.observers.DownloadObserver
import com.privoza.delta.offlinevideo.ui.exception.DownloadException
import app.ui.instrumentation.ViewInstrumentation
import io.DownloadDetailViewModel
import javax.inject.Inject
import com.trello.rxlifecycle3.android.FragmentEvent as LifecycleEvent
import logging.Logger2
import com.privoza.delta.analytics.model.PageSource
import com.privoza.delta.main.NavBarVisibilityCallback
import com.privoza.delta.offlinevideo.EngineStatus
import com.privoza.delta.offlinevideo.NotificationType
import app.download.model.OfflineManager
import com.privoza.delta.authentication.torlerio.TorleRioFacade
import com.privoza.delta.network.NetworkManager
import com.privoza.delta.network.ProfileManager
import com.privoza.delta.offlinevideo.OfflineVideoRepository
import com.privoza.delta.videoplayer.playback.repository.DefaultScrubberThumbnailRepository
import com.privoza.delta.watch.ui.app.offline.DownloadSettingsRepository
import app.result.Status2
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import app.coroutine.RxSchedulerProvider
import tracking.RecentDownloads
import ui.R
import ui.tiles.BaseTile
import ui.tiles.VideoItemTile
import com.privoza.delta.common.util.isTablet
import com.privoza.delta.common.util.safeLet

/**
 * createRecyclerAdapter passes this fragment twice to OverlayDownloadAdapter, so the adapter calls
 * back into loadNextPage and onDownloadClick here.
 */
class DownloadOverlayFragment : BaseFragment(), OverlayListener,
        DownloadActionListener {
    companion object

    // <editor-fold desc="Injections">
    @Inject
    lateinit var dcgConfigRepository: DcgConfigRepository

    @Inject
    lateinit var profileManager: Single<ProfileManager>

    @Inject
    lateinit var torleRioFacade: TorleRioFacade

    @Inject
    lateinit var playerRepository: PlayerRepository

    @Inject
    lateinit var ccpaRepository: CcpaRepository

    @Inject
    lateinit var videoBookmarkManager: VideoBookmarkManager
    // </editor-fold>

    private val detailViewModel: DetailScreenViewModel by navGraphViewModels(R.id.detailscreen)

    /**
     * Set only by initOverlayPresenter when an activity is attached. Every use is a safe call, so
     * while it is null the list, the storage info and paging stay empty and no error is shown.
     */
    private var overlayPresenter: DownloadDetailViewModel? = null

    /**
     * The same singleton instance is passed to the presenter. Its status LiveData decides when
     * error observation is active, and engineListener is added to it and removed from it around
     * resume and pause.
     */
    private val downloadManager = OfflineManager.getInstance()
    private val recentDownloads = RecentDownloads()
    /**
     * Built only when downloadManager.status first reports true. Until then, clicking a row that
     * is already downloading or downloaded opens no menu, because showPopMenu is reached through a
     * safe call.
     */
    private var downloadActionHandler: DownloadPopupMenu? = null
    /**
     * Engine callbacks may arrive off the main thread, so handling is moved to the UI thread
     * because it touches the adapter. If the fragment has no activity at that moment, the event is
     * dropped. The third callback argument is ignored.
     */
    private val engineListener = DownloadObserver { assetId, type, _ ->
        activity?.runOnUiThread {
            handleDownloadEvent(assetId, type)
        }
    }
    /**
     * These view references are assigned in onViewCreated and stay nullable, so every use is a
     * safe call.
     */
    private var loadingSpinner: LoaderImageView? = null
    private var toolbar: Toolbar? = null
    private var downloadsRecycler: RecyclerView? = null
    private var infoView: ConstraintLayout? = null
    private var downloadInfo: TextView? = null
    private var spaceProgressBar: ProgressBar? = null
    private lateinit var navBarListener: NavBarVisibilityCallback
    private lateinit var networkManagerSingle: Single<NetworkManager>
    /**
     * Assigned in onCreate only when an activity is present. Any later use, such as in
     * setupRecyclerView or the status callbacks, would throw UninitializedPropertyAccessException
     * if that assignment was skipped.
     */
    private lateinit var rvAdapter: OverlayDownloadAdapter

    /**
     * This is scoped to the activity, so the view model is shared with other screens of the same
     * activity. The first access needs an attached activity and the injected fields.
     */
    val downloadViewModel: DownloadVideoViewModel by lazy {
        // ViewModelProvider uses this factory only when no DownloadVideoViewModel exists yet for
        // the activity. The small-screen flag and repositories passed here therefore belong to
        // whichever screen created the view model first.
        val factory = DownloadVideoViewModel.Factory(dcgConfigRepository, profileManager, torleRioFacade,
            playerRepository, requireActivity().application, OfflineVideoRepository.get(),
            DownloadSettingsRepository(dcgConfigRepository.config.toObservable()),
            CommonUtils.isSmallScreen(resources), DefaultScrubberThumbnailRepository(requireActivity()), ccpaRepository)
        ViewModelProvider(requireActivity(), factory).get(DownloadVideoViewModel::class.java)
    }

    /**
     * These callbacks are handed to the popup menu. Pause and resume do nothing here. Delete and
     * retry only change the local row status, to NotDownloaded or Queued, without asking the
     * engine for a fresh status.
     */
    private val actionListener = object : DownloadPopupMenuCallbacks {
        override fun onPauseDownload() {}
        override fun onDeleteDownload(assetId: String) = markAssetNotDownloaded(assetId)
        override fun onRetryDownload(assetId: String) {
            rvAdapter.updateDownloadStatus(assetId, VideoItemDownloadStatus.Queued())
        }

        override fun onResumeDownload() {}
    }

    /**
     * Injection must run first because the lazy downloadViewModel, the presenter and the action
     * handler all read injected fields. The network manager Single is stored for
     * initOverlayPresenter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireContext().appComponent.inject(this)
        networkManagerSingle = requireContext().appComponent.getNetworkManager()
        activity?.let { rvAdapter = createRecyclerAdapter(it.application) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_download_overlay, container, false)
    }

    /**
     * The observer is detached in onPause, so engine events fired while paused are lost.
     * Refreshing before re-adding the observer lets the rows catch up on what changed in the
     * meantime.
     */
    override fun onResume() {
        super.onResume()
        pauseDownloads()
        downloadManager.addObserver(engineListener)
    }

    override fun onPause() {
        super.onPause()
        downloadManager.removeObserver(engineListener)
    }

    /**
     * Hides the parent's nav bar while the overlay is started and restores it in onStop.
     * navBarListener is always set because onAttach throws without it.
     */
    override fun onStart() {
        ViewInstrumentation.onFragmentResumed(this)
        super.onStart()
        navBarListener.updateNavBarVisibility(isVisible = false)
    }

    override fun onStop() {
        ViewInstrumentation.onFragmentPaused(this)
        super.onStop()
        navBarListener.updateNavBarVisibility(isVisible = true)
    }

    /**
     * The order matters: the presenter must exist before loadDetailScreen, observeDownloadsState
     * and updateStorageInfo use it, otherwise their safe calls silently do nothing.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        loadingSpinner = view.findViewById(R.id.loading_spinner)
        toolbar = view.findViewById(R.id.toolbar)
        toolbar?.setNavigationOnClickListener(::onNavigationClick)
        downloadsRecycler = view.findViewById(R.id.downloads_rv)
        infoView = view.findViewById(R.id.info_view)
        downloadInfo = view.findViewById(R.id.download_info)
        spaceProgressBar = view.findViewById(R.id.space_progress_bar)

        setupRecyclerView()
        initOverlayPresenter()
        loadDetailScreen()
        observeDownloadsState()
        updateStorageInfo()

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This throws during attach unless a parent implements NavBarVisibilityCallback, so onStart
        // and onStop can always call navBarListener.
        navBarListener = FragmentUtils.getParent(this, NavBarVisibilityCallback::class.java)
            ?: throw IllegalArgumentException("$context must implement NavBarVisibilityCallback")
    }

    /**
     * Runs only when the activity handles configuration changes itself instead of being recreated.
     * The dimension is read again so that orientation-specific resources apply, and reassigning
     * layoutParams makes the margin change take effect.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        val startEndMargin = context?.resources?.getDimensionPixelSize(
            R.dimen.dl_overlay_start_end_margin
        )

        // Change the start/end margins depending on the current orientation
        if (startEndMargin != null) {
            infoView?.layoutParams
                ?.let { (it as? ViewGroup.MarginLayoutParams)?.apply {
                    marginStart = startEndMargin
                    marginEnd = startEndMargin
                    infoView?.layoutParams = this
            } }
        }

        // Re-draw the recyclerView when the configuration changes
        try {
            // The decoration at index 0 is assumed to be the one added by setupRecyclerView. It is
            // replaced so spacing is recomputed from the new resources. When no decoration exists,
            // the exception also skips setupRecyclerView.
            downloadsRecycler?.removeItemDecorationAt(0)
            setupRecyclerView()
        } catch (e: IndexOutOfBoundsException) { /* if ItemDecoration does not exists continue */ }
    }

    /**
     * Safe to call on every connected status change; it builds the handler only once.
     */
    private fun createActionHandler() {
        if (downloadActionHandler == null) {
            downloadActionHandler = DownloadPopupMenu(downloadViewModel, ResourceStrings)
        }
    }

    /**
     * Does nothing when the fragment is detached. For example, a handset gets extraTopMargin from
     * dl_overlay_rv_item_extra_margin, while a tablet passes null, so DownloadAllViewHolder rows
     * get no extra top space there.
     */
    private fun setupRecyclerView() {
        context?.let { context ->
            val resources = context.resources
            downloadsRecycler?.adapter = rvAdapter
            val verticalMargin = resources
                .getDimensionPixelSize(R.dimen.dl_overlay_rv_item_tb_margin2)

            // Add an extra top margin if the device is a handset
            val extraTopMargin = if (!resources.isTablet()) {
                 resources.getDimensionPixelSize(
                    R.dimen.dl_overlay_rv_item_extra_margin
                )
            } else null

            downloadsRecycler?.addItemDecoration(
                DownloadItemDecoration(
                    verticalMargin,
                    extraTopMargin
                )
            )
        }
    }

    /**
     * Runs from onCreate, before any view exists, so it reads only resources. Rows use the
     * thumbnail width dimension and the fallback drawable.
     */
    private fun createRecyclerAdapter(context: Context): OverlayDownloadAdapter {
        val resources = context.resources
        val dSize = resources.getDimensionPixelSize(
                R.dimen.dl_overlay_thumbnail_width)
        val itemConfig = DownloadItemConfig(R.drawable.collection_item_thumbnail_fallback, dSize, ResourceStrings)
        return OverlayDownloadAdapter(itemConfig, this, this)
    }

    /**
     * The dialog's only button just dismisses it. The download has already been queued by the time
     * this is shown.
     */
    private fun showWifiUnavailableDialog() {
        AlertDialog.Builder(requireContext()).run {
            setTitle(ResourceStrings.getString(R.string.download_alert_wifiUnavailableHeader))
            setMessage(ResourceStrings.getString(R.string.download_alert_wifiUnavailableBody))
            setPositiveButton(
                ResourceStrings.getString(R.string.download_alert_wifiUnavailableCTA),
                ::onWifiDialogConfirm
            )
        }.show()
    }

    /**
     * Built with the application rather than the activity, and it is not retained, so a new
     * presenter is created for each view.
     */
    private fun initOverlayPresenter() {
        if (activity != null) {
            overlayPresenter = DownloadDetailViewModel(
                requireActivity().application,
                OfflineManager.getInstance(),
                networkManagerSingle,
                RxSchedulerProvider,
                ResourceStrings,
                videoBookmarkManager
            )
        }
    }

    /**
     * Reads the current value once instead of observing it. If the shared detail view model has no
     * model yet, nothing is loaded and the list stays empty.
     */
    private fun loadDetailScreen() {
        val detailScreen = detailViewModel.viewPagerModelLiveData.value
        detailScreen?.let(::applyDetailScreenModel) ?: return
    }

    /**
     * Only a GenericDetailsModel supplies a branding item, so any other model sets the subtitle to
     * null. The update is posted to the toolbar's queue and runs after the current pass.
     */
    private fun applyDetailScreenModel(detailScreen: DetailScreenModel) {
        var subtitle: ShowItem? = null
        if (detailScreen is GenericDetailsModel) {
            subtitle = detailScreen.brandingItem
        }
        toolbar?.post { updateToolbarSubtitle(subtitle) }
        overlayPresenter?.loadDetail(detailScreen)
    }

    private fun updateToolbarSubtitle(showItem: ShowItem?) {
        toolbar?.subtitle = showItem?.name
    }

    /**
     * Success submits the tiles right away with the statuses they already carry. bindDownloadItems
     * then fills in engine statuses asynchronously and redraws all rows. Errors hide the spinner
     * and show a generic toast.
     */
    private fun observeDownloadsState() {
        overlayPresenter
            ?.getItemsLiveData()
            ?.observe(viewLifecycleOwner) { videoItemResult ->
                when (videoItemResult) {
                    is Status2.LoadingStatus -> loadingSpinner?.visibility = View.VISIBLE
                    is Status2.SuccessStatus<*> -> {
                        if (loadingSpinner?.visibility == View.VISIBLE) loadingSpinner?.hideSpinner()
                        @Suppress("UNCHECKED_CAST")
                        val successVideoResult = videoItemResult.value as List<BaseTile>
                        bindDownloadItems(successVideoResult)
                        rvAdapter.submitItems(successVideoResult)
                    }
                    is Status2.ErrorStatus -> {
                        if (loadingSpinner?.visibility == View.VISIBLE) loadingSpinner?.hideSpinner()
                        showErrorToast()
                    }
                }
            }

        // Error observation follows the engine connection. A repeated true value registers the
        // same exceptionObserver again with the same owner, which LiveData ignores.
        downloadManager.status.observe(viewLifecycleOwner) { isConnected ->
            if (isConnected) {
                createActionHandler()
                observeDownloadErrors()
            } else {
                removeDownloadErrorObserver()
            }
        }
    }

    /**
     * A single instance is kept so removeDownloadErrorObserver can remove it. Any download error
     * triggers a status refresh and a republish of the items.
     */
    private val exceptionObserver: Observer<DownloadException> =
        Observer { pauseDownloads() }

    private fun observeDownloadErrors() {
        downloadViewModel.downloadErrorLiveEvent.observe(
            viewLifecycleOwner,
            exceptionObserver
        )
    }

    private fun removeDownloadErrorObserver() {
        downloadViewModel.downloadErrorLiveEvent.removeObserver(exceptionObserver)
    }

    /**
     * isAdded ensures the context is available for the toast.
     */
    private fun showErrorToast() {
        if (isAdded) {
            val errorMsg = ResourceStrings.getString(R.string.msg_error_generic)
            Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Called only from onViewCreated, so it shows the storage values at that moment. Progress uses
     * a 0 to 1000 scale: for example, 250 permille fills a quarter of the bar, and a null
     * presenter shows 0.
     */
    private fun updateStorageInfo() {
        downloadInfo?.let { ViewInstrumentation.setTextCharSequence(it, overlayPresenter?.getStorageText()) }
        spaceProgressBar?.max = 1000
        spaceProgressBar?.progress = overlayPresenter?.getProgressPermille() ?: 0
    }

    /**
     * The click check runs on the io scheduler and its result is handled on the main thread, and
     * the subscription ends when the view is destroyed. A NotDownloaded item starts downloading on
     * Wi-Fi, or on cellular when Wi-Fi-only is off. With Wi-Fi-only on, a cellular click queues
     * the item and shows the dialog. Any other network type does nothing. Items in any other
     * status open the popup menu instead, and errors are only logged.
     */
    override fun onDownloadClick(view: View, item: VideoItem) {
        safeLet(item, downloadViewModel) { videoToDownload, vm ->
            vm.handleDownloadClicked(videoToDownload)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindUntilEvent(LifecycleEvent.DESTROY_VIEW))
                    .subscribe({ (_, engineStatus, settings) ->
                        val assetId = videoToDownload.id
                        val queueLimit = settings.queueLimit
                        val status = vm.getDownloadStatusOf(assetId, engineStatus)
                        if (status is VideoItemDownloadStatus.NotDownloaded) {
                            when (context?.getNetworkType()) {
                                ConnectionState.CELL_DATA -> {
                                    // With Wi-Fi only on, the item is queued to wait for Wi-Fi.
                                    if (downloadManager.isWifiOnly()) {
                                        vm.startDownload(videoToDownload, queueLimit)
                                        // The status is read again after starting, so the row
                                        // shows what the view model now reports for this asset.
                                        val queuedStatus = vm.getDownloadStatusOf(assetId, engineStatus)
                                        rvAdapter.updateDownloadStatus(assetId, queuedStatus)
                                        showWifiUnavailableDialog()
                                    } else {
                                        startDownload(videoToDownload, assetId, engineStatus,
                                                queueLimit)
                                    }
                                }
                                ConnectionState.WIFI -> startDownload(videoToDownload, assetId,
                                        engineStatus, queueLimit)
                                else -> {
                                }
                            }
                        } else {
                            downloadActionHandler?.showPopMenu(view, assetId, status, actionListener,
                                    PageSource.DOWNLOAD_OVERLAY, item.name)
                        }
                    }, { Logger2.error(it)
                    })
        }
    }

    /**
     * Records the item's name, starts the download with the settings' queue limit (which may be
     * null) and then updates only this asset's row.
     */
    private fun startDownload(videoToDownload: VideoItem, assetId: String, engineStatus: EngineStatus, downloadQueueLimit: DownloadQueueLimit?) {
            recentDownloads.add(videoToDownload.name)
            downloadViewModel.startDownload(videoToDownload, downloadQueueLimit)
            val status = downloadViewModel.getDownloadStatusOf(assetId, engineStatus)
            rvAdapter.updateDownloadStatus(assetId, status)
    }

    /**
     * Called by the adapter for paging. It loads the next panel page at url for the presenter's
     * own id.
     */
    override fun loadNextPage(url: String) {
        overlayPresenter?.loadPanelItems(overlayPresenter?.id, url)
    }

    private fun onNavigationClick(view: View) {
        ViewInstrumentation.onViewClick(view)
        activity?.onBackPressed()
    }

    private fun onWifiDialogConfirm(dialog: DialogInterface, which: Int) {
        ViewInstrumentation.onDialogClick(dialog, which)
        dialog.dismiss()
    }

    /**
     * Paused and complete notifications always trigger a full refresh. Any other type is mapped to
     * a row status. If nothing is mapped and the type is a download start, the rows are refreshed
     * as a whole instead. Here updated is null at least when no status was mapped.
     */
    private fun handleDownloadEvent(assetId: String, type: NotificationType) {
        if (NotificationType.NOTIFICATION_DOWNLOADS_PAUSED != type &&
                NotificationType.NOTIFICATION_DOWNLOAD_COMPLETE != type) {
            val status = downloadViewModel.getDownloadStatusFromNotification(assetId, type)
            val updated = status?.let { rvAdapter.updateDownloadStatus(assetId, it) }
            // A started download without a known status reloads the items
            if (updated == null && NotificationType.NOTIFICATION_DOWNLOAD_START == type) {
                pauseDownloads()
            }
        } else {
            pauseDownloads()
        }
    }

    /**
     * Refreshes the engine status and then asks the presenter to publish its items again.
     */
    private fun pauseDownloads() {
        downloadViewModel.refreshEngineStatus()
        overlayPresenter?.publishItems()
    }

    /**
     * Changes only the row shown; the engine is not consulted.
     */
    private fun markAssetNotDownloaded(assetId: String) {
        rvAdapter.updateDownloadStatus(assetId, VideoItemDownloadStatus.NotDownloaded())
    }

    /**
     * This binds the video items to the engine, and pulls
     * and populates the presently downloaded items.
     */
    private fun bindDownloadItems(
        items: List<BaseTile>
    ) {
        // This subscription lives until the fragment is destroyed, not just its view, so a late
        // result can still update the tiles and the adapter after the view is gone. Tiles that are
        // not VideoItemTile keep their status. On error the failure is only logged and no row is
        // updated.
        downloadViewModel
                .getCurrentEngineStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(LifecycleEvent.DESTROY))
                .subscribe(
                { engineStatus: EngineStatus? ->
                    items.filterIsInstance<VideoItemTile>().forEach {
                        // The tiles are changed in place, which is why a data-set-changed
                        // notification is needed rather than a new submission.
                        it.downloadStatus = downloadViewModel.getDownloadStatusOf(it.id, engineStatus)
                    }
                    // Every row is rebound because any of their statuses may have changed.
                    rvAdapter.notifyDataSetChanged()
                }) { throwable: Throwable ->
                    Logger2.error(
                        throwable)
                }
    }

    /**
     * Builds its offsets without calling the base getItemOffsets. The base constructor arguments
     * are left as given.
     */
    class DownloadItemDecoration(
        private val itemSpacing: Int,
        private val extraTopMargin: Int?
    ) : PaddingItemDecoration(
        itemSpacing, 0,
        0, itemSpacing
    ) {

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // For example, with itemSpacing 8 and extraTopMargin 16: position 0 gets top 0 and
            // bottom 8, a normal later row gets top 8 and bottom 8, making a 16 gap between rows,
            // and a DownloadAllViewHolder after position 0 gets top 24.
            outRect.bottom += itemSpacing
            var viewHolder: RecyclerView.ViewHolder? = null
            try {
                // getChildViewHolder throws IllegalArgumentException for a view that is not a
                // direct child of the RecyclerView. The warning is logged and that view then gets
                // only the bottom spacing.
                viewHolder = parent.getChildViewHolder(view)
            } catch (e: IllegalArgumentException) {
                Logger2.warn(e, "ViewHolder not found for $view")
            }
            // adapterPosition is NO_POSITION, which is -1, for a view that is not bound, so such a
            // view also gets no top spacing.
            if (viewHolder != null &&
                viewHolder.adapterPosition > 0
            ) {
                outRect.top += itemSpacing
                // Add extra margin at the top if is a [DownloadAllViewHolder] and
                // extra margin is not null
                if (viewHolder is DownloadAllViewHolder && extraTopMargin != null) {
                    outRect.top += extraTopMargin
                }
            }
        }
    }
}
