package com.privoza.delta.detailscreenredesign.header

import android.app.PendingIntent
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.navGraphViewModels
import coil.Coil
import coil.request.ImageRequest
import com.privoza.delta.analytics.ccpa.CcpaRepository
import com.privoza.delta.analytics.model.PageSource
import com.privoza.delta.analytics.reporter.navigation.NavigationMetricsFacade
import com.privoza.delta.authentication.AuthManager
import com.privoza.delta.authentication.torlerio.TorleRioFacade
import com.privoza.delta.common.CommonStringsProvider
import com.privoza.delta.common.FrontDoorPlugin
import com.privoza.delta.common.VideoBookmarkManager
import com.privoza.delta.common.jwt.AccessTokenInteractor
import com.privoza.delta.commonuilib.CommonUtils
import com.privoza.delta.commonuilib.dialog.AppSettingDialog
import com.privoza.delta.commonuilib.imageutil.ImageUrl
import com.privoza.delta.configuration.repository.DcgConfigRepository
import com.privoza.delta.datamanager.ContentService
import com.privoza.delta.datamanager.DataManager
import com.privoza.delta.datamanager.PlayerRepository
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.detailscreenredesign.DetailScreenInterface
import com.privoza.delta.detailscreenredesign.ShareBroadcastReceiver
import com.privoza.delta.detailscreenredesign.dalbebex.ActionItemClickListener
import com.privoza.delta.detailscreenredesign.view.DalbeBexView
import com.privoza.delta.detailscreenredesign.view.PersonalizedDetailShowcaseView
import com.privoza.delta.detailscreenredesign.viewmodel.DetailScreenViewModel
import com.privoza.delta.downloads.DownloadMenuHelper
import com.privoza.delta.eventhandler.DetailScreenEventHandler
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.inject.getAppComponent
import com.privoza.delta.modeladaptation.detailscreen.showcase.model.ShowcaseModel
import com.privoza.delta.modeladaptation.detailscreenredesign.model.DalbeBexModel
import com.privoza.delta.modeladaptation.detailscreenredesign.model.NoContentMessage
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityStateSelector
import com.privoza.delta.network.NetworkManager
import com.privoza.delta.network.ProfileManager
import com.privoza.delta.network.model.shared.VideoItemDownloadStatus
import com.privoza.delta.offlinevideo.NotificationType
import com.privoza.delta.offlinevideo.OfflineVideoRepository
import com.privoza.delta.videoplayer.mpf.StreamMediaAdapter
import com.privoza.delta.videoplayer.playback.repository.DefaultScrubberThumbnailRepository
import com.privoza.delta.videoplayer.videosession.VideoSessionInteractor
import com.privoza.delta.watch.ui.app.offline.DownloadPopupMenuCallbacks
import com.privoza.delta.watch.ui.app.offline.DownloadSettingsRepository
import com.privoza.delta.watch.ui.app.offline.DownloadVideoViewModel
import com.trello.rxlifecycle3.components.support.RxFragment
import io.reactivex.Single
import javax.inject.Inject

/**
 * Logo sizing width in dp; the factor is applied elsewhere in the header code.
 */
private const val HEADER_LOGO_DP_FOR_WIDTH = 300

private const val SHARE_BROADCAST = "FOX_SHARE_CONTENT_BROADCAST"

/**
 * Base fragment for the detail screen headers. Each subclass inflates its own layout and binds the
 * header views it has in initViews; views a layout lacks stay null and are skipped here. The
 * header shares the detail screen's view model (scoped to the R.id.detailscreen navigation graph)
 * and receives the action tray and action bar items through [ActionItemClickListener].
 */
abstract class DetailHeaderFragment : RxFragment(), ActionItemClickListener {

    /**
     * Scoped to the R.id.detailscreen navigation graph; the detail screen creates the instance
     * before it adds a header, so the header only looks it up.
     */
    val detailScreenViewModel: DetailScreenViewModel? by navGraphViewModels<DetailScreenViewModel>(
        R.id.detailscreen
    )

    @Inject
    lateinit var detailScreenEventHandler: DetailScreenEventHandler

    @Inject
    lateinit var dcgConfigRepository: DcgConfigRepository

    @Inject
    lateinit var profileManager: Single<ProfileManager>

    @Inject
    lateinit var networkManager: Single<NetworkManager>

    @Inject
    lateinit var dataManager: DataManager

    @Inject
    lateinit var authManager: AuthManager

    @Inject
    lateinit var playerRepository: PlayerRepository

    @Inject
    lateinit var ccpaRepository: CcpaRepository

    @Inject
    lateinit var accessTokenInteractor: AccessTokenInteractor

    @Inject
    lateinit var torleRioFacade: TorleRioFacade

    @Inject
    lateinit var navigationMetricsFacade: NavigationMetricsFacade

    @Inject
    lateinit var contentService: ContentService

    @Inject
    lateinit var streamMediaAdapter: StreamMediaAdapter

    @Inject
    lateinit var featureFlagReader: FeatureFlagReader

    @Inject
    lateinit var videoBookmarkManager: VideoBookmarkManager

    @Inject
    lateinit var videoSessionInteractor: VideoSessionInteractor

    @Inject
    lateinit var frontDoorPlugin: FrontDoorPlugin

    @Inject
    lateinit var playabilityStateSelector: PlayabilityStateSelector

    protected var headerNameLogo: ImageView? = null
    protected var headerTextView: TextView? = null
    protected var detailShowcaseView: PersonalizedDetailShowcaseView? = null
    protected var dalbeBex: DalbeBexView? = null
    protected var viewProgressBookmark: ProgressBar? = null
    protected var primaryCTAContainer: View? = null
    protected var primaryCTAText: TextView? = null
    protected var primaryCTAIcon: ImageView? = null

    protected val offlineVideoRepository: OfflineVideoRepository = OfflineVideoRepository.get()

    var downloadVideoViewModel: DownloadVideoViewModel? = null

    /**
     * Rebuilt together with the download view model, so it is non-null exactly when
     * downloadVideoViewModel is.
     */
    var downloadMenuHelper: DownloadMenuHelper? = null

    val menuCallbacks: DownloadPopupMenuCallbacks = DetailHeaderMenuCallbacks(this)

    private val downloadObserver =
        com.privoza.delta.offlinevideo.observers.DownloadObserver(DownloadObserver(this))

    /**
     * Action tray clicks take the same route as the detail screen's action bar items: the header
     * handles the action, and favorite and reminder clicks also toggle the state in the view
     * model.
     */
    private val dalbeBexActions = object : ActionItemClickListener {
        override fun onWatchlistSelected() {
            onFavoriteSelected(true)
        }

        override fun onFavoriteSelected(isWatchlist: Boolean) {
            this@DetailHeaderFragment.onFavoriteSelected(isWatchlist)
            detailScreenViewModel?.toggleFavoriteState()
        }

        override fun onRemindersSelected() {
            this@DetailHeaderFragment.onRemindersSelected()
            detailScreenViewModel?.toggleReminderState()
        }

        override fun onTrailerSelected() {
            this@DetailHeaderFragment.onTrailerSelected()
        }

        override fun onShareSelected() {
            this@DetailHeaderFragment.onShareSelected()
        }

        override fun onDownloadSelected() {
            this@DetailHeaderFragment.onDownloadSelected()
        }
    }

    /**
     * Binds the header views of the subclass layout.
     */
    abstract fun initViews(view: View)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills every injected field; none of them may be used before this point.
        getAppComponent(requireContext()).inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
        dalbeBex?.setListener(dalbeBexActions)
        primaryCTAContainer?.setOnClickListener {
            (parentFragment as? DetailScreenInterface)?.onPersonalizedShowCaseVideoSelected()
        }
        observeViewModel()
    }

    override fun onResume() {
        super.onResume()
        // Download notifications are only received while resumed.
        offlineVideoRepository.addObserver(downloadObserver)
    }

    override fun onPause() {
        super.onPause()
        offlineVideoRepository.removeObserver(downloadObserver)
    }

    private fun observeViewModel() {
        val viewModel = detailScreenViewModel ?: return
        viewModel.showcaseModelLiveData.observe(viewLifecycleOwner) { showcaseModel ->
            if (showcaseModel != null) {
                updateViews(showcaseModel)
            }
        }
        viewModel.noContentMessageLiveData.observe(viewLifecycleOwner) { noContentMessage ->
            if (noContentMessage != null) {
                showNoContentMessage(noContentMessage)
            }
        }
        viewModel.webViewCtaLiveData.observe(viewLifecycleOwner) { webViewCta ->
            if (webViewCta != null) {
                detailShowcaseView?.setWebViewCta(webViewCta)
            }
        }
        viewModel.dalbeBexEnabledLiveData.observe(viewLifecycleOwner, DalbeBexLiveDataObserver(viewModel, this))
        viewModel.downloadStatusOfDalbeBexLiveData.observe(viewLifecycleOwner) { trayStatus ->
            if (trayStatus != null) {
                dalbeBex?.setDownloadStatus(trayStatus.downloadStatus)
            }
        }
        viewModel.videoItemToDownloadLiveData.observe(viewLifecycleOwner, DownloadVideoItemObserver(this))
        offlineVideoRepository.isAvailable().observe(viewLifecycleOwner) { isDownloadAvailable ->
            if (isDownloadAvailable == true) {
                initDownloadVideoViewModel()
            }
        }
    }

    /**
     * Creates the download view model once per fragment instance and loads the tray state of the
     * first episode. Without an attached activity nothing is created; a later availability change
     * retries.
     */
    private fun initDownloadVideoViewModel() {
        if (downloadVideoViewModel != null) {
            return
        }
        val activity = activity ?: return

        val downloadSettingsRepository =
            DownloadSettingsRepository(dcgConfigRepository.config.toObservable())
        val factory = DownloadVideoViewModel.Factory(
            dcgConfigRepository,
            profileManager,
            torleRioFacade,
            playerRepository,
            activity.application,
            offlineVideoRepository,
            downloadSettingsRepository,
            CommonUtils.isSmallScreen(resources),
            DefaultScrubberThumbnailRepository(activity),
            ccpaRepository
        )
        // Scoped to the activity, so the content list below the header shares the same download
        // state.
        downloadVideoViewModel = ViewModelProvider(activity, factory).get(
            DownloadVideoViewModel::class.java
        ).also { viewModel ->
            downloadMenuHelper = DownloadMenuHelper(viewModel, CommonStringsProvider)
            detailScreenViewModel?.firstEpisodeVideoItem?.let { videoItem ->
                LoadInitialDownloadTrayState(this).invoke(videoItem, viewModel)
            }
        }
    }

    /**
     * Binds the header name and the showcase. Subclasses with video views add adaptForVideo after
     * this.
     */
    open fun updateViews(showcaseModel: ShowcaseModel) {
        loadHeaderNameImageOrTitle(
            logoUrl = showcaseModel.showLogoUrl,
            logoText = showcaseModel.showcaseTitle,
            imageView = headerNameLogo,
            textView = headerTextView
        )
        detailShowcaseView?.bind(
            childFragmentManager,
            showcaseModel,
            detailScreenViewModel,
            parentFragment as? DetailScreenInterface,
            frontDoorPlugin
        )
    }

    /**
     * Headers without an empty-state area show nothing here.
     */
    open fun showNoContentMessage(noContent: NoContentMessage) {
    }

    /**
     * Shows the watched progress of the showcase video and sets the primary call-to-action to
     * resume when some of it was watched, or to watch now otherwise. Views the layout lacks are
     * skipped.
     */
    fun adaptForVideo(showcaseModel: ShowcaseModel) {
        val percentWatched = showcaseModel.personalizedShowcaseVideoModel.getPercentWatched()
        val isResumable = percentWatched > 0
        viewProgressBookmark?.apply {
            progress = percentWatched
            visibility = if (isResumable) View.VISIBLE else View.GONE
        }
        primaryCTAText?.setText(if (isResumable) R.string.btn_watch_resume else R.string.btn_watch_now)
        primaryCTAIcon?.setImageResource(if (isResumable) R.drawable.ic_resume else R.drawable.ic_showcase_play)
        primaryCTAContainer?.visibility = View.VISIBLE
    }

    /**
     * Shows the logo when a logo url is given and an image view is passed, otherwise the text when
     * it is not blank. A null view is left alone, so a caller can update only the logo or only the
     * title.
     */
    fun loadHeaderNameImageOrTitle(logoUrl: String?, logoText: String?, imageView: ImageView?, textView: TextView?) {
        if (!logoUrl.isNullOrBlank() && imageView != null) {
            val widthInPixels = (HEADER_LOGO_DP_FOR_WIDTH * resources.displayMetrics.density).toInt()
            val url = ImageUrl.fixedWidth(logoUrl, widthInPixels).asWebP().url
            Coil.imageLoader(imageView.context).enqueue(
                ImageRequest.Builder(imageView.context)
                    .data(url)
                    .target(imageView)
                    .build()
            )
            imageView.visibility = View.VISIBLE
            textView?.visibility = View.GONE
        } else if (!logoText.isNullOrBlank()) {
            textView?.text = logoText
            textView?.visibility = View.VISIBLE
            imageView?.visibility = View.GONE
        }
    }

    fun showDalbeBex(dalbeBexModel: DalbeBexModel) {
        dalbeBex?.setModel(dalbeBexModel)
        // the tray is shown again on each favorite change (the view model reloads its configuration), so its
        // favorite item takes the current state
        if (dalbeBexModel.isFavoritesEnabled) dalbeBex?.setFavoriteState(detailScreenViewModel?.favoriteState == true)
        dalbeBex?.visibility = View.VISIBLE
    }

    fun hideDalbeBex() {
        dalbeBex?.visibility = View.GONE
    }

    /**
     * Maps a download notification to the tray state. A paused download, or a download start the
     * view model cannot map, falls back to polling the engine for the first episode.
     */
    fun handleDownloadUpdates(assetId: String, notificationType: NotificationType) {
        val status = downloadVideoViewModel?.getDownloadStatusFromNotification(assetId, notificationType)
        if (status != null && status !is VideoItemDownloadStatus.Paused) {
            detailScreenViewModel?.updateDownloadTrayState(assetId, status)
        } else if (status != null || NotificationType.NOTIFICATION_DOWNLOAD_START == notificationType) {
            refreshDownloadTrayStatus()
        }
    }

    private fun refreshDownloadTrayStatus() {
        val videoItem = detailScreenViewModel?.firstEpisodeVideoItem ?: return
        val viewModel = downloadVideoViewModel ?: return
        RefreshDownloadTrayStatus(this).invoke(videoItem, viewModel)
    }

    /**
     * Opens the download menu anchored to the tray's download button, or to the tray when it has
     * none.
     */
    fun showDownloadPopup(
        assetId: String,
        downloadMenuHelper: DownloadMenuHelper?,
        downloadStatus: VideoItemDownloadStatus,
        callbacks: DownloadPopupMenuCallbacks,
        title: String?
    ) {
        val anchor: View = dalbeBex?.getDalbeBexDownloadStatus() ?: dalbeBex ?: return
        downloadMenuHelper?.showPopMenu(anchor, assetId, downloadStatus, callbacks, PageSource.DETAIL_PAGE, title)
    }

    override fun onWatchlistSelected() {
        onFavoriteSelected(true)
    }

    /**
     * The favorite state is toggled by the caller through the view model; the detail screen
     * reports the change where it observes the favorite state.
     */
    override fun onFavoriteSelected(isWatchlist: Boolean) {
    }

    /**
     * Reminders arrive as notifications, so when notifications are turned off for the app the
     * user is offered the app settings.
     */
    override fun onRemindersSelected() {
        val context = context ?: return
        if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            AppSettingDialog.showAppSettingDialog(
                context,
                getString(R.string.app_setting_title),
                getString(R.string.app_setting_body),
                getString(R.string.app_setting_positive_label),
                getString(R.string.app_setting_negative_label),
                null,
                null,
                null,
                object : AppSettingDialog.RequestStartActivityForResult {
                    override fun onRequestStartActivityForResult(intent: Intent, requestCode: Int) {
                        startActivityForResult(intent, requestCode)
                    }
                },
                SettingsAppAnalyticsSourceTracker()
            )
        }
    }

    override fun onTrailerSelected() {
        detailScreenViewModel?.playTrailer()
    }

    /**
     * Opens the share chooser with the show's link text. The chosen target is reported back
     * through ShareBroadcastReceiver. Nothing is shared while the url or the show name is unknown.
     */
    override fun onShareSelected() {
        val context = context ?: return
        val shareInfo = detailScreenViewModel?.getShareInfo() ?: return
        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            putExtra(Intent.EXTRA_TEXT, shareInfo.linkText)
            putExtra(Intent.EXTRA_SUBJECT, shareInfo.subjectText)
            type = "text/plain"
        }
        val callbackIntent = Intent(context, ShareBroadcastReceiver::class.java).apply {
            action = SHARE_BROADCAST
            putExtra(context.getString(R.string.detail_share_show_name_extra), shareInfo.showName)
        }
        val broadcast = PendingIntent.getBroadcast(
            context,
            0,
            callbackIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        )
        startActivity(Intent.createChooser(shareIntent, getString(R.string.detail_share_to), broadcast.intentSender))
    }

    override fun onDownloadSelected() {
        detailScreenViewModel?.onDownloadSelected()
    }
}
