package com.privoza.delta.epg.listingsfeed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.callbacks2.ChannelPickerDialogFragment
import app.resources15.ColorResources
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearSmoothScroller
import com.privoza.delta.epg.custom.ListingItem
import epgitems.DownloadState
import app.playback2.EpgVideoPlaybackSelectionType
import app.playback2.EpgViewModel
import app.epg.reminder.EpgChannelViewModel
import app.epg.reminder.EpgReminderViewModel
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

internal fun handleScheduleUpdate(fragment: ListingsFeedFragment) {
    fragment.launchCollection(fragment) {
        fragment.collectUiEvents()
    }
}

private suspend fun ListingsFeedFragment.launchStateCollection() {
    viewModel.loadingStateFlow
        .collectLatest { loadingState ->
            if (loadingState == ListingsFeedViewModel2.Companion.LoadingState.Loading) {
                loadingSpinner.showSpinner()
            } else {
                loadingSpinner.hideSpinner()
            }
        }
}

private suspend fun ListingsFeedFragment.collectUiEvents() {
    // Resetting the target first means a scroll already in flight doesn't carry its old position
    // into the channel jump.
    liveListingViewModel.channelEventsFlow.collectLatest {
        smoothScroller.targetPosition = 0
        listingFeedAdapter.scrollToChannel(it.callSign)
    }
}

internal fun launchToggleStyling(fragment: ListingsFeedFragment) {
    fragment.launchCollection(fragment) { fragment.bindToggleStyling() }
}

private suspend fun ListingsFeedFragment.bindToggleStyling() {
    viewModel.tabStateFlow.collectLatest { mode ->
        val isLive = mode == ListingsFeedViewModel2.Companion.Tab.Live
        liveNowButton.isSelected = isLive
        upcomingButton.isSelected = !isLive

        // Both colors are resolved per emission against the current context's theme; a detached
        // fragment passes a null theme.
        val blackColor = resources.getColor(ColorResources.black, context?.theme)
        val whiteColor = resources.getColor(ColorResources.white, context?.theme)

        // The selected tab's text is black and the other is white, so the two buttons always use
        // opposite colors.
        val textColor = if (isLive) blackColor else whiteColor
        val otherTextColor = if (isLive) whiteColor else blackColor

        liveNowButton.setTextColor(textColor)
        upcomingButton.setTextColor(otherTextColor)
    }
}

internal fun handleFeedUpdate(fragment: ListingsFeedFragment) {
    fragment.launchCollection(fragment) {
        fragment.bindFeedUpdates()
    }
}

private suspend fun ListingsFeedFragment.bindFeedUpdates() {
    viewModel.allAirings
        .collectLatest { feed ->
            autoPlayScheduler.reschedule()
            listingFeedAdapter.updateItems(feed) { scrollPosition ->
                val tab = viewModel.tabStateFlow.value
                if (tab == ListingsFeedViewModel2.Companion.Tab.Live) {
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

internal fun attachCallSignSelection(fragment: ListingsFeedFragment) {
    fragment.launchCollection(fragment) {
        fragment.bindCallSignSelection()
    }
}

private suspend fun ListingsFeedFragment.bindCallSignSelection() {
    viewModel.callSignSelectionStateFlow
        .collectLatest { callSign ->
            dispatchChannelScroll(callSign)
        }
}

internal fun launchChannelPickerCollection(fragment: ListingsFeedFragment) {
    fragment.launchCollection(fragment) {
        fragment.collectChannelPickers()
    }
}

private suspend fun ListingsFeedFragment.collectChannelPickers() {
    viewModel.channelSelectionFlow.collectLatest { channelSelection ->
        val dialog = ChannelPickerDialogFragment.newInstance(channelSelection)
        // A new dialog is shown for every emission, including the one replayed when collection
        // restarts after the fragment returns to STARTED.
        dialog.show(childFragmentManager, "ChannelPickerDialogFragment")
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
        if (fragment.listingFeedAdapter.canScrollTo(feedIndex)) {
            fragment.smoothScroller.targetPosition = feedIndex
            manager.startSmoothScroll(fragment.smoothScroller)
        }
    }
}

/**
 * Wires feed callbacks to the EPG and reminder view models; epgViewModel must be assigned before
 * selectionPublisher runs, or the lateinit access throws.
 */
class ListingsFeedFragment : Fragment() {

    @Inject lateinit var viewModel: ListingsFeedViewModel
    @Inject lateinit var stringProvider: StringProvider

    private lateinit var epgViewModel: EpgViewModel

    // Publishes each emitted listing as the current playback selection.
    private val selectionPublisher: suspend (DownloadState) -> Unit = { item ->
        epgViewModel.publishSelection(EpgChannelViewModel.toChannelItem(item), EpgVideoPlaybackSelectionType.Default)
    }

    /**
     * Returns a bound reference, so each call yields a listener that invokes handleItemClick on
     * this instance.
     */
    private fun itemClickListener(): (ListingItem) -> Unit = ::handleItemClick

    /**
     * The listener is bound to the given view model, so toggles go to that instance even if
     * another is used later.
     */
    private fun reminderToggleListener(reminderViewModel: EpgReminderViewModel): (ListingItem) -> Unit =
        reminderViewModel::toggleReminder

    private fun channelPickerListener(reminderViewModel: EpgReminderViewModel): () -> Unit =
        reminderViewModel::onChannelPickerClicked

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
