/*
 * Drives the channel guide screen by binding a network column, a program grid and a time bar to
 * adapters, showing the loading and success states from EpgChannelsViewModel, and sending taps
 * either to playback or to an upcoming-program dialog. Every view is looked up lazily, so apply()
 * must run once the view tree exists. apply() sets up scroll syncing first, then subscribes to
 * state, a progress timer and the parent's playing network, and returns one disposable for all of
 * them. Horizontal scrolling is mirrored between the grid and the time bar, and the time bar's
 * first visible hour drives the date label.
 */
package com.privoza.delta.epg.channels

import android.widget.ScrollView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.privoza.delta.common.DateProvider
import com.privoza.delta.common.inject.FragmentScope
import com.privoza.delta.common.inject.ViewTreeNode
import com.privoza.delta.common.model.Status
import com.privoza.delta.common.policies.Policy
import com.privoza.delta.common.recyclerview.setAdapterIfNeeded
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.common.util.isTablet
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.epg.channels.ChannelsTwoWayScrollView.EpgTouchInterface
import com.privoza.delta.epg.channels.ChannelsTwoWayScrollView.Orientation
import com.privoza.delta.epg.channels.upcoming.EpgUpcomingProgramBottomSheetFragment
import com.privoza.delta.epg.channels.upcoming.EpgUpcomingProgramDialogFragment
import com.privoza.delta.epg.viewmodel.EpgVideoPlaybackSelectionType
import com.privoza.delta.epg.viewmodel.EpgViewModel
import com.facebook.shimmer.ShimmerFrameLayout
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject

private const val TIME_INTERVAL_HOURS = 1f

/**
 * Serves as a Policy, whose apply() returns the disposable that owns every subscription, and as
 * the EpgTouchInterface of the two-way scroll view.
 */
@FragmentScope
class EpgChannelsViewDelegate @Inject constructor(
    internal val viewModel: EpgChannelsViewModel,
    private val parentViewModel: EpgViewModel,
    private val viewTreeNode: ViewTreeNode,
    private val schedulerProvider: SchedulerProvider,
    private val progressTimer: EpgProgressTimer,
    dateProvider: DateProvider
) : Policy, EpgTouchInterface {

    /**
     * Each view below is resolved on first access, so touching one before the view tree is
     * attached fails in requireViewById.
     */
    private val loadingContainer by lazy { viewTreeNode.requireViewById<ShimmerFrameLayout>(R.id.epg_channels_loading_container) }
    private val epgGuideView by lazy { viewTreeNode.requireViewById<ChannelsTwoWayScrollView>(R.id.epg_channels_grid) }

    internal val networkList by lazy { viewTreeNode.requireViewById<RecyclerView>(R.id.rvRowHeaders) }
    internal val channelsGrid by lazy { viewTreeNode.requireViewById<RecyclerView>(R.id.rvGrid) }
    /**
     * The time bar gets a horizontal LinearLayoutManager here, and the cast in setupDateUpdates
     * relies on that.
     */
    internal val timeBar by lazy {
        viewTreeNode.requireViewById<RecyclerView>(R.id.rvTimeBar)
            .apply { layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) }
    }

    private val verticalScrollView by lazy { viewTreeNode.requireViewById<ScrollView>(R.id.epg_channels_program_vertical_scroll) }
    private val dateDisplay by lazy { viewTreeNode.requireViewById<TextView>(R.id.epg_date_marker) }
    /**
     * Holds the current date listener so that a later data load can remove it before adding a new
     * one.
     */
    private var dateScrollListener: RecyclerView.OnScrollListener? = null

    /**
     * Pixels per minute, truncated: a per-hour width of 240px gives 4, and 250px gives 4 as well,
     * because 4.16 is cut to 4.
     */
    private val singleSpanPixelWidth: Int =
        (viewTreeNode.context.resources.getDimension(R.dimen.epg_listing_width_per_hour) / 60).toInt()
    /**
     * The program and time adapters both receive the same per-minute width, so a cell's width
     * scales the same way in both.
     */
    private val networkAdapter = ChannelsNetworkAdapter(::onNetworkClick)
    private val programAdapter = ChannelsProgramAdapter(dateProvider, singleSpanPixelWidth, ::onProgramClick)
    private val timeAdapter = ChannelsTimeAdapter(1f, dateProvider, singleSpanPixelWidth)

    /**
     * Scroll listeners must be set before any state arrives, because setupScrollListeners clears
     * every listener on the time bar, including the date listener that each Success state adds.
     */
    override fun apply(): Disposable {
        setupScrollListeners()
        networkList.setAdapterIfNeeded(networkAdapter)
        networkList.itemAnimator = null
        channelsGrid.setAdapterIfNeeded(programAdapter)
        timeBar.setAdapterIfNeeded(timeAdapter)
        epgGuideView.epgTouchInterface = this@EpgChannelsViewDelegate

        // Disposing the result cancels the fetch and all three subscriptions together; each stream
        // is subscribed on io and observed on the UI thread.
        return CompositeDisposable(
            viewModel.fetchEpgData(),
            viewModel.state
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    { state ->
                        parentViewModel.onEpgChannelsStatusUpdate(state)

                        // An error state leaves both the guide and the shimmer hidden.
                        epgGuideView.isVisible = state is Status.Success
                        loadingContainer.isVisible = state is Status.Loading

                        if (state is Status.Success) {
                            networkAdapter.submitList(state.model.networks) {
                                // The scroll waits for the diff to commit and is then posted, so
                                // the network rows have been laid out before scrollToActiveNetwork
                                // reads their children.
                                if (viewModel.shouldScrollToNetwork()) networkList.post {
                                    this@EpgChannelsViewDelegate.scrollToActiveNetwork()
                                }
                            }

                            programAdapter.submitList(state.model.guide)

                            epgGuideView.staggeredGridManager.apply {
                                val oldSpanCount = spanCount
                                // One span per network, so the grid's span count follows the
                                // number of networks.
                                spanCount = state.model.networks.size
                                // an unchanged span count triggers no layout by itself, so force one
                                if (oldSpanCount == state.model.networks.size) requestLayout()
                            }

                            timeAdapter.provideStartDate(state.model.earliestProgramStart)
                            setDateForPosition(0, state.model.earliestProgramStart)
                            setupDateUpdates(state.model.earliestProgramStart)

                            // Passing null returns an item only when the view model has one; if it
                            // does, playback starts with the default selection type.
                            val volunteerNetworkItem = viewModel.getVideoItemForNetwork(null)
                            if (volunteerNetworkItem != null) {
                                parentViewModel.startVideoPlayback(
                                    volunteerNetworkItem,
                                    EpgVideoPlaybackSelectionType.DefaultEpgVideoSelection
                                )
                            }
                        }
                    },
                    { it.printStackTrace() }),

            // time updates
            progressTimer.startTimer()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe {
                    // check if it's past our next program
                    viewModel.checkOnDataExpiration()

                    // refresh the items so their progress is redrawn
                    programAdapter.notifyDataSetChanged()
                    timeAdapter.notifyDataSetChanged()
                },

            parentViewModel.playingNetwork
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe { viewModel.updateNetwork(it) }
        )
    }

    private fun onProgramClick(program: EpgChannelsProgramItem) {
        // The analytics event is sent even when the playability check below rejects the tap.
        viewModel.sendLiveTvEpgCellTappedAnalyticsEvent(program)

        if (!(parentViewModel.canPlayEpgListingId(program.id.orEmpty())))
            return

        val currentDate = Calendar.getInstance().time
        program.startTime.let {
            // A start time later than now opens the upcoming-program UI instead of playback; a
            // null or past start time plays the program right away.
            if (it != null && it.after(currentDate)) {
                // Tablets get a dialog and other devices a bottom sheet; both are shown with the
                // same tag.
                if (viewTreeNode.context.resources.isTablet()) {
                    EpgUpcomingProgramDialogFragment.newInstance(program)
                        .show(viewTreeNode.activity.supportFragmentManager, "EpgUpcomingProgramBottomSheetFragment")
                } else {
                    EpgUpcomingProgramBottomSheetFragment.newInstance(program)
                        .show(viewTreeNode.activity.supportFragmentManager, "EpgUpcomingProgramBottomSheetFragment")
                }
            } else {
                // update our internal state with the program's network
                program.networkGuideId?.let { viewModel.updateNetwork(it) }
                parentViewModel.startVideoPlayback(program.toVideoItem())
            }
        }
    }

    private fun onNetworkClick(network: EpgChannelsNetworkItem) {
        // The video item can be null, and then the network still becomes current but no playback
        // starts.
        val videoItemForNetwork = viewModel.getVideoItemForNetwork(network.networkGuideId)

        if (!(parentViewModel.canPlayEpgListingId(videoItemForNetwork?.id.orEmpty())))
            return

        // updateNetwork returns true when the network changes, and only then are the grid and time
        // bar reset to their first position.
        if (viewModel.updateNetwork(network.networkGuideId)) {
            // need to reset the scroll if the network has changed
            scrollToBeginning()
        }

        if (videoItemForNetwork != null) {
            parentViewModel.startVideoPlayback(videoItemForNetwork)
        }
    }

    /**
     * Each listener removes its partner while it calls scrollBy on the other view. Without that
     * step, the mirrored scroll would fire the partner's onScrolled and scroll the source again in
     * a loop.
     */
    private fun setupScrollListeners() {
        // Use arrays so each listener can refer to the other
        val listeners = arrayOfNulls<RecyclerView.OnScrollListener>(2)

        listeners[0] = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                listeners[1]?.let { timeBar.removeOnScrollListener(it) }
                timeBar.scrollBy(dx, dy)
                listeners[1]?.let { timeBar.addOnScrollListener(it) }
            }
        }
        listeners[1] = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                listeners[0]?.let { channelsGrid.removeOnScrollListener(it) }
                channelsGrid.scrollBy(dx, dy)
                listeners[0]?.let { channelsGrid.addOnScrollListener(it) }
            }
        }

        // Clearing first keeps repeated apply() calls from stacking duplicate sync listeners.
        channelsGrid.clearOnScrollListeners()
        timeBar.clearOnScrollListeners()
        listeners[0]?.let { channelsGrid.addOnScrollListener(it) }
        listeners[1]?.let { timeBar.addOnScrollListener(it) }
    }

    private fun setupDateUpdates(startDate: Calendar) {
        val scrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                // The position counts hours from startDate, so the label shows the day of the
                // first hour column that is fully on screen.
                var firstVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
                if (firstVisibleItemPosition == -1) {
                    // can be -1 if no view is completely visible; find regular first visible
                    firstVisibleItemPosition = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                }

                setDateForPosition(firstVisibleItemPosition, startDate)
            }
        }

        // Replacing the old listener keeps one date listener per load, tied to the latest
        // earliestProgramStart.
        dateScrollListener?.let { timeBar.removeOnScrollListener(it) }
        dateScrollListener = scrollListener
        timeBar.addOnScrollListener(scrollListener)
    }

    /**
     * Each position stands for 60 minutes: with a start of Mar 3 22:00, position 5 adds 300
     * minutes to reach Mar 4 03:00, which shows as "Mar. 4".
     */
    private fun setDateForPosition(position: Int, startDate: Calendar) {
        val sdf = SimpleDateFormat("MMM. d", Locale.US)
        val calendar = startDate.clone() as Calendar
        calendar.add(Calendar.MINUTE, (position * 1f * 60).toInt())
        var dateStr = sdf.format(calendar.time)
        // "May" is not shortened, so the period is removed and "May. 5" becomes "May 5".
        if (dateStr.contains("May")) {
            dateStr = dateStr.replace(".", "")
        }
        this.dateDisplay.text = dateStr
    }

    /**
     * Swipe directions reported by the two-way scroll view are passed to the view model.
     */
    override fun onScroll(orientation: Orientation) {
        viewModel.userSwiped(orientation)
    }

    private fun scrollToBeginning() {
        (channelsGrid.layoutManager as StaggeredGridLayoutManager)
            .scrollToPositionWithOffset(0, 0)

        timeBar.scrollToPosition(0)
    }

    internal fun scrollToActiveNetwork() {
        val index = networkAdapter.currentList.indexOfFirst { it.isActive }
        // getChildAt returns null when no attached child sits at that index, and reading top then
        // throws an NPE. The exception is reported with the index, the adapter and the list
        // instead of crashing.
        if (index > -1) try {
            verticalScrollView.scrollTo(verticalScrollView.scrollX, networkList.getChildAt(index).top)
        } catch (e: NullPointerException) {
            viewModel.recordScrollingHandledException(e, index, networkAdapter, networkList)
        }
    }
}
