/*
 * Drives an electronic program guide screen with a fixed column of channel rows, a scrollable
 * program grid and a horizontal time bar. The views are looked up lazily from the view host, and
 * apply() must run before anything else: it links the grid and time bar scrolling, attaches the
 * adapters and subscribes to the view model's load status, a timer and outside selection events.
 * Each success status refills all three lists, sets the time bar start and date marker, and starts
 * linear playback for any show the view model finds. Clicks on a channel or a program either play
 * it or, for future programs, open an upcoming-program sheet.
 */
package com.privoza.delta.epg.channels

import android.widget.ScrollView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.OnScrollListener
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.epg.items.Clock2
import com.privoza.delta.common.policies.Policy
import com.facebook.shimmer.ShimmerFrameLayout
import com.privoza.delta.common.util.isTablet
import app.epg.EpgChannelsFactoryData
import app.epg.EpgChannelsNetworkItem
import app.epg.EpgChannelsProgramItem
import guide.LinearCreative
import app.epg.NetworkAdapter
import app.epg.ProgramAdapter
import app.epg.TimeAdapter
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import app.playback2.EpgVideoPlaybackSelectionType
import app.playback2.EpgViewModel
import programdetail.EpgUpcomingProgramBottomSheetFragment
import programdetail.EpgUpcomingProgramTabletBottomSheetFragment
import recycler.setAdapterIfChanged
import app.resources15.DimenIds
import app.resources15.ViewIds
import app.result.Status2
import com.privoza.delta.common.scheduler.SchedulerProvider
import textview.textCharSequence
import playback.session.PlayableVideo
import app.di6.ViewHost

class ChannelsPresenter(
    private val viewModel: ChannelsViewModel,
    private val parentViewModel: EpgViewModel,
    private val viewTreeNode: ViewHost,
    private val schedulerProvider: SchedulerProvider,
    private val progressTimer: LinearCreative,
    dateProvider: Clock2,
) : Policy, ChannelsTwoWayScrollView.EpgTouchInterface {

    /**
     * Loading placeholder, shown only while the status is a loading status.
     */
    private val shimmerLayout: ShimmerFrameLayout by lazy {
        viewTreeNode.findViewById(ViewIds.epg_channels_loading_container)
    }

    private val twoWayScrollView: ChannelsTwoWayScrollView by lazy {
        viewTreeNode.findViewById(ViewIds.epg_channels_grid)
    }
    private val rowHeaders: RecyclerView by lazy {
        viewTreeNode.findViewById(ViewIds.rvRowHeaders)
    }
    private val programGrid: RecyclerView by lazy {
        viewTreeNode.findViewById(ViewIds.rvGrid)
    }
    private val timeBar: RecyclerView by lazy {
        // The time bar gets a horizontal LinearLayoutManager here; the date marker listener casts
        // to LinearLayoutManager and relies on this.
        viewTreeNode.findViewById<RecyclerView>(ViewIds.rvTimeBar)
            .apply { layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) }
    }
    private val verticalScroll: ScrollView by lazy {
        viewTreeNode.findViewById<ScrollView>(ViewIds.epg_channels_program_vertical_scroll)
    }
    private val dateMarker: TextView by lazy {
        viewTreeNode.findViewById(ViewIds.epg_date_marker)
    }
    /**
     * Width of one minute in whole pixels, truncated: a per-hour dimension of 330px gives 5, not
     * 5.5. Both the grid adapter and the time bar adapter size items from this same value, so they
     * stay aligned.
     */
    private val pixelsPerMinute = (viewTreeNode.context.resources.getDimension(DimenIds.epg_listing_width_per_hour) / 60).toInt()

    private val networkAdapter = NetworkAdapter(
        onItemClick = { item -> onChannelClicked(item) },
    )

    private val timeBarAdapter: ProgramAdapter =
        ProgramAdapter(dateProvider, pixelsPerMinute, onItemClick = { onProgramClicked(it) })

    private val programAdapter: TimeAdapter =
        TimeAdapter(TIME_ADAPTER_SCALE, dateProvider, pixelsPerMinute)

    private fun onChannelClicked(item: EpgChannelsNetworkItem) {
        // A null network id asks for the default show; here the clicked row's id is passed. With
        // no show, an empty id is passed to isPlayable.
        val show: PlayableVideo? = viewModel.findShowForNetwork(networkGuideId = item.networkGuideId)
        if (!parentViewModel.isPlayable(show?.id.orEmpty())) {
            return
        }

        // selectNetwork reports whether the selection actually changed; only then are the grid and
        // time bar reset to their first position.
        val selectionChanged = viewModel.selectNetwork(item.networkGuideId)
        if (selectionChanged) scrollToStart()

        show?.let { parentViewModel.playVideo(it) }
    }

    private fun onProgramClicked(program: EpgChannelsProgramItem) {
        viewModel.onChannelClicked(program)

        // The click is reported to the view model before the playability check, so it is recorded
        // even when nothing plays.
        if (!parentViewModel.isPlayable(program.programId.orEmpty())) {
            return
        }

        // A program counts as future only when it has a start time later than now; a missing start
        // time is treated as current and plays.
        val isFuture = Calendar.getInstance().time.let { now ->
            program.startTime?.after(now) == true
        }

        if (isFuture) {
            // Tablets get their own sheet variant; both are shown under the same fragment tag.
            if (viewTreeNode.context.resources.isTablet()) {
                EpgUpcomingProgramTabletBottomSheetFragment.newInstance(program)
                    .show(viewTreeNode.requireActivity().supportFragmentManager, "EpgUpcomingProgramBottomSheetFragment")
            } else {
                EpgUpcomingProgramBottomSheetFragment
                    .newInstance(program)
                    .show(viewTreeNode.requireActivity().supportFragmentManager, "EpgUpcomingProgramBottomSheetFragment")
            }
        } else {
            // The program's network is selected first when it has one, so the highlighted row
            // matches what starts playing.
            program.networkGuideId?.let { networkId ->
                viewModel.selectNetwork(networkId)
            }
            parentViewModel.playVideo(program.toListingParams())
        }
    }

    private fun scrollToNowProgram() {
        // Finds the active network's adapter position and scrolls the outer vertical ScrollView to
        // that row's top.
        val nowPosition = networkAdapter.currentList.indexOfFirst { network -> network.isActive }
        if (nowPosition > -1) {
            try {
                // getChildAt takes a child index, not an adapter position, and returns null when
                // the index is past the laid-out children. Reading top on that null throws, and
                // the failure is logged instead of crashing.
                val nowRow = rowHeaders.getChildAt(nowPosition)
                verticalScroll.scrollTo(verticalScroll.scrollX, nowRow.top)
            } catch (e: NullPointerException) {
                viewModel.logError(e, nowPosition, networkAdapter, rowHeaders)
            }
        }
    }

    /**
     * Resets the horizontal position of the grid and the time bar together. The grid is assumed to
     * use a StaggeredGridLayoutManager, or the cast throws.
     */
    private fun scrollToStart() {
        (programGrid.layoutManager as StaggeredGridLayoutManager).scrollToPositionWithOffset(0, 0)
        timeBar.scrollToPosition(0)
    }

    /**
     * @param index the position in the time bar
     */
    private fun updateDateMarker(index: Int, calendar: Calendar) {
        // "May" has no abbreviation, so its dot is removed below: "May. 5" becomes "May 5", while
        // "Jun. 5" stays as it is.
        val dateFormat = SimpleDateFormat("MMM. d", Locale.US)
        // Works on a copy so the shared start calendar, which the scroll listener also keeps, is
        // not moved by each update.
        val guideOffset = calendar.clone() as Calendar
        // 60 minutes * the amount of hours per cell * the current index = minute offset from the start of the guide
        guideOffset.add(
            Calendar.MINUTE,
            (TIME_ADAPTER_SCALE * 60 * index).toInt(),
        )

        dateMarker.textCharSequence = dateFormat.format(guideOffset.time).let { date ->
            if (date.contains("May")) {
                date.replace(".", "")
            } else {
                date
            }
        }
    }

    /**
     * Holds the current date marker listener so the next load can remove it.
     */
    private var dateMarkerScrollListener: OnScrollListener? = null

    /**
     * Adds a listener on each successful load, replacing the one added by the previous load, so
     * only the latest listener updates the marker on scroll.
     */
    private fun attachScrollListener(calendar: Calendar) {
        dateMarkerScrollListener?.let { timeBar.removeOnScrollListener(it) }
        dateMarkerScrollListener = object : OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // Falls back to the first partly visible cell when no cell is fully visible.
                var position = (recyclerView.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
                if (position == RecyclerView.NO_POSITION) {
                    position = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                }
                updateDateMarker(position, calendar)
            }
        }.also { timeBar.addOnScrollListener(it) }
    }

    /**
     * Mirrors horizontal scrolling between the program grid and the time bar. Each listener
     * removes the other side's listener before calling scrollBy and adds it back afterwards;
     * otherwise the mirrored scroll would fire back and bounce between the two views without end.
     */
    private fun syncScrollViews() {
        // init horizontal sync
        val horizontalScrollViews = arrayOfNulls<OnScrollListener>(2)
        // program grid scrolled: mirror onto the time bar
        horizontalScrollViews[0] = object : OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                horizontalScrollViews[1]?.let { timeBar.removeOnScrollListener(it) }
                timeBar.scrollBy(dx, dy)
                horizontalScrollViews[1]?.let { timeBar.addOnScrollListener(it) }
            }
        }
        // time bar scrolled: mirror onto the program grid
        horizontalScrollViews[1] = object : OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                horizontalScrollViews[0]?.let { programGrid.removeOnScrollListener(it) }
                programGrid.scrollBy(dx, dy)
                horizontalScrollViews[0]?.let { programGrid.addOnScrollListener(it) }
            }
        }

        // clear any listeners
        programGrid.clearOnScrollListeners()
        // Clearing the time bar also drops any date marker listener; attachScrollListener adds it
        // back on the next success status.
        timeBar.clearOnScrollListeners()

        // add new listeners
        horizontalScrollViews[0]?.let {
            programGrid.addOnScrollListener(it)
        }
        horizontalScrollViews[1]?.let {
            timeBar.addOnScrollListener(it)
        }
    }

    /**
     * Passes the two-way scroll view's reported direction to the view model.
     */
    override fun onScroll(direction: ChannelsTwoWayScrollView.Orientation) {
        viewModel.onScrollDirectionChanged(direction)
    }

    override fun apply(): io.reactivex.disposables.Disposable {
        // Scroll syncing is set up before the adapters are attached and before any data arrives.
        syncScrollViews()

        rowHeaders.setAdapterIfChanged(networkAdapter)
        rowHeaders.itemAnimator = null
        programGrid.setAdapterIfChanged(timeBarAdapter)
        timeBar.setAdapterIfChanged(programAdapter)
        twoWayScrollView.setEpgTouchInterface(this)

        val load = viewModel
            .fetchEpgData2()
        val render = viewModel.state
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe(
                { status: Status2 ->
                    parentViewModel.emitStatus(status)
                    // Only a success status shows the grid, and only a loading status shows the
                    // shimmer; any other status hides both.
                    twoWayScrollView.isVisible = (status is Status2.SuccessStatus<*>)
                    shimmerLayout.isVisible = (status is Status2.LoadingStatus)

                    if (status is Status2.SuccessStatus<*>) {
                        val data = status.value as EpgChannelsFactoryData
                        // Update layouts
                        networkAdapter.submitList(data.networks) {
                            // This callback runs once the list diff is committed.
                            // consumeInitialLoad limits the jump to the active row to the first
                            // load, and post waits for the rows to be laid out so getChildAt can
                            // find them.
                            if (viewModel.consumeInitialLoad()) {
                                rowHeaders.post {
                                    scrollToNowProgram()
                                }
                            }
                        }
                        timeBarAdapter.setGuide(data.guide)
                        // update layout manager max spans to adapter count, if changed
                        twoWayScrollView.staggeredGridManager.run {
                            val oldCount = K()
                            a0(data.networks.size)
                            // if the layout manager isn't notified about the span count
                            // change, it won't recalculate the view layouts
                            if (oldCount == data.networks.size) {
                                requestLayout()
                            }
                        }

                        // The time bar start, the date marker and its scroll listener all use the
                        // earliest program start, so time bar cell 0 is that moment.
                        programAdapter.setStartDate(data.earliestProgramStart)
                        updateDateMarker(0, data.earliestProgramStart)
                        attachScrollListener(data.earliestProgramStart)

                        // On every success status, whatever show the view model returns for a null
                        // network starts as linear playback.
                        val show = viewModel.findShowForNetwork(null)
                        show?.let {
                            parentViewModel.playVideo(it, EpgVideoPlaybackSelectionType.Linear)
                        }
                    }
                },
                { throwable -> throwable.printStackTrace() },
            )
        // On each tick the view model may reload stale data. Both adapters rebind all their items
        // so time-dependent cells redraw even without new data.
        val timeRefresh = progressTimer.ticks()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe {
                viewModel.refreshEpgIfStale()
                timeBarAdapter.notifyDataSetChanged()
                programAdapter.notifyDataSetChanged()
            }

        // Networks selected elsewhere through the parent view model are applied here on the UI
        // scheduler.
        val selectEvents = parentViewModel.selectionRelay
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe { networkId ->
                viewModel.selectNetwork(networkId)
            }

        // Disposing the result stops the load, the status rendering, the timer and the selection
        // events together.
        return io.reactivex.disposables.CompositeDisposable(
            load,
            render,
            timeRefresh,
            selectEvents,
        )
    }

    companion object {
        /**
         * Hours covered by each time bar cell. It is passed to the time bar adapter and used in
         * updateDateMarker, so cell index 3 means 180 minutes after the guide start.
         */
        private const val TIME_ADAPTER_SCALE = 1f
    }
}
