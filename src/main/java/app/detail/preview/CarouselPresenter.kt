/*
 * Binds the preview carousel's views to the view model's streams each time apply runs, and returns
 * one CompositeDisposable that ends every binding it made. Page lists flow two ways: their sizes
 * go to the pip indicator, and each list is diffed against the one before it and pushed into the
 * adapter. Page indexes drive the active pip and smooth scrolls. Close clicks dismiss the sheet
 * directly, while nav clicks and snapped scroll positions are handed back to the view model. A
 * local initialScrollDone flag links the diff subscriber to the smooth-scroll filter, so the first
 * placement jumps straight to a page and later ones animate.
 */
package app.detail.preview

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.y_2
import app.autoplay.AutoPlayViewHolderBinder
import com.privoza.delta.common.scheduler.SchedulerProvider
import app.diff.DiffUtilCallback
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import app.network3.UserAgentProvider
import app.resources.R
import app.ui.instrumentation.ViewInstrumentation
import app.util.SettingsDialogEvent
import app.video.VideoLoader
import com.privoza.delta.autoplay.AutoPlayLifecycleObserver
import com.privoza.delta.autoplay.AutoPlayRecyclerView
import com.privoza.delta.commonuilib.SnapOnScrollListener
import com.privoza.delta.commonuilib.getSnapPosition
import com.privoza.delta.commonuilib.snapPageEvents
import com.privoza.delta.commonuilib.recyclerview.CarouselLayoutChangeListener
import com.privoza.delta.commonuilib.recyclerview.CarouselLayoutManager
import com.privoza.delta.common.policies.Policy
import com.privoza.delta.view.PipIndicatorView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.snackbar.Snackbar
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import app.util5.d_2
import playback.session.VideoSessionInteractor
import show.ShowCode

/**
 * Holds no view references between calls. apply looks every view up through requireView, so it can
 * only run while the fragment's view exists, or requireView throws.
 */
class CarouselPresenter(
    private val fragment: Fragment,
    private val viewModel: PreviewPagesViewModel,
    private val schedulerProvider: SchedulerProvider,
    private val featureFlagReader: FeatureFlagReader,
    private val videoLoader: VideoLoader,
    private val videoSessionInteractor: VideoSessionInteractor
) : Policy {

    /**
     * Made once with the fragment. Settings events open and close it, and its result stream is
     * passed to bindPendingReminders.
     */
    private val controller = SettingsDialogController(fragment)

    /**
     * Does nothing unless the fragment is a BottomSheetDialogFragment. It is called after playback
     * is requested, by the adapter's close callback and by the close button.
     */
    private fun dismissSheet() {
        (fragment as? BottomSheetDialogFragment)?.dismiss()
    }

    /**
     * With the flag off, nothing is registered and the view is left as it is. The debug-mode flag
     * is only read once auto-play is on.
     */
    private fun setupAutoPlay(view: AutoPlayRecyclerView) {
        if (featureFlagReader.isFeatureEnabled(FeatureFlagKey.ENABLE_AUTO_PLAY)) {
            fragment.lifecycle.addObserver(AutoPlayLifecycleObserver { view })

            view.autoPlayEnabled = true
            view.debugModeEnabled = featureFlagReader.isFeatureEnabled(FeatureFlagKey.ENABLE_AUTO_PLAY_DEBUG_MODE)
        }
    }

    override fun apply(): Disposable {
        val mainContent: View = fragment.requireView().findViewById(R.id.main_content)
        val buttonClose = fragment.requireView().findViewById<ImageView>(R.id.button_close)
        val title = fragment.requireView().findViewById<TextView>(R.id.title)
        val recyclerView = fragment.requireView().findViewById<AutoPlayRecyclerView>(R.id.recycler)
        val pips = fragment.requireView().findViewById<PipIndicatorView>(R.id.pips)
        val buttonNavLeft = fragment.requireView().findViewById<ImageView>(R.id.button_nav_left)
        val buttonNavRight = fragment.requireView().findViewById<ImageView>(R.id.button_nav_right)
        val cardEdgeLeft = fragment.requireView().findViewById<Guideline>(R.id.card_edge_left)
        val cardEdgeRight = fragment.requireView().findViewById<Guideline>(R.id.card_edge_right)

        // The binder and the adapter add their subscriptions to these two composites. Both
        // composites are also added to the returned composite, so disposing it clears them as
        // well.
        val autoPlayDisposables = CompositeDisposable()
        val context = fragment.requireContext()
        val userAgentProvider = UserAgentProvider(context)
        val lifecycle = fragment.lifecycle
        val autoPlayViewHolderBinder = AutoPlayViewHolderBinder(autoPlayDisposables, userAgentProvider, lifecycle, false, true)
        val adapterDisposables = CompositeDisposable()

        // Each play click adds a new subscription to adapterDisposables: the video loads on io and
        // the result arrives on ui. On success, playback is requested and then the sheet closes.
        // An explicit error handler means a failed load does not reach RxJava's global error
        // handler.
        val playClickListener: (String) -> Unit = { showCode ->
            adapterDisposables.add(
                videoLoader.loadVideo(ShowCode(showCode))
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribe({ video ->
                        videoSessionInteractor.requestPlayback(video)
                        dismissSheet()
                    }, {
                        // A failed load leaves the preview open so the user can try again.
                    })
            )
        }

        val adapter = PreviewPagesAdapter(
            adapterDisposables,
            autoPlayViewHolderBinder,
            playClickListener,
            { dismissSheet() }
        )

        // The same 0.9f is passed to CarouselLayoutChangeListener below, so card sizing and the
        // edge guidelines use the same scale.
        val manager = CarouselLayoutManager(fragment.requireContext(), itemScale = 0.9f, recyclerView = recyclerView)
        recyclerView.layoutManager = manager

        val smoothScroller = LinearSmoothScroller(fragment.requireContext())
        val snapHelper = y_2()

        val dimension = fragment.resources.getDimension(R.dimen.preview_page_side_margin)
        recyclerView.addOnLayoutChangeListener(
            CarouselLayoutChangeListener(
                itemScale = 0.9f,
                sideMargin = dimension,
                leftEdge = cardEdgeLeft,
                rightEdge = cardEdgeRight
            )
        )
        recyclerView.adapter = adapter
        (recyclerView.itemAnimator as DefaultItemAnimator).setSupportsChangeAnimations(false)
        setupAutoPlay(recyclerView)

        // Captured by the lambdas below. It is written only by the diff subscriber and read by the
        // smooth-scroll filter.
        var initialScrollDone = false

        val titleDisposable =
            viewModel.title.subscribe { ViewInstrumentation.setTextCharSequence(title, it) }

        // The count only reaches the pips when it changes. For example, emitting [a,b,c] and then
        // [a,b,c'] calls setNumberOfPips(3) once.
        val pipCountDisposable =
            viewModel.pages
            .map { it.size }
            .distinctUntilChanged()
            .observeOn(schedulerProvider.ui())
            .subscribe { pips.setNumberOfPips(it) }

        // Pairs each page list with the one emitted before it, starting from an empty list
        val pagesWithPrevious: Observable<List<List<MonsterCarouselItem>>> =
            viewModel.pages.startWith(emptyList<MonsterCarouselItem>()).buffer(2, 1)
        // If pages emits A and then B, the buffered stream gives [[],A] and then [A,B], so the
        // first diff inserts all of A.
        val diffDisposable =
            d_2.a(pagesWithPrevious, viewModel.pageIndexStream)
            .map {
                // The diff is calculated in map, before observeOn(ui), so it runs on the thread
                // the combined stream emits on.
                val prev = it.first[0]
                val curr = it.first[1]
                val index = it.second
                Triple(DiffUtil.calculateDiff(DiffUtilCallback(prev, curr)), curr, index)
            }
            .observeOn(schedulerProvider.ui())
            .subscribe {
                // The items are set before the updates are dispatched, so the adapter already
                // holds the new list when RecyclerView asks about the notified changes.
                adapter.setItems(it.second)
                it.first.dispatchUpdatesTo(adapter)

                // Only the first emission jumps to the index without animation and sets the pip.
                // Later index changes go through smoothScrollDisposable.
                if (!initialScrollDone) {
                    initialScrollDone = true
                    manager.scrollToPosition(it.third)
                    pips.setActivePipIndex(it.third)
                }
            }

        // Every page emission, even an unchanged list, asks the recycler to try auto-play again on
        // ui.
        val autoPlayResetDisposable =
            viewModel.pages
            .observeOn(schedulerProvider.ui())
            .subscribe { recyclerView.tryAutoPlay() }

        val activePipDisposable =
            viewModel.pageIndexStream.subscribe { pips.setActivePipIndex(it) }

        // The first index is skipped, as are indexes arriving before the initial scroll. An index
        // equal to the current snap position, such as 2 while card 2 is snapped, starts no scroll.
        // A single scroller instance is reused, and only its target changes.
        val smoothScrollDisposable =
            viewModel.pageIndexStream
            .skip(1)
            .filter { initialScrollDone && it != getSnapPosition(snapHelper, recyclerView) }
            .subscribe {
                smoothScroller.targetPosition = it
                manager.startSmoothScroll(smoothScroller)
            }

        val settingsDisposable =
            viewModel.selectedOption.subscribe { result ->
                when (result) {
                    is SettingsDialogEvent.Show -> {
                        controller.show(result.model)
                    }
                    is SettingsDialogEvent.Dismiss -> {
                        controller.dismiss()
                    }
                }
            }

        // Reminder and favorite results share one Snackbar path anchored on mainContent. Its
        // action only records the click, and the Snackbar dismisses itself when the action is
        // tapped.
        val toastDisposable = Observable.merge(viewModel.reminderActions, viewModel.favoriteActions)
            .subscribe {
                Snackbar.make(mainContent, it.title, it.duration)
                    .setActionTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.snackbar_dismiss_action))
                    .setAction(R.string.action_tray_snackbar_dismiss_action) { view ->
                        ViewInstrumentation.onViewClick(view)
                    }
                    .show()
            }

        val screenTrackingDisposable =
            viewModel.subscribeScreenTracking()

        // The controller's result stream goes to the view model, which returns the subscription.
        val pendingRemindersDisposable =
            viewModel.bindPendingReminders(controller.result)

        val leftVisibilityDisposable =
            viewModel.observeCanGoBack().subscribe {
                // INVISIBLE rather than GONE keeps the button's space in the layout, so the views
                // constrained to it do not move.
                buttonNavLeft.visibility = if(it) View.VISIBLE else View.INVISIBLE
            }

        val rightVisibilityDisposable =
            viewModel.observeCanGoForward().subscribe {
                buttonNavRight.visibility = if(it) View.VISIBLE else View.INVISIBLE
            }

        // The click streams are subscribed inside the view model. Only the returned Disposable is
        // kept here, so it can be torn down with the rest.
        val leftClicksDisposable =
            viewModel.bindButtonNavLeftClicks(buttonNavLeft.clicks())

        val rightClicksDisposable =
            viewModel.bindButtonNavRightClicks(buttonNavRight.clicks())

        // With NOTIFY_ON_SCROLL_STATE_IDLE, snap positions are reported once scrolling settles,
        // not during a drag.
        val scrollsDisposable =
            viewModel.bindPreviewScrolls(
                snapPageEvents(recyclerView, snapHelper, SnapOnScrollListener.Behavior.NOTIFY_ON_SCROLL_STATE_IDLE)
            )

        val closeDisposable =
            buttonClose.clicks().subscribe { dismissSheet() }

        // Disposing this composite ends every stream above and both inner composites, including
        // any video loads still in flight.
        return CompositeDisposable(
            titleDisposable,
            pipCountDisposable,
            diffDisposable,
            autoPlayResetDisposable,
            activePipDisposable,
            smoothScrollDisposable,
            settingsDisposable,
            toastDisposable,
            screenTrackingDisposable,
            pendingRemindersDisposable,
            leftVisibilityDisposable,
            rightVisibilityDisposable,
            leftClicksDisposable,
            rightClicksDisposable,
            scrollsDisposable,
            closeDisposable,
            autoPlayDisposables,
            adapterDisposables
        )

    }
}
