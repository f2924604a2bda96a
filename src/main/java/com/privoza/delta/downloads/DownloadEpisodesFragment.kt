/*
 * Shows the downloaded episodes of one show and lets the user play them, manage them, or clear
 * them. The show's asset ids arrive as one comma-joined navigation argument. Once the offline
 * repository reports it is available, the fragment builds the episodes view model from those ids,
 * and every list that model emits is merged with the current engine status before it reaches the
 * adapter. While the fragment is resumed, download events from the repository are moved to the
 * main thread and either update one row's status or reload the whole list. Row taps start
 * playback, or open an alert activity whose result comes back through onActivityResult. Errors
 * from the download view model open the same alert and then delete, re-status or reload the
 * affected rows.
 */
package com.privoza.delta.downloads

import com.privoza.delta.offlinevideo.ui.alert.DownloadAlert
import com.privoza.delta.offlinevideo.ui.alert.DownloadAlertAction
import com.privoza.delta.offlinevideo.ui.alert.DownloadAlertFactory
import com.privoza.delta.analytics.model.PageSource
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.addCallback
import androidx.annotation.DimenRes
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.privoza.delta.common.VideoBookmarkManager
import com.privoza.delta.common.ResourceStrings
import com.privoza.delta.common.StringProvider
import com.privoza.delta.commonuilib.FragmentUtils
import com.privoza.delta.commonuilib.view.itemdecoration.PaddingItemDecoration
import com.privoza.delta.inject.getAppComponent
import com.privoza.delta.network.model.shared.CategoryType
import com.privoza.delta.network.model.shared.VideoItemDownloadStatus
import com.privoza.delta.offlinevideo.ui.alert.CtaAction as AlertCtaAction
import com.privoza.delta.offlinevideo.ui.alert.DownloadAlertActivity
import databinding.FragmentDownloadEpisodesBinding
import com.privoza.delta.offlinevideo.ui.model.DownloadMoreItem
import com.privoza.delta.offlinevideo.ui.model.DownloadItem
import com.privoza.delta.offlinevideo.ui.model.DownloadShowItem
import com.privoza.delta.offlinevideo.ui.model.DownloadEpisodeItem
import com.privoza.delta.downloads.DownloadMenuHelper as DownloadItemActions
import com.privoza.delta.downloads.DownloadItemConfig
import com.privoza.delta.downloads.DownloadsEpisodesRecyclerViewAdapter as DownloadsAdapter
import com.privoza.delta.watch.ui.app.offline.AssetNotFoundException
import com.privoza.delta.watch.ui.app.offline.DownloadPopupMenuCallbacks
import com.privoza.delta.watch.ui.app.offline.DownloadVideoViewModel
import com.privoza.delta.downloads.viewmodel.OfflineDownloadEpisodesViewModel as DownloadEpisodesViewModel
import com.privoza.delta.downloads.viewmodel.OfflineDownloadEpisodesViewModelFactory as DownloadEpisodesViewModelFactory
import com.privoza.delta.offlinevideo.ui.exception.DownloadException
import com.privoza.delta.common.util.isTablet
import com.privoza.delta.common.util.safeLet
import com.privoza.delta.network.livedata.connectivity.NetworkStateLiveData
import com.privoza.delta.offlinevideo.NotificationType as DownloadEventType
import com.privoza.delta.offlinevideo.OfflineVideoRepository
import com.privoza.delta.offlinevideo.observers.DownloadObserver
import logging.Logger
import com.privoza.delta.downloads.repository.OfflineDownloadItemsRepo as DownloadEpisodesRepository
import res.R
import ui.tiles.ShowAssetTile
import com.privoza.delta.videoplayer.videosession.VideoSessionInteractor
import com.privoza.delta.downloads.viewholder.DownloadButtonItemViewHolder as CtaViewHolder
import com.privoza.delta.downloads.viewholder.DownloadEpisodeItemViewHolder as EpisodeViewHolder
import com.privoza.delta.downloads.viewholder.DownloadSeasonItemViewHolder as SectionHeaderViewHolder

/**
 * Acts as both click listener types the adapter needs, so createAdapter passes this fragment
 * twice.
 */
class DownloadEpisodesFragment : com.trello.rxlifecycle3.components.support.RxFragment(), DownloadItemClickListener, DownloadItemDownloadViewClickListener, OnDownloadItemClickListener {
    /**
     * Created in onCreate, before setupRecyclerView attaches it and before any download event or
     * error can update a row.
     */
    private lateinit var rvAdapter: DownloadsAdapter
    private lateinit var bookmarkManager: VideoBookmarkManager
    private lateinit var videoSessionInteractor: VideoSessionInteractor
    /**
     * Scoped to the activity and set only in initDownloadsViewModel, after the repository reports
     * it is available. Until then, every ?. call on it does nothing.
     */
    private var downloadVideoViewModel: DownloadVideoViewModel? = null
    private val downloadManager: OfflineVideoRepository = OfflineVideoRepository.get()
    /**
     * Created once in bindAssets and null before that, so refreshData and addAsset/deleteAsset
     * calls do nothing until assets are bound.
     */
    private var episodesViewModel: DownloadEpisodesViewModel? = null
    /**
     * Built next to downloadVideoViewModel. onDownloadClick needs it to show the per-row popup
     * menu.
     */
    private var downloadItemActions: DownloadItemActions? = null

    /**
     * Taken from the first bound asset. onDownloadEvent compares it with an event's asset to
     * decide whether that asset belongs on this screen.
     */
    private var showCode: String? = null
    private lateinit var bindings: FragmentDownloadEpisodesBinding

    /**
     * Parent that receives browse clicks. It is resolved in onAttach.
     */
    private var itemClickListener: DownloadItemClickListener? = null

    /**
     * Repository callbacks are re-posted to the main thread because the handler touches the
     * adapter and view models. If the activity is already gone, the event is dropped.
     */
    private val downloadListener: DownloadObserver = DownloadObserver {
            assetId: String,
            type: DownloadEventType,
            _,
        ->
        activity?.runOnUiThread {
            onDownloadEvent(assetId, type)
        }
    }

    /**
     * Held in a field so that stopObservingExceptions removes the same instance that
     * observeExceptions added.
     */
    private val exceptionObserver =
        Observer { exception: DownloadException ->
            showDownloadError(exception)
        }

    /**
     * Handles actions from a row's popup menu. Delete removes the row and the download. Retry only
     * sets the row to Queued on screen.
     */
    private val downloadItemListener = object : DownloadPopupMenuCallbacks {
        override fun onDeleteDownload(assetId: String) {
            removeDownload(assetId)
        }

        override fun onRetryDownload(assetId: String) {
            rvAdapter.updateDownloadStatusOf(assetId, VideoItemDownloadStatus.Queued())
        }

        override fun onPauseDownload() {}

        override fun onResumeDownload() {
            // ignored for this screen
        }
    }

    /**
     * Splits download events into full reloads and single-row updates. For example, a progress
     * event for an asset of this show first adds that asset via addAsset and then sets its row
     * status. For an asset of another show, only the status update is tried.
     */
    private fun onDownloadEvent(
        assetId: String,
        type: DownloadEventType,
    ) {
        when (type) {

            DownloadEventType.NOTIFICATION_DOWNLOAD_COMPLETE,
            DownloadEventType.NOTIFICATION_DOWNLOADS_PAUSED,
            -> {
                // Engine status is refreshed before reloading. The reloaded list is later merged
                // with getCurrentEngineStatus in bindDownloadList.
                downloadVideoViewModel?.refreshEngineStatus()
                refreshData()
            }

            else -> {
                // if the item is from the same showCode then refresh the assets
                val itemShowCode = downloadManager.getByAssetId(assetId)
                    ?.metaData
                    ?.playerScreenVideoItem
                    ?.showCode
                // An unset or empty showCode never matches, so no asset is added before bindAssets
                // has run.
                if (!showCode.isNullOrEmpty() && showCode == itemShowCode) {
                    episodesViewModel?.addAsset(assetId)
                }
                // update the status
                val status = downloadVideoViewModel?.getDownloadStatusFromNotification(assetId, type)
                // A null status means the view model maps this event type to no row status. Only a
                // start event then forces a reload; other unmapped types are ignored.
                if (status != null) {
                    rvAdapter.updateDownloadStatusOf(assetId, status)
                } else if (DownloadEventType.NOTIFICATION_DOWNLOAD_START == type) {
                    downloadVideoViewModel?.refreshEngineStatus()
                    refreshData()
                }
            }
        }
    }

    /**
     * The thumbnail width is a pixel size read from the dimension resource. The context passed in
     * from onCreate is the application.
     */
    private fun createAdapter(context: Context): DownloadsAdapter {
        val thumbWidth = context.resources.getDimensionPixelSize(R.dimen.dl_thumbnail_width)
        val config =
            DownloadItemConfig(
                R.drawable.collection_item_thumbnail_fallback,
                thumbWidth,
                ResourceStrings,
            )
        return DownloadsAdapter(config, this, this)
    }

    /**
     * Builds the alert for an expired download, with retry, delete and cancel in the primary,
     * secondary and tertiary slots. The alert activity launched in onDownloadItemClick reports the
     * chosen action back to onActivityResult.
     */
    private fun createExpiredAlertData(
        stringProvider: StringProvider,
        assetId: String,
    ): DownloadAlert {
        return DownloadAlert(
            assetId = assetId,
            title = stringProvider.getString(R.string.download_alert_expiredHeadline),
            message = stringProvider.getString(R.string.download_alert_expiredBody),
            ctaPrimaryLabel = stringProvider.getString(R.string.download_alert_expiredCTA_retry),
            ctaSecondaryLabel = stringProvider.getString(R.string.download_alert_expiredCTA_delete),
            ctaTertiaryLabel = stringProvider.getString(R.string.download_alert_expiredCTA_cancel),
            ctaPrimaryAction = DownloadAlertAction.RETRY,
            ctaSecondaryAction = DownloadAlertAction.DELETE,
            ctaTertiaryAction = DownloadAlertAction.CANCEL,
        )
    }

    /**
     * Pops the navigation back stack and returns whether a destination was popped, so every call
     * already tries to navigate back. Callers fall back to the activity's back press only when
     * this returns false.
     */
    private fun hasPreviousDestination(): Boolean {
        return findNavController()
            .popBackStack()
    }

    /**
     * Reads the show metadata from the first id only. If that asset cannot be found, the title,
     * series URL and showCode stay unset, and the CTA row gets a null URL.
     */
    private fun bindAssets(assetIds: List<String>) {
        var seriesScreenUrl: String? = null
        var seasonEpiCountVisible = false
        assetIds.firstOrNull()
            ?.let(downloadManager::getByAssetId)
            ?.metaData
            ?.playerScreenVideoItem
            ?.let { playerScreenVideoItem ->
                bindings.tvTitle.text = playerScreenVideoItem.seriesName
                seriesScreenUrl = playerScreenVideoItem.seriesScreenUrl
                seasonEpiCountVisible = playerScreenVideoItem.showSeasonEpisodeMetaData
                showCode = playerScreenVideoItem.showCode
            }

        val rs = ResourceStrings
        // The screen-specific CTA text is used unless it resolves empty, in which case the generic
        // more-episodes string is used.
        val callToActionText = rs.getString(R.string.downloadScreen_episodesCTA)
        val callToActionItemText =
            if (callToActionText.isEmpty()) {
                rs.getString(R.string.cta_more_episodes)
            } else {
                callToActionText
            }
        val ctaModel =
            DownloadMoreItem(
                callToActionItemText,
                CategoryType.UNKNOWN.name,
                "collection type",
                "collection title",
                seriesScreenUrl,
            )

        // The view model and its observer are created only on the first call. A later ready
        // callback reuses them and the ids they were built with, ignoring the new list.
        if (episodesViewModel == null) {
            val vmProvider =
                DownloadEpisodesViewModelFactory(
                    assetIds.toMutableList(),
                    DownloadEpisodesRepository(downloadManager, rs, bookmarkManager),
                    NetworkStateLiveData,
                    ctaModel,
                    seasonEpiCountVisible,
                    OfflineVideoRepository.get(),
                    bookmarkManager,
                    getAppComponent(requireContext()).schedulerProvider,
                )
            episodesViewModel =
                ViewModelProvider(this, vmProvider).get(DownloadEpisodesViewModel::class.java)
                    .also { vm ->
                        vm.offlineEpisodes
                            .observe(viewLifecycleOwner) { items ->
                                if (items != null) {
                                    bindDownloadList(items)
                                    // When no episode rows remain, for example after the last one
                                    // is deleted, the screen navigates back. Header and CTA rows
                                    // alone do not keep it open.
                                    if (items.none { it is DownloadEpisodeItem }) {
                                        popBackIfNeeded()
                                    }
                                }
                            }
                    }
        }
        // Runs on every call, the first included, to trigger the initial load.
        refreshData()
    }

    private fun setupRecyclerView() {
        // Does nothing while the fragment has no context.
        context?.let { context ->
            with(bindings) {
                rv.adapter = rvAdapter
                // The top and bottom margin applies to every row except section headers, which
                // SkipPaddingItemDecoration leaves without offsets.
                val tb = context.resources.getDimensionPixelSize(R.dimen.dl_rv_item_tb_margin2)
                // 0 L/R padding at the recycler view level
                rv.addItemDecoration(
                    SkipPaddingItemDecoration(
                        topPadding = tb,
                        leftPadding = 0,
                        rightPadding = 0,
                        bottomPadding = tb,
                    ),
                )

                // On tablets, rows also get dividers with a horizontal margin, as decided by
                // HorizontalMarginDecoration.
                if (context.resources.isTablet()) {
                    rv.addItemDecoration(
                        HorizontalMarginDecoration(
                            context,
                            R.dimen.dl_horizontal_margin,
                        ),
                    )
                }
            }
        }
    }

    private fun initDownloadsViewModel() {
        // Scoped to the activity, so the same instance is returned each time the repository
        // reports ready again.
        downloadVideoViewModel =
            ViewModelProvider(requireActivity()).get(
                DownloadVideoViewModel::class.java,
            )
    }

    /**
     * Drops the row through the episodes view model and deletes the download through the
     * activity-scoped view model.
     */
    private fun removeDownload(assetId: String) {
        episodesViewModel?.deleteAsset(assetId)
        downloadVideoViewModel?.deleteDownload(assetId)
    }

    private fun markAsQueued(assetId: String) {
        // Changes only the row on screen. Later download events carry the engine's own status.
        rvAdapter.updateDownloadStatusOf(assetId, VideoItemDownloadStatus.Queued())
    }

    private fun popBackIfNeeded() {
        if (!hasPreviousDestination()) {
            activity?.onBackPressed()
        }
    }

    /**
     * Passed on to the parent resolved in onAttach. Nothing happens if none was set.
     */
    override fun onBrowseButtonClick() {
        itemClickListener?.onBrowseButtonClick()
    }

    /**
     * The bundle comes from the CTA row.
     */
    override fun onMoreEpisodesClick(bundle: Bundle) {
        findNavController()
            .navigate(R.id.action_downloadFragment_to_detailScreenFragment, bundle)
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Only the result of the expired-item alert is handled. It returns the asset id and
            // the chosen action as intent extras.
            DOWNLOAD_ALERT_RESPONSE_CODE -> {
                if (resultCode == Activity.RESULT_OK) {
                    val messageKey = data?.getStringExtra("ARG_ASSET_ID")
                    // A result without a non-empty asset id is ignored.
                    if (!messageKey.isNullOrEmpty()) {
                        val data =
                            data!!
                                .getIntExtra(
                                    "ARG_CTA_ACTION",
                                    AlertCtaAction.UNKNOWN.ordinal,
                                )
                        // A missing action extra defaults to UNKNOWN's ordinal and ends in the
                        // ignored branch below.
                        val action = AlertCtaAction.fromOrdinal(data)

                        when (action) {
                            AlertCtaAction.RETRY -> {
                                // The engine is asked to retry, and the row shows Queued at once
                                // instead of waiting for the first event.
                                downloadVideoViewModel?.retryDownload(messageKey)
                                markAsQueued(messageKey)
                            }

                            AlertCtaAction.DELETE -> {
                                downloadVideoViewModel?.deleteDownload(messageKey)
                                removeDownload(messageKey)
                            }

                            else -> {
                                // ignore unhandled cases
                            }
                        }
                    }
                }
            }

            else -> {
                // not interesting
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws IllegalArgumentException when no parent implements DownloadItemClickListener, so
        // the fragment has to be hosted under such a parent.
        itemClickListener =
            requireNotNull(
                FragmentUtils
                    .getParent(
                        this,
                        DownloadItemClickListener::class.java,
                    ),
            ) { "$context must implement DownloadItemClickListener" }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The lateinit fields below are set only when an activity is present, which holds once the
        // fragment is attached.
        activity?.also { activity ->
            rvAdapter = createAdapter(activity.application)
            bookmarkManager = getAppComponent(activity).videoBookmarkManager
            videoSessionInteractor = getAppComponent(activity).getVideoSessionInteractor()
        }

        // Records a screen view each time the fragment is created, recreation included.
        getAppComponent(requireContext())
            .telemetryProvider
            .recordScreen(siteLocation = "Offline Downloads", attributes = emptyMap())

        activity?.onBackPressedDispatcher?.addCallback(this, false) {
            if (!hasPreviousDestination()) {
                activity?.onBackPressed()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Stores the binding for later use; bindAssets writes the show title into it.
        return FragmentDownloadEpisodesBinding
            .inflate(inflater, container, false)
            .also { bindings = it }
            .root
    }

    override fun onPause() {
        super.onPause()
        // The observer is registered only from onResume to onPause. Events in that gap are missed,
        // which the reload in onResume makes up for.
        downloadManager.removeObserver(downloadListener)
    }

    override fun onResume() {
        super.onResume()
        // Reloads on each resume, because status may have changed while the observer was removed.
        downloadVideoViewModel?.refreshEngineStatus()
        refreshData()
        // register listeners for download events
        downloadManager.addObserver(downloadListener)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Setup waits on the repository's availability LiveData, which can emit more than once.
        // Each true value re-runs the setup; a false value stops error observation.
        downloadManager
            .isAvailable()
            .observe(
                viewLifecycleOwner,
            ) { readyState ->
                if (readyState != null) {
                    if (readyState) {
                        initDownloadsViewModel()
                        downloadVideoViewModel?.let { downloadItemActions = DownloadItemActions(it, ResourceStrings) }
                        // The ids were joined with commas by createArgs or createArguments. For
                        // example, "a1,b2" is split into [a1, b2].
                        val ids = arguments?.getString(NAV_ARG_ASSET_IDS)
                        val assetIds = mutableListOf<String>()
                        ids?.let { argAssetIds -> assetIds.addAll(argAssetIds.split(",")) }
                        // With no ids the list stays empty, and only a generic error toast is
                        // shown.
                        if (assetIds.isNotEmpty()) {
                            bindAssets(assetIds)
                        } else {
                            Logger.warn("no IDs for videos provided")
                            Toast.makeText(
                                context,
                                ResourceStrings.getString(
                                    R.string.msg_error_generic,
                                ),
                                Toast.LENGTH_LONG,
                            ).show()
                        }
                        // Download errors are observed only while the repository reports it is
                        // available.
                        observeExceptions()
                    } else {
                        stopObservingExceptions()
                    }
                }
            }

        // setup the back button
        val backButton =
            view.findViewById<ImageView>(R.id.toolbar_ic_back)
                .apply {
                    setOnClickListener {
                        // The same fallback as popBackIfNeeded.
                        if (!hasPreviousDestination()) {
                            activity?.onBackPressed()
                        }
                    }
                }
        // Half the touch target size on each side of the button's hit rect, read once the
        // parent is laid out. For example, a 48 px target adds 24 px on every side.
        val extraSpace = resources.getDimensionPixelSize(R.dimen.touch_target_size) / 2
        (backButton.parent as? View)?.let { parentView ->
            parentView.post {
                val hitRect = Rect()
                backButton.getHitRect(hitRect)
                hitRect.inset(-extraSpace, -extraSpace)
                parentView.touchDelegate = TouchDelegate(hitRect, backButton)
            }
        }
        // Needs rvAdapter from onCreate and the view bindings from onCreateView.
        setupRecyclerView()
    }

    override fun onDownloadClick(
        view: View,
        item: DownloadItem,
    ) {
        // Only episode rows get a menu. A missing asset or view model sends the elvis branch below
        // an AssetNotFoundException through showDownloadError.
        if (item is DownloadEpisodeItem) {
            safeLet(downloadManager.getByAssetId(item.id), downloadVideoViewModel) { asset, videoVm ->
                val model = videoVm
                model
                    .getCurrentEngineStatus()
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .compose(
                        bindUntilEvent(
                            com.trello.rxlifecycle3.android.FragmentEvent.DESTROY,
                        ),
                    )
                    .subscribe(
                        { engineStatus ->
                            val status = model.getDownloadStatusOf(asset.assetId, engineStatus)
                            // Rows that are not downloaded get no menu; every other status shows
                            // one with options for that status.
                            if (status !is VideoItemDownloadStatus.NotDownloaded) {
                                downloadItemActions
                                    ?.showPopMenu(
                                        view,
                                        asset.assetId,
                                        status,
                                        downloadItemListener,
                                        PageSource.DOWNLOAD_SECTION,
                                        asset.metaData.title,
                                    )
                            }
                        },
                        { Logger.error(it) },
                    )
            } ?: Logger.warn("asset missing for $item")
                .also {
                    // The AssetNotFoundException cause makes showDownloadError delete the download
                    // and drop the row.
                    showDownloadError(
                        DownloadException(
                            AssetNotFoundException(),
                            item.id,
                            R.string.download_error_generic,
                        ),
                    )
                }
        }
    }

    override fun onDownloadItemClick(item: DownloadItem) {
        if (item is DownloadEpisodeItem) {
            // Expired rows open the retry/delete/cancel alert. Any other status starts playback
            // when the view model returns a session.
            if (item.status !is VideoItemDownloadStatus.Expired) {
                try {
                    // getVideoSession may throw IllegalArgumentException, which is shown as a generic
                    // error. A null item does nothing.
                    val assetItem = episodesViewModel?.getVideoSession(item.id)
                    if (assetItem != null) {
                        // The repository is told about the play start before playback is
                        // requested.
                        downloadManager.onStartPlay(item.id)
                        videoSessionInteractor.requestPlayback(assetItem)
                    }
                } catch (ia: IllegalArgumentException) {
                    Logger.error(ia)
                    Toast.makeText(
                        context,
                        ResourceStrings.getString(
                            R.string.msg_error_generic,
                        ),
                        Toast.LENGTH_LONG,
                    ).show()
                }
            } else {
                // Launched for a result so that onActivityResult can act on the chosen action
                // under DOWNLOAD_ALERT_RESPONSE_CODE.
                context?.also { context ->
                    startActivityForResult(
                        DownloadAlertActivity.getIntent(
                            context,
                            createExpiredAlertData(
                                ResourceStrings,
                                item.id,
                            ),
                            "Offline Downloads",
                        ),
                        DOWNLOAD_ALERT_RESPONSE_CODE,
                    )
                }
            }
        }
    }

    private fun refreshData() {
        // Does nothing until bindAssets has created episodesViewModel. Results arrive through the
        // offlineEpisodes observer.
        episodesViewModel?.loadOfflineEpisodeList()
    }

    private fun bindDownloadList(items: List<DownloadItem>) {
        // Merges each emitted list with the current engine status and redraws the whole adapter.
        // If the status lookup fails, the list is shown as emitted. Nothing is shown while
        // downloadVideoViewModel is null.
        downloadVideoViewModel?.also { vm ->
            vm.getCurrentEngineStatus()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(
                    bindUntilEvent(
                        com.trello.rxlifecycle3.android.FragmentEvent.DESTROY,
                    ),
                )
                .subscribe(
                    { status ->
                        vm.refreshDownloadItemsStatus(items, status)
                        rvAdapter.updateItems(items)
                        rvAdapter.notifyDataSetChanged()
                    },
                    { throwable ->
                        Logger.error(throwable)
                        rvAdapter.updateItems(items)
                        rvAdapter.notifyDataSetChanged()
                    },
                )
        }
    }

    private fun showDownloadError(downloadException: DownloadException?) {
        // Shows the alert first, when a context exists, and then updates the list according to the
        // failed asset id.
        context?.also { context ->
            val alertData = DownloadAlertFactory().create(ResourceStrings, downloadException)
            startActivity(
                DownloadAlertActivity.getIntent(
                    context,
                    alertData,
                    "Offline Downloads",
                ),
            )
        }

        downloadException?.failedVideoId
            ?.let { assetId ->
                // if we have an assetID and none of the special cases, get the updated (failed) status
                if (assetId.isNotBlank()) {
                    // A missing asset is deleted and its row removed. The return skips the status
                    // lookup below.
                    if ((downloadException.cause is AssetNotFoundException)) {
                        // the asset is deleted, remove it from the list
                        downloadVideoViewModel?.deleteDownload(assetId)
                        removeDownload(assetId)
                        return
                    }

                    // Otherwise the row takes the engine's status for that asset, and if the
                    // lookup fails the row is marked Error.
                    downloadVideoViewModel?.also { vm ->
                        vm.getCurrentEngineStatus()
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .compose(
                                bindUntilEvent(
                                    com.trello.rxlifecycle3.android.FragmentEvent.DESTROY,
                                ),
                            )
                            .subscribe(
                                { status ->
                                    val downloadStatus = vm.getDownloadStatusOf(assetId, status)
                                    rvAdapter.updateDownloadStatusOf(
                                        assetId,
                                        downloadStatus,
                                    )
                                },
                                { throwable ->
                                    Logger.error(throwable)
                                    rvAdapter.updateDownloadStatusOf(
                                        assetId,
                                        VideoItemDownloadStatus.Error(),
                                    )
                                },
                            )
                    }
                } else {
                    // A blank id cannot name a row, so the whole list is reloaded instead.
                    refreshData()
                }
            } ?: run {
            // if we couldn't resolve the asset possibly because it was removed, refresh the video list
            refreshData()
        }
    }

    private fun observeExceptions() {
        // Observes with the view lifecycle, so the observer ends when the view is destroyed.
        downloadVideoViewModel
            ?.downloadErrorLiveEvent
            ?.observe(viewLifecycleOwner, exceptionObserver)
    }

    private fun stopObservingExceptions() {
        downloadVideoViewModel
            ?.downloadErrorLiveEvent
            ?.removeObserver(exceptionObserver)
    }

    companion object {
        /**
         * Key shared by the two argument builders and the parsing in onViewCreated.
         */
        private const val NAV_ARG_ASSET_IDS = "NAV_ARG_ASSET_IDS"
        /**
         * Request code checked in onActivityResult for the expired-item alert.
         */
        private const val DOWNLOAD_ALERT_RESPONSE_CODE = 3001

        /**
         * Joins ids with commas, for example [a1, b2] becomes "a1,b2". An id that itself contains
         * a comma would be split in two on parsing.
         */
        fun createArgs(downloadShowItem: DownloadShowItem): Bundle =
            bundleOf(
                NAV_ARG_ASSET_IDS to TextUtils.join(",", downloadShowItem.assetIds),
            )

        fun createArguments(showAssetTile: ShowAssetTile): Bundle =
            bundleOf(
                NAV_ARG_ASSET_IDS to TextUtils.join(",", showAssetTile.assetIds),
            )
    }

    /**
     * Draws a divider under a row only when it is an episode row followed by another episode row
     * or by the CTA row.
     */
    class HorizontalMarginDecoration(
        context: Context,
        @DimenRes marginRes: Int,
    ) : DownloadFragment.DividerDecoration(
            context,
            marginRes,
        ) {
        override fun shouldDrawDivider(
            position: Int,
            view: View,
            parent: RecyclerView,
        ): Boolean {
            // Positions are indexes among the attached children, not adapter positions. For
            // example, children [header, episode, episode, cta] get dividers at index 1 and 2, but
            // not at 0 or at 3, the last child.
            return if (position < parent.childCount - 1) {
                val nextItem = parent.getChildAt(position + 1)
                val currentHost = parent.getChildViewHolder(view)
                val nextHost = parent.getChildViewHolder(nextItem)
                (
                    currentHost is EpisodeViewHolder &&
                        (
                            nextHost is EpisodeViewHolder ||
                                nextHost is CtaViewHolder
                        )
                )
            } else {
                false
            }
        }
    }

    class SkipPaddingItemDecoration(
        topPadding: Int,
        leftPadding: Int,
        rightPadding: Int,
        bottomPadding: Int,
    ) : PaddingItemDecoration(topPadding, leftPadding, rightPadding, bottomPadding) {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State,
        ) {
            // Section headers return before the padding is applied, so they keep whatever outRect
            // held when it was passed in.
            val holder = parent.getChildViewHolder(view)
            // don't apply any padding to section headers
            if (holder is SectionHeaderViewHolder) {
                return
            }

            super.getItemOffsets(outRect, view, parent, state)
        }
    }
}
