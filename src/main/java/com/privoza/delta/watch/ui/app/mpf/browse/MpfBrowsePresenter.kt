/*
 * Connects the on-screen browse-while-watching list to the view model's browse stream and to
 * navigation and swipe analytics. apply() finds the views and builds the adapter with a thumbnail
 * click listener. It then picks a grid or linear layout and returns one CompositeDisposable
 * holding three subscriptions: pending click work, rendering updates and scroll-driven swipe
 * reporting. A click reads the current browse state once, records selection and playback metrics,
 * finds the clicked video and asks the video session to play it. Rendering updates and scroll
 * reports share one swipe tracker.
 */
package com.privoza.delta.watch.ui.app.mpf.browse

import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider
import com.privoza.delta.analytics.model.PageActionType
import com.privoza.delta.analytics.reporter.navigation.NavigationMetricsFacade
import com.privoza.delta.analytics.reporter.navigation.PlaybackRequestedMetricsData
import com.privoza.delta.analytics.reporter.navigation.PlaylistItemSelectedData
import com.privoza.delta.analytics.reporter.swiping.SwipeAnalyticsManager
import com.privoza.delta.browsewhilewatching.ui.app.browse.BrowseItemConfig
import com.privoza.delta.browsewhilewatching.ui.app.browse.BrowseItemsRvAdapter
import com.privoza.delta.browsewhilewatching.ui.app.browse.BrowseVideoItemClickListener
import com.privoza.delta.browsewhilewatching.ui.app.browse.model.BrowseVideoItem
import com.privoza.delta.common.StringProvider
import com.privoza.delta.common.instrumentation.TimedInstrumentation
import com.privoza.delta.common.model.Status
import com.privoza.delta.common.policies.Policy
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.common.util.mapNotNull
import com.privoza.delta.commonuilib.view.itemdecoration.PaddingItemDecoration
import com.privoza.delta.modeladaptation.home.model.CollectionItemMetadata
import com.privoza.delta.videoplayer.videosession.VideoSessionInteractor
import com.privoza.delta.watch.R
import com.privoza.delta.watch.ui.app.mpf.MpfWatchViewModel
import com.jakewharton.rxbinding3.recyclerview.scrollEvents
import com.jakewharton.rxbinding3.view.scrollChangeEvents

import dagger.Lazy

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.rxkotlin.withLatestFrom

import javax.inject.Inject

import timber.log.Timber

/**
 * Each subscription apply() starts is owned by the Disposable it returns, so the caller must
 * dispose that to stop list updates, analytics and pending playback requests.
 */
class MpfBrowsePresenter @Inject constructor(
        private val fragment: Fragment,
        private val activity: AppCompatActivity,
        private val viewModel: MpfWatchViewModel,
        private val stringProvider: StringProvider,
        private val schedulerProvider: SchedulerProvider,
        val videoSessionInteractor: VideoSessionInteractor,
        private val navigationMetricsFacade: NavigationMetricsFacade,
        private val telemetryProvider: Lazy<TelemetryProvider>
) : Policy {

    /**
     * Rendering updates reset this tracker on each Enabled model and the scroll subscription
     * reports to it, so swipe counts always refer to the list currently shown.
     */
    private val swipeManager = SwipeAnalyticsManager("Playlist Swipe")

    /**
     * Evaluated once per presenter on first access, so the padding decoration is added only once
     * even if apply() runs again. The activity layout must already be inflated when apply() first
     * touches it.
     */
    private val browseList: RecyclerView by lazy {
        (activity.findViewById<RecyclerView>(R.id.browseWhileWatchingList)).apply {
            val playerBrowseItemPadding =
                    activity.resources.getDimensionPixelSize(R.dimen.player_playlist_item_padding)
            addItemDecoration(PaddingItemDecoration(playerBrowseItemPadding, 0, 0, playerBrowseItemPadding))
        }
    }

    override fun apply(): Disposable {
        // Placed inside the returned CompositeDisposable, so disposing the policy also cancels
        // click lookups that have not finished.
        val browseClickDisposable = CompositeDisposable()
        val browseTitleTV = activity.findViewById<TextView>(R.id.browseWhileWatchingTitle)
        val thumbWidth = activity.resources.getDimensionPixelSize(R.dimen.player_playlist_item_thumb_width)
        val browseItemConfig = BrowseItemConfig(thumbWidth, stringProvider)
        val browseListener = object : BrowseVideoItemClickListener {
            override fun onThumbnailClicked(
                    view: View,
                    collectionItemMetadata: CollectionItemMetadata,
                    videoItem: BrowseVideoItem
            ) {
                // take(1) reads only the browse state current at click time and then completes, so
                // one click gives at most one playback request. If that first emission is not a
                // Success, ofType drops it and the click does nothing.
                val videoInPanels = viewModel.browseWhileWatching
                        .take(1)
                        .ofType(Status.Success::class.java)
                        .doOnNext {
                            // Both are null unless the model is Enabled, yet the metrics below are
                            // still sent, with null collection fields.
                            val collectionTitle = (it.model as? MpfBrowseRendering.Enabled)?.collectionTitle
                            val collectionId = (it.model as? MpfBrowseRendering.Enabled)?.collectionId

                            navigationMetricsFacade.trackPlaylistItemSelected(
                                    PlaylistItemSelectedData(
                                            actionType = PageActionType.WATCH,
                                            collectionTitle = collectionTitle,
                                            itemTitle = videoItem.title,
                                            itemSubtitle = videoItem.subTitle,
                                            location = PlaylistItemSelectedData.Location.PLAYLIST,
                                            uiElementUsed = PlaylistItemSelectedData.UIElementUsed.THUMBNAIL,
                                            itemVerticalPosition = collectionItemMetadata.collectionItemPosition,
                                            itemHorizontalPosition = collectionItemMetadata.collectionPosition,
                                            playlistLength = collectionItemMetadata.collectionSize,
                                            collectionCount = 1))
                            navigationMetricsFacade.trackPlaybackRequested(
                                    PlaybackRequestedMetricsData.Generic(
                                            id = videoItem.id,
                                            name = videoItem.title,
                                            series = videoItem.subTitle))
                        }
                        .mapNotNull { (it.model as MpfBrowseRendering).getVideoInPanelById(videoItem.id) }
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.ui())
                // Errors are logged through Timber instead of being left unhandled in the stream.
                videoInPanels.subscribeBy(
                        onError = Timber::e,
                        onNext = videoSessionInteractor::requestPlayback)
                        .addTo(browseClickDisposable)
            }
        }
        val adapter = BrowseItemsRvAdapter(browseItemConfig, browseListener, telemetryProvider = telemetryProvider)
        browseList.adapter = adapter
        // For example, a resource value of 3 gives a three-column grid, while 1 gives a single
        // vertical list.
        val columnCount = activity.resources.getInteger(R.integer.collection_items_column_count)
        browseList.layoutManager = if (columnCount > 1) {
            GridLayoutManager(activity, columnCount)
        } else {
            LinearLayoutManager(activity)
        }
        val nestedScrollView = activity.findViewById<NestedScrollView>(R.id.nestedScrollContainer)
        return CompositeDisposable(
                browseClickDisposable,
                viewModel.browseWhileWatching
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { views ->
                            if (views is Status.Success){
                                (fragment as? TimedInstrumentation.TimedInstrumentationProvider)?.getTimedInstrumentation()?.end()
                                val browseWhileWatchingView = views.model

                                if (browseWhileWatchingView is MpfBrowseRendering.Enabled) {
                                    browseTitleTV.text = browseWhileWatchingView.title
                                    // Set before updateItems so the new items are bound with the
                                    // current local-channel setting.
                                    adapter.isLocalChannelCollection = browseWhileWatchingView.showFoxLocalChannelInfo
                                    adapter.updateItems(
                                            browseWhileWatchingView.collectionId,
                                            browseWhileWatchingView.items
                                    )

                                    // Reset after the new items are in place, so later swipes are
                                    // counted against this collection.
                                    swipeManager.resetSwipeTracking()
                                } else if (browseWhileWatchingView is MpfBrowseRendering.Disabled) {
                                    // A Disabled model clears the title and the list. Any other
                                    // model type leaves the current UI unchanged.
                                    browseTitleTV.text = null
                                    adapter.updateItems(null, emptyList())

                                }
                            } else {
                                // Any non-Success status also empties the list, so stale items
                                // never stay visible while the state is not a success.
                                browseTitleTV.text = null
                                adapter.updateItems(null, emptyList())
                            }
                        },
                // Any downward scroll, in the list or the surrounding container, counts as a vertical swipe
                Observable.merge(
                        browseList.scrollEvents().filter { it.dy > 0 }.map { Unit },
                        nestedScrollView.scrollChangeEvents()
                                .filter { it.scrollY > it.oldScrollY }.map { Unit }
                )
                        .withLatestFrom(viewModel.browseWhileWatching)
                        .map { it.second }
                        .ofType(Status.Success::class.java)
                        .map { it.model as MpfBrowseRendering }
                        .ofType(MpfBrowseRendering.Enabled::class.java)
                        .subscribe { swipeManager.onSwipeVertical(it.title) }
        )
    }

}
