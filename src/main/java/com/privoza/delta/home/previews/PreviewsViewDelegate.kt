/*
 * Binds a preview carousel in a fragment to a view model. apply() looks up the views and builds
 * the page adapter and carousel layout. It returns one composite that holds every subscription it
 * starts, so disposing that composite ends all of the screen's bindings. Page lists from the view
 * model are diffed pairwise into the adapter, the selected index drives the pips and the smooth
 * scrolls, and snap events from the recycler flow back into the view model. apply() needs the
 * fragment's view to exist, because every lookup goes through requireView().
 */
package com.privoza.delta.home.previews

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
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
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.network.DefaultUserAgentProvider
import com.privoza.delta.network.model.shared.item.VideoItem
import com.privoza.delta.videoplayer.videosession.VideoSessionInteractor
import com.privoza.delta.view.PipIndicatorView
import com.privoza.delta.viewholder.AutoPlayBinderFactoryImpl
import com.privoza.delta.watch.ui.app.loading.LoadFirstEpisodeOfSeries
import com.privoza.delta.watch.ui.app.loading.loaders.VideoLoader
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.snackbar.Snackbar
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.withLatestFrom
import javax.inject.Inject

class PreviewsViewDelegate @Inject constructor(
    private val fragment: Fragment,
    private val viewModel: PreviewsViewModel,
    private val schedulerProvider: SchedulerProvider,
    private val featureFlagReader: FeatureFlagReader,
    private val videoLoader: VideoLoader,
    private val videoSessionInteractor: VideoSessionInteractor
) : Policy {
    /**
     * Created once per delegate, so the dialog that apply() shows or hides is tied to the same
     * object whose notificationsEnabled() stream feeds pendingReminders.
     */
    private val notificationSettingsDelegate = NotificationSettingsDelegate(fragment)

    override fun apply(): Disposable {
        val mainContent = fragment.requireView().findViewById<View>(R.id.main_content)
        val buttonClose = fragment.requireView().findViewById<ImageView>(R.id.button_close)
        val title = fragment.requireView().findViewById<TextView>(R.id.title)
        val recycler = fragment.requireView().findViewById<AutoPlayRecyclerView>(R.id.recycler)
        val pips = fragment.requireView().findViewById<PipIndicatorView>(R.id.pips)
        val buttonNavLeft = fragment.requireView().findViewById<ImageView>(R.id.button_nav_left)
        val buttonNavRight = fragment.requireView().findViewById<ImageView>(R.id.button_nav_right)
        val cardEdgeLeft = fragment.requireView().findViewById<Guideline>(R.id.card_edge_left)
        val cardEdgeRight = fragment.requireView().findViewById<Guideline>(R.id.card_edge_right)

        val disposables = CompositeDisposable()
        // The factory gets disposables, which is itself part of the returned composite, so
        // whatever the factory adds there ends with the screen.
        val autoPlayBinderFactory = AutoPlayBinderFactoryImpl(
            disposables, DefaultUserAgentProvider(fragment.requireContext()), fragment.lifecycle, false, true
        )
        // Shared by the adapter and the up-next loader, and disposed as part of the returned
        // composite.
        val adapterDisposables = CompositeDisposable()
        // The load subscription is tracked in adapterDisposables, so it ends with the returned
        // composite.
        val upNextContentAction: (String) -> Unit = { contentId ->
            adapterDisposables.add(videoLoader.loadVideo(LoadFirstEpisodeOfSeries(contentId))
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ videoItem: VideoItem ->
                    videoSessionInteractor.requestPlayback(videoItem)
                    // Runs only after playback was requested, and only on success.
                    // dismissBottomSheet does nothing when the fragment is not a
                    // BottomSheetDialogFragment.
                    dismissBottomSheet()
                }, {
                    // A failed load leaves the preview open so the user can try again.
                }))
        }
        val closeAction: () -> Unit = { dismissBottomSheet() }
        val adapter = PreviewPagesAdapter(adapterDisposables, autoPlayBinderFactory, upNextContentAction, closeAction)

        // The same 0.9f card ratio is given to CarouselLayoutChangeListener below, so both receive
        // matching card sizing.
        val layoutManager = CarouselLayoutManager(
            fragment.requireContext(),
            cardSizeRatio = 0.9f,
            recyclerView = recycler
        )
        recycler.layoutManager = layoutManager

        // One scroller is reused for every programmatic scroll, and its targetPosition is reset
        // before each startSmoothScroll.
        val scroller = LinearSmoothScroller(fragment.requireContext())
        // Used to read the currently snapped position and to build the snap page events passed to
        // previewPageScrolled.
        val snapHelper = PagerSnapHelper()
        val pageSideMargin = fragment.resources.getDimension(R.dimen.preview_page_side_margin)
        recycler.addOnLayoutChangeListener(
            CarouselLayoutChangeListener(
                cardSizeRatio = 0.9f,
                cardMargin = pageSideMargin,
                leftGuide = cardEdgeLeft,
                rightGuide = cardEdgeRight
            )
        )
        recycler.adapter = adapter
        (recycler.itemAnimator as DefaultItemAnimator).apply { supportsChangeAnimations = false }
        setupAutoPlayRecyclerView(recycler)

        // Shared by the diff subscription and the selected-index filter, so programmatic smooth
        // scrolls stay suppressed until the first page list has been shown and jumped to.
        var hasPerformedInitialScroll = false

        return CompositeDisposable(
            viewModel.title.subscribe { title.text = it },
            viewModel.pages.map { it.size }.distinctUntilChanged().observeOn(schedulerProvider.ui()).subscribe {
                // distinctUntilChanged means the pips are rebuilt only when the page count
                // changes, not on every page list.
                pips.setNumberOfPips(it)
            },
            // Pair each page list with the previous one so the adapter can be updated by diff
            viewModel.pages.startWith(emptyList<PreviewPageViewModel>()).buffer(2, 1).withLatestFrom(viewModel.selectedPageIndex)
                .map { (pages, selectedIndex) ->
                    val diff = DiffUtil.calculateDiff(DiffUtilCallback(pages[0], pages[1]))
                    // buffer(2, 1) emits each list together with the one before it, and startWith
                    // supplies an empty first predecessor. For lists [A,B] then [A,B,C], the
                    // windows are [[],[A,B]] (all inserts) and then [[A,B],[A,B,C]] (one insert).
                    // withLatestFrom drops any list that arrives before selectedPageIndex has
                    // emitted.
                    return@map Triple(diff, pages[1], selectedIndex)
                }
                .observeOn(schedulerProvider.ui())
                .subscribe { (diff, pages, targetPosition) ->
                    adapter.items = pages
                    // The new items are assigned before dispatching, so the notifications rebind
                    // against the new list.
                    diff.dispatchUpdatesTo(adapter)
                    if (!hasPerformedInitialScroll) {
                        hasPerformedInitialScroll = true
                        // Only the first dispatched list jumps, without animation, to the index
                        // selected when it arrived. The pips are set directly because no snap
                        // event follows a jump.
                        layoutManager.scrollToPosition(targetPosition)
                        pips.activePipIndex = targetPosition
                    }
                },
            viewModel.pages.observeOn(schedulerProvider.ui()).subscribe {
                // Autoplay is retried on each page list emission, so newly bound pages can start
                // playing.
                recycler.tryAutoPlay()
            },
            viewModel.selectedPageIndex.subscribe { pips.activePipIndex = it },
            viewModel.selectedPageIndex
                .skip(1)
                .filter { hasPerformedInitialScroll && it != snapHelper.getSnapPosition(recycler) }
                .subscribe {
                    // skip(1) drops the first index, which the initial jump handles. The filter
                    // drops indices that match the current snap position, such as the index that
                    // comes back after the user swipes to page 2, so a swipe does not trigger an
                    // extra scroll.
                    scroller.targetPosition = it
                    layoutManager.startSmoothScroll(scroller)
                },
            viewModel.notificationSettingsDialog.subscribe { option ->
                when (option) {
                    is Option.Some -> notificationSettingsDelegate.showDialog(option.get())
                    is Option.None -> notificationSettingsDelegate.hideDialog()
                }
            },
            Observable.merge(viewModel.reminderToggledToast, viewModel.favoriteToggledToast).subscribe { model ->
                Snackbar.make(mainContent, model.title, model.duration)
                    .setActionTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.snackbar_dismiss_action))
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
                recycler.snapPageEvents(snapHelper, SnapOnScrollListener.Behavior.NOTIFY_ON_SCROLL_STATE_IDLE)
            ),
            buttonClose.clicks().subscribe { dismissBottomSheet() },
            disposables,
            adapterDisposables
        )
    }

    private fun setupAutoPlayRecyclerView(recyclerView: AutoPlayRecyclerView) {
        // When the flag is off, no lifecycle observer is added and setAutoPlayEnabled is not
        // called here. The observer receives a lambda that returns this recycler.
        if (featureFlagReader.isFeatureEnabled(FeatureFlagKey.ENABLE_AUTO_PLAY)) {
            fragment.lifecycle.addObserver(AutoPlayLifecycleObserver({ recyclerView }))

            recyclerView.setAutoPlayEnabled(true)
            recyclerView.setDebugModeEnabled(featureFlagReader.isFeatureEnabled(FeatureFlagKey.ENABLE_AUTO_PLAY_DEBUG_MODE))
        }
    }

    /**
     * The cast yields null for any other fragment type, and then nothing is dismissed.
     */
    private fun dismissBottomSheet() {
        (fragment as? BottomSheetDialogFragment)?.dismiss()
    }
}
