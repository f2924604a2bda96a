/*
 * Shows one collection of browse video items in a list or grid and plays a tapped item through the
 * inherited browse playback. newInstance packs the data source, title and type into arguments.
 * onCreate reads them back and builds the view models and adapter, then onViewCreated binds the
 * views, configures the RecyclerView and starts observing. For the up-next source, the player's
 * panel status feeds the collection view model, whose items LiveData refreshes the adapter. Scroll
 * offsets go to an optional parent listener and count as swipes, and thumbnail taps record the
 * selection before playback starts.
 */
package com.privoza.delta.watch.ui.app.browse

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.privoza.delta.analytics.reporter.navigation.NavigationMetricsFacade
import com.privoza.delta.browsewhilewatching.ui.app.browse.BrowseItemConfig
import com.privoza.delta.browsewhilewatching.ui.app.browse.BrowseItemsRvAdapter
import com.privoza.delta.browsewhilewatching.ui.app.browse.BrowseVideoItemClickListener
import com.privoza.delta.browsewhilewatching.ui.app.browse.model.BrowseVideoItem
import com.privoza.delta.common.CommonStringsProvider
import com.privoza.delta.common.model.Status
import com.privoza.delta.commonuilib.FragmentUtils
import com.privoza.delta.commonuilib.inject.getCommonUiComponent
import com.privoza.delta.commonuilib.view.LoaderImageView
import com.privoza.delta.commonuilib.view.itemdecoration.PaddingItemDecoration
import com.privoza.delta.modeladaptation.home.model.CollectionItemMetadata
import com.privoza.delta.modeladaptation.home.model.CollectionItemsType
import com.privoza.delta.videoplayer.playback.PlayerViewModel
import com.privoza.delta.videoplayer.playback.PlayerViewModelCreator
import com.privoza.delta.watch.R
import com.privoza.delta.watch.ui.app.watch.WatchViewModel
import com.privoza.delta.watch.ui.app.watch.WatchViewModelCreator

class CollectionFragment : BrowsePlaybackFragment(), BrowseVideoItemClickListener {

  private val navigationMetricsFacade = NavigationMetricsFacade()

  /**
   * Taken from a parent in onAttach; when no parent implements OnScrollListener this stays null,
   * no scroll listener is installed and no swipes are reported.
   */
  private var scrollListener: OnScrollListener? = null
  private var collectionItems: RecyclerView? = null
  private var loadingSpinner: LoaderImageView? = null
  /**
   * These are assigned in onCreate once an activity is present, and the view setup and observers
   * read them, so they must be set before onViewCreated runs.
   */
  private lateinit var browseItemsRvAdapter: BrowseItemsRvAdapter
  private lateinit var collectionViewModel: CollectionViewModel
  private lateinit var watchViewModel: WatchViewModel
  private lateinit var playerViewModel: PlayerViewModel
  private lateinit var collectionDataSource: CollectionDataSource

  override fun onAttach(context: Context) {
    super.onAttach(context)
    scrollListener = FragmentUtils.getParent(this, OnScrollListener::class.java)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Turns the stored ordinal back into the enum, so newInstance(UP_NEXT, ...) stores
    // UP_NEXT.ordinal and this indexes values() to get UP_NEXT again. A missing key or a missing
    // arguments bundle both fall back to UNKNOWN.
    collectionDataSource = arguments?.getInt(ARG_COLLECTION_DATA_SOURCE, CollectionDataSource.UNKNOWN.ordinal)
        ?.let { ordinal -> CollectionDataSource.values()[ordinal] }
        ?: CollectionDataSource.UNKNOWN

    // Without an attached activity, view model creation is skipped.
    val activity = activity ?: return

    watchViewModel = WatchViewModelCreator.createWatchViewModel(activity)
    val commonUiComponent = getCommonUiComponent(requireContext())
    // The factory needs the watch view model's template, so watchViewModel has to be created on
    // the line above first.
    val collectionViewModelFactory = CollectionViewModel.Factory(
        dateFormatter = commonUiComponent.dateFormatter,
        watchInfo = watchViewModel.browseWhileWatchingTemplate
    )
    // Scoped to this fragment, unlike the watch and player view models, which are built from the
    // activity.
    collectionViewModel = ViewModelProvider(this, collectionViewModelFactory)[CollectionViewModel::class.java]
    // Built here so it exists before initBrowserView attaches it to the RecyclerView.
    browseItemsRvAdapter = createAdapter()
    playerViewModel = PlayerViewModelCreator.createPlayerViewModel(activity)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    val viewRes = R.layout.fragment_collection
    return inflater.inflate(viewRes, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // initViews must run first, because the RecyclerView setup and the spinner calls in the
    // observers read the views it looks up.
    initViews(view)
    initBrowserView()
    observeLiveData()
  }

  private fun initViews(view: View) {
    collectionItems = view.findViewById(R.id.rvCollectionItems)
    loadingSpinner = view.findViewById(R.id.loadingSpinner)
  }

  private fun observeLiveData() {
    // Only the up-next source takes its data from the player's panel; every other source relies
    // only on the collection view model's own items.
    when (collectionDataSource) {
      CollectionDataSource.UP_NEXT ->
        playerViewModel.upNextPanel.observe(
            viewLifecycleOwner,
            Observer { status ->
              when (status) {
                is Status.Loading -> loadingSpinner?.showSpinner()
                is Status.Success -> {
                  collectionViewModel.setUpNextPanel(status.model)
                  loadingSpinner?.hideSpinner()
                }
                else -> {
                  // Any status other than Loading or Success clears the panel with null and still
                  // hides the spinner.
                  collectionViewModel.setUpNextPanel(null)
                  loadingSpinner?.hideSpinner()
                }
              }
            }
        )
      else -> Unit
    }

    collectionViewModel.items.observe(
        viewLifecycleOwner,
        Observer { items ->
          if (items != null) {
            // Null item lists are ignored. After each update, swipe tracking is reset so a later
            // scroll away from the top is reported again.
            browseItemsRvAdapter.updateItems(items)
            collectionViewModel.resetSwipeTracking()
          }
        }
    )
  }

  private fun initBrowserView() {
    val context = context ?: return
    val collectionItems = collectionItems ?: return
    // Copied to a local val so the anonymous listener can call it without a null check inside let.
    val scrollListener = scrollListener

    collectionItems.adapter = browseItemsRvAdapter
    val itemPadding = collectionItems.resources.getDimensionPixelSize(R.dimen.player_playlist_item_padding)
    collectionItems.addItemDecoration(PaddingItemDecoration(itemPadding, 0, 0, itemPadding))
    val columnCount = collectionItems.resources.getInteger(R.integer.collection_items_column_count)
    // The column count comes from resources. For example, 3 gives a three-column grid, while 1 or
    // less gives a single vertical list.
    collectionItems.layoutManager = if (columnCount > 1) GridLayoutManager(context, columnCount) else LinearLayoutManager(context)

    scrollListener?.let {
      collectionItems.addOnScrollListener(object : RecyclerView.OnScrollListener() {

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
          super.onScrolled(recyclerView, dx, dy)
          // Uses the total offset rather than dy, so 0 means the list is back at the top no matter
          // how it got there.
          val verticalScrollOffset = collectionItems.computeVerticalScrollOffset()
          scrollListener.onScrolled(verticalScrollOffset)
          // Any scroll away from the top counts as a swipe
          if (verticalScrollOffset > 0) collectionViewModel.userSwiped(watchViewModel.getUserFacingTitle())
        }
      })
    }
  }

  private fun createAdapter(): BrowseItemsRvAdapter {
    val thumbWidth = resources.getDimensionPixelSize(R.dimen.player_playlist_item_thumb_width)
    val browseItemConfig = BrowseItemConfig(thumbWidth, CommonStringsProvider)
    val context = context
    // A missing type argument becomes an empty string before lookup. Only LOCAL_CLIPS sets the
    // flag the adapter receives.
    val isLocalClips = CollectionItemsType.getCollectionType(arguments?.getString(ARG_COLLECTION_TYPE).orEmpty()) == CollectionItemsType.LOCAL_CLIPS
    val commonPlaceholderDrawable: Drawable?
    val titlesBackgroundDrawable: Drawable?
    if (context != null) {
      commonPlaceholderDrawable = ContextCompat.getDrawable(context, R.drawable.collection_item_thumbnail_placeholder)
      titlesBackgroundDrawable = ContextCompat.getDrawable(context, R.drawable.fallback_layer_collection_item)
    } else {
      commonPlaceholderDrawable = null
      titlesBackgroundDrawable = null
    }
    return BrowseItemsRvAdapter(browseItemConfig, this, commonPlaceholderDrawable, titlesBackgroundDrawable, isLocalClips)
  }

  override fun onThumbnailClicked(view: View, collectionItemMetadata: CollectionItemMetadata, videoItem: BrowseVideoItem) {
    // The fallback text is used when the title is absent or was stored as null. If there are no
    // arguments at all, the result is null.
    val collectionTitle = arguments?.getString(ARG_COLLECTION_TITLE, "no collection title")
    collectionViewModel.userSelectedItem(videoItem, collectionItemMetadata, collectionTitle)
    // The selection is recorded before playback starts.
    playBrowseVideo(videoItem)
  }

  /**
   * Gives the base playback fragment the activity-built player view model.
   */
  override fun getPlayerViewModel(): PlayerViewModel = playerViewModel

  /**
   * Implemented by a parent of this fragment, which receives the list's vertical scroll offset in
   * pixels.
   */
  interface OnScrollListener {

    fun onScrolled(verticalScrollOffset: Int)
  }

  companion object {

    /**
     * The data source is stored by ordinal and decoded in onCreate; the title and type may be
     * null.
     */
    fun newInstance(collectionDataSource: CollectionDataSource, collectionTitle: String?, collectionType: String?): CollectionFragment {
      return CollectionFragment()
          .apply {
            arguments = Bundle().apply {
              putInt(ARG_COLLECTION_DATA_SOURCE, collectionDataSource.ordinal)
              putString(ARG_COLLECTION_TITLE, collectionTitle)
              putString(ARG_COLLECTION_TYPE, collectionType)
            }
          }
    }
  }
}

private const val ARG_COLLECTION_DATA_SOURCE = "ARG_COLLECTION_DATA_SOURCE"

private const val ARG_COLLECTION_TITLE = "ARG_COLLECTION_TITLE"

private const val ARG_COLLECTION_TYPE = "ARG_COLLECTION_TYPE"
