/*
 * Shows the program guide as a two-way scrolling grid, with time-slot headers across the top,
 * network logos down the side and listing cells whose widths follow each listing's span. The
 * adapters and time-bar decorations are built once in onCreate and survive view re-creation
 * through retainInstance; each new view gets them attached in onViewCreated, and the view models
 * are built in onActivityCreated. Between onResume and onPause it subscribes to the schedule, logo
 * and time-bar streams, which fill the adapters and move the time bar. Tapping a cell either
 * starts a live stream through the parent listener or opens a detail overlay in a bottom sheet.
 */
package com.privoza.delta.epg

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager

import com.privoza.delta.analytics.AnalyticsHelper
import com.privoza.delta.analytics.data.collectionitem.AnalyticCollectionItem
import com.privoza.delta.analytics.reporter.swiping.SwipeAnalyticsManager
import com.privoza.delta.authentication.AuthManager
import com.privoza.delta.common.CommonStringsProvider
import com.privoza.delta.common.DateProvider
import com.privoza.delta.common.scheduler.AppSchedulerProvider
import com.privoza.delta.commonuilib.FragmentUtils
import com.privoza.delta.commonuilib.view.itemdecoration.OffsetItemDecoration
import com.privoza.delta.configuration.repository.DcgConfigRepository
import com.privoza.delta.datamanager.repository.live.EpgRepository
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.dcgdelta.databinding.FragmentEpgGridBinding
import com.privoza.delta.dcgdelta.databinding.MergeTwoWayScrollGridViewBinding
import com.privoza.delta.epg.contentoverlay.ContentOverlayFragment
import com.privoza.delta.epg.contentoverlay.ContentOverlayFragment.OverlayStreamSelectedListener
import com.privoza.delta.epg.feedprovider.EpgFeedProvider
import com.privoza.delta.epg.producer.ChannelVisibilityProducer
import com.privoza.delta.epg.viewmodel.EpgGridViewModel
import com.privoza.delta.epg.viewmodel.EpgViewModel
import com.privoza.delta.epg.viewmodel.NetworkLogosViewModel
import com.privoza.delta.eventhandler.LiveEpgScreenEventHandler
import com.privoza.delta.eventhandler.screenload.ScreenLoadTracker
import com.privoza.delta.inject.getAppComponent
import com.privoza.delta.main.MainViewModel
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.modeladaptation.epg.getPlaybackMeta
import com.privoza.delta.modeladaptation.epg.isOnAirNow
import com.privoza.delta.modeladaptation.epg.model.EpgConstants
import app.epg.grid.EpgGridVideoItem
import com.privoza.delta.modeladaptation.epg.model.Schedule
import com.privoza.delta.videoplayer.live.liveplayercontent.LivePlayerContentModelAdapter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.trello.rxlifecycle3.android.FragmentEvent
import com.trello.rxlifecycle3.components.support.RxFragment

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import timber.log.Timber

/**
 *
 * This class handles the EPG grid containing the network logos and time slot headers.
 *
 */
@Deprecated("EPGv1 legacy code")
class EpgGridFragment : RxFragment(), ListingAdapter.ListingOnClickListener,
        TwoWayScrollGridView.EpgTouchInterface, NetworkLogoAdapter.NetworkOnClickListener {
    /**
     * Start time in millis of the left-most visible time slot. The scroll listener sets it, and
     * setSchedule seeds it from the first slot while it is still 0 or less.
     */
    var firstVisibleTime: Long = 0
    /**
     * Time from the arguments to scroll to after the first layout. It is reset to 0 once used, so
     * it applies only once.
     */
    private var lastViewedTime: Long = 0
    private val timeBarDrawingRect = Rect()
    private lateinit var listingAdapter: ListingAdapter
    private lateinit var timeSlotAdapter: TimeSlotAdapter
    private lateinit var networkLogoAdapter: NetworkLogoAdapter
    private lateinit var networkLogoViewModel: NetworkLogosViewModel
    private lateinit var epgViewModel: EpgViewModel
    private lateinit var epgGridViewModel: EpgGridViewModel
    private var mainViewModel: MainViewModel? = null
    private lateinit var timeBarLineItemDecoration: TimeBarItemDecoration
    private lateinit var timeBarArrowItemDecoration: TimeBarItemDecoration
    private lateinit var contentInterface: OverlayStreamSelectedListener

    /**
     * Call sign of the channel to keep in view, where empty means none. It comes from the
     * arguments, is replaced by setActiveCallSign, and is read by the post-layout restore and by
     * resetEpgPosition.
     */
    private var lastViewNetwork = ""
    private var delayHandler: Handler = Handler()
    private lateinit var bindings: FragmentEpgGridBinding

    /**
     * Counts swipes for analytics and is reset in onStop, so each visible session starts its
     * counts afresh.
     */
    private var swipeAnalyticsManager = SwipeAnalyticsManager("Live TV EPG Swipe")

    /**
     * Bound again to each new view in onCreateView, while that view is not yet attached, so it
     * holds this fragment's grid. It must not be touched before onCreateView has assigned it.
     */
    private lateinit var epgGrid: MergeTwoWayScrollGridViewBinding

    @Inject
    lateinit var authManager: AuthManager

    @Inject
    lateinit var dcgConfigRepository: DcgConfigRepository

    @Inject
    lateinit var eventHandler: LiveEpgScreenEventHandler

    /**
     * Built in onActivityCreated over the current grid; it is null until then, which is why the
     * resume and pause calls use safe calls.
     */
    private var channelVisibilityProducer: ChannelVisibilityProducer? = null

    /**
     * Kept as a single instance so that onStop can remove the same runnable that resetEpgPosition
     * posted.
     */
    private val scrollDelayRunnable = Runnable { scrollToCallSign(lastViewNetwork) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before anything reads authManager, dcgConfigRepository or
        // eventHandler, including the observer registration at the end of this method.
        getAppComponent(requireContext()).inject(this)

        // Each header cell is as wide as TIMESLOT_SPAN minimum cells. For example, a 50 px cell
        // and a span of 6 give 300 px, which matches the width one slot occupies in the grid.
        timeSlotAdapter = TimeSlotAdapter(arrayListOf(), resources.getDimensionPixelSize(R.dimen.epg_min_cell_width) * EpgConstants.TIMESLOT_SPAN)
        networkLogoAdapter = NetworkLogoAdapter(arrayListOf(), resources.getDimensionPixelSize(R.dimen.epg_logo_height), this)
        listingAdapter = ListingAdapter(arrayListOf(), this, CommonStringsProvider).apply {
            // Stable ids let the grid keep and animate the same cell views when updateItems
            // replaces the listings.
            setHasStableIds(true)
        }
        initTimeBarItemDecoration()
        // Because the instance is retained, the adapters and decorations created above outlive
        // configuration changes and are reattached to each new view in onViewCreated.
        retainInstance = true
        arguments?.let {
            lastViewedTime = it.getLong(ARG_LAST_VIEWED_TIME, 0)
            // Bundle.getString with a default also returns "" when newInstance stored a null call
            // sign, so lastViewNetwork is never null.
            lastViewNetwork = it.getString(ARG_LAST_VIEWED_CALL_SIGN, "")
        }
        lifecycle.addObserver(eventHandler)
    }

    override fun onAttach(context: Context) {
        // The listener is resolved before super.onAttach, and attaching throws if no parent
        // implements OverlayStreamSelectedListener. Live listings are handed to this listener in
        // onTimeSlotClick.
        val parent = FragmentUtils.getParent(this, OverlayStreamSelectedListener::class.java)
                ?: throw IllegalArgumentException("OverlayStreamSelectedListener must be implemented by a parent of EpgGridFragment")
        contentInterface = parent
        super.onAttach(context)
    }

    override fun onStop() {
        super.onStop()
        swipeAnalyticsManager.resetSwipeTracking()
        // Cancels a scroll still pending from resetEpgPosition, so it cannot run against a stopped
        // screen.
        delayHandler.removeCallbacks(scrollDelayRunnable)
    }

    /**
     * The date text needs a line break. The text before the first '\n' gets the day-of-week style,
     * and the rest, from the break to the end, gets the today style. For example, with 9
     * characters and the break at index 3, the spans are 0–3 and 3–9.
     */
    private fun getStyledDateText(date: String): CharSequence {
        val spannableStringBuilder = SpannableStringBuilder(date)
        val linePosition = spannableStringBuilder.indexOfFirst { c -> c == '\n' }
        spannableStringBuilder.setSpan(TextAppearanceSpan(activity,
                R.style.TextAppearance_Epg_DayOfWeek),
                0,
                linePosition,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        spannableStringBuilder.setSpan(TextAppearanceSpan(activity,
                R.style.TextAppearance_Epg_Today),
                linePosition,
                spannableStringBuilder.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannableStringBuilder
    }

    /**
     * Both decorations share the time-bar colour: the arrow variant is drawn on the header row and
     * the line variant on the grid. They are only assigned when both drawables load.
     */
    private fun initTimeBarItemDecoration() {
        context?.let { context ->
            val arrow = ResourcesCompat.getDrawable(context.resources, R.drawable.time_bar_arrow, context.theme)
            val line = ResourcesCompat.getDrawable(context.resources, R.drawable.time_bar_line, context.theme)
            line?.let {
                arrow?.let {
                    val timebarColor = ResourcesCompat.getColor(context.resources, R.color.timerBar, context.theme)
                    timeBarArrowItemDecoration = TimeBarItemDecoration(arrow, true, timebarColor)
                    timeBarLineItemDecoration = TimeBarItemDecoration(line, false, timebarColor)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bindings = FragmentEpgGridBinding.inflate(inflater, container, false)
        epgGrid = MergeTwoWayScrollGridViewBinding.bind(bindings.epgGrid.getRootView())
        return bindings.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val attributes = context?.obtainStyledAttributes(intArrayOf(android.R.attr.listDivider))
        val divider = attributes?.getDrawable(0)
        attributes?.recycle()

        epgGrid.rvColumnHeaders.adapter = timeSlotAdapter
        epgGrid.rvRowHeaders.adapter = networkLogoAdapter
        epgGrid.rvGrid.adapter = listingAdapter

        // Routes the grid's swipe gestures to directionTouchGrid for analytics.
        bindings.epgGrid.epgTouchInterface = this

        // Span the items/cells in the EPG grid by each listing's span
        bindings.epgGrid.gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // setSchedule sets the span count to the schedule's totalRowSpan, so the spans of
                // one channel's listings fill a row. For example, with 12 spans per row, a listing
                // of span 3 takes a quarter of the width.
                return listingAdapter.getItem(position).span
            }
        }

        // As user scrolls, watch for the visible time and update the date indicator in the top-left corner
        bindings.epgGrid.visibleColumnListener = object : VisibleColumnListener {
            override fun onFirstVisibleColumnChanged(firstVisibleColumn: Int, isScrollForward: Boolean) {
                // A column index of -1 means no column is visible, so nothing is updated.
                if (firstVisibleColumn > -1) {
                    Timber.d("onFirstVisibleColumnChanged: first visible child @ index = ${firstVisibleColumn}, title =  ${timeSlotAdapter.getItem(
                            firstVisibleColumn).displayText} \n")
                    updateDateIndicator(timeSlotAdapter.getItem(firstVisibleColumn).formattedDate)
                    firstVisibleTime = timeSlotAdapter.getItem(firstVisibleColumn).timeInMillis

                    // Only a backward scroll inside the loaded window checks for older data. The
                    // spinner shown here is hidden again by setSchedule or onFeedError.
                    if (isScrollForward.not() && epgGridViewModel.isWithinWindow(firstVisibleColumn)) {
                        if (epgGridViewModel.shouldRefreshEpgFeed(firstVisibleColumn)) {
                            bindings.loadingSpinner.visibility = View.VISIBLE
                        }
                    }
                }
            }

            override fun onLastVisibleColumnChanged(lastVisibleColumn: Int, isScrollForward: Boolean) {
                if (lastVisibleColumn > -1) {
                    Timber.d("onLastVisibleColumnChanged: first visible child @ index = ${lastVisibleColumn}, title =  ${timeSlotAdapter.getItem(
                            lastVisibleColumn).displayText} \n")
                    // Mirrors the backward check: a forward scroll checks the last visible column,
                    // so newer data can be requested before the edge is reached.
                    if (isScrollForward && epgGridViewModel.isWithinWindow(lastVisibleColumn)) {
                        if (epgGridViewModel.shouldRefreshEpgFeed(lastVisibleColumn)) {
                            bindings.loadingSpinner.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }
        bindings.epgGrid.layoutChildrenListener = object : LayoutChildrenListener {
            override fun onLayoutChildrenFinished() {
                // This restore runs after the first layout, when the rows and headers have child
                // views that can be scrolled to.
                if (lastViewNetwork.isNotEmpty()) {
                    scrollToCallSign(lastViewNetwork)
                }
                if (lastViewedTime > 0) {
                    scrollToTime(lastViewedTime)
                    lastViewedTime = 0
                }
                // The listener removes itself so that later layouts do not pull the grid back to
                // the saved spot.
                bindings.epgGrid.layoutChildrenListener = null
            }
        }
        divider?.let { setupItemDecorations(it) }
    }

    override fun onNetworkClicked(callSign: String) {
        // Tapping a network logo behaves like tapping that channel's first listing; if the channel
        // has no listing, only an error is logged.
        listingAdapter.getFirstItemOfCallSign(callSign)?.let {
            onTimeSlotClick(it)
        } ?: Timber.e("Item for selected network is null")
    }

    fun resetEpgPosition() {
        // Moves the grid and both header lists back to their first item together, so the headers
        // stay aligned with the cells.
        epgGrid.rvGrid.scrollToPosition(0)
        epgGrid.rvRowHeaders.scrollToPosition(0)
        epgGrid.rvColumnHeaders.scrollToPosition(0)
        Timber.tag("epgScroll").d("lastviewNetwork:  $lastViewNetwork")
        if (lastViewNetwork.isNotEmpty()) {
            // The scroll back to the remembered channel is posted 300 ms later, so it starts after
            // the jump to position 0. onStop cancels it if it has not run yet.
            delayHandler.postDelayed(scrollDelayRunnable, 300)
        }
    }

    private fun setupItemDecorations(dividerDrawable: Drawable) {
        // The time-bar decorations are added last, so on each list they draw after the dividers
        // and offsets.
        epgGrid.rvColumnHeaders.addItemDecoration(DividerItemDecoration(0.6, 1.0, dividerDrawable))
        epgGrid.rvGrid.addItemDecoration(OffsetItemDecoration(endOffset = resources.getDimensionPixelSize(R.dimen.epg_item_padding)))
        epgGrid.rvGrid.addItemDecoration(DividerItemDecoration(0.0, 1.0, dividerDrawable))
        epgGrid.rvColumnHeaders.addItemDecoration(timeBarArrowItemDecoration)
        epgGrid.rvGrid.addItemDecoration(timeBarLineItemDecoration)
    }

    private fun updateDateIndicator(formattedDate: String) {
        epgGrid.tvTopLeftView.text = getStyledDateText(formattedDate)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The view models are built here rather than in onCreate because EpgViewModel is scoped to
        // the parent fragment and the visibility producer needs the grid of the current view.
        context?.let { context ->
            epgGridViewModel = EpgGridViewModel(
                EpgFeedProvider(dcgConfigRepository, AppSchedulerProvider),
                DateProvider.SYSTEM,
                3,
                EpgRepository.loadedWindows,
                AppSchedulerProvider,
                lifecycle,
                eventHandler,
                authManager)

            networkLogoViewModel = NetworkLogosViewModel(dcgConfigRepository, epgGridViewModel, lastViewNetwork)
            mainViewModel = ViewModelProvider(requireActivity()).get(MainViewModel::class.java)
            epgViewModel = ViewModelProvider(requireParentFragment()).get(EpgViewModel::class.java)

            val rvGrid = epgGrid.rvGrid
            // The producer reads the same items list that the listing adapter holds and reports
            // the channels visible in rvGrid to the grid view model. Producing starts in onResume
            // and stops in onPause.
            channelVisibilityProducer = ChannelVisibilityProducer(rvGrid,
                listingAdapter.items,
                epgGridViewModel.channelVisibilityConsumer)
        }
    }

    override fun onResume() {
        super.onResume()
        channelVisibilityProducer?.startProducingChannelVisibilityEvents()
        activity?.let {
            // Each stream is bound until PAUSE, so every resume subscribes afresh and every pause
            // disposes of the subscription. The spinner is shown at subscription and hidden by
            // setSchedule or onFeedError.
            epgGridViewModel.schedule
                    .compose(bindUntilEvent(FragmentEvent.PAUSE))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { showLoadingSpinner(true) }
                    .subscribe({
                        // A result counts only when it is a success with data. Otherwise its
                        // error, if there is one, is logged, and a result with neither error nor
                        // data is ignored.
                        if (it.isSuccess() && it.data != null) {
                            setSchedule(it.data!!)
                        } else {
                            it.error?.let { throwable: Throwable ->
                                onFeedError(throwable, false)
                            }
                        }
                    }, { onFeedError(it, false) })

            networkLogoViewModel.getNetworkLogos()
                    .compose(bindUntilEvent(FragmentEvent.PAUSE))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext {
                        Timber.d("NetworkLogos ${it.data?.toString()}")
                    }
                    .subscribe({
                        // Logos update only on success with data. A failure goes to the same error
                        // path as the schedule.
                        if (it.isSuccess()) {
                            it.data?.let { networkLogos ->
                                networkLogoAdapter.updateItems(networkLogos)
                            }
                        } else {
                            it.error?.let { throwable: Throwable ->
                                onFeedError(throwable, false)
                            }
                        }
                    }, { onFeedError(it, false) })
            // The refresh is requested after the schedule and logo streams are subscribed, so
            // their subscribers are already listening when it starts.
            epgGridViewModel.refreshLiveFeed(false)
            epgGridViewModel.timeBarPosition
                    .compose(bindUntilEvent(FragmentEvent.PAUSE))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ updateTimeBar(it) }, { Timber.d("error updating timebar") })
        }
    }

    override fun onPause() {
        channelVisibilityProducer?.stopProducingChannelVisibilityEvents()
        super.onPause()
    }

    /**
     * The same position is set on both decorations, and both lists are invalidated, so the arrow
     * over the headers and the line through the cells redraw together.
     */
    private fun updateTimeBar(position: Float) {
        epgGrid.rvColumnHeaders.getDrawingRect(timeBarDrawingRect)
        timeBarArrowItemDecoration.timeBarPosition = position
        epgGrid.rvColumnHeaders.invalidate()

        epgGrid.rvGrid.getDrawingRect(timeBarDrawingRect)
        timeBarLineItemDecoration.timeBarPosition = position
        epgGrid.rvGrid.invalidate()
    }

    /**
     * Every call in this class passes false, so feed errors are logged and the spinner is hidden,
     * with no toast shown.
     */
    private fun onFeedError(throwable: Throwable, show: Boolean) {
        showLoadingSpinner(show)
        val errorMessage = "There was an error refreshing live feed: ${throwable.message}"
        Timber.e(throwable, errorMessage)
        if (show) {
            Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show()
        }
    }

    private fun setSchedule(scheduleUiModel: Schedule) {
        // The load-complete flag is read before updateItems below, so the first schedule reports
        // false and later schedules report true.
        mainViewModel?.onTrackedScreenComplete(ScreenLoadTracker.SelectedScreen.LIVE, !listingAdapter.items.isEmpty())
        showLoadingSpinner(false)
        timeSlotAdapter.updateItems(scheduleUiModel.timeSlots)

        // getItem(0) expects the schedule to contain at least one time slot.
        if (firstVisibleTime <= 0) {
            firstVisibleTime = timeSlotAdapter.getItem(0).timeInMillis
        }

        // The header row and the grid are sized to the same width, totalRowSpan minimum cells. For
        // example, 24 spans at 50 px give 1200 px, and the span count matches so each span unit is
        // one cell wide.
        val gridWidth = resources.getDimensionPixelSize(R.dimen.epg_min_cell_width) * scheduleUiModel.totalRowSpan
        epgGrid.rvColumnHeaders.layoutParams.width = gridWidth
        epgGrid.rvGrid.layoutParams.width = gridWidth
        Timber.d("setSchedule : grid width = ${epgGrid.rvGrid.layoutParams.width}")
        bindings.epgGrid.gridLayoutManager.spanCount = scheduleUiModel.totalRowSpan

        listingAdapter.updateItems(scheduleUiModel.listings)
        // The date indicator is filled only the first time. After that, the scroll listener keeps
        // it in step with the first visible column.
        if (epgGrid.tvTopLeftView.text.isNullOrEmpty()) {
            epgGrid.tvTopLeftView.text = getStyledDateText(scheduleUiModel.formattedDate)
        }
    }

    private fun showLoadingSpinner(show: Boolean) {
        bindings.loadingSpinner.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun scrollToTime(lastViewedTime: Long) {
        // The matching slot index is used as a child index of the header layout manager. The
        // offset is that child's x, or 0 when there is no such child; for example, a child at x =
        // 720 scrolls the grid to 720, 0.
        val timeSlotPos = timeSlotAdapter.getMatchingTimeSlot(lastViewedTime)

        val view: View? = bindings.epgGrid.columnHeadersLayoutManager.getChildAt(timeSlotPos)
        val offset = view?.x?.toInt() ?: 0
        epgGrid.horizontalScrollView.scrollTo(offset, 0)
    }

    private fun scrollToCallSign(callSign: String) {
        // Scrolls the rows smoothly to the first listing of the call sign. Horizontal position is
        // left alone.
        val pos = listingAdapter.getFirstPositionOfCallSign(callSign)
        epgGrid.rvGrid.smoothScrollToPosition(pos)
    }

    override fun onTimeSlotClick(item: EpgGridVideoItem) {
        // The tap is reported before the playability check, so taps on listings that cannot be
        // played are still counted.
        epgGridViewModel.liveTvEpgCellTapAnalyticsEvent(item)
        if (!epgViewModel.canPlayEpgListingId(item.id.orEmpty())) {
            // do nothing
            return
        } else {
            // The stored title, series, type and id are later read back by directionTouchGrid to
            // label swipe events.
            epgGridViewModel.setCurrentVideoData(item.name,
                item.seriesName,
                item.videoType,
                item.id)
        }

        // A listing that is on air now goes straight to playback through the parent listener; its
        // playback metadata depends on whether the TVE feature flag is on.
        if (item.isOnAirNow()) {
            contentInterface.onOverlayStreamSelected(
                item.getPlaybackMeta(getAppComponent(requireContext()).getFeatureFlagReader().isFeatureEnabled(FeatureFlagKey.ENABLE_TVE)),
                LivePlayerContentModelAdapter.adapt(item))
        } else {
            val container = view?.findViewById<CoordinatorLayout>(R.id.constraintEpgGrid)
            container?.findViewById<View>(R.id.bottom_sheet)?.let {
                val sheetBehavior = BottomSheetBehavior.from(it)
                // A peek height of 0 together with the expanded state opens the sheet fully over
                // the grid.
                sheetBehavior.peekHeight = 0
                sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
            val contentOverlayFragment = ContentOverlayFragment.newInstance(item)
            eventHandler.onEpgDetailExpand(item.seriesName, item.secondaryTitle)
            // replace puts the new overlay in place of any overlay already in the bottom sheet
            // container, so only one is shown at a time.
            parentFragmentManager.beginTransaction()
                    .replace(bindings.bottomSheet.id, contentOverlayFragment, ContentOverlayFragment.CONTENT_OVERLAY_FRAGMENT)
                    .commit()
        }
    }

    /**
     * Called with a listing in Bundle form, using the collection_item_* keys and call_sign. It can
     * collapse the sheet, records the listing for analytics, and makes its channel the active one.
     */
    override fun onTimeSlotClick(item: Bundle, collapseOverlay: Boolean) {
        if (collapseOverlay) {
            val container = view?.findViewById<CoordinatorLayout>(R.id.constraintEpgGrid)
            val bottomSheet = container?.findViewById<View>(R.id.bottom_sheet)
            bottomSheet?.let {
                val sheetBehavior = BottomSheetBehavior.from(it)
                sheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }

        epgGridViewModel.setCurrentVideoData(
            item.getString("collection_item_video_title"),
            item.getString("collection_item_series_name"),
            item.getString("collection_item_video_type"),
            item.getString("collection_item_id"))

        setActiveCallSign(item.getString("call_sign", ""))
    }

    override fun directionTouchGrid(direction: String) {
        // Up and down count as vertical swipes and left and right as horizontal ones. Any other
        // string is ignored here but is still sent as the direction below.
        when (direction) {
            "up" -> swipeAnalyticsManager.onSwipeVertical()
            "down" -> swipeAnalyticsManager.onSwipeVertical()
            "left" -> swipeAnalyticsManager.onSwipeHorizontal()
            "right" -> swipeAnalyticsManager.onSwipeHorizontal()
        }

        // The event is labelled with the listing last stored by setCurrentVideoData.
        AnalyticsHelper.trackLiveEpgSwipeEvent(
            AnalyticCollectionItem(collectionTitle = epgGridViewModel.getCurrentVideoName(),
                    seriesName = epgGridViewModel.getCurrentVideoSeriesName(),
                    videoType = epgGridViewModel.getCurrentVideoType(),
                    id = epgGridViewModel.getCurrentId()),
            direction)
    }

    fun setActiveCallSign(callSign: String?) {
        // A null call sign becomes "", which is then passed to the logo highlight, remembered for
        // later restores, and used for the scroll.
        val nonnullCallSign = callSign ?: ""
        networkLogoViewModel.activeNetworkRelay.accept(nonnullCallSign)
        lastViewNetwork = nonnullCallSign
        scrollToCallSign(nonnullCallSign)
    }

    companion object {
        @JvmField
        var EPG_GRID_FRAGMENT = "epg_grid_fragment"

        private const val ARG_LAST_VIEWED_TIME = "ARG_LAST_VIEWED_TIME"
        private const val ARG_LAST_VIEWED_CALL_SIGN = "ARG_LAST_VIEWED_CALL_SIGN"

        @JvmStatic
        fun newInstance(lastViewedTime: Long, lastViewNetwork: String?): EpgGridFragment {
            return EpgGridFragment().apply {
                arguments = Bundle().apply {
                    putLong(ARG_LAST_VIEWED_TIME, lastViewedTime)
                    putString(ARG_LAST_VIEWED_CALL_SIGN, lastViewNetwork)
                }
            }
        }
    }
}
