/*
 * Builds and drives a carousel of preview pages inside an activity. It looks up views, sets up a
 * RecyclerView with a carousel layout, page snapping and an adapter, then binds view model streams
 * to those views and feeds view events back into the view model. apply() returns one
 * CompositeDisposable holding every subscription plus the disposable given to the auto-play binder
 * factory, so disposing it tears all bindings down. A local flag shared by two subscriptions makes
 * the first page delivery jump to the selected page, and only later index changes smooth-scroll.
 */
package com.privoza.delta.home.previews

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.PagerSnapHelper

import com.privoza.delta.autoplay.AutoPlayLifecycleObserver
import com.privoza.delta.autoplay.AutoPlayRecyclerView
import com.privoza.delta.common.policies.Policy
import com.privoza.delta.common.recyclerview.DiffUtilCallback
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.common.util.Option
import com.privoza.delta.commonuilib.SnapOnScrollListener
import com.privoza.delta.commonuilib.getSnapPosition
import com.privoza.delta.commonuilib.recyclerview.CarouselLayoutChangeListener
import com.privoza.delta.commonuilib.recyclerview.CarouselLayoutManager
import com.privoza.delta.commonuilib.snapPageEvents
import com.privoza.delta.configuration.featureflags.DcgFeatureFlags
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.network.DefaultUserAgentProvider
import com.privoza.delta.view.PipIndicatorView
import com.privoza.delta.viewholder.AutoPlayBinderFactoryImpl
import com.google.android.material.snackbar.Snackbar
import com.jakewharton.rxbinding3.view.clicks

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.withLatestFrom

import javax.inject.Inject

class PreviewsPresenter @Inject constructor(
    private val activity: AppCompatActivity,
    private val viewModel: PreviewsViewModel,
    private val schedulerProvider: SchedulerProvider
) : Policy {

    /**
     * Created with the presenter and shared by two bindings: the dialog show/hide subscription and
     * the notificationsEnabled() stream passed to pendingReminders.
     */
    private val notificationSettingsDelegate = NotificationSettingsDelegate(activity)

    /**
     * The views are assigned to non-null types, so the activity's layout with these ids must
     * already be set before this runs.
     */
    override fun apply(): Disposable {
        val main: View = activity.findViewById(R.id.main_content)
        val buttonClose: ImageView = activity.findViewById(R.id.button_close)
        val title: TextView = activity.findViewById(R.id.title)
        val recycler: AutoPlayRecyclerView = activity.findViewById(R.id.recycler)
        val pips: PipIndicatorView = activity.findViewById(R.id.pips)
        val buttonNavLeft: ImageView = activity.findViewById(R.id.button_nav_left)
        val buttonNavRight: ImageView = activity.findViewById(R.id.button_nav_right)
        val cardEdgeLeft: Guideline = activity.findViewById(R.id.card_edge_left)
        val cardEdgeRight: Guideline = activity.findViewById(R.id.card_edge_right)

        // Handed to the auto-play binder factory and also added last to the returned composite, so
        // binder subscriptions end when the presenter's bindings are disposed.
        val disposable = CompositeDisposable()

        val autoPlayBinderFactory =
            AutoPlayBinderFactoryImpl(disposable, DefaultUserAgentProvider(activity), activity.lifecycle, preload = false, useScrollEndCallbacks = true)
        val previewPagesAdapter = PreviewPagesAdapter(CompositeDisposable(), autoPlayBinderFactory)
        // The 0.9 width factor must match the one given to CarouselLayoutChangeListener below, or
        // card edges and page widths disagree.
        val carouselLayoutManager = CarouselLayoutManager(activity, widthMultiplier = 0.9f, rtlAware = recycler)
        recycler.layoutManager = carouselLayoutManager
        val linearSmoothScroller = LinearSmoothScroller(activity)
        val pagerSnapHelper = PagerSnapHelper()
        val pageSpacing = activity.resources.getDimension(R.dimen.preview_page_side_margin)

        recycler.addOnLayoutChangeListener(CarouselLayoutChangeListener(widthMultiplier = 0.9f, cardSpacing = pageSpacing, leftCardEdge = cardEdgeLeft, rightCardEdge = cardEdgeRight))
        recycler.adapter = previewPagesAdapter
        (recycler.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        setupAutoPlayRecyclerView(recycler)
        // Written by the page-list subscription on its first delivery and read by the
        // selected-index filter.
        var carouselInitialized = false

        return CompositeDisposable(
            viewModel.title
                .subscribe {
                    title.text = it
                },

            viewModel.pages.map { it.size }
                .distinctUntilChanged()
                .observeOn(schedulerProvider.ui())
                .subscribe {
                    // distinctUntilChanged means the pip count is reset only when the page count
                    // changes, not on every content update.
                    pips.numberOfPips = it
                },

            viewModel.pages
                .startWith(emptyList<PreviewPageViewModel>())
                .buffer(2, 1)
                .withLatestFrom(viewModel.selectedPageIndex)
                .map { (pages, selected) ->
                    val diffCallback = DiffUtilCallback(pages[0], pages[1])
                    // startWith plus buffer(2, 1) pairs each list with the one before it. For
                    // emissions A then B, the buffers are [[], A] and [A, B], so the first diff
                    // inserts every page of A. The diff is computed before observeOn, on the
                    // thread pages emits on. withLatestFrom drops pairs that arrive before
                    // selectedPageIndex has emitted.
                    val diffResult = DiffUtil.calculateDiff(diffCallback)
                    Triple(diffResult, pages[1], selected)
                }
                .observeOn(schedulerProvider.ui())
                .subscribe { (diffResult, pages, selected) ->
                    previewPagesAdapter.setItems(pages)
                    // Items are replaced first so the adapter already holds the new list when the
                    // diff's insert, remove and change notifications arrive.
                    diffResult.dispatchUpdatesTo(previewPagesAdapter)
                    // Only on the first delivery: the carousel jumps to the selected page without
                    // animation. For example, with selected = 3 it scrolls to position 3 and marks
                    // pip 3 active.
                    if (!carouselInitialized) {
                        carouselInitialized = true
                        carouselLayoutManager.scrollToPosition(selected)
                        pips.activePipIndex = selected
                    }
                },

            viewModel.pages
                .observeOn(schedulerProvider.ui())
                .subscribe {
                    // Runs after every pages emission so auto-play eligibility reflects the new
                    // items.
                    recycler.recomputeAutoPlayableStates()
                },

            viewModel.selectedPageIndex
                .subscribe { pips.activePipIndex = it },

            viewModel.selectedPageIndex
                .skip(1) // ignore first, startup logic will handle resetting scroll position
                .filter { carouselInitialized && it != pagerSnapHelper.getSnapPosition(recycler) }
                .subscribe {
                    // Reached only after initialization and only when the index differs from the
                    // snapped page. For example, an index of 3 while snapped at 2 smooth-scrolls
                    // to 3, and an index equal to the snapped page does nothing.
                    linearSmoothScroller.targetPosition = it
                    carouselLayoutManager.startSmoothScroll(linearSmoothScroller)
                },

            viewModel.notificationSettingsDialog
                .subscribe {
                    // Some carries the dialog payload to show; None closes any open dialog.
                    when (it) {
                        is Option.Some -> notificationSettingsDelegate.showDialog(it.get())
                        is Option.None -> notificationSettingsDelegate.hideDialog()
                    }
                },

            Observable.merge(viewModel.reminderToggledToast, viewModel.favoriteToggledToast).subscribe { model ->
                Snackbar.make(main, model.title, model.duration)
                    .setActionTextColor(ContextCompat.getColor(activity, R.color.snackbar_dismiss_action))
                    .setAction(R.string.action_tray_snackbar_dismiss_action) { }
                    .show()
            },

            viewModel.subscribeScreenTrack(),

            viewModel.pendingReminders(notificationSettingsDelegate.notificationsEnabled()),

            viewModel.buttonNavLeftEnabled.subscribe { buttonNavLeft.visibility = if (it) View.VISIBLE else View.INVISIBLE },

            viewModel.buttonNavRightEnabled.subscribe { buttonNavRight.visibility = if (it) View.VISIBLE else View.INVISIBLE },

            viewModel.buttonNavLeftClicked(buttonNavLeft.clicks()),

            viewModel.buttonNavRightClicked(buttonNavRight.clicks()),

            viewModel.previewPageScrolled(
                recycler.snapPageEvents(pagerSnapHelper, SnapOnScrollListener.Behavior.NOTIFY_ON_SCROLL_STATE_IDLE)
            ),

            buttonClose.clicks()
                .subscribe { activity.finish() },

            disposable
        )
    }

    /**
     * Does nothing unless the enableAutoPlay flag is on, leaving the recycler without
     * lifecycle-driven auto-play.
     */
    private fun setupAutoPlayRecyclerView(recyclerView: AutoPlayRecyclerView) {
        if (DcgFeatureFlags.getFlag("enableAutoPlay")) {
            // The observer gets a lambda returning the recycler, so activity lifecycle events
            // reach the auto-play view.
            activity.lifecycle.addObserver(AutoPlayLifecycleObserver { recyclerView })
            recyclerView.setAutoPlayEnabled(true)
            // The debug flag is consulted only when auto-play itself is enabled.
            recyclerView.setDebugModeEnabled(DcgFeatureFlags.getFlag("enableAutoPlayDebugMode"))
        }
    }
}
