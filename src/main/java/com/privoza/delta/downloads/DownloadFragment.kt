/*
 * Shows the offline downloads list with a storage usage label and bar, plus an empty state whose
 * text depends on connectivity. In onViewCreated it watches OfflineManager.status, and each true
 * value builds the StorageUsageViewModel and attaches the connectivity and item observers. The
 * item observer fills the adapter, swaps list and empty state, updates storage usage, then retries
 * any pending deeplink navigation. Download notifications arrive only between onResume and
 * onPause, are posted to the UI thread and trigger refreshes. A deeplink starts a download through
 * the activity-scoped DownloadVideoViewModel, keeps the resulting video in pendingVideoItem and
 * opens that show's episode screen once the adapter contains it.
 */
package com.privoza.delta.downloads

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.DimenRes
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.lifecycle2.BaseFragment
import com.privoza.delta.common.ResourceStrings
import com.privoza.delta.common.VideoBookmarkManager
import com.privoza.delta.commonuilib.FragmentUtils
import com.privoza.delta.commonuilib.view.itemdecoration.PaddingItemDecoration
import com.privoza.delta.network.model.shared.item.VideoItem
import com.privoza.delta.inject.ApplicationComponent
import com.privoza.delta.inject.getAppComponent
import databinding.DownloadFragmentBinding
import app.downloads.OfflineDownloadItemSource
import app.debug.CoroutineHandlers
import download.DownloadAdapter
import com.privoza.delta.downloads.DownloadItemClickListener
import com.privoza.delta.downloads.DownloadItemConfig
import com.privoza.delta.watch.ui.app.offline.DownloadVideoViewModel
import com.privoza.delta.offlinevideo.observers.DownloadObserver
import app.ui.instrumentation.ViewInstrumentation
import io.StorageUsageViewModel
import io.StorageUsageViewModelFactory
import kotlin.math.roundToInt
import kotlinx.coroutines.launch
import logging.Logger
import com.privoza.delta.network.livedata.connectivity.NetworkStateLiveData
import com.privoza.delta.offlinevideo.NotificationType
import app.download.model.OfflineManager
import app.resources15.DimenIds
import app.resources15.DrawableRes
import app.resources15.StringResources
import app.resources15.ViewIds
import com.privoza.delta.common.model.Status
import com.privoza.delta.network.model.shared.item.PlayerScreenVideoItem
import com.privoza.delta.utilities.deeplink.DownloadDeepLink
import com.privoza.delta.common.util.isTablet
import ui.tiles.BaseTile

class DownloadFragment : BaseFragment() {

  /**
   * Created in onCreate only when a context is available; setupRecyclerView, downloadsObserver and
   * navigateToEpisodes all read it and rely on that having happened.
   */
  private lateinit var downloadsRvAdapter: DownloadAdapter
  /**
   * Filled in onAttach, which runs before onCreate, so createAdapter already receives a non-null
   * listener.
   */
  private var downloadItemClickListener: DownloadItemClickListener? = null
  /**
   * Stays null until downloadManager.status first emits true, so every null-safe call on it does
   * nothing before then.
   */
  private var downloadViewModel: StorageUsageViewModel? = null
  private val downloadManager: OfflineManager = OfflineManager.getInstance()
  private var deeplinkViewModel: DownloadVideoViewModel? = null
  /**
   * Kept from a successful deeplink until navigateToEpisodes finds its show. It also limits which
   * NOTIFICATION_DOWNLOAD_UPDATE events cause a refresh.
   */
  private var pendingVideoItem: VideoItem? = null
  private lateinit var videoBookmarkManager: VideoBookmarkManager
  private val navController: NavController by lazy { findNavController() }
  private val appComponent: ApplicationComponent by lazy { requireContext().getAppComponent() }
  /**
   * If the fragment is not attached to an activity, the notification is dropped. The third
   * callback argument is ignored.
   */
  private val downloadStatusListener: DownloadObserver = DownloadObserver { assetId, type, _ ->
    activity?.runOnUiThread {
      onDownloadNotification(assetId, type)
    }
  }
  private lateinit var bindings: DownloadFragmentBinding

  private val connectivityObserver = Observer<Boolean> { isOnline ->
    updateOnlineState(isOnline)
  }

  private val downloadsObserver = Observer<List<BaseTile>> { items ->
    downloadsRvAdapter.submitItems(items)
    bindings.apply {
      if (items.isEmpty()) {
        emptyStateView.visibility = View.VISIBLE
        downloadsList.visibility = View.GONE
      } else {
        emptyStateView.visibility = View.GONE
        downloadsList.visibility = View.VISIBLE
      }
      // The bar's maximum is reset on each emission, so the value from getUsedPercent is read
      // against this scale.
      storageProgressBar.max = 1000
    }

    // Storage values are read in a coroutine. A failure is logged and sent to telemetry with the
    // visibility and binding state, instead of being thrown.
    lifecycleScope.launch(CoroutineHandlers.getHandler()) {
      try {
        ViewInstrumentation.setTextCharSequence(
          bindings.storageUsageText,
          downloadViewModel?.buildStorageLabel()
        )
        bindings.storageProgressBar.progress = downloadViewModel?.getUsedPercent() ?: 0
      } catch (e: Exception) {
        Logger.logException(
          e,
          "${this@DownloadFragment.javaClass.simpleName} -> showListObserver -> Crash"
        )
        appComponent.telemetryProvider.recordHandledException(
          e,
          "Download Screen Crash",
          attributes = mapOf(
            "fragmentVisible" to isVisible,
            "bindingsInitialized" to ::bindings.isInitialized
          )
        )
      }
    }
    // The deeplink may succeed before its show is in the list, so each new list gives navigation
    // another chance.
    navigateToEpisodes()
  }

  /**
   * The view model is scoped to the activity and created on first use. Only an EpisodeList landing
   * with a non-empty videoUrl does anything. The caller must wait until the view exists, because
   * observeDeeplinkStatus uses viewLifecycleOwner.
   */
  fun handleDeeplink(deeplink: DownloadDeepLink) {
    if (deeplinkViewModel == null) {
      deeplinkViewModel = ViewModelProvider(requireActivity()).get(DownloadVideoViewModel::class.java)
    }
    if (EPISODE_LIST == deeplink.landing) {
      deeplink.videoUrl.takeIf { it.isNotEmpty() }?.run {
        deeplinkViewModel?.let { viewModel ->
          viewModel.startPsuDownload(this)
          observeDeeplinkStatus()
        }
      }
    }
  }

  private fun observeDeeplinkStatus() {
    // The observer removes itself after Success or Error, so one deeplink leads to at most one
    // navigation attempt from here. Loading and any other state leave it attached.
    val observer = object : Observer<Status<PlayerScreenVideoItem>> {
      override fun onChanged(status: Status<PlayerScreenVideoItem>) {
        when (status) {
          Status.Loading -> return
          is Status.Success -> {
            // The returned model must be a VideoItem for this cast to succeed.
            pendingVideoItem = status.model as VideoItem
            navigateToEpisodes()
            removeDeeplinkObserver(this)
          }
          is Status.Error -> {
            Logger.logError(status.error)
            removeDeeplinkObserver(this)
          }
          else -> return
        }
      }
    }
    deeplinkViewModel?.getPsuData()?.observe(
      viewLifecycleOwner,
      observer
    )
  }

  private fun removeDeeplinkObserver(observer: Observer<Status<PlayerScreenVideoItem>>) {
    deeplinkViewModel?.getPsuData()?.removeObserver(observer)
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // A missing DownloadItemClickListener in the parent chain fails at attach time rather than at
    // the first click.
    downloadItemClickListener = FragmentUtils.getParent(
      this,
      DownloadItemClickListener::class.java
    ) ?: throw IllegalArgumentException("$context must implement DownloadItemClickListener")
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Without a context, neither the adapter nor the bookmark manager is set, and later uses of
    // those lateinit fields fail.
    getContext()?.let { profileContext ->
      downloadsRvAdapter = createAdapter(profileContext)
      videoBookmarkManager = appComponent.videoBookmarkManager
    }
    appComponent.telemetryProvider.recordScreen(siteLocation = "Download Screen", attributes = emptyMap())
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    bindings = DownloadFragmentBinding.inflate(inflater, container, false)
    return bindings.root
  }

  override fun onHiddenChanged(hidden: Boolean) {
    ViewInstrumentation.onFragmentUserVisibilityChanged(this, hidden)
    super.onHiddenChanged(hidden)
    // Becoming visible again reloads the storage items, because notifications are ignored while
    // the fragment is not visible.
    if (!hidden) {
      downloadViewModel?.refreshStorageItems()
    }
  }

  override fun onPause() {
    super.onPause()
    // Paired with onResume, so the listener is registered once per resumed period and never leaks
    // past a pause.
    downloadManager.removeObserver(downloadStatusListener)
  }

  override fun onResume() {
    super.onResume()
    downloadManager.addObserver(downloadStatusListener)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // A null value is ignored. A true value recreates the view model reference, re-attaches its
    // observers and refreshes. A false value detaches the observers and shows a toast only when
    // the fragment is visible.
    downloadManager.status.observe(viewLifecycleOwner, Observer {
      if (it == null) return@Observer
      if (it) {
        initViewModel()
        observeViewModel()
        downloadViewModel?.refreshStorageItems()
      } else {
        if (isVisible) {
          Toast.makeText(
            context,
            ResourceStrings.getString(StringResources.msg_error_generic),
            Toast.LENGTH_LONG
          ).show()
          Logger.logMessage("error briridor not available")
        }
        removeObservers()
      }
    })
    // The adapter is attached after the status observer is registered. Items only appear once
    // status turns true.
    setupRecyclerView()
    // Reads the bundle built by getArgs, so a deeplink passed at creation is handled as soon as
    // the view exists.
    arguments?.run {
      getParcelable<DownloadDeepLink>(KEY_DEEPLINK_CONFIG)?.let { deeplink ->
        handleDeeplink(deeplink)
      }
    }
  }

  private fun createAdapter(context: Context): DownloadAdapter {
    // Calling this from onCreate also triggers the lazy navController, so findNavController runs
    // at that point.
    val thumbnailWidth = context.resources.getDimensionPixelSize(DimenIds.dl_thumbnail_width)
    return DownloadAdapter(
      DownloadItemConfig(
        DrawableRes.collection_item_thumbnail_fallback,
        thumbnailWidth,
        ResourceStrings
      ),
      downloadItemClickListener,
      navController
    )
  }

  /**
   * For example, a DOWNLOAD_COMPLETE event refreshes for any asset while the fragment is visible.
   * A DOWNLOAD_UPDATE event refreshes only when its assetId matches pendingVideoItem's id. All
   * other types do nothing.
   */
  private fun onDownloadNotification(assetId: String, type: NotificationType) {
    when (type) {
      NotificationType.NOTIFICATION_DOWNLOAD_START, NotificationType.NOTIFICATION_DOWNLOADS_PAUSED, NotificationType.NOTIFICATION_DOWNLOAD_STOPPED, NotificationType.NOTIFICATION_DOWNLOAD_COMPLETE -> {
        if (isVisible) {
          downloadViewModel?.refreshStorageItems()
        }
      }
      NotificationType.NOTIFICATION_DOWNLOAD_UPDATE -> {
        // Progress updates only refresh for the item a deeplink is waiting on
        if (isVisible && pendingVideoItem?.id.contentEquals(assetId)) {
          downloadViewModel?.refreshStorageItems()
        }
      }
      else -> {
      }
    }
  }

  private fun setupRecyclerView() {
    getContext()?.let { context ->
      bindings.downloadsList.adapter = downloadsRvAdapter
      // The same margin is passed as the first and last PaddingItemDecoration arguments. The
      // middle two are zero.
      val padding = context.resources.getDimensionPixelSize(DimenIds.dl_rv_item_tb_margin2)
      bindings.downloadsList.addItemDecoration(
        PaddingItemDecoration(padding, 0, 0, padding)
      )
      // Only tablets get the inset divider between rows.
      if (context.resources.isTablet()) {
        bindings.downloadsList.addItemDecoration(
          DividerDecoration(context, DimenIds.dl_horizontal_margin)
        )
      }
    }
  }

  private fun initViewModel() {
    // Each call builds a new data source and factory. ViewModelProvider then returns this
    // fragment's existing StorageUsageViewModel if one already exists.
    val dataSource = OfflineDownloadItemSource(
      downloadManager,
      ResourceStrings,
      videoBookmarkManager
    )
    val viewModelFactory = StorageUsageViewModelFactory(
      dataSource,
      NetworkStateLiveData,
      ResourceStrings,
      OfflineManager.getInstance()
    )
    downloadViewModel = ViewModelProvider(
      this,
      viewModelFactory
    ).get(StorageUsageViewModel::class.java)
  }

  private fun navigateToEpisodes() {
    // pendingVideoItem is cleared only when the show is found, so an unmatched item waits for the
    // next list. A null showCode is looked up as an empty string.
    pendingVideoItem?.let { item ->
      downloadsRvAdapter.findShow(item.showCode ?: "")?.let { show ->
        pendingVideoItem = null
        navController.navigate(
          ViewIds.action_downloadFragment_to_downloadEpisodeFragment,
          DownloadEpisodesFragment.createArguments(show)
        )
      }
    }
  }

  private fun observeViewModel() {
    downloadViewModel?.networkState?.observe(
      viewLifecycleOwner,
      connectivityObserver
    )
    downloadViewModel?.getItemsLiveData()?.observe(
      viewLifecycleOwner,
      downloadsObserver
    )
  }

  /**
   * Detaches only this fragment's two observers. The view model and its data remain.
   */
  private fun removeObservers() {
    downloadViewModel?.networkState?.removeObserver(connectivityObserver)
    downloadViewModel?.getItemsLiveData()?.removeObserver(downloadsObserver)
  }

  private fun updateOnlineState(isOnline: Boolean) {
    // Online, the button offers browsing through onRetryClick. Offline, only the message changes
    // and the button is hidden.
    if (isOnline) {
      ViewInstrumentation.setTextCharSequence(
        bindings.emptyStateMessage,
        ResourceStrings.getString(StringResources.downloadScreen_empty_onlineBody)
      )
      ViewInstrumentation.setTextCharSequence(
        bindings.emptyStateButton,
        ResourceStrings.getString(StringResources.downloadScreen_empty_onlineCTA)
      )
      bindings.emptyStateButton.visibility = View.VISIBLE
      bindings.emptyStateButton.setOnClickListener { view -> onRetryClick(view) }
    } else {
      ViewInstrumentation.setTextCharSequence(
        bindings.emptyStateMessage,
        ResourceStrings.getString(StringResources.downloadScreen_empty_offlineBody)
      )
      bindings.emptyStateButton.visibility = View.GONE
    }
  }

  private fun onRetryClick(view: View) {
    ViewInstrumentation.onViewClick(view)
    downloadItemClickListener?.onBrowseButtonClick()
  }

  /**
   * Draws the theme's listDivider drawable under each row, inset on both sides by the given
   * dimension. Without a context, neither the divider nor the inset is loaded, and nothing is
   * drawn.
   */
  open class DividerDecoration(private val context: Context?, @DimenRes dimen: Int) :
    RecyclerView.ItemDecoration() {

    private val attrs = intArrayOf(
      android.R.attr.listDivider
    )
    private val bounds = Rect()
    private var divider: Drawable? = null
    private var dividerHeight = 0

    init {
      context?.apply {
        obtainStyledAttributes(attrs).run {
          divider = getDrawable(0)
          recycle()
        }
        dividerHeight = resources.getDimensionPixelSize(dimen)
      }
    }

    override fun getItemOffsets(
      outRect: Rect,
      view: View,
      parent: RecyclerView,
      state: RecyclerView.State
    ) {
      // Reserves exactly the divider's intrinsic height below every item, including the last one,
      // or zero when no drawable was found.
      outRect.set(0, 0, 0, divider?.intrinsicHeight ?: 0)
    }

    override fun onDraw(
      c: Canvas,
      parent: RecyclerView,
      state: RecyclerView.State
    ) {
      if (parent.layoutManager == null) {
        return
      }
      divider?.let { dr ->
        c.save()
        val left: Int
        val right: Int

        // With clipToPadding, dividers stay inside the padded area. Otherwise they span the full
        // width.
        if (parent.clipToPadding) {
          left = parent.paddingLeft
          right = parent.width - parent.paddingRight
          c.clipRect(
            left,
            parent.paddingTop,
            right,
            parent.height - parent.paddingBottom
          )
        } else {
          left = 0
          right = parent.width
        }

        // Loops over attached children, not adapter positions. With 3 visible rows, dividers are
        // drawn under children 0 and 1 only.
        for (i in 0 until parent.childCount) {
          val child = parent.getChildAt(i)
          if (shouldDrawDivider(i, child, parent)) {
            val offset = dividerHeight
            parent.getDecoratedBoundsWithMargins(child, bounds)
            // Adding translationY makes the divider follow rows while they animate.
            val bottom = bounds.bottom + child.translationY.roundToInt()
            val top = bottom - dr.intrinsicHeight
            // For example, with width 1000, no clipToPadding and an inset of 16, the divider spans
            // x from 16 to 984.
            dr.setBounds(
              left + offset,
              top,
              right - offset,
              bottom
            )
            dr.draw(c)
          }
        }
        c.restore()
      }
    }

    /**
     * Subclasses can override this. The default skips the last attached child.
     */
    open fun shouldDrawDivider(position: Int, child: View, parent: RecyclerView): Boolean {
      return position < parent.childCount - 1
    }

    companion object
  }

  companion object {

    private const val KEY_DEEPLINK_CONFIG = "KEY_DEEPLINK_CONFIG"
    private const val EPISODE_LIST = "EpisodeList"

    @JvmStatic
    fun getArgs(deeplink: DownloadDeepLink) = Bundle().apply {
      putParcelable(
        KEY_DEEPLINK_CONFIG,
        deeplink
      )
    }
  }
}
