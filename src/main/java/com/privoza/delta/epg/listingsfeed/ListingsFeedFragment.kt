package com.privoza.delta.epg.listingsfeed

import android.widget.Button
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearSmoothScroller
import com.privoza.delta.commonuilib.view.LoaderImageView
import com.privoza.delta.epg.custom.ListingItem
import com.privoza.delta.epg.listingsfeed.viewholders.ChannelPickerDialogFragment
import com.privoza.delta.epg.viewmodel.EpgVideoPlaybackSelectionType
import com.privoza.delta.epg.viewmodel.EpgViewModel
import com.privoza.delta.common.StringProvider
import javax.inject.Inject

// Runs the block each time the owner's lifecycle reaches the given state
private fun ListingsFeedFragment.launchCollection(
    lifecycleOwner: LifecycleOwner,
    state: Lifecycle.State = Lifecycle.State.STARTED,
    block: suspend CoroutineScope.() -> Unit
) {
    lifecycleOwner.lifecycleScope.launch {
        val lifecycle = lifecycleOwner.lifecycle
        // repeatOnLifecycle cancels the block when the state is left and restarts it on return, so
        // every collector here stops below STARTED and resubscribes on the next start.
        lifecycle.repeatOnLifecycle(state, block)
    }
}

internal fun handleLoadingState(fragment: ListingsFeedFragment) {
    fragment.launchCollection(fragment) {
        fragment.launchStateCollection()
    }
}

private suspend fun ListingsFeedFragment.launchStateCollection() {
    viewModel.detailNavigationIsLoading().asFlow()
        .collectLatest { isLoading ->
            if (isLoading) {
                loadingSpinner.showSpinner()
            } else {
                loadingSpinner.hideSpinner()
            }
        }
}

internal fun handleFeedUpdate(fragment: ListingsFeedFragment) {
    fragment.launchCollection(fragment) {
        fragment.bindFeedUpdates()
    }
}

private suspend fun ListingsFeedFragment.bindFeedUpdates() {
    viewModel.listingsFeed().asFlow()
        .collectLatest { feed ->
            listingFeedAdapter.updateData(feed)
            // The live tab scrolls to the row of the channel now playing.
            feed.indexOfFirst { it is ListingItemViewModel && it.isPlaying }.let { scrollPosition ->
                if (liveNowButton.isSelected) {
                    val manager = listingFeedList.layoutManager as? LinearLayoutManager
                    if (manager != null) {
                        // Posted rather than run at once so the scroll starts after the adapter's
                        // update has been laid out.
                        manager.postOnAnimation(
                            SmoothScrollRunnable(this@bindFeedUpdates, scrollPosition, manager)
                        )
                    }
                }
            }
        }
}

private class SmoothScrollRunnable(
    private val fragment: ListingsFeedFragment,
    private val feedIndex: Int,
    private val manager: LinearLayoutManager
) : Runnable {
    /**
     * Runs on a later animation frame, so the adapter may have changed since the post; the bounds
     * check keeps a stale index from being scrolled to.
     */
    override fun run() {
        if (feedIndex in 0 until fragment.listingFeedAdapter.itemCount) {
            fragment.smoothScroller.targetPosition = feedIndex
            manager.startSmoothScroll(fragment.smoothScroller)
        }
    }
}

/**
 * Wires feed callbacks to the EPG and listings view models; epgViewModel must be assigned before
 * selectionPublisher runs, or the lateinit access throws.
 */
class ListingsFeedFragment : Fragment(), ListingsFeedViewModelOwner {

    @Inject lateinit var viewModel: ListingsFeedViewModel
    @Inject lateinit var stringProvider: StringProvider

    internal lateinit var listingFeedList: RecyclerView
    internal lateinit var loadingSpinner: LoaderImageView
    internal lateinit var liveNowButton: Button
    internal lateinit var listingFeedAdapter: ListingFeedAdapter
    internal val smoothScroller by lazy { FeedLayoutManager(requireContext()) }

    private lateinit var epgViewModel: EpgViewModel

    override val listingsFeedViewModel: ListingsFeedViewModel
        get() = viewModel

    // Publishes each emitted listing as the current playback selection.
    private val selectionPublisher: suspend (ListingItemViewModel) -> Unit = { item ->
        epgViewModel.startVideoPlayback(item.videoItem, EpgVideoPlaybackSelectionType.DefaultEpgVideoSelection)
    }

    /**
     * Returns a bound reference, so each call yields a listener that invokes handleItemClick on
     * this instance.
     */
    private fun itemClickListener(): (ListingItem) -> Unit = ::handleItemClick

    /**
     * The listener toggles the reminder through the listing's own icon handler, which the listings
     * view model set when it built the listing.
     */
    private fun reminderToggleListener(): (ListingItemViewModel) -> Unit =
        { item -> item.onIconClicked() }

    // The picker dialog reads the listings view model from this fragment as its owner.
    private fun channelPickerListener(): () -> Unit = {
        ChannelPickerDialogFragment.newInstance().show(childFragmentManager, "ChannelPickerDialogFragment")
    }

    /**
     * Clicks routed through itemClickListener currently have no effect.
     */
    private fun handleItemClick(item: ListingItem) {
    }

    class FeedLayoutManager(context: Context) : LinearSmoothScroller(context) {

        // Aligns the target view with the start edge of the list.
        override fun getVerticalSnapPreference(): Int = -1
    }
}
